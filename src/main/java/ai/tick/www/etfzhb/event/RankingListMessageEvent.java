/*
 * Pairs an Object payload with two ints, status and type; the constructor takes them in field
 * order: data, status, type.
 */
package ai.tick.www.etfzhb.event;

public class RankingListMessageEvent {
    public final Object data;
    public final int status;
    public final int type;

    public RankingListMessageEvent(Object data, int status, int type) {
        this.data = data;
        this.status = status;
        this.type = type;
    }
}
