/*
 * Wraps one ETFProductSmyBean in a final field named etf, set by the only constructor.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.ETFProductSmyBean;

public class ETFProductMessageEvent {
    public final ETFProductSmyBean etf;

    public ETFProductMessageEvent(ETFProductSmyBean etf) {
        this.etf = etf;
    }
}
