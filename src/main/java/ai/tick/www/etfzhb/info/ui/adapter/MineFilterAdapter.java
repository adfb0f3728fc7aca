/*
 * Renders a filter screen whose rows are MasterFilterConfig groups: type 2 rows are KPI groups and
 * type 3 rows are advanced groups. Each row hosts a nested vertical list built from the row's own
 * list of MoreConfigBean entries. A tap on a nested entry is routed by its position to a wheel
 * picker, a keyword input dialog or SetStockActivity. Picker and dialog callbacks write the choice
 * into the row's config list and then refresh this outer adapter, which runs convert again and
 * rebuilds the nested list so the new choice is shown. The pickers and the dialog cast the
 * adapter's context to BaseActivity, so the host screen must be one.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MasterFilterConfig;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.trade.SetStockActivity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFilterAdapter extends BaseMultiItemQuickAdapter<MasterFilterConfig, BaseViewHolder> {

    private Context context;
    /**
     * Colours resolved once in the constructor for the keyword dialog: submit_able for the confirm
     * button, text_gray_b for the cancel button and text_deep_black for the typed text.
     */
    int submit_able;
    int text_gray_b;
    int text_gray_7d;
    int text_deep_black;

    /**
     * Registers item type 2 with the KPI row layout and type 3 with the advanced row layout;
     * convert binds nothing for rows of any other type.
     */
    public MineFilterAdapter(Context context, List<MasterFilterConfig> data) {
        super(data);
        this.addItemType(2, R.layout.layout_vip_filter_kpi_item);
        this.addItemType(3, R.layout.layout_vip_filter_advanced_item);
        submit_able = context.getResources().getColor(R.color.org_c1);
        text_gray_b = context.getResources().getColor(R.color.text_gray_8F);
        text_gray_7d = context.getResources().getColor(R.color.black_a2);
        text_deep_black = context.getResources().getColor(R.color.black_a1);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MasterFilterConfig config) {
        // Both branches set the title and fill the nested list; only the KPI branch also sets a
        // footer.
        switch (baseViewHolder.getItemViewType()) {
            case 2:
                String title = config.getTitle();
                String footer = config.getFooter();
                baseViewHolder.setText(R.id.title_tv, title);
                baseViewHolder.setText(R.id.footer_tv, footer);
                subKPIItemLayout(baseViewHolder, config);
                break;
            case 3:
                baseViewHolder.setText(R.id.title_tv, config.getTitle());
                subAdvancedItemLayout(baseViewHolder, config);
                break;
        }
    }

    /**
     * Creates a new nested adapter over item.getConfig() on every bind. A picker writes its choice
     * through item.getConfig().set and then refreshes the outer adapter, which reaches this method
     * again and builds the nested list from the updated config.
     */
    private void subKPIItemLayout(BaseViewHolder baseViewHolder, MasterFilterConfig item) {
        RecyclerView list = baseViewHolder.getView(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(baseViewHolder.itemView.getContext()
                , LinearLayoutManager.VERTICAL, false));
        MineFilteKPIAdapter kpiAdapter = new MineFilteKPIAdapter(mContext, item.getConfig());
        list.setAdapter(kpiAdapter);
        // The click position alone selects the picker, so the KPI config list must keep this
        // order: 0 onRundays, 1 and 2 onRets with the labels "运行收益" and "年化收益", 3 onMaxdd, 4
        // onSharpe. A tap at any other position does nothing. MineFilterAdapter.this is passed so
        // that the later refresh targets the outer adapter, not the nested one.
        kpiAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    onRundays(MineFilterAdapter.this, item, position);
                    break;
                case 1:
                    onRets(MineFilterAdapter.this, item, position, "运行收益");
                    break;
                case 2:
                    onRets(MineFilterAdapter.this, item, position, "年化收益");
                    break;
                case 3:
                    onMaxdd(MineFilterAdapter.this, item, position);
                    break;
                case 4:
                    onSharpe(MineFilterAdapter.this, item, position);
                    break;
            }
        });

    }

    private void subAdvancedItemLayout(BaseViewHolder baseViewHolder, MasterFilterConfig item) {
        RecyclerView list = baseViewHolder.getView(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(baseViewHolder.itemView.getContext()
                , LinearLayoutManager.VERTICAL, false));
        MineFilterAdvancedAdapter advancedAdapter = new MineFilterAdvancedAdapter(mContext, item.getConfig());
        list.setAdapter(advancedAdapter);
        // Position-based dispatch for the advanced list, so the advanced config list must keep
        // this order: 0 edits the keyword in a text dialog, 1 opens SetStockActivity, 2 opens the
        // onType picker and 3 opens the onPerm picker.
        advancedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        onKeyword(MineFilterAdapter.this, item.getConfig().get(position));
                        break;
                    case 1:
                        // The map built from the current entry is empty when the entry has no
                        // value or no key yet, so the activity then opens with nothing
                        // preselected.
                        Map<String, String> pfCodes = getPfCodes(item.getConfig().get(position));
                        SetStockActivity.launch(mContext, 0, 0, null, pfCodes, null, "MineFilterActivity");
                        break;
                    case 2:
                        onType(MineFilterAdapter.this, item, position);
                        break;
                    case 3:
                        onPerm(MineFilterAdapter.this, item, position);
                        break;
                }
            }
        });
    }

    /**
     * Shows a one-column wheel of the createRundaysOpt options with the current choice
     * preselected. Only the confirm callback changes data: it swaps the chosen bean into the row's
     * config list at the tapped position and refreshes the whole outer adapter.
     */
    private void onRundays(BaseQuickAdapter adapter, MasterFilterConfig item, int position) {
        final List<MoreConfigBean> moreConfigBeans = createRundaysOpt();
        // setSelectOptions below uses the current bean's getIndex() as the starting wheel row.
        // This works because every option list in this class puts the entry whose last constructor
        // argument is n at row n, so the current bean must come from the same option list.
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            // options1 is the confirmed wheel row. It indexes the same list passed to setPicker,
            // so the bean written back is the one that was displayed at that row.
            MoreConfigBean moreConfigBean = moreConfigBeans.get(options1);
            item.getConfig().set(position, moreConfigBean);//更新item
            adapter.notifyDataSetChanged();
        }).setTitleText(null)
                .setSelectOptions(item.getConfig().get(position).getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))//取消按钮文字颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView(((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT)))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        // The option list is rebuilt on every call, so each confirmed choice stores a newly
        // created bean, not one shared with earlier picks.
        pickerView.setPicker(moreConfigBeans);
        pickerView.show();
    }

    /**
     * Same picker flow as onRundays. Here hint becomes the label of every option, so the two
     * return rows get separate but identical lists that differ only in that label.
     */
    private void onRets(BaseQuickAdapter adapter, MasterFilterConfig item, int position, String hint) {
        final List<MoreConfigBean> moreConfigBeans = createRetsOpt(hint);
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            MoreConfigBean moreConfigBean = moreConfigBeans.get(options1);
            item.getConfig().set(position, moreConfigBean);//更新item
            adapter.notifyDataSetChanged();
        }).setTitleText(null)
                .setSelectOptions(item.getConfig().get(position).getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))//取消按钮文字颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView(((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT)))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pickerView.setPicker(moreConfigBeans);
        pickerView.show();
    }

    /**
     * Same picker flow as onRundays over the 101 createMaxDDOpt options.
     */
    private void onMaxdd(BaseQuickAdapter adapter, MasterFilterConfig item, int position) {
        final List<MoreConfigBean> moreConfigBeans = createMaxDDOpt();
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            MoreConfigBean moreConfigBean = moreConfigBeans.get(options1);
            item.getConfig().set(position, moreConfigBean);//更新item
            adapter.notifyDataSetChanged();
        }).setTitleText(null)
                .setSelectOptions(item.getConfig().get(position).getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))//取消按钮文字颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView(((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT)))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pickerView.setPicker(moreConfigBeans);
        pickerView.show();
    }

    /**
     * Same picker flow as onRundays over the 7 createSharpe options.
     */
    private void onSharpe(BaseQuickAdapter adapter, MasterFilterConfig item, int position) {
        final List<MoreConfigBean> moreConfigBeans = createSharpe();
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            MoreConfigBean moreConfigBean = moreConfigBeans.get(options1);
            item.getConfig().set(position, moreConfigBean);//更新item
            adapter.notifyDataSetChanged();
        }).setTitleText(null)
                .setSelectOptions(item.getConfig().get(position).getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))//取消按钮文字颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView(((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT)))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pickerView.setPicker(moreConfigBeans);
        pickerView.show();
    }

    /**
     * Same picker flow as onRundays, used by the advanced list at position 2, over the three
     * createTypeOpt options.
     */
    private void onType(BaseQuickAdapter adapter, MasterFilterConfig item, int position) {
        final List<MoreConfigBean> moreConfigBeans = createTypeOpt();
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            MoreConfigBean moreConfigBean = moreConfigBeans.get(options1);
            item.getConfig().set(position, moreConfigBean);//更新item
            adapter.notifyDataSetChanged();
        }).setTitleText(null)
                .setSelectOptions(item.getConfig().get(position).getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))//取消按钮文字颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView(((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT)))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pickerView.setPicker(moreConfigBeans);
        pickerView.show();
    }

    /**
     * Same picker flow as onRundays, used by the advanced list at position 3, over the four
     * createPermOpt options.
     */
    private void onPerm(BaseQuickAdapter adapter, MasterFilterConfig item, int position) {
        final List<MoreConfigBean> moreConfigBeans = createPermOpt();
        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            MoreConfigBean moreConfigBean = moreConfigBeans.get(options1);
            item.getConfig().set(position, moreConfigBean);//更新item
            adapter.notifyDataSetChanged();
        }).setTitleText(null)
                .setSelectOptions(item.getConfig().get(position).getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))//取消按钮文字颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView(((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT)))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pickerView.setPicker(moreConfigBeans);
        pickerView.show();
    }


    /**
     * Three options whose first argument is 5, at rows 0 to 2 with matching last arguments 0 to 2.
     * Row 0 ("全部策略") passes null as the fourth argument; rows 1 and 2 pass the integers 1 and 2.
     */
    private List<MoreConfigBean> createTypeOpt() {
        List<MoreConfigBean> moreConfigBeans = new ArrayList<>();
        moreConfigBeans.add(new MoreConfigBean(5, "策略模型", "全部策略", null, 0));
        moreConfigBeans.add(new MoreConfigBean(5, "策略模型", "只看已订阅的", 1, 1));
        moreConfigBeans.add(new MoreConfigBean(5, "策略模型", "只看微信推送", 2, 2));
        return moreConfigBeans;
    }

    /**
     * Four options whose first argument is 5, at rows 0 to 3 with matching last arguments. Row 0
     * ("不限") passes null as the fourth argument; rows 1 to 3 pass the integers 1 to 3.
     */
    private List<MoreConfigBean> createPermOpt() {
        List<MoreConfigBean> moreConfigBeans = new ArrayList<>();
        moreConfigBeans.add(new MoreConfigBean(5, "权限范围", "不限", null, 0));
        moreConfigBeans.add(new MoreConfigBean(5, "权限范围", "私密策略", 1, 1));
        moreConfigBeans.add(new MoreConfigBean(5, "权限范围", "参数付费", 2, 2));
        moreConfigBeans.add(new MoreConfigBean(5, "权限范围", "圈子专享", 3, 3));
        return moreConfigBeans;
    }

    /**
     * 处理关键字查询
     */
    private void onKeyword(BaseQuickAdapter adapter, MoreConfigBean item) {
        // A null value opens the dialog with an empty field. A non-null value must be a String, or
        // this cast throws ClassCastException.
        String value = item.getValue() == null ? "" : (String) item.getValue();
        // CircleColor.divider is assigned through the class, so this divider colour stays in
        // effect for every CircleDialog shown afterwards, not only this one.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);
        // The dialog is shown through the activity's support fragment manager, which again
        // requires mContext to be a BaseActivity.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle(item.getName() != null ? item.getName() : "")
                .setInputHint("请输入关键字")
                .setInputText(value)
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configInput(params -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.textColor = text_deep_black;
                    params.strokeColor = mContext.getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (text, v) -> {
                    // Null or empty input clears the filter: the value becomes null and the shown
                    // key falls back to "不限". The refresh then rebuilds the nested list from the
                    // changed bean.
                    if (StringUtils.isEmpty(text)) {
                        item.setValue(null);
                        item.setKey("不限");
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                    // Any other input becomes both the shown key and the filter value. The bean is
                    // changed in place, so no list write is needed before the refresh.
                    item.setKey(text);
                    item.setValue(text);
                    adapter.notifyDataSetChanged();
                    return true;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = text_gray_b;
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Row 0 is "不限" with a null fourth argument. The loop adds 30 rows in steps of 10, 31 rows in
     * all. For example, row 3 shows "≥30" with "30" as its fourth argument, and row 30 shows
     * "≥300".
     */
    private List<MoreConfigBean> createRundaysOpt() {
        List<MoreConfigBean> moreConfigBeans = new ArrayList<>();
        int index = 0;
        MoreConfigBean moreConfigBean = new MoreConfigBean(6, "运行天数", "不限", null, index);
        moreConfigBeans.add(moreConfigBean);
        for (int i = 0; i < 30; i++) {
            index += 1;
            moreConfigBean = new MoreConfigBean(6, "运行天数", "≥" + index * 10, "" + index * 10, index);
            moreConfigBeans.add(moreConfigBean);
        }
        return moreConfigBeans;
    }

    /**
     * Row 0 is "不限". The loop runs i from 0 to 100 inclusive and puts i percent at row i+1, giving
     * 102 rows in all. Row 1 is "≥0%" with "0" as its fourth argument; row 51 is "≥50%"; row 101
     * is "≥100%".
     */
    private List<MoreConfigBean> createRetsOpt(String hint) {
        List<MoreConfigBean> moreConfigBeans = new ArrayList<>();
        int index = 0;
        MoreConfigBean moreConfigBean = new MoreConfigBean(6, hint, "不限", null, index);
        moreConfigBeans.add(moreConfigBean);
        for (int i = 0; i <= 100; i++) {
            index += 1;
            moreConfigBean = new MoreConfigBean(6, hint, "≥" + i + "%", "" + i, index);
            moreConfigBeans.add(moreConfigBean);
        }
        return moreConfigBeans;
    }

    /**
     * Thresholds are negative percentages from -100 up to -1, at rows 1 to 100 after "不限" at row
     * 0, 101 rows in all. Row 1 shows "≥-100%" with "-100", and row 100 shows "≥-1%" with "-1";
     * there is no row for 0.
     */
    private List<MoreConfigBean> createMaxDDOpt() {
        List<MoreConfigBean> moreConfigBeans = new ArrayList<>();
        int index = 0;
        MoreConfigBean moreConfigBean = new MoreConfigBean(6, "最大回撤", "不限", null, index);
        moreConfigBeans.add(moreConfigBean);
        for (int i = -100; i < 0; i++) {
            index += 1;
            moreConfigBean = new MoreConfigBean(6, "最大回撤", "≥" + i + "%", "" + i, index);
            moreConfigBeans.add(moreConfigBean);
        }
        return moreConfigBeans;
    }

    /**
     * Six steps of 0.5 from 0.5 to 3.0 after "不限" at row 0. The text comes from Java's
     * double-to-string conversion, so whole numbers keep ".0": i=2 gives v=1.0, shown as "≥1.0" at
     * row 2, and i=6 gives "≥3.0" at row 6.
     */
    private List<MoreConfigBean> createSharpe() {
        List<MoreConfigBean> moreConfigBeans = new ArrayList<>();
        int index = 0;
        MoreConfigBean moreConfigBean = new MoreConfigBean(6, "夏普比率", "不限", null, index);
        moreConfigBeans.add(moreConfigBean);
        for (int i = 1; i <= 6; i++) {
            index += 1;
            double v = i * 0.5d;
            moreConfigBean = new MoreConfigBean(6, "夏普比率", "≥" + v, "" + v, index);
            moreConfigBeans.add(moreConfigBean);
        }
        return moreConfigBeans;
    }

    /**
     * Builds the selection map handed to SetStockActivity. The bean's value, which must be a
     * String or the cast throws, becomes the map key, and the bean's shown key becomes the map
     * value. If either is null or empty, StringUtils.isEmpty makes the method return an empty map
     * rather than a map with one entry.
     */
    private Map<String, String> getPfCodes(MoreConfigBean item) {
        Map pfCodes = new HashMap<String, String>();
        String key = (String) item.getValue();
        String value = item.getKey();
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) return pfCodes;
        pfCodes.put(key, value);
        return pfCodes;
    }

}
