package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The state view the base screens bind as R.id.SimpleMultiStateView (see MultiStateView). */
public class SimpleMultiStateView extends MultiStateView {

    public SimpleMultiStateView(Context context) {
        super(context);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
