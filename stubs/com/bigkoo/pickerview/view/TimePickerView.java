// Stand-in for Android-PickerView 4.1.x: view.TimePickerView. Wheels for the columns chosen by setType (year, month, day,
// hour, minute, second) within the allowed range; confirm calls OnTimeSelectListener with the date.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        if (pickerOptions.date != null) current.setTimeInMillis(pickerOptions.date.getTimeInMillis());
        clamp();
        for (int i = 0; i < 6; i++) {
            if (!pickerOptions.type[i]) continue;
            final int field = FIELDS[i];
            pickers[i] = newWheel();
            pickers[i].setOnValueChangedListener((p, oldVal, newVal) -> {
                if (field == Calendar.DAY_OF_MONTH) {
                    current.set(field, newVal);
                } else {
                    int day = current.get(Calendar.DAY_OF_MONTH);
                    current.set(Calendar.DAY_OF_MONTH, 1);
                    current.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                    current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                clamp();
                refresh();
            });
        }
        refresh();
    }

    private void clamp() {
        Calendar s = mPickerOptions.startDate, e = mPickerOptions.endDate;
        if (s != null && current.before(s)) current.setTimeInMillis(s.getTimeInMillis());
        if (e != null && current.after(e)) current.setTimeInMillis(e.getTimeInMillis());
    }

    private void refresh() {
        int minYear = mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
        int maxYear = mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100;
        // The month and day wheels keep their full span even in the first or last allowed year,
        // and clamp() pulls any out-of-range choice back. The library instead narrows those wheels
        // to the allowed months and days.
        int[][] ranges = {{minYear, maxYear}, {1, 12}, {1, current.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) continue;
            pickers[i].setMinValue(ranges[i][0]);
            pickers[i].setMaxValue(ranges[i][1]);
            pickers[i].setValue(current.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView);
    }
}
