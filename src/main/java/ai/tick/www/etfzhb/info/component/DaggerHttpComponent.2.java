package ai.tick.www.etfzhb.info.component;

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

import dagger.internal.Preconditions;

/**
 * Builds presenters and hands them to screens, adapters and the application object. Every
 * dependency reaches this class through applicationComponent. Nothing is cached here, so each
 * getter call constructs a fresh presenter and two screens never share one.
 */
public final class DaggerHttpComponent implements HttpComponent {
    /**
     * Assigned once in initialize and read by every presenter getter. It must be non-null before
     * any inject call. Otherwise the first getter dereferences null and throws a
     * NullPointerException before the null-check on the API is reached.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Preconditions.checkNotNull throws a NullPointerException carrying the given message when
     * getSysApi returns null. A missing API therefore fails here, at injection time, rather than
     * later inside the presenter. The same guard wraps every API lookup below.
     */
    private QzMemberListPresenter getQzMemberListPresenter() {
        return new QzMemberListPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private QzRefundPresenter getQzRefundPresenter() {
        return new QzRefundPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Single-API presenter: only getSysApi is consulted, so a null sty API does not stop it from
     * being built.
     */
    private ManageTagsPresenter getManageTagsPresenter() {
        return new ManageTagsPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private ManageEditTagsPresenter getManageEditTagsPresenter() {
        return new ManageEditTagsPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Presenters taking two APIs receive the sys API first and the sty API second, matching their
     * constructor order. Java evaluates arguments left to right, so getSysApi is fetched and
     * checked before getStyApi is called. A null from the first is reported without the second
     * ever being requested.
     */
    private SimMinePresenter getSimMinePresenter() {
        return new SimMinePresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getStyApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Unlike SimMinePresenter, this one depends on the sys API alone, so a null sty API does not
     * stop it from being built.
     */
    private StaMinePresenter getStaMinePresenter() {
        return new StaMinePresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private SimCreatePresenter getSimCreatePresenter() {
        return new SimCreatePresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getStyApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private SimModifyPresenter getSimModifyPresenter() {
        return new SimModifyPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getStyApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private SimStatsPresenter getSimStatsPresenter() {
        return new SimStatsPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getStyApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private SimNextTradePresenter getSimNextTradePresenter() {
        return new SimNextTradePresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getStyApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private SimTradeInfoPresenter getSimTradeInfoPresenter() {
        return new SimTradeInfoPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getStyApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private UserDetailPresenter getUserDetailPresenter() {
        return new UserDetailPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same two-API shape as the sim presenters: sys API first, sty API second, each checked for
     * null in that order.
     */
    private StrategyPeriodPresenter getStrategyPeriodPresenter() {
        return new StrategyPeriodPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getStyApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Sys API only, like the tag and member-list presenters above.
     */
    private StAiPresenter getStAiPresenter() {
        return new StAiPresenter(Preconditions.checkNotNull(applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Only copies the reference; no presenter or API is created here. The APIs are looked up from
     * applicationComponent each time a presenter is built, so a presenter gets whatever those
     * methods return at that moment.
     */
    private void initialize(final Builder builder) {
        this.applicationComponent = builder.applicationComponent;

    }

    /**
     * Each inject overload forwards to a private helper for that exact type and fills the passed
     * instance in place; nothing is returned. Java picks the overload from the static type of the
     * argument. An instance held in a variable of a supertype that has no overload here will not
     * compile, and one held as a supertype that does have an overload is injected as that
     * supertype. Callers should pass the concrete type.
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
     * Adapters go through the same path as screens: the adapter must already exist, and this call
     * populates it rather than creating it.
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
     * The application object is injected through this component too, so the component has to be
     * fully built, with applicationComponent set, before the application calls it.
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
}
