/*
 * Connects the activity's annotated fields and click handlers to the inflated layout and clears
 * them again. The constructor looks up each view by id, assigns it to the target's field, attaches
 * debounced click listeners that call onStock and onClick, and resolves the three colors from the
 * source context. unbind reverses this: it drops the target reference, nulls the view fields,
 * detaches both listeners and then lets the base binding clean up.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StockIncludeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StockIncludeActivity target;

  /**
   * Kept so that unbind can remove their click listeners.
   */
  private View viewStockQuotesBtn;

  private View viewAddSelectedBtn;

  public StockIncludeActivity_ViewBinding(StockIncludeActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole view tree of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public StockIncludeActivity_ViewBinding(final StockIncludeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at bind time when the id is missing or has another type, instead
    // of leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.stocks_prcie_tv, "field 'priceTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.stocks_rate_tv, "field 'rateTv'", TextView.class);
    target.etfDescTv = Utils.findRequiredViewAsType(source, R.id.stock_etf_desc_tv, "field 'etfDescTv'", TextView.class);
    target.add_seleected = Utils.findRequiredViewAsType(source, R.id.add_seleected, "field 'add_seleected'", ImageView.class);
    target.added_selected = Utils.findRequiredViewAsType(source, R.id.added_selected, "field 'added_selected'", ImageView.class);
    target.mCepRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCepRecyclerView, "field 'mCepRecyclerView'", RecyclerView.class);
    target.mEmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mEmRecyclerView, "field 'mEmRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stock_quotes_btn, "method 'onStock'");
    viewStockQuotesBtn = view;
    // The debouncing listener guards against rapid repeated clicks, so one burst of taps does not
    // open several quotes pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStock();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_selected_btn, "method 'onClick'");
    viewAddSelectedBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The colors are read once here as ints, so later theme changes do not update them.
    Context context = source.getContext();
    target.orgColor = ContextCompat.getColor(context, R.color.text_org);
    target.greenColor = ContextCompat.getColor(context, R.color.text_green);
    target.blackColor = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    StockIncludeActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.priceTv = null;
    target.rateTv = null;
    target.etfDescTv = null;
    target.add_seleected = null;
    target.added_selected = null;
    target.mCepRecyclerView = null;
    target.mEmRecyclerView = null;

    viewStockQuotesBtn.setOnClickListener(null);
    viewStockQuotesBtn = null;
    viewAddSelectedBtn.setOnClickListener(null);
    viewAddSelectedBtn = null;

    super.unbind();
  }
}
