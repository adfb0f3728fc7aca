/*
 * Builds a new SelectedOpBean from code, status, market and index at construction and exposes only
 * that bean, so each event owns its own instance.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.SelectedOpBean;

public class SelectedOpMessageEvent {

    public final SelectedOpBean data;

    public SelectedOpMessageEvent(String code,int status,String market,int index) {
        super();
        this.data = new SelectedOpBean(code, status,market, index);
    }
}
