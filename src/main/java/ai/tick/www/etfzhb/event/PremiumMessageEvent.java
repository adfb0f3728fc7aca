/*
 * Wraps one PremiumBean reference, stored as passed with no copy or null check.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.PremiumBean;

public class PremiumMessageEvent {

    public final PremiumBean data;

    public PremiumMessageEvent(PremiumBean data) {
        this.data = data;
    }
}
