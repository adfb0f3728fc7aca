/*
 * Carries an int status, an int pos, a String name and a list of KLineIndPara entries; the list is
 * kept by reference as passed.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.KLineIndPara;

import java.util.List;

public class KLineSettingsMessageEvent {
    public final int status;
    public final int pos;
    public final String name;
    public final List<KLineIndPara> data;

    public KLineSettingsMessageEvent(int status, int pos, String name, List<KLineIndPara> data) {
        this.status = status;
        this.pos = pos;
        this.name = name;
        this.data = data;
    }
}
