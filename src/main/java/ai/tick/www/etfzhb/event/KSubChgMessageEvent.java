/*
 * Carries one int status, and has the same shape as KMainChgMessageEvent.
 */
package ai.tick.www.etfzhb.event;

public class KSubChgMessageEvent {
    public final int status;

    public KSubChgMessageEvent(int status) {
        this.status = status;
    }
}
