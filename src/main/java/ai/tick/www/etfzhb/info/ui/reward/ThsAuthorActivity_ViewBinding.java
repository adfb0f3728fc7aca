/*
 * Connects ThsAuthorActivity's view fields, click handlers and resource values to its layout, and
 * undoes the view and listener links on unbind. The constructor looks up each required view under
 * the given source root and stores it in the activity's field. For clickable views it wraps the
 * activity's handler in a DebouncingOnClickListener. It also reads colours and drawables from the
 * source view's context into activity fields. Five clickable views are kept in this object's own
 * fields so unbind can detach their listeners, including user_user_btn and agree_box_tv, which
 * have no activity field; unbind may run only once, and a second call throws.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ThsAuthorActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ThsAuthorActivity target;

  /**
   * Each of these five holds a view whose click listener was set in the constructor, so unbind can
   * detach it even where the activity keeps no field for that view.
   */
  private View aliPayViewClick;
  private View wxPayViewClick;
  private View submitPayViewClick;
  private View userBtnViewClick;
  private View agreeBoxTvViewClick;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * because every lookup below is required.
   */
  public ThsAuthorActivity_ViewBinding(ThsAuthorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThsAuthorActivity_ViewBinding(final ThsAuthorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that failure message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'payPriceTv'", TextView.class);
    target.rewardTipTv = Utils.findRequiredViewAsType(source, R.id.reward_tip_tv, "field 'rewardTipTv'", TextView.class);
    target.wxpayIv = Utils.findRequiredViewAsType(source, R.id.channel_wxpay_iv, "field 'wxpayIv'", ImageView.class);
    target.alipayIv = Utils.findRequiredViewAsType(source, R.id.channel_alipay_iv, "field 'alipayIv'", ImageView.class);
    target.wxpayDescTv = Utils.findRequiredViewAsType(source, R.id.channel_wxpay_desc_tv, "field 'wxpayDescTv'", TextView.class);
    target.alipayDescTv = Utils.findRequiredViewAsType(source, R.id.channel_alipay_desc_tv, "field 'alipayDescTv'", TextView.class);
    target.agreeBox = Utils.findRequiredViewAsType(source, R.id.agree_box, "field 'agreeBox'", SmoothCheckBox.class);
    // The same view object goes both into the activity and into aliPayViewClick, so unbind can
    // still clear its listener after the activity field is nulled.
    view = Utils.findRequiredView(source, R.id.alipay_v, "field 'aliPayV' and method 'onAliPay'");
    target.aliPayV = view;
    aliPayViewClick = view;
    // The debouncing wrapper keeps a rapid second tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAliPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.wxpay_v, "field 'wxPayV' and method 'onwxPay'");
    target.wxPayV = view;
    wxPayViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onwxPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_pay_btn, "field 'submitPayBtn' and method 'submitPay'");
    target.submitPayBtn = view;
    submitPayViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Of the five handlers, only submitPay receives the clicked view.
        target.submitPay(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // No activity field takes this view; only its click handler is wired, so userBtnViewClick is
    // the sole reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.user_user_btn, "method 'onUserBtn'");
    userBtnViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_box_tv, "method 'aggeeV'");
    agreeBoxTvViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.aggeeV();
      }
    });
    // Colours and drawables are read once from the source view's context at bind time and stored
    // as plain values in the activity.
    Context context = source.getContext();
    target.payChannel = ContextCompat.getColor(context, R.color.pay_channel);
    target.unselectedTextColor = ContextCompat.getColor(context, R.color.black_a2);
    target.disabledButtonColor = ContextCompat.getColor(context, R.color.org_c2);
    target.enabledButtonColor = ContextCompat.getColor(context, R.color.org_c1);
    target.wxT = ContextCompat.getDrawable(context, R.drawable.channel_wx_t);
    target.wxF = ContextCompat.getDrawable(context, R.drawable.channel_wx_f);
    target.ailT = ContextCompat.getDrawable(context, R.drawable.channel_ali_t);
    target.ailF = ContextCompat.getDrawable(context, R.drawable.channel_ali_f);
    target.wxBtn = ContextCompat.getDrawable(context, R.drawable.paychannel_wx_btn);
    target.ailBtn = ContextCompat.getDrawable(context, R.drawable.paychannel_ali_btn);
    target.disBtn = ContextCompat.getDrawable(context, R.drawable.paychannel_disable_btn);
  }

  @Override
  public void unbind() {
    // Copying and then nulling the target first makes a second unbind throw instead of touching a
    // released activity.
    ThsAuthorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titleTv = null;
    target.nameTv = null;
    target.payPriceTv = null;
    target.rewardTipTv = null;
    target.wxpayIv = null;
    target.alipayIv = null;
    target.wxpayDescTv = null;
    target.alipayDescTv = null;
    target.agreeBox = null;
    target.aliPayV = null;
    target.wxPayV = null;
    target.submitPayBtn = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous listeners that hold a reference to the activity.
    aliPayViewClick.setOnClickListener(null);
    aliPayViewClick = null;
    wxPayViewClick.setOnClickListener(null);
    wxPayViewClick = null;
    submitPayViewClick.setOnClickListener(null);
    submitPayViewClick = null;
    userBtnViewClick.setOnClickListener(null);
    userBtnViewClick = null;
    agreeBoxTvViewClick.setOnClickListener(null);
    agreeBoxTvViewClick = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
