/*
 * Carries an int type and a String array; the constructor takes type first, then data, the reverse
 * of the field order.
 */
package ai.tick.www.etfzhb.event;

public class ResultSelectorMessageEvent {
    public final String[] data;
    public final int type;

    public ResultSelectorMessageEvent(int type, String[] data) {
        this.data = data;
        this.type = type;
    }
}
