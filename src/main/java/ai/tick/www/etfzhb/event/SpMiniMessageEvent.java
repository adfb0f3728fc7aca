/*
 * Carries a JSONObject, a boolean status and a code string; the constructor takes status before
 * code, the reverse of the field order.
 */
package ai.tick.www.etfzhb.event;

import org.json.JSONObject;

public class SpMiniMessageEvent {
    public final JSONObject data;
    public final String code;
    public final boolean status;

    public SpMiniMessageEvent(JSONObject data, boolean status, String code) {
        this.data = data;
        this.code = code;
        this.status = status;
    }
}
