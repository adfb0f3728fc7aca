/*
 * Carries an untyped Object named failData with an int status, both final.
 */
package ai.tick.www.etfzhb.event;

public class FailMessageEvent {
    public final Object failData;
    public final int status;

    public FailMessageEvent(Object failData, int status) {
        this.failData = failData;
        this.status = status;
    }
}
