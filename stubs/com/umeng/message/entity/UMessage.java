// Stand-in for Umeng push (U-Push 6.4+ API), an outside service: entity.UMessage, the push message body (parsed from its JSON with Gson by the app).
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String msg_id, title, text, custom;
    public Map<String, String> extra;
    @Override public String toString() { return "UMessage{msg_id=" + msg_id + ", title=" + title + ", custom=" + custom + ", extra=" + extra + "}"; }
}
