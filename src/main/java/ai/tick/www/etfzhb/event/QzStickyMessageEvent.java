/*
 * Holds a single int status, final and set once in the constructor.
 */
package ai.tick.www.etfzhb.event;

public class QzStickyMessageEvent {
    public final int status;

    public QzStickyMessageEvent(int status) {
        this.status = status;
    }
}
