/*
 * Wraps one IndexInfoBean.Info in a final field set by the constructor.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.IndexInfoBean;

public class IndexInfoMessageEvent {
    public final IndexInfoBean.Info info;

    public IndexInfoMessageEvent(IndexInfoBean.Info info) {
        this.info = info;
    }
}
