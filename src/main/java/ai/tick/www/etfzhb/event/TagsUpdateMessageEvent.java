/*
 * Carries a msg string and an int status, assigned once and never changed afterwards.
 */
package ai.tick.www.etfzhb.event;

public class TagsUpdateMessageEvent {
    public final String msg;
    public final int status;

    public TagsUpdateMessageEvent(String msg, int status) {
        this.msg = msg;
        this.status = status;
    }

}
