/*
 * Connects AddStockTabActivity's annotated fields to its layout. The constructor looks up each
 * view by id, wires the submit button to submitAdd, and resolves the colors and the drawable from
 * resources; unbind reverses this. The one-argument constructor uses the window's decor view, so
 * it only works after the content view is set. Required lookups throw if an id is missing or the
 * view has the wrong type.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddStockTabActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddStockTabActivity target;
    private View view7f090760;

    public AddStockTabActivity_ViewBinding(AddStockTabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddStockTabActivity_ViewBinding(final AddStockTabActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.stockCountTv = Utils.findRequiredViewAsType(source, R.id.add_stock_num_tv, "field 'stockCountTv'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mStockTabV = Utils.findRequiredView(source, R.id.stock_tab_v, "field 'mStockTabV'");
        view = Utils.findRequiredView(source, R.id.submit_add_btn, "field 'submitBtnv' and method 'submitAdd'");
        target.submitBtnv = view;
        view7f090760 = view;
        // DebouncingOnClickListener drops a rapid second click, so a quick double tap does not
        // call submitAdd twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitAdd();
            }
        });
        target.mSearchResultV = Utils.findRequiredView(source, R.id.search_result_v, "field 'mSearchResultV'");

        // Colors are read once here from the view's context, so they follow the theme in effect at
        // bind time.
        Context context = source.getContext();
        target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
        target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
        target.text_gray_9d = ContextCompat.getColor(context, R.color.black_a3);
        target.text_gray_b = ContextCompat.getColor(context, R.color.black_a4);
        target.abkeSubmitbtn = ContextCompat.getDrawable(context, R.drawable.button_selector);
    }

    @Override
    public void unbind() {
        AddStockTabActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.stockCountTv = null;
        target.mTabLayout = null;
        target.mViewpager = null;
        target.mStockTabV = null;
        target.submitBtnv = null;
        target.mSearchResultV = null;

        // Removing the click listener means the button no longer holds the activity after
        // unbinding.
        view7f090760.setOnClickListener(null);
        view7f090760 = null;

        super.unbind();
    }
}
