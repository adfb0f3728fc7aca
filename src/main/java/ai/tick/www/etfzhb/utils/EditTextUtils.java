/*
 * Reads the EditText cursor position, and inserts text or moves the cursor relative to it.
 */
package ai.tick.www.etfzhb.utils;

import android.text.Editable;
import android.widget.EditText;

/**
 * edittext 辅助工具
 */
public class EditTextUtils {


    /**
     * 获取edittext的光标位置
     */
    public static int getEditTextCursorIndex(EditText editText){
        return editText.getSelectionStart();
    }

    /**
     * 光标位置插入字符串
     */
    public static void insertText(EditText editText,String str){
        // The text goes in at the selection start, which must be a valid position; a selected
        // range is not replaced.
        Editable editable =editText.getText();
        int index = getEditTextCursorIndex(editText);
        editable.insert(index, str);
    }

    /**
     * 光标向左移动指定步数
     */
    public static void setEditTextCusorRollLeft(EditText editText,int step){
        // With the cursor at 5 and a step of 2, the cursor moves to 3. A step larger than the
        // cursor position gives a negative index, which setSelection rejects.
        int index = getEditTextCursorIndex(editText)-step;
        editText.setSelection(index);
    }
}
