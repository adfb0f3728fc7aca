/*
 * Connects the fragment's list and content fields to views found in the inflated layout, then
 * clears them again on unbind. The lookups are required: if either id is absent, construction
 * fails instead of leaving a field null.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class ChannelNewsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChannelNewsFragment target;

  public ChannelNewsFragment_ViewBinding(ChannelNewsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
  }

  @Override
  public void unbind() {
    ChannelNewsFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.content = null;

    super.unbind();
  }
}
