/*
 * Pairs two ints, match and type, both final and assigned in declaration order.
 */
package ai.tick.www.etfzhb.event;

public class RulesMatchMessageEvent {
    public final int match;
    public final int type;

    public RulesMatchMessageEvent(int match, int type) {
        this.match = match;
        this.type = type;
    }
}
