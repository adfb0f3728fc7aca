/*
 * Carries one int status, final and assigned in the constructor.
 */
package ai.tick.www.etfzhb.event;

public class VInfoMessageEvent   {
    public final int status;

    public VInfoMessageEvent(int status) {
        this.status = status;
    }
}
