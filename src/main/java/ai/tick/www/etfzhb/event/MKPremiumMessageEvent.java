/*
 * Wraps one PremiumBean in a final field set by the constructor.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.PremiumBean;

public class MKPremiumMessageEvent {
    public final PremiumBean data;

    public MKPremiumMessageEvent(PremiumBean data) {
        this.data = data;
    }
}
