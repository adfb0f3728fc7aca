/*
 * Carries one int position, pos, in a final field.
 */
package ai.tick.www.etfzhb.event;

public class FollowCheckMessageEvent {
    public final int pos;

    public FollowCheckMessageEvent(int pos) {
        this.pos = pos;
    }
}
