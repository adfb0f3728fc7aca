/*
 * Holds a list row that pairs a name with a Float value and a row type, which getItemType returns
 * to a multi-type adapter; the value is boxed, so it may be null.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ValuationDetail implements MultiItemEntity {
    private String name;
    private Float value;
    private int type;

    public ValuationDetail(int type, String name, Float value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Float getValue() {
        return value;
    }
}
