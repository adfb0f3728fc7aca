/*
 * A list row of one of two kinds: either a list of payment-info entries or a single QzRefundItem.
 * getItemType returns style so the adapter picks the matching layout.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class QzRefundBean implements Serializable, MultiItemEntity {
    private  List<MoreConfigBean> payinfos;
    private QzRefundItem qzRefundItem;

    /**
     * Only two codes exist here. style starts at 0, so a row that is never styled is treated as
     * TYPE_INFO.
     */
    public static final  int TYPE_INFO =0;
    public static final  int TYPE_REFUND =1;
    public int style;

    public void setStyle(int style) {
        this.style = style;
    }

    public List<MoreConfigBean> getPayinfos() {
        return payinfos;
    }

    public void setPayinfos(List<MoreConfigBean> payinfos) {
        this.payinfos = payinfos;

    }

    public QzRefundItem getQzRefundItem() {
        return qzRefundItem;
    }

    public void setQzRefundItem(QzRefundItem qzRefundItem) {
        this.qzRefundItem = qzRefundItem;
    }

    @Override
    public int getItemType() {
        return style;
    }
}
