/*
 * Carries a single int status in a final field.
 */
package ai.tick.www.etfzhb.event;

public class FeedbackMessageEvent {
    public final int status;

    public FeedbackMessageEvent(int status) {
        this.status = status;
    }
}
