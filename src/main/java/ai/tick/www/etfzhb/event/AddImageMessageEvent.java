/*
 * Wraps one Android Uri in a final field set once by the constructor.
 */
package ai.tick.www.etfzhb.event;

import android.net.Uri;

public class AddImageMessageEvent {
    public final Uri url;

    public AddImageMessageEvent(Uri url) {
        this.url = url;
    }
}
