/*
 * Binds the fragment's recycler view, its content view and the black_a3 color from the inflated
 * source view, and nulls the two view fields again on unbind. A missing id makes construction
 * throw. Calling unbind a second time throws because target is cleared on the first call.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class UserPfListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserPfListFragment target;

  public UserPfListFragment_ViewBinding(UserPfListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    Context context = source.getContext();
    // The color is resolved once to an int through ContextCompat; unbind leaves this int in place
    // and clears only the two view fields.
    target.black_a3 = ContextCompat.getColor(context, R.color.black_a3);
  }

  @Override
  public void unbind() {
    UserPfListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.content = null;

    super.unbind();
  }
}
