/*
 * Connects ImageBrowseActivity's view fields to the views in its layout and releases them again.
 * Construction looks up each view by id under the given root and stores it on the activity.
 * unbind() clears those fields, then lets the base binding clear its own, and it may run only
 * once.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.HackyViewPager;
import ai.tick.www.etfzhb.info.widget.SwipeBackLayout;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

public class ImageBrowseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageBrowseActivity target;

  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be in place for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    target.mTvImageSize = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'mTvImageSize'", TextView.class);
    target.mSwipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeBackLayout'", SwipeBackLayout.class);
    target.mRlImageBrowse = Utils.findRequiredViewAsType(source, R.id.rl_imagebrowse, "field 'mRlImageBrowse'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageBrowseActivity target = this.target;
    // A second unbind() fails here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvImageSize = null;
    target.mSwipeBackLayout = null;
    target.mRlImageBrowse = null;

    super.unbind();
  }
}
