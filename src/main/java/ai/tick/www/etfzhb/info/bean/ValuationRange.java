/*
 * Holds a list row whose description, value and percentage are all ready-made strings, plus the
 * row type that getItemType returns so a multi-type adapter can pick a layout. Nothing here
 * formats or parses the numbers.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ValuationRange implements MultiItemEntity {
    private String desc;
    private String value;
    private String valuePercent;
    private int type;

    public ValuationRange(int type, String desc, String value, String valuePercent) {
        this.type = type;
        this.desc = desc;
        this.value = value;
        this.valuePercent = valuePercent;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }

    public String getValuePercent() {
        return valuePercent;
    }
}
