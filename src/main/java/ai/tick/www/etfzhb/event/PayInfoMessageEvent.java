/*
 * Holds a message string and an int status, both final and set once in the constructor.
 */
package ai.tick.www.etfzhb.event;

public class PayInfoMessageEvent {
    public final String msg;
    public final int status;

    public PayInfoMessageEvent(String msg, int status) {
        this.msg = msg;
        this.status = status;
    }
}
