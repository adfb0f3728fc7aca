/*
 * Holds one int status, set once in the constructor and read directly.
 */
package ai.tick.www.etfzhb.event;

public class PfEmptyEvent {
    public final int status;

    public PfEmptyEvent(int status) {
        this.status = status;
    }
}
