/*
 * Wires a ReplyReplyDetailActivity to its reply-detail layout. Required views are found by id and
 * stored in the activity's fields. Five of them get debounced click listeners that call
 * toUserHome, onIsLikeBtn, onLikeBtn or onReplyDlgBtn, and those five are also kept here for
 * cleanup. Two colour resources go into int fields. unbind nulls the view fields, removes the
 * listeners and then runs the base unbind, and throws on a second call.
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

public class ReplyReplyDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReplyReplyDetailActivity target;

  /**
   * Kept only so unbind can remove its listener; nicknameView, likeView, likeBtnView and
   * replyDlgView serve the same purpose.
   */
  private View avatarView;

  private View nicknameView;

  private View likeView;

  private View likeBtnView;

  private View replyDlgView;

  public ReplyReplyDetailActivity_ViewBinding(ReplyReplyDetailActivity target) {
    // The decor view is used as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ReplyReplyDetailActivity_ViewBinding(final ReplyReplyDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    View view;
    // The same view fills mAvatarIv and takes a click listener, so it is found untyped and then
    // cast. A missing view or a wrong type stops binding with an exception that carries the
    // description.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'toUserHome'");
    target.mAvatarIv = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserHome();
      }
    });
    target.mImage1Iv = Utils.findRequiredViewAsType(source, R.id.image1, "field 'mImage1Iv'", ImageView.class);
    // The nickname also calls toUserHome, so the avatar and the name reach the same handler.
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
    target.mContentIv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentIv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mDizTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mDizTabLayout_3'", CommonTabLayout.class);
    target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'infoViewPager'", HackyViewPager.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", HeaderScrollView.class);
    // The like view is cast to JiKeLikeView and calls onIsLikeBtn when tapped. onLikeBtn, wired
    // below to like_btn, is a separate handler.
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
    // chartV stays an untyped View, so any view type under chart_layout fits.
    target.chartV = Utils.findRequiredView(source, R.id.chart_layout, "field 'chartV'");
    target.mNameTagIv = Utils.findRequiredViewAsType(source, R.id.name_tag_tv, "field 'mNameTagIv'", TextView.class);
    // like_btn and reply_dlg_btn have no activity field; the only references to them are kept here
    // so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.like_btn, "method 'onLikeBtn'");
    likeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.reply_dlg_btn, "method 'onReplyDlgBtn'");
    replyDlgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyDlgBtn();
      }
    });

    // Colours resolve through the source view's context, so theme-dependent colours follow it.
    Context context = source.getContext();
    target.org_c1 = ContextCompat.getColor(context, R.color.org_c1);
    target.black_a1 = ContextCompat.getColor(context, R.color.black_a1);
  }

  @Override
  public void unbind() {
    ReplyReplyDetailActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mAvatarIv = null;
    target.mImage1Iv = null;
    target.mNickNameIv = null;
    target.mPubTimeIv = null;
    target.mContentIv = null;
    target.mRecyclerView = null;
    target.mDizTabLayout_3 = null;
    target.infoViewPager = null;
    target.mScrollView = null;
    target.mLikev = null;
    target.mLikeCountTv = null;
    target.chartV = null;
    target.mNameTagIv = null;

    // Listeners are detached while the references are still set; each reference is then nulled so
    // the views no longer call into the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    likeBtnView.setOnClickListener(null);
    likeBtnView = null;
    replyDlgView.setOnClickListener(null);
    replyDlgView = null;

    super.unbind();
  }
}
