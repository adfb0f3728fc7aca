/*
 * Holds a single int status, final and set once in the constructor.
 */
package ai.tick.www.etfzhb.event;

public class ShowListMessageEvent {
    public final int status;

    public ShowListMessageEvent(int status) {
        this.status = status;
    }
}
