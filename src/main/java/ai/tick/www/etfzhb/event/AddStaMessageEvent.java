/*
 * Carries three final strings, stid, title and nickname, set once by a constructor that takes them
 * in that order.
 */
package ai.tick.www.etfzhb.event;

public class AddStaMessageEvent {
    public final String stid;
    public final String title;
    public final String nickname;

    public AddStaMessageEvent(String stid, String title, String nickname) {
        this.nickname = nickname;
        this.title = title;
        this.stid = stid;
    }
}
