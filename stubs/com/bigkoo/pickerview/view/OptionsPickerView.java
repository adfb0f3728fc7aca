// Stand-in for Android-PickerView 4.1.x: view.OptionsPickerView. One wheel per option level (level 2 linked to level 1);
// confirm calls OnOptionsSelectListener with the chosen indices.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private NumberPicker wheel1, wheel2;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        wheels.removeAllViews();
        wheel1 = newWheel();
        setValues(wheel1, texts(options1Items), mPickerOptions.option1);
        wheel2 = null;
        if (options2Items != null) {
            wheel2 = newWheel();
            updateWheel2(mPickerOptions.option2);
            wheel1.setOnValueChangedListener((p, oldVal, newVal) -> updateWheel2(0));
        }
    }

    private void updateWheel2(int selected) {
        int i = wheel1.getValue();
        setValues(wheel2, texts(i < options2Items.size() ? options2Items.get(i) : null), selected);
    }

    private static String[] texts(List<?> items) {
        if (items == null) return new String[0];
        String[] s = new String[items.size()];
        for (int i = 0; i < s.length; i++) {
            Object o = items.get(i);
            s[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        return s;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener == null || wheel1 == null) return;
        // The third index is always 0 because this stub builds at most two linked wheels. The
        // library also takes a third option level.
        mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), 0, clickView);
    }
}
