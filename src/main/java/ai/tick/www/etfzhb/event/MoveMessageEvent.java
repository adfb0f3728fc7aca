/*
 * Carries one int status in a final field.
 */
package ai.tick.www.etfzhb.event;

public class MoveMessageEvent {
    public final int status;

    public MoveMessageEvent(int status) {
        this.status = status;
    }
}
