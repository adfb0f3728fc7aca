/*
 * Holds one int reloadType, fixed at construction and not validated here.
 */
package ai.tick.www.etfzhb.event;

public class ReloadMessageEvent {
    public final int reloadType;

    public ReloadMessageEvent(int reloadType) {
        this.reloadType = reloadType;
    }
}
