/*
 * Injects presenters into Android activities, fragments, list adapters and the App object, all
 * drawn from one ApplicationComponent. Nearly every public inject override hands its target to a
 * private inject helper. That helper builds a presenter through a private get method and writes it
 * through a members-injector call. Every get method reads the API objects it needs from the shared
 * applicationComponent field, null-checks each one and returns a new presenter, so no presenter
 * instance is shared between two injections. The component can only be made through Builder, whose
 * build refuses to run until an ApplicationComponent has been supplied; the constructor then
 * copies it into the field before any injection can run.
 */
package ai.tick.www.etfzhb.info.component;
import ai.tick.www.etfzhb.AppPresenter;
import ai.tick.www.etfzhb.info.ui.alarm.AlarmPresenter;
import ai.tick.www.etfzhb.info.ui.backtest.BackTest1ResultPresenter;
import ai.tick.www.etfzhb.info.ui.backtest.BackTestConfigPresenter;
import ai.tick.www.etfzhb.info.ui.backtest.BackTestDemo1Presenter;
import ai.tick.www.etfzhb.info.ui.backtest.BtTradeInfo1Presenter;
import ai.tick.www.etfzhb.info.ui.bonus.IncomeListPresenter;
import ai.tick.www.etfzhb.info.ui.bonus.MyIncomePresenter;
import ai.tick.www.etfzhb.info.ui.bonus.ProfitStrategyPresenter;
import ai.tick.www.etfzhb.info.ui.bonus.WithdrawRequestPresenter;
import ai.tick.www.etfzhb.info.ui.chat.DialogsPresenter;
import ai.tick.www.etfzhb.info.ui.chat.MsgListPresenter;
import ai.tick.www.etfzhb.info.ui.discuz.ModifyThreadPresenter;
import ai.tick.www.etfzhb.info.ui.discuz.PostsDetailsPresenter;
import ai.tick.www.etfzhb.info.ui.discuz.PostsListPresenter;
import ai.tick.www.etfzhb.info.ui.discuz.PubThreadPresenter;
import ai.tick.www.etfzhb.info.ui.discuz.ReplyReplyDetailsPresenter;
import ai.tick.www.etfzhb.info.ui.discuz.ReplyReplyListPresenter;
import ai.tick.www.etfzhb.info.ui.discuz.ThreadListPresenter;
import ai.tick.www.etfzhb.info.ui.fund.FundProductPresenter;
import ai.tick.www.etfzhb.info.ui.home.MineListPresenter;
import ai.tick.www.etfzhb.info.ui.home.UserHomePresenter;
import ai.tick.www.etfzhb.info.ui.main.MainNewsPresenter;
import ai.tick.www.etfzhb.info.ui.main.MainPfPresenter;
import ai.tick.www.etfzhb.info.ui.main.MainRankStyPresenter;
import ai.tick.www.etfzhb.info.ui.main.MainRecPfPresenter;
import ai.tick.www.etfzhb.info.ui.main.QuotationPresenter;
import ai.tick.www.etfzhb.info.ui.main.SubStMainPresenter;
import ai.tick.www.etfzhb.info.ui.mainpf.FollowPfPresenter;
import ai.tick.www.etfzhb.info.ui.mainpf.RankListPresenter;
import ai.tick.www.etfzhb.info.ui.mainst.StHotRankPresenter;
import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;
import ai.tick.www.etfzhb.info.ui.news.MyFavPresenter;
import ai.tick.www.etfzhb.info.ui.news.MyFollowPresenter;
import ai.tick.www.etfzhb.info.ui.news.NewsPresenter;
import ai.tick.www.etfzhb.info.ui.news.ReadPresenter;
import ai.tick.www.etfzhb.info.ui.notice.NoticeWeixinListPresenter;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticePresenter;
import ai.tick.www.etfzhb.info.ui.pay.SVIPPayPresenter;
import ai.tick.www.etfzhb.info.ui.portfolio.PfStatsPresenter;
import ai.tick.www.etfzhb.info.ui.portfolio.TradeInfoPresenter;
import ai.tick.www.etfzhb.info.ui.portfolio.UpdatePfPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.chart.CodeFilterListPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.chart.CompareProdSCPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.chart.EtfIndexSCPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.chart.PriceCurveTabPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.chart.QuotesSCPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.filter.FilterListPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.fund.EtfIndexPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLTabPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.fund.SimilarKPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexKLPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexMKPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexProductPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexProductSmyPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexConstituentSCPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexSCPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.PriceCurveISCPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuoteIndexPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.list.UnitDayListPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.manage.AddSelectedPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.stock.IncludeQuotesPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludePresenter;
import ai.tick.www.etfzhb.info.ui.qz.QzCreatePresenter;
import ai.tick.www.etfzhb.info.ui.qz.QzInfoPresenter;
import ai.tick.www.etfzhb.info.ui.qz.QzJoinPayPresenter;
import ai.tick.www.etfzhb.info.ui.qz.QzMinePresenter;
import ai.tick.www.etfzhb.info.ui.qz.QzModifyPresenter;
import ai.tick.www.etfzhb.info.ui.qz.QzPfListPresenter;
import ai.tick.www.etfzhb.info.ui.qz.QzSetPFPresenter;
import ai.tick.www.etfzhb.info.ui.qz.QzSetStaPresenter;
import ai.tick.www.etfzhb.info.ui.qz.QzStListPresenter;
import ai.tick.www.etfzhb.info.ui.reward.MineRewardPresenter;
import ai.tick.www.etfzhb.info.ui.reward.RewardListPresenter;
import ai.tick.www.etfzhb.info.ui.reward.RewardShowPresenter;
import ai.tick.www.etfzhb.info.ui.rotation.RoScoreInfoPresenter;
import ai.tick.www.etfzhb.info.ui.rotation.RotationTabPresenter;
import ai.tick.www.etfzhb.info.ui.search.SearchFollowsPresenter;
import ai.tick.www.etfzhb.info.ui.search.SearchMainPresenter;
import ai.tick.www.etfzhb.info.ui.search.SearchNewsListPresenter;
import ai.tick.www.etfzhb.info.ui.search.SearchPFPresenter;
import ai.tick.www.etfzhb.info.ui.search.SearchStaPresenter;
import ai.tick.www.etfzhb.info.ui.search.SearchStocksPresenter;
import ai.tick.www.etfzhb.info.ui.search.SearchSummaryPresenter;
import ai.tick.www.etfzhb.info.ui.sector.SectorListPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.list.BtTradeInfoPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ConfigPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ResultPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.model4.M4DebugIjndPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.model6.BackTestM6ConfigPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.model6.BackTestM6ResultPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateStrategyPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserIndAddPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserIndListPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.report.StLevelTabPresenter;
import ai.tick.www.etfzhb.info.ui.svip.SVIPStyPresenter;
import ai.tick.www.etfzhb.info.ui.trade.CreatePfPresenter;
import ai.tick.www.etfzhb.info.ui.trade.PFStockPresenter;
import ai.tick.www.etfzhb.info.ui.trade.TradePresenter;
import ai.tick.www.etfzhb.info.ui.user.MySectionPresenter;
import ai.tick.www.etfzhb.info.ui.user.NoticeManagerPresenter;
import ai.tick.www.etfzhb.info.ui.voucher.VoucherListPresenter;
import ai.tick.www.etfzhb.info.ui.web.WebViewQuotesPresenter;
import ai.tick.www.etfzhb.ui.login.RegisterPresenter;
import ai.tick.www.etfzhb.ui.main.MainPresenter;
import ai.tick.www.etfzhb.ui.user.ProposalPresenter;
import ai.tick.www.etfzhb.ui.user.ResetPresenter;
import ai.tick.www.etfzhb.ui.user.SetNickNamePresenter;
import ai.tick.www.etfzhb.info.ui.main.MainRecStyPresenter;
import ai.tick.www.etfzhb.info.ui.main.MainSectorPresenter;
import ai.tick.www.etfzhb.info.ui.mainpf.MyPfPresenter;
import ai.tick.www.etfzhb.info.ui.mainpf.RecPfPresenter;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterPresenter;
import ai.tick.www.etfzhb.info.ui.news.ChannelPresenter;
import ai.tick.www.etfzhb.info.ui.news.CoursePresenter;
import ai.tick.www.etfzhb.info.ui.news.CourseReadPresenter;
import ai.tick.www.etfzhb.info.ui.news.VipCoursePresenter;
import ai.tick.www.etfzhb.info.ui.pay.VIPPayPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.fund.CompareProdPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.fund.CorrListPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuotesMKPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzQuotesPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexKLNPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.list.MFundQuotePresenter;
import ai.tick.www.etfzhb.info.ui.quotes.list.PremiumListPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuoteSelectedPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesListPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageEditGroupPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageGroupsPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageSelectedPresenter;
import ai.tick.www.etfzhb.info.ui.rtrade.RTradePresenter;
import ai.tick.www.etfzhb.info.ui.strategy.list.NextTradePresenter;
import ai.tick.www.etfzhb.info.ui.strategy.list.TradeSchedulePresenter;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ResultPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.model4.BackTestM4ConfigPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.model4.BackTestM4ResultPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.model5.BackTestM5ConfigPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.model5.BackTestM5ResultPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModifyStrategyPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzBatchReportPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzGroupChoosePresenter;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzParaChoosePresenter;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzStaPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzStockChoosePresenter;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzValueChoosePresenter;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.StrategyBatchListPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesAddPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep1Presenter;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep2Presenter;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserOpPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.report.StockCalcPresenter;
import ai.tick.www.etfzhb.info.ui.trade.AddStockPresenter;
import ai.tick.www.etfzhb.info.ui.trade.AddStockTabPresenter;
import ai.tick.www.etfzhb.info.ui.trade.SetStockPresenter;
import ai.tick.www.etfzhb.info.ui.valuation.VaCompareProdPresenter;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationDetailPresenter;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationListPresenter;
import ai.tick.www.etfzhb.info.ui.vip.VipZonePresenter;
import dagger.internal.Preconditions;
import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.FilterListAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.MainRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.MyFollowlAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.SearchAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.StocksSearchAdapter;
import ai.tick.www.etfzhb.info.ui.alarm.AlarmActivity;
import ai.tick.www.etfzhb.info.ui.backtest.BackTest1ResultActivity;
import ai.tick.www.etfzhb.info.ui.backtest.BackTestConfigActivity;
import ai.tick.www.etfzhb.info.ui.backtest.BackTestDemo1Activity;
import ai.tick.www.etfzhb.info.ui.backtest.BtTradeInfo1Activity;
import ai.tick.www.etfzhb.info.ui.bonus.IncomeDetailsActivity;
import ai.tick.www.etfzhb.info.ui.bonus.IncomeListFragment;
import ai.tick.www.etfzhb.info.ui.bonus.ProfitStrategyActivity;
import ai.tick.www.etfzhb.info.ui.bonus.WithdrawAlipayFragment;
import ai.tick.www.etfzhb.info.ui.bonus.WithdrawRequestActivity;
import ai.tick.www.etfzhb.info.ui.bonus.WithdrawWechatpayFragment;
import ai.tick.www.etfzhb.info.ui.chat.DialogsActivity;
import ai.tick.www.etfzhb.info.ui.chat.MsgListActivity;
import ai.tick.www.etfzhb.info.ui.fund.FundProductFragment;
import ai.tick.www.etfzhb.info.ui.main.MainNewsFragment;
import ai.tick.www.etfzhb.info.ui.main.MainRecPfFragment;
import ai.tick.www.etfzhb.info.ui.main.QuotationFragment;
import ai.tick.www.etfzhb.info.ui.main.StAiPresenter;
import ai.tick.www.etfzhb.info.ui.mainpf.RankListFragment;
import ai.tick.www.etfzhb.info.ui.news.ChannelReadActivity;
import ai.tick.www.etfzhb.info.ui.news.MyFavActivity;
import ai.tick.www.etfzhb.info.ui.news.MyFollowActivity;
import ai.tick.www.etfzhb.info.ui.news.NewsListFragment;
import ai.tick.www.etfzhb.info.ui.news.NewsReadActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.HistoryFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.HistoryLockFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.PfMyFollowActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PfStatsActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.TradeInfoActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.UpdatePfActivity;
import ai.tick.www.etfzhb.info.ui.quotes.filter.FilterListActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.EtfIndexFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundInfoTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundNoticeTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundPositionReportFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexConstituentTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexInfoTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexKLTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexMKFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexNewsTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexProductSmyTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexProductTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuoteIndexFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesNewsTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.manage.AddSelectedActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzMemberListPresenter;
import ai.tick.www.etfzhb.info.ui.qz.QzRefundPresenter;
import ai.tick.www.etfzhb.info.ui.search.SearchFollowsFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchNewsListFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchPFFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchStocksFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchSummaryFragment;
import ai.tick.www.etfzhb.info.ui.sim.SimCreatePresenter;
import ai.tick.www.etfzhb.info.ui.sim.SimMinePresenter;
import ai.tick.www.etfzhb.info.ui.sim.SimModifyPresenter;
import ai.tick.www.etfzhb.info.ui.sim.SimNextTradePresenter;
import ai.tick.www.etfzhb.info.ui.sim.SimStatsPresenter;
import ai.tick.www.etfzhb.info.ui.sim.SimTradeInfoPresenter;
import ai.tick.www.etfzhb.info.ui.sim.StaMinePresenter;
import ai.tick.www.etfzhb.info.ui.strategy.list.BtTradeInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyFollowActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyListFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyMineActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.TradeScheduleActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.StrategyM1ViewActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateStrategyActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep1Activity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.StrategyPeriodPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyReportResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.tag.ManageEditTagsPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.tag.ManageTagsPresenter;
import ai.tick.www.etfzhb.info.ui.trade.AddStockActivity;
import ai.tick.www.etfzhb.info.ui.trade.PFStockActivity;
import ai.tick.www.etfzhb.info.ui.trade.SetStockActivity;
import ai.tick.www.etfzhb.info.ui.trade.TradeActivity;
import ai.tick.www.etfzhb.info.ui.user.MySectionFragment;
import ai.tick.www.etfzhb.info.ui.user.NoticeManagerActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.ui.user.ProposalActivity;
import ai.tick.www.etfzhb.ui.user.ResetUserNameActivity;
import ai.tick.www.etfzhb.ui.user.SetNickNameActivity;
import ai.tick.www.etfzhb.ui.user.UserDetailPresenter;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter_MembersInjector;
import ai.tick.www.etfzhb.info.ui.adapter.MainRecNewsAdapter_MembersInjector;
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
import ai.tick.www.etfzhb.ui.user.UserDetailActivity;
import ai.tick.www.etfzhb.App_MembersInjector;
import ai.tick.www.etfzhb.info.ui.adapter.FilterListAdapter_MembersInjector;
import ai.tick.www.etfzhb.info.ui.adapter.MyFollowlAdapter_MembersInjector;
import ai.tick.www.etfzhb.info.ui.adapter.SearchAdapter_MembersInjector;
import ai.tick.www.etfzhb.info.ui.adapter.StocksSearchAdapter_MembersInjector;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.news.ChannelReadActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.news.NewsReadActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.main.MainRecStyFragment;
import ai.tick.www.etfzhb.info.ui.main.MainSectorFragment;
import ai.tick.www.etfzhb.info.ui.master.FilterListFragment;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity;
import ai.tick.www.etfzhb.info.ui.news.ChannelActivity;
import ai.tick.www.etfzhb.info.ui.news.ChannelActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.news.ChannelNewsFragment;
import ai.tick.www.etfzhb.info.ui.news.CourseActivity;
import ai.tick.www.etfzhb.info.ui.news.CourseReadActivity;
import ai.tick.www.etfzhb.info.ui.news.CourseReadActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.news.VipCourseActivity;
import ai.tick.www.etfzhb.info.ui.pay.VIPPayActivity;
import ai.tick.www.etfzhb.info.ui.quotes.filter.MasterQuotesFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.CompareProdFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.CorrListFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLineConfUserActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLineSubConfActivity;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzKLFragment;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzQuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzQuotesMKFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.MFundQuoteFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.PremiumListActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuoteSelectedFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesListFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesStatsIndexFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesStatsListFragment;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageEditGroupFragment;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageGroupsActivity;
import ai.tick.www.etfzhb.info.ui.quotes.manage.ManageSekectedActivity;
import ai.tick.www.etfzhb.info.ui.rtrade.RTradeActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchStaFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyDemoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.StrategyM3ViewActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.BackTestM4ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.BackTestM4ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.StrategyM4ViewActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.BackTestM5ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModifyStrategyActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzBatchReportActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzGroupChooseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzParaCfgActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzParaChooseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzStockCfgActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzStockChooseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzValueCfgActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.OpzValueChooseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.optimize.StrategyBatchListActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesAddActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep2Activity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserOptActivity;
import ai.tick.www.etfzhb.info.ui.trade.AddStockFragment;
import ai.tick.www.etfzhb.info.ui.trade.AddStockTabActivity;
import ai.tick.www.etfzhb.info.ui.user.SettingsActivity;
import ai.tick.www.etfzhb.info.ui.valuation.VaCompareProdFragment;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationDetailActivity;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationListFragment;
import ai.tick.www.etfzhb.info.ui.vip.CourseFragment;
import ai.tick.www.etfzhb.info.ui.vip.VipNewsFragment;
import ai.tick.www.etfzhb.info.ui.vip.VipStrategyFragment;
import ai.tick.www.etfzhb.info.ui.vip.VipUserFragment;
import ai.tick.www.etfzhb.info.ui.discuz.ModifyThreadActivity;
import ai.tick.www.etfzhb.info.ui.discuz.PostsDetailActivity;
import ai.tick.www.etfzhb.info.ui.discuz.PostsListFragment;
import ai.tick.www.etfzhb.info.ui.discuz.PubThreadActivity;
import ai.tick.www.etfzhb.info.ui.discuz.ReplyReplyDetailActivity;
import ai.tick.www.etfzhb.info.ui.discuz.ReplyReplyListFragment;
import ai.tick.www.etfzhb.info.ui.discuz.ThreadListFragment;
import ai.tick.www.etfzhb.info.ui.main.MainPFFragment;
import ai.tick.www.etfzhb.info.ui.mainpf.FollowPfFragment;
import ai.tick.www.etfzhb.info.ui.mainpf.MyPfFragment;
import ai.tick.www.etfzhb.info.ui.mainpf.RankListActivity;
import ai.tick.www.etfzhb.info.ui.mainpf.RankingListFragment;
import ai.tick.www.etfzhb.info.ui.mainpf.RecHotPfFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StFollowFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StHotFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StMineFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StNewFragment;
import ai.tick.www.etfzhb.info.ui.mainst.StRecFragment;
import ai.tick.www.etfzhb.info.ui.news.CourseListFragment;
import ai.tick.www.etfzhb.info.ui.news.NewsListFixFragment;
import ai.tick.www.etfzhb.info.ui.notice.NoticeWeixinListActivity;
import ai.tick.www.etfzhb.info.ui.notice.PortfoiloNoticeActivity;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticeActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.MyPfListActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PFRecActivity;
import ai.tick.www.etfzhb.info.ui.quotes.chart.CompareProdSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundPositionNowtFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuotesMKFragment;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzKLNFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexKLNFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.UnitDayListActivity;
import ai.tick.www.etfzhb.info.ui.quotes.stock.IncludeQuotesFragment;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeActivity;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeFragment;
import ai.tick.www.etfzhb.info.ui.sector.QuotesSectorIndexFragment;
import ai.tick.www.etfzhb.info.ui.sector.QuotesSectorListFragment;
import ai.tick.www.etfzhb.info.ui.sector.SectorListFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.NextTradeActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyRecActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.BackTestM5ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StockCalcResultFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StockCalcStaInfoFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyInfoHoldFragment;
import ai.tick.www.etfzhb.info.ui.trade.CreatePfActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewQuotesActivity;
import ai.tick.www.etfzhb.info.ui.adapter.AddSelectedAdapter;


/*
 * Private factory methods that create presenters from the application component,
 * each null-checking its dependencies.
 */
public final class DaggerHttpComponent implements HttpComponent {
    /**
     * Only source of every API object handed to presenters. It is written only by initialize,
     * which the constructor calls, so it is set before any public method can run. It is not final,
     * but nothing else in this class assigns it.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so instances come only from Builder.build, which has already refused a missing
     * ApplicationComponent. Initialization is delegated rather than done inline, but the effect is
     * the same: the field is filled before the constructor returns.
     */
    private DaggerHttpComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for making a component. A typical call is
     * builder().applicationComponent(appComponent).build(), where the setter and build each reject
     * a missing dependency in their own way.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new TradeSchedulePresenter from SysApi and then StyApi. Java evaluates arguments
     * left to right, so a null SysApi throws NullPointerException with the shared message before
     * getStyApi is ever called; the same ordering holds in every multi-argument get method below.
     * TradeScheduleActivity is the only target that uses it.
     */
    private TradeSchedulePresenter getTradeSchedulePresenter() {
        return new TradeSchedulePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BackTestM3ConfigPresenter from SysApi and StyApi. It feeds three targets:
     * BackTestM3ConfigActivity, StrategyM3ViewActivity and StrategyM4ViewActivity, each with its
     * own instance, so state held in one presenter never reaches the others.
     */
    private BackTestM3ConfigPresenter getBackTestM3ConfigPresenter() {
        return new BackTestM3ConfigPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ModelOptPresenter from SysApi then StyApi, used only when injecting ModelOptActivity.
     */
    private ModelOptPresenter getModelOptPresenter() {
        return new ModelOptPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Single-dependency factory: a new SetStockPresenter from SysApi alone, for SetStockActivity.
     * A null SysApi fails here with NullPointerException instead of surfacing later inside the
     * presenter.
     */
    private SetStockPresenter getSetStockPresenter() {
        return new SetStockPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New RulesIndStep1Presenter from SysApi and StyApi. Both RulesIndStep1Activity and
     * RulesIndStep1Fragment get one, but each receives a separate instance, so the fragment cannot
     * see state the activity's presenter holds.
     */
    private RulesIndStep1Presenter getRulesIndStep1Presenter() {
        return new RulesIndStep1Presenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New RulesIndStep2Presenter from SysApi then StyApi. It feeds both RulesIndStep2Activity and
     * RulesIndEditStep2Activity, so adding a constructor argument here changes both screens.
     */
    private RulesIndStep2Presenter getRulesIndStep2Presenter() {
        return new RulesIndStep2Presenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New RulesAddPresenter from SysApi and StyApi, for RulesAddActivity only.
     */
    private RulesAddPresenter getRulesAddPresenter() {
        return new RulesAddPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BackTestM3ResultPresenter from SysApi alone, the result counterpart to the two-API
     * config presenter above, and used by BackTestM3ResultActivity.
     */
    private BackTestM3ResultPresenter getBackTestM3ResultPresenter() {
        return new BackTestM3ResultPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New UserOpPresenter from SysApi, injected into UserOptActivity; the class and screen names
     * differ by one letter and are used as they stand.
     */
    private UserOpPresenter getUserOpPresenter() {
        return new UserOpPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ModifyStrategyPresenter from SysApi then StyApi, for ModifyStrategyActivity.
     */
    private ModifyStrategyPresenter getModifyStrategyPresenter() {
        return new ModifyStrategyPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MainRecStyPresenter from SysApi only, injected into MainRecStyFragment.
     */
    private MainRecStyPresenter getMainRecStyPresenter() {
        return new MainRecStyPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ChannelPresenter from NewsApi alone, not SysApi. It serves ChannelActivity and
     * ChannelNewsFragment, each with its own instance.
     */
    private ChannelPresenter getChannelPresenter() {
        return new ChannelPresenter(Preconditions.checkNotNull(
                applicationComponent.getNewsApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BackTestM4ConfigPresenter from SysApi and StyApi, for BackTestM4ConfigActivity.
     * StrategyM4ViewActivity does not use this method; it draws on the M3 config factory instead.
     */
    private BackTestM4ConfigPresenter getBackTestM4ConfigPresenter() {
        return new BackTestM4ConfigPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BackTestM4ResultPresenter from SysApi alone, for BackTestM4ResultActivity.
     */
    private BackTestM4ResultPresenter getBackTestM4ResultPresenter() {
        return new BackTestM4ResultPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New VIPPayPresenter from SysApi first and JsonApi second; the order must match the
     * presenter's constructor parameters. VIPPayActivity is its only user, while VIPPayFragment is
     * given the SVIP pay presenter instead.
     */
    private VIPPayPresenter getVIPPayPresenter() {
        return new VIPPayPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New KLineConfPresenter from SysApi. Three screens use it (KLineConfActivity,
     * KLineSubConfActivity and KLineConfUserActivity), so a constructor change here affects all
     * three.
     */
    private KLineConfPresenter getKLineConfPresenter() {
        return new KLineConfPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QuotesListPresenter from SysApi then ExApi. It feeds QuotesListFragment,
     * QuotesStatsListFragment and QuotesSectorListFragment, each getting an independent instance.
     */
    private QuotesListPresenter getQuotesListPresenter() {
        return new QuotesListPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QuotesPresenter from SysApi, used only by QuotesFragment.
     */
    private QuotesPresenter getQuotesPresenter() {
        return new QuotesPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MFundQuotePresenter from SysApi, for MFundQuoteFragment.
     */
    private MFundQuotePresenter getMFundQuotePresenter() {
        return new MFundQuotePresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QuoteSelectedPresenter from SysApi then ExApi, for QuoteSelectedFragment. A missing
     * ExApi throws only after SysApi has been fetched and checked.
     */
    private QuoteSelectedPresenter getQuoteSelectedPresenter() {
        return new QuoteSelectedPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ManageGroupsPresenter from SysApi, injected into ManageGroupsActivity.
     */
    private ManageGroupsPresenter getManageGroupsPresenter() {
        return new ManageGroupsPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ManageSelectedPresenter from SysApi. Its target is ManageSekectedActivity, whose
     * spelling differs from the presenter's and is kept as it stands.
     */
    private ManageSelectedPresenter getManageSelectedPresenter() {
        return new ManageSelectedPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ManageEditGroupPresenter from SysApi, for ManageEditGroupFragment.
     */
    private ManageEditGroupPresenter getManageEditGroupPresenter() {
        return new ManageEditGroupPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MasterFilterPresenter from SysApi and StyApi, used only by MasterFilterActivity.
     */
    private MasterFilterPresenter getMasterFilterPresenter() {
        return new MasterFilterPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the FilterListPresenter from the master package. Its simple name is already taken by
     * the imported quotes.filter class of the same name, so the type is written fully qualified
     * and the method carries a 2 suffix to stay apart from getFilterListPresenter. It feeds
     * FilterListFragment and MasterQuotesFragment.
     */
    private ai.tick.www.etfzhb.info.ui.master.FilterListPresenter getFilterListPresenter2() {
        return new ai.tick.www.etfzhb.info.ui.master.FilterListPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New CompareProdPresenter from SysApi, for CompareProdFragment, which receives it through the
     * lazy-fragment injector.
     */
    private CompareProdPresenter getCompareProdPresenter() {
        return new CompareProdPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New CorrListPresenter from SysApi and then ExApi, used only by CorrListFragment.
     */
    private CorrListPresenter getCorrListPresenter() {
        return new CorrListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New PremiumListPresenter from SysApi, for PremiumListActivity.
     */
    private PremiumListPresenter getPremiumListPresenter() {
        return new PremiumListPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ValuationListPresenter from SysApi, for ValuationListFragment.
     */
    private ValuationListPresenter getValuationListPresenter() {
        return new ValuationListPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ValuationDetailPresenter from JsonApi, SysApi and ExApi in that order; JsonApi is
     * fetched and checked first. It feeds ValuationDetailActivity plus three valuation curve
     * fragments, each getting a separate instance.
     */
    private ValuationDetailPresenter getValuationDetailPresenter() {
        return new ValuationDetailPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New VaCompareProdPresenter from SysApi, for VaCompareProdFragment only.
     */
    private VaCompareProdPresenter getVaCompareProdPresenter() {
        return new VaCompareProdPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New RTradePresenter from TradeApi first, then SysApi. This is one of few factories that
     * touch TradeApi, so a null TradeApi fails here before SysApi is read. Used by RTradeActivity.
     */
    private RTradePresenter getRTradePresenter() {
        return new RTradePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getTradeApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New AddStockTabPresenter from SysApi then ExApi, for AddStockTabActivity.
     */
    private AddStockTabPresenter getAddStockTabPresenter() {
        return new AddStockTabPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New AddStockPresenter from SysApi then ExApi, for AddStockFragment. AddStockActivity does
     * not use it and is given a PFStockPresenter instead.
     */
    private AddStockPresenter getAddStockPresenter() {
        return new AddStockPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MainSectorPresenter from SysApi, injected into MainSectorFragment.
     */
    private MainSectorPresenter getMainSectorPresenter() {
        return new MainSectorPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New OpzParaChoosePresenter from SysApi, for OpzParaChooseActivity.
     */
    private OpzParaChoosePresenter getOpzParaChoosePresenter() {
        return new OpzParaChoosePresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New OpzStaPresenter from SysApi and StyApi. The three optimize config screens (parameter,
     * value and stock) all receive it, each with its own instance.
     */
    private OpzStaPresenter getOpzStaPresenter() {
        return new OpzStaPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New OpzValueChoosePresenter from SysApi, for OpzValueChooseActivity.
     */
    private OpzValueChoosePresenter getOpzValueChoosePresenter() {
        return new OpzValueChoosePresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New OpzStockChoosePresenter from SysApi, for OpzStockChooseActivity.
     */
    private OpzStockChoosePresenter getOpzStockChoosePresenter() {
        return new OpzStockChoosePresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New OpzGroupChoosePresenter from SysApi, for OpzGroupChooseActivity.
     */
    private OpzGroupChoosePresenter getOpzGroupChoosePresenter() {
        return new OpzGroupChoosePresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New StrategyBatchListPresenter from SysApi, for StrategyBatchListActivity.
     */
    private StrategyBatchListPresenter getStrategyBatchListPresenter() {
        return new StrategyBatchListPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New OpzBatchReportPresenter from SysApi, for OpzBatchReportActivity.
     */
    private OpzBatchReportPresenter getOpzBatchReportPresenter() {
        return new OpzBatchReportPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New VipCoursePresenter from NewsApi, used only by VipCourseActivity.
     */
    private VipCoursePresenter getVipCoursePresenter() {
        return new VipCoursePresenter(Preconditions.checkNotNull(
                applicationComponent.getNewsApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New CoursePresenter from NewsApi. CourseActivity and CourseListFragment both use this type,
     * each getting its own instance.
     */
    private CoursePresenter getCoursePresenter() {
        return new CoursePresenter(Preconditions.checkNotNull(
                applicationComponent.getNewsApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New CourseReadPresenter from NewsApi. It becomes the mPresenter of CourseReadActivity, which
     * is also given a separate FollowPresenter.
     */
    private CourseReadPresenter getCourseReadPresenter() {
        return new CourseReadPresenter(Preconditions.checkNotNull(
                applicationComponent.getNewsApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New VipZonePresenter from SysApi, NewsApi and JsonApi in that order. Five fragments rely on
     * it (four in the vip package plus SVIPUserFragment), so its constructor signature is shared
     * widely.
     */
    private VipZonePresenter getVipZonePresenter() {
        return new VipZonePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getNewsApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QuotesMKPresenter from JsonApi, SysApi and ExApi. It is injected into both
     * QuotesMKFragment and HzQuotesMKFragment.
     */
    private QuotesMKPresenter getQuotesMKPresenter() {
        return new QuotesMKPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New HzQuotesPresenter from SysApi then ExApi, for HzQuoteTabActivity.
     */
    private HzQuotesPresenter getHzQuotesPresenter() {
        return new HzQuotesPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New KLPresenter from SysApi. KLFragment and HzKLNFragment both take this type, while
     * HzKLFragment takes KLTabPresenter instead.
     */
    private KLPresenter getKLPresenter() {
        return new KLPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BackTestM5ConfigPresenter from SysApi and StyApi, for BackTestM5ConfigActivity.
     */
    private BackTestM5ConfigPresenter getBackTestM5ConfigPresenter() {
        return new BackTestM5ConfigPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SetStaPresenter from SysApi. Five targets use it: SetStaActivity, both SetSta tab
     * activities and both SetSta fragments. Every injection creates a separate instance.
     */
    private SetStaPresenter getSetStaPresenter() {
        return new SetStaPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BackTestM5ResultPresenter from SysApi, for BackTestM5ResultActivity only;
     * StrategyReportM5ResultActivity uses the M1 result presenter instead.
     */
    private BackTestM5ResultPresenter getBackTestM5ResultPresenter() {
        return new BackTestM5ResultPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New IndexKLNPresenter from SysApi, for IndexKLNFragment.
     */
    private IndexKLNPresenter getIndexKLNPresenter() {
        return new IndexKLNPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New StockCalcPresenter from SysApi and StyApi. It feeds three report fragments:
     * StrategyInfoHoldFragment, StockCalcResultFragment and StockCalcStaInfoFragment.
     */
    private StockCalcPresenter getStockCalcPresenter() {
        return new StockCalcPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New NextTradePresenter from SysApi then StyApi, for NextTradeActivity.
     */
    private NextTradePresenter getNextTradePresenter() {
        return new NextTradePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MyPfPresenter from SysApi. MyPfFragment, MyPfListActivity and UserPfListFragment each
     * receive one.
     */
    private MyPfPresenter getMyPfPresenter() {
        return new MyPfPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New RecPfPresenter from SysApi, used by RecHotPfFragment and PFRecActivity.
     */
    private RecPfPresenter getRecPfPresenter() {
        return new RecPfPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QzMemberListPresenter from SysApi, for QzMemberListActivity.
     */
    private QzMemberListPresenter getQzMemberListPresenter() {
        return new QzMemberListPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QzRefundPresenter from SysApi, for QzRefundActivity.
     */
    private QzRefundPresenter getQzRefundPresenter() {
        return new QzRefundPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ManageTagsPresenter from SysApi, for ManageTagsActivity.
     */
    private ManageTagsPresenter getManageTagsPresenter() {
        return new ManageTagsPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ManageEditTagsPresenter from SysApi, for ManageEditTagsFragment.
     */
    private ManageEditTagsPresenter getManageEditTagsPresenter() {
        return new ManageEditTagsPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SimMinePresenter from SysApi then StyApi, for SimMineActivity; the two checks sit on one
     * line but still run left to right.
     */
    private SimMinePresenter getSimMinePresenter() {
        return new SimMinePresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getStyApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New StaMinePresenter from SysApi, shared by type between StaMineTabActivity and
     * StaMineFragment, with one instance each.
     */
    private StaMinePresenter getStaMinePresenter() {
        return new StaMinePresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SimCreatePresenter from SysApi and StyApi, for SimCreateActivity.
     */
    private SimCreatePresenter getSimCreatePresenter() {
        return new SimCreatePresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getStyApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SimModifyPresenter from SysApi and StyApi, for SimModifyActivity.
     */
    private SimModifyPresenter getSimModifyPresenter() {
        return new SimModifyPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getStyApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SimStatsPresenter from SysApi and StyApi, for SimStatsActivity.
     */
    private SimStatsPresenter getSimStatsPresenter() {
        return new SimStatsPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getStyApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SimNextTradePresenter from SysApi and StyApi, for SimNextTradeActivity.
     */
    private SimNextTradePresenter getSimNextTradePresenter() {
        return new SimNextTradePresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getStyApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SimTradeInfoPresenter from SysApi and StyApi, for SimTradeInfoActivity.
     */
    private SimTradeInfoPresenter getSimTradeInfoPresenter() {
        return new SimTradeInfoPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getStyApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New UserDetailPresenter from SysApi, for UserDetailActivity.
     */
    private UserDetailPresenter getUserDetailPresenter() {
        return new UserDetailPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New StrategyPeriodPresenter from SysApi then StyApi, injected into
     * StrategyPeriodStatsActivity.
     */
    private StrategyPeriodPresenter getStrategyPeriodPresenter() {
        return new StrategyPeriodPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getStyApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New StAiPresenter from SysApi, used only by StAiFragment.
     */
    private StAiPresenter getStAiPresenter() {
        return new StAiPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Runs once, from the constructor. It copies the builder's reference, which build has already
     * checked, so applicationComponent is non-null when any get method reads it.
     */
    private void initialize(final Builder builder) {
        this.applicationComponent = builder.applicationComponent;

    }

    /**
     * Each public inject override like this one discards the instance returned by its private
     * helper, because the caller already holds the target and only needs its fields set.
     */
    @Override
    public void inject(final NewsListFragment newsListFragment) {
        injectNewsListFragment(newsListFragment);
    }

    @Override
    public void inject(final BackTestConfigActivity backTestConfigActivity) {
        injectBackTestConfigActivity(backTestConfigActivity);
    }

    @Override
    public void inject(final MyFavActivity myFavActivity) {
        injectMyFavActivity(myFavActivity);
    }

    @Override
    public void inject(final MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    /**
     * The adapter receives a FollowPresenter through its own members injector instead of a
     * base-class injector, because it is not an activity or fragment.
     */
    @Override
    public void inject(final ETFRecNewsAdapter eTFRecNewsAdapter) {
        injectETFRecNewsAdapter(eTFRecNewsAdapter);
    }

    @Override
    public void inject(final MainRecNewsAdapter mainRecNewsAdapter) {
        injectMainRecNewsAdapter(mainRecNewsAdapter);
    }

    @Override
    public void inject(final MainNewsFragment mainNewsFragment) {
        injectMainNewsFragment(mainNewsFragment);
    }

    /**
     * The news reader gets two presenters, a ReadPresenter and a FollowPresenter, set by two
     * separate injector calls.
     */
    @Override
    public void inject(final NewsReadActivity newsReadActivity) {
        injectNewsReadActivity(newsReadActivity);
    }

    @Override
    public void inject(final ChannelReadActivity channelReadActivity) {
        injectChannelReadActivity(channelReadActivity);
    }

    @Override
    public void inject(final MyFollowActivity myFollowActivity) {
        injectMyFollowActivity(myFollowActivity);
    }

    @Override
    public void inject(final MyFollowlAdapter myFollowlAdapter) {
        injectMyFollowlAdapter(myFollowlAdapter);
    }

    @Override
    public void inject(final SearchMainActivity searchMainActivity) {
        injectSearchMainActivity(searchMainActivity);
    }

    @Override
    public void inject(final SearchNewsListFragment searchNewsListFragment) {
        injectSearchNewsListFragment(searchNewsListFragment);
    }

    @Override
    public void inject(final SearchFollowsFragment searchFollowsFragment) {
        injectSearchFollowsFragment(searchFollowsFragment);
    }

    @Override
    public void inject(final SearchSummaryFragment searchSummaryFragment) {
        injectSearchSummaryFragment(searchSummaryFragment);
    }

    /**
     * The search adapter is the target with the most presenters here: three separate ones, each
     * built fresh.
     */
    @Override
    public void inject(final SearchAdapter searchAdapter) {
        injectSearchAdapter(searchAdapter);
    }

    @Override
    public void inject(final RegisterActivity registerActivity) {
        injectRegisterActivity(registerActivity);
    }

    @Override
    public void inject(final SetNickNameActivity setNickNameActivity) {
        injectSetNickNameActivity(setNickNameActivity);
    }

    @Override
    public void inject(final ResetUserNameActivity resetUserNameActivity) {
        injectResetUserNameActivity(resetUserNameActivity);
    }

    @Override
    public void inject(final ProposalActivity proposalActivity) {
        injectProposalActivity(proposalActivity);
    }

    @Override
    public void inject(final FundProductFragment fundProductFragment) {
        injectFundProductFragment(fundProductFragment);
    }

    @Override
    public void inject(final SearchStocksFragment searchStocksFragment) {
        injectSearchStocksFragment(searchStocksFragment);
    }

    @Override
    public void inject(final StocksSearchAdapter stocksSearchAdapter) {
        injectStocksSearchAdapter(stocksSearchAdapter);
    }

    @Override
    public void inject(final AddSelectedActivity addSelectedActivity) {
        injectAddSelectedActivity(addSelectedActivity);
    }

    @Override
    public void inject(final TradeActivity tradeActivity) {
        injectTradeActivity(tradeActivity);
    }

    @Override
    public void inject(final PFStockActivity pFStockActivity) {
        injectPFStockActivity(pFStockActivity);
    }

    @Override
    public void inject(final DialogsActivity dialogsActivity) {
        injectDialogsActivity(dialogsActivity);
    }

    @Override
    public void inject(final MsgListActivity msgListActivity) {
        injectMsgListActivity(msgListActivity);
    }

    @Override
    public void inject(final AlarmActivity alarmActivity) {
        injectAlarmActivity(alarmActivity);
    }

    @Override
    public void inject(final RankListFragment rankListFragment) {
        injectRankListFragment(rankListFragment);
    }

    @Override
    public void inject(final PfStatsActivity pfStatsActivity) {
        injectPfStatsActivity(pfStatsActivity);
    }

    @Override
    public void inject(final HistoryFragment historyFragment) {
        injectHistoryFragment(historyFragment);
    }

    @Override
    public void inject(final UpdatePfActivity updatePfActivity) {
        injectUpdatePfActivity(updatePfActivity);
    }

    @Override
    public void inject(final PfMyFollowActivity pfMyFollowActivity) {
        injectPfMyFollowActivity(pfMyFollowActivity);
    }

    @Override
    public void inject(final MainRecPfFragment mainRecPfFragment) {
        injectMainRecPfFragment(mainRecPfFragment);
    }

    @Override
    public void inject(final MySectionFragment mySectionFragment) {
        injectMySectionFragment(mySectionFragment);
    }

    @Override
    public void inject(final ProfitStrategyActivity profitStrategyActivity) {
        injectProfitStrategyActivity(profitStrategyActivity);
    }

    @Override
    public void inject(final IncomeDetailsActivity incomeDetailsActivity) {
        injectIncomeDetailsActivity(incomeDetailsActivity);
    }

    @Override
    public void inject(final IncomeListFragment incomeListFragment) {
        injectIncomeListFragment(incomeListFragment);
    }

    @Override
    public void inject(final WithdrawRequestActivity withdrawRequestActivity) {
        injectWithdrawRequestActivity(withdrawRequestActivity);
    }

    @Override
    public void inject(final WithdrawAlipayFragment withdrawAlipayFragment) {
        injectWithdrawAlipayFragment(withdrawAlipayFragment);
    }

    @Override
    public void inject(final WithdrawWechatpayFragment withdrawWechatpayFragment) {
        injectWithdrawWechatpayFragment(withdrawWechatpayFragment);
    }

    @Override
    public void inject(final SearchPFFragment searchPFFragment) {
        injectSearchPFFragment(searchPFFragment);
    }

    @Override
    public void inject(final HistoryLockFragment historyLockFragment) {
        injectHistoryLockFragment(historyLockFragment);
    }

    @Override
    public void inject(final QuoteIndexFragment quoteIndexFragment) {
        injectQuoteIndexFragment(quoteIndexFragment);
    }

    @Override
    public void inject(final EtfIndexFragment etfIndexFragment) {
        injectEtfIndexFragment(etfIndexFragment);
    }

    @Override
    public void inject(final BackTest1ResultActivity backTest1ResultActivity) {
        injectBackTest1ResultActivity(backTest1ResultActivity);
    }

    /**
     * Injects the application object itself, using App's own injector and an AppPresenter.
     */
    @Override
    public void inject(final App app) {
        injectApp(app);
    }

    @Override
    public void inject(final BackTestDemo1Activity backTestDemo1Activity) {
        injectBackTestDemo1Activity(backTestDemo1Activity);
    }

    @Override
    public void inject(final AddStockActivity addStockActivity) {
        injectAddStockActivity(addStockActivity);
    }

    @Override
    public void inject(final BtTradeInfo1Activity btTradeInfo1Activity) {
        injectBtTradeInfo1Activity(btTradeInfo1Activity);
    }

    @Override
    public void inject(final NoticeManagerActivity noticeManagerActivity) {
        injectNoticeManagerActivity(noticeManagerActivity);
    }

    @Override
    public void inject(final FilterListActivity filterListActivity) {
        injectFilterListActivity(filterListActivity);
    }

    @Override
    public void inject(final FilterListAdapter filterListAdapter) {
        injectFilterListAdapter(filterListAdapter);
    }

    @Override
    public void inject(final TradeInfoActivity tradeInfoActivity) {
        injectTradeInfoActivity(tradeInfoActivity);
    }

    @Override
    public void inject(final KLTabFragment kLTabFragment) {
        injectKLTabFragment(kLTabFragment);
    }

    @Override
    public void inject(final FundInfoTabFragment fundInfoTabFragment) {
        injectFundInfoTabFragment(fundInfoTabFragment);
    }

    @Override
    public void inject(final FundPositionReportFragment fundPositionReportFragment) {
        injectFundPositionReportFragment(fundPositionReportFragment);
    }

    @Override
    public void inject(final FundNoticeTabFragment fundNoticeTabFragment) {
        injectFundNoticeTabFragment(fundNoticeTabFragment);
    }

    @Override
    public void inject(final QuotesNewsTabFragment quotesNewsTabFragment) {
        injectQuotesNewsTabFragment(quotesNewsTabFragment);
    }

    @Override
    public void inject(final IndexMKFragment indexMKFragment) {
        injectIndexMKFragment(indexMKFragment);
    }

    @Override
    public void inject(final IndexKLTabFragment indexKLTabFragment) {
        injectIndexKLTabFragment(indexKLTabFragment);
    }

    @Override
    public void inject(final IndexProductTabFragment indexProductTabFragment) {
        injectIndexProductTabFragment(indexProductTabFragment);
    }

    @Override
    public void inject(final IndexInfoTabFragment indexInfoTabFragment) {
        injectIndexInfoTabFragment(indexInfoTabFragment);
    }

    @Override
    public void inject(final IndexNewsTabFragment indexNewsTabFragment) {
        injectIndexNewsTabFragment(indexNewsTabFragment);
    }

    @Override
    public void inject(final IndexConstituentTabFragment indexConstituentTabFragment) {
        injectIndexConstituentTabFragment(indexConstituentTabFragment);
    }

    @Override
    public void inject(final IndexProductSmyTabFragment indexProductSmyTabFragment) {
        injectIndexProductSmyTabFragment(indexProductSmyTabFragment);
    }

    @Override
    public void inject(final QuotationFragment quotationFragment) {
        injectQuotationFragment(quotationFragment);
    }

    @Override
    public void inject(final StrategyListFragment strategyListFragment) {
        injectStrategyListFragment(strategyListFragment);
    }

    @Override
    public void inject(final StrategyFollowActivity strategyFollowActivity) {
        injectStrategyFollowActivity(strategyFollowActivity);
    }

    @Override
    public void inject(final StrategyMineActivity strategyMineActivity) {
        injectStrategyMineActivity(strategyMineActivity);
    }

    @Override
    public void inject(final BackTestM1ConfigActivity backTestM1ConfigActivity) {
        injectBackTestM1ConfigActivity(backTestM1ConfigActivity);
    }

    @Override
    public void inject(final BackTestM1ResultActivity backTestM1ResultActivity) {
        injectBackTestM1ResultActivity(backTestM1ResultActivity);
    }

    @Override
    public void inject(final UpdateStrategyActivity updateStrategyActivity) {
        injectUpdateStrategyActivity(updateStrategyActivity);
    }

    @Override
    public void inject(final StrategyInfoActivity strategyInfoActivity) {
        injectStrategyInfoActivity(strategyInfoActivity);
    }

    @Override
    public void inject(final StrategyReportResultActivity strategyReportResultActivity) {
        injectStrategyReportResultActivity(strategyReportResultActivity);
    }

    @Override
    public void inject(final StrategyM1ViewActivity strategyM1ViewActivity) {
        injectStrategyM1ViewActivity(strategyM1ViewActivity);
    }

    @Override
    public void inject(final BtTradeInfoActivity btTradeInfoActivity) {
        injectBtTradeInfoActivity(btTradeInfoActivity);
    }

    @Override
    public void inject(final TradeScheduleActivity tradeScheduleActivity) {
        injectTradeScheduleActivity(tradeScheduleActivity);
    }

    @Override
    public void inject(final BackTestM3ConfigActivity backTestM3ConfigActivity) {
        injectBackTestM3ConfigActivity(backTestM3ConfigActivity);
    }

    @Override
    public void inject(final ModelOptActivity modelOptActivity) {
        injectModelOptActivity(modelOptActivity);
    }

    @Override
    public void inject(final SetStockActivity setStockActivity) {
        injectSetStockActivity(setStockActivity);
    }

    @Override
    public void inject(final RulesIndStep1Activity rulesIndStep1Activity) {
        injectRulesIndStep1Activity(rulesIndStep1Activity);
    }

  @Override
  public void inject(QuotesNewsSCFragment fragment) {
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

  @Override
  public void inject(StAiFragment fragment) {
    injectStAiFragment(fragment);
  }

  /**
   * Uses the plain fragment base injector to set mPresenter to a new NewsPresenter.
   * NewsListFixFragment gets the same type, but as a separate instance.
   */
  private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getNewsPresenter());
    return instance;
  }

  /**
   * Sets the activity's mPresenter to a new BackTestConfigPresenter, which needs both SysApi and
   * StyApi.
   */
  private BackTestConfigActivity injectBackTestConfigActivity(BackTestConfigActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestConfigPresenter());
    return instance;
  }

  /**
   * Gives MyFavActivity a new MyFavPresenter backed by NewsApi.
   */
  private MyFavActivity injectMyFavActivity(MyFavActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyFavPresenter());
    return instance;
  }

  /**
   * Gives MainActivity a new MainPresenter backed by SysApi.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  /**
   * The adapter's own injector writes its mPresenter field with a new FollowPresenter. The ETF and
   * main recommendation adapters each get one, never the same object.
   */
  private ETFRecNewsAdapter injectETFRecNewsAdapter(ETFRecNewsAdapter instance) {
    ETFRecNewsAdapter_MembersInjector.injectMPresenter(instance, getFollowPresenter());
    return instance;
  }

  /**
   * Same shape as the ETF adapter injection: its own injector and a fresh FollowPresenter from
   * NewsApi.
   */
  private MainRecNewsAdapter injectMainRecNewsAdapter(MainRecNewsAdapter instance) {
    MainRecNewsAdapter_MembersInjector.injectMPresenter(instance, getFollowPresenter());
    return instance;
  }

  /**
   * Uses the fragment base injector to set a new MainNewsPresenter backed by NewsApi.
   */
  private MainNewsFragment injectMainNewsFragment(MainNewsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMainNewsPresenter());
    return instance;
  }

  /**
   * Two steps: the base injector sets mPresenter to a ReadPresenter, then the activity's own
   * injector sets its followPresenter field to a separate FollowPresenter. Both are fresh, and
   * they do not depend on each other's order.
   */
  private NewsReadActivity injectNewsReadActivity(NewsReadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getReadPresenter());
    NewsReadActivity_MembersInjector.injectFollowPresenter(instance, getFollowPresenter());
    return instance;
  }

  /**
   * Mirrors the news reader injection: the base field receives a ReadPresenter and the
   * activity-specific field receives a new FollowPresenter.
   */
  private ChannelReadActivity injectChannelReadActivity(ChannelReadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getReadPresenter());
    ChannelReadActivity_MembersInjector.injectFollowPresenter(instance, getFollowPresenter());
    return instance;
  }

  /**
   * Sets mPresenter to a new MyFollowPresenter backed by NewsApi.
   */
  private MyFollowActivity injectMyFollowActivity(MyFollowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyFollowPresenter());
    return instance;
  }

  /**
   * This adapter's field is named followPresenter rather than mPresenter, so it goes through its
   * own injector method with a new FollowPresenter.
   */
  private MyFollowlAdapter injectMyFollowlAdapter(MyFollowlAdapter instance) {
    MyFollowlAdapter_MembersInjector.injectFollowPresenter(instance, getFollowPresenter());
    return instance;
  }

  /**
   * Gives SearchMainActivity a new SearchMainPresenter, built from NewsApi and then SysApi.
   */
  private SearchMainActivity injectSearchMainActivity(SearchMainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSearchMainPresenter());
    return instance;
  }

  /**
   * New SearchNewsListPresenter for this fragment. Four other news tab and chart fragments get the
   * same type.
   */
  private SearchNewsListFragment injectSearchNewsListFragment(SearchNewsListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchNewsListPresenter());
    return instance;
  }

  /**
   * New SearchFollowsPresenter, backed by NewsApi.
   */
  private SearchFollowsFragment injectSearchFollowsFragment(SearchFollowsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchFollowsPresenter());
    return instance;
  }

  /**
   * New SearchSummaryPresenter, built from NewsApi and SysApi.
   */
  private SearchSummaryFragment injectSearchSummaryFragment(SearchSummaryFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchSummaryPresenter());
    return instance;
  }

  /**
   * Fills three adapter fields in sequence: mPresenter with a FollowPresenter, then a
   * SearchPFPresenter, then a SearchStaPresenter. If any API getter returns null, the
   * NullPointerException leaves the later fields unset.
   */
  private SearchAdapter injectSearchAdapter(SearchAdapter instance) {
    SearchAdapter_MembersInjector.injectMPresenter(instance, getFollowPresenter());
    SearchAdapter_MembersInjector.injectSearchPFPresenter(instance, getSearchPFPresenter());
    SearchAdapter_MembersInjector.injectSearchStaPresenter(instance, getSearchStaPresenter());
    return instance;
  }

  /**
   * Gives RegisterActivity a new RegisterPresenter backed by SysApi.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRegisterPresenter());
    return instance;
  }

  /**
   * Gives SetNickNameActivity a new SetNickNamePresenter.
   */
  private SetNickNameActivity injectSetNickNameActivity(SetNickNameActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSetNickNamePresenter());
    return instance;
  }

  /**
   * ResetUserNameActivity receives a ResetPresenter, whose name differs from the screen's and is
   * used as it stands.
   */
  private ResetUserNameActivity injectResetUserNameActivity(ResetUserNameActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getResetPresenter());
    return instance;
  }

  /**
   * Gives ProposalActivity a new ProposalPresenter backed by SysApi.
   */
  private ProposalActivity injectProposalActivity(ProposalActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getProposalPresenter());
    return instance;
  }

  /**
   * Sets a new FundProductPresenter through the fragment base injector.
   */
  private FundProductFragment injectFundProductFragment(FundProductFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFundProductPresenter());
    return instance;
  }

  /**
   * New SearchStocksPresenter; StocksSearchAdapter is built from the same factory but holds its
   * own instance.
   */
  private SearchStocksFragment injectSearchStocksFragment(SearchStocksFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchStocksPresenter());
    return instance;
  }

  /**
   * The adapter's field is resultStocksPresenter, written by its own injector with a fresh
   * SearchStocksPresenter.
   */
  private StocksSearchAdapter injectStocksSearchAdapter(StocksSearchAdapter instance) {
    StocksSearchAdapter_MembersInjector.injectResultStocksPresenter(instance, getSearchStocksPresenter());
    return instance;
  }

  /**
   * Gives AddSelectedActivity a new AddSelectedPresenter. The adapter of a similar name is not
   * injected at all by this component.
   */
  private AddSelectedActivity injectAddSelectedActivity(AddSelectedActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getAddSelectedPresenter());
    return instance;
  }

  /**
   * Gives TradeActivity a new TradePresenter backed by SysApi.
   */
  private TradeActivity injectTradeActivity(TradeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getTradePresenter());
    return instance;
  }

  /**
   * Gives PFStockActivity a new PFStockPresenter; AddStockActivity also receives this type.
   */
  private PFStockActivity injectPFStockActivity(PFStockActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPFStockPresenter());
    return instance;
  }

  /**
   * Gives DialogsActivity a new DialogsPresenter.
   */
  private DialogsActivity injectDialogsActivity(DialogsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getDialogsPresenter());
    return instance;
  }

  /**
   * Gives MsgListActivity a new MsgListPresenter.
   */
  private MsgListActivity injectMsgListActivity(MsgListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMsgListPresenter());
    return instance;
  }

  /**
   * Gives AlarmActivity a new AlarmPresenter backed by SysApi.
   */
  private AlarmActivity injectAlarmActivity(AlarmActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getAlarmPresenter());
    return instance;
  }

  /**
   * Sets a new RankListPresenter through the fragment base injector; two other rank screens use
   * the same type.
   */
  private RankListFragment injectRankListFragment(RankListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRankListPresenter());
    return instance;
  }

  /**
   * Gives PfStatsActivity a new PfStatsPresenter, built from SysApi and DiscuzApi.
   */
  private PfStatsActivity injectPfStatsActivity(PfStatsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPfStatsPresenter());
    return instance;
  }

  /**
   * HistoryFragment receives a PfStatsPresenter, as do HistoryLockFragment and both PfStats
   * fragments, each with its own instance.
   */
  private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPfStatsPresenter());
    return instance;
  }

  /**
   * Gives UpdatePfActivity a new UpdatePfPresenter.
   */
  private UpdatePfActivity injectUpdatePfActivity(UpdatePfActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUpdatePfPresenter());
    return instance;
  }

  /**
   * PfMyFollowActivity is given a FollowPfPresenter, the same type FollowPfFragment receives.
   */
  private PfMyFollowActivity injectPfMyFollowActivity(PfMyFollowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getFollowPfPresenter());
    return instance;
  }

  /**
   * Sets a new MainRecPfPresenter on the fragment.
   */
  private MainRecPfFragment injectMainRecPfFragment(MainRecPfFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMainRecPfPresenter());
    return instance;
  }

  /**
   * Sets a new MySectionPresenter, built from four APIs (JsonApi, JsonArrayApi, SysApi, NewsApi).
   */
  private MySectionFragment injectMySectionFragment(MySectionFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMySectionPresenter());
    return instance;
  }

  /**
   * Gives ProfitStrategyActivity a new ProfitStrategyPresenter built from JsonApi, JsonArrayApi
   * and SysApi.
   */
  private ProfitStrategyActivity injectProfitStrategyActivity(ProfitStrategyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getProfitStrategyPresenter());
    return instance;
  }

  /**
   * IncomeDetailsActivity is given a MySectionPresenter, not an income presenter; SettingsActivity
   * receives the same type.
   */
  private IncomeDetailsActivity injectIncomeDetailsActivity(IncomeDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMySectionPresenter());
    return instance;
  }

  /**
   * Sets a new IncomeListPresenter, built from JsonApi, JsonArrayApi and SysApi.
   */
  private IncomeListFragment injectIncomeListFragment(IncomeListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIncomeListPresenter());
    return instance;
  }

  /**
   * Gives WithdrawRequestActivity a new four-API WithdrawRequestPresenter.
   */
  private WithdrawRequestActivity injectWithdrawRequestActivity(WithdrawRequestActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getWithdrawRequestPresenter());
    return instance;
  }

  /**
   * This withdraw fragment gets its own WithdrawRequestPresenter, separate from the activity's,
   * through the fragment base injector.
   */
  private WithdrawAlipayFragment injectWithdrawAlipayFragment(WithdrawAlipayFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getWithdrawRequestPresenter());
    return instance;
  }

  /**
   * The second withdraw fragment likewise gets a fresh WithdrawRequestPresenter, so the two
   * fragments and the activity hold three distinct instances.
   */
  private WithdrawWechatpayFragment injectWithdrawWechatpayFragment(WithdrawWechatpayFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getWithdrawRequestPresenter());
    return instance;
  }

  /**
   * Sets a new SearchPFPresenter on the fragment.
   */
  private SearchPFFragment injectSearchPFFragment(SearchPFFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchPFPresenter());
    return instance;
  }

  /**
   * Uses the PfStatsPresenter factory, the same one behind HistoryFragment.
   */
  private HistoryLockFragment injectHistoryLockFragment(HistoryLockFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPfStatsPresenter());
    return instance;
  }

  /**
   * Sets a new QuoteIndexPresenter; two stats and sector index fragments use the same type.
   */
  private QuoteIndexFragment injectQuoteIndexFragment(QuoteIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQuoteIndexPresenter());
    return instance;
  }

  /**
   * Sets a new EtfIndexPresenter, built from JsonApi, SysApi and ExApi.
   */
  private EtfIndexFragment injectEtfIndexFragment(EtfIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getEtfIndexPresenter());
    return instance;
  }

  /**
   * Gives BackTest1ResultActivity a new BackTest1ResultPresenter.
   */
  private BackTest1ResultActivity injectBackTest1ResultActivity(BackTest1ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTest1ResultPresenter());
    return instance;
  }

  /**
   * Writes App's appPresenter field through App's own injector with an AppPresenter built from
   * JsonArrayApi and SysApi.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectAppPresenter(instance, getAppPresenter());
    return instance;
  }

  /**
   * Gives BackTestDemo1Activity a new BackTestDemo1Presenter built from SysApi and StyApi.
   */
  private BackTestDemo1Activity injectBackTestDemo1Activity(BackTestDemo1Activity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestDemo1Presenter());
    return instance;
  }

  /**
   * AddStockActivity receives a PFStockPresenter, not the AddStockPresenter that AddStockFragment
   * gets.
   */
  private AddStockActivity injectAddStockActivity(AddStockActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPFStockPresenter());
    return instance;
  }

  /**
   * Gives BtTradeInfo1Activity a new BtTradeInfo1Presenter.
   */
  private BtTradeInfo1Activity injectBtTradeInfo1Activity(BtTradeInfo1Activity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBtTradeInfo1Presenter());
    return instance;
  }

  /**
   * Gives NoticeManagerActivity a new NoticeManagerPresenter.
   */
  private NoticeManagerActivity injectNoticeManagerActivity(NoticeManagerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNoticeManagerPresenter());
    return instance;
  }

  /**
   * Uses the quotes.filter FilterListPresenter; the master-package variant comes from
   * getFilterListPresenter2.
   */
  private FilterListActivity injectFilterListActivity(FilterListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getFilterListPresenter());
    return instance;
  }

  /**
   * The adapter's own injector sets a quotes.filter FilterListPresenter, separate from the one
   * given to FilterListActivity.
   */
  private FilterListAdapter injectFilterListAdapter(FilterListAdapter instance) {
    FilterListAdapter_MembersInjector.injectMPresenter(instance, getFilterListPresenter());
    return instance;
  }

  /**
   * Gives TradeInfoActivity a new TradeInfoPresenter built from SysApi and StyApi.
   */
  private TradeInfoActivity injectTradeInfoActivity(TradeInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getTradeInfoPresenter());
    return instance;
  }

  /**
   * Sets a new KLTabPresenter; HzKLFragment also receives this type.
   */
  private KLTabFragment injectKLTabFragment(KLTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getKLTabPresenter());
    return instance;
  }

  /**
   * Uses the lazy-fragment base injector, so the FundPresenter lands in the field that base
   * declares. Eight fund-related fragments use this factory.
   */
  private FundInfoTabFragment injectFundInfoTabFragment(FundInfoTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  /**
   * Same FundPresenter factory, but through the plain fragment base injector.
   */
  private FundPositionReportFragment injectFundPositionReportFragment(FundPositionReportFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injection of a new FundPresenter.
   */
  private FundNoticeTabFragment injectFundNoticeTabFragment(FundNoticeTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injection of a SearchNewsListPresenter, the presenter type used by the search
   * news list.
   */
  private QuotesNewsTabFragment injectQuotesNewsTabFragment(QuotesNewsTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getSearchNewsListPresenter());
    return instance;
  }

  /**
   * Sets a new IndexMKPresenter, built from JsonApi, SysApi and ExApi.
   */
  private IndexMKFragment injectIndexMKFragment(IndexMKFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIndexMKPresenter());
    return instance;
  }

  /**
   * Sets a new IndexKLPresenter, backed by SysApi.
   */
  private IndexKLTabFragment injectIndexKLTabFragment(IndexKLTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIndexKLPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injection of an IndexProductPresenter; IndexProductSCFragment receives the same
   * type.
   */
  private IndexProductTabFragment injectIndexProductTabFragment(IndexProductTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getIndexProductPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injection of an IndexPresenter; the constituent tab and the info chart fragment
   * use the same type.
   */
  private IndexInfoTabFragment injectIndexInfoTabFragment(IndexInfoTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getIndexPresenter());
    return instance;
  }

  /**
   * Plain fragment injection of a SearchNewsListPresenter, unlike the quotes news tab, which uses
   * the lazy base.
   */
  private IndexNewsTabFragment injectIndexNewsTabFragment(IndexNewsTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchNewsListPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injection of an IndexPresenter, built fresh from SysApi.
   */
  private IndexConstituentTabFragment injectIndexConstituentTabFragment(IndexConstituentTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getIndexPresenter());
    return instance;
  }

  /**
   * Sets a new IndexProductSmyPresenter through the plain fragment injector.
   */
  private IndexProductSmyTabFragment injectIndexProductSmyTabFragment(IndexProductSmyTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIndexProductSmyPresenter());
    return instance;
  }

  /**
   * Sets a QuotationPresenter built from JsonApi alone.
   */
  private QuotationFragment injectQuotationFragment(QuotationFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQuotationPresenter());
    return instance;
  }

  /**
   * Sets a StrategyPresenter. This is the most widely used factory here, serving eleven screens
   * and fragments.
   */
  private StrategyListFragment injectStrategyListFragment(StrategyListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  /**
   * StrategyFollowActivity shares the StrategyPresenter type with the list fragment, with its own
   * instance.
   */
  private StrategyFollowActivity injectStrategyFollowActivity(StrategyFollowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  /**
   * StrategyMineActivity also receives a new StrategyPresenter.
   */
  private StrategyMineActivity injectStrategyMineActivity(StrategyMineActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  /**
   * Gives BackTestM1ConfigActivity a new BackTestM1ConfigPresenter; StrategyM1ViewActivity uses
   * the same type.
   */
  private BackTestM1ConfigActivity injectBackTestM1ConfigActivity(BackTestM1ConfigActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM1ConfigPresenter());
    return instance;
  }

  /**
   * Gives BackTestM1ResultActivity a new BackTestM1ResultPresenter, the same type used by three
   * report activities.
   */
  private BackTestM1ResultActivity injectBackTestM1ResultActivity(BackTestM1ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM1ResultPresenter());
    return instance;
  }

  /**
   * Gives UpdateStrategyActivity a new UpdateStrategyPresenter built from SysApi and StyApi.
   */
  private UpdateStrategyActivity injectUpdateStrategyActivity(UpdateStrategyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUpdateStrategyPresenter());
    return instance;
  }

  /**
   * Gives StrategyInfoActivity a new StrategyInfoPresenter.
   */
  private StrategyInfoActivity injectStrategyInfoActivity(StrategyInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStrategyInfoPresenter());
    return instance;
  }

  /**
   * The report screen is given a BackTestM1ResultPresenter, as are the M5 and M6 report
   * activities.
   */
  private StrategyReportResultActivity injectStrategyReportResultActivity(
      StrategyReportResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM1ResultPresenter());
    return instance;
  }

    /**
     * StrategyM1ViewActivity receives the M1 config presenter, not a result presenter.
     */
    private StrategyM1ViewActivity injectStrategyM1ViewActivity(StrategyM1ViewActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM1ConfigPresenter());
      return instance;
    }

    /**
     * Gives BtTradeInfoActivity a new BtTradeInfoPresenter built from SysApi and StyApi.
     */
    private BtTradeInfoActivity injectBtTradeInfoActivity(BtTradeInfoActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBtTradeInfoPresenter());
      return instance;
    }

    /**
     * Sets mPresenter to the TradeSchedulePresenter built at the top of the class.
     */
    private TradeScheduleActivity injectTradeScheduleActivity(TradeScheduleActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getTradeSchedulePresenter());
      return instance;
    }

    /**
     * Gives BackTestM3ConfigActivity a new BackTestM3ConfigPresenter.
     */
    private BackTestM3ConfigActivity injectBackTestM3ConfigActivity(
        BackTestM3ConfigActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM3ConfigPresenter());
      return instance;
    }

    /**
     * Gives ModelOptActivity a new ModelOptPresenter.
     */
    private ModelOptActivity injectModelOptActivity(ModelOptActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getModelOptPresenter());
      return instance;
    }

    /**
     * Gives SetStockActivity a new SetStockPresenter.
     */
    private SetStockActivity injectSetStockActivity(SetStockActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getSetStockPresenter());
      return instance;
    }

    /**
     * Gives RulesIndStep1Activity a new RulesIndStep1Presenter; the step-one fragment gets another
     * instance.
     */
    private RulesIndStep1Activity injectRulesIndStep1Activity(RulesIndStep1Activity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getRulesIndStep1Presenter());
      return instance;
    }

    /**
     * Gives RulesIndStep2Activity a new RulesIndStep2Presenter; the edit variant shares the type.
     */
    private RulesIndStep2Activity injectRulesIndStep2Activity(RulesIndStep2Activity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getRulesIndStep2Presenter());
      return instance;
    }

    /**
     * Gives RulesAddActivity a new RulesAddPresenter.
     */
    private RulesAddActivity injectRulesAddActivity(RulesAddActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getRulesAddPresenter());
      return instance;
    }

    /**
     * Gives BackTestM3ResultActivity a new BackTestM3ResultPresenter.
     */
    private BackTestM3ResultActivity injectBackTestM3ResultActivity(
        BackTestM3ResultActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM3ResultPresenter());
      return instance;
    }

    /**
     * Gives UserOptActivity a new UserOpPresenter.
     */
    private UserOptActivity injectUserOptActivity(UserOptActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getUserOpPresenter());
      return instance;
    }

    /**
     * The M3 view screen reuses the M3 config presenter type.
     */
    private StrategyM3ViewActivity injectStrategyM3ViewActivity(StrategyM3ViewActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM3ConfigPresenter());
      return instance;
    }

    /**
     * Gives ModifyStrategyActivity a new ModifyStrategyPresenter.
     */
    private ModifyStrategyActivity injectModifyStrategyActivity(ModifyStrategyActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getModifyStrategyPresenter());
      return instance;
    }

    /**
     * Sets a new MainRecStyPresenter on the fragment.
     */
    private MainRecStyFragment injectMainRecStyFragment(MainRecStyFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getMainRecStyPresenter());
      return instance;
    }

    /**
     * Two injections in a row: the base mPresenter gets a ChannelPresenter, then the activity's
     * followPresenter gets a separate FollowPresenter, both from NewsApi.
     */
    private ChannelActivity injectChannelActivity(ChannelActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getChannelPresenter());
      ChannelActivity_MembersInjector.injectFollowPresenter(
          instance, getFollowPresenter());
      return instance;
    }

    /**
     * Sets a new ChannelPresenter, separate from the one held by ChannelActivity.
     */
    private ChannelNewsFragment injectChannelNewsFragment(ChannelNewsFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getChannelPresenter());
      return instance;
    }

    /**
     * Gives BackTestM4ConfigActivity a new BackTestM4ConfigPresenter.
     */
    private BackTestM4ConfigActivity injectBackTestM4ConfigActivity(
        BackTestM4ConfigActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM4ConfigPresenter());
      return instance;
    }

    /**
     * Gives BackTestM4ResultActivity a new BackTestM4ResultPresenter.
     */
    private BackTestM4ResultActivity injectBackTestM4ResultActivity(
        BackTestM4ResultActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM4ResultPresenter());
      return instance;
    }

    /**
     * StrategyM4ViewActivity receives a BackTestM3ConfigPresenter, not the M4 config presenter.
     */
    private StrategyM4ViewActivity injectStrategyM4ViewActivity(StrategyM4ViewActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM3ConfigPresenter());
      return instance;
    }

    /**
     * Sets a new SearchStaPresenter, the same type the search adapter holds.
     */
    private SearchStaFragment injectSearchStaFragment(SearchStaFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getSearchStaPresenter());
      return instance;
    }

    /**
     * Gives VIPPayActivity a VIPPayPresenter built from SysApi and JsonApi.
     */
    private VIPPayActivity injectVIPPayActivity(VIPPayActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getVIPPayPresenter());
      return instance;
    }

    /**
     * SettingsActivity is given a MySectionPresenter, built from four APIs.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getMySectionPresenter());
      return instance;
    }

    /**
     * StrategyDemoActivity also receives a StrategyPresenter.
     */
    private StrategyDemoActivity injectStrategyDemoActivity(StrategyDemoActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getStrategyPresenter());
      return instance;
    }

    /**
     * Gives KLineConfActivity a new KLineConfPresenter.
     */
    private KLineConfActivity injectKLineConfActivity(KLineConfActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getKLineConfPresenter());
      return instance;
    }

    /**
     * The sub-config screen uses the same KLineConfPresenter type.
     */
    private KLineSubConfActivity injectKLineSubConfActivity(KLineSubConfActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getKLineConfPresenter());
      return instance;
    }

    /**
     * Sets a new QuotesListPresenter built from SysApi and ExApi.
     */
    private QuotesListFragment injectQuotesListFragment(QuotesListFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getQuotesListPresenter());
      return instance;
    }

    /**
     * Sets a new QuotesPresenter.
     */
    private QuotesFragment injectQuotesFragment(QuotesFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getQuotesPresenter());
      return instance;
    }

    /**
     * Sets a new MFundQuotePresenter.
     */
    private MFundQuoteFragment injectMFundQuoteFragment(MFundQuoteFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getMFundQuotePresenter());
      return instance;
    }

    /**
     * Sets a new QuoteSelectedPresenter.
     */
    private QuoteSelectedFragment injectQuoteSelectedFragment(QuoteSelectedFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getQuoteSelectedPresenter());
      return instance;
    }

    /**
     * Gives ManageGroupsActivity a new ManageGroupsPresenter.
     */
    private ManageGroupsActivity injectManageGroupsActivity(ManageGroupsActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getManageGroupsPresenter());
      return instance;
    }

    /**
     * Gives ManageSekectedActivity a new ManageSelectedPresenter.
     */
    private ManageSekectedActivity injectManageSekectedActivity(ManageSekectedActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getManageSelectedPresenter());
      return instance;
    }

    /**
     * Sets a new ManageEditGroupPresenter.
     */
    private ManageEditGroupFragment injectManageEditGroupFragment(ManageEditGroupFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getManageEditGroupPresenter());
      return instance;
    }

    /**
     * The user config screen is the third target of the KLineConfPresenter factory.
     */
    private KLineConfUserActivity injectKLineConfUserActivity(KLineConfUserActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getKLineConfPresenter());
      return instance;
    }

    /**
     * Gives MasterFilterActivity a new MasterFilterPresenter.
     */
    private MasterFilterActivity injectMasterFilterActivity(MasterFilterActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getMasterFilterPresenter());
      return instance;
    }

    /**
     * Sets the master-package FilterListPresenter, built by getFilterListPresenter2.
     */
    private FilterListFragment injectFilterListFragment(FilterListFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getFilterListPresenter2());
      return instance;
    }

    /**
     * Lazy-fragment injection of the master-package FilterListPresenter.
     */
    private MasterQuotesFragment injectMasterQuotesFragment(MasterQuotesFragment instance) {
      BaseLazyFragment_MembersInjector.injectMPresenter(
          instance, getFilterListPresenter2());
      return instance;
    }

    /**
     * The stats list fragment reuses the QuotesListPresenter factory.
     */
    private QuotesStatsListFragment injectQuotesStatsListFragment(
        QuotesStatsListFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getQuotesListPresenter());
      return instance;
    }

    /**
     * The stats index fragment reuses the QuoteIndexPresenter factory.
     */
    private QuotesStatsIndexFragment injectQuotesStatsIndexFragment(
        QuotesStatsIndexFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getQuoteIndexPresenter());
      return instance;
    }

    /**
     * Lazy-fragment injection of a new CompareProdPresenter.
     */
    private CompareProdFragment injectCompareProdFragment(CompareProdFragment instance) {
      BaseLazyFragment_MembersInjector.injectMPresenter(
          instance, getCompareProdPresenter());
      return instance;
    }

    /**
     * Sets a new CorrListPresenter.
     */
    private CorrListFragment injectCorrListFragment(CorrListFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getCorrListPresenter());
      return instance;
    }

    /**
     * Gives PremiumListActivity a new PremiumListPresenter.
     */
    private PremiumListActivity injectPremiumListActivity(PremiumListActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getPremiumListPresenter());
      return instance;
    }

    /**
     * Sets a new ValuationListPresenter.
     */
    private ValuationListFragment injectValuationListFragment(ValuationListFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getValuationListPresenter());
      return instance;
    }

    /**
     * Gives ValuationDetailActivity a new ValuationDetailPresenter built from three APIs.
     */
    private ValuationDetailActivity injectValuationDetailActivity(
        ValuationDetailActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getValuationDetailPresenter());
      return instance;
    }

    /**
     * Sets a new VaCompareProdPresenter.
     */
    private VaCompareProdFragment injectVaCompareProdFragment(VaCompareProdFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getVaCompareProdPresenter());
      return instance;
    }

    /**
     * Gives RTradeActivity a new RTradePresenter, which depends on TradeApi.
     */
    private RTradeActivity injectRTradeActivity(RTradeActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getRTradePresenter());
      return instance;
    }

    /**
     * Gives AddStockTabActivity a new AddStockTabPresenter.
     */
    private AddStockTabActivity injectAddStockTabActivity(AddStockTabActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getAddStockTabPresenter());
      return instance;
    }

    /**
     * Sets a new AddStockPresenter.
     */
    private AddStockFragment injectAddStockFragment(AddStockFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getAddStockPresenter());
      return instance;
    }

    /**
     * Sets a new MainSectorPresenter.
     */
    private MainSectorFragment injectMainSectorFragment(MainSectorFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getMainSectorPresenter());
      return instance;
    }

    /**
     * Gives OpzParaChooseActivity a new OpzParaChoosePresenter.
     */
    private OpzParaChooseActivity injectOpzParaChooseActivity(OpzParaChooseActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzParaChoosePresenter());
      return instance;
    }

    /**
     * The parameter config screen receives an OpzStaPresenter.
     */
    private OpzParaCfgActivity injectOpzParaCfgActivity(OpzParaCfgActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzStaPresenter());
      return instance;
    }

    /**
     * Gives OpzValueChooseActivity a new OpzValueChoosePresenter.
     */
    private OpzValueChooseActivity injectOpzValueChooseActivity(OpzValueChooseActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzValueChoosePresenter());
      return instance;
    }

    /**
     * The value config screen also receives an OpzStaPresenter.
     */
    private OpzValueCfgActivity injectOpzValueCfgActivity(OpzValueCfgActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzStaPresenter());
      return instance;
    }

    /**
     * Gives OpzStockChooseActivity a new OpzStockChoosePresenter.
     */
    private OpzStockChooseActivity injectOpzStockChooseActivity(OpzStockChooseActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzStockChoosePresenter());
      return instance;
    }

    /**
     * The stock config screen is the third OpzStaPresenter target.
     */
    private OpzStockCfgActivity injectOpzStockCfgActivity(OpzStockCfgActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzStaPresenter());
      return instance;
    }

    /**
     * Gives OpzGroupChooseActivity a new OpzGroupChoosePresenter.
     */
    private OpzGroupChooseActivity injectOpzGroupChooseActivity(OpzGroupChooseActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzGroupChoosePresenter());
      return instance;
    }

    /**
     * Gives StrategyBatchListActivity a new StrategyBatchListPresenter.
     */
    private StrategyBatchListActivity injectStrategyBatchListActivity(
        StrategyBatchListActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getStrategyBatchListPresenter());
      return instance;
    }

    /**
     * Gives OpzBatchReportActivity a new OpzBatchReportPresenter.
     */
    private OpzBatchReportActivity injectOpzBatchReportActivity(OpzBatchReportActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzBatchReportPresenter());
      return instance;
    }

    /**
     * Gives VipCourseActivity a new VipCoursePresenter.
     */
    private VipCourseActivity injectVipCourseActivity(VipCourseActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getVipCoursePresenter());
      return instance;
    }

    /**
     * Gives CourseActivity a new CoursePresenter.
     */
    private CourseActivity injectCourseActivity(CourseActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getCoursePresenter());
      return instance;
    }

    /**
     * Sets mPresenter to a CourseReadPresenter, then uses the activity's own injector to set
     * followPresenter to a separate FollowPresenter.
     */
    private CourseReadActivity injectCourseReadActivity(CourseReadActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getCourseReadPresenter());
      CourseReadActivity_MembersInjector.injectFollowPresenter(
          instance, getFollowPresenter());
      return instance;
    }

    /**
     * Sets a new VipZonePresenter built from three APIs.
     */
    private VipUserFragment injectVipUserFragment(VipUserFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getVipZonePresenter());
      return instance;
    }

    /**
     * CourseFragment receives a VipZonePresenter, not a CoursePresenter.
     */
    private CourseFragment injectCourseFragment(CourseFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getVipZonePresenter());
      return instance;
    }

    /**
     * Sets a new VipZonePresenter.
     */
    private VipStrategyFragment injectVipStrategyFragment(VipStrategyFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getVipZonePresenter());
      return instance;
    }

    /**
     * Sets a new VipZonePresenter.
     */
    private VipNewsFragment injectVipNewsFragment(VipNewsFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getVipZonePresenter());
      return instance;
    }

    /**
     * HzKLFragment is given a KLTabPresenter, while HzKLNFragment receives a KLPresenter.
     */
    private HzKLFragment injectHzKLFragment(HzKLFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getKLTabPresenter());
      return instance;
    }

    /**
     * Sets a new QuotesMKPresenter.
     */
    private HzQuotesMKFragment injectHzQuotesMKFragment(HzQuotesMKFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getQuotesMKPresenter());
      return instance;
    }

    /**
     * Gives HzQuoteTabActivity a new HzQuotesPresenter.
     */
    private HzQuoteTabActivity injectHzQuoteTabActivity(HzQuoteTabActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getHzQuotesPresenter());
      return instance;
    }

    /**
     * Sets a new KLPresenter.
     */
    private KLFragment injectKLFragment(KLFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getKLPresenter());
      return instance;
    }

    /**
     * Gives BackTestM5ConfigActivity a new BackTestM5ConfigPresenter.
     */
    private BackTestM5ConfigActivity injectBackTestM5ConfigActivity(
        BackTestM5ConfigActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM5ConfigPresenter());
      return instance;
    }

    /**
     * Gives SetStaActivity a new SetStaPresenter.
     */
    private SetStaActivity injectSetStaActivity(SetStaActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getSetStaPresenter());
      return instance;
    }

  /**
   * Gives BackTestM5ResultActivity a new BackTestM5ResultPresenter.
   */
  private BackTestM5ResultActivity injectBackTestM5ResultActivity(BackTestM5ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM5ResultPresenter());
    return instance;
  }

  /**
   * Sets a KLPresenter, the same type KLFragment receives.
   */
  private HzKLNFragment injectHzKLNFragment(HzKLNFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getKLPresenter());
    return instance;
  }

  /**
   * Sets a new IndexKLNPresenter.
   */
  private IndexKLNFragment injectIndexKLNFragment(IndexKLNFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIndexKLNPresenter());
    return instance;
  }

  /**
   * Sets a new StockCalcPresenter.
   */
  private StrategyInfoHoldFragment injectStrategyInfoHoldFragment(StrategyInfoHoldFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStockCalcPresenter());
    return instance;
  }

  /**
   * Sets a new StockCalcPresenter, separate from the hold fragment's.
   */
  private StockCalcResultFragment injectStockCalcResultFragment(StockCalcResultFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStockCalcPresenter());
    return instance;
  }

  /**
   * Third StockCalcPresenter target.
   */
  private StockCalcStaInfoFragment injectStockCalcStaInfoFragment(StockCalcStaInfoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStockCalcPresenter());
    return instance;
  }

  /**
   * Gives NextTradeActivity a new NextTradePresenter.
   */
  private NextTradeActivity injectNextTradeActivity(NextTradeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNextTradePresenter());
    return instance;
  }

  /**
   * CourseListFragment receives a CoursePresenter, as CourseActivity does.
   */
  private CourseListFragment injectCourseListFragment(CourseListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCoursePresenter());
    return instance;
  }

  /**
   * Sets a new QuotesMKPresenter.
   */
  private QuotesMKFragment injectQuotesMKFragment(QuotesMKFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQuotesMKPresenter());
    return instance;
  }

  /**
   * Sets a new NewsPresenter, the same type the plain news list uses.
   */
  private NewsListFixFragment injectNewsListFixFragment(NewsListFixFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getNewsPresenter());
    return instance;
  }

  /**
   * Sets a new RankListPresenter.
   */
  private RankingListFragment injectRankingListFragment(RankingListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRankListPresenter());
    return instance;
  }

  /**
   * Gives RankListActivity a new RankListPresenter.
   */
  private RankListActivity injectRankListActivity(RankListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRankListPresenter());
    return instance;
  }

  /**
   * Sets a new MyPfPresenter.
   */
  private MyPfFragment injectMyPfFragment(MyPfFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMyPfPresenter());
    return instance;
  }

  /**
   * Sets a new RecPfPresenter.
   */
  private RecHotPfFragment injectRecHotPfFragment(RecHotPfFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRecPfPresenter());
    return instance;
  }

  /**
   * Sets a new FollowPfPresenter.
   */
  private FollowPfFragment injectFollowPfFragment(FollowPfFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFollowPfPresenter());
    return instance;
  }

  /**
   * Sets a new StrategyPresenter.
   */
  private StRecFragment injectStRecFragment(StRecFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  /**
   * Sets a new StrategyPresenter.
   */
  private StMineFragment injectStMineFragment(StMineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  /**
   * Sets a new StrategyPresenter.
   */
  private StFollowFragment injectStFollowFragment(StFollowFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  /**
   * Sets a new StrategyPresenter.
   */
  private StHotFragment injectStHotFragment(StHotFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  /**
   * Sets a new StrategyPresenter.
   */
  private StNewFragment injectStNewFragment(StNewFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  /**
   * Gives StrategyNoticeActivity a new StrategyNoticePresenter built from SysApi and StyApi.
   */
  private StrategyNoticeActivity injectStrategyNoticeActivity(StrategyNoticeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStrategyNoticePresenter());
    return instance;
  }

  /**
   * Gives this notice list activity a new NoticeWeixinListPresenter built from SysApi and StyApi.
   */
  private NoticeWeixinListActivity injectNoticeWeixinListActivity(NoticeWeixinListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNoticeWeixinListPresenter());
    return instance;
  }

  /**
   * The portfolio notice screen receives a StrategyNoticePresenter.
   */
  private PortfoiloNoticeActivity injectPortfoiloNoticeActivity(PortfoiloNoticeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStrategyNoticePresenter());
    return instance;
  }

  /**
   * Sets a new IncludeQuotesPresenter.
   */
  private IncludeQuotesFragment injectIncludeQuotesFragment(IncludeQuotesFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIncludeQuotesPresenter());
    return instance;
  }

  /**
   * Gives StockIncludeActivity a new StockIncludePresenter; three chart and fragment variants use
   * the same type.
   */
  private StockIncludeActivity injectStockIncludeActivity(StockIncludeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStockIncludePresenter());
    return instance;
  }

  /**
   * Gives WebViewQuotesActivity a new WebViewQuotesPresenter.
   */
  private WebViewQuotesActivity injectWebViewQuotesActivity(WebViewQuotesActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getWebViewQuotesPresenter());
    return instance;
  }

  /**
   * StrategyRecActivity also receives a StrategyPresenter.
   */
  private StrategyRecActivity injectStrategyRecActivity(StrategyRecActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  /**
   * Gives PFRecActivity a new RecPfPresenter.
   */
  private PFRecActivity injectPFRecActivity(PFRecActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRecPfPresenter());
    return instance;
  }

  /**
   * Sets a new SectorListPresenter built from SysApi and StyApi.
   */
  private SectorListFragment injectSectorListFragment(SectorListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSectorListPresenter());
    return instance;
  }

  /**
   * The sector list fragment reuses the QuotesListPresenter factory.
   */
  private QuotesSectorListFragment injectQuotesSectorListFragment(QuotesSectorListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQuotesListPresenter());
    return instance;
  }

  /**
   * The sector index fragment reuses the QuoteIndexPresenter factory.
   */
  private QuotesSectorIndexFragment injectQuotesSectorIndexFragment(QuotesSectorIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQuoteIndexPresenter());
    return instance;
  }

  /**
   * Sets a new StockIncludePresenter.
   */
  private StockIncludeFragment injectStockIncludeFragment(StockIncludeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStockIncludePresenter());
    return instance;
  }

  /**
   * Sets a new ThreadListPresenter backed by DiscuzApi.
   */
  private ThreadListFragment injectThreadListFragment(ThreadListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getThreadListPresenter());
    return instance;
  }

  /**
   * Gives PostsDetailActivity a new PostsDetailsPresenter backed by DiscuzApi.
   */
  private PostsDetailActivity injectPostsDetailActivity(PostsDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPostsDetailsPresenter());
    return instance;
  }

  /**
   * Sets a new PostsListPresenter backed by DiscuzApi.
   */
  private PostsListFragment injectPostsListFragment(PostsListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPostsListPresenter());
    return instance;
  }

  /**
   * Gives ReplyReplyDetailActivity a new ReplyReplyDetailsPresenter.
   */
  private ReplyReplyDetailActivity injectReplyReplyDetailActivity(ReplyReplyDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getReplyReplyDetailsPresenter());
    return instance;
  }

  /**
   * Sets a new ReplyReplyListPresenter.
   */
  private ReplyReplyListFragment injectReplyReplyListFragment(ReplyReplyListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getReplyReplyListPresenter());
    return instance;
  }

  /**
   * Gives PubThreadActivity a new PubThreadPresenter; the Qz publish screen uses the same type.
   */
  private PubThreadActivity injectPubThreadActivity(PubThreadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPubThreadPresenter());
    return instance;
  }

  /**
   * Gives ModifyThreadActivity a new ModifyThreadPresenter; the Qz modify screen uses the same
   * type.
   */
  private ModifyThreadActivity injectModifyThreadActivity(ModifyThreadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getModifyThreadPresenter());
    return instance;
  }

  /**
   * Gives UnitDayListActivity a new UnitDayListPresenter.
   */
  private UnitDayListActivity injectUnitDayListActivity(UnitDayListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUnitDayListPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injection of a new FundPresenter.
   */
  private FundPositionNowtFragment injectFundPositionNowtFragment(FundPositionNowtFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  /**
   * Sets a new MainPfPresenter.
   */
  private MainPFFragment injectMainPFFragment(MainPFFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMainPfPresenter());
    return instance;
  }

  /**
   * Gives CreatePfActivity a new CreatePfPresenter.
   */
  private CreatePfActivity injectCreatePfActivity(CreatePfActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCreatePfPresenter());
    return instance;
  }

  /**
   * Gives MyPfListActivity a new MyPfPresenter.
   */
  private MyPfListActivity injectMyPfListActivity(MyPfListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyPfPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injection of a new CompareProdSCPresenter.
   */
  private CompareProdSCFragment injectCompareProdSCFragment(CompareProdSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getCompareProdSCPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injection of a SearchNewsListPresenter.
   */
  private QuotesNewsSCFragment injectQuotesNewsSCFragment(QuotesNewsSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getSearchNewsListPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injection of a new FundPresenter.
   */
  private FundInfoSCFragment injectFundInfoSCFragment(FundInfoSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injection of a new FundPresenter.
   */
  private FundPositionSCFragment injectFundPositionSCFragment(FundPositionSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injection of a new FundPresenter.
   */
  private FundNoticeSCFragment injectFundNoticeSCFragment(FundNoticeSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  /**
   * Sets a new QuotesSCPresenter built from three APIs.
   */
  private QuotesSCFragment injectQuotesSCFragment(QuotesSCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQuotesSCPresenter());
    return instance;
  }

  /**
   * Sets a new EtfIndexSCPresenter built from three APIs.
   */
  private EtfIndexSCFragment injectEtfIndexSCFragment(EtfIndexSCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getEtfIndexSCPresenter());
    return instance;
  }

  /**
   * Sets a new PriceCurveTabPresenter.
   */
  private PriceCurveTabFragment injectPriceCurveTabFragment(PriceCurveTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPriceCurveTabPresenter());
    return instance;
  }

  /**
   * Sets a new CodeFilterListPresenter; CodeFilterMainFragment receives the same type.
   */
  private CodeFilterFragment injectCodeFilterFragment(CodeFilterFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCodeFilterListPresenter());
    return instance;
  }

  /**
   * This curve fragment receives a ValuationDetailPresenter.
   */
  private ValuationSCCurveTabFragment injectValuationSCCurveTabFragment(ValuationSCCurveTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getValuationDetailPresenter());
    return instance;
  }

  /**
   * Sets a new CodeFilterListPresenter.
   */
  private CodeFilterMainFragment injectCodeFilterMainFragment(CodeFilterMainFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCodeFilterListPresenter());
    return instance;
  }

  /**
   * Sets a new IndexSCPresenter.
   */
  private IndexSCFragment injectIndexSCFragment(IndexSCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIndexSCPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injection of a new IndexProductPresenter.
   */
  private IndexProductSCFragment injectIndexProductSCFragment(IndexProductSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getIndexProductPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injection of a new IndexPresenter.
   */
  private IndexInfoSCFragment injectIndexInfoSCFragment(IndexInfoSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getIndexPresenter());
    return instance;
  }

  /**
   * Plain fragment injection of a SearchNewsListPresenter.
   */
  private IndexNewsSCFragment injectIndexNewsSCFragment(IndexNewsSCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchNewsListPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injection of a new IndexConstituentSCPresenter.
   */
  private IndexConstituentSCFragment injectIndexConstituentSCFragment(IndexConstituentSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getIndexConstituentSCPresenter());
    return instance;
  }

  /**
   * Sets a new IndexProductSmyPresenter.
   */
  private IndexProductSmySCFragment injectIndexProductSmySCFragment(IndexProductSmySCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIndexProductSmyPresenter());
    return instance;
  }

  /**
   * The PB curve fragment receives a ValuationDetailPresenter.
   */
  private ValuationISCPbCurveTabFragment injectValuationISCPbCurveTabFragment(ValuationISCPbCurveTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getValuationDetailPresenter());
    return instance;
  }

  /**
   * The PE curve fragment receives a ValuationDetailPresenter.
   */
  private ValuationISCPeCurveTabFragment injectValuationISCPeCurveTabFragment(ValuationISCPeCurveTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getValuationDetailPresenter());
    return instance;
  }

  /**
   * Sets a new PriceCurveISCPresenter.
   */
  private PriceCurveISCFragment injectPriceCurveISCFragment(PriceCurveISCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPriceCurveISCPresenter());
    return instance;
  }

  /**
   * The chart activity receives a StockIncludePresenter.
   */
  private StockIncludeSCActivity injectStockIncludeSCActivity(StockIncludeSCActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStockIncludePresenter());
    return instance;
  }

  /**
   * Sets a new StockIncludePresenter.
   */
  private StockIncludeSCFragment injectStockIncludeSCFragment(StockIncludeSCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStockIncludePresenter());
    return instance;
  }

  /**
   * Plain fragment injection of a FundPresenter, unlike most of the lazy fund chart fragments.
   */
  private FundPositionReportSCFragment injectFundPositionReportSCFragment(FundPositionReportSCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  /**
   * The edit screen uses the same RulesIndStep2Presenter factory as the step-two activity.
   */
  private RulesIndEditStep2Activity injectRulesIndEditStep2Activity(RulesIndEditStep2Activity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRulesIndStep2Presenter());
    return instance;
  }

  /**
   * Gives BackTestM6ConfigActivity a new BackTestM6ConfigPresenter built from SysApi and StyApi.
   */
  private BackTestM6ConfigActivity injectBackTestM6ConfigActivity(BackTestM6ConfigActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM6ConfigPresenter());
    return instance;
  }

  /**
   * Gives BackTestM6ResultActivity a new BackTestM6ResultPresenter.
   */
  private BackTestM6ResultActivity injectBackTestM6ResultActivity(
      BackTestM6ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM6ResultPresenter());
    return instance;
  }

  /**
   * The M6 report screen is given a BackTestM1ResultPresenter, not the M6 result presenter.
   */
  private StrategyReportM6ResultActivity injectStrategyReportM6ResultActivity(
      StrategyReportM6ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM1ResultPresenter());
    return instance;
  }

  /**
   * Gives RotationTabActivity a new RotationTabPresenter.
   */
  private RotationTabActivity injectRotationTabActivity(RotationTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRotationTabPresenter());
    return instance;
  }

  /**
   * Sets a new RotationTabPresenter, separate from the tab activity's.
   */
  private RotationListFragment injectRotationListFragment(RotationListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRotationTabPresenter());
    return instance;
  }

  /**
   * Gives UserIndAddActivity a new UserIndAddPresenter.
   */
  private UserIndAddActivity injectUserIndAddActivity(UserIndAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserIndAddPresenter());
    return instance;
  }

  /**
   * Sets a new RulesIndStep1Presenter.
   */
  private RulesIndStep1Fragment injectRulesIndStep1Fragment(RulesIndStep1Fragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRulesIndStep1Presenter());
    return instance;
  }

  /**
   * Sets a new UserIndListPresenter.
   */
  private UserIndListFragment injectUserIndListFragment(UserIndListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getUserIndListPresenter());
    return instance;
  }

  /**
   * Sets a new PfStatsPresenter.
   */
  private PfStatsFragment injectPfStatsFragment(PfStatsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPfStatsPresenter());
    return instance;
  }

  /**
   * Sets a new PfStatsPresenter.
   */
  private PfStatsSimpleFragment injectPfStatsSimpleFragment(PfStatsSimpleFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPfStatsPresenter());
    return instance;
  }

  /**
   * Sets a new VoucherListPresenter; all four voucher fragments use this factory.
   */
  private VoucherUnusedListFragment injectVoucherUnusedListFragment(
      VoucherUnusedListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getVoucherListPresenter());
    return instance;
  }

  /**
   * Sets a new VoucherListPresenter.
   */
  private VoucherUsedListFragment injectVoucherUsedListFragment(
      VoucherUsedListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getVoucherListPresenter());
    return instance;
  }

  /**
   * Sets a new VoucherListPresenter.
   */
  private VoucherExpiredListFragment injectVoucherExpiredListFragment(
      VoucherExpiredListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getVoucherListPresenter());
    return instance;
  }

  /**
   * Sets a new VoucherListPresenter.
   */
  private VoucherChooseListFragment injectVoucherChooseListFragment(
      VoucherChooseListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getVoucherListPresenter());
    return instance;
  }

  /**
   * The score activity is the third RotationTabPresenter target.
   */
  private RotationScoreActivity injectRotationScoreActivity(RotationScoreActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRotationTabPresenter());
    return instance;
  }

  /**
   * Sets a new RoScoreInfoPresenter.
   */
  private RoScoreInfoFragment injectRoScoreInfoFragment(RoScoreInfoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRoScoreInfoPresenter());
    return instance;
  }

  /**
   * The M5 report screen receives a BackTestM1ResultPresenter.
   */
  private StrategyReportM5ResultActivity injectStrategyReportM5ResultActivity(
      StrategyReportM5ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM1ResultPresenter());
    return instance;
  }

  /**
   * VIPPayFragment receives an SVIPPayPresenter, the same type as the SVIP pay fragment, not the
   * VIPPayPresenter given to VIPPayActivity.
   */
  private VIPPayFragment injectVIPPayFragment(VIPPayFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSVIPPayPresenter());
    return instance;
  }

  /**
   * Sets a new SVIPPayPresenter built from SysApi and JsonApi.
   */
  private SVIPPayFragment injectSVIPPayFragment(SVIPPayFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSVIPPayPresenter());
    return instance;
  }

  /**
   * SVIPUserFragment receives a VipZonePresenter.
   */
  private SVIPUserFragment injectSVIPUserFragment(SVIPUserFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getVipZonePresenter());
    return instance;
  }

  /**
   * Sets a new SVIPStyPresenter.
   */
  private SVIPStyFragment injectSVIPStyFragment(SVIPStyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSVIPStyPresenter());
    return instance;
  }

  /**
   * Gives SimilarKActivity a new SimilarKPresenter.
   */
  private SimilarKActivity injectSimilarKActivity(SimilarKActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSimilarKPresenter());
    return instance;
  }

  /**
   * Sets a new MainRankStyPresenter; StRankFragment uses the same type.
   */
  private MainRankStyFragment injectMainRankStyFragment(MainRankStyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMainRankStyPresenter());
    return instance;
  }

  /**
   * Sets a new SubStMainPresenter.
   */
  private SubStMainFragment injectSubStMainFragment(SubStMainFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSubStMainPresenter());
    return instance;
  }

  /**
   * Gives MineRewardActivity a new four-API MineRewardPresenter.
   */
  private MineRewardActivity injectMineRewardActivity(MineRewardActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMineRewardPresenter());
    return instance;
  }

  /**
   * Sets a new RewardListPresenter.
   */
  private RewardListFragment injectRewardListFragment(RewardListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRewardListPresenter());
    return instance;
  }

  /**
   * Gives RewardShowActivity a new RewardShowPresenter built from four APIs.
   */
  private RewardShowActivity injectRewardShowActivity(RewardShowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRewardShowPresenter());
    return instance;
  }

  /**
   * ThsAuthorActivity also receives a RewardShowPresenter.
   */
  private ThsAuthorActivity injectThsAuthorActivity(ThsAuthorActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRewardShowPresenter());
    return instance;
  }

  /**
   * Sets a new StHotRankPresenter.
   */
  private StHotRankFragment injectStHotRankFragment(StHotRankFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStHotRankPresenter());
    return instance;
  }

  /**
   * Gives M4DebugIndActivity the presenter from getM4DebugIjndPresenter; the differing spellings
   * are used as they stand.
   */
  private M4DebugIndActivity injectM4DebugIndActivity(M4DebugIndActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getM4DebugIjndPresenter());
    return instance;
  }

  /**
   * Gives UserHomeActivity a new UserHomePresenter.
   */
  private UserHomeActivity injectUserHomeActivity(UserHomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserHomePresenter());
    return instance;
  }

  /**
   * UserStListFragment receives a StrategyPresenter.
   */
  private UserStListFragment injectUserStListFragment(UserStListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  /**
   * UserPfListFragment receives a MyPfPresenter.
   */
  private UserPfListFragment injectUserPfListFragment(UserPfListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMyPfPresenter());
    return instance;
  }

  /**
   * Sets a new MineListPresenter built from SysApi and JsonApi.
   */
  private MineFollowListFragment injectMineFollowListFragment(MineFollowListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMineListPresenter());
    return instance;
  }

  /**
   * Sets a new RewardListPresenter.
   */
  private RewardAllListFragment injectRewardAllListFragment(RewardAllListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRewardListPresenter());
    return instance;
  }

  /**
   * Gives StLevelTabActivity a new StLevelTabPresenter.
   */
  private StLevelTabActivity injectStLevelTabActivity(StLevelTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStLevelTabPresenter());
    return instance;
  }

  /**
   * UpdateSTActivity receives an UpdateStrategyPresenter.
   */
  private UpdateSTActivity injectUpdateSTActivity(UpdateSTActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUpdateStrategyPresenter());
    return instance;
  }

  /**
   * UpdatePermActivity receives an UpdateStrategyPresenter.
   */
  private UpdatePermActivity injectUpdatePermActivity(UpdatePermActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUpdateStrategyPresenter());
    return instance;
  }

  /**
   * Gives QzCreateActivity a new QzCreatePresenter.
   */
  private QzCreateActivity injectQzCreateActivity(QzCreateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzCreatePresenter());
    return instance;
  }

  /**
   * Gives QzInfoActivity a new QzInfoPresenter.
   */
  private QzInfoActivity injectQzInfoActivity(QzInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzInfoPresenter());
    return instance;
  }

  /**
   * Gives QzModifyActivity a new QzModifyPresenter.
   */
  private QzModifyActivity injectQzModifyActivity(QzModifyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzModifyPresenter());
    return instance;
  }

  /**
   * Gives QzSetStaActivity a new QzSetStaPresenter.
   */
  private QzSetStaActivity injectQzSetStaActivity(QzSetStaActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzSetStaPresenter());
    return instance;
  }

  /**
   * Gives QzMineActivity a new QzMinePresenter.
   */
  private QzMineActivity injectQzMineActivity(QzMineActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzMinePresenter());
    return instance;
  }

  /**
   * Gives QzJoinPayActivity a new four-API QzJoinPayPresenter.
   */
  private QzJoinPayActivity injectQzJoinPayActivity(QzJoinPayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzJoinPayPresenter());
    return instance;
  }

  /**
   * The Qz thread list uses the same ThreadListPresenter factory.
   */
  private QZThreadListFragment injectQZThreadListFragment(QZThreadListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getThreadListPresenter());
    return instance;
  }

  /**
   * The Qz publish screen uses the PubThreadPresenter factory.
   */
  private QzPubThreadActivity injectQzPubThreadActivity(QzPubThreadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPubThreadPresenter());
    return instance;
  }

  /**
   * The Qz modify-thread screen uses the ModifyThreadPresenter factory.
   */
  private QzModifyThreadActivity injectQzModifyThreadActivity(QzModifyThreadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getModifyThreadPresenter());
    return instance;
  }

  /**
   * Sets a new QzStListPresenter.
   */
  private QzStListFragment injectQzStListFragment(QzStListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQzStListPresenter());
    return instance;
  }

  /**
   * Sets a new QzPfListPresenter.
   */
  private QzPfListFragment injectQzPfListFragment(QzPfListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQzPfListPresenter());
    return instance;
  }

  /**
   * Gives QzSetPFActivity a new QzSetPFPresenter.
   */
  private QzSetPFActivity injectQzSetPFActivity(QzSetPFActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzSetPFPresenter());
    return instance;
  }

  /**
   * Gives MyIncomeActivity a new four-API MyIncomePresenter.
   */
  private MyIncomeActivity injectMyIncomeActivity(MyIncomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyIncomePresenter());
    return instance;
  }

  /**
   * Gives QzMemberListActivity a new QzMemberListPresenter.
   */
  private QzMemberListActivity injectQzMemberListActivity(QzMemberListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzMemberListPresenter());
    return instance;
  }

  /**
   * The Qz posts detail screen uses the PostsDetailsPresenter factory.
   */
  private QzPostsDetailActivity injectQzPostsDetailActivity(QzPostsDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPostsDetailsPresenter());
    return instance;
  }

  /**
   * StRankFragment receives a MainRankStyPresenter.
   */
  private StRankFragment injectStRankFragment(StRankFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMainRankStyPresenter());
    return instance;
  }

  /**
   * Gives QzRefundActivity a new QzRefundPresenter.
   */
  private QzRefundActivity injectQzRefundActivity(QzRefundActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getQzRefundPresenter());
    return instance;
  }

  /**
   * Sets a new SetStaPresenter.
   */
  private SetStaTabActivity injectSetStaTabActivity(SetStaTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSetStaPresenter());
    return instance;
  }

  /**
   * Sets a new SetStaPresenter.
   */
  private SetStaFragment injectSetStaFragment(SetStaFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSetStaPresenter());
    return instance;
  }

  /**
   * Gives ManageTagsActivity a new ManageTagsPresenter.
   */
  private ManageTagsActivity injectManageTagsActivity(ManageTagsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getManageTagsPresenter());
    return instance;
  }

  /**
   * Sets a new ManageEditTagsPresenter.
   */
  private ManageEditTagsFragment injectManageEditTagsFragment(ManageEditTagsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getManageEditTagsPresenter());
    return instance;
  }

  /**
   * Sets a new SetStaPresenter.
   */
  private SetStaMineTabActivity injectSetStaMineTabActivity(SetStaMineTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSetStaPresenter());
    return instance;
  }

  /**
   * Sets a new SetStaPresenter.
   */
  private SetStaMineFragment injectSetStaMineFragment(SetStaMineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSetStaPresenter());
    return instance;
  }

  /**
   * Gives SimMineActivity a new SimMinePresenter.
   */
  private SimMineActivity injectSimMineActivity(SimMineActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSimMinePresenter());
    return instance;
  }

  /**
   * Gives StaMineTabActivity a new StaMinePresenter.
   */
  private StaMineTabActivity injectStaMineTabActivity(StaMineTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStaMinePresenter());
    return instance;
  }

  /**
   * Sets a new StaMinePresenter.
   */
  private StaMineFragment injectStaMineFragment(StaMineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStaMinePresenter());
    return instance;
  }

  /**
   * Gives SimCreateActivity a new SimCreatePresenter.
   */
  private SimCreateActivity injectSimCreateActivity(SimCreateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSimCreatePresenter());
    return instance;
  }

  /**
   * Gives SimModifyActivity a new SimModifyPresenter.
   */
  private SimModifyActivity injectSimModifyActivity(SimModifyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSimModifyPresenter());
    return instance;
  }

  /**
   * Gives SimStatsActivity a new SimStatsPresenter.
   */
  private SimStatsActivity injectSimStatsActivity(SimStatsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSimStatsPresenter());
    return instance;
  }

  /**
   * Gives SimNextTradeActivity a new SimNextTradePresenter.
   */
  private SimNextTradeActivity injectSimNextTradeActivity(SimNextTradeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSimNextTradePresenter());
    return instance;
  }

  /**
   * Gives SimTradeInfoActivity a new SimTradeInfoPresenter.
   */
  private SimTradeInfoActivity injectSimTradeInfoActivity(SimTradeInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSimTradeInfoPresenter());
    return instance;
  }

  /**
   * Gives UserDetailActivity a new UserDetailPresenter.
   */
  private UserDetailActivity injectUserDetailActivity(UserDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserDetailPresenter());
    return instance;
  }

  /**
   * Gives StrategyPeriodStatsActivity a new StrategyPeriodPresenter.
   */
  private StrategyPeriodStatsActivity injectStrategyPeriodStatsActivity(
      StrategyPeriodStatsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStrategyPeriodPresenter());
    return instance;
  }

  /**
   * Sets a new StAiPresenter.
   */
  private StAiFragment injectStAiFragment(StAiFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStAiPresenter());
    return instance;
  }

  /**
   * The body is empty, so an adapter passed here gets no fields set and no API object is read.
   */
  @Override
  public void inject(AddSelectedAdapter addSelectedAdapter) {
  }

  /**
   * Holds the one required dependency until build. Its constructor is private, so the static
   * builder() method is the only way to get one.
   */
  public static final class Builder {
    /**
     * Stays null until the setter runs; build checks this field before making a component.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Produces the component and validates that the dependency was set before doing so.
     */
    public HttpComponent build() {
      // Catches the setter never having been called. The setter already rejects an explicit null,
      // so together the two checks cover both ways the field could be missing.
      if (applicationComponent == null) {
        // The message is the canonical class name of ApplicationComponent followed by "must be
        // set".
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Passes this builder to the private constructor, which reads the field. Calling build twice
      // gives two components backed by the same ApplicationComponent.
      return new DaggerHttpComponent(this);
    }

    /**
     * Returns this builder so the setter and build can be chained in one expression.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // The single-argument check throws NullPointerException at once on null, so a null never
      // reaches build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

    /**
     * Both this screen and QzModifyThreadActivity end up holding their own ModifyThreadPresenter.
     */
    @Override
    public void inject(ModifyThreadActivity modifyThreadActivity) {
        injectModifyThreadActivity(modifyThreadActivity);
    }

    @Override
    public void inject(PostsDetailActivity postsDetailActivity) {
        injectPostsDetailActivity(postsDetailActivity);
    }

    @Override
    public void inject(PubThreadActivity pubThreadActivity) {
        injectPubThreadActivity(pubThreadActivity);
    }

    @Override
    public void inject(ReplyReplyDetailActivity replyReplyDetailActivity) {
        injectReplyReplyDetailActivity(replyReplyDetailActivity);
    }

    /**
     * Routes to the RankListPresenter factory, shared with two rank fragments.
     */
    @Override
    public void inject(RankListActivity rankListActivity) {
        injectRankListActivity(rankListActivity);
    }

    @Override
    public void inject(MasterFilterActivity masterFilterActivity) {
        injectMasterFilterActivity(masterFilterActivity);
    }

    @Override
    public void inject(ChannelActivity channelActivity) {
        injectChannelActivity(channelActivity);
    }

    @Override
    public void inject(CourseActivity courseActivity) {
        injectCourseActivity(courseActivity);
    }

    @Override
    public void inject(CourseReadActivity courseReadActivity) {
        injectCourseReadActivity(courseReadActivity);
    }

    @Override
    public void inject(VipCourseActivity vipCourseActivity) {
        injectVipCourseActivity(vipCourseActivity);
    }

    @Override
    public void inject(NoticeWeixinListActivity noticeWeixinListActivity) {
        injectNoticeWeixinListActivity(noticeWeixinListActivity);
    }

    @Override
    public void inject(PortfoiloNoticeActivity portfoiloNoticeActivity) {
        injectPortfoiloNoticeActivity(portfoiloNoticeActivity);
    }

    @Override
    public void inject(StrategyNoticeActivity strategyNoticeActivity) {
        injectStrategyNoticeActivity(strategyNoticeActivity);
    }

    /**
     * The VIP pay activity's injection uses VIPPayPresenter, while the VIP pay fragment uses
     * SVIPPayPresenter.
     */
    @Override
    public void inject(VIPPayActivity vIPPayActivity) {
        injectVIPPayActivity(vIPPayActivity);
    }

    @Override
    public void inject(MyPfListActivity myPfListActivity) {
        injectMyPfListActivity(myPfListActivity);
    }

    @Override
    public void inject(PFRecActivity pFRecActivity) {
        injectPFRecActivity(pFRecActivity);
    }

    @Override
    public void inject(WebViewQuotesActivity webViewQuotesActivity) {
        injectWebViewQuotesActivity(webViewQuotesActivity);
    }

    @Override
    public void inject(KLineConfActivity kLineConfActivity) {
        injectKLineConfActivity(kLineConfActivity);
    }

    @Override
    public void inject(KLineConfUserActivity kLineConfUserActivity) {
        injectKLineConfUserActivity(kLineConfUserActivity);
    }

    @Override
    public void inject(KLineSubConfActivity kLineSubConfActivity) {
        injectKLineSubConfActivity(kLineSubConfActivity);
    }

    @Override
    public void inject(HzQuoteTabActivity hzQuoteTabActivity) {
        injectHzQuoteTabActivity(hzQuoteTabActivity);
    }

    @Override
    public void inject(PremiumListActivity premiumListActivity) {
        injectPremiumListActivity(premiumListActivity);
    }

    @Override
    public void inject(UnitDayListActivity unitDayListActivity) {
        injectUnitDayListActivity(unitDayListActivity);
    }

    @Override
    public void inject(ManageGroupsActivity manageGroupsActivity) {
        injectManageGroupsActivity(manageGroupsActivity);
    }

    @Override
    public void inject(StockIncludeActivity stockIncludeActivity) {
        injectStockIncludeActivity(stockIncludeActivity);
    }

    @Override
    public void inject(RTradeActivity rTradeActivity) {
        injectRTradeActivity(rTradeActivity);
    }

    @Override
    public void inject(NextTradeActivity nextTradeActivity) {
        injectNextTradeActivity(nextTradeActivity);
    }

    @Override
    public void inject(StrategyDemoActivity strategyDemoActivity) {
        injectStrategyDemoActivity(strategyDemoActivity);
    }

    @Override
    public void inject(StrategyRecActivity strategyRecActivity) {
        injectStrategyRecActivity(strategyRecActivity);
    }

    @Override
    public void inject(BackTestM3ResultActivity backTestM3ResultActivity) {
        injectBackTestM3ResultActivity(backTestM3ResultActivity);
    }

    @Override
    public void inject(StrategyM3ViewActivity strategyM3ViewActivity) {
        injectStrategyM3ViewActivity(strategyM3ViewActivity);
    }

    @Override
    public void inject(BackTestM4ConfigActivity backTestM4ConfigActivity) {
        injectBackTestM4ConfigActivity(backTestM4ConfigActivity);
    }

    @Override
    public void inject(BackTestM4ResultActivity backTestM4ResultActivity) {
        injectBackTestM4ResultActivity(backTestM4ResultActivity);
    }

    @Override
    public void inject(StrategyM4ViewActivity strategyM4ViewActivity) {
        injectStrategyM4ViewActivity(strategyM4ViewActivity);
    }

    @Override
    public void inject(BackTestM5ConfigActivity backTestM5ConfigActivity) {
        injectBackTestM5ConfigActivity(backTestM5ConfigActivity);
    }

    @Override
    public void inject(BackTestM5ResultActivity backTestM5ResultActivity) {
        injectBackTestM5ResultActivity(backTestM5ResultActivity);
    }

    @Override
    public void inject(SetStaActivity setStaActivity) {
        injectSetStaActivity(setStaActivity);
    }

    @Override
    public void inject(ModifyStrategyActivity modifyStrategyActivity) {
        injectModifyStrategyActivity(modifyStrategyActivity);
    }

    @Override
    public void inject(OpzBatchReportActivity opzBatchReportActivity) {
        injectOpzBatchReportActivity(opzBatchReportActivity);
    }

    @Override
    public void inject(OpzGroupChooseActivity opzGroupChooseActivity) {
        injectOpzGroupChooseActivity(opzGroupChooseActivity);
    }

    @Override
    public void inject(OpzParaCfgActivity opzParaCfgActivity) {
        injectOpzParaCfgActivity(opzParaCfgActivity);
    }

    @Override
    public void inject(OpzParaChooseActivity opzParaChooseActivity) {
        injectOpzParaChooseActivity(opzParaChooseActivity);
    }

    @Override
    public void inject(OpzStockCfgActivity opzStockCfgActivity) {
        injectOpzStockCfgActivity(opzStockCfgActivity);
    }

    @Override
    public void inject(OpzStockChooseActivity opzStockChooseActivity) {
        injectOpzStockChooseActivity(opzStockChooseActivity);
    }

    @Override
    public void inject(OpzValueCfgActivity opzValueCfgActivity) {
        injectOpzValueCfgActivity(opzValueCfgActivity);
    }

    @Override
    public void inject(OpzValueChooseActivity opzValueChooseActivity) {
        injectOpzValueChooseActivity(opzValueChooseActivity);
    }

    @Override
    public void inject(StrategyBatchListActivity strategyBatchListActivity) {
        injectStrategyBatchListActivity(strategyBatchListActivity);
    }

    /**
     * Routes to the RulesAddPresenter factory.
     */
    @Override
    public void inject(RulesAddActivity rulesAddActivity) {
        injectRulesAddActivity(rulesAddActivity);
    }

    @Override
    public void inject(RulesIndStep2Activity rulesIndStep2Activity) {
        injectRulesIndStep2Activity(rulesIndStep2Activity);
    }

    @Override
    public void inject(UserOptActivity userOptActivity) {
        injectUserOptActivity(userOptActivity);
    }

    @Override
    public void inject(AddStockTabActivity addStockTabActivity) {
        injectAddStockTabActivity(addStockTabActivity);
    }

    @Override
    public void inject(CreatePfActivity createPfActivity) {
        injectCreatePfActivity(createPfActivity);
    }

    /**
     * Leads to a MySectionPresenter, the same type the section fragment and income details screen
     * receive.
     */
    @Override
    public void inject(SettingsActivity settingsActivity) {
        injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(ValuationDetailActivity valuationDetailActivity) {
        injectValuationDetailActivity(valuationDetailActivity);
    }

    @Override
    public void inject(PostsListFragment postsListFragment) {
        injectPostsListFragment(postsListFragment);
    }

    @Override
    public void inject(ReplyReplyListFragment replyReplyListFragment) {
        injectReplyReplyListFragment(replyReplyListFragment);
    }

    @Override
    public void inject(ThreadListFragment threadListFragment) {
        injectThreadListFragment(threadListFragment);
    }

    @Override
    public void inject(MainPFFragment mainPFFragment) {
        injectMainPFFragment(mainPFFragment);
    }

    @Override
    public void inject(MainRecStyFragment mainRecStyFragment) {
        injectMainRecStyFragment(mainRecStyFragment);
    }

    @Override
    public void inject(MainSectorFragment mainSectorFragment) {
        injectMainSectorFragment(mainSectorFragment);
    }

    @Override
    public void inject(FollowPfFragment followPfFragment) {
        injectFollowPfFragment(followPfFragment);
    }

    @Override
    public void inject(MyPfFragment myPfFragment) {
        injectMyPfFragment(myPfFragment);
    }

    @Override
    public void inject(RankingListFragment rankingListFragment) {
        injectRankingListFragment(rankingListFragment);
    }

    @Override
    public void inject(RecHotPfFragment recHotPfFragment) {
        injectRecHotPfFragment(recHotPfFragment);
    }

    @Override
    public void inject(StFollowFragment stFollowFragment) {
        injectStFollowFragment(stFollowFragment);
    }

    @Override
    public void inject(StHotFragment stHotFragment) {
        injectStHotFragment(stHotFragment);
    }

    @Override
    public void inject(StMineFragment stMineFragment) {
        injectStMineFragment(stMineFragment);
    }

    @Override
    public void inject(StNewFragment stNewFragment) {
        injectStNewFragment(stNewFragment);
    }

    @Override
    public void inject(StRecFragment stRecFragment) {
        injectStRecFragment(stRecFragment);
    }

    @Override
    public void inject(FilterListFragment filterListFragment) {
        injectFilterListFragment(filterListFragment);
    }

    @Override
    public void inject(ChannelNewsFragment channelNewsFragment) {
        injectChannelNewsFragment(channelNewsFragment);
    }

    @Override
    public void inject(CourseListFragment courseListFragment) {
        injectCourseListFragment(courseListFragment);
    }

    @Override
    public void inject(NewsListFixFragment newsListFixFragment) {
        injectNewsListFixFragment(newsListFixFragment);
    }

    @Override
    public void inject(CompareProdSCFragment compareProdSCFragment) {
        injectCompareProdSCFragment(compareProdSCFragment);
    }

    /**
     * The master quotes fragment is injected through the lazy-fragment injector.
     */
    @Override
    public void inject(MasterQuotesFragment masterQuotesFragment) {
        injectMasterQuotesFragment(masterQuotesFragment);
    }

    @Override
    public void inject(CompareProdFragment compareProdFragment) {
        injectCompareProdFragment(compareProdFragment);
    }

    @Override
    public void inject(CorrListFragment corrListFragment) {
        injectCorrListFragment(corrListFragment);
    }

    @Override
    public void inject(FundPositionNowtFragment fundPositionNowtFragment) {
        injectFundPositionNowtFragment(fundPositionNowtFragment);
    }

    @Override
    public void inject(KLFragment kLFragment) {
        injectKLFragment(kLFragment);
    }

    @Override
    public void inject(QuotesMKFragment quotesMKFragment) {
        injectQuotesMKFragment(quotesMKFragment);
    }

    @Override
    public void inject(HzKLFragment hzKLFragment) {
        injectHzKLFragment(hzKLFragment);
    }

    @Override
    public void inject(HzKLNFragment hzKLNFragment) {
        injectHzKLNFragment(hzKLNFragment);
    }

    @Override
    public void inject(HzQuotesMKFragment hzQuotesMKFragment) {
        injectHzQuotesMKFragment(hzQuotesMKFragment);
    }

    @Override
    public void inject(IndexKLNFragment indexKLNFragment) {
        injectIndexKLNFragment(indexKLNFragment);
    }

    @Override
    public void inject(MFundQuoteFragment mFundQuoteFragment) {
        injectMFundQuoteFragment(mFundQuoteFragment);
    }

    @Override
    public void inject(QuoteSelectedFragment quoteSelectedFragment) {
        injectQuoteSelectedFragment(quoteSelectedFragment);
    }

    @Override
    public void inject(QuotesFragment quotesFragment) {
        injectQuotesFragment(quotesFragment);
    }

    @Override
    public void inject(QuotesListFragment quotesListFragment) {
        injectQuotesListFragment(quotesListFragment);
    }

    @Override
    public void inject(QuotesStatsIndexFragment quotesStatsIndexFragment) {
        injectQuotesStatsIndexFragment(quotesStatsIndexFragment);
    }

    @Override
    public void inject(QuotesStatsListFragment quotesStatsListFragment) {
        injectQuotesStatsListFragment(quotesStatsListFragment);
    }

    @Override
    public void inject(ManageEditGroupFragment manageEditGroupFragment) {
        injectManageEditGroupFragment(manageEditGroupFragment);
    }

    @Override
    public void inject(ManageSekectedActivity manageSekectedActivity) {
        injectManageSekectedActivity(manageSekectedActivity);
    }

    @Override
    public void inject(IncludeQuotesFragment includeQuotesFragment) {
        injectIncludeQuotesFragment(includeQuotesFragment);
    }

    @Override
    public void inject(StockIncludeFragment stockIncludeFragment) {
        injectStockIncludeFragment(stockIncludeFragment);
    }

    @Override
    public void inject(SearchStaFragment searchStaFragment) {
        injectSearchStaFragment(searchStaFragment);
    }

    @Override
    public void inject(QuotesSectorIndexFragment quotesSectorIndexFragment) {
        injectQuotesSectorIndexFragment(quotesSectorIndexFragment);
    }

    @Override
    public void inject(QuotesSectorListFragment quotesSectorListFragment) {
        injectQuotesSectorListFragment(quotesSectorListFragment);
    }

    @Override
    public void inject(SectorListFragment sectorListFragment) {
        injectSectorListFragment(sectorListFragment);
    }

    @Override
    public void inject(StockCalcResultFragment stockCalcResultFragment) {
        injectStockCalcResultFragment(stockCalcResultFragment);
    }

    @Override
    public void inject(StockCalcStaInfoFragment stockCalcStaInfoFragment) {
        injectStockCalcStaInfoFragment(stockCalcStaInfoFragment);
    }

    @Override
    public void inject(StrategyInfoHoldFragment strategyInfoHoldFragment) {
        injectStrategyInfoHoldFragment(strategyInfoHoldFragment);
    }

    @Override
    public void inject(AddStockFragment addStockFragment) {
        injectAddStockFragment(addStockFragment);
    }

    @Override
    public void inject(VaCompareProdFragment vaCompareProdFragment) {
        injectVaCompareProdFragment(vaCompareProdFragment);
    }

    @Override
    public void inject(ValuationListFragment valuationListFragment) {
        injectValuationListFragment(valuationListFragment);
    }

    @Override
    public void inject(CourseFragment courseFragment) {
        injectCourseFragment(courseFragment);
    }

    @Override
    public void inject(VipNewsFragment vipNewsFragment) {
        injectVipNewsFragment(vipNewsFragment);
    }

    @Override
    public void inject(VipStrategyFragment vipStrategyFragment) {
        injectVipStrategyFragment(vipStrategyFragment);
    }

    @Override
    public void inject(VipUserFragment vipUserFragment) {
        injectVipUserFragment(vipUserFragment);
    }

    /**
     * New AddSelectedPresenter from SysApi, used by AddSelectedActivity.
     */
    private AddSelectedPresenter getAddSelectedPresenter() {
        return new AddSelectedPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New AlarmPresenter from SysApi, used by AlarmActivity.
     */
    private AlarmPresenter getAlarmPresenter() {
        return new AlarmPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New AppPresenter from JsonArrayApi first, then SysApi; it is injected only into App.
     */
    private AppPresenter getAppPresenter() {
        return new AppPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonArrayApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BackTest1ResultPresenter from SysApi, for BackTest1ResultActivity.
     */
    private BackTest1ResultPresenter getBackTest1ResultPresenter() {
        return new BackTest1ResultPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BackTestConfigPresenter from SysApi and StyApi, for BackTestConfigActivity.
     */
    private BackTestConfigPresenter getBackTestConfigPresenter() {
        return new BackTestConfigPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BackTestDemo1Presenter from SysApi and StyApi, for BackTestDemo1Activity.
     */
    private BackTestDemo1Presenter getBackTestDemo1Presenter() {
        return new BackTestDemo1Presenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BackTestM1ConfigPresenter from SysApi and StyApi, feeding BackTestM1ConfigActivity and
     * StrategyM1ViewActivity.
     */
    private BackTestM1ConfigPresenter getBackTestM1ConfigPresenter() {
        return new BackTestM1ConfigPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BackTestM1ResultPresenter from SysApi. Four targets use it: the M1 result activity and
     * the general, M5 and M6 report activities, so a constructor change touches all four.
     */
    private BackTestM1ResultPresenter getBackTestM1ResultPresenter() {
        return new BackTestM1ResultPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BackTestM6ConfigPresenter from SysApi and StyApi, for BackTestM6ConfigActivity.
     */
    private BackTestM6ConfigPresenter getBackTestM6ConfigPresenter() {
        return new BackTestM6ConfigPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BackTestM6ResultPresenter from SysApi, used only by BackTestM6ResultActivity.
     */
    private BackTestM6ResultPresenter getBackTestM6ResultPresenter() {
        return new BackTestM6ResultPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BtTradeInfo1Presenter from SysApi and StyApi, for BtTradeInfo1Activity.
     */
    private BtTradeInfo1Presenter getBtTradeInfo1Presenter() {
        return new BtTradeInfo1Presenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New BtTradeInfoPresenter from SysApi and StyApi, for BtTradeInfoActivity.
     */
    private BtTradeInfoPresenter getBtTradeInfoPresenter() {
        return new BtTradeInfoPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New CodeFilterListPresenter from SysApi, used by CodeFilterFragment and
     * CodeFilterMainFragment.
     */
    private CodeFilterListPresenter getCodeFilterListPresenter() {
        return new CodeFilterListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New CompareProdSCPresenter from SysApi, for CompareProdSCFragment.
     */
    private CompareProdSCPresenter getCompareProdSCPresenter() {
        return new CompareProdSCPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New CreatePfPresenter from SysApi, for CreatePfActivity.
     */
    private CreatePfPresenter getCreatePfPresenter() {
        return new CreatePfPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New DialogsPresenter from SysApi, for DialogsActivity.
     */
    private DialogsPresenter getDialogsPresenter() {
        return new DialogsPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New EtfIndexPresenter from JsonApi, SysApi and ExApi in that order, for EtfIndexFragment.
     */
    private EtfIndexPresenter getEtfIndexPresenter() {
        return new EtfIndexPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New EtfIndexSCPresenter from JsonApi, SysApi and ExApi, for EtfIndexSCFragment.
     */
    private EtfIndexSCPresenter getEtfIndexSCPresenter() {
        return new EtfIndexSCPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New quotes.filter FilterListPresenter from SysApi, for FilterListActivity and
     * FilterListAdapter. The master-package class of the same name has its own factory,
     * getFilterListPresenter2.
     */
    private FilterListPresenter getFilterListPresenter() {
        return new FilterListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New FollowPfPresenter from SysApi, used by PfMyFollowActivity and FollowPfFragment.
     */
    private FollowPfPresenter getFollowPfPresenter() {
        return new FollowPfPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New FollowPresenter from NewsApi. It has the most call sites here: four adapters' fields and
     * the second field of three reader-style activities and ChannelActivity. Each call site gets
     * its own instance.
     */
    private FollowPresenter getFollowPresenter() {
        return new FollowPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getNewsApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New FundPresenter from SysApi. Eight fund-related fragments use it, through either the lazy
     * or the plain fragment injector.
     */
    private FundPresenter getFundPresenter() {
        return new FundPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New FundProductPresenter from SysApi, for FundProductFragment.
     */
    private FundProductPresenter getFundProductPresenter() {
        return new FundProductPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New IncludeQuotesPresenter from SysApi, for IncludeQuotesFragment.
     */
    private IncludeQuotesPresenter getIncludeQuotesPresenter() {
        return new IncludeQuotesPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New IncomeListPresenter from JsonApi, JsonArrayApi and SysApi in that order, for
     * IncomeListFragment.
     */
    private IncomeListPresenter getIncomeListPresenter() {
        return new IncomeListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonArrayApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New IndexConstituentSCPresenter from SysApi, for IndexConstituentSCFragment.
     */
    private IndexConstituentSCPresenter getIndexConstituentSCPresenter() {
        return new IndexConstituentSCPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New IndexKLPresenter from SysApi, for IndexKLTabFragment.
     */
    private IndexKLPresenter getIndexKLPresenter() {
        return new IndexKLPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New IndexMKPresenter from JsonApi, SysApi and ExApi, for IndexMKFragment.
     */
    private IndexMKPresenter getIndexMKPresenter() {
        return new IndexMKPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New IndexPresenter from SysApi, used by the index info tab, the constituent tab and the info
     * chart fragment.
     */
    private IndexPresenter getIndexPresenter() {
        return new IndexPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New IndexProductPresenter from JsonApi, SysApi and ExApi, feeding IndexProductTabFragment
     * and IndexProductSCFragment.
     */
    private IndexProductPresenter getIndexProductPresenter() {
        return new IndexProductPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New IndexProductSmyPresenter from JsonApi, SysApi and ExApi, feeding both index product
     * summary fragments.
     */
    private IndexProductSmyPresenter getIndexProductSmyPresenter() {
        return new IndexProductSmyPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New IndexSCPresenter from JsonApi, SysApi and ExApi, for IndexSCFragment.
     */
    private IndexSCPresenter getIndexSCPresenter() {
        return new IndexSCPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New KLTabPresenter from SysApi, used by KLTabFragment and HzKLFragment.
     */
    private KLTabPresenter getKLTabPresenter() {
        return new KLTabPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New M4DebugIjndPresenter from SysApi and StyApi, injected into M4DebugIndActivity.
     */
    private M4DebugIjndPresenter getM4DebugIjndPresenter() {
        return new M4DebugIjndPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MainNewsPresenter from NewsApi, for MainNewsFragment.
     */
    private MainNewsPresenter getMainNewsPresenter() {
        return new MainNewsPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getNewsApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MainPfPresenter from SysApi, for MainPFFragment.
     */
    private MainPfPresenter getMainPfPresenter() {
        return new MainPfPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MainPresenter from SysApi, used only by MainActivity.
     */
    private MainPresenter getMainPresenter() {
        return new MainPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MainRankStyPresenter from SysApi, feeding MainRankStyFragment and StRankFragment.
     */
    private MainRankStyPresenter getMainRankStyPresenter() {
        return new MainRankStyPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MainRecPfPresenter from SysApi, for MainRecPfFragment.
     */
    private MainRecPfPresenter getMainRecPfPresenter() {
        return new MainRecPfPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MineListPresenter from SysApi then JsonApi, for MineFollowListFragment.
     */
    private MineListPresenter getMineListPresenter() {
        return new MineListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MineRewardPresenter from JsonApi, JsonArrayApi, SysApi and TradeApi in that order. This
     * is one of the four-API factories, so a null from any of the four getters stops construction.
     */
    private MineRewardPresenter getMineRewardPresenter() {
        return new MineRewardPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonArrayApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getTradeApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ModifyThreadPresenter from DiscuzApi alone, feeding ModifyThreadActivity and
     * QzModifyThreadActivity.
     */
    private ModifyThreadPresenter getModifyThreadPresenter() {
        return new ModifyThreadPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getDiscuzApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MsgListPresenter from SysApi, for MsgListActivity.
     */
    private MsgListPresenter getMsgListPresenter() {
        return new MsgListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MyFavPresenter from NewsApi, for MyFavActivity.
     */
    private MyFavPresenter getMyFavPresenter() {
        return new MyFavPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getNewsApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MyFollowPresenter from NewsApi, for MyFollowActivity.
     */
    private MyFollowPresenter getMyFollowPresenter() {
        return new MyFollowPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getNewsApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MyIncomePresenter from JsonApi, JsonArrayApi, SysApi and TradeApi, for MyIncomeActivity.
     */
    private MyIncomePresenter getMyIncomePresenter() {
        return new MyIncomePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonArrayApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getTradeApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New MySectionPresenter from JsonApi, JsonArrayApi, SysApi and NewsApi; unlike the other
     * four-API factories, its fourth argument is NewsApi rather than TradeApi. It feeds
     * MySectionFragment, IncomeDetailsActivity and SettingsActivity.
     */
    private MySectionPresenter getMySectionPresenter() {
        return new MySectionPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonArrayApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getNewsApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New NewsPresenter from NewsApi, for NewsListFragment and NewsListFixFragment.
     */
    private NewsPresenter getNewsPresenter() {
        return new NewsPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getNewsApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New NoticeManagerPresenter from SysApi, for NoticeManagerActivity.
     */
    private NoticeManagerPresenter getNoticeManagerPresenter() {
        return new NoticeManagerPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New NoticeWeixinListPresenter from SysApi and StyApi, used by its notice list activity.
     */
    private NoticeWeixinListPresenter getNoticeWeixinListPresenter() {
        return new NoticeWeixinListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New PFStockPresenter from SysApi, feeding PFStockActivity and AddStockActivity.
     */
    private PFStockPresenter getPFStockPresenter() {
        return new PFStockPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New PfStatsPresenter from SysApi then DiscuzApi. Five targets use it: PfStatsActivity,
     * HistoryFragment, HistoryLockFragment and both PfStats fragments.
     */
    private PfStatsPresenter getPfStatsPresenter() {
        return new PfStatsPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getDiscuzApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New PostsDetailsPresenter from DiscuzApi, feeding PostsDetailActivity and
     * QzPostsDetailActivity.
     */
    private PostsDetailsPresenter getPostsDetailsPresenter() {
        return new PostsDetailsPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getDiscuzApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New PostsListPresenter from DiscuzApi, for PostsListFragment.
     */
    private PostsListPresenter getPostsListPresenter() {
        return new PostsListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getDiscuzApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New PriceCurveISCPresenter from JsonApi, SysApi and ExApi, for PriceCurveISCFragment.
     */
    private PriceCurveISCPresenter getPriceCurveISCPresenter() {
        return new PriceCurveISCPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New PriceCurveTabPresenter from JsonApi, SysApi and ExApi, for PriceCurveTabFragment.
     */
    private PriceCurveTabPresenter getPriceCurveTabPresenter() {
        return new PriceCurveTabPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ProfitStrategyPresenter from JsonApi, JsonArrayApi and SysApi, for
     * ProfitStrategyActivity.
     */
    private ProfitStrategyPresenter getProfitStrategyPresenter() {
        return new ProfitStrategyPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonArrayApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ProposalPresenter from SysApi, for ProposalActivity.
     */
    private ProposalPresenter getProposalPresenter() {
        return new ProposalPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New PubThreadPresenter from DiscuzApi, feeding PubThreadActivity and QzPubThreadActivity.
     */
    private PubThreadPresenter getPubThreadPresenter() {
        return new PubThreadPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getDiscuzApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QuotationPresenter from JsonApi alone; it is the only factory here whose sole dependency
     * is JsonApi. Used by QuotationFragment.
     */
    private QuotationPresenter getQuotationPresenter() {
        return new QuotationPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QuoteIndexPresenter from SysApi, used by QuoteIndexFragment, QuotesStatsIndexFragment
     * and QuotesSectorIndexFragment.
     */
    private QuoteIndexPresenter getQuoteIndexPresenter() {
        return new QuoteIndexPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QuotesSCPresenter from JsonApi, SysApi and ExApi, for QuotesSCFragment.
     */
    private QuotesSCPresenter getQuotesSCPresenter() {
        return new QuotesSCPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QzCreatePresenter from SysApi, for QzCreateActivity.
     */
    private QzCreatePresenter getQzCreatePresenter() {
        return new QzCreatePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QzInfoPresenter from SysApi, for QzInfoActivity.
     */
    private QzInfoPresenter getQzInfoPresenter() {
        return new QzInfoPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QzJoinPayPresenter from JsonApi, JsonArrayApi, SysApi and TradeApi, for
     * QzJoinPayActivity.
     */
    private QzJoinPayPresenter getQzJoinPayPresenter() {
        return new QzJoinPayPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonArrayApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getTradeApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QzMinePresenter from SysApi, for QzMineActivity.
     */
    private QzMinePresenter getQzMinePresenter() {
        return new QzMinePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QzModifyPresenter from SysApi, for QzModifyActivity.
     */
    private QzModifyPresenter getQzModifyPresenter() {
        return new QzModifyPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QzPfListPresenter from SysApi, for QzPfListFragment.
     */
    private QzPfListPresenter getQzPfListPresenter() {
        return new QzPfListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QzSetPFPresenter from SysApi, for QzSetPFActivity.
     */
    private QzSetPFPresenter getQzSetPFPresenter() {
        return new QzSetPFPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QzSetStaPresenter from SysApi, for QzSetStaActivity.
     */
    private QzSetStaPresenter getQzSetStaPresenter() {
        return new QzSetStaPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New QzStListPresenter from SysApi, for QzStListFragment.
     */
    private QzStListPresenter getQzStListPresenter() {
        return new QzStListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New RankListPresenter from SysApi, feeding RankListFragment, RankingListFragment and
     * RankListActivity.
     */
    private RankListPresenter getRankListPresenter() {
        return new RankListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ReadPresenter from NewsApi. It is the mPresenter of both reader activities, which also
     * get a FollowPresenter.
     */
    private ReadPresenter getReadPresenter() {
        return new ReadPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getNewsApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New RegisterPresenter from SysApi, for RegisterActivity.
     */
    private RegisterPresenter getRegisterPresenter() {
        return new RegisterPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ReplyReplyDetailsPresenter from DiscuzApi, for ReplyReplyDetailActivity.
     */
    private ReplyReplyDetailsPresenter getReplyReplyDetailsPresenter() {
        return new ReplyReplyDetailsPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getDiscuzApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ReplyReplyListPresenter from DiscuzApi, for ReplyReplyListFragment.
     */
    private ReplyReplyListPresenter getReplyReplyListPresenter() {
        return new ReplyReplyListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getDiscuzApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ResetPresenter from SysApi, injected into ResetUserNameActivity.
     */
    private ResetPresenter getResetPresenter() {
        return new ResetPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New RewardListPresenter from JsonApi, JsonArrayApi and SysApi, feeding RewardListFragment
     * and RewardAllListFragment.
     */
    private RewardListPresenter getRewardListPresenter() {
        return new RewardListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonArrayApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New RewardShowPresenter from JsonApi, JsonArrayApi, SysApi and TradeApi, feeding
     * RewardShowActivity and ThsAuthorActivity.
     */
    private RewardShowPresenter getRewardShowPresenter() {
        return new RewardShowPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonArrayApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getTradeApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New RoScoreInfoPresenter from SysApi, for RoScoreInfoFragment.
     */
    private RoScoreInfoPresenter getRoScoreInfoPresenter() {
        return new RoScoreInfoPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New RotationTabPresenter from SysApi and StyApi, feeding RotationTabActivity,
     * RotationListFragment and RotationScoreActivity.
     */
    private RotationTabPresenter getRotationTabPresenter() {
        return new RotationTabPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SVIPPayPresenter from SysApi then JsonApi, used by both VIPPayFragment and
     * SVIPPayFragment.
     */
    private SVIPPayPresenter getSVIPPayPresenter() {
        return new SVIPPayPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SVIPStyPresenter from SysApi, for SVIPStyFragment.
     */
    private SVIPStyPresenter getSVIPStyPresenter() {
        return new SVIPStyPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SearchFollowsPresenter from NewsApi, for SearchFollowsFragment.
     */
    private SearchFollowsPresenter getSearchFollowsPresenter() {
        return new SearchFollowsPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getNewsApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SearchMainPresenter from NewsApi then SysApi, for SearchMainActivity.
     */
    private SearchMainPresenter getSearchMainPresenter() {
        return new SearchMainPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getNewsApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SearchNewsListPresenter from NewsApi. Five fragments use it: the search news list plus
     * the quotes and index news tabs and their chart versions.
     */
    private SearchNewsListPresenter getSearchNewsListPresenter() {
        return new SearchNewsListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getNewsApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SearchPFPresenter from SysApi, used by SearchPFFragment and as the second field of
     * SearchAdapter.
     */
    private SearchPFPresenter getSearchPFPresenter() {
        return new SearchPFPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SearchStaPresenter from SysApi, used by SearchStaFragment and as the third field of
     * SearchAdapter.
     */
    private SearchStaPresenter getSearchStaPresenter() {
        return new SearchStaPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SearchStocksPresenter from SysApi, feeding SearchStocksFragment and StocksSearchAdapter.
     */
    private SearchStocksPresenter getSearchStocksPresenter() {
        return new SearchStocksPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SearchSummaryPresenter from NewsApi then SysApi, for SearchSummaryFragment.
     */
    private SearchSummaryPresenter getSearchSummaryPresenter() {
        return new SearchSummaryPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getNewsApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SectorListPresenter from SysApi and StyApi, for SectorListFragment.
     */
    private SectorListPresenter getSectorListPresenter() {
        return new SectorListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SetNickNamePresenter from SysApi, for SetNickNameActivity.
     */
    private SetNickNamePresenter getSetNickNamePresenter() {
        return new SetNickNamePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SimilarKPresenter from SysApi, for SimilarKActivity.
     */
    private SimilarKPresenter getSimilarKPresenter() {
        return new SimilarKPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New StHotRankPresenter from SysApi, for StHotRankFragment.
     */
    private StHotRankPresenter getStHotRankPresenter() {
        return new StHotRankPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New StLevelTabPresenter from SysApi and StyApi, for StLevelTabActivity.
     */
    private StLevelTabPresenter getStLevelTabPresenter() {
        return new StLevelTabPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New StockIncludePresenter from SysApi, feeding StockIncludeActivity, StockIncludeFragment
     * and both StockInclude chart screens.
     */
    private StockIncludePresenter getStockIncludePresenter() {
        return new StockIncludePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New StrategyInfoPresenter from SysApi and StyApi, for StrategyInfoActivity.
     */
    private StrategyInfoPresenter getStrategyInfoPresenter() {
        return new StrategyInfoPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New StrategyNoticePresenter from SysApi and StyApi, feeding StrategyNoticeActivity and
     * PortfoiloNoticeActivity.
     */
    private StrategyNoticePresenter getStrategyNoticePresenter() {
        return new StrategyNoticePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New StrategyPresenter from SysApi alone. Eleven strategy lists and screens use it, the most
     * targets of any factory, so changing its constructor affects all of them.
     */
    private StrategyPresenter getStrategyPresenter() {
        return new StrategyPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New SubStMainPresenter from SysApi, for SubStMainFragment.
     */
    private SubStMainPresenter getSubStMainPresenter() {
        return new SubStMainPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New ThreadListPresenter from DiscuzApi, feeding ThreadListFragment and QZThreadListFragment.
     */
    private ThreadListPresenter getThreadListPresenter() {
        return new ThreadListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getDiscuzApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New TradeInfoPresenter from SysApi and StyApi, for TradeInfoActivity.
     */
    private TradeInfoPresenter getTradeInfoPresenter() {
        return new TradeInfoPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New TradePresenter from SysApi, used only by TradeActivity.
     */
    private TradePresenter getTradePresenter() {
        return new TradePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New UnitDayListPresenter from SysApi, for UnitDayListActivity.
     */
    private UnitDayListPresenter getUnitDayListPresenter() {
        return new UnitDayListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New UpdatePfPresenter from SysApi, for UpdatePfActivity.
     */
    private UpdatePfPresenter getUpdatePfPresenter() {
        return new UpdatePfPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New UpdateStrategyPresenter from SysApi and StyApi, feeding UpdateStrategyActivity,
     * UpdateSTActivity and UpdatePermActivity.
     */
    private UpdateStrategyPresenter getUpdateStrategyPresenter() {
        return new UpdateStrategyPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New UserHomePresenter from SysApi, for UserHomeActivity.
     */
    private UserHomePresenter getUserHomePresenter() {
        return new UserHomePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New UserIndAddPresenter from SysApi and StyApi, for UserIndAddActivity.
     */
    private UserIndAddPresenter getUserIndAddPresenter() {
        return new UserIndAddPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New UserIndListPresenter from SysApi and StyApi, for UserIndListFragment.
     */
    private UserIndListPresenter getUserIndListPresenter() {
        return new UserIndListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New VoucherListPresenter from SysApi then JsonApi, shared by type among the unused, used,
     * expired and choose voucher fragments.
     */
    private VoucherListPresenter getVoucherListPresenter() {
        return new VoucherListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New WebViewQuotesPresenter from SysApi, for WebViewQuotesActivity.
     */
    private WebViewQuotesPresenter getWebViewQuotesPresenter() {
        return new WebViewQuotesPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New WithdrawRequestPresenter from JsonApi, JsonArrayApi, SysApi and TradeApi, in that order.
     * It is built once for the withdraw activity and once for each of its two fragments.
     */
    private WithdrawRequestPresenter getWithdrawRequestPresenter() {
        return new WithdrawRequestPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonArrayApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getTradeApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }
}
