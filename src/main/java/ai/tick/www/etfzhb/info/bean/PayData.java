/*
 * Builds typed rows for the adapter library's multi-type list, with type returned by getItemType.
 * The three constructors fill name and key plus value, title and hideValue, or all three. Only
 * value can change afterwards.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PayData implements MultiItemEntity {
    private String hideValue;
    private String key;
    private String name;
    private String title;
    private String value;
    private int type;

    /**
     * Leaves title and hideValue null.
     */
    public PayData(int type, String name, String key, String value) {
        this.type = type;
        this.name = name;
        this.key = key;
        this.value = value;
    }

    /**
     * Leaves value null until setValue is called, so getValue at first returns null for these
     * rows.
     */
    public PayData(int type, String name, String title, String key, String hideValue) {
        this.type = type;
        this.name = name;
        this.title = title;
        this.key = key;
        this.hideValue = hideValue;
    }

    public PayData(int type, String name, String title, String key, String value, String hideValue) {
        this.type = type;
        this.name = name;
        this.title = title;
        this.key = key;
        this.value = value;
        this.hideValue = hideValue;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getHideValue() {
        return hideValue;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
