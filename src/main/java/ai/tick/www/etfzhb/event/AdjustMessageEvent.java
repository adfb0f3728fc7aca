/*
 * Pairs an untyped Object payload with an int status, both final and set once.
 */
package ai.tick.www.etfzhb.event;

public class AdjustMessageEvent {
    public final Object data;
    public final int status;

    public AdjustMessageEvent(Object data, int status) {
        this.data = data;
        this.status = status;
    }
}
