/*
 * Holds an int status and a weixin string, both set once; here weixin is a String rather than an
 * int.
 */
package ai.tick.www.etfzhb.event;

public class RoFollowMessageEvent {
    public final int status;
    public final String weixin;

    public RoFollowMessageEvent(int status, String weixin) {
        this.status = status;
        this.weixin = weixin;
    }
}
