// Stand-in for Android-PickerView 4.1.x: builder.OptionsPickerBuilder, written from the app's callers (look settings and the
// preselected options; labels and centre-label are accepted and not drawn).
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    protected final PickerOptions mPickerOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mPickerOptions = new PickerOptions(context);
        mPickerOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        return this;
    }

    /**
     * In the library, labels are drawn beside the wheel values. This stub accepts them and ignores
     * them.
     */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        return this;
    }

    /**
     * In the library, this chooses whether the label shows only on the centred item. This stub
     * ignores the flag.
     */
    public OptionsPickerBuilder isCenterLabel(boolean isCenterLabel) {
        return this;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        mPickerOptions.layoutRes = res;
        mPickerOptions.customListener = listener;
        return this;
    }

    @SuppressWarnings("rawtypes")
    public OptionsPickerView build() {
        return new OptionsPickerView(mPickerOptions);
    }

    public OptionsPickerBuilder setTitleText(String v) {
        mPickerOptions.textContentTitle = v;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int v) {
        mPickerOptions.textColorConfirm = v;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int v) {
        mPickerOptions.textColorCancel = v;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int v) {
        mPickerOptions.textColorTitle = v;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int v) {
        mPickerOptions.bgColorTitle = v;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int v) {
        mPickerOptions.bgColorWheel = v;
        return this;
    }

    public OptionsPickerBuilder setBackgroundId(int v) {
        mPickerOptions.outSideColor = v;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int v) {
        mPickerOptions.dividerColor = v;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int v) {
        mPickerOptions.textColorCenter = v;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int v) {
        mPickerOptions.textColorOut = v;
        return this;
    }

    public OptionsPickerBuilder setDecorView(ViewGroup v) {
        mPickerOptions.decorView = v;
        return this;
    }
}
