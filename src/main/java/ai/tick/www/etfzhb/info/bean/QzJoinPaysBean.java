/*
 * One row of a join-and-pay screen in a multi-type list. style holds one of the five TYPE_
 * constants (0 to 4), and getItemType hands it to the adapter to choose the layout. Any of qzInfo,
 * payinfos, vipPayItem and payMoneyItem may be filled, and the rest stay null. When style is never
 * set it is 0, which is TYPE_QZ.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class QzJoinPaysBean implements Serializable,MultiItemEntity {
    public static final int TYPE_QZ=0;  ///圈子信息
    public static final int TYPE_PAY_INFO=1; //话费信息
    public static final int TYPE_PAY_VIP=2; //会员费用信息
    public static final int TYPE_PAY_ITEM=3;//付费方式信息
    public static final int TYPE_PAY_INFO_CHOOSE=4;
    /**
     * Public and also writable through setStyle, so either path changes which layout the row gets.
     */
    public int style;

    private QzInfoBean qzInfo;
    private List<MoreConfigBean> payinfos;//话费信息 包含方式有 小写  月份数  月份  付费数
    private VipPayItem vipPayItem;
    private PayMoneyItem payMoneyItem;

    public void setStyle(int style) {
        this.style = style;
    }
    public QzInfoBean getQzInfo() {
        return qzInfo;
    }

    public void setQzInfo(QzInfoBean qzInfo) {
        this.qzInfo = qzInfo;
    }

    public List<MoreConfigBean> getPayinfos() {
        return payinfos;
    }

    public void setPayinfos(List<MoreConfigBean> payinfos) {
        this.payinfos = payinfos;
    }


    public VipPayItem getVipPayItem() {
        return vipPayItem;
    }

    public void setVipPayItem(VipPayItem vipPayItem) {
        this.vipPayItem = vipPayItem;
    }
    public PayMoneyItem getPayMoneyItem() {
        return payMoneyItem;
    }

    public void setPayMoneyItem(PayMoneyItem payMoneyItem) {
        this.payMoneyItem = payMoneyItem;
    }

    @Override
    public int getItemType() {
        return style;
    }
}
