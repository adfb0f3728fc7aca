/*
 * An option for the pickerview library: getPickerViewText supplies the text shown for it. The id
 * and value are stored alongside that text at construction.
 */
package ai.tick.www.etfzhb.info.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class OptionItem implements IPickerViewData {
    private String pickerViewText;
    private String id;
    private int value;

    public OptionItem(String id, String pickerViewText, int value) {
        this.id = id;
        this.pickerViewText = pickerViewText;
        this.value = value;
    }

    public String getPickerViewText() {
        return pickerViewText;
    }
}
