/*
 * Carries only an int status, fixed when the event is built.
 */
package ai.tick.www.etfzhb.event;

public class PfChgMessageEvent {
    public final int status;

    public PfChgMessageEvent(int status) {
        this.status = status;
    }
}
