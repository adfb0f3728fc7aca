/*
 * Carries two ints, a position pos and a type, each set once.
 */
package ai.tick.www.etfzhb.event;

public class DelRulesMessageEvent {
    public final int pos;
    public final int type;

    public DelRulesMessageEvent(int pos, int type) {
        this.pos = pos;
        this.type = type;
    }
}
