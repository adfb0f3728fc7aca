/*
 * Connects a QzPostsDetailActivity to its post-detail layout. The constructor finds each required
 * view by id and stores it in the activity's fields. It then attaches debounced click listeners
 * that send taps to toUserHome, onIsLikeBtn, onReplyDlgBtn and onLikeBtn. The six clickable views
 * are also kept in this object's own fields so unbind can detach their listeners. unbind nulls
 * every view field, removes every listener and then calls the base unbind; it throws if called
 * twice.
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

public class QzPostsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QzPostsDetailActivity target;

  /**
   * Holds the avatar view only so unbind can remove its listener; the five View fields below serve
   * the same purpose for their views.
   */
  private View avatarView;

  private View nicknameView;

  private View likeView;

  private View bottomLikeView;

  private View replyDlgView;

  private View likeBtnView;

  public QzPostsDetailActivity_ViewBinding(QzPostsDetailActivity target) {
    // The decor view is the lookup root, so setContentView must have run on the activity before
    // this.
    this(target, target.getWindow().getDecorView());
  }

  public QzPostsDetailActivity_ViewBinding(final QzPostsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    View view;
    // The view is looked up untyped first because it both fills mAvatarIv and receives a click
    // listener. castView then checks that it is an ImageView. A missing id or a wrong type stops
    // binding with an exception that carries the description string.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'toUserHome'");
    target.mAvatarIv = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap leads to a single toUserHome call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserHome();
      }
    });
    target.mImage1Iv = Utils.findRequiredViewAsType(source, R.id.image1, "field 'mImage1Iv'", ImageView.class);
    // The nickname leads to toUserHome just as the avatar does, so tapping either one reaches the
    // same handler.
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mNickNameIv' and method 'toUserHome'");
    target.mNickNameIv = Utils.castView(view, R.id.tv_nickname, "field 'mNickNameIv'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserHome();
      }
    });
    target.mPubTimeIv = Utils.findRequiredViewAsType(source, R.id.tv_pubtime, "field 'mPubTimeIv'", TextView.class);
    target.mNameTagIv = Utils.findRequiredViewAsType(source, R.id.name_tag_tv, "field 'mNameTagIv'", TextView.class);
    target.mStickyTagIv = Utils.findRequiredViewAsType(source, R.id.sticky_tag_tv, "field 'mStickyTagIv'", TextView.class);
    target.mContentIv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentIv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mDizTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mDizTabLayout_3'", CommonTabLayout.class);
    target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'infoViewPager'", HackyViewPager.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", HeaderScrollView.class);
    // chartV is kept as a plain View with no cast, so any view type under chart_layout is
    // accepted.
    target.chartV = Utils.findRequiredView(source, R.id.chart_layout, "field 'chartV'");
    // is_like and is_like_bottom, below, both call onIsLikeBtn, so the same action is reachable
    // from two views.
    view = Utils.findRequiredView(source, R.id.is_like, "field 'mLikev' and method 'onIsLikeBtn'");
    target.mLikev = Utils.castView(view, R.id.is_like, "field 'mLikev'", JiKeLikeView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIsLikeBtn();
      }
    });
    target.mLikeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.is_like_bottom, "field 'mBottomLikev' and method 'onIsLikeBtn'");
    target.mBottomLikev = Utils.castView(view, R.id.is_like_bottom, "field 'mBottomLikev'", JiKeLikeView.class);
    bottomLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIsLikeBtn();
      }
    });
    // reply_dlg_btn and like_btn are bound only for clicks. The activity gets no field for them,
    // so replyDlgView and likeBtnView are their only references here.
    view = Utils.findRequiredView(source, R.id.reply_dlg_btn, "method 'onReplyDlgBtn'");
    replyDlgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyDlgBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.like_btn, "method 'onLikeBtn'");
    likeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeBtn();
      }
    });

    // Colours are resolved through the source view's context, so any theme-dependent colour
    // follows that context.
    Context context = source.getContext();
    target.org_c1 = ContextCompat.getColor(context, R.color.org_c1);
    target.black_a1 = ContextCompat.getColor(context, R.color.black_a1);
  }

  @Override
  public void unbind() {
    QzPostsDetailActivity target = this.target;
    // Nulling target on the first call makes a second call throw here, before the listener cleanup
    // below could run on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mAvatarIv = null;
    target.mImage1Iv = null;
    target.mNickNameIv = null;
    target.mPubTimeIv = null;
    target.mNameTagIv = null;
    target.mStickyTagIv = null;
    target.mContentIv = null;
    target.mRecyclerView = null;
    target.mDizTabLayout_3 = null;
    target.infoViewPager = null;
    target.mScrollView = null;
    target.chartV = null;
    target.mLikev = null;
    target.mLikeCountTv = null;
    target.mBottomLikev = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // callback into the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    bottomLikeView.setOnClickListener(null);
    bottomLikeView = null;
    replyDlgView.setOnClickListener(null);
    replyDlgView = null;
    likeBtnView.setOnClickListener(null);
    likeBtnView = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
