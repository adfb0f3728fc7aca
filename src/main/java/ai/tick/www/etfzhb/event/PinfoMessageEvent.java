/*
 * Pairs an Object pinfo payload with an int status; pinfo needs a cast when received.
 */
package ai.tick.www.etfzhb.event;

public class PinfoMessageEvent {
    public final Object pinfo;
    public final int status;

    public PinfoMessageEvent(Object pinfo, int status) {
        this.pinfo = pinfo;
        this.status = status;
    }
}
