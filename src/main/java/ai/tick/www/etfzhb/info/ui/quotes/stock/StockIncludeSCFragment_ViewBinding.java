/*
 * Binds StockIncludeSCFragment's title bar, description text and two recycler views to its fields,
 * after the base binding has run. unbind clears those fields, then lets the base class clear its
 * own. Each lookup throws if the source view has no view with that id.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StockIncludeSCFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StockIncludeSCFragment target;

  public StockIncludeSCFragment_ViewBinding(StockIncludeSCFragment target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.etfDescTv = Utils.findRequiredViewAsType(source, R.id.stock_etf_desc_tv, "field 'etfDescTv'", TextView.class);
    target.mCepRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCepRecyclerView, "field 'mCepRecyclerView'", RecyclerView.class);
    target.mEmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mEmRecyclerView, "field 'mEmRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StockIncludeSCFragment target = this.target;
    // A second unbind throws, because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etfDescTv = null;
    target.mCepRecyclerView = null;
    target.mEmRecyclerView = null;

    super.unbind();
  }
}
