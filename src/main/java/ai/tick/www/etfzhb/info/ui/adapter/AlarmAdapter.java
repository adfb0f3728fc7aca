/*
 * Shows a sectioned list of alert settings, where each row binds a name, a unit, an editable
 * threshold and an on/off switch to one RemindBean. Typing stores the value in the bean. Losing
 * focus attaches validators chosen by the bean's type and runs them, and turning the switch off
 * clears the value and the error. The validators for the price types cast the context to
 * AlarmActivity to read the current price, so the adapter has to be built with that activity. The
 * bean's error flag is what the validators leave behind for the host to check.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.AlarmSection;
import ai.tick.www.etfzhb.info.bean.RemindBean;
import ai.tick.www.etfzhb.info.ui.alarm.AlarmActivity;
import ai.tick.www.etfzhb.utils.KeyboardUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Switch;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;
import com.rengwuxian.materialedittext.validation.RegexpValidator;

import java.util.List;

public class AlarmAdapter extends BaseSectionQuickAdapter<AlarmSection, BaseViewHolder> {

    /**
     * This field hides the base adapter's mContext. It must be the AlarmActivity, because
     * validData casts it.
     */
    private Context mContext;

    public AlarmAdapter(Context context, int layoutResId, int sectionHeadResId, List<AlarmSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.mContext = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AlarmSection item) {
        helper.setText(R.id.header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmSection item) {
        RemindBean bean = item.t;
        helper.setText(R.id.name, bean.getName());
        helper.setText(R.id.unit, bean.getUnit());
        MaterialEditText valueV = helper.getView(R.id.value);
        // The value is set before the hint check, so an empty value leaves the field blank and the
        // hint shows through.
        helper.setText(R.id.value, bean.getValue());
        setDefaultValue(helper, bean, valueV);


        // Types up to 4 take decimals (the price comparisons and the 0.01 to 10 ranges), and
        // higher types take whole numbers only. Integer.parseInt throws if the type is not numeric
        // text.
        if (Integer.parseInt(bean.getType()) <= 4) {
            valueV.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            valueV.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        Switch offSwitch = helper.getView(R.id.off_btn);
        // The previous listener is removed before the checked state is restored. Otherwise binding
        // a recycled row would fire the old bean's listener and could wipe its value.
        offSwitch.setOnCheckedChangeListener(null);
        // The switch shows on only for an isOff value of 1.
        offSwitch.setChecked(Integer.parseInt(bean.getIsOff()) == 1);
        // A new watcher is created on every bind. It is added when the field gains focus and
        // removed when it loses focus, so it writes only while the user edits this row.
        final AlarmAdapter.MyTextWatcher textWatcher = new AlarmAdapter.MyTextWatcher(valueV, bean);
        valueV.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                KeyboardUtils.popKeyboard(v, mContext);
                ((EditText) v).addTextChangedListener(textWatcher);
                // Focusing the field turns the alert on, and the switch listener set below records
                // "1" in the bean.
                offSwitch.setChecked(true);

            } else {
                KeyboardUtils.hideKeyboard(valueV, mContext);
                // The validators are attached at this point, on every focus loss, and validate()
                // runs them further down only when the value is non-empty and non-zero.
                validData(valueV, bean, mContext);

                ((EditText) v).removeTextChangedListener(textWatcher);
                // An empty value, or one that reads as zero (text that is no number reads as 0),
                // turns the switch off, and the switch listener then clears the value and the
                // error. Any other value is validated and can set the bean's error flag.
                if (StringUtils.isEmpty(valueV.getText().toString()) || NumberUtils.toFloat(valueV.getText().toString()) == 0) {
                    offSwitch.setChecked(false);
                } else {
                    valueV.validate();
                }
            }
        });
        // This listener is attached only after the checked state has been restored, so only later
        // changes reach the bean. Turning the switch off empties the value, so the next bind falls
        // back to the hint.
        offSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                bean.setIsOff("1");
            } else {
                bean.setIsOff("0");
                bean.setError(false);
                bean.setValue("");
            }
        });
    }

    private void setDefaultValue(BaseViewHolder helper, RemindBean bean, MaterialEditText valueV) {
        // The hint text comes from the bean itself. A non-empty value leaves the hint untouched,
        // because the text already covers it.
        if (StringUtils.isEmpty(bean.getValue())) { // VALUE "" == 默认值
            valueV.setHint(bean.getHint());
        }

    }

    /**
     * Chooses validators by the type string. Types 1 and 2 need a number with at most three
     * decimals that is above or below the activity's current price, types 3 and 4 need a value
     * from 0.01 to 10, and all other types need a whole number from 2 to 500. Every custom check
     * also sets the bean's error flag. Because it is static, it depends only on its arguments.
     */
    public static void validData(MaterialEditText valueV, RemindBean bean, Context context) {

        switch (bean.getType()) {
            case "1":
                // The integer part is either 0 or has no leading zero, followed by an optional dot
                // and up to three digits. For example, 12.345 and 0.5 pass, while 012 and 1.2345
                // fail.
                valueV.addValidator(new RegexpValidator("输入高于现价的价格", "(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,3})?"));
                valueV.addValidator(new METValidator("输入高于现价的价格") {
                    @Override
                    public boolean isValid(CharSequence text, boolean isEmpty) {
                        AlarmActivity current = (AlarmActivity) context;
                        String price = current.getPrice();
                        // The comparison is strict: with a price of "3.50", 3.6 is valid and 3.5
                        // sets the error.
                        if (text != null && Float.parseFloat(text.toString()) > Float.parseFloat(price)) {
                            bean.setError(false);
                            return true;
                        } else {
                            bean.setError(true);
                            return false;
                        }
                    }
                });
                break;
            case "2":

                valueV.addValidator(new RegexpValidator("输入低于现价的价格", "(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,3})?"));
                valueV.addValidator(new METValidator("输入低于现价的价格") {
                    @Override
                    public boolean isValid(CharSequence text, boolean isEmpty) {
                        AlarmActivity current = (AlarmActivity) context;
                        String price = current.getPrice();
                        // The value must be strictly below the price: with "3.50", 3.49 passes and
                        // 3.50 fails.
                        if (!StringUtils.isEmpty(text) && Float.parseFloat(text.toString()) < Float.parseFloat(price)) {
                            bean.setError(false);
                            return true;
                        } else {
                            bean.setError(true);
                            return false;
                        }
                    }
                });
                break;
            case "3":
                valueV.addValidator(new RegexpValidator("输入0.01~10的数值", "(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,3})?"));
                valueV.addValidator(new METValidator("输入0.01~10的数值") {
                    @Override
                    public boolean isValid(CharSequence text, boolean isEmpty) {
                        AlarmActivity current = (AlarmActivity) context;
                        // Both bounds are inclusive, so 0.01 and 10 pass while 0.009 and 10.5
                        // fail.
                        if (!StringUtils.isEmpty(text) && Float.parseFloat(text.toString()) <= 10 && Float.parseFloat(text.toString()) >= 0.01) {
                            bean.setError(false);
                            return true;
                        } else {
                            bean.setError(true);
                            return false;
                        }
                    }
                });
                break;
            case "4":
                valueV.addValidator(new RegexpValidator("输入0.01~10的数值", "(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,3})?"));
                valueV.addValidator(new METValidator("输入0.01~10的数值") {
                    @Override
                    public boolean isValid(CharSequence text, boolean isEmpty) {
                        AlarmActivity current = (AlarmActivity) context;
                        if (!StringUtils.isEmpty(text) && Float.parseFloat(text.toString()) <= 10 && Float.parseFloat(text.toString()) >= 0.01) {
                            bean.setError(false);
                            return true;
                        } else {
                            bean.setError(true);
                            return false;
                        }
                    }
                });
                break;

            default:
                valueV.addValidator(new RegexpValidator("输入2~500的数值", "\\d+"));
                valueV.addValidator(new METValidator("输入2~500的数值") {
                    @Override
                    public boolean isValid(CharSequence text, boolean isEmpty) {
                        AlarmActivity current = (AlarmActivity) context;

                        // The strict lower bound of 1 combined with the digits-only pattern makes
                        // 2 the smallest accepted value. 500 passes and 501 fails.
                        if ((!StringUtils.isEmpty(text)) && (Float.parseFloat(text.toString()) > 1 && Float.parseFloat(text.toString()) <= 500)) {
                            bean.setError(false);
                            return true;
                        } else {
                            bean.setError(true);
                            return false;
                        }
                    }

                });
                break;
        }

    }


    /**
     * Copies the edited text into the row's bean, so the bean holds the value before focus loss
     * validates it.
     */
    private class MyTextWatcher implements TextWatcher {
        MaterialEditText editText;
        RemindBean bean;

        public MyTextWatcher(MaterialEditText text, RemindBean bean) {
            super();
            this.editText = text;
            this.bean = bean;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // The focus check ignores text set while the row is being bound. Empty text keeps the
            // bean's last value and only clears the error, and the focus loss that follows
            // switches the alert off, which clears that value.
            if (editText.hasFocus()) {
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    bean.setValue(editText.getText().toString());
                } else {
                    bean.setError(false);
                }
            }
        }
    }
}
