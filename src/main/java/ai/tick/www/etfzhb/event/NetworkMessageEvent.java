/*
 * Carries one boolean status, fixed when the object is built.
 */
package ai.tick.www.etfzhb.event;

public class NetworkMessageEvent {
    public final boolean status;

    public NetworkMessageEvent(boolean status) {
        this.status = status;
    }
}
