/*
 * Binds QuotationFragment's layout to the fragment's fields and click handlers in the constructor,
 * and undoes that binding in unbind. The constructor finds each view by id in the source view and
 * stores it on the target fragment. For each clickable view it also keeps a private reference so
 * unbind can later clear its listener. Clicks pass through DebouncingOnClickListener into the
 * fragment's methods. Several layouts share onBtn and pass the clicked view so the fragment can
 * tell them apart. Colors and one string are read from resources once at bind time. unbind may run
 * only once, because a second call throws.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuotationFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private QuotationFragment target;

  /**
   * Views kept only so unbind can detach their listeners. For some of them the fragment has no
   * field of its own.
   */
  private View ploLayoutView;

  private View nsbLayoutView;

  private View sbLayoutView;

  private View ploLogoutBtnView;

  private View createPloLayoutView;

  private View turnPloLayoutView;

  private View reportStatsLayoutView;

  private View guideBonusBtnLayoutView;

  private View guideRuleBtnLayoutView;

  private View guideRuleLoginBtnLayoutView;

  private View guideBonusLoginBtnLayoutView;

  public QuotationFragment_ViewBinding(final QuotationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source layout, and the description string
    // goes into that error message.
    target.plo_layout = Utils.findRequiredView(source, R.id.plo_layout, "field 'plo_layout' and method 'myPloClick'");
    view = target.plo_layout;
    ploLayoutView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one burst of taps
    // leads to a single myPloClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myPloClick();
      }
    });
    target.plo_create_container_layout = Utils.findRequiredView(source, R.id.plo_create_container_layout, "field 'plo_create_container_layout'");
    // findRequiredViewAsType also casts the view to TextView and fails if it has another type.
    target.posTv = Utils.findRequiredViewAsType(source, R.id.pos_tv, "field 'posTv'", TextView.class);
    target.tdTv = Utils.findRequiredViewAsType(source, R.id.today_profit_tv, "field 'tdTv'", TextView.class);
    target.toTv = Utils.findRequiredViewAsType(source, R.id.total_profit_tv, "field 'toTv'", TextView.class);
    target.starTiplTv = Utils.findRequiredViewAsType(source, R.id.star_bonus_tip_tv, "field 'starTiplTv'", TextView.class);
    target.mPosPreTv = Utils.findRequiredViewAsType(source, R.id.pos_pre_tv, "field 'mPosPreTv'", TextView.class);
    target.mTdPretv = Utils.findRequiredViewAsType(source, R.id.today_profit_pre_tv, "field 'mTdPretv'", TextView.class);
    target.mToPreTv = Utils.findRequiredViewAsType(source, R.id.total_profit_pre_tv, "field 'mToPreTv'", TextView.class);
    // Both star bonus layouts and the four guide layouts further down share onBtn. Each passes the
    // clicked view v so onBtn can tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.none_star_bonus_layout, "field 'nsbLayout' and method 'onBtn'");
    target.nsbLayout = view;
    nsbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_bonus_layout, "field 'sbLayout' and method 'onBtn'");
    target.sbLayout = view;
    sbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn(v);
      }
    });
    target.plo_logout_layout = Utils.findRequiredView(source, R.id.plo_logout_layout, "field 'plo_logout_layout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // plo_logout_btn has no fragment field, so only the listener reference is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.plo_logout_btn, "method 'LoginClick'");
    ploLogoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_plo_layout, "method 'createPloClick'");
    createPloLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createPloClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_plo_layout, "method 'trunPlo'");
    turnPloLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trunPlo();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_stats_layout, "method 'onReportStats'");
    reportStatsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportStats();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_bonus_btn_layout, "method 'onBtn'");
    guideBonusBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_rule_btn_layout, "method 'onBtn'");
    guideRuleBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_rule_login_btn_layout, "method 'onBtn'");
    guideRuleLoginBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_bonus_login_btn_layout, "method 'onBtn'");
    guideBonusLoginBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn(v);
      }
    });

    // Colors are resolved once here into int fields, so the fragment can use them without further
    // resource lookups.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.orgColor = ContextCompat.getColor(context, R.color.text_org);
    target.greenColor = ContextCompat.getColor(context, R.color.text_green);
    target.blackColor = ContextCompat.getColor(context, R.color.black_a1);
    target.blueColor = ContextCompat.getColor(context, R.color.main_blue);
    // text_deep_black gets the same black_a1 color as blackColor.
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.submit_able= ContextCompat.getColor(context, R.color.org_c1);
    target.comfrim_able= ContextCompat.getColor(context, R.color.confirm_btn);
    target.starBonusStr = res.getString(R.string.main_star_bonus_tv);
  }

  @Override
  public void unbind() {
    QuotationFragment target = this.target;
    // target is cleared before any other work, so any later unbind fails at this check instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from referencing the old view hierarchy after unbind.
    target.plo_layout = null;
    target.plo_create_container_layout = null;
    target.posTv = null;
    target.tdTv = null;
    target.toTv = null;
    target.starTiplTv = null;
    target.mPosPreTv = null;
    target.mTdPretv = null;
    target.mToPreTv = null;
    target.nsbLayout = null;
    target.sbLayout = null;
    target.plo_logout_layout = null;
    target.mRecyclerView = null;

    // Each anonymous listener captures target, so removing listeners before dropping the
    // references keeps the views from holding the fragment.
    ploLayoutView.setOnClickListener(null);
    ploLayoutView = null;
    nsbLayoutView.setOnClickListener(null);
    nsbLayoutView = null;
    sbLayoutView.setOnClickListener(null);
    sbLayoutView = null;
    ploLogoutBtnView.setOnClickListener(null);
    ploLogoutBtnView = null;
    createPloLayoutView.setOnClickListener(null);
    createPloLayoutView = null;
    turnPloLayoutView.setOnClickListener(null);
    turnPloLayoutView = null;
    reportStatsLayoutView.setOnClickListener(null);
    reportStatsLayoutView = null;
    guideBonusBtnLayoutView.setOnClickListener(null);
    guideBonusBtnLayoutView = null;
    guideRuleBtnLayoutView.setOnClickListener(null);
    guideRuleBtnLayoutView = null;
    guideRuleLoginBtnLayoutView.setOnClickListener(null);
    guideRuleLoginBtnLayoutView = null;
    guideBonusLoginBtnLayoutView.setOnClickListener(null);
    guideBonusLoginBtnLayoutView = null;

    // The base binding clears its own state last, after this class has finished with target.
    super.unbind();
  }
}
