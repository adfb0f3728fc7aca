/*
 * Drives an indicator's parameter screen as a multi-type list. Type 0 shows the title and
 * indicator name, type 3 shows an introduction, and types 1 and 2 each host a nested RecyclerView
 * of parameters backed by IndInfoSubAdapter. Tapping a parameter opens an editor chosen by its
 * type string: a number picker for "int", a numeric input dialog with a range check for "float",
 * and a free-text dialog for "str". Each editor writes the result into that Para's dft and calls
 * notifyDataSetChanged on the nested adapter, so the row shows the new value. The context must be
 * a BaseActivity, because the editors cast it to reach the window and the fragment manager.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.IndParamsBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.T;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.List;

public class IndInfoAdapter extends BaseMultiItemQuickAdapter<IndParamsBean.Item, BaseViewHolder> {

    private Context context;
    /**
     * Colors are resolved once at construction. submit_able colors the confirm buttons,
     * text_gray_b the cancel buttons, and text_deep_black the input text.
     */
    int submit_able;
    int text_gray_b;
    int text_gray_7d;
    int text_deep_black;

    public IndInfoAdapter(Context context, List<IndParamsBean.Item> dataList) {
        super(dataList);
        // BaseMultiItemQuickAdapter chooses a layout from each item's type. Types 1 and 2 share
        // both the layout and the binding.
        addItemType(0, R.layout.layout_backtest_ind_name);
        addItemType(3, R.layout.layout_backtest_ind_introduce);
        addItemType(1, R.layout.layout_strategy_ind_para_item);
        addItemType(2, R.layout.layout_strategy_ind_para_item);
        submit_able = context.getResources().getColor(R.color.org_c1);
        text_gray_b = context.getResources().getColor(R.color.text_gray_8F);
        text_gray_7d = context.getResources().getColor(R.color.black_a2);
        text_deep_black = context.getResources().getColor(R.color.black_a1);

    }

    @Override
    protected void convert(final BaseViewHolder helper, IndParamsBean.Item item) {
        // The switch uses the holder's view type. A type not listed here leaves the row as
        // inflated, with nothing bound.
        int type = helper.getItemViewType();
        switch (type) {
            case 0: {
                String title = item.getTitle();
                String indName = item.getIndName();
                helper.setText(R.id.ind_title_tv, title);
                helper.setText(R.id.ind_name_tv, indName);
            }
            break;
            case 1:
            case 2: {
                subItemLayout(helper, item);
            }
            break;
            case 3: {
                String introduce = item.getIntroduce();
                helper.setText(R.id.ind_title_tv, item.getTitle());
                helper.setText(R.id.ind_introduce_tv, introduce);
            }
            break;
        }
    }


    private void subItemLayout(final BaseViewHolder helper, IndParamsBean.Item item) {
        // Each bind builds a new layout manager, sub-adapter and header. A recycled row therefore
        // never shows an earlier item's parameters, but any header added earlier sits on a
        // discarded adapter. Edits through setDft change the same Para objects that
        // item.getParas() refers to.
        final RecyclerView para_list = helper.getView(R.id.para_list);
        para_list.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false));
        final BaseQuickAdapter<IndParamsBean.Para, BaseViewHolder> adapter = new IndInfoSubAdapter(mContext, item.getParas());
        para_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A type that is empty, null or not int/float/str opens nothing. The comparisons
                // ignore case, so "INT" works as well as "int".
                IndParamsBean.Para v = (IndParamsBean.Para) adapter.getItem(position);
                String type = v.getType();
                String dft = v.getDft();
                String dsc = v.getDsc();
                String name = v.getName();
                String range = v.getRange();
                if (!StringUtils.isEmpty(type) && "int".equalsIgnoreCase(type)) {
                    onInt(range, dft, v, adapter);
                } else if (!StringUtils.isEmpty(type) && "float".equalsIgnoreCase(type)) {
                    onFloat(range, dft, name, dsc, v, adapter);
                } else if (!StringUtils.isEmpty(type) && "str".equalsIgnoreCase(type)) {
                    onStr(range, dft, name, dsc, v, adapter);
                }
            }
        });
        LayoutInflater layoutInflater = LayoutInflater.from(helper.itemView.getContext());
        // The parent is passed only for layout params and attachToRoot is false, because
        // addHeaderView attaches the view itself.
        View header_view = layoutInflater.inflate(R.layout.layout_backtest_ind_list_header, (ViewGroup) para_list.getParent(), false);
        TextView header_title_tv = header_view.findViewById(R.id.header_title_tv);
        header_title_tv.setText(item.getTitle());
        adapter.addHeaderView(header_view);
    }

    //字符串转换
    private List<String> getRange(String range) {
        // Expects "min,max" and returns every integer from min to max inclusive as strings, so
        // "2,5" gives ["2","3","4","5"]. If min > max the list is empty. A non-integer part makes
        // parseInt throw NumberFormatException.
        String[] strings = range.split(",");
        int min = Integer.parseInt(strings[0]);
        int max = Integer.parseInt(strings[1]);
        List<String> mRanges = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            mRanges.add(String.valueOf(i));
        }
        return mRanges;
    }

    //整型
    private void onInt(final String range, String dft, final IndParamsBean.Para value, final BaseQuickAdapter adapter) {
        // The current value defaults to 0 when dft is empty; otherwise it must parse as an
        // integer.
        int index = 0;
        if (StringUtils.isEmpty(dft)) {
            index = 0;
        } else {
            index = Integer.parseInt(dft);
        }
        int min = 0;
        if (!StringUtils.isEmpty(range)) {
            String[] strings = range.split(",");
            min = Integer.parseInt(strings[0]);
        }
        // Turns the value into a picker position. For range "2,5" and dft "3", min is 2, so the
        // position is 1, which is "3" in the list from getRange.
        int value_dft = index - min;
        final List<String> mRanges = getRange(range);
        // options1 indexes mRanges, so the chosen string is stored as the new dft and the nested
        // list redraws to show it.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            String numStr = mRanges.get(options1);
            value.setDft(numStr);
            adapter.notifyDataSetChanged();
        }).setTitleText(null)
                .setSelectOptions(value_dft, 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))//取消按钮文字颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))//设置选中项文字颜色
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))//标题文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))//标题背景颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView(((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content)))
                .setBackgroundId(0x66000000)
                .build();
        // A single list is given, so the picker shows one column.
        pvNoLinkOptions.setPicker(mRanges);
        pvNoLinkOptions.show();
    }

    //浮点型
    private void onFloat(final String range, String dft, final String name, final String dsc, final IndParamsBean.Para value, final BaseQuickAdapter adapter) {
        // The hint shows the allowed range when one exists and otherwise asks for the parameter by
        // name. The same text is reused in the error toasts.
        final String rangeError;
        if (!StringUtils.isEmpty(range)) {
            rangeError = "取值范围：[" + range + "]";
        } else {
            rangeError = "请输入" + name;
        }
        // CircleColor.divider is set through the class, so it is shared state that also applies to
        // dialogs built later.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);//分割线颜色
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)//点击外边缘不关闭
                .setCancelable(true)//点击返回键可以关闭
                .setTitle(name)//标题
                .setSubTitle(dsc)//小标题
                .setInputHint(rangeError)//提示
                .setInputText(dft)//默认文本
                .setInputShowKeyboard(true)//弹出键盘
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setSubTitleColor(mContext.getResources().getColor(R.color.black_a2))
                .setInputEmoji(false)
                .configDialog((DialogParams params) -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);//背景
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);//点击
                })
                .configInput((InputParams params) -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    // Digits and a decimal point are allowed, but there is no signed flag, so the
                    // numeric input offers no minus key.
                    params.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER;
                    params.textColor = text_deep_black;
                    params.strokeColor = mContext.getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (input, v) -> {
                    // Validation runs only when both the range and the input are non-empty. An
                    // empty input, or a parameter with no range, is stored as typed. Returning
                    // false rejects the entry and keeps the value unchanged.
                    if (!StringUtils.isEmpty(range) && !StringUtils.isEmpty(input)) {
                        String[] strings = range.split(",");
                        float min = Float.parseFloat(strings[0]);
                        float max = Float.parseFloat(strings[1]);
                        float v_input;
                        try {
                            v_input = Float.parseFloat(input);
                        } catch (NumberFormatException e) {
                            T.showShort(App.getContext(), "超过取值范围：" + rangeError);
                            return false;
                        }
                        // Both bounds are compared with a 0.000001 tolerance. With range "0.5,3",
                        // input 4 is rejected and 2 is accepted. Input that does not parse as a
                        // number is rejected earlier with the same message.
                        if (NumberUtils.gt(v_input, max, 0.000001) || NumberUtils.lt(v_input, min, 0.000001)) {
                            T.showShort(App.getContext(), "超过取值范围：" + rangeError);
                            return false;
                        }
                    }
                    // The raw input string is stored rather than the parsed float, so "2.50" stays
                    // "2.50" in the list.
                    value.setDft(input);
                    adapter.notifyDataSetChanged();
                    return true;
                })
                .configNegative((ButtonParams params) -> {
                    params.textSize = 17;
                    params.textColor = text_gray_b;
                }).configPositive((ButtonParams params) -> {
            params.textSize = 17;
            params.textColor = submit_able;
        }).show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    //字符型
    private void onStr(final String range, String dft, final String name, final String dsc, final IndParamsBean.Para value, final BaseQuickAdapter adapter) {
        // No range check is made here, so any text, including an empty string, is accepted and
        // stored in dft.
        final String rangeError;
        rangeError ="请输入" + name;
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);//分割线颜色
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)//点击外边缘不关闭
                .setCancelable(true)//点击返回键可以关闭
                .setTitle(name)//标题
                .setSubTitle(dsc)//小标题
                .setInputHint(rangeError)//提示
                .setInputText(dft)//默认文本
                .setInputShowKeyboard(true)//弹出键盘
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setInputEmoji(false)
                .configDialog((DialogParams params) -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);//背景
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);//点击
                })
                .configInput((InputParams params) -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.textColor = text_deep_black;
                    params.strokeColor = mContext.getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (input, v) -> {
                    // Stores the text as entered and refreshes the nested list so the value column
                    // shows it.
                    value.setDft(input);
                    adapter.notifyDataSetChanged();
                    return true;
                })
                .configNegative((ButtonParams params) -> {
                    params.textSize = 17;
                    params.textColor = text_gray_b;
                }).configPositive((ButtonParams params) -> {
            params.textSize = 17;
            params.textColor = submit_able;
        }).show(((BaseActivity) mContext).getSupportFragmentManager());
    }
}
