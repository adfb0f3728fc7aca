/*
 * One entry of a filter list that a multi-type adapter renders by type. It carries name, value,
 * hint and unit text plus an off switch, and value, unit and off can change after construction.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FilterBean implements MultiItemEntity {
    private String hint;
    private String name;
    private int type;
    private String unit;
    private String value;
    /**
     * off is a primitive boolean, so it is never null and is set explicitly by the only
     * constructor.
     */
    private boolean off;

    public FilterBean(int type, String name, String value, String hint, String unit, boolean off) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.hint = hint;
        this.unit = unit;
        this.off = off;
    }

    /**
     * getItemType and getType both return type, so the adapter's view type always equals the
     * constructor's first argument and cannot change afterwards.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getHint() {
        return hint;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isOff() {
        return off;
    }

    public void setOff(boolean off) {
        this.off = off;
    }
}
