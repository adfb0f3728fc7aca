/*
 * Carries a single int status in a final field.
 */
package ai.tick.www.etfzhb.event;

public class DialCloseMessageEvent {
    public final int status;

    public DialCloseMessageEvent(int status) {
        this.status = status;
    }
}
