/*
 * Binds the fragment's annotated fields and click handlers to views in its layout. The constructor
 * lets the base binding run first, then looks up each required view by id and checks its type. It
 * installs debouncing listeners that forward clicks to onStock and onClick, and it resolves three
 * color resources from the source view's context. The target and the two clickable views are kept
 * so unbind can detach them. unbind works once: it clears the target, nulls every bound field,
 * removes both listeners and then hands over to the base unbind.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StockIncludeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StockIncludeFragment target;

  private View view7f09072d;

  private View view7f090062;

  public StockIncludeFragment_ViewBinding(final StockIncludeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at bind time with a message naming the field when the id is
    // missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.stocks_prcie_tv, "field 'priceTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.stocks_rate_tv, "field 'rateTv'", TextView.class);
    target.etfDescTv = Utils.findRequiredViewAsType(source, R.id.stock_etf_desc_tv, "field 'etfDescTv'", TextView.class);
    target.add_seleected = Utils.findRequiredViewAsType(source, R.id.add_seleected, "field 'add_seleected'", ImageView.class);
    target.added_selected = Utils.findRequiredViewAsType(source, R.id.added_selected, "field 'added_selected'", ImageView.class);
    target.mCepRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCepRecyclerView, "field 'mCepRecyclerView'", RecyclerView.class);
    target.mEmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mEmRecyclerView, "field 'mEmRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stock_quotes_btn, "method 'onStock'");
    view7f09072d = view;
    // The debouncing listener ignores rapid repeat clicks before it forwards to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStock();
      }
    });
    // The clicked view is passed on as the handler's argument.
    view = Utils.findRequiredView(source, R.id.add_selected_btn, "method 'onClick'");
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Colors are resolved once at bind time, so they follow the configuration in effect then.
    Context context = source.getContext();
    target.orgColor = ContextCompat.getColor(context, R.color.text_org);
    target.greenColor = ContextCompat.getColor(context, R.color.text_green);
    target.blackColor = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    StockIncludeFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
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

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // classes.
    view7f09072d.setOnClickListener(null);
    view7f09072d = null;
    view7f090062.setOnClickListener(null);
    view7f090062 = null;

    super.unbind();
  }
}
