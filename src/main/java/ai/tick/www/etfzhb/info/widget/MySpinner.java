/*
 * Adds nothing to AppCompatSpinner: both constructors pass straight through, so it behaves exactly
 * like the library spinner.
 */
package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/** The app's drop-down selector. */
public class MySpinner extends AppCompatSpinner {

    public MySpinner(Context context) {
        super(context);
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
