/*
 * Connects the strategy-info screen's views, click handlers and resource values to a
 * StrategyInfoActivity, and later removes them. The constructor first runs the base binding. It
 * then finds each required view by id under the source view and stores it in the activity's
 * fields, and attaches debounced click listeners that call the activity's handler methods. Last,
 * it loads colors and drawables from the source's context. The eight clickable views are also kept
 * here so unbind can detach their listeners. unbind may run only once; afterwards the activity's
 * view fields are null.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StrategyInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Stays set until unbind. A null value means the bindings were already cleared, so a second
   * unbind throws.
   */
  private StrategyInfoActivity target;

  /**
   * This and the seven fields below each hold a view that was given a click listener, so unbind
   * can still reach it after the activity's own fields are nulled. followBtnView is the same
   * object as mSaveTextBtn, and topQzView is the same object as qzV.
   */
  private View followBtnView;

  private View topQzView;

  private View morePbmBtnView;

  private View cloneBtnView;

  private View levelInfoView;

  private View thsBtnView;

  private View moreBtnView;

  private View modifyBtnView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups fail on the first missing id.
   */
  public StrategyInfoActivity_ViewBinding(StrategyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StrategyInfoActivity_ViewBinding(final StrategyInfoActivity target, View source) {
    // The base class binds its own fields first, searching the same source view.
    super(target, source);

    this.target = target;

    // Reused for each view that gets a listener. The value is copied into a field before the next
    // lookup overwrites it.
    View view;
    // A lookup fails if the id is absent or the view is not of the given type. The quoted string
    // names the field and method in that error.
    target.level1_iv = Utils.findRequiredViewAsType(source, R.id.level1_iv, "field 'level1_iv'", ImageView.class);
    target.level2_iv = Utils.findRequiredViewAsType(source, R.id.level2_iv, "field 'level2_iv'", ImageView.class);
    target.level3_iv = Utils.findRequiredViewAsType(source, R.id.level3_iv, "field 'level3_iv'", ImageView.class);
    target.level4_iv = Utils.findRequiredViewAsType(source, R.id.level4_iv, "field 'level4_iv'", ImageView.class);
    target.level5_iv = Utils.findRequiredViewAsType(source, R.id.level5_iv, "field 'level5_iv'", ImageView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    // stv, shareV and paraBtnV are kept as plain View, with no type check.
    target.stv = Utils.findRequiredView(source, R.id.strategy_info_layout, "field 'stv'");
    target.shareV = Utils.findRequiredView(source, R.id.share_v, "field 'shareV'");
    target.shareTitleTv = Utils.findRequiredViewAsType(source, R.id.st_share_title_tv, "field 'shareTitleTv'", TextView.class);
    target.permDescTv = Utils.findRequiredViewAsType(source, R.id.perm_desc_tv, "field 'permDescTv'", TextView.class);
    target.permSubDescTv = Utils.findRequiredViewAsType(source, R.id.perm_sub_desc_tv, "field 'permSubDescTv'", TextView.class);
    target.showPermBtn = Utils.findRequiredViewAsType(source, R.id.show_perm_btn, "field 'showPermBtn'", TextView.class);
    target.paraBtnV = Utils.findRequiredView(source, R.id.para_btn_v, "field 'paraBtnV'");
    target.shareCodeiv = Utils.findRequiredViewAsType(source, R.id.share_code_iv, "field 'shareCodeiv'", ImageView.class);
    // The view with id scrollView is the one stored in allocLayout, checked as a ScrollView.
    target.allocLayout = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'allocLayout'", ScrollView.class);
    target.mNextTradeTimeTv = Utils.findRequiredViewAsType(source, R.id.next_tradetime_tv, "field 'mNextTradeTimeTv'", TextView.class);
    target.mUpdateTimeTv = Utils.findRequiredViewAsType(source, R.id.updatetime_tv, "field 'mUpdateTimeTv'", TextView.class);
    target.mSaveTexttv = Utils.findRequiredViewAsType(source, R.id.save_text_tv, "field 'mSaveTexttv'", TextView.class);
    // follow_btn is bound both as a field and as a click target. The same view goes into
    // target.mSaveTextBtn and followBtnView.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'mSaveTextBtn' and method 'onFollowBtn'");
    target.mSaveTextBtn = view;
    followBtnView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a quick double tap calls onFollowBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowBtn();
      }
    });
    target.mModifyiv = Utils.findRequiredViewAsType(source, R.id.modify_img, "field 'mModifyiv'", ImageView.class);
    target.mCloneiv = Utils.findRequiredViewAsType(source, R.id.clone_img, "field 'mCloneiv'", ImageView.class);
    target.mFollowNumtv = Utils.findRequiredViewAsType(source, R.id.follow_num_tv, "field 'mFollowNumtv'", TextView.class);
    target.mClonetv = Utils.findRequiredViewAsType(source, R.id.clone_tv, "field 'mClonetv'", TextView.class);
    target.thsIv = Utils.findRequiredViewAsType(source, R.id.ths_iv, "field 'thsIv'", ImageView.class);
    // Bound only as a field. No listener is attached here, so taps on it are not handled by this
    // binding.
    target.mNextTradeTimeBtn = Utils.findRequiredView(source, R.id.nexttradetime_v, "field 'mNextTradeTimeBtn'");
    target.mPbmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPbmRecyclerView, "field 'mPbmRecyclerView'", RecyclerView.class);
    // top_qz_v is both the activity's qzV field and the view whose tap calls toQz.
    view = Utils.findRequiredView(source, R.id.top_qz_v, "field 'qzV' and method 'toQz'");
    target.qzV = view;
    topQzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toQz();
      }
    });
    target.qzAvatorIV = Utils.findRequiredViewAsType(source, R.id.iv_qz_avator, "field 'qzAvatorIV'", CircularImageView.class);
    target.qzNameTV = Utils.findRequiredViewAsType(source, R.id.iv_qz_name, "field 'qzNameTV'", TextView.class);
    target.qzNicknameTV = Utils.findRequiredViewAsType(source, R.id.iv_qz_nickname, "field 'qzNicknameTV'", TextView.class);
    // This and the following buttons get only a listener. The activity gets no field for them, so
    // the fields here are the only references kept.
    view = Utils.findRequiredView(source, R.id.more_pbm_btn, "method 'onPmb'");
    morePbmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPmb();
      }
    });
    view = Utils.findRequiredView(source, R.id.clone_btn, "method 'onCloneBtn'");
    cloneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloneBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.level_info_fl, "method 'onLevelBtn'");
    levelInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLevelBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.ths_btn, "method 'onThsBtn'");
    thsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThsBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn, "method 'onMoreBtn'");
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_btn, "method 'onModifyBtn'");
    modifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModifyBtn();
      }
    });

    // Colors and drawables are read once from the source view's context. The 2-argument
    // constructor can pass a source whose context is not the activity.
    Context context = source.getContext();

    // Some colors are loaded into more than one field. org_c1 goes into text_org_1 and
    // submit_able, black_a1 into black_a1 and text_deep_black, and black_a3 into text_gray_9D and
    // text_gray_w.
    target.text_org_1 = ContextCompat.getColor(context, R.color.org_c1);
    target.text_Light_grey = ContextCompat.getColor(context, R.color.black_a4);
    target.text_gray_9D = ContextCompat.getColor(context, R.color.black_a3);
    target.black_a1 = ContextCompat.getColor(context, R.color.black_a1);
    target.text_gray_b = ContextCompat.getColor(context, R.color.black_a2);
    target.bg = ContextCompat.getColor(context, R.color.black_a9);
    target.bg_press = ContextCompat.getColor(context, R.color.black_a6);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.c4 = ContextCompat.getColor(context, R.color.org_c4);
    // Each drawable is fetched once here and stays on the activity, because unbind does not clear
    // it.
    target.levelDrawable = ContextCompat.getDrawable(context, R.drawable.level);
    target.unlevelDrawable = ContextCompat.getDrawable(context, R.drawable.unlevel);
    target.button_selector = ContextCompat.getDrawable(context, R.drawable.button_selector);
    target.editSt = ContextCompat.getDrawable(context, R.drawable.edit_st);
    target.cloneSt = ContextCompat.getDrawable(context, R.drawable.clone_st);
    target.editStDis = ContextCompat.getDrawable(context, R.drawable.edit_st_dis);
    target.cloneStDis = ContextCompat.getDrawable(context, R.drawable.clone_st_dis);
    target.dl = ContextCompat.getDrawable(context, R.drawable.dl);
    target.ok = ContextCompat.getDrawable(context, R.drawable.ok);
  }

  @Override
  public void unbind() {
    // The field is copied and nulled before any clearing. A repeated call therefore hits the null
    // check and throws instead of touching views twice.
    StrategyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled. The colors and drawables set in the constructor remain on
    // the activity.
    target.level1_iv = null;
    target.level2_iv = null;
    target.level3_iv = null;
    target.level4_iv = null;
    target.level5_iv = null;
    target.levelTv = null;
    target.titleBar = null;
    target.stv = null;
    target.shareV = null;
    target.shareTitleTv = null;
    target.permDescTv = null;
    target.permSubDescTv = null;
    target.showPermBtn = null;
    target.paraBtnV = null;
    target.shareCodeiv = null;
    target.allocLayout = null;
    target.mNextTradeTimeTv = null;
    target.mUpdateTimeTv = null;
    target.mSaveTexttv = null;
    target.mSaveTextBtn = null;
    target.mModifyiv = null;
    target.mCloneiv = null;
    target.mFollowNumtv = null;
    target.mClonetv = null;
    target.thsIv = null;
    target.mNextTradeTimeBtn = null;
    target.mPbmRecyclerView = null;
    target.qzV = null;
    target.qzAvatorIV = null;
    target.qzNameTV = null;
    target.qzNicknameTV = null;

    // Listeners are removed before the references are dropped. Each anonymous listener holds
    // target, so leaving one attached would keep the activity reachable from its view.
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    topQzView.setOnClickListener(null);
    topQzView = null;
    morePbmBtnView.setOnClickListener(null);
    morePbmBtnView = null;
    cloneBtnView.setOnClickListener(null);
    cloneBtnView = null;
    levelInfoView.setOnClickListener(null);
    levelInfoView = null;
    thsBtnView.setOnClickListener(null);
    thsBtnView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    modifyBtnView.setOnClickListener(null);
    modifyBtnView = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
