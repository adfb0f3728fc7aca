// Stand-in for Android-PickerView 4.1.x: builder.TimePickerBuilder, written from the app's callers (shown columns, start date,
// allowed range and look; labels and centre-label are accepted and not drawn).
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions mPickerOptions;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions = new PickerOptions(context);
        mPickerOptions.timeSelectListener = listener;
    }

    /** year, month, day, hours, minutes, seconds */
    public TimePickerBuilder setType(boolean[] type) {
        mPickerOptions.type = type;
        return this;
    }

    /**
     * In the library, these labels are drawn beside the year through second wheels. This stub
     * ignores all six of them.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mPickerOptions.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mPickerOptions);
    }

    public TimePickerBuilder setTitleText(String v) {
        mPickerOptions.textContentTitle = v;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int v) {
        mPickerOptions.textColorConfirm = v;
        return this;
    }

    public TimePickerBuilder setCancelColor(int v) {
        mPickerOptions.textColorCancel = v;
        return this;
    }

    public TimePickerBuilder setTitleColor(int v) {
        mPickerOptions.textColorTitle = v;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int v) {
        mPickerOptions.bgColorTitle = v;
        return this;
    }

    public TimePickerBuilder setBgColor(int v) {
        mPickerOptions.bgColorWheel = v;
        return this;
    }

    public TimePickerBuilder setBackgroundId(int v) {
        mPickerOptions.outSideColor = v;
        return this;
    }

    public TimePickerBuilder setDividerColor(int v) {
        mPickerOptions.dividerColor = v;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int v) {
        mPickerOptions.textColorCenter = v;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int v) {
        mPickerOptions.textColorOut = v;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup v) {
        mPickerOptions.decorView = v;
        return this;
    }

    /**
     * This stub stores the size, but no picker view reads it. The library applies it to the wheel
     * text.
     */
    public TimePickerBuilder setContentTextSize(int v) {
        mPickerOptions.textSizeContent = v;
        return this;
    }
}
