/*
 * Binds the four views that StockIncludeSCActivity marks with BindView, looking each up by id in a
 * source view, and clears them again on unbind before the base binding clears its own.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StockIncludeSCActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StockIncludeSCActivity target;

  public StockIncludeSCActivity_ViewBinding(StockIncludeSCActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StockIncludeSCActivity_ViewBinding(StockIncludeSCActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all four views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.etfDescTv = Utils.findRequiredViewAsType(source, R.id.stock_etf_desc_tv, "field 'etfDescTv'", TextView.class);
    target.mCepRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCepRecyclerView, "field 'mCepRecyclerView'", RecyclerView.class);
    target.mEmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mEmRecyclerView, "field 'mEmRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StockIncludeSCActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etfDescTv = null;
    target.mCepRecyclerView = null;
    target.mEmRecyclerView = null;

    super.unbind();
  }
}
