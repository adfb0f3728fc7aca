/*
 * Binds UserSmyFragment's text and avatar views from the given view and decodes the default
 * user_login bitmap, then clears the view fields on unbind.
 */
package ai.tick.www.etfzhb.ui.stats;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import android.graphics.BitmapFactory;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserSmyFragment_ViewBinding implements Unbinder {
  private UserSmyFragment target;

  @UiThread
  public UserSmyFragment_ViewBinding(UserSmyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or its view has another type,
    // and names the field in the message.
    target.nkTv = Utils.findRequiredViewAsType(source, R.id.stats_nickname_tv, "field 'nkTv'", TextView.class);
    target.totalRankingTv = Utils.findRequiredViewAsType(source, R.id.stat_ranking_total_tv, "field 'totalRankingTv'", TextView.class);
    target.monthlyRankingTv = Utils.findRequiredViewAsType(source, R.id.stat_ranking_monthly_tv, "field 'monthlyRankingTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.stats_desc_tv, "field 'descTv'", TextView.class);
    target.avIv = Utils.findRequiredViewAsType(source, R.id.stats_user_avatarurl, "field 'avIv'", CircleImageView.class);
    Context context = source.getContext();
    // The bitmap is decoded on each binding, and unbind does not clear it, unlike the five view
    // fields.
    target.user_login_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_login);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSmyFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nkTv = null;
    target.totalRankingTv = null;
    target.monthlyRankingTv = null;
    target.descTv = null;
    target.avIv = null;
  }
}
