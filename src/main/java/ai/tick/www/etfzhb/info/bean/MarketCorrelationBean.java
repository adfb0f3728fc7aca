/*
 * Wraps one list of StockBean entries, read-only with no setter.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class MarketCorrelationBean {
    private List<StockBean> data;

    public List<StockBean> getData() {
        return data;
    }
}
