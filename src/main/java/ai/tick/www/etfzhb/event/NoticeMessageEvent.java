/*
 * Pairs an untyped data payload with an int status; a receiver must cast data to the type it
 * expects.
 */
package ai.tick.www.etfzhb.event;

public class NoticeMessageEvent {
    public final Object data;
    public final int status;

    public NoticeMessageEvent(Object data, int status) {
        this.data = data;
        this.status = status;
    }
}
