/*
 * Carries an untyped Object named pinfo with an int status, both final.
 */
package ai.tick.www.etfzhb.event;

public class MainPinfoMessageEvent {
    public final Object pinfo;
    public final int status;

    public MainPinfoMessageEvent(Object pinfo, int status) {
        this.pinfo = pinfo;
        this.status = status;
    }
}
