/*
 * Takes type first and data second, like the result selector event; the array is kept by
 * reference.
 */
package ai.tick.www.etfzhb.event;

public class RoSelectorMessageEvent {
    public final String[] data;
    public final int type;

    public RoSelectorMessageEvent(int type, String[] data) {
        this.data = data;
        this.type = type;
    }
}
