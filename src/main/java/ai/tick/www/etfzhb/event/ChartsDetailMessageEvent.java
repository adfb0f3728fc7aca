/*
 * Pairs a PortfolioStatsBean with an int type; it has the same fields as ChartsMessageEvent but is
 * a separate class.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.PortfolioStatsBean;

public class ChartsDetailMessageEvent {
    public final PortfolioStatsBean data;
    public final int type;
    public ChartsDetailMessageEvent(PortfolioStatsBean data, int type) {
        this.data = data;
        this.type = type;
    }
}
