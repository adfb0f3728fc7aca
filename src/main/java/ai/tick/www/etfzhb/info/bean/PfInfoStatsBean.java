/*
 * Pairs a portfolio's info bean with its stats bean so that both travel in one Serializable
 * object. Each part is null until set.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class PfInfoStatsBean implements Serializable{
    private PortfolioInfoBean info;
    private PortfolioStatsBean stats;

    public PortfolioInfoBean getInfo() {
        return info;
    }

    public void setInfo(PortfolioInfoBean info) {
        this.info = info;
    }

    public PortfolioStatsBean getStats() {
        return stats;
    }

    public void setStats(PortfolioStatsBean stats) {
        this.stats = stats;
    }
}
