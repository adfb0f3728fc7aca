package ai.tick.www.etfzhb.info.component;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;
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
import ai.tick.www.etfzhb.info.ui.quotes.chart.CodeFilterFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.CodeFilterMainFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.CompareProdSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.EtfIndexSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.FundInfoSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.FundNoticeSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.FundPositionReportSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.FundPositionSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.PriceCurveTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.QuotesNewsSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.QuotesSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.chart.ValuationSCCurveTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundPositionNowtFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuotesMKFragment;
import ai.tick.www.etfzhb.info.ui.quotes.hz.HzKLNFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexKLNFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexConstituentSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexInfoSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexNewsSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexProductSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexProductSmySCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexSCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.PriceCurveISCFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.ValuationISCPbCurveTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.ValuationISCPeCurveTabFragment;
import ai.tick.www.etfzhb.info.ui.quotes.list.UnitDayListActivity;
import ai.tick.www.etfzhb.info.ui.quotes.stock.IncludeQuotesFragment;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeActivity;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeFragment;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeSCActivity;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeSCFragment;
import ai.tick.www.etfzhb.info.ui.sector.QuotesSectorIndexFragment;
import ai.tick.www.etfzhb.info.ui.sector.QuotesSectorListFragment;
import ai.tick.www.etfzhb.info.ui.sector.SectorListFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.NextTradeActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyRecActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.BackTestM5ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model6.BackTestM6ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndEditStep2Activity;
import ai.tick.www.etfzhb.info.ui.strategy.report.StockCalcResultFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StockCalcStaInfoFragment;
import ai.tick.www.etfzhb.info.ui.strategy.report.StrategyInfoHoldFragment;
import ai.tick.www.etfzhb.info.ui.trade.CreatePfActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewQuotesActivity;

/*
 * Member-injection helpers that push presenters into activities and fragments.
 */
public final class DaggerHttpComponent implements HttpComponent {
  /**
   * Every method here has the same shape: fetch a presenter from its getter, hand it to the
   * injector for the target's base class, and return the same instance so the caller can keep
   * using it. The getter runs on each call, so the presenter is obtained at the moment of
   * injection.
   */
  private BackTestM5ResultActivity injectBackTestM5ResultActivity(BackTestM5ResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM5ResultPresenter());
    return instance;
  }

  /**
   * This fragment takes getKLPresenter, while IndexKLNFragment below takes getIndexKLNPresenter.
   * The two K-line screens are wired to different presenters, so swapping one getter for the other
   * changes what the screen receives.
   */
  private HzKLNFragment injectHzKLNFragment(HzKLNFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getKLPresenter());
    return instance;
  }

  private IndexKLNFragment injectIndexKLNFragment(IndexKLNFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIndexKLNPresenter());
    return instance;
  }

  /**
   * StrategyInfoHoldFragment, StockCalcResultFragment and StockCalcStaInfoFragment all draw from
   * getStockCalcPresenter. Changing that getter's type or behaviour affects all three report
   * fragments at once.
   */
  private StrategyInfoHoldFragment injectStrategyInfoHoldFragment(StrategyInfoHoldFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStockCalcPresenter());
    return instance;
  }

  private StockCalcResultFragment injectStockCalcResultFragment(StockCalcResultFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStockCalcPresenter());
    return instance;
  }

  private StockCalcStaInfoFragment injectStockCalcStaInfoFragment(StockCalcStaInfoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStockCalcPresenter());
    return instance;
  }

  private NextTradeActivity injectNextTradeActivity(NextTradeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNextTradePresenter());
    return instance;
  }

  private CourseListFragment injectCourseListFragment(CourseListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCoursePresenter());
    return instance;
  }

  private QuotesMKFragment injectQuotesMKFragment(QuotesMKFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQuotesMKPresenter());
    return instance;
  }

  private NewsListFixFragment injectNewsListFixFragment(NewsListFixFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getNewsPresenter());
    return instance;
  }

  /**
   * RankingListFragment and RankListActivity share getRankListPresenter. The fragment goes through
   * the fragment injector and the activity through the activity injector.
   */
  private RankingListFragment injectRankingListFragment(RankingListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRankListPresenter());
    return instance;
  }

  private RankListActivity injectRankListActivity(RankListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRankListPresenter());
    return instance;
  }

  /**
   * getMyPfPresenter also feeds MyPfListActivity, and getRecPfPresenter below feeds both
   * RecHotPfFragment and PFRecActivity. Each of these screen pairs depends on one presenter.
   */
  private MyPfFragment injectMyPfFragment(MyPfFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMyPfPresenter());
    return instance;
  }

  private RecHotPfFragment injectRecHotPfFragment(RecHotPfFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRecPfPresenter());
    return instance;
  }

  private FollowPfFragment injectFollowPfFragment(FollowPfFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFollowPfPresenter());
    return instance;
  }

  /**
   * Five strategy fragments here and StrategyRecActivity further down share getStrategyPresenter.
   * A change to that presenter reaches all six screens.
   */
  private StRecFragment injectStRecFragment(StRecFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  private StMineFragment injectStMineFragment(StMineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  private StFollowFragment injectStFollowFragment(StFollowFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  private StHotFragment injectStHotFragment(StHotFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  private StNewFragment injectStNewFragment(StNewFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  private StrategyNoticeActivity injectStrategyNoticeActivity(StrategyNoticeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStrategyNoticePresenter());
    return instance;
  }

  private NoticeWeixinListActivity injectNoticeWeixinListActivity(NoticeWeixinListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNoticeWeixinListPresenter());
    return instance;
  }

  /**
   * PortfoiloNoticeActivity is given getStrategyNoticePresenter, the same getter as
   * StrategyNoticeActivity. A change to that presenter reaches both notice screens.
   */
  private PortfoiloNoticeActivity injectPortfoiloNoticeActivity(PortfoiloNoticeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStrategyNoticePresenter());
    return instance;
  }

  private IncludeQuotesFragment injectIncludeQuotesFragment(IncludeQuotesFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIncludeQuotesPresenter());
    return instance;
  }

  /**
   * getStockIncludePresenter serves StockIncludeActivity, StockIncludeFragment,
   * StockIncludeSCActivity and StockIncludeSCFragment. Activities and fragments both receive it,
   * each through its own injector.
   */
  private StockIncludeActivity injectStockIncludeActivity(StockIncludeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStockIncludePresenter());
    return instance;
  }

  private WebViewQuotesActivity injectWebViewQuotesActivity(WebViewQuotesActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getWebViewQuotesPresenter());
    return instance;
  }

  private StrategyRecActivity injectStrategyRecActivity(StrategyRecActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStrategyPresenter());
    return instance;
  }

  private PFRecActivity injectPFRecActivity(PFRecActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRecPfPresenter());
    return instance;
  }

  private SectorListFragment injectSectorListFragment(SectorListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSectorListPresenter());
    return instance;
  }

  private QuotesSectorListFragment injectQuotesSectorListFragment(QuotesSectorListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQuotesListPresenter());
    return instance;
  }

  private QuotesSectorIndexFragment injectQuotesSectorIndexFragment(QuotesSectorIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQuoteIndexPresenter());
    return instance;
  }

  private StockIncludeFragment injectStockIncludeFragment(StockIncludeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStockIncludePresenter());
    return instance;
  }

  private ThreadListFragment injectThreadListFragment(ThreadListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getThreadListPresenter());
    return instance;
  }

  /**
   * The discussion screens each get their own presenter getter: thread list, posts detail, posts
   * list, reply detail, reply list, publish and modify. None of these getters is shared with
   * another screen here.
   */
  private PostsDetailActivity injectPostsDetailActivity(PostsDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPostsDetailsPresenter());
    return instance;
  }

  private PostsListFragment injectPostsListFragment(PostsListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPostsListPresenter());
    return instance;
  }

  private ReplyReplyDetailActivity injectReplyReplyDetailActivity(ReplyReplyDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getReplyReplyDetailsPresenter());
    return instance;
  }

  private ReplyReplyListFragment injectReplyReplyListFragment(ReplyReplyListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getReplyReplyListPresenter());
    return instance;
  }

  private PubThreadActivity injectPubThreadActivity(PubThreadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPubThreadPresenter());
    return instance;
  }

  private ModifyThreadActivity injectModifyThreadActivity(ModifyThreadActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getModifyThreadPresenter());
    return instance;
  }

  private UnitDayListActivity injectUnitDayListActivity(UnitDayListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUnitDayListPresenter());
    return instance;
  }

  /**
   * Only fragments passed to BaseLazyFragment_MembersInjector get their presenter through the lazy
   * base. Moving a fragment between BaseFragment and BaseLazyFragment means switching its injector
   * call here as well.
   */
  private FundPositionNowtFragment injectFundPositionNowtFragment(FundPositionNowtFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  /**
   * MainPFFragment is the only screen given getMainPfPresenter, and CreatePfActivity below is the
   * only one given getCreatePfPresenter.
   */
  private MainPFFragment injectMainPFFragment(MainPFFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMainPfPresenter());
    return instance;
  }

  private CreatePfActivity injectCreatePfActivity(CreatePfActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCreatePfPresenter());
    return instance;
  }

  private MyPfListActivity injectMyPfListActivity(MyPfListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyPfPresenter());
    return instance;
  }

  private CompareProdSCFragment injectCompareProdSCFragment(CompareProdSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getCompareProdSCPresenter());
    return instance;
  }

  /**
   * QuotesNewsSCFragment uses the lazy injector, while IndexNewsSCFragment further down uses the
   * plain fragment injector. Both take getSearchNewsListPresenter, so the injector follows each
   * fragment's base class, not the presenter it receives.
   */
  private QuotesNewsSCFragment injectQuotesNewsSCFragment(QuotesNewsSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getSearchNewsListPresenter());
    return instance;
  }

  /**
   * getFundPresenter is shared by FundPositionNowtFragment, FundInfoSCFragment,
   * FundPositionSCFragment, FundNoticeSCFragment and FundPositionReportSCFragment. Note that they
   * do not all use the same injector.
   */
  private FundInfoSCFragment injectFundInfoSCFragment(FundInfoSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  private FundPositionSCFragment injectFundPositionSCFragment(FundPositionSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  private FundNoticeSCFragment injectFundNoticeSCFragment(FundNoticeSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  private QuotesSCFragment injectQuotesSCFragment(QuotesSCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQuotesSCPresenter());
    return instance;
  }

  private EtfIndexSCFragment injectEtfIndexSCFragment(EtfIndexSCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getEtfIndexSCPresenter());
    return instance;
  }

  private PriceCurveTabFragment injectPriceCurveTabFragment(PriceCurveTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPriceCurveTabPresenter());
    return instance;
  }

  /**
   * CodeFilterFragment and CodeFilterMainFragment both receive getCodeFilterListPresenter.
   */
  private CodeFilterFragment injectCodeFilterFragment(CodeFilterFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCodeFilterListPresenter());
    return instance;
  }

  /**
   * The valuation curve tab here and the PB and PE tabs for indices below all take
   * getValuationDetailPresenter. A presenter change must suit all three tabs.
   */
  private ValuationSCCurveTabFragment injectValuationSCCurveTabFragment(ValuationSCCurveTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getValuationDetailPresenter());
    return instance;
  }

  private CodeFilterMainFragment injectCodeFilterMainFragment(CodeFilterMainFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCodeFilterListPresenter());
    return instance;
  }

  private IndexSCFragment injectIndexSCFragment(IndexSCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIndexSCPresenter());
    return instance;
  }

  /**
   * IndexProductSCFragment, IndexInfoSCFragment and IndexConstituentSCFragment use the lazy
   * injector. IndexSCFragment, IndexProductSmySCFragment and the index curve tabs use the plain
   * one.
   */
  private IndexProductSCFragment injectIndexProductSCFragment(IndexProductSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getIndexProductPresenter());
    return instance;
  }

  private IndexInfoSCFragment injectIndexInfoSCFragment(IndexInfoSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getIndexPresenter());
    return instance;
  }

  private IndexNewsSCFragment injectIndexNewsSCFragment(IndexNewsSCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchNewsListPresenter());
    return instance;
  }

  private IndexConstituentSCFragment injectIndexConstituentSCFragment(IndexConstituentSCFragment instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, getIndexConstituentSCPresenter());
    return instance;
  }

  private IndexProductSmySCFragment injectIndexProductSmySCFragment(IndexProductSmySCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIndexProductSmyPresenter());
    return instance;
  }

  private ValuationISCPbCurveTabFragment injectValuationISCPbCurveTabFragment(ValuationISCPbCurveTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getValuationDetailPresenter());
    return instance;
  }

  private ValuationISCPeCurveTabFragment injectValuationISCPeCurveTabFragment(ValuationISCPeCurveTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getValuationDetailPresenter());
    return instance;
  }

  private PriceCurveISCFragment injectPriceCurveISCFragment(PriceCurveISCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPriceCurveISCPresenter());
    return instance;
  }

  private StockIncludeSCActivity injectStockIncludeSCActivity(StockIncludeSCActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getStockIncludePresenter());
    return instance;
  }

  private StockIncludeSCFragment injectStockIncludeSCFragment(StockIncludeSCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getStockIncludePresenter());
    return instance;
  }

  /**
   * Unlike the other fund fragments, this one goes through BaseFragment_MembersInjector rather
   * than BaseLazyFragment_MembersInjector, although it takes the same getFundPresenter. If its
   * base class changes, change this injector call with it.
   */
  private FundPositionReportSCFragment injectFundPositionReportSCFragment(FundPositionReportSCFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFundPresenter());
    return instance;
  }

  /**
   * RulesIndEditStep2Activity and BackTestM6ConfigActivity each take a getter used nowhere else in
   * this class. The same holds for BackTestM5ResultActivity at the top.
   */
  private RulesIndEditStep2Activity injectRulesIndEditStep2Activity(RulesIndEditStep2Activity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRulesIndStep2Presenter());
    return instance;
  }

  private BackTestM6ConfigActivity injectBackTestM6ConfigActivity(BackTestM6ConfigActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBackTestM6ConfigPresenter());
    return instance;
  }
}
