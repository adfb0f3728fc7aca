/*
 * Carries one boolean, reload, in a final field.
 */
package ai.tick.www.etfzhb.event;

public class NewsReloadMessageEvent {
    public final boolean reload;

    public NewsReloadMessageEvent(boolean reload) {
        this.reload = reload;
    }
}
