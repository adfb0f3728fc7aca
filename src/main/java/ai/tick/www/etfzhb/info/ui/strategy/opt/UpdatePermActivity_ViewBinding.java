/*
 * Connects UpdatePermActivity to its layout. The constructor looks up each view field by id,
 * throwing if one is missing, wires three click handlers and resolves seven colors into int
 * fields. Both checkbox rows send taps to onCheckbox with the tapped view, so that method must
 * tell them apart by the view it receives. The add button calls onAdd. unbind nulls every view
 * field, detaches the three listeners it kept, and then lets the base class unbind.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.AutoHeightRecyclerView;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UpdatePermActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdatePermActivity target;

  /**
   * Kept so that unbind can remove the listeners. Each listener captures the activity, so leaving
   * them attached would keep the activity reachable from its views.
   */
  private View checkPubClickView;

  private View checkPraClickView;

  private View addUrlClickView;

  @UiThread
  public UpdatePermActivity_ViewBinding(UpdatePermActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePermActivity_ViewBinding(final UpdatePermActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.descEt = Utils.findRequiredViewAsType(source, R.id.input_desc_et, "field 'descEt'", XMaterialEditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.input_name_et, "field 'nameEt'", XMaterialEditText.class);
    target.payCfgV = Utils.findRequiredView(source, R.id.pay_cfg_v, "field 'payCfgV'");
    target.followV = Utils.findRequiredView(source, R.id.follow_v, "field 'followV'");
    target.paraV = Utils.findRequiredView(source, R.id.para_v, "field 'paraV'");
    // One lookup serves both the checkPubV field and the onCheckbox click wiring.
    view = Utils.findRequiredView(source, R.id.checkbox_pub_v, "field 'checkPubV' and method 'onCheckbox'");
    target.checkPubV = view;
    checkPubClickView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has been handled, so a rapid double tap reaches onCheckbox once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckbox(p0);
      }
    });
    // Shares the onCheckbox handler with the public row; the view passed as p0 is what
    // distinguishes them.
    view = Utils.findRequiredView(source, R.id.checkbox_pra_v, "field 'checkPraV' and method 'onCheckbox'");
    target.checkPraV = view;
    checkPraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckbox(p0);
      }
    });
    // The SmoothCheckBox widgets are bound separately from the tappable rows wired above.
    target.checkPub = Utils.findRequiredViewAsType(source, R.id.checkbox_pub, "field 'checkPub'", SmoothCheckBox.class);
    target.checkPra = Utils.findRequiredViewAsType(source, R.id.checkbox_pra, "field 'checkPra'", SmoothCheckBox.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroller_v, "field 'scrollView'", ScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", AutoHeightRecyclerView.class);
    target.mFolRecyclerView = Utils.findRequiredViewAsType(source, R.id.mFolRecyclerView, "field 'mFolRecyclerView'", RecyclerView.class);
    target.mPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPayRecyclerView, "field 'mPayRecyclerView'", RecyclerView.class);
    target.mPbmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPbmRecyclerView, "field 'mPbmRecyclerView'", RecyclerView.class);
    // The add button is bound only for its click handler and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.add_url_btn, "method 'onAdd'");
    addUrlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });

    Context context = source.getContext();
    // able_btn and submit_able read the same color resource. text_gray_b here comes from
    // text_gray_8F, whereas the same-named field in ModifyStrategyActivity reads black_a2.
    target.disable_btn = ContextCompat.getColor(context, R.color.black_a4);
    target.able_btn = ContextCompat.getColor(context, R.color.org_c1);
    target.main_btn = ContextCompat.getColor(context, R.color.main_btn);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.text_gray_b = ContextCompat.getColor(context, R.color.text_gray_8F);
    target.text_gray_7d = ContextCompat.getColor(context, R.color.black_a2);
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePermActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already-nulled click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.descEt = null;
    target.nameEt = null;
    target.payCfgV = null;
    target.followV = null;
    target.paraV = null;
    target.checkPubV = null;
    target.checkPraV = null;
    target.checkPub = null;
    target.checkPra = null;
    target.scrollView = null;
    target.mRecyclerView = null;
    target.mFolRecyclerView = null;
    target.mPayRecyclerView = null;
    target.mPbmRecyclerView = null;

    // The click views are held in this binding's own fields, so their listeners can still be
    // removed after the activity's view fields are nulled.
    checkPubClickView.setOnClickListener(null);
    checkPubClickView = null;
    checkPraClickView.setOnClickListener(null);
    checkPraClickView = null;
    addUrlClickView.setOnClickListener(null);
    addUrlClickView = null;

    super.unbind();
  }
}
