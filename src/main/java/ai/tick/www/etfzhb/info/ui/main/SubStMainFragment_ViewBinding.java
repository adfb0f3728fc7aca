/*
 * Binds SubStMainFragment's view fields and click handlers to the inflated layout, and undoes that
 * on unbind. The constructor looks up each view by id and fails with the quoted field or method
 * name if a required view is absent. It then attaches listeners that call the fragment's @OnClick
 * methods. unbind nulls the same fields and detaches those listeners.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SubStMainFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SubStMainFragment target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners.
   */
  private View noNetworkClickView;

  private View quotesMoreView;

  private View readPfMoreView;

  private View readStrategyMoreView;

  private View morePbmView;

  public SubStMainFragment_ViewBinding(final SubStMainFragment target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.no_network_v, "field 'noNetwork' and method 'setNet'");
    target.noNetwork = view;
    noNetworkClickView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one, so a double tap opens a
    // single settings screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNet();
      }
    });
    target.mainQuotesLayout = Utils.findRequiredView(source, R.id.hot_sector_v, "field 'mainQuotesLayout'");
    target.gyploV = Utils.findRequiredView(source, R.id.plo_v, "field 'gyploV'");
    target.mPbmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPbmRecyclerView, "field 'mPbmRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.quotes_more_btn, "method 'toQuotes'");
    quotesMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQuotes();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_pf_more_btn, "method 'readPfRecMore'");
    readPfMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readPfRecMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_strategy_more_btn, "method 'readStyMore'");
    readStrategyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readStyMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_pbm_btn, "method 'onPmb'");
    morePbmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPmb();
      }
    });
  }

  /**
   * Can run only once per binding: a second call finds target null and throws. Clearing the
   * fragment's fields here is what leaves noNetwork null for the fragment's delayed network check.
   */
  @Override
  public void unbind() {
    SubStMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.noNetwork = null;
    target.mainQuotesLayout = null;
    target.gyploV = null;
    target.mPbmRecyclerView = null;

    noNetworkClickView.setOnClickListener(null);
    noNetworkClickView = null;
    quotesMoreView.setOnClickListener(null);
    quotesMoreView = null;
    readPfMoreView.setOnClickListener(null);
    readPfMoreView = null;
    readStrategyMoreView.setOnClickListener(null);
    readStrategyMoreView = null;
    morePbmView.setOnClickListener(null);
    morePbmView = null;

    // The base class releases its own bindings last, after this class's fields and listeners are
    // cleared.
    super.unbind();
  }
}
