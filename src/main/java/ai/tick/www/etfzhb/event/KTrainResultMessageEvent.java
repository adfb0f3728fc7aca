/*
 * Carries an untyped Object payload with an int status, both final and set at construction.
 */
package ai.tick.www.etfzhb.event;

public class KTrainResultMessageEvent {
    public final Object data;
    public final int status;

    public KTrainResultMessageEvent(Object data, int status) {
        this.data = data;
        this.status = status;
    }
}
