package ai.tick.www.etfzhb.info.component;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter_MembersInjector;
import ai.tick.www.etfzhb.info.ui.adapter.MainRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.MainRecNewsAdapter_MembersInjector;
import ai.tick.www.etfzhb.info.ui.backtest.BackTestConfigActivity;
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
import ai.tick.www.etfzhb.info.ui.main.MainNewsFragment;
import ai.tick.www.etfzhb.info.ui.main.MainRankStyFragment;
import ai.tick.www.etfzhb.info.ui.main.StAiFragment;
import ai.tick.www.etfzhb.info.ui.main.SubStMainFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StHotRankFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StRankFragment;
import ai.tick.www.etfzhb.info.ui.news.MyFavActivity;
import ai.tick.www.etfzhb.info.ui.news.NewsListFragment;
import ai.tick.www.etfzhb.info.ui.pay.SVIPPayFragment;
import ai.tick.www.etfzhb.info.ui.pay.VIPPayFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.PfStatsFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.PfStatsSimpleFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.CodeFilterFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.CodeFilterMainFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.EtfIndexSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.FundInfoSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.FundNoticeSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.FundPositionReportSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.FundPositionSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.PriceCurveTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.QuotesNewsSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.QuotesSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.ValuationSCCurveTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.SimilarKActivity;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexConstituentSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexInfoSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexNewsSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexProductSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexProductSmySCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.PriceCurveISCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.ValuationISCPbCurveTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.ValuationISCPeCurveTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeSCActivity;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeSCFragment;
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
import ai.tick.www.etfzhb.info.ui.strategy.model6.BackTestM6ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model6.BackTestM6ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdatePermActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateSTActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndEditStep2Activity;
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
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.ui.user.UserDetailActivity;

/**
 * Implements HttpComponent by handing each screen, fragment or adapter its presenter. Every public
 * inject overload does nothing but forward to a private helper for the same type, so adding a type
 * to HttpComponent means adding both an overload and a helper here.
 */
public final class DaggerHttpComponent implements HttpComponent {
  /**
   * Java picks an inject overload from the argument's declared type at compile time, not its
   * runtime class. A caller holding a screen through a supertype reference may therefore reach a
   * different overload, or fail to compile.
   */
  @Override
  public void inject(QuotesNewsSCFragment fragment) {
    // The helper's return value is dropped here because the fragment is changed in place. The
    // caller keeps using the same object it passed in.
    injectQuotesNewsSCFragment(fragment);
  }

  @Override
  public void inject(FundInfoSCFragment fragment) {
    injectFundInfoSCFragment(fragment);
  }

  @Override
  public void inject(FundPositionSCFragment fragment) {
    injectFundPositionSCFragment(fragment);
  }

  @Override
  public void inject(FundNoticeSCFragment fragment) {
    injectFundNoticeSCFragment(fragment);
  }

  @Override
  public void inject(QuotesSCFragment fragment) {
    injectQuotesSCFragment(fragment);
  }

  @Override
  public void inject(EtfIndexSCFragment fragment) {
    injectEtfIndexSCFragment(fragment);
  }

  @Override
  public void inject(PriceCurveTabFragment fragment) {
    injectPriceCurveTabFragment(fragment);
  }

  @Override
  public void inject(CodeFilterFragment fragment) {
    injectCodeFilterFragment(fragment);
  }

  @Override
  public void inject(ValuationSCCurveTabFragment fragment) {
    injectValuationSCCurveTabFragment(fragment);
  }

  @Override
  public void inject(CodeFilterMainFragment fragment) {
    injectCodeFilterMainFragment(fragment);
  }

  @Override
  public void inject(IndexSCFragment fragment) {
    injectIndexSCFragment(fragment);
  }

  @Override
  public void inject(IndexProductSCFragment fragment) {
    injectIndexProductSCFragment(fragment);
  }

  @Override
  public void inject(IndexInfoSCFragment fragment) {
    injectIndexInfoSCFragment(fragment);
  }

  @Override
  public void inject(IndexNewsSCFragment fragment) {
    injectIndexNewsSCFragment(fragment);
  }

  @Override
  public void inject(IndexConstituentSCFragment fragment) {
    injectIndexConstituentSCFragment(fragment);
  }

  @Override
  public void inject(IndexProductSmySCFragment fragment) {
    injectIndexProductSmySCFragment(fragment);
  }

  @Override
  public void inject(ValuationISCPbCurveTabFragment fragment) {
    injectValuationISCPbCurveTabFragment(fragment);
  }

  @Override
  public void inject(ValuationISCPeCurveTabFragment fragment) {
    injectValuationISCPeCurveTabFragment(fragment);
  }

  @Override
  public void inject(PriceCurveISCFragment fragment) {
    injectPriceCurveISCFragment(fragment);
  }

  /**
   * Activities and fragments that share a screen area still get separate overloads and helpers.
   * Injecting the activity does nothing to the fragments it hosts, and each one must call inject
   * itself.
   */
  @Override
  public void inject(StockIncludeSCActivity activity) {
    injectStockIncludeSCActivity(activity);
  }

  @Override
  public void inject(StockIncludeSCFragment fragment) {
    injectStockIncludeSCFragment(fragment);
  }

  @Override
  public void inject(FundPositionReportSCFragment fragment) {
    injectFundPositionReportSCFragment(fragment);
  }

  /**
   * Activity overloads follow the same rule as fragment ones: the instance passed in is the one
   * that receives the presenter. Nothing new is created or returned to the caller.
   */
  @Override
  public void inject(RulesIndEditStep2Activity activity) {
    injectRulesIndEditStep2Activity(activity);
  }

  @Override
  public void inject(BackTestM6ConfigActivity activity) {
    injectBackTestM6ConfigActivity(activity);
  }

  @Override
  public void inject(BackTestM6ResultActivity activity) {
    injectBackTestM6ResultActivity(activity);
  }

  @Override
  public void inject(StrategyReportM6ResultActivity activity) {
    injectStrategyReportM6ResultActivity(activity);
  }

  @Override
  public void inject(RotationTabActivity activity) {
    injectRotationTabActivity(activity);
  }

  @Override
  public void inject(RotationListFragment fragment) {
    injectRotationListFragment(fragment);
  }

  @Override
  public void inject(UserIndAddActivity activity) {
    injectUserIndAddActivity(activity);
  }

  @Override
  public void inject(RulesIndStep1Fragment fragment) {
    injectRulesIndStep1Fragment(fragment);
  }

  @Override
  public void inject(UserIndListFragment fragment) {
    injectUserIndListFragment(fragment);
  }

  @Override
  public void inject(PfStatsFragment fragment) {
    injectPfStatsFragment(fragment);
  }

  @Override
  public void inject(PfStatsSimpleFragment fragment) {
    injectPfStatsSimpleFragment(fragment);
  }

  @Override
  public void inject(VoucherUnusedListFragment fragment) {
    injectVoucherUnusedListFragment(fragment);
  }

  @Override
  public void inject(VoucherUsedListFragment fragment) {
    injectVoucherUsedListFragment(fragment);
  }

  @Override
  public void inject(VoucherExpiredListFragment fragment) {
    injectVoucherExpiredListFragment(fragment);
  }

  @Override
  public void inject(VoucherChooseListFragment fragment) {
    injectVoucherChooseListFragment(fragment);
  }

  @Override
  public void inject(RotationScoreActivity activity) {
    injectRotationScoreActivity(activity);
  }

  @Override
  public void inject(RoScoreInfoFragment fragment) {
    injectRoScoreInfoFragment(fragment);
  }

  @Override
  public void inject(StrategyReportM5ResultActivity activity) {
    injectStrategyReportM5ResultActivity(activity);
  }

  @Override
  public void inject(VIPPayFragment fragment) {
    injectVIPPayFragment(fragment);
  }

  @Override
  public void inject(SVIPPayFragment fragment) {
    injectSVIPPayFragment(fragment);
  }

  @Override
  public void inject(SVIPUserFragment fragment) {
    injectSVIPUserFragment(fragment);
  }

  @Override
  public void inject(SVIPStyFragment fragment) {
    injectSVIPStyFragment(fragment);
  }

  @Override
  public void inject(SimilarKActivity activity) {
    injectSimilarKActivity(activity);
  }

  @Override
  public void inject(MainRankStyFragment fragment) {
    injectMainRankStyFragment(fragment);
  }

  @Override
  public void inject(SubStMainFragment fragment) {
    injectSubStMainFragment(fragment);
  }

  @Override
  public void inject(MineRewardActivity activity) {
    injectMineRewardActivity(activity);
  }

  @Override
  public void inject(RewardListFragment fragment) {
    injectRewardListFragment(fragment);
  }

  @Override
  public void inject(RewardShowActivity activity) {
    injectRewardShowActivity(activity);
  }

  @Override
  public void inject(ThsAuthorActivity activity) {
    injectThsAuthorActivity(activity);
  }

  @Override
  public void inject(StHotRankFragment fragment) {
    injectStHotRankFragment(fragment);
  }

  @Override
  public void inject(M4DebugIndActivity activity) {
    injectM4DebugIndActivity(activity);
  }

  @Override
  public void inject(UserHomeActivity activity) {
    injectUserHomeActivity(activity);
  }

  @Override
  public void inject(UserStListFragment fragment) {
    injectUserStListFragment(fragment);
  }

  @Override
  public void inject(UserPfListFragment fragment) {
    injectUserPfListFragment(fragment);
  }

  @Override
  public void inject(MineFollowListFragment fragment) {
    injectMineFollowListFragment(fragment);
  }

  @Override
  public void inject(RewardAllListFragment fragment) {
    injectRewardAllListFragment(fragment);
  }

  @Override
  public void inject(StLevelTabActivity activity) {
    injectStLevelTabActivity(activity);
  }

  @Override
  public void inject(UpdateSTActivity activity) {
    injectUpdateSTActivity(activity);
  }

  @Override
  public void inject(UpdatePermActivity activity) {
    injectUpdatePermActivity(activity);
  }

  @Override
  public void inject(QzCreateActivity activity) {
    injectQzCreateActivity(activity);
  }

  @Override
  public void inject(QzInfoActivity activity) {
    injectQzInfoActivity(activity);
  }

  @Override
  public void inject(QzModifyActivity activity) {
    injectQzModifyActivity(activity);
  }

  @Override
  public void inject(QzSetStaActivity activity) {
    injectQzSetStaActivity(activity);
  }

  @Override
  public void inject(QzMineActivity activity) {
    injectQzMineActivity(activity);
  }

  @Override
  public void inject(QzJoinPayActivity activity) {
    injectQzJoinPayActivity(activity);
  }

  /**
   * The overload is keyed on the exact class QZThreadListFragment. A different fragment class in
   * the same package with a similar name, such as QzStListFragment, has its own overload below.
   */
  @Override
  public void inject(QZThreadListFragment fragment) {
    injectQZThreadListFragment(fragment);
  }

  @Override
  public void inject(QzPubThreadActivity activity) {
    injectQzPubThreadActivity(activity);
  }

  @Override
  public void inject(QzModifyThreadActivity activity) {
    injectQzModifyThreadActivity(activity);
  }

  @Override
  public void inject(QzStListFragment fragment) {
    injectQzStListFragment(fragment);
  }

  @Override
  public void inject(QzPfListFragment fragment) {
    injectQzPfListFragment(fragment);
  }

  @Override
  public void inject(QzSetPFActivity activity) {
    injectQzSetPFActivity(activity);
  }

  @Override
  public void inject(MyIncomeActivity activity) {
    injectMyIncomeActivity(activity);
  }

  @Override
  public void inject(QzMemberListActivity activity) {
    injectQzMemberListActivity(activity);
  }

  @Override
  public void inject(QzPostsDetailActivity activity) {
    injectQzPostsDetailActivity(activity);
  }

  @Override
  public void inject(StRankFragment fragment) {
    injectStRankFragment(fragment);
  }

  @Override
  public void inject(QzRefundActivity activity) {
    injectQzRefundActivity(activity);
  }

  @Override
  public void inject(SetStaTabActivity activity) {
    injectSetStaTabActivity(activity);
  }

  @Override
  public void inject(SetStaFragment fragment) {
    injectSetStaFragment(fragment);
  }

  @Override
  public void inject(ManageTagsActivity activity) {
    injectManageTagsActivity(activity);
  }

  @Override
  public void inject(ManageEditTagsFragment fragment) {
    injectManageEditTagsFragment(fragment);
  }

  @Override
  public void inject(SetStaMineTabActivity activity) {
    injectSetStaMineTabActivity(activity);
  }

  @Override
  public void inject(SetStaMineFragment fragment) {
    injectSetStaMineFragment(fragment);
  }

  @Override
  public void inject(SimMineActivity activity) {
    injectSimMineActivity(activity);
  }

  @Override
  public void inject(StaMineTabActivity activity) {
    injectStaMineTabActivity(activity);
  }

  @Override
  public void inject(StaMineFragment fragment) {
    injectStaMineFragment(fragment);
  }

  @Override
  public void inject(SimCreateActivity activity) {
    injectSimCreateActivity(activity);
  }

  @Override
  public void inject(SimModifyActivity activity) {
    injectSimModifyActivity(activity);
  }

  @Override
  public void inject(SimStatsActivity activity) {
    injectSimStatsActivity(activity);
  }

  @Override
  public void inject(SimNextTradeActivity activity) {
    injectSimNextTradeActivity(activity);
  }

  @Override
  public void inject(SimTradeInfoActivity activity) {
    injectSimTradeInfoActivity(activity);
  }

  @Override
  public void inject(UserDetailActivity activity) {
    injectUserDetailActivity(activity);
  }

  @Override
  public void inject(StrategyPeriodStatsActivity activity) {
    injectStrategyPeriodStatsActivity(activity);
  }

  /**
   * This is the last public overload. The private helpers below set the presenter field on each
   * concrete type.
   */
  @Override
  public void inject(StAiFragment fragment) {
    injectStAiFragment(fragment);
  }

  /**
   * Sets the presenter on a NewsListFragment and returns that same instance, so a caller can
   * inject and use the object in one expression. A passed-in null is handed straight to the
   * base-fragment injector without any check here.
   */
  private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
    // The presenter is assigned through BaseFragment_MembersInjector rather than a
    // NewsListFragment-specific injector. That means the field is written through the shared
    // base-fragment path, and any fragment using this path is set up the same way.
    BaseFragment_MembersInjector.injectMPresenter(instance, getNewsPresenter());
    return instance;
  }

  /**
   * Activities go through BaseActivity_MembersInjector, the activity counterpart of the
   * base-fragment path. The presenter comes from getBackTestConfigPresenter, so this screen is
   * tied to that presenter type.
   */
  private BackTestConfigActivity injectBackTestConfigActivity(BackTestConfigActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestConfigPresenter());
    return instance;
  }

  /**
   * MyFavActivity gets its presenter from getMyFavPresenter. Swapping the presenter for this
   * screen means changing only the getter called here.
   */
  private MyFavActivity injectMyFavActivity(MyFavActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyFavPresenter());
    return instance;
  }

  /**
   * MainActivity is wired like the other activities, with its presenter coming from
   * getMainPresenter. Until this helper runs, this component has not set the activity's presenter
   * field.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  /**
   * Adapters are not activities or fragments, so they use their own
   * ETFRecNewsAdapter_MembersInjector instead of a base-class injector. Moving this adapter under
   * a shared base class would need this call changed as well.
   */
  private ETFRecNewsAdapter injectETFRecNewsAdapter(ETFRecNewsAdapter instance) {
    // Both news adapters take their presenter from getFollowPresenter. Changing that getter
    // changes what both ETFRecNewsAdapter and MainRecNewsAdapter receive.
    ETFRecNewsAdapter_MembersInjector.injectMPresenter(instance, getFollowPresenter());
    return instance;
  }

  /**
   * Mirrors the ETFRecNewsAdapter helper, using MainRecNewsAdapter's own injector but the same
   * presenter getter. Keep the two in step when the follow presenter changes.
   */
  private MainRecNewsAdapter injectMainRecNewsAdapter(MainRecNewsAdapter instance) {
    MainRecNewsAdapter_MembersInjector.injectMPresenter(instance, getFollowPresenter());
    return instance;
  }

  /**
   * MainNewsFragment uses getMainNewsPresenter, not getNewsPresenter as NewsListFragment does. The
   * two news fragments are therefore wired to different presenter getters even though both go
   * through the base-fragment injector.
   */
  private MainNewsFragment injectMainNewsFragment(MainNewsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMainNewsPresenter());
    return instance;
  }

}
