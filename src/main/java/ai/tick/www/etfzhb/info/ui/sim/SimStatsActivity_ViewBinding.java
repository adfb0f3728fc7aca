/*
 * Connects SimStatsActivity to its layout. The constructor looks up each required view under the
 * given root and writes it into the activity's fields, attaches a click listener on tradetime_v
 * that calls nexttradeBtn, and resolves the two colour fields. unbind reverses this by clearing
 * the fields and the listener, and it may run only once.
 */
package ai.tick.www.etfzhb.info.ui.sim;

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

public class SimStatsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SimStatsActivity target;

  private View tradetimeView;

  public SimStatsActivity_ViewBinding(SimStatsActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SimStatsActivity_ViewBinding(final SimStatsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.nextTradeTv = Utils.findRequiredViewAsType(source, R.id.next_tradetime_tv, "field 'nextTradeTv'", TextView.class);
    target.updatetimeTv = Utils.findRequiredViewAsType(source, R.id.updatetime_tv, "field 'updatetimeTv'", TextView.class);
    target.nextTradeIv = Utils.findRequiredViewAsType(source, R.id.next_tradetime_iv, "field 'nextTradeIv'", ImageView.class);
    target.mPbmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPbmRecyclerView, "field 'mPbmRecyclerView'", RecyclerView.class);
    tradetimeView = Utils.findRequiredView(source, R.id.tradetime_v, "method 'nexttradeBtn'");
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not call
    // nexttradeBtn twice.
    tradetimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nexttradeBtn();
      }
    });

    Context context = source.getContext();
    target.org_c1 = ContextCompat.getColor(context, R.color.org_c1);
    target.blackColor = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    SimStatsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.nextTradeTv = null;
    target.updatetimeTv = null;
    target.nextTradeIv = null;
    target.mPbmRecyclerView = null;

    // The listener is removed so the view no longer calls into the activity after unbinding.
    tradetimeView.setOnClickListener(null);
    tradetimeView = null;

    super.unbind();
  }
}
