package ai.tick.www.etfzhb.info.component;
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

/*
 * Private factory methods that create presenters from the application component,
 * each null-checking its dependencies.
 */
public final class DaggerHttpComponent implements HttpComponent {
    /**
     * Every factory below reads its APIs from this component, so it must be set before any of them
     * runs. While it is null, each factory throws a NullPointerException at its first getter call,
     * before any not-null check is reached.
     */
    private ApplicationComponent applicationComponent;

    private TradeSchedulePresenter getTradeSchedulePresenter() {
        // Java evaluates arguments left to right, so if the sys api comes back null the exception
        // is thrown before getStyApi() is ever called. Each call builds a new presenter and
        // nothing here keeps it, so two callers never receive the same presenter instance from
        // this class.
        return new TradeSchedulePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private BackTestM3ConfigPresenter getBackTestM3ConfigPresenter() {
        // The back-test config factories for models 3, 4 and 5 take the sys api followed by the
        // sty api. Their matching result factories take only the sys api.
        return new BackTestM3ConfigPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private ModelOptPresenter getModelOptPresenter() {
        return new ModelOptPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private SetStockPresenter getSetStockPresenter() {
        // In the single-dependency form only the sys api is fetched and checked. A null result
        // throws a NullPointerException with the message shown instead of producing a presenter
        // that holds null.
        return new SetStockPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private RulesIndStep1Presenter getRulesIndStep1Presenter() {
        // Both rule-indicator steps and the add-rule presenter take the sys api followed by the
        // sty api, so a null from either getter makes these screens fail to build.
        return new RulesIndStep1Presenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private RulesIndStep2Presenter getRulesIndStep2Presenter() {
        return new RulesIndStep2Presenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private RulesAddPresenter getRulesAddPresenter() {
        return new RulesAddPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private BackTestM3ResultPresenter getBackTestM3ResultPresenter() {
        // A result presenter depends on the sys api alone, so only that getter is called and
        // checked here.
        return new BackTestM3ResultPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private UserOpPresenter getUserOpPresenter() {
        return new UserOpPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private ModifyStrategyPresenter getModifyStrategyPresenter() {
        return new ModifyStrategyPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private MainRecStyPresenter getMainRecStyPresenter() {
        return new MainRecStyPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private ChannelPresenter getChannelPresenter() {
        // The news-side presenters (channel, course, course reading and VIP course) take only the
        // news api. Building them never calls getSysApi(), so a null sys api does not stop them.
        return new ChannelPresenter(Preconditions.checkNotNull(
                applicationComponent.getNewsApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private BackTestM4ConfigPresenter getBackTestM4ConfigPresenter() {
        return new BackTestM4ConfigPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private BackTestM4ResultPresenter getBackTestM4ResultPresenter() {
        return new BackTestM4ResultPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private VIPPayPresenter getVIPPayPresenter() {
        // Payment needs the json api as well as the sys api. Both must be non-null, and the sys
        // api is checked first, so a null there hides whether the json api would also have failed.
        return new VIPPayPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getJsonApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private KLineConfPresenter getKLineConfPresenter() {
        return new KLineConfPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private QuotesListPresenter getQuotesListPresenter() {
        // The quote-list presenters pair the sys api with the ex api in that order. The same
        // pairing is used for the selected-quote, correlation, add-stock and hz quote factories.
        return new QuotesListPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private QuotesPresenter getQuotesPresenter() {
        return new QuotesPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private MFundQuotePresenter getMFundQuotePresenter() {
        return new MFundQuotePresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private QuoteSelectedPresenter getQuoteSelectedPresenter() {
        return new QuoteSelectedPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private ManageGroupsPresenter getManageGroupsPresenter() {
        // The group and selection management presenters each take only the sys api, checked once
        // per call.
        return new ManageGroupsPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private ManageSelectedPresenter getManageSelectedPresenter() {
        return new ManageSelectedPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private ManageEditGroupPresenter getManageEditGroupPresenter() {
        return new ManageEditGroupPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private MasterFilterPresenter getMasterFilterPresenter() {
        return new MasterFilterPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * This factory names the master package's FilterListPresenter by its full package name because
     * that class is not among the imports above.
     */
    private ai.tick.www.etfzhb.info.ui.master.FilterListPresenter getFilterListPresenter2() {
        return new ai.tick.www.etfzhb.info.ui.master.FilterListPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private CompareProdPresenter getCompareProdPresenter() {
        return new CompareProdPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private CorrListPresenter getCorrListPresenter() {
        return new CorrListPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private PremiumListPresenter getPremiumListPresenter() {
        return new PremiumListPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private ValuationListPresenter getValuationListPresenter() {
        return new ValuationListPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private ValuationDetailPresenter getValuationDetailPresenter() {
        // This constructor takes the json api first, then sys, then ex, unlike the sys-first order
        // used by most factories here. The order passed must match the constructor, not the
        // pattern of its neighbours. A null json api stops construction before the sys api is
        // fetched.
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

    private VaCompareProdPresenter getVaCompareProdPresenter() {
        return new VaCompareProdPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private RTradePresenter getRTradePresenter() {
        // The trade api is passed before the sys api because that is the order the constructor
        // takes. If the two were swapped to match the other factories, the arguments would no
        // longer line up with the constructor.
        return new RTradePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getTradeApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private AddStockTabPresenter getAddStockTabPresenter() {
        return new AddStockTabPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private AddStockPresenter getAddStockPresenter() {
        return new AddStockPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private MainSectorPresenter getMainSectorPresenter() {
        return new MainSectorPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private OpzParaChoosePresenter getOpzParaChoosePresenter() {
        // The optimize choosers (parameter, value, stock and group), together with the batch list
        // and batch report factories, depend only on the sys api.
        return new OpzParaChoosePresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private OpzStaPresenter getOpzStaPresenter() {
        // Unlike the other optimize presenters, this one also takes the sty api. It is checked
        // after the sys api.
        return new OpzStaPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private OpzValueChoosePresenter getOpzValueChoosePresenter() {
        return new OpzValueChoosePresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private OpzStockChoosePresenter getOpzStockChoosePresenter() {
        return new OpzStockChoosePresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private OpzGroupChoosePresenter getOpzGroupChoosePresenter() {
        return new OpzGroupChoosePresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private StrategyBatchListPresenter getStrategyBatchListPresenter() {
        return new StrategyBatchListPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private OpzBatchReportPresenter getOpzBatchReportPresenter() {
        return new OpzBatchReportPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private VipCoursePresenter getVipCoursePresenter() {
        return new VipCoursePresenter(Preconditions.checkNotNull(
                applicationComponent.getNewsApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private CoursePresenter getCoursePresenter() {
        return new CoursePresenter(Preconditions.checkNotNull(
                applicationComponent.getNewsApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private CourseReadPresenter getCourseReadPresenter() {
        return new CourseReadPresenter(Preconditions.checkNotNull(
                applicationComponent.getNewsApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private VipZonePresenter getVipZonePresenter() {
        // This presenter needs three APIs, passed as sys, news, json in that order. Any one of
        // them returning null throws with the shared message, and the presenter is not created.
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

    private QuotesMKPresenter getQuotesMKPresenter() {
        // This uses the same json, sys, ex order as the valuation detail factory. Each getter is
        // checked as soon as it returns, so the first null ends construction and the later getters
        // are not called.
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

    private HzQuotesPresenter getHzQuotesPresenter() {
        return new HzQuotesPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getExApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private KLPresenter getKLPresenter() {
        // The K-line presenters, both this one and the index variant, take only the sys api. The
        // sty and ex apis are never fetched while building them.
        return new KLPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private BackTestM5ConfigPresenter getBackTestM5ConfigPresenter() {
        return new BackTestM5ConfigPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private SetStaPresenter getSetStaPresenter() {
        return new SetStaPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private BackTestM5ResultPresenter getBackTestM5ResultPresenter() {
        return new BackTestM5ResultPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private IndexKLNPresenter getIndexKLNPresenter() {
        return new IndexKLNPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private StockCalcPresenter getStockCalcPresenter() {
        // The stock calculation presenter takes the sys api and then the sty api. If either getter
        // returns null, no presenter is built.
        return new StockCalcPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private NextTradePresenter getNextTradePresenter() {
        // The next-trade presenter needs the same sys-then-sty pair as the trade schedule
        // presenter.
        return new NextTradePresenter(
                Preconditions.checkNotNull(
                        applicationComponent.getSysApi(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.getStyApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private MyPfPresenter getMyPfPresenter() {
        // The portfolio presenters (own and recommended) take only the sys api.
        return new MyPfPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private RecPfPresenter getRecPfPresenter() {
        return new RecPfPresenter(Preconditions.checkNotNull(
                applicationComponent.getSysApi(),
                "Cannot return null from a non-@Nullable component method"));
    }
}
