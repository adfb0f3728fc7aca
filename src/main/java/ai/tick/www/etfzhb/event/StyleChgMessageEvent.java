/*
 * Holds a single int index, fixed once the event is created.
 */
package ai.tick.www.etfzhb.event;

public class StyleChgMessageEvent {
    public final int index;

    public StyleChgMessageEvent(int index) {
        this.index = index;
    }
}
