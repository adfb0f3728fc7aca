/*
 * Holds an Object data payload and an int status, both fixed once assigned.
 */
package ai.tick.www.etfzhb.event;

public class QuickRegMessageEvent {
    public final Object data;
    public final int status;

    public QuickRegMessageEvent(Object data, int status) {
        this.data = data;
        this.status = status;
    }
}
