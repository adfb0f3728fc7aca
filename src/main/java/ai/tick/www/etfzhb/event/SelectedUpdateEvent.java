/*
 * Carries only an int status, fixed when the event is created.
 */
package ai.tick.www.etfzhb.event;

public class SelectedUpdateEvent {
    public final int status;

    public SelectedUpdateEvent(int status) {
        this.status = status;
    }
}
