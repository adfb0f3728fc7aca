/*
 * Carries one date as a String, stored as given without any parsing.
 */
package ai.tick.www.etfzhb.event;

public class DebugDateMessageEvent {
    public final String date;

    public DebugDateMessageEvent(String date) {
        this.date = date;
    }
}
