/*
 * Pairs an untyped Object payload with an int status, both final.
 */
package ai.tick.www.etfzhb.event;

public class CheckStatusMessageEvent {
    public final Object data;
    public final int status;

    public CheckStatusMessageEvent(Object data, int status) {
        this.data = data;
        this.status = status;
    }
}
