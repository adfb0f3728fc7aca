/*
 * Carries a time string as given; no parsing or format check happens here.
 */
package ai.tick.www.etfzhb.event;

public class RankUpdateTimeMessageEvent {
    public final String time;

    public RankUpdateTimeMessageEvent(String time) {
        this.time = time;
    }
}
