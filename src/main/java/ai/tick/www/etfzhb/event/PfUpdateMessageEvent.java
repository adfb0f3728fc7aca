/*
 * Carries a single int status, final and assigned only in the constructor.
 */
package ai.tick.www.etfzhb.event;

public class PfUpdateMessageEvent {
    public final int status;

    public PfUpdateMessageEvent(int status) {
        this.status = status;
    }
}
