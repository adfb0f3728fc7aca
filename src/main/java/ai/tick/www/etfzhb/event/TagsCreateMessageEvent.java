/*
 * Bundles a msg string with an int status; both fields are final and set only in the constructor.
 */
package ai.tick.www.etfzhb.event;

public class TagsCreateMessageEvent {
    public final String msg;
    public final int status;

    public TagsCreateMessageEvent(String msg, int status) {
        this.msg = msg;
        this.status = status;
    }

}
