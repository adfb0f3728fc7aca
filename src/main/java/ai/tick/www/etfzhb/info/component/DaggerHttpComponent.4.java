package ai.tick.www.etfzhb.info.component;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.App_MembersInjector;
import ai.tick.www.etfzhb.info.ui.adapter.FilterListAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.FilterListAdapter_MembersInjector;
import ai.tick.www.etfzhb.info.ui.adapter.MyFollowlAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.MyFollowlAdapter_MembersInjector;
import ai.tick.www.etfzhb.info.ui.adapter.SearchAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.SearchAdapter_MembersInjector;
import ai.tick.www.etfzhb.info.ui.adapter.StocksSearchAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.StocksSearchAdapter_MembersInjector;
import ai.tick.www.etfzhb.info.ui.alarm.AlarmActivity;
import ai.tick.www.etfzhb.info.ui.backtest.BackTest1ResultActivity;
import ai.tick.www.etfzhb.info.ui.backtest.BackTestDemo1Activity;
import ai.tick.www.etfzhb.info.ui.backtest.BtTradeInfo1Activity;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.bonus.IncomeDetailsActivity;
import ai.tick.www.etfzhb.info.ui.bonus.IncomeListFragment;
import ai.tick.www.etfzhb.info.ui.bonus.ProfitStrategyActivity;
import ai.tick.www.etfzhb.info.ui.bonus.WithdrawAlipayFragment;
import ai.tick.www.etfzhb.info.ui.bonus.WithdrawRequestActivity;
import ai.tick.www.etfzhb.info.ui.bonus.WithdrawWechatpayFragment;
import ai.tick.www.etfzhb.info.ui.chat.DialogsActivity;
import ai.tick.www.etfzhb.info.ui.chat.MsgListActivity;
import ai.tick.www.etfzhb.info.ui.fund.FundProductFragment;
import ai.tick.www.etfzhb.info.ui.main.MainRecPfFragment;
import ai.tick.www.etfzhb.info.ui.main.QuotationFragment;
import ai.tick.www.etfzhb.info.ui.mainpf.RankListFragment;
import ai.tick.www.etfzhb.info.ui.news.ChannelReadActivity;
import ai.tick.www.etfzhb.info.ui.news.ChannelReadActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.news.MyFollowActivity;
import ai.tick.www.etfzhb.info.ui.news.NewsReadActivity;
import ai.tick.www.etfzhb.info.ui.news.NewsReadActivity_MembersInjector;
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
import ai.tick.www.etfzhb.info.ui.search.SearchFollowsFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchNewsListFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchPFFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchStocksFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchSummaryFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyFollowActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyListFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyMineActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.UpdateStrategyActivity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyReportResultActivity;
import ai.tick.www.etfzhb.info.ui.trade.AddStockActivity;
import ai.tick.www.etfzhb.info.ui.trade.PFStockActivity;
import ai.tick.www.etfzhb.info.ui.trade.TradeActivity;
import ai.tick.www.etfzhb.info.ui.user.MySectionFragment;
import ai.tick.www.etfzhb.info.ui.user.NoticeManagerActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.user.ProposalActivity;
import ai.tick.www.etfzhb.ui.user.ResetUserNameActivity;
import ai.tick.www.etfzhb.ui.user.SetNickNameActivity;

/*
 * Injection helpers that push presenters into activities, fragments, adapters and the App.
 */
public final class DaggerHttpComponent implements HttpComponent {

  /**
   * Both presenters are set by separate calls. The base-class injector fills mPresenter with the
   * read presenter, and the activity's own injector adds the follow presenter. Dropping either
   * call leaves that field unset when the activity starts using it.
   */
  private NewsReadActivity injectNewsReadActivity(NewsReadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getReadPresenter());
    NewsReadActivity_MembersInjector.injectFollowPresenter(instance, getFollowPresenter());
    return instance;
  }

  /**
   * Same two-step wiring as NewsReadActivity: read presenter into the base field, then follow
   * presenter into the activity's own field. Keep the two methods in step if either screen's
   * presenter set changes.
   */
  private ChannelReadActivity injectChannelReadActivity(ChannelReadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getReadPresenter());
    ChannelReadActivity_MembersInjector.injectFollowPresenter(instance, getFollowPresenter());
    return instance;
  }

  private MyFollowActivity injectMyFollowActivity(MyFollowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyFollowPresenter());
    return instance;
  }

  /**
   * Adapters do not extend the base activity or fragment classes, so they go through their own
   * generated injector rather than BaseActivity_MembersInjector.
   */
  private MyFollowlAdapter injectMyFollowlAdapter(MyFollowlAdapter instance) {
    MyFollowlAdapter_MembersInjector.injectFollowPresenter(instance, getFollowPresenter());
    return instance;
  }

  private SearchMainActivity injectSearchMainActivity(SearchMainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSearchMainPresenter());
    return instance;
  }

  private SearchNewsListFragment injectSearchNewsListFragment(SearchNewsListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchNewsListPresenter());
    return instance;
  }

  private SearchFollowsFragment injectSearchFollowsFragment(SearchFollowsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchFollowsPresenter());
    return instance;
  }

  private SearchSummaryFragment injectSearchSummaryFragment(SearchSummaryFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchSummaryPresenter());
    return instance;
  }

  /**
   * The adapter's mPresenter field takes the follow presenter, not a search presenter. The
   * search-specific presenters go into the two extra fields set below. All three must be set,
   * because the adapter can reach each of them.
   */
  private SearchAdapter injectSearchAdapter(SearchAdapter instance) {
    SearchAdapter_MembersInjector.injectMPresenter(instance, getFollowPresenter());
    SearchAdapter_MembersInjector.injectSearchPFPresenter(instance, getSearchPFPresenter());
    SearchAdapter_MembersInjector.injectSearchStaPresenter(instance, getSearchStaPresenter());
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRegisterPresenter());
    return instance;
  }

  private SetNickNameActivity injectSetNickNameActivity(SetNickNameActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSetNickNamePresenter());
    return instance;
  }

  private ResetUserNameActivity injectResetUserNameActivity(ResetUserNameActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getResetPresenter());
    return instance;
  }

  private ProposalActivity injectProposalActivity(ProposalActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getProposalPresenter());
    return instance;
  }

  private FundProductFragment injectFundProductFragment(FundProductFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFundProductPresenter());
    return instance;
  }

  private SearchStocksFragment injectSearchStocksFragment(SearchStocksFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchStocksPresenter());
    return instance;
  }

  /**
   * Takes a presenter from the same getter as SearchStocksFragment, into a field named
   * injectResultStocksPresenter rather than mPresenter.
   */
  private StocksSearchAdapter injectStocksSearchAdapter(StocksSearchAdapter instance) {
    StocksSearchAdapter_MembersInjector.injectResultStocksPresenter(instance, getSearchStocksPresenter());
    return instance;
  }

  private AddSelectedActivity injectAddSelectedActivity(AddSelectedActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getAddSelectedPresenter());
    return instance;
  }

  private TradeActivity injectTradeActivity(TradeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getTradePresenter());
    return instance;
  }

  private PFStockActivity injectPFStockActivity(PFStockActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPFStockPresenter());
    return instance;
  }

  private DialogsActivity injectDialogsActivity(DialogsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getDialogsPresenter());
    return instance;
  }

  private MsgListActivity injectMsgListActivity(MsgListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMsgListPresenter());
    return instance;
  }

  private AlarmActivity injectAlarmActivity(AlarmActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getAlarmPresenter());
    return instance;
  }

  private RankListFragment injectRankListFragment(RankListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRankListPresenter());
    return instance;
  }

  private PfStatsActivity injectPfStatsActivity(PfStatsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPfStatsPresenter());
    return instance;
  }

  /**
   * HistoryFragment, HistoryLockFragment and PfStatsActivity all take their presenter from
   * getPfStatsPresenter(). Changing that presenter's contract affects all three screens.
   */
  private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPfStatsPresenter());
    return instance;
  }

  private UpdatePfActivity injectUpdatePfActivity(UpdatePfActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUpdatePfPresenter());
    return instance;
  }

  private PfMyFollowActivity injectPfMyFollowActivity(PfMyFollowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getFollowPfPresenter());
    return instance;
  }

  private MainRecPfFragment injectMainRecPfFragment(MainRecPfFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMainRecPfPresenter());
    return instance;
  }

  private MySectionFragment injectMySectionFragment(MySectionFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMySectionPresenter());
    return instance;
  }

  private ProfitStrategyActivity injectProfitStrategyActivity(ProfitStrategyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getProfitStrategyPresenter());
    return instance;
  }

  /**
   * IncomeDetailsActivity is wired to getMySectionPresenter(), the same source as
   * MySectionFragment, rather than a presenter named after itself. A change to that presenter's
   * type or behaviour reaches both screens.
   */
  private IncomeDetailsActivity injectIncomeDetailsActivity(IncomeDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMySectionPresenter());
    return instance;
  }

  private IncomeListFragment injectIncomeListFragment(IncomeListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIncomeListPresenter());
    return instance;
  }

  private WithdrawRequestActivity injectWithdrawRequestActivity(WithdrawRequestActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getWithdrawRequestPresenter());
    return instance;
  }

  /**
   * Both withdraw fragments share the withdraw-request presenter source with
   * WithdrawRequestActivity. Changing the presenter type for one means changing it for all three.
   */
  private WithdrawAlipayFragment injectWithdrawAlipayFragment(WithdrawAlipayFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getWithdrawRequestPresenter());
    return instance;
  }

  private WithdrawWechatpayFragment injectWithdrawWechatpayFragment(WithdrawWechatpayFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getWithdrawRequestPresenter());
    return instance;
  }

  private SearchPFFragment injectSearchPFFragment(SearchPFFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchPFPresenter());
    return instance;
  }

  private HistoryLockFragment injectHistoryLockFragment(HistoryLockFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPfStatsPresenter());
    return instance;
  }

  private QuoteIndexFragment injectQuoteIndexFragment(QuoteIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQuoteIndexPresenter());
    return instance;
  }

  private EtfIndexFragment injectEtfIndexFragment(EtfIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getEtfIndexPresenter());
    return instance;
  }

  private BackTest1ResultActivity injectBackTest1ResultActivity(BackTest1ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTest1ResultPresenter());
    return instance;
  }

  /**
   * App is the only target here that receives an app presenter through App_MembersInjector. It
   * takes no mPresenter from a base-class injector.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectAppPresenter(instance, getAppPresenter());
    return instance;
  }

  private BackTestDemo1Activity injectBackTestDemo1Activity(BackTestDemo1Activity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestDemo1Presenter());
    return instance;
  }

  /**
   * AddStockActivity reuses the PFStock presenter source, so it stays tied to PFStockActivity's
   * presenter type.
   */
  private AddStockActivity injectAddStockActivity(AddStockActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPFStockPresenter());
    return instance;
  }

  private BtTradeInfo1Activity injectBtTradeInfo1Activity(BtTradeInfo1Activity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBtTradeInfo1Presenter());
    return instance;
  }

  private NoticeManagerActivity injectNoticeManagerActivity(NoticeManagerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNoticeManagerPresenter());
    return instance;
  }

  private FilterListActivity injectFilterListActivity(FilterListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getFilterListPresenter());
    return instance;
  }

  /**
   * The adapter takes a presenter from the same getter as FilterListActivity, but through the
   * adapter's own injector.
   */
  private FilterListAdapter injectFilterListAdapter(FilterListAdapter instance) {
    FilterListAdapter_MembersInjector.injectMPresenter(instance, getFilterListPresenter());
    return instance;
  }

  private TradeInfoActivity injectTradeInfoActivity(TradeInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getTradeInfoPresenter());
    return instance;
  }

  private KLTabFragment injectKLTabFragment(KLTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getKLTabPresenter());
    return instance;
  }

  /**
   * This fragment uses BaseLazyFragment_MembersInjector, so it must extend BaseLazyFragment. The
   * injector used has to match the base class that declares mPresenter; using the wrong one would
   * not compile.
   */
  private FundInfoTabFragment injectFundInfoTabFragment(FundInfoTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  private FundPositionReportFragment injectFundPositionReportFragment(FundPositionReportFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  /**
   * Lazy-fragment injector like FundInfoTabFragment. The fund position report fragment above uses
   * the plain BaseFragment injector with the same presenter getter.
   */
  private FundNoticeTabFragment injectFundNoticeTabFragment(FundNoticeTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  /**
   * Uses the search news list presenter through the lazy-fragment injector. IndexNewsTabFragment
   * takes the same presenter source through BaseFragment_MembersInjector instead.
   */
  private QuotesNewsTabFragment injectQuotesNewsTabFragment(QuotesNewsTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getSearchNewsListPresenter());
    return instance;
  }

  private IndexMKFragment injectIndexMKFragment(IndexMKFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIndexMKPresenter());
    return instance;
  }

  private IndexKLTabFragment injectIndexKLTabFragment(IndexKLTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIndexKLPresenter());
    return instance;
  }

  private IndexProductTabFragment injectIndexProductTabFragment(IndexProductTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getIndexProductPresenter());
    return instance;
  }

  /**
   * IndexInfoTabFragment and IndexConstituentTabFragment share getIndexPresenter(), both through
   * the lazy-fragment injector.
   */
  private IndexInfoTabFragment injectIndexInfoTabFragment(IndexInfoTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getIndexPresenter());
    return instance;
  }

  /**
   * Shares the news list presenter source with SearchNewsListFragment and QuotesNewsTabFragment.
   * This fragment uses the non-lazy base injector.
   */
  private IndexNewsTabFragment injectIndexNewsTabFragment(IndexNewsTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchNewsListPresenter());
    return instance;
  }

  private IndexConstituentTabFragment injectIndexConstituentTabFragment(IndexConstituentTabFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getIndexPresenter());
    return instance;
  }

  private IndexProductSmyTabFragment injectIndexProductSmyTabFragment(IndexProductSmyTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIndexProductSmyPresenter());
    return instance;
  }

  private QuotationFragment injectQuotationFragment(QuotationFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQuotationPresenter());
    return instance;
  }

  /**
   * StrategyListFragment, StrategyFollowActivity and StrategyMineActivity all draw on
   * getStrategyPresenter(). The fragment goes through BaseFragment_MembersInjector, while the two
   * activities go through BaseActivity_MembersInjector.
   */
  private StrategyListFragment injectStrategyListFragment(StrategyListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  private StrategyFollowActivity injectStrategyFollowActivity(StrategyFollowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  private StrategyMineActivity injectStrategyMineActivity(StrategyMineActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  private BackTestM1ConfigActivity injectBackTestM1ConfigActivity(BackTestM1ConfigActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM1ConfigPresenter());
    return instance;
  }

  private BackTestM1ResultActivity injectBackTestM1ResultActivity(BackTestM1ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM1ResultPresenter());
    return instance;
  }

  private UpdateStrategyActivity injectUpdateStrategyActivity(UpdateStrategyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUpdateStrategyPresenter());
    return instance;
  }

  private StrategyInfoActivity injectStrategyInfoActivity(StrategyInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStrategyInfoPresenter());
    return instance;
  }

  /**
   * The report result screen is wired to the backtest M1 result presenter, the same source as
   * BackTestM1ResultActivity. Both screens depend on that presenter's interface.
   */
  private StrategyReportResultActivity injectStrategyReportResultActivity(
      StrategyReportResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM1ResultPresenter());
    return instance;
  }
}
