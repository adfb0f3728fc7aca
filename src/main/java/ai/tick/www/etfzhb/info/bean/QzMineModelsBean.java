/*
 * Wraps one row of a multi-layout list. It can carry up to four lists: the mine, join and active
 * QzInfoBean lists and the NoticeConfigBean list. getItemType reports the style field as the item
 * type, so the adapter chooses the row layout from style alone.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class QzMineModelsBean implements Serializable, MultiItemEntity {
    private List<QzInfoBean> mineQz;
    private List<QzInfoBean> joinQz;
    private List<QzInfoBean> activeQz;

    /**
     * These are the expected values for style. Nothing here checks that style is one of them, or
     * that the list matching that style was set.
     */
    public static final int TYPE_MINE = 0;
    public static final int TYPE_JOIN = 1;
    public static final int TYPE_ACTIVE = 2;
    public static final int TYPE_PMBS = 3;

    /**
     * Public and starts at 0, so a row whose style was never set is laid out as TYPE_MINE.
     */
    public int style;

    public void setStyle(int style) {
        this.style = style;
    }

    public List<QzInfoBean> getMineQz() {
        return mineQz;
    }

    public void setMineQz(List<QzInfoBean> mineQz) {
        this.mineQz = mineQz;
    }

    public List<QzInfoBean> getJoinQz() {
        return joinQz;
    }

    public void setJoinQz(List<QzInfoBean> joinQz) {
        this.joinQz = joinQz;
    }

    public List<QzInfoBean> getActiveQz() {
        return activeQz;
    }

    public void setActiveQz(List<QzInfoBean> activeQz) {
        this.activeQz = activeQz;
    }

    private List<NoticeConfigBean> pbms;

    public List<NoticeConfigBean> getPbms() {
        return pbms;
    }

    public void setPbms(List<NoticeConfigBean> pbms) {
        this.pbms = pbms;
    }

    @Override
    public int getItemType() {
        return style;
    }
}
