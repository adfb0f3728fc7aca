/*
 * Wraps a single int value that cannot change after construction.
 */
package ai.tick.www.etfzhb.event;

public class PermCheckMessageEvent {
    public final int value;

    public PermCheckMessageEvent(int value) {
        this.value = value;
    }
}
