/*
 * ButterKnife binding for AlarmActivity. The constructor finds the title bar, the list and the
 * three quote text views in the given root view and reads the five colors from its context. unbind
 * clears the view fields before the base binding unbinds.
 */
package ai.tick.www.etfzhb.info.ui.alarm;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AlarmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlarmActivity target;

  public AlarmActivity_ViewBinding(AlarmActivity target) {
    // With no root view given, the window's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmActivity_ViewBinding(AlarmActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, and the message names the
    // field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTv'", TextView.class);
    target.mRateTv = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRateTv'", TextView.class);

    Context context = source.getContext();
    // Colors are read once at bind time and unbind does not reset them.
    target.gray_submit_disable = ContextCompat.getColor(context, R.color.gray_submit_disable);
    target.submit_able = ContextCompat.getColor(context, R.color.plo_submit_able);
    target.increasingColor = ContextCompat.getColor(context, R.color.k_d1);
    target.decreasingColor = ContextCompat.getColor(context, R.color.k_d2);
    target.eqColor = ContextCompat.getColor(context, R.color.black_a1);
  }

  @Override
  public void unbind() {
    AlarmActivity target = this.target;
    // A second unbind throws; the target reference is cleared before the fields so the binding
    // stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mNameTv = null;
    target.mPriceTv = null;
    target.mRateTv = null;

    super.unbind();
  }
}
