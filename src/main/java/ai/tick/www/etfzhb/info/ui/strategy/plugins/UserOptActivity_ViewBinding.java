/*
 * Connects UserOptActivity to its layout. It finds the title bar, list, counter text and submit
 * button in the source view and stores them in the activity, points the button's clicks at
 * submitAdd, and resolves five colors and the button drawable from the source context. The
 * one-argument constructor uses the window's decor view as the source. unbind clears the views and
 * the click listener, and throws if it runs twice.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UserOptActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserOptActivity target;

    /**
     * Held apart from target so that unbind can still remove the click listener after target has
     * been set to null.
     */
    private View submitBtnView;

    public UserOptActivity_ViewBinding(UserOptActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserOptActivity_ViewBinding(UserOptActivity target, View source) {
        super(target, source);

        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.stockCountTv = Utils.findRequiredViewAsType(source, R.id.add_stock_num_tv, "field 'stockCountTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.submit_add_btn, "field 'submitBtnv' and method 'submitAdd'");
        target.submitBtnv = view;
        submitBtnView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not run submitAdd
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitAdd();
            }
        });

        Context context = source.getContext();
        target.text_gray_7D = ContextCompat.getColor(context, R.color.black_a2);
        target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
        target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
        target.text_gray_9d = ContextCompat.getColor(context, R.color.black_a3);
        target.text_gray_b = ContextCompat.getColor(context, R.color.black_a4);
        target.abkeSubmitbtn = ContextCompat.getDrawable(context, R.drawable.button_selector);
    }

    @Override
    public void unbind() {
        UserOptActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mRecyclerView = null;
        target.stockCountTv = null;
        target.submitBtnv = null;

        // Removing the listener ends the view's hold on the activity through the click callback.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;

        super.unbind();
    }
}
