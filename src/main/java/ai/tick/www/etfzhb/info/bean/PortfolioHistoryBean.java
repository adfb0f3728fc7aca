/*
 * Pairs a list of string rows with one tradetime string; neither field has a setter.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class PortfolioHistoryBean {
    private List<String[]> data;
    private String tradetime;

    public List<String[]> getData() {
        return data;
    }

    public String getTradetime() {
        return tradetime;
    }
}
