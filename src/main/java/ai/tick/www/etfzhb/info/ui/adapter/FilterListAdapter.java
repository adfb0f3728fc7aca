/*
 * Lays out the screening conditions as a list with three kinds of rows: numeric inputs paired with
 * an on/off switch, a fund-type picker row, and a plain yes/no switch. Every row edits its
 * FilterBean in place, so the list's data holds the current filter state. The input row keeps its
 * switch in step with the typed text, and the picker row stores the chosen position and label. The
 * constructor also has a FilterListPresenter injected into mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.FilterBean;
import ai.tick.www.etfzhb.info.bean.OptionItem;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.quotes.filter.FilterListPresenter;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 筛选Adapter
 */

public class FilterListAdapter extends BaseMultiItemQuickAdapter<FilterBean, BaseViewHolder> {

    @Inject
    FilterListPresenter mPresenter;

    public FilterListAdapter(Context context, List<FilterBean> data) {
        super(data);
        // 文本输入框
        addItemType(0, R.layout.layout_filter_list_item);
        // Types 0 and 1 share one layout and are handled by the same branch in convert.
        addItemType(1, R.layout.layout_filter_list_item);
        // 选择框
        addItemType(2, R.layout.layout_filter_list_item_2);
        // 开关
        addItemType(3, R.layout.layout_filter_list_item_3);
        // Injection runs in the constructor through the app-wide component, so mPresenter is set
        // before any row is bound.
        initInjector(App.getInstance().getApplicationComponent());
    }

    public void initInjector(ApplicationComponent applicationComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(applicationComponent)
                .build().inject(this);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FilterBean item) {
        switch (helper.getItemViewType()) {
            case 0:
            case 1:
                final String name = item.getName();
                final String value = item.getValue();
                String unit = item.getUnit();
                boolean off = item.isOff();
                helper.setText(R.id.name, name);
                helper.setText(R.id.value, value);
                helper.setText(R.id.unit, unit);
                final MaterialEditText value_v = helper.getView(R.id.value);
                // 数字输入 数字(有小数点) 数字(无小数点)
                if (item.getType() == 1) {
                    value_v.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    value_v.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                final Switch off_btn = helper.getView(R.id.off_btn);
                // A recycled row still holds the listener of the item it showed before.
                off_btn.setOnCheckedChangeListener(null);
                off_btn.setChecked(off);
                // The switch is set before its new listener is attached, so restoring the stored
                // state does not clear the value. The hint is shown only when the value is empty.
                setDefaultValue(helper, item, value_v);

                // 指标开关事件
                off_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
                        // Turning the switch off also empties the item and the field. That text
                        // change then reaches the debounced subscription below, which keeps the
                        // item off.
                        item.setOff(isOn);
                        // 如果关闭则清空指标值
                        if (!isOn) {
                            item.setValue("");
                            value_v.setText("");
                            value_v.setHint(item.getHint());
                        }
                    }
                });

                // 指标值联动按钮
                // The subscription of the item a recycled row showed before is disposed first.
                Object bound = value_v.getTag(R.id.value);
                if (bound instanceof Disposable) {
                    ((Disposable) bound).dispose();
                }
                // The subscription is kept in the field's tag under R.id.value so the next bind
                // can dispose it. Text changes, including the current text emitted on subscribing,
                // are debounced by 200 ms. Any typed text switches the condition on, clearing the
                // text switches it off, and the text is stored as the value.
                value_v.setTag(R.id.value, RxTextView.textChanges(value_v)
                        .debounce(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new io.reactivex.functions.Function<CharSequence, String>() {
                            @Override
                            public String apply(CharSequence s) throws Exception {
                                if (s == null) {
                                    return null;
                                }
                                return s.toString();
                            }
                        })
                        .subscribe(new io.reactivex.functions.Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // This reads the field's current text rather than the emitted
                                // string, so the decision uses what is shown once the debounce
                                // settles.
                                if (!StringUtils.isEmpty(value_v.getText().toString())) {
                                    item.setOff(true);
                                    off_btn.setChecked(true);
                                } else {
                                    item.setOff(false);
                                    off_btn.setChecked(false);
                                }
                                item.setValue(value_v.getText().toString());
                            }
                        }));
                break;
            case 2:
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.unit, item.getUnit());
                helper.addOnClickListener(R.id.item_layout);
                // The click on item_layout is reported to the adapter, and the adapter-wide
                // child-click listener is replaced on each bind of such a row so that it opens the
                // type picker.
                setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        showDial(item, position);
                    }
                });
                break;
            case 3:
                helper.setText(R.id.name, item.getName());
                final Switch is_yes_btn = helper.getView(R.id.off_btn);
                is_yes_btn.setOnCheckedChangeListener(null);
                is_yes_btn.setChecked(item.isOff());
                is_yes_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
                        // The switch row stores its state twice: off mirrors the switch, and the
                        // value is "1" when on and "0" when off.
                        item.setOff(isOn);
                        item.setValue(isOn ? "1" : "0");
                    }
                });
                break;
        }
    }

    /**
     * Opens a one-column picker of fund types, preselected at the item's stored position, or at 0
     * when the value is empty. Picking a row stores its position as the value and its label as the
     * unit, then rebinds the row so the label shows; for example, choosing LOF stores "2" and the
     * unit "LOF". The stored value must parse as an integer, and mContext must be a BaseActivity,
     * whose content view hosts the picker.
     */
    private void showDial(final FilterBean bean, final int position) {
        final List<OptionItem> range_1 = getOptionRange();
        int option = 0;
        if (!StringUtils.isEmpty(bean.getValue())) {
            option = Integer.parseInt(bean.getValue());
        }
        OptionsPickerView yearAndDatePicker = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = range_1.get(options1).getPickerViewText();
                bean.setValue("" + options1);
                bean.setUnit(tx);
                notifyItemChanged(position);
            }
        }).setTitleText("场内基金类型")
                .setSelectOptions(option, 1)     //设置默认选中项
                .isCenterLabel(false)  //是否只显示中间选中项的label文字
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                // 设置处理背景
                .setDecorView((ViewGroup) (((BaseActivity) mContext).getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT)))
                .setBackgroundId(0x66000000)
                .build();

        yearAndDatePicker.setPicker(range_1);
        yearAndDatePicker.show();
    }

    /**
     * The position in this list is what showDial stores as the value, so the order must stay in
     * step with stored values and with the picker's preselection.
     */
    private static List<OptionItem> getOptionRange() {
        List<OptionItem> range_1 = new ArrayList<>();
        range_1.add(new OptionItem("0", "全部类型", 0));
        range_1.add(new OptionItem("1", "ETF", 1));
        range_1.add(new OptionItem("2", "LOF", 2));
        range_1.add(new OptionItem("3", "指数基金", 3));
        return range_1;
    }

    /**
     * 设置默认输入框提示
     */
    private void setDefaultValue(final BaseViewHolder helper, final FilterBean item, MaterialEditText value_v) {
        // Only the hint is set here; a non-empty value was already written into the field by
        // convert.
        if (StringUtils.isEmpty(item.getValue())) {
            value_v.setHint(item.getHint());
        }
    }
}
