/*
 * Carries one boolean, update, fixed when the object is built.
 */
package ai.tick.www.etfzhb.event;

public class FilterMessageEvent {
    public final boolean update;

    public FilterMessageEvent(boolean update) {
        this.update = update;
    }
}
