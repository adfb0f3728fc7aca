package ai.tick.www.etfzhb.info.component;

import ai.tick.www.etfzhb.info.ui.adapter.AddSelectedAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.bonus.MyIncomeActivity;
import ai.tick.www.etfzhb.info.ui.discuz.QZThreadListFragment;
import ai.tick.www.etfzhb.info.ui.discuz.QzModifyThreadActivity;
import ai.tick.www.etfzhb.info.ui.discuz.QzPostsDetailActivity;
import ai.tick.www.etfzhb.info.ui.discuz.QzPubThreadActivity;
import ai.tick.www.etfzhb.info.ui.home.MineFollowListFragment;
import ai.tick.www.etfzhb.info.ui.home.UserHomeActivity;
import ai.tick.www.etfzhb.info.ui.home.UserPfListFragment;
import ai.tick.www.etfzhb.info.ui.home.UserStListFragment;
import ai.tick.www.etfzhb.info.ui.main.MainRankStyFragment;
import ai.tick.www.etfzhb.info.ui.main.StAiFragment;
import ai.tick.www.etfzhb.info.ui.main.SubStMainFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StHotRankFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StRankFragment;
import ai.tick.www.etfzhb.info.ui.pay.SVIPPayFragment;
import ai.tick.www.etfzhb.info.ui.pay.VIPPayFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.PfStatsFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.PfStatsSimpleFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.SimilarKActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzCreateActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzInfoActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzJoinPayActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzMemberListActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzMineActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzModifyActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzPfListFragment;
import ai.tick.www.etfzhb.info.ui.qz.QzRefundActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzSetPFActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzSetStaActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzStListFragment;
import ai.tick.www.etfzhb.info.ui.reward.MineRewardActivity;
import ai.tick.www.etfzhb.info.ui.reward.RewardAllListFragment;
import ai.tick.www.etfzhb.info.ui.reward.RewardListFragment;
import ai.tick.www.etfzhb.info.ui.reward.RewardShowActivity;
import ai.tick.www.etfzhb.info.ui.reward.ThsAuthorActivity;
import ai.tick.www.etfzhb.info.ui.rotation.RoScoreInfoFragment;
import ai.tick.www.etfzhb.info.ui.rotation.RotationListFragment;
import ai.tick.www.etfzhb.info.ui.rotation.RotationScoreActivity;
import ai.tick.www.etfzhb.info.ui.rotation.RotationTabActivity;
import ai.tick.www.etfzhb.info.ui.sim.SimCreateActivity;
import ai.tick.www.etfzhb.info.ui.sim.SimMineActivity;
import ai.tick.www.etfzhb.info.ui.sim.SimModifyActivity;
import ai.tick.www.etfzhb.info.ui.sim.SimNextTradeActivity;
import ai.tick.www.etfzhb.info.ui.sim.SimStatsActivity;
import ai.tick.www.etfzhb.info.ui.sim.SimTradeInfoActivity;
import ai.tick.www.etfzhb.info.ui.sim.StaMineFragment;
import ai.tick.www.etfzhb.info.ui.sim.StaMineTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.M4DebugIndActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaFragment;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaMineFragment;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaMineTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model6.BackTestM6ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdatePermActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateSTActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep1Fragment;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.StrategyPeriodStatsActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserIndAddActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserIndListFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StLevelTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyReportM5ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyReportM6ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.tag.ManageEditTagsFragment;
import ai.tick.www.etfzhb.info.ui.strategy.tag.ManageTagsActivity;
import ai.tick.www.etfzhb.info.ui.svip.SVIPStyFragment;
import ai.tick.www.etfzhb.info.ui.svip.SVIPUserFragment;
import ai.tick.www.etfzhb.info.ui.voucher.VoucherChooseListFragment;
import ai.tick.www.etfzhb.info.ui.voucher.VoucherExpiredListFragment;
import ai.tick.www.etfzhb.info.ui.voucher.VoucherUnusedListFragment;
import ai.tick.www.etfzhb.info.ui.voucher.VoucherUsedListFragment;
import ai.tick.www.etfzhb.ui.user.UserDetailActivity;

import dagger.internal.Preconditions;

/**
 * Fills each screen's mPresenter field through the base-class injector that matches it:
 * BaseActivity_MembersInjector for activities, BaseFragment_MembersInjector for fragments. Using
 * the wrong one for a screen would not type-check, so a screen that moves between activity and
 * fragment needs its inject method changed too. Several screens share one presenter getter, so
 * changing a getter changes every screen listed against it.
 */
public final class DaggerHttpComponent implements HttpComponent {
  /**
   * Taken from the Builder. build() refuses to run without it, so it is set for every component
   * the Builder produces.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Every inject method below returns the same instance it was given, so a caller can inject and
   * use the result in one expression.
   */
  private BackTestM6ResultActivity injectBackTestM6ResultActivity(
      BackTestM6ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM6ResultPresenter());
    return instance;
  }

  /**
   * The M6 report screen is wired to getBackTestM1ResultPresenter, not to the M6 back-test
   * presenter used above. Its presenter field has to accept that type.
   */
  private StrategyReportM6ResultActivity injectStrategyReportM6ResultActivity(
      StrategyReportM6ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM1ResultPresenter());
    return instance;
  }

  /**
   * The rotation tab activity, the rotation list fragment and the rotation score activity all take
   * getRotationTabPresenter. A change to that presenter's type or view contract reaches all three.
   */
  private RotationTabActivity injectRotationTabActivity(RotationTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRotationTabPresenter());
    return instance;
  }

  private RotationListFragment injectRotationListFragment(RotationListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRotationTabPresenter());
    return instance;
  }

  private UserIndAddActivity injectUserIndAddActivity(UserIndAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserIndAddPresenter());
    return instance;
  }

  private RulesIndStep1Fragment injectRulesIndStep1Fragment(RulesIndStep1Fragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRulesIndStep1Presenter());
    return instance;
  }

  private UserIndListFragment injectUserIndListFragment(UserIndListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getUserIndListPresenter());
    return instance;
  }

  /**
   * The full and simple portfolio stats fragments share getPfStatsPresenter.
   */
  private PfStatsFragment injectPfStatsFragment(PfStatsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPfStatsPresenter());
    return instance;
  }

  private PfStatsSimpleFragment injectPfStatsSimpleFragment(PfStatsSimpleFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPfStatsPresenter());
    return instance;
  }

  /**
   * The unused, used, expired and choose voucher lists all use getVoucherListPresenter. They
   * differ only by screen class here, not by presenter.
   */
  private VoucherUnusedListFragment injectVoucherUnusedListFragment(
      VoucherUnusedListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getVoucherListPresenter());
    return instance;
  }

  private VoucherUsedListFragment injectVoucherUsedListFragment(
      VoucherUsedListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getVoucherListPresenter());
    return instance;
  }

  private VoucherExpiredListFragment injectVoucherExpiredListFragment(
      VoucherExpiredListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getVoucherListPresenter());
    return instance;
  }

  private VoucherChooseListFragment injectVoucherChooseListFragment(
      VoucherChooseListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getVoucherListPresenter());
    return instance;
  }

  private RotationScoreActivity injectRotationScoreActivity(RotationScoreActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRotationTabPresenter());
    return instance;
  }

  private RoScoreInfoFragment injectRoScoreInfoFragment(RoScoreInfoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRoScoreInfoPresenter());
    return instance;
  }

  /**
   * The M5 report shares getBackTestM1ResultPresenter with the M6 report, so both result screens
   * expect the same presenter type.
   */
  private StrategyReportM5ResultActivity injectStrategyReportM5ResultActivity(
      StrategyReportM5ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM1ResultPresenter());
    return instance;
  }

  /**
   * The VIP pay fragment takes the SVIP pay presenter, the same one as SVIPPayFragment below.
   */
  private VIPPayFragment injectVIPPayFragment(VIPPayFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSVIPPayPresenter());
    return instance;
  }

  private SVIPPayFragment injectSVIPPayFragment(SVIPPayFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSVIPPayPresenter());
    return instance;
  }

  private SVIPUserFragment injectSVIPUserFragment(SVIPUserFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getVipZonePresenter());
    return instance;
  }

  private SVIPStyFragment injectSVIPStyFragment(SVIPStyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSVIPStyPresenter());
    return instance;
  }

  private SimilarKActivity injectSimilarKActivity(SimilarKActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSimilarKPresenter());
    return instance;
  }

  private MainRankStyFragment injectMainRankStyFragment(MainRankStyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMainRankStyPresenter());
    return instance;
  }

  private SubStMainFragment injectSubStMainFragment(SubStMainFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSubStMainPresenter());
    return instance;
  }

  private MineRewardActivity injectMineRewardActivity(MineRewardActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMineRewardPresenter());
    return instance;
  }

  private RewardListFragment injectRewardListFragment(RewardListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRewardListPresenter());
    return instance;
  }

  private RewardShowActivity injectRewardShowActivity(RewardShowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRewardShowPresenter());
    return instance;
  }

  /**
   * ThsAuthorActivity reuses getRewardShowPresenter, the presenter of RewardShowActivity.
   */
  private ThsAuthorActivity injectThsAuthorActivity(ThsAuthorActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRewardShowPresenter());
    return instance;
  }

  private StHotRankFragment injectStHotRankFragment(StHotRankFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStHotRankPresenter());
    return instance;
  }

  /**
   * The getter name getM4DebugIjndPresenter is used exactly as declared. Renaming it means
   * renaming this call as well.
   */
  private M4DebugIndActivity injectM4DebugIndActivity(M4DebugIndActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getM4DebugIjndPresenter());
    return instance;
  }

  private UserHomeActivity injectUserHomeActivity(UserHomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserHomePresenter());
    return instance;
  }

  /**
   * The user strategy list uses the general getStrategyPresenter, and the user portfolio list
   * below uses getMyPfPresenter. Neither is tied to UserHomePresenter.
   */
  private UserStListFragment injectUserStListFragment(UserStListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  private UserPfListFragment injectUserPfListFragment(UserPfListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMyPfPresenter());
    return instance;
  }

  private MineFollowListFragment injectMineFollowListFragment(MineFollowListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMineListPresenter());
    return instance;
  }

  /**
   * Shares getRewardListPresenter with RewardListFragment.
   */
  private RewardAllListFragment injectRewardAllListFragment(RewardAllListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRewardListPresenter());
    return instance;
  }

  private StLevelTabActivity injectStLevelTabActivity(StLevelTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStLevelTabPresenter());
    return instance;
  }

  /**
   * UpdateSTActivity and UpdatePermActivity both take getUpdateStrategyPresenter.
   */
  private UpdateSTActivity injectUpdateSTActivity(UpdateSTActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUpdateStrategyPresenter());
    return instance;
  }

  private UpdatePermActivity injectUpdatePermActivity(UpdatePermActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUpdateStrategyPresenter());
    return instance;
  }

  private QzCreateActivity injectQzCreateActivity(QzCreateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzCreatePresenter());
    return instance;
  }

  private QzInfoActivity injectQzInfoActivity(QzInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzInfoPresenter());
    return instance;
  }

  private QzModifyActivity injectQzModifyActivity(QzModifyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzModifyPresenter());
    return instance;
  }

  private QzSetStaActivity injectQzSetStaActivity(QzSetStaActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzSetStaPresenter());
    return instance;
  }

  private QzMineActivity injectQzMineActivity(QzMineActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzMinePresenter());
    return instance;
  }

  private QzJoinPayActivity injectQzJoinPayActivity(QzJoinPayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzJoinPayPresenter());
    return instance;
  }

  private QZThreadListFragment injectQZThreadListFragment(QZThreadListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getThreadListPresenter());
    return instance;
  }

  private QzPubThreadActivity injectQzPubThreadActivity(QzPubThreadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPubThreadPresenter());
    return instance;
  }

  private QzModifyThreadActivity injectQzModifyThreadActivity(QzModifyThreadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getModifyThreadPresenter());
    return instance;
  }

  private QzStListFragment injectQzStListFragment(QzStListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQzStListPresenter());
    return instance;
  }

  private QzPfListFragment injectQzPfListFragment(QzPfListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQzPfListPresenter());
    return instance;
  }

  private QzSetPFActivity injectQzSetPFActivity(QzSetPFActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzSetPFPresenter());
    return instance;
  }

  private MyIncomeActivity injectMyIncomeActivity(MyIncomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyIncomePresenter());
    return instance;
  }

  private QzMemberListActivity injectQzMemberListActivity(QzMemberListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzMemberListPresenter());
    return instance;
  }

  private QzPostsDetailActivity injectQzPostsDetailActivity(QzPostsDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPostsDetailsPresenter());
    return instance;
  }

  /**
   * StRankFragment shares getMainRankStyPresenter with MainRankStyFragment.
   */
  private StRankFragment injectStRankFragment(StRankFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMainRankStyPresenter());
    return instance;
  }

  private QzRefundActivity injectQzRefundActivity(QzRefundActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzRefundPresenter());
    return instance;
  }

  /**
   * The set-strategy tab activity, SetStaFragment, SetStaMineTabActivity and SetStaMineFragment
   * all take getSetStaPresenter.
   */
  private SetStaTabActivity injectSetStaTabActivity(SetStaTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSetStaPresenter());
    return instance;
  }

  private SetStaFragment injectSetStaFragment(SetStaFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSetStaPresenter());
    return instance;
  }

  private ManageTagsActivity injectManageTagsActivity(ManageTagsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getManageTagsPresenter());
    return instance;
  }

  private ManageEditTagsFragment injectManageEditTagsFragment(ManageEditTagsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getManageEditTagsPresenter());
    return instance;
  }

  private SetStaMineTabActivity injectSetStaMineTabActivity(SetStaMineTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSetStaPresenter());
    return instance;
  }

  private SetStaMineFragment injectSetStaMineFragment(SetStaMineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSetStaPresenter());
    return instance;
  }

  private SimMineActivity injectSimMineActivity(SimMineActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSimMinePresenter());
    return instance;
  }

  /**
   * The tab activity and its fragment share getStaMinePresenter.
   */
  private StaMineTabActivity injectStaMineTabActivity(StaMineTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStaMinePresenter());
    return instance;
  }

  private StaMineFragment injectStaMineFragment(StaMineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStaMinePresenter());
    return instance;
  }

  private SimCreateActivity injectSimCreateActivity(SimCreateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSimCreatePresenter());
    return instance;
  }

  private SimModifyActivity injectSimModifyActivity(SimModifyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSimModifyPresenter());
    return instance;
  }

  private SimStatsActivity injectSimStatsActivity(SimStatsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSimStatsPresenter());
    return instance;
  }

  private SimNextTradeActivity injectSimNextTradeActivity(SimNextTradeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSimNextTradePresenter());
    return instance;
  }

  private SimTradeInfoActivity injectSimTradeInfoActivity(SimTradeInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSimTradeInfoPresenter());
    return instance;
  }

  private UserDetailActivity injectUserDetailActivity(UserDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserDetailPresenter());
    return instance;
  }

  private StrategyPeriodStatsActivity injectStrategyPeriodStatsActivity(
      StrategyPeriodStatsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStrategyPeriodPresenter());
    return instance;
  }

  private StAiFragment injectStAiFragment(StAiFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStAiPresenter());
    return instance;
  }

  @Override
  public void inject(AddSelectedAdapter addSelectedAdapter) {
  }

  /**
   * Collects the one required dependency before a component is made. Each build() call creates a
   * new DaggerHttpComponent from the Builder's current state.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    /**
     * Private, so a Builder can only be created from inside this class.
     */
    private Builder() {
    }

    /**
     * Fails with IllegalStateException when applicationComponent() was never called. The message
     * uses the interface's canonical name followed by " must be set".
     */
    public HttpComponent build() {
      // This check only catches a setter that was never called. Passing null to the setter throws
      // earlier, in applicationComponent().
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHttpComponent(this);
    }

    /**
     * Returns this so calls can be chained. A second call replaces the earlier value.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Preconditions.checkNotNull throws NullPointerException on null, so the field is never set
      // back to null once assigned.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
