/*
 * Backs an editable tag list whose rows can be checked, keeping three toolbar views passed in by
 * the caller in step with the selection. Each checkbox change writes into the item and recounts
 * checked items over the whole data list. It then switches the select-all label and has
 * ManageEditGroupFragment restyle the move and remove buttons for that count. onItemDismiss
 * removes a row from mDatas and notifies the list.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StTagStList;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageEditGroupFragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.refactor.library.SmoothCheckBox;

import com.d.lib.xrv.adapter.CommonAdapter;
import com.d.lib.xrv.adapter.CommonHolder;

import java.util.List;

public class TagsEditAdapter extends CommonAdapter<StTagStList.Item> {

    private TextView checkView;
    private TextView moveView;
    private TextView delView;

    public TagsEditAdapter(Context context, List<StTagStList.Item> data, int layoutId,TextView checkView,TextView moveView,TextView delView) {
        super(context, data, layoutId);

        this.checkView = checkView;
        this.moveView = moveView;
        this.delView = delView;
    }

    @Override
    public void convert(int position, final CommonHolder helper, final StTagStList.Item item) {

        helper.setText(R.id.stocks_name_tv, item.getTitle());

        SmoothCheckBox checkBox = helper.getView(R.id.eq_check);
        // The listener is detached before restoring the checked state, so rebinding does not
        // trigger a toolbar recount or write into the wrong item.
        checkBox.setOnCheckedChangeListener(null);
        if (item.isChecked()) {
            checkBox.setChecked(true);

        } else {
            checkBox.setChecked(false);
        }

        // A row tap flips the item's flag and pushes it to the checkbox. The toolbar refresh then
        // comes from the checkbox listener set below.
        helper.getView(R.id.item_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(!item.isChecked());
                checkBox.setChecked(item.isChecked());

            }
        });


        checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                item.setChecked(isChecked);
                // The count covers all items, not just visible ones. For example, with 3 of 3
                // checked the label reads "取消全选" (deselect all), while with 2 of 3 it reads "全选"
                // (select all).
                int num = 0;
                for (StTagStList.Item item : getDatas()) {
                    if (item.isChecked()) {
                        num++;
                    }
                }

                if (num == getDatas().size()) {
                    checkView.setText("取消全选");
                } else {
                    checkView.setText("全选");
                }

                // Both buttons are restyled from the same count; the delete button is given the
                // label "移除" (remove).
                ManageEditGroupFragment.setMoveStyle(mContext, num,moveView);
                ManageEditGroupFragment.setDelStyle(mContext, num,delView,"移除");


            }
        });
    }


    @Override
    public void onItemDismiss(int position) {
        // An out-of-range position throws inside the try. In that case nothing is removed or
        // notified.
        try {
            mDatas.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {

        }

    }
}
