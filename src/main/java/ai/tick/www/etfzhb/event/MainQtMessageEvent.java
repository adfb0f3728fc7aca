/*
 * Pairs an untyped Object payload with an int status, each set once.
 */
package ai.tick.www.etfzhb.event;

public class MainQtMessageEvent {
    public final Object data;
    public final int status;

    public MainQtMessageEvent(Object data, int status) {
        this.data = data;
        this.status = status;
    }
}
