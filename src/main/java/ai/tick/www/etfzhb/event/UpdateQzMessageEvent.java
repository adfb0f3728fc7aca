/*
 * Carries only an int status, final and set in the constructor.
 */
package ai.tick.www.etfzhb.event;

public class UpdateQzMessageEvent {
    public final int status;

    public UpdateQzMessageEvent(int status) {
        this.status = status;
    }
}
