/*
 * Connects RoScoreInfoFragment's text views, its two VIP panels and two colours to the fragment's
 * layout, and clears them on unbind. Every lookup is required under the given source root, so a
 * missing id or a wrong view type stops binding. No click listeners are set here; the fragment
 * adds the lock view's listener itself. unbind works once and throws on a second call.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

public class RoScoreInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RoScoreInfoFragment target;

  public RoScoreInfoFragment_ViewBinding(RoScoreInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.tag1TV = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1TV'", TextView.class);
    target.tag2TV = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2TV'", TextView.class);
    target.tag3TV = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3TV'", TextView.class);
    target.updatetimeTv = Utils.findRequiredViewAsType(source, R.id.updatetime_tv, "field 'updatetimeTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.lowflagTv = Utils.findRequiredViewAsType(source, R.id.low_flag_tv, "field 'lowflagTv'", TextView.class);
    target.lowDescTv = Utils.findRequiredViewAsType(source, R.id.low_desc_tv, "field 'lowDescTv'", TextView.class);
    target.midflagTv = Utils.findRequiredViewAsType(source, R.id.mid_flag_tv, "field 'midflagTv'", TextView.class);
    target.midDescTv = Utils.findRequiredViewAsType(source, R.id.mid_desc_tv, "field 'midDescTv'", TextView.class);
    target.highflagTv = Utils.findRequiredViewAsType(source, R.id.high_flag_tv, "field 'highflagTv'", TextView.class);
    target.highDescTv = Utils.findRequiredViewAsType(source, R.id.high_desc_tv, "field 'highDescTv'", TextView.class);
    // The two panels are bound as plain View because the fragment uses only their visibility and
    // click listener.
    target.vipLockV = Utils.findRequiredView(source, R.id.vip_lock_v, "field 'vipLockV'");
    target.vipScoreV = Utils.findRequiredView(source, R.id.vip_score_v, "field 'vipScoreV'");
    // The colours come from the source view's context and fill the fragment's @BindColor fields.
    Context context = source.getContext();
    target.b1 = ContextCompat.getColor(context, R.color.blue_b1);
    target.a3 = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    RoScoreInfoFragment target = this.target;
    // Nulling the target first turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.codeTv = null;
    target.tag1TV = null;
    target.tag2TV = null;
    target.tag3TV = null;
    target.updatetimeTv = null;
    target.scoreTv = null;
    target.lowflagTv = null;
    target.lowDescTv = null;
    target.midflagTv = null;
    target.midDescTv = null;
    target.highflagTv = null;
    target.highDescTv = null;
    target.vipLockV = null;
    target.vipScoreV = null;

    super.unbind();
  }
}
