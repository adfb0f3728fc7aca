/*
 * Carries a notice result for a followed Pf as five values: an int status, a ResultBean, an int
 * pos, an int named weixin and an int type.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.ResultBean;

public class NoticeFollowedPfMessageEvent {
    public final int status;
    public final ResultBean resultBean;
    public final int pos;
    public final int weixin;
    public final int type;

    public NoticeFollowedPfMessageEvent(int status, ResultBean resultBean, int pos, int weixin, int type) {
        this.status = status;
        this.resultBean = resultBean;
        // pos, weixin and type are stored without any range check, so whatever ints the sender
        // passes arrive unchanged.
        this.pos = pos;
        this.weixin = weixin;
        this.type = type;
    }
}
