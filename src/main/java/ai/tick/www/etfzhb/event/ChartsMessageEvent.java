/*
 * Pairs a PortfolioStatsBean with an int type in final fields; ChartsDetailMessageEvent has the
 * same fields under a class of its own.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.PortfolioStatsBean;

public class ChartsMessageEvent {
    public final PortfolioStatsBean data;
    public final int type;
    public ChartsMessageEvent(PortfolioStatsBean data, int type) {
        this.data = data;
        this.type = type;
    }
}
