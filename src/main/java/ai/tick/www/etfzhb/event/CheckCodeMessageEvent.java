/*
 * Carries an untyped Object named failData together with an int status, each set once.
 */
package ai.tick.www.etfzhb.event;

public class CheckCodeMessageEvent {
    public final Object failData;
    public final int status;

    public CheckCodeMessageEvent(Object failData, int status) {
        this.failData = failData;
        this.status = status;
    }
}
