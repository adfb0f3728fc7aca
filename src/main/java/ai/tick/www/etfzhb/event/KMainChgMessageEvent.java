/*
 * Carries one int status, fixed at construction.
 */
package ai.tick.www.etfzhb.event;

public class KMainChgMessageEvent {
    public final int status;

    public KMainChgMessageEvent(int status) {
        this.status = status;
    }
}
