/*
 * Builds typed settings rows: type feeds getItemType for the adapter library's multi-type list.
 * Four constructors fill name plus different subsets of value, index, subName and key. Only value
 * can change after construction.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class NoticeConfigBean implements Serializable, MultiItemEntity {
    /**
     * index stays 0 unless the constructor that takes an int index is used.
     */
    private int index;
    private String key;
    private String name;
    private String subName;
    private String value;
    private int type;

    public NoticeConfigBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public NoticeConfigBean(int type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public NoticeConfigBean(int type, String name, String value, int index) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.index = index;
    }

    /**
     * This is the only constructor that sets subName and key; the others leave them null.
     */
    public NoticeConfigBean(int type, String name, String subName, String key, String value) {
        this.type = type;
        this.name = name;
        this.subName = subName;
        this.key = key;
        this.value = value;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
