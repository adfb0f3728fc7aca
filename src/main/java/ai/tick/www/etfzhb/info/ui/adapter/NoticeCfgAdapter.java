/*
 * Shows a settings list in which each NoticeConfigBean picks one of twelve row layouts through its
 * item type. The constructor maps every type number to a layout, and convert then fills only the
 * views that layout has. Rows of types 0, 1 and 10 show the item's value as an on/off control, and
 * the other filled rows show it as text. Taps are reported as child clicks on the cfg_v and
 * check_btn views.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.NoticeConfigBean;

import android.content.Context;
import android.widget.Switch;

import cn.refactor.library.SmoothCheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoticeCfgAdapter extends BaseMultiItemQuickAdapter<NoticeConfigBean, BaseViewHolder> {

    /**
     * Set only through the override below.
     */
    private BaseQuickAdapter.OnItemClickListener listener;

    /**
     * Keeps the listener in this adapter's own field and does not hand it to the base class.
     */
    @Override
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener){
        this.listener = listener;
    }


    /**
     * The context argument is not stored; only the data list reaches the base class.
     */
    public NoticeCfgAdapter(Context context, List<NoticeConfigBean> data) {
        // Each item's type must be one of the numbers registered below so that a layout exists for
        // it.
        super(data);
        // Types 4 to 7 use different layouts but are bound the same way in convert, with a name
        // and a clickable cfg_v row.
        this.addItemType(4, R.layout.layout_notice_cfg_r1_subitem);
        this.addItemType(5, R.layout.layout_notice_cfg_r1_sma_subitem);
        this.addItemType(6, R.layout.layout_notice_cfg_r1_mid_subitem);
        this.addItemType(7, R.layout.layout_notice_cfg_r1_mid_15_subitem);
        // Types 2 and 8 share the text binding (name plus value), type 3 adds a sub-name, and type
        // 9 adds a key as well.
        this.addItemType(2, R.layout.layout_notice_cfg_r1_text_subitem);
        this.addItemType(8, R.layout.layout_notice_cfg_r1_text_subitem_no);
        this.addItemType(3, R.layout.layout_notice_cfg_r2_text_subitem);
        this.addItemType(9, R.layout.layout_notice_cfg_r3_text_subitem);
        // Types 0 and 1 use layouts with a Switch at check_btn, while type 10's layout has a
        // SmoothCheckBox at the same id.
        this.addItemType(0, R.layout.layout_notice_cfg_r1_check_subitem);
        this.addItemType(1, R.layout.layout_notice_cfg_r2_check_subitem);
        this.addItemType(10, R.layout.layout_notice_cfg_r2_checkbox_subitem);
        // Type -1 has a layout that convert leaves untouched.
        this.addItemType(-1, R.layout.layout_notice_cfg_subitem_empty);
    }


    @Override
    protected void convert(BaseViewHolder holder, NoticeConfigBean item) {
        // The branch follows the holder's view type, which the base class takes from the item, so
        // each case may only touch ids that its layout contains.
        switch (holder.getItemViewType()) {
            case 4:
            case 5:
            case 6:
            case 7:
                holder.setText(R.id.name, item.getName());
                // Registering cfg_v routes taps on it to the adapter's child-click listener rather
                // than the item-click listener.
                holder.addOnClickListener(R.id.cfg_v);
                break;
            case 2:
            case 8:
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.value, item.getValue());
                holder.addOnClickListener(R.id.cfg_v);
                break;
            case 3:
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.subName, item.getSubName());
                holder.setText(R.id.value, item.getValue());
                holder.addOnClickListener(R.id.cfg_v);
                break;
            case 9:
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.subName, item.getSubName());
                holder.setText(R.id.key, item.getKey());
                holder.setText(R.id.value, item.getValue());
                holder.addOnClickListener(R.id.cfg_v);
                break;
            case 0:
                holder.setText(R.id.name, item.getName());
                Switch swIcon = holder.getView(R.id.check_btn);
                // Only the exact string "1" turns the switch on. "0", an empty string or a null
                // value all leave it off, because equals is called on the literal.
                if ("1".equals(item.getValue())) {
                    swIcon.setChecked(true);
                } else {
                    swIcon.setChecked(false);
                }
                // The switch's own toggle is not handled here; the tap goes to the child-click
                // listener, which has to update the item's value.
                holder.addOnClickListener(R.id.check_btn);
                break;
            case 1:
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.subName, item.getSubName());
                Switch swIcon1 = holder.getView(R.id.check_btn);
                if ("1".equals(item.getValue())) {
                    swIcon1.setChecked(true);
                } else {
                    swIcon1.setChecked(false);
                }
                holder.addOnClickListener(R.id.check_btn);
                break;
            // For this type both the checkbox and the whole row are reported as child clicks, so
            // the listener must tell them apart by view id.
            case 10:
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.subName, item.getSubName());
                SmoothCheckBox btn1 = holder.getView(R.id.check_btn);
                if ("1".equals(item.getValue())) {
                    btn1.setChecked(true);
                } else {
                    btn1.setChecked(false);
                }
                holder.addOnClickListener(R.id.check_btn);
                holder.addOnClickListener(R.id.cfg_v);
                break;
            // Empty rows bind nothing, and unknown types fall through to default and are likewise
            // left as inflated.
            case -1:
                break;
            default:
                break;
        }
    }

}
