/*
 * Carries an int status, a String name and value, a list of KLineIndPara items and an isShow flag,
 * all final and set in one constructor.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.KLineIndPara;

import java.util.List;

public class KLineUpdateMessageEvent {
    public final int status;
    public final String name;
    public final String value;
    public final List<KLineIndPara> items;
    /**
     * This is a boxed Boolean, so it may be null, and unboxing a null value throws
     * NullPointerException.
     */
    public final Boolean isShow;

    public KLineUpdateMessageEvent(int status, String name, String value, List<KLineIndPara> items, Boolean isShow) {
        this.status = status;
        this.name = name;
        this.value = value;
        this.items = items;
        this.isShow = isShow;
    }
}
