/*
 * Pairs a boolean isLike with a String postId; the flag comes first in the constructor.
 */
package ai.tick.www.etfzhb.event;

public class LikeMessageEvent {
    public final boolean isLike;
    public final String postId;

    public LikeMessageEvent(boolean isLike, String postId) {
        this.isLike = isLike;
        this.postId = postId;
    }
}
