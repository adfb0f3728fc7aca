/*
 * Shows rows of back-test settings, each with a name, an optional sub name and a current value,
 * and lets the user change that value with a wheel picker. Tapping row 0 opens a picker over
 * BackTestConfigActivity.moreTimeConfigBeans, and tapping row 1 opens one over
 * moreBandConfigBeans. When the user confirms, the chosen index is shown in the row's value text
 * right away. BackTestConfigActivity then turns that index into a replacement bean, which is
 * stored at the row's position. The context must be a BaseActivity, because each picker attaches
 * to that activity's content view.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.ui.backtest.BackTestConfigActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Objects;

public class MoreCfgAdapter extends BaseQuickAdapter<MoreConfigBean, BaseViewHolder> {


    /**
     * The context argument is not stored; the pickers read the adapter's inherited mContext
     * instead.
     */
    public MoreCfgAdapter(Context context, List<MoreConfigBean> beans) {
        super(R.layout.layout_backtest_rebal_subitem, beans);


    }


    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {

        helper.setText(R.id.name, item.getName());
        // An empty or null sub name hides the sub name view with GONE, so the row collapses rather
        // than keeping a blank line.
        if (!StringUtils.isEmpty(item.getSubName())) {
            helper.setVisible(R.id.subName, true);
            helper.setText(R.id.subName, item.getSubName());
        } else {
            helper.setGone(R.id.subName, false);
        }


        helper.setText(R.id.key, item.getKey());


        // The item click listener is set again on every bind, and each call replaces the previous
        // one with an identical handler. The handler dispatches only on the row position, and
        // positions other than 0 and 1 do nothing.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        // The value view is looked up inside the tapped row so that the picker
                        // callback can update its text directly.
                        TextView rebal_btn = view.findViewById(R.id.key);

                        onRebalTime(rebal_btn, Objects.requireNonNull(getItem(position)), position);
                        break;
                    case 1:
                        TextView rebal_range_btn = view.findViewById(R.id.key);
                        onRebalRange(rebal_range_btn, Objects.requireNonNull(getItem(position)), position);
                        break;
                }
            }
        });


    }


    /**
     * Opens the rebalance-period picker with the row's current index preselected in the first
     * column. On confirm, v1 is the chosen index into moreTimeConfigBeans. For example, picking
     * the third entry gives v1 = 2, sets the row text to that entry's picker text and replaces the
     * item at position with getRebelTime(2).
     */
    private void onRebalTime(TextView rebal_btn, MoreConfigBean item, int position) {


        List<MoreConfigBean> moreConfigBeans = BackTestConfigActivity.moreTimeConfigBeans;

        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(mContext, (v1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = moreConfigBeans.get(v1).getPickerViewText();
            rebal_btn.setText(tx);

            // setData replaces the bean in the adapter's list and refreshes that row, so convert
            // rebinds the key text from the new bean.
            setData(position, BackTestConfigActivity.getRebelTime(v1));

        }).setTitleText("再平衡周期")
                .setSelectOptions(item.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        // The picker shows the same list that the callback indexes with v1, so a chosen index maps
        // back to the entry the user saw.
        pvNoLinkOptions.setPicker(moreConfigBeans);
        pvNoLinkOptions.show();
    }

    /**
     * Follows the same flow as onRebalTime, but over moreBandConfigBeans, with
     * BackTestConfigActivity.getRebelBand turning the chosen index into the stored bean.
     */
    private void onRebalRange(TextView rebal_range_btn, MoreConfigBean item, int position) {


        List<MoreConfigBean> moreConfigBeans = BackTestConfigActivity.moreBandConfigBeans;

        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(mContext, (v1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = moreConfigBeans.get(v1).getPickerViewText();
            rebal_range_btn.setText(tx);

            setData(position, BackTestConfigActivity.getRebelBand(v1));

        }).setTitleText("偏离目标范围")
                .setSelectOptions(item.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pvNoLinkOptions.setPicker(moreConfigBeans);
        pvNoLinkOptions.show();

    }


}
