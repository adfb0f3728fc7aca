/*
 * Binds the views of PostsDetailActivity's layout to the activity's fields, wires six click
 * handlers, and releases all of it in unbind. The constructor looks up each view under the given
 * source root and casts it to the field's type. Each view that gets a listener is also kept in a
 * private field, so unbind can detach the listener later. Avatar and nickname both call
 * toUserHome, and both like views call onIsLikeBtn. Two colors are resolved once from the source's
 * context into int fields on the target. unbind may run only once; a second call throws.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.HackyViewPager;
import ai.tick.www.etfzhb.info.widget.HeaderScrollView;
import ai.tick.www.etfzhb.info.widget.JiKeLikeView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PostsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Lets unbind reach the activity's fields; it is set to null in unbind, which marks this binding
   * as used up.
   */
  private PostsDetailActivity target;

  /**
   * This and the five fields below each hold a view that was given a click listener, so unbind can
   * remove the listener and drop the reference.
   */
  private View view7f0903b1;

  private View view7f090838;

  private View view7f0903a1;

  private View view7f0903a2;

  private View view7f090631;

  private View view7f090404;

  public PostsDetailActivity_ViewBinding(PostsDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PostsDetailActivity_ViewBinding(final PostsDetailActivity target, View source) {
    // The superclass binds its own views first, before any field below is set.
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'toUserHome'");
    target.mAvatarIv = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    view7f0903b1 = view;
    // DebouncingOnClickListener ignores a click that comes right after another accepted one, so a
    // fast double tap calls toUserHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserHome();
      }
    });
    target.mImage1Iv = Utils.findRequiredViewAsType(source, R.id.image1, "field 'mImage1Iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mNickNameIv' and method 'toUserHome'");
    target.mNickNameIv = Utils.castView(view, R.id.tv_nickname, "field 'mNickNameIv'", TextView.class);
    view7f090838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserHome();
      }
    });
    target.mPubTimeIv = Utils.findRequiredViewAsType(source, R.id.tv_pubtime, "field 'mPubTimeIv'", TextView.class);
    target.mNameTagIv = Utils.findRequiredViewAsType(source, R.id.name_tag_tv, "field 'mNameTagIv'", TextView.class);
    target.mContentIv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentIv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mDizTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mDizTabLayout_3'", CommonTabLayout.class);
    target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'infoViewPager'", HackyViewPager.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", HeaderScrollView.class);
    // chartV is bound as a plain View, so no cast is needed.
    target.chartV = Utils.findRequiredView(source, R.id.chart_layout, "field 'chartV'");
    view = Utils.findRequiredView(source, R.id.is_like, "field 'mLikev' and method 'onIsLikeBtn'");
    target.mLikev = Utils.castView(view, R.id.is_like, "field 'mLikev'", JiKeLikeView.class);
    view7f0903a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIsLikeBtn();
      }
    });
    target.mLikeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.is_like_bottom, "field 'mBottomLikev' and method 'onIsLikeBtn'");
    target.mBottomLikev = Utils.castView(view, R.id.is_like_bottom, "field 'mBottomLikev'", JiKeLikeView.class);
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIsLikeBtn();
      }
    });
    // This view and the like_btn view get only a listener and no field on the target, so the
    // private fields are their only references here.
    view = Utils.findRequiredView(source, R.id.reply_dlg_btn, "method 'onReplyDlgBtn'");
    view7f090631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplyDlgBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.like_btn, "method 'onLikeBtn'");
    view7f090404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeBtn();
      }
    });

    // The colors are copied into ints at bind time, so later changes to the context's resources do
    // not reach these fields.
    Context context = source.getContext();
    target.org_c1 = ContextCompat.getColor(context, R.color.org_c1);
    target.black_a1 = ContextCompat.getColor(context, R.color.black_a1);
  }

  @Override
  public void unbind() {
    PostsDetailActivity target = this.target;
    // The target reference is cleared just below, so this check fails on every call after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mAvatarIv = null;
    target.mImage1Iv = null;
    target.mNickNameIv = null;
    target.mPubTimeIv = null;
    target.mNameTagIv = null;
    target.mContentIv = null;
    target.mRecyclerView = null;
    target.mDizTabLayout_3 = null;
    target.infoViewPager = null;
    target.mScrollView = null;
    target.chartV = null;
    target.mLikev = null;
    target.mLikeCountTv = null;
    target.mBottomLikev = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // target activity.
    view7f0903b1.setOnClickListener(null);
    view7f0903b1 = null;
    view7f090838.setOnClickListener(null);
    view7f090838 = null;
    view7f0903a1.setOnClickListener(null);
    view7f0903a1 = null;
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f090631.setOnClickListener(null);
    view7f090631 = null;
    view7f090404.setOnClickListener(null);
    view7f090404 = null;

    // The superclass unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
