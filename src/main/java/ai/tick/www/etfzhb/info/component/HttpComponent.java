/*
 * Declares the Dagger component that fills the @Inject fields and methods of the application
 * object, a few list adapters and many activities and fragments. Dagger generates an
 * implementation whose builder takes an ApplicationComponent. No modules are listed, so every
 * binding used here comes either from that component's provision methods or from classes with
 * @Inject constructors. Each inject overload is a members-injection method: the caller passes
 * itself in, and the generated code assigns its injectable members. Nothing is injected until some
 * caller makes that call, and the section comments only group the overloads.
 */
package ai.tick.www.etfzhb.info.component;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.info.ui.adapter.AddSelectedAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.FilterListAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.MainRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.MyFollowlAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.SearchAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.StocksSearchAdapter;
import ai.tick.www.etfzhb.info.ui.backtest.BackTestConfigActivity;
import ai.tick.www.etfzhb.info.ui.bonus.MyIncomeActivity;
import ai.tick.www.etfzhb.info.ui.bonus.ProfitStrategyActivity;
import ai.tick.www.etfzhb.info.ui.bonus.WithdrawRequestActivity;
import ai.tick.www.etfzhb.info.ui.chat.MsgListActivity;
import ai.tick.www.etfzhb.info.ui.discuz.ModifyThreadActivity;
import ai.tick.www.etfzhb.info.ui.discuz.PostsDetailActivity;
import ai.tick.www.etfzhb.info.ui.discuz.PubThreadActivity;
import ai.tick.www.etfzhb.info.ui.discuz.QzModifyThreadActivity;
import ai.tick.www.etfzhb.info.ui.discuz.QzPostsDetailActivity;
import ai.tick.www.etfzhb.info.ui.discuz.QzPubThreadActivity;
import ai.tick.www.etfzhb.info.ui.discuz.ReplyReplyDetailActivity;
import ai.tick.www.etfzhb.info.ui.discuz.ReplyReplyListFragment;
import ai.tick.www.etfzhb.info.ui.fund.FundProductFragment;
import ai.tick.www.etfzhb.info.ui.home.UserHomeActivity;
import ai.tick.www.etfzhb.info.ui.home.UserStListFragment;
import ai.tick.www.etfzhb.info.ui.main.MainRecStyFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StHotFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StHotRankFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StMineFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StNewFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StRankFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StRecFragment;
import ai.tick.www.etfzhb.info.ui.news.CourseReadActivity;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticeActivity;
import ai.tick.www.etfzhb.info.ui.pay.VIPPayFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.HistoryFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.PfMyFollowActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.UpdatePfActivity;
import ai.tick.www.etfzhb.info.ui.quotes.chart.CompareProdSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.EtfIndexSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.FundInfoSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.FundNoticeSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.FundPositionReportSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.FundPositionSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.QuotesSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.filter.FilterListActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.CompareProdFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.CorrListFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundInfoTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundNoticeTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundPositionNowtFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundPositionReportFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfUserActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLineSubConfActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuotesMKFragment;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzQuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexKLNFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexKLTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexMKFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexConstituentSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexInfoSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexNewsSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.PremiumListActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuoteIndexFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuoteSelectedFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesListFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesStatsIndexFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesStatsListFragment;
import ai.tick.www.etfzhb.info.ui.quotes.manage.AddSelectedActivity;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageEditGroupFragment;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageGroupsActivity;
import ai.tick.www.etfzhb.info.ui.quotes.stock.IncludeQuotesFragment;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeActivity;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeSCFragment;
import ai.tick.www.etfzhb.info.ui.qz.QzCreateActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzInfoActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzJoinPayActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzMemberListActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzMineActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzModifyActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzRefundActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzSetPFActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzSetStaActivity;
import ai.tick.www.etfzhb.info.ui.reward.RewardAllListFragment;
import ai.tick.www.etfzhb.info.ui.reward.RewardShowActivity;
import ai.tick.www.etfzhb.info.ui.rotation.RoScoreInfoFragment;
import ai.tick.www.etfzhb.info.ui.rotation.RotationListFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchFollowsFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchNewsListFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchPFFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchStaFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchStocksFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchSummaryFragment;
import ai.tick.www.etfzhb.info.ui.sector.QuotesSectorIndexFragment;
import ai.tick.www.etfzhb.info.ui.sector.QuotesSectorListFragment;
import ai.tick.www.etfzhb.info.ui.sector.SectorListFragment;
import ai.tick.www.etfzhb.info.ui.sim.SimModifyActivity;
import ai.tick.www.etfzhb.info.ui.sim.SimNextTradeActivity;
import ai.tick.www.etfzhb.info.ui.sim.SimStatsActivity;
import ai.tick.www.etfzhb.info.ui.sim.SimTradeInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.BtTradeInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.NextTradeActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyDemoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyFollowActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyListFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyRecActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.TradeScheduleActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.StrategyM1ViewActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.StrategyM3ViewActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.BackTestM4ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.BackTestM4ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.M4DebugIndActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.StrategyM4ViewActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.BackTestM5ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.BackTestM5ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaMineFragment;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaMineTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model6.BackTestM6ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model6.BackTestM6ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModifyStrategyActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdatePermActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateSTActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateStrategyActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzBatchReportActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzGroupChooseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzParaCfgActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzParaChooseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzStockCfgActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzStockChooseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzValueCfgActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzValueChooseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.StrategyBatchListActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep1Fragment;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep2Activity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.StrategyPeriodStatsActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserIndListFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StockCalcResultFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StockCalcStaInfoFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyInfoHoldFragment;
import ai.tick.www.etfzhb.info.ui.strategy.tag.ManageEditTagsFragment;
import ai.tick.www.etfzhb.info.ui.svip.SVIPStyFragment;
import ai.tick.www.etfzhb.info.ui.svip.SVIPUserFragment;
import ai.tick.www.etfzhb.info.ui.trade.AddStockFragment;
import ai.tick.www.etfzhb.info.ui.trade.AddStockTabActivity;
import ai.tick.www.etfzhb.info.ui.trade.CreatePfActivity;
import ai.tick.www.etfzhb.info.ui.trade.SetStockActivity;
import ai.tick.www.etfzhb.info.ui.user.MySectionFragment;
import ai.tick.www.etfzhb.info.ui.user.NoticeManagerActivity;
import ai.tick.www.etfzhb.info.ui.valuation.VaCompareProdFragment;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationDetailActivity;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationListFragment;
import ai.tick.www.etfzhb.info.ui.vip.CourseFragment;
import ai.tick.www.etfzhb.info.ui.voucher.VoucherChooseListFragment;
import ai.tick.www.etfzhb.info.ui.voucher.VoucherExpiredListFragment;
import ai.tick.www.etfzhb.info.ui.voucher.VoucherUnusedListFragment;
import ai.tick.www.etfzhb.info.ui.voucher.VoucherUsedListFragment;
import ai.tick.www.etfzhb.info.ui.web.WebViewQuotesActivity;
import ai.tick.www.etfzhb.ui.user.ResetUserNameActivity;
import ai.tick.www.etfzhb.ui.user.SetNickNameActivity;
import ai.tick.www.etfzhb.ui.user.UserDetailActivity;

import dagger.Component;

/**
 * Dagger generates a class named DaggerHttpComponent whose builder has an
 * applicationComponent(...) setter. Because ApplicationComponent is a listed dependency, build()
 * throws IllegalStateException when that setter was never called. Every inject overload is
 * therefore usable only after a builder has been given that object.
 */
@Component(dependencies = {ApplicationComponent.class})
public interface HttpComponent {

    // The application object is injected like any screen. Its @Inject fields keep their default
    // null until this call runs, so any code in App that reads them must run after inject(this).
    // Dagger injects superclass members before the class's own, and fields before @Inject methods,
    // so an @Inject method can rely on fields of the same class already being set.
    void inject(App app);

    // Members injection is not limited to Android components, and a plain adapter gets its fields
    // the same way. Nothing here injects it automatically, though: the adapter needs a reference
    // to a built HttpComponent to call inject on. A listed type with no @Inject members still
    // compiles, and its overload then does nothing.
    void inject(AddSelectedAdapter adapter);
    // Only what ApplicationComponent exposes through its provision methods becomes a binding here.
    // A type that component can build internally but does not return from one of its methods
    // cannot be injected into these adapters or screens.
    void inject(ETFRecNewsAdapter adapter);
    void inject(FilterListAdapter adapter);
    void inject(MainRecNewsAdapter adapter);
    void inject(MyFollowlAdapter adapter);
    void inject(SearchAdapter adapter);
    // Java picks the overload from the argument's declared type, not its runtime class. A variable
    // typed as a supertype selects the supertype's overload, even when the object is a listed
    // subclass. In that case only the supertype's members are injected, and the subclass's own
    // @Inject fields stay null.
    void inject(StocksSearchAdapter adapter);

    //begin Activity
    void inject(ai.tick.www.etfzhb.info.ui.alarm.AlarmActivity alarmActivity);
    // The component carries no scope annotation, so Dagger rejects any scoped @Inject-constructor
    // binding used through it. It builds a fresh instance of each unscoped @Inject-constructor
    // class for every field on every call. Two activities injected one after the other therefore
    // do not share such objects; sharing happens only through what ApplicationComponent hands out.
    void inject(ai.tick.www.etfzhb.info.ui.backtest.BackTest1ResultActivity backTest1ResultActivity);
    // The Android framework creates activities and fragments itself through their no-argument
    // constructors, so Dagger cannot construct them. These overloads let an already-created
    // instance have its members filled in afterward.
    void inject(BackTestConfigActivity backTestConfigActivity);
    void inject(ai.tick.www.etfzhb.info.ui.backtest.BackTestDemo1Activity backTestDemo1Activity);
    void inject(ai.tick.www.etfzhb.info.ui.backtest.BtTradeInfo1Activity btTradeInfo1Activity);
    void inject(ai.tick.www.etfzhb.info.ui.bonus.IncomeDetailsActivity incomeDetailsActivity);
    void inject(MyIncomeActivity myIncomeActivity);
    void inject(ProfitStrategyActivity profitStrategyActivity);
    void inject(WithdrawRequestActivity withdrawRequestActivity);
    void inject(ai.tick.www.etfzhb.info.ui.chat.DialogsActivity dialogsActivity);
    void inject(MsgListActivity msgListActivity);
    void inject(ModifyThreadActivity modifyThreadActivity);
    // Dagger checks every @Inject member of each listed class at compile time. Suppose a field is
    // added whose type ApplicationComponent does not expose and which has no @Inject constructor.
    // The build then fails with a missing-binding error, rather than failing at run time.
    void inject(PostsDetailActivity postsDetailActivity);
    void inject(PubThreadActivity pubThreadActivity);
    void inject(QzModifyThreadActivity qzModifyThreadActivity);
    void inject(QzPostsDetailActivity qzPostsDetailActivity);
    void inject(QzPubThreadActivity qzPubThreadActivity);
    void inject(ReplyReplyDetailActivity replyReplyDetailActivity);
    void inject(UserHomeActivity userHomeActivity);
    void inject(ai.tick.www.etfzhb.info.ui.mainpf.RankListActivity rankListActivity);
    void inject(ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity masterFilterActivity);
    void inject(ai.tick.www.etfzhb.info.ui.news.ChannelActivity channelActivity);
    void inject(ai.tick.www.etfzhb.info.ui.news.ChannelReadActivity channelReadActivity);
    void inject(ai.tick.www.etfzhb.info.ui.news.CourseActivity courseActivity);
    // A field annotated with a qualifier such as @Named is satisfied only by a provision method on
    // ApplicationComponent that carries the same qualifier and value. An unqualified provision of
    // the same type does not match it.
    void inject(CourseReadActivity courseReadActivity);
    void inject(ai.tick.www.etfzhb.info.ui.news.MyFavActivity myFavActivity);
    void inject(ai.tick.www.etfzhb.info.ui.news.MyFollowActivity myFollowActivity);
    void inject(ai.tick.www.etfzhb.info.ui.news.NewsReadActivity newsReadActivity);
    void inject(ai.tick.www.etfzhb.info.ui.news.VipCourseActivity vipCourseActivity);
    void inject(ai.tick.www.etfzhb.info.ui.notice.NoticeWeixinListActivity noticeWeixinListActivity);
    void inject(ai.tick.www.etfzhb.info.ui.notice.PortfoiloNoticeActivity portfoiloNoticeActivity);
    void inject(StrategyNoticeActivity strategyNoticeActivity);
    void inject(ai.tick.www.etfzhb.info.ui.pay.VIPPayActivity vipPayActivity);
    void inject(ai.tick.www.etfzhb.info.ui.portfolio.MyPfListActivity myPfListActivity);
    void inject(ai.tick.www.etfzhb.info.ui.portfolio.PFRecActivity pfRecActivity);
    void inject(PfMyFollowActivity pfMyFollowActivity);
    void inject(ai.tick.www.etfzhb.info.ui.portfolio.PfStatsActivity pfStatsActivity);
    void inject(ai.tick.www.etfzhb.info.ui.portfolio.TradeInfoActivity tradeInfoActivity);
    // Binding keys must match exactly. A field typed as an interface needs a provision for that
    // interface, and one returning an implementation class does not satisfy it. Likewise,
    // List<String> and List<Object> are separate keys.
    void inject(UpdatePfActivity updatePfActivity);
    void inject(FilterListActivity filterListActivity);
    void inject(WebViewQuotesActivity webViewQuotesActivity);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfActivity kLineConfActivity);
    void inject(KLineConfUserActivity kLineConfUserActivity);
    void inject(KLineSubConfActivity kLineSubConfActivity);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.fund.SimilarKActivity similarKActivity);
    void inject(HzQuoteTabActivity hzQuoteTabActivity);
    void inject(PremiumListActivity premiumListActivity);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.list.UnitDayListActivity unitDayListActivity);
    void inject(AddSelectedActivity addSelectedActivity);
    void inject(ManageGroupsActivity manageGroupsActivity);
    void inject(StockIncludeActivity stockIncludeActivity);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeSCActivity stockIncludeSCActivity);
    // Dagger ignores parameter names and matches by parameter type only. Renaming a parameter
    // changes nothing; changing its type changes which class the overload injects.
    void inject(QzCreateActivity qzCreateActivity);
    void inject(QzInfoActivity qzInfoActivity);
    void inject(QzJoinPayActivity qzJoinPayActivity);
    void inject(QzMemberListActivity qzMemberListActivity);
    void inject(QzMineActivity qzMineActivity);
    void inject(QzModifyActivity qzModifyActivity);
    void inject(QzRefundActivity qzRefundActivity);
    void inject(QzSetPFActivity qzSetPFActivity);
    void inject(QzSetStaActivity qzSetStaActivity);
    // Declaration order carries no meaning, because injecting one listed type does not depend on
    // any other. A new overload gives the same result wherever it is inserted, inside or outside
    // the section markers.
    void inject(ai.tick.www.etfzhb.info.ui.reward.MineRewardActivity mineRewardActivity);
    void inject(RewardShowActivity rewardShowActivity);
    void inject(ai.tick.www.etfzhb.info.ui.reward.ThsAuthorActivity thsAuthorActivity);
    void inject(ai.tick.www.etfzhb.info.ui.rotation.RotationScoreActivity rotationScoreActivity);
    void inject(ai.tick.www.etfzhb.info.ui.rotation.RotationTabActivity rotationTabActivity);
    void inject(ai.tick.www.etfzhb.info.ui.rtrade.RTradeActivity rTradeActivity);
    void inject(ai.tick.www.etfzhb.info.ui.search.SearchMainActivity searchMainActivity);
    void inject(ai.tick.www.etfzhb.info.ui.sim.SimCreateActivity simCreateActivity);
    void inject(ai.tick.www.etfzhb.info.ui.sim.SimMineActivity simMineActivity);
    void inject(SimModifyActivity simModifyActivity);
    void inject(SimNextTradeActivity simNextTradeActivity);
    void inject(SimStatsActivity simStatsActivity);
    void inject(SimTradeInfoActivity simTradeInfoActivity);
    void inject(ai.tick.www.etfzhb.info.ui.sim.StaMineTabActivity staMineTabActivity);
    // A new screen needs an overload naming its exact class. Without one, inject(this) inside it
    // either fails to compile or, if a listed supertype exists, binds to that supertype's overload
    // and leaves the new class's own fields null. Removing an overload has the same two possible
    // outcomes at each calling site.
    void inject(BtTradeInfoActivity btTradeInfoActivity);
    void inject(NextTradeActivity nextTradeActivity);
    void inject(StrategyDemoActivity strategyDemoActivity);
    void inject(StrategyFollowActivity strategyFollowActivity);
    void inject(StrategyInfoActivity strategyInfoActivity);
    void inject(ai.tick.www.etfzhb.info.ui.strategy.list.StrategyMineActivity strategyMineActivity);
    void inject(StrategyRecActivity strategyRecActivity);
    void inject(TradeScheduleActivity tradeScheduleActivity);
    void inject(BackTestM1ConfigActivity backTestM1ConfigActivity);
    void inject(BackTestM1ResultActivity backTestM1ResultActivity);
    // Each class can appear only once: a second overload with the same parameter type is a Java
    // duplicate-method error, whatever its parameter is named, as with model1ViewActivity here.
    void inject(StrategyM1ViewActivity model1ViewActivity);
    void inject(BackTestM3ConfigActivity backTestM3ConfigActivity);
    void inject(BackTestM3ResultActivity backTestM3ResultActivity);
    void inject(StrategyM3ViewActivity strategyM3ViewActivity);
    void inject(BackTestM4ConfigActivity backTestActivity);
    void inject(BackTestM4ResultActivity backTestM4ResultActivity);
    void inject(M4DebugIndActivity m4DebugIndActivity);
    void inject(StrategyM4ViewActivity model4ViewActivity);
    void inject(BackTestM5ConfigActivity backTest5Activity);
    void inject(BackTestM5ResultActivity backTestM5ResultActivity);
    void inject(SetStaActivity setStaActivity);
    void inject(SetStaMineTabActivity setStaMineTabActivity);
    void inject(SetStaTabActivity setStaTabActivity);
    void inject(BackTestM6ConfigActivity backTest6Activity);
    void inject(BackTestM6ResultActivity backTest6ResultActivity);
    void inject(ModelOptActivity modelOptActivity);
    void inject(ModifyStrategyActivity modifyStrategyActivity);
    void inject(UpdatePermActivity updatePermActivity);
    void inject(UpdateSTActivity updateSTActivity);
    void inject(UpdateStrategyActivity updateStrategyActivity);
    // A field may also be declared as Provider<T> or Lazy<T> for any bound T. Lazy resolves on its
    // first get() and then returns that same object. Provider asks the binding again on each
    // get(), which for an unscoped @Inject-constructor class means a new object every time.
    void inject(OpzBatchReportActivity optBatchReportActivity);
    void inject(OpzGroupChooseActivity optGroupChooseActivity);
    void inject(OpzParaCfgActivity optParaCfgActivity);
    void inject(OpzParaChooseActivity optParaChooseActivity);
    void inject(OpzStockCfgActivity optStockCfgActivity);
    void inject(OpzStockChooseActivity optStockChooseActivity);
    void inject(OpzValueCfgActivity optValueCfgActivity);
    void inject(OpzValueChooseActivity optValueChooseActivity);
    void inject(StrategyBatchListActivity strategyBatchListActivity);
    // Values coming from ApplicationComponent's provision methods are null-checked by the
    // generated code. A null from one of them throws NullPointerException during inject, unless
    // the receiving field or parameter is marked @Nullable.
    void inject(ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesAddActivity rulesAddActivity);
    void inject(ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndEditStep2Activity rulesIndEditStep2Activity);
    void inject(ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep1Activity rulesIndStep1Activity);
    void inject(RulesIndStep2Activity rulesIndStep2Activity);
    void inject(StrategyPeriodStatsActivity strategyPeriodStatsActivity);
    void inject(ai.tick.www.etfzhb.info.ui.strategy.plugins.UserIndAddActivity userIndAddActivity);
    void inject(ai.tick.www.etfzhb.info.ui.strategy.plugins.UserOptActivity userOptActivity);
    void inject(ai.tick.www.etfzhb.info.ui.strategy.report.StLevelTabActivity stLevelTabActivity);
    void inject(ai.tick.www.etfzhb.info.ui.strategy.report.StrategyReportM5ResultActivity strategyReportM5ResultActivity);
    void inject(ai.tick.www.etfzhb.info.ui.strategy.report.StrategyReportM6ResultActivity strategyReportM6ResultActivity);
    void inject(ai.tick.www.etfzhb.info.ui.strategy.report.StrategyReportResultActivity strategyReportResultActivity);
    void inject(ai.tick.www.etfzhb.info.ui.strategy.tag.ManageTagsActivity manageTagsActivity);
    void inject(ai.tick.www.etfzhb.info.ui.trade.AddStockActivity addStockActivity);
    void inject(AddStockTabActivity addStockTabActivity);
    void inject(CreatePfActivity createPfActivity);
    void inject(ai.tick.www.etfzhb.info.ui.trade.PFStockActivity pfStockActivity);
    void inject(SetStockActivity setStockActivity);
    void inject(ai.tick.www.etfzhb.info.ui.trade.TradeActivity tradeActivity);
    void inject(NoticeManagerActivity noticeManagerActivity);
    void inject(ai.tick.www.etfzhb.info.ui.user.SettingsActivity settingsActivity);
    void inject(ValuationDetailActivity valuationDetailActivity);
    void inject(ai.tick.www.etfzhb.ui.login.RegisterActivity registerActivity);
    // Field initializers and constructors run before inject is called. An initializer or
    // constructor in one of these classes that reads an @Inject field therefore sees null, not the
    // injected value.
    void inject(ai.tick.www.etfzhb.ui.main.MainActivity mainActivity);
    void inject(ai.tick.www.etfzhb.ui.user.ProposalActivity proposalActivity);
    void inject(ResetUserNameActivity resetUserNameActivity);
    void inject(SetNickNameActivity setNickNameActivity);
    // The fully qualified names on some lines and the imported simple names on others refer to
    // classes in the same way, with no difference in generated code. Either way, each type from
    // another package must be public to be named here.
    void inject(UserDetailActivity userDetailActivity);
    //end Activity

    //begin fragment
    //begin fragment.bonus
    void inject(ai.tick.www.etfzhb.info.ui.bonus.IncomeListFragment incomeListFragment);
    // When the system recreates a fragment, for example after a configuration change, it builds a
    // new object whose @Inject fields start out null. The new instance must call inject again
    // before using them.
    void inject(ai.tick.www.etfzhb.info.ui.bonus.WithdrawAlipayFragment withdrawAlipayFragment);
    void inject(ai.tick.www.etfzhb.info.ui.bonus.WithdrawWechatpayFragment withdrawWechatpayFragment);
    //end fragment.bonus

    //begin fragment.discuz
    void inject(ai.tick.www.etfzhb.info.ui.discuz.PostsListFragment postsListFragment);
    // If a shared base class declares @Inject fields, each listed subclass receives them through
    // its own overload. The base class needs no overload unless it is injected directly.
    void inject(ai.tick.www.etfzhb.info.ui.discuz.QZThreadListFragment qZThreadListFragment);
    void inject(ReplyReplyListFragment replyReplyListFragment);
    void inject(ai.tick.www.etfzhb.info.ui.discuz.ThreadListFragment threadListFragment);
    //end fragment.discuz

    //begin fragment.fund
    void inject(FundProductFragment fundProductFragment);
    //end fragment.fund

    //begin fragment.home
    void inject(ai.tick.www.etfzhb.info.ui.home.MineFollowListFragment mineFollowListFragment);
    void inject(ai.tick.www.etfzhb.info.ui.home.UserPfListFragment userPfListFragment);
    void inject(UserStListFragment userStListFragment);
    //end fragment.home

    //begin fragment.main
    void inject(ai.tick.www.etfzhb.info.ui.main.MainNewsFragment mainNewsFragment);
    // A superclass @Inject method that a subclass overrides without @Inject is not called during
    // injection. An override must repeat the annotation to keep being injected.
    void inject(ai.tick.www.etfzhb.info.ui.main.MainPFFragment mainPFFragment);
    void inject(ai.tick.www.etfzhb.info.ui.main.MainRankStyFragment mainRankStyFragment);
    void inject(ai.tick.www.etfzhb.info.ui.main.MainRecPfFragment mainRecPfFragment);
    void inject(MainRecStyFragment mainRecStyFragment);
    void inject(ai.tick.www.etfzhb.info.ui.main.MainSectorFragment mainSectorFragment);
    void inject(ai.tick.www.etfzhb.info.ui.main.QuotationFragment quotationFragment);
    void inject(ai.tick.www.etfzhb.info.ui.main.StAiFragment stAiFragment);
    void inject(ai.tick.www.etfzhb.info.ui.main.SubStMainFragment subStFragment);
    //end fragment.main

    //begin fragment.mainpf
    void inject(ai.tick.www.etfzhb.info.ui.mainpf.FollowPfFragment followPfFragment);
    void inject(ai.tick.www.etfzhb.info.ui.mainpf.MyPfFragment myPfFragment);
    void inject(ai.tick.www.etfzhb.info.ui.mainpf.RankListFragment rankListFragment);
    void inject(ai.tick.www.etfzhb.info.ui.mainpf.RankingListFragment rankingListFragment);
    void inject(ai.tick.www.etfzhb.info.ui.mainpf.RecHotPfFragment recHotPfFragment);
    //end fragment.mainpf

    //begin fragment.mainst
    void inject(ai.tick.www.etfzhb.info.ui.mainst.StFollowFragment stFollowFragment);
    // Dagger refuses private and static @Inject fields at compile time, and injected fields cannot
    // be final because the injector assigns them after construction. New fields on these fragments
    // must be non-private, non-static and non-final.
    void inject(StHotFragment stHotFragment);
    void inject(StHotRankFragment stHotRankFragment);
    void inject(StMineFragment stMineFragment);
    void inject(StNewFragment stNewFragment);
    void inject(StRankFragment stRankFragment);
    void inject(StRecFragment stRecFragment);
    //end fragment.mainst

    //begin fragment.master
    void inject(ai.tick.www.etfzhb.info.ui.master.FilterListFragment filterListFragment);
    //end fragment.master

    //begin fragment.news
    void inject(ai.tick.www.etfzhb.info.ui.news.ChannelNewsFragment channelNewsFragment);
    void inject(ai.tick.www.etfzhb.info.ui.news.CourseListFragment courseListFragment);
    void inject(ai.tick.www.etfzhb.info.ui.news.NewsListFragment newsListFragment);
    void inject(ai.tick.www.etfzhb.info.ui.news.NewsListFixFragment newsListFixFragment);
    //end fragment.news

    //begin fragment.pay
    void inject(VIPPayFragment vipPayFragment);
    void inject(ai.tick.www.etfzhb.info.ui.pay.SVIPPayFragment sVipPayFragment);
    //end fragment.pay

    //begin fragment.portfolio
    void inject(HistoryFragment historyFragment);
    // Fields are injected before methods, but no order is promised among the fields themselves.
    // Logic that needs several injected values together belongs in an @Inject method or after
    // inject returns.
    void inject(ai.tick.www.etfzhb.info.ui.portfolio.HistoryLockFragment historyLockFragment);
    void inject(ai.tick.www.etfzhb.info.ui.portfolio.PfStatsFragment pfStatsFragment);
    void inject(ai.tick.www.etfzhb.info.ui.portfolio.PfStatsSimpleFragment pfStatsSimpleFragment);
    //end fragment.portfolio

    //begin fragment.quotes.chart
    void inject(ai.tick.www.etfzhb.info.ui.quotes.chart.CodeFilterFragment codeFilterFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.chart.CodeFilterMainFragment codeFilterMainFragment);
    void inject(CompareProdSCFragment compareProdSCFragment);
    void inject(EtfIndexSCFragment etfIndexSCFragment);
    void inject(FundInfoSCFragment fundInfoSCFragment);
    void inject(FundNoticeSCFragment fundNoticeSCFragment);
    void inject(FundPositionReportSCFragment fundPositionReportSCFragment);
    void inject(FundPositionSCFragment fundPositionSCFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.chart.PriceCurveTabFragment priceCurveSCFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.chart.QuotesNewsSCFragment quotesNewsSCFragment);
    void inject(QuotesSCFragment quotesSCFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.chart.ValuationSCCurveTabFragment valuationSCCurveSCFragment);
    //end fragment.quotes.chart

    //begin fragment.quotes.filter
    void inject(ai.tick.www.etfzhb.info.ui.quotes.filter.MasterQuotesFragment masterQuotesFragment);
    //end fragment.quotes.filter

    //begin fragment.quotes.fund
    void inject(CompareProdFragment compareProdFragment);
    void inject(CorrListFragment corrListFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.fund.EtfIndexFragment etfIndexFragment);
    void inject(FundInfoTabFragment fundInfoFragment);
    void inject(FundNoticeTabFragment fundNoticeFragment);
    void inject(FundPositionNowtFragment fundPositionFragment);
    void inject(FundPositionReportFragment fundPositionReportFragment);
    void inject(KLFragment klFragment);
    // Members injection fills only the object passed in and never walks into objects it
    // references. A host such as KLTabFragment does not inject fragments it creates, so KLFragment
    // needs its own call through its own overload.
    void inject(KLTabFragment klTabFragment);
    void inject(QuotesMKFragment quotesMKFragment);
    //end fragment.quotes.fund

    //begin fragment.quotes.hz
    void inject(ai.tick.www.etfzhb.info.ui.quotes.hz.HzKLFragment hzKLFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.hz.HzKLNFragment hzKLNFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.hz.HzQuotesMKFragment hzQuotesMKFragment);
    //end fragment.quotes.hz

    //begin fragment.quotes.index
    void inject(ai.tick.www.etfzhb.info.ui.quotes.index.IndexConstituentTabFragment indexConstituentFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.index.IndexInfoTabFragment indexInfoFragment);
    void inject(IndexKLNFragment indexKLNFragment);
    void inject(IndexKLTabFragment indexKLTabFragment);
    void inject(IndexMKFragment indexMKFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.index.IndexNewsTabFragment indexNewsFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.index.IndexProductSmyTabFragment indexProductSumFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.index.IndexProductTabFragment indexProductFragment);
    //end fragment.quotes.index

    //begin fragment.quotes.indexchart
    void inject(IndexConstituentSCFragment indexConstituentSCFragment);
    void inject(IndexInfoSCFragment indexInfoSCFragment);
    void inject(IndexNewsSCFragment indexNewsSCFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexProductSCFragment indexProductSCFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexProductSmySCFragment indexProductSmySCFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexSCFragment indexSCFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.indexchart.PriceCurveISCFragment priceCurveISCFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.indexchart.ValuationISCPbCurveTabFragment valuationIPbSCFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.indexchart.ValuationISCPeCurveTabFragment valuationIPeSCFragment);
    //end fragment.quotes.indexchart

    //begin fragment.quotes.list
    void inject(ai.tick.www.etfzhb.info.ui.quotes.list.MFundQuoteFragment mFundQuoteFragment);
    // Calling inject a second time on the same object reassigns every injected member, so unscoped
    // values are replaced by new instances. Any reference saved from the first call still points
    // to the old value.
    void inject(QuoteIndexFragment quoteIndexFragment);
    void inject(QuoteSelectedFragment quoteSelectedFragment);
    void inject(QuotesFragment quotesFragment);
    void inject(QuotesListFragment quotesListFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.list.QuotesNewsTabFragment quotesNewsTabFragment);
    void inject(QuotesStatsIndexFragment quotesStatsIndexFragment);
    void inject(QuotesStatsListFragment quotesStatsListFragment);
    //end fragment.quotes.list

    //begin fragment.quotes.manage
    void inject(ManageEditGroupFragment manageEditGroupFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.manage.ManageSekectedActivity manageSekectedActivity);
    //end fragment.quotes.manage

    //begin fragment.quotes.stock
    void inject(IncludeQuotesFragment includeQuotesFragment);
    void inject(ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeFragment stockIncludeFragment);
    void inject(StockIncludeSCFragment stockIncludeSCFragment);
    //end fragment.quotes.stock

    //begin fragment.qz
    void inject(ai.tick.www.etfzhb.info.ui.qz.QzPfListFragment qzPfListFragment);
    void inject(ai.tick.www.etfzhb.info.ui.qz.QzStListFragment qzStListFragment);
    //end fragment.qz


    //begin fragment.reward
    void inject(RewardAllListFragment rewardAllListFragment);
    void inject(ai.tick.www.etfzhb.info.ui.reward.RewardListFragment rewardListFragment);
    //end fragment.reward

    //begin fragment.rotation
    void inject(RoScoreInfoFragment roScoreInfoFragment);
    void inject(RotationListFragment rotationListFragment);
    //end fragment.rotation

    //begin fragment.search
    void inject(SearchFollowsFragment searchFollowsFragment);
    void inject(SearchNewsListFragment searchNewsListFragment);
    void inject(SearchPFFragment searchPFFragment);
    void inject(SearchStaFragment searchStaFragment);
    void inject(SearchStocksFragment searchStocksFragment);
    void inject(SearchSummaryFragment searchSummaryFragment);
    //end fragment.search

    //begin fragment.sector
    void inject(QuotesSectorIndexFragment quotesSectorIndexFragment);
    void inject(QuotesSectorListFragment quotesSectorListFragment);
    void inject(SectorListFragment sectorListFragment);
    //end fragment.sector

    //begin fragment.sim
    void inject(ai.tick.www.etfzhb.info.ui.sim.StaMineFragment staMineFragment);
    //end fragment.sim

    //begin fragment.strategy
    void inject(StrategyListFragment strategyListFragment);
    void inject(ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaFragment setStaFragment);
    void inject(SetStaMineFragment setStaMineFragment);
    void inject(RulesIndStep1Fragment rulesIndStep1Fragment);
    void inject(UserIndListFragment userIndListFragment);
    //end fragment.strategy

    //begin fragment.strategy.report
    void inject(StockCalcResultFragment stockCalcResultFragment);
    void inject(StockCalcStaInfoFragment stockCalcStaInfoFragment);
    void inject(StrategyInfoHoldFragment strategyInfoHoldFragment);
    //end fragment.strategy.report

    //begin fragment.strategy.tag
    void inject(ManageEditTagsFragment manageEditTagsFragment);
    //end fragment.strategy.tag

    //begin fragment.svip
    void inject(SVIPStyFragment sVIPStyFragment);
    // Lazy fields use Dagger's double-checked wrapper, so concurrent first calls to get() on one
    // field still yield a single value.
    void inject(SVIPUserFragment sVIPUserFragment);
//end fragment.svip

    //begin fragment.trade
    void inject(AddStockFragment addStockFragment);
    //end fragment.trade

    //begin fragment.user
    void inject(MySectionFragment mySectionFragment);
    //end fragment.user

    //begin fragment.valuation
    void inject(VaCompareProdFragment vaCompareProdFragment);
    // The builder accepts any object of type ApplicationComponent. A test can therefore supply a
    // substitute of that type to change what every overload here injects.
    void inject(ValuationListFragment valuationListFragment);
    //end fragment.valuation

    //begin fragment.vip
    void inject(CourseFragment courseFragment);
    void inject(ai.tick.www.etfzhb.info.ui.vip.VipNewsFragment vipNewsFragment);
    void inject(ai.tick.www.etfzhb.info.ui.vip.VipStrategyFragment vipStrategyFragment);
    void inject(ai.tick.www.etfzhb.info.ui.vip.VipUserFragment vipUserFragment);
    //end fragment.vip

    //begin fragment.voucher
    void inject(VoucherChooseListFragment voucherChooseListFragment);
    void inject(VoucherExpiredListFragment voucherExpiredListFragment);
    void inject(VoucherUnusedListFragment voucherUnusedListFragment);
    void inject(VoucherUsedListFragment voucherUsedListFragment);
    //end fragment.voucher
    //end fragment

}
