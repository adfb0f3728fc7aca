/*
 * Stores an int type in a private final field set by the constructor.
 */
package ai.tick.www.etfzhb.event;

public class GroupChgMessageEvent {
    private final int type;
    public GroupChgMessageEvent(int type) {
        this.type = type;
    }
}
