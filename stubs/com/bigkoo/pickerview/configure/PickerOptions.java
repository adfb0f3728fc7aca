// Stand-in for Android-PickerView 4.1.x: configure.PickerOptions (what the builders collect for the picker views).
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * This stub holds only part of the library's options. Settings such as cyclic wheels and line
 * spacing have no field here.
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    public ViewGroup decorView;
    public String textContentTitle = "", textContentConfirm = "确定", textContentCancel = "取消";
    public int option1, option2, option3;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public int textSizeContent = 18;
    public int textColorConfirm = 0xFF057DFF, textColorCancel = 0xFF057DFF, textColorTitle = 0xFF000000;
    public int bgColorWheel = 0xFFFFFFFF, bgColorTitle = 0xFFF5F5F5, outSideColor = 0x66000000;
    public int dividerColor = 0xFFD5D5D5, textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8;
    public boolean cancelable = true;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
