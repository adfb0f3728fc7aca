/*
 * Connects KtrainResultActivity's annotated fields and click handlers to views in its layout. Each
 * view is looked up as required, so a missing id or wrong type throws while the activity is being
 * bound. Click listeners are debounced and call straight into the activity. unbind undoes all of
 * this for one binding instance.
 */
package ai.tick.www.etfzhb.ui.ktrain;

import ai.tick.www.etfzhb.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class KtrainResultActivity_ViewBinding implements Unbinder {
  private KtrainResultActivity target;

  private View restartBtnView;

  private View shareBtnView;

  public KtrainResultActivity_ViewBinding(KtrainResultActivity target) {
    // With no explicit root given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public KtrainResultActivity_ViewBinding(final KtrainResultActivity target, View source) {
    this.target = target;

    View view;
    target.avaIv = Utils.findRequiredViewAsType(source, R.id.stats_user_avatarurl, "field 'avaIv'", CircleImageView.class);
    target.tnkTv = Utils.findRequiredViewAsType(source, R.id.train_nickname_tv, "field 'tnkTv'", TextView.class);
    target.tpfTv = Utils.findRequiredViewAsType(source, R.id.train_profit_tv, "field 'tpfTv'", TextView.class);
    target.tptTv = Utils.findRequiredViewAsType(source, R.id.train_percent_tv, "field 'tptTv'", TextView.class);
    target.tkTv = Utils.findRequiredViewAsType(source, R.id.train_title_tv, "field 'tkTv'", TextView.class);
    target.tncTv = Utils.findRequiredViewAsType(source, R.id.train_name_code_tv, "field 'tncTv'", TextView.class);
    target.trdTv = Utils.findRequiredViewAsType(source, R.id.train_range_date_tv, "field 'trdTv'", TextView.class);
    target.shareIM = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIM'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.train_restart_btn, "method 'onBtn'");
    restartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn(v);
      }
    });
    // The share button has two bound handlers, so it runs onBtn first and then toCheckShare. onBtn
    // ignores it because it checks for the restart id.
    view = Utils.findRequiredView(source, R.id.train_share_btn, "method 'onBtn' and method 'toCheckShare'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn(v);
        target.toCheckShare();
      }
    });
  }

  @Override
  public void unbind() {
    KtrainResultActivity target = this.target;
    // A second unbind on the same instance throws, because the target reference is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avaIv = null;
    target.tnkTv = null;
    target.tpfTv = null;
    target.tptTv = null;
    target.tkTv = null;
    target.tncTv = null;
    target.trdTv = null;
    target.shareIM = null;

    // Listeners are removed as well, so the button views no longer point at the activity after
    // unbinding.
    restartBtnView.setOnClickListener(null);
    restartBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
