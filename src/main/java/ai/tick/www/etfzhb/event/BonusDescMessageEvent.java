/*
 * Pairs an untyped Object payload with an int status, both fixed at construction.
 */
package ai.tick.www.etfzhb.event;

public class BonusDescMessageEvent {
    public final Object data;
    public final int status;

    public BonusDescMessageEvent(Object data, int status) {
        this.data = data;
        this.status = status;
    }
}
