/*
 * Carries a boolean isReplay and a postId string; postId is stored as given, including null.
 */
package ai.tick.www.etfzhb.event;

public class SubmitMessageEvent {
    public final boolean isReplay;
    public final String postId;

    public SubmitMessageEvent(boolean isReplay, String postId) {
        this.isReplay = isReplay;
        this.postId = postId;
    }
}
