/*
 * Holds an untyped Object payload and an int status, both final.
 */
package ai.tick.www.etfzhb.event;

public class NickNameMessageEvent {
    public final Object data;
    public final int status;

    public NickNameMessageEvent(Object data, int status) {
        this.data = data;
        this.status = status;
    }
}
