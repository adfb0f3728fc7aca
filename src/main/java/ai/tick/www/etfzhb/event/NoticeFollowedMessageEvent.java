/*
 * Carries an int status, a ResultBean, and three more ints named pos, weixin and type; swapped int
 * arguments still compile, so callers must keep the constructor's order.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.ResultBean;

public class NoticeFollowedMessageEvent {
    public final int status;
    public final ResultBean resultBean;
    public final int pos;
    public final int weixin;
    public final int type;

    public NoticeFollowedMessageEvent(int status, ResultBean resultBean, int pos, int weixin, int type) {
        this.status = status;
        this.resultBean = resultBean;
        this.pos = pos;
        this.weixin = weixin;
        this.type = type;
    }
}
