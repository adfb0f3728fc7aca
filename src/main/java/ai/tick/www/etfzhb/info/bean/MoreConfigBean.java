/*
 * A serializable config entry that serves three roles: a row in the adapter library's multi-type
 * lists through getItemType, an option in a picker through getPickerViewText, and a name, key and
 * value record. Six constructors set different subsets of name, subName, key, value, hideValue,
 * issvip and index; fields a constructor skips keep their defaults of null, false or 0.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class MoreConfigBean implements Serializable, IPickerViewData, MultiItemEntity {
    private String name;
    private String subName;
    private int index;

    public MoreConfigBean(int style, String name, String key, Object value) {
        this.name = name;
        this.key = key;
        this.value = value;
        this.style = style;
    }

    public MoreConfigBean(int style, String name, String key, Object value, int index) {
        this.name = name;
        this.key = key;
        this.value = value;
        this.index = index;
        this.style = style;
    }

    /**
     * Overload choice matters: new MoreConfigBean(1, "n", "s", "k", true, 0) resolves here rather
     * than to the subName constructor below, because Java first tries overloads that need no
     * boxing; it sets key "s", value "k" and hideValue true.
     */
    public MoreConfigBean(int style, String name, String key, Object value, boolean hideValue, int index) {
        this.name = name;
        this.key = key;
        this.value = value;
        this.hideValue = hideValue;
        this.index = index;
        this.style = style;
    }

    public MoreConfigBean(int style, String name, String subName, String key, Object value, int index) {
        this.name = name;
        this.subName = subName;
        this.key = key;
        this.value = value;
        this.index = index;
        this.style = style;
    }

    public MoreConfigBean(int style, String name, String subName, String key, Object value, boolean hideValue, int index) {
        this.name = name;
        this.subName = subName;
        this.key = key;
        this.value = value;
        this.index = index;
        this.style = style;
        this.hideValue = hideValue;
    }

    public MoreConfigBean(int style, String name, String subName, String key, Object value, boolean hideValue, boolean issvip, int index) {
        this.name = name;
        this.subName = subName;
        this.key = key;
        this.value = value;
        this.index = index;
        this.style = style;
        this.hideValue = hideValue;
        this.issvip = issvip;
    }

    private boolean hideValue;//是否隐藏掉value的显示
    private boolean issvip;//是否为vip标签,默认为false

    public boolean isIssvip() {
        return issvip;
    }

    public void setIssvip(boolean issvip) {
        this.issvip = issvip;
    }

    public boolean isHideValue() {
        return hideValue;
    }

    public void setHideValue(boolean hideValue) {
        this.hideValue = hideValue;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int style;
    private String key;
    /**
     * Declared as Object so any type can be stored; Java serialization of the bean succeeds only
     * when the stored value is itself serializable, and callers must cast what getValue returns.
     */
    private Object value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String getPickerViewText() {
        // Returns key, not name, so a picker built on IPickerViewData shows the key text for each
        // option.
        return key;
    }

    @Override
    public String toString() {
        return "MoreConfigBean{" +
                "style=" + style +
                ", name='" + name + '\'' +
                ", subName='" + subName + '\'' +
                ", index=" + index +
                ", key='" + key + '\'' +
                ", value=" + value +
                '}';
    }

    @Override
    public int getItemType() {
        // Returns the public style field, which any code can reassign directly because there is no
        // setter or check.
        return style;
    }
}
