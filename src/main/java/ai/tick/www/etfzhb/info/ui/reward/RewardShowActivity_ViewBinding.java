/*
 * Wires the reward payment screen's views, click handlers, colours and drawables into a
 * RewardShowActivity, and later tears that wiring down. The two-argument constructor looks up each
 * view under a root view and stores it in the activity's fields. It also sends clicks on seven
 * views to activity methods through debounced listeners. The one-argument form uses the activity
 * window's decor view as that root. unbind must run exactly once after construction: it clears the
 * view fields and listeners, then lets the base binding clear its own, and a second call throws.
 */
package ai.tick.www.etfzhb.info.ui.reward;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RewardShowActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RewardShowActivity target;

  /**
   * Views carrying a click listener, kept so unbind can remove each one; the vipPay, userBtn,
   * vipDesc and agreeBoxTv views are held only here and not in activity fields.
   */
  private View wxPayClickView;
  private View submitPayClickView;
  private View vipPayClickView;
  private View userBtnClickView;
  private View vipDescClickView;
  private View aliPayClickView;
  private View agreeBoxTvView;

  public RewardShowActivity_ViewBinding(RewardShowActivity target) {
    // Uses the whole window as the lookup root, so the activity's content view must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public RewardShowActivity_ViewBinding(final RewardShowActivity target, View source) {
    // The base binding runs first, so the fields it binds are in place before this class binds its
    // own.
    super(target, source);

    this.target = target;

    // Each findRequired call throws IllegalStateException naming the field if the id is absent
    // under source. findRequiredViewAsType also checks the view's class, so a widget type changed
    // in the layout fails here at bind time rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.leftdeductTv = Utils.findRequiredViewAsType(source, R.id.leftdeduct_tv, "field 'leftdeductTv'", TextView.class);
    target.vipdeductTv = Utils.findRequiredViewAsType(source, R.id.vipdeduct_tv, "field 'vipdeductTv'", TextView.class);
    target.vipdeductDescTv = Utils.findRequiredViewAsType(source, R.id.vipdeduct_desc_tv, "field 'vipdeductDescTv'", TextView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'payPriceTv'", TextView.class);
    target.checkVipDescTV = Utils.findRequiredViewAsType(source, R.id.check_vip_desc, "field 'checkVipDescTV'", TextView.class);
    target.wxpayIv = Utils.findRequiredViewAsType(source, R.id.channel_wxpay_iv, "field 'wxpayIv'", ImageView.class);
    target.alipayIv = Utils.findRequiredViewAsType(source, R.id.channel_alipay_iv, "field 'alipayIv'", ImageView.class);
    target.wxpayDescTv = Utils.findRequiredViewAsType(source, R.id.channel_wxpay_desc_tv, "field 'wxpayDescTv'", TextView.class);
    target.alipayDescTv = Utils.findRequiredViewAsType(source, R.id.channel_alipay_desc_tv, "field 'alipayDescTv'", TextView.class);
    target.vipDipdeductDescTV = Utils.findRequiredViewAsType(source, R.id.vip_vipdeduct_desc, "field 'vipDipdeductDescTV'", TextView.class);
    target.agreeBox = Utils.findRequiredViewAsType(source, R.id.agree_box, "field 'agreeBox'", SmoothCheckBox.class);
    // Bound as a plain View, so any widget type works for this id.
    target.showPayVipV = Utils.findRequiredView(source, R.id.to_pay_vip_v, "field 'showPayVipV'");
    // One lookup fills the activity field, the saved click view and the listener's source, so all
    // three refer to the same instance.
    View view = Utils.findRequiredView(source, R.id.alipay_v, "field 'aliPayV' and method 'onAliPay'");
    target.aliPayV = view;
    aliPayClickView = view;
    // A click is ignored while any debouncing listener's earlier click still waits for the
    // re-enable message posted to the main thread, so a quick double tap calls onAliPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAliPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.wxpay_v, "field 'wxPayV' and method 'onwxPay'");
    target.wxPayV = view;
    wxPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onwxPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_pay_btn, "field 'submitPayBtn' and method 'submitPay'");
    target.submitPayBtn = view;
    submitPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, submitPay receives the clicked view.
        target.submitPay(v);
      }
    });
    target.vipPayBox = Utils.findRequiredViewAsType(source, R.id.vip_pay_box, "field 'vipPayBox'", SmoothCheckBox.class);
    // The description names only the method because this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.vip_pay_v, "method 'onVipPay'");
    vipPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVipPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_user_btn, "method 'onUserBtn'");
    userBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_desc_tv, "method 'onVipCompare'");
    vipDescClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVipCompare();
      }
    });
    // Clicks on the text next to the agreement box go to aggeeV; no listener is bound to the box
    // itself here.
    view = Utils.findRequiredView(source, R.id.agree_box_tv, "method 'aggeeV'");
    agreeBoxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aggeeV();
      }
    });

    // Resources are resolved through the root view's context; colours come back as packed ARGB
    // ints.
    Context context = source.getContext();
    target.payChannel = ContextCompat.getColor(context, R.color.pay_channel);
    target.inactiveTextColor = ContextCompat.getColor(context, R.color.black_a2);
    target.disabledBtnColor = ContextCompat.getColor(context, R.color.org_c2);
    target.enabledBtnColor = ContextCompat.getColor(context, R.color.org_c1);
    // Both drawables of each channel pair are loaded up front so the activity can switch between
    // them without further resource lookups.
    target.wxT = ContextCompat.getDrawable(context, R.drawable.channel_wx_t);
    target.wxF = ContextCompat.getDrawable(context, R.drawable.channel_wx_f);
    target.ailT = ContextCompat.getDrawable(context, R.drawable.channel_ali_t);
    target.ailF = ContextCompat.getDrawable(context, R.drawable.channel_ali_f);
    target.wxBtn = ContextCompat.getDrawable(context, R.drawable.paychannel_wx_btn);
    target.ailBtn = ContextCompat.getDrawable(context, R.drawable.paychannel_ali_btn);
    target.disBtn = ContextCompat.getDrawable(context, R.drawable.paychannel_disable_btn);
  }

  /**
   * The target field is nulled before anything else, so a second call throws at once instead of
   * touching the views again.
   */
  @Override
  public void unbind() {
    RewardShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared here; the colour and drawable fields set in the constructor
    // keep their values.
    target.titleBar = null;
    target.titleTv = null;
    target.nameTv = null;
    target.priceTv = null;
    target.leftdeductTv = null;
    target.vipdeductTv = null;
    target.vipdeductDescTv = null;
    target.payPriceTv = null;
    target.checkVipDescTV = null;
    target.wxpayIv = null;
    target.alipayIv = null;
    target.wxpayDescTv = null;
    target.alipayDescTv = null;
    target.vipDipdeductDescTV = null;
    target.agreeBox = null;
    target.showPayVipV = null;
    target.aliPayV = null;
    target.wxPayV = null;
    target.submitPayBtn = null;
    target.vipPayBox = null;

    // Each anonymous listener captured the activity, so removing it breaks the link from the view
    // back to the activity.
    aliPayClickView.setOnClickListener(null);
    aliPayClickView = null;
    wxPayClickView.setOnClickListener(null);
    wxPayClickView = null;
    submitPayClickView.setOnClickListener(null);
    submitPayClickView = null;
    vipPayClickView.setOnClickListener(null);
    vipPayClickView = null;
    userBtnClickView.setOnClickListener(null);
    userBtnClickView = null;
    vipDescClickView.setOnClickListener(null);
    vipDescClickView = null;
    agreeBoxTvView.setOnClickListener(null);
    agreeBoxTvView = null;

    // Base clearing runs last, the reverse of the constructor, where the base binds first.
    super.unbind();
  }
}
