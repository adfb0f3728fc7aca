// Stand-in for contrarywind wheelview 4.1.x: interfaces.IPickerViewData (the text a picker shows for an item).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
