/*
 * Connects the user section fragment to its layout: the constructor looks up the title bar and
 * list, which must both exist in the source view, then loads a set of drawables from that view's
 * context into the fragment's fields. unbind reverses only the view lookups and may run once.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MySectionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MySectionFragment target;

  public MySectionFragment_ViewBinding(MySectionFragment target, View source) {
    super(target, source);
    this.target = target;
    Context context;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The drawables are resolved through the source view's context, so they follow that context's
    // theme.
    context = source.getContext();

    target.wechatIcon = ContextCompat.getDrawable(context, R.drawable.wx);
    target.momentsIcon = ContextCompat.getDrawable(context, R.drawable.wxc);
    target.sectionIconPbwz = ContextCompat.getDrawable(context, R.drawable.pbwz);
    target.sectionIconPbzz = ContextCompat.getDrawable(context, R.drawable.pbzz);
    target.sectionIconQxtj = ContextCompat.getDrawable(context, R.drawable.qxtj);
    target.sectionIconZdtj = ContextCompat.getDrawable(context, R.drawable.zdtj);
    target.sectionIconQxzd = ContextCompat.getDrawable(context, R.drawable.qxzd);
    target.copyLinkIcon = ContextCompat.getDrawable(context, R.drawable.fzlj);
    target.dialogIconUnused = ContextCompat.getDrawable(context, R.drawable.dkllq);
    target.unselectedIcon = ContextCompat.getDrawable(context, R.drawable.unselected_btn);
    target.deleteIcon = ContextCompat.getDrawable(context, R.drawable.del);
  }

  @Override
  public void unbind() {
    MySectionFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two views are cleared; the drawable fields keep their values after unbinding.
    target.titleBar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
