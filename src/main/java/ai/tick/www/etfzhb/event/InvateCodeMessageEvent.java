/*
 * Pairs an untyped Object payload with an int status, both set once.
 */
package ai.tick.www.etfzhb.event;

public class InvateCodeMessageEvent {

    public final Object data;
    public final int status;

    public InvateCodeMessageEvent(Object data, int status) {
        this.data = data;
        this.status = status;
    }
}
