/*
 * Pairs a WxBean with an int status; the bean is kept by reference, so the receiver sees the
 * sender's object.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.WxBean;

public class WxBindMessageEvent {
    public final WxBean data;
    public final int status;

    public WxBindMessageEvent(WxBean data, int status) {
        this.data = data;
        this.status = status;
    }
}
