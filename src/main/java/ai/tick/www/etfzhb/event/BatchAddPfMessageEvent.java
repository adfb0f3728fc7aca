/*
 * Carries a list of PortfolioListBean.Info items and an int status; the list is kept by reference
 * as passed, so later changes to it show through.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.PortfolioListBean;

import java.util.List;

public class BatchAddPfMessageEvent {
    public final List<PortfolioListBean.Info> itemList;
    public final int status;

    public BatchAddPfMessageEvent(List<PortfolioListBean.Info> itemList, int status) {
        this.itemList = itemList;
        this.status = status;
    }
}
