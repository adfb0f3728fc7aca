/*
 * Holds a single int status, set once when the event is built.
 */
package ai.tick.www.etfzhb.event;

public class VChartMessageEvent {
    public final int status;

    public VChartMessageEvent(int status) {
        this.status = status;
    }
}
