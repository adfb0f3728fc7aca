/*
 * Pairs an untyped Object payload with an int status, both fixed once built.
 */
package ai.tick.www.etfzhb.event;

public class KTrainDataMessageEvent {
    public final Object data;
    public final int status;

    public KTrainDataMessageEvent(Object data, int status) {
        this.data = data;
        this.status = status;
    }
}
