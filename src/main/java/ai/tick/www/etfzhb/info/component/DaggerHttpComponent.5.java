package ai.tick.www.etfzhb.info.component;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment_MembersInjector;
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
import ai.tick.www.etfzhb.info.ui.strategy.list.BtTradeInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyDemoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.TradeScheduleActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.StrategyM1ViewActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.StrategyM3ViewActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.BackTestM4ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.BackTestM4ResultActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.StrategyM4ViewActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.BackTestM5ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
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
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep1Activity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep2Activity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserOptActivity;
import ai.tick.www.etfzhb.info.ui.trade.AddStockFragment;
import ai.tick.www.etfzhb.info.ui.trade.AddStockTabActivity;
import ai.tick.www.etfzhb.info.ui.trade.SetStockActivity;
import ai.tick.www.etfzhb.info.ui.user.SettingsActivity;
import ai.tick.www.etfzhb.info.ui.valuation.VaCompareProdFragment;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationDetailActivity;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationListFragment;
import ai.tick.www.etfzhb.info.ui.vip.CourseFragment;
import ai.tick.www.etfzhb.info.ui.vip.VipNewsFragment;
import ai.tick.www.etfzhb.info.ui.vip.VipStrategyFragment;
import ai.tick.www.etfzhb.info.ui.vip.VipUserFragment;

/**
 * Dagger component that fills in the presenter fields of the app's activities and fragments.
 * Android creates these screens itself, so nothing can be passed to their constructors; each
 * inject method instead writes into an instance that already exists. A screen's mPresenter is
 * unset until its inject method has run, so no code in the screen may read it before then.
 */
public final class DaggerHttpComponent implements HttpComponent {

    /**
     * Each inject method writes the presenter into the field declared by the screen's base class
     * and returns the same instance, never a new one. The injector used must match the screen's
     * real superclass (BaseActivity, BaseFragment or BaseLazyFragment). If a screen's superclass
     * changes, the injector call here has to change with it, or the field that gets set is not the
     * one the screen reads.
     */
    private StrategyM1ViewActivity injectStrategyM1ViewActivity(StrategyM1ViewActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM1ConfigPresenter());
      return instance;
    }

    private BtTradeInfoActivity injectBtTradeInfoActivity(BtTradeInfoActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBtTradeInfoPresenter());
      return instance;
    }

    private TradeScheduleActivity injectTradeScheduleActivity(TradeScheduleActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getTradeSchedulePresenter());
      return instance;
    }

    private BackTestM3ConfigActivity injectBackTestM3ConfigActivity(
        BackTestM3ConfigActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM3ConfigPresenter());
      return instance;
    }

    private ModelOptActivity injectModelOptActivity(ModelOptActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getModelOptPresenter());
      return instance;
    }

    private SetStockActivity injectSetStockActivity(SetStockActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getSetStockPresenter());
      return instance;
    }

    private RulesIndStep1Activity injectRulesIndStep1Activity(RulesIndStep1Activity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getRulesIndStep1Presenter());
      return instance;
    }

    private RulesIndStep2Activity injectRulesIndStep2Activity(RulesIndStep2Activity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getRulesIndStep2Presenter());
      return instance;
    }

    private RulesAddActivity injectRulesAddActivity(RulesAddActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getRulesAddPresenter());
      return instance;
    }

    private BackTestM3ResultActivity injectBackTestM3ResultActivity(
        BackTestM3ResultActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM3ResultPresenter());
      return instance;
    }

    private UserOptActivity injectUserOptActivity(UserOptActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getUserOpPresenter());
      return instance;
    }

    /**
     * StrategyM3ViewActivity and StrategyM4ViewActivity both get their presenter from
     * getBackTestM3ConfigPresenter. Whatever that getter builds reaches both screens, so a change
     * to it must suit both.
     */
    private StrategyM3ViewActivity injectStrategyM3ViewActivity(StrategyM3ViewActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM3ConfigPresenter());
      return instance;
    }

    private ModifyStrategyActivity injectModifyStrategyActivity(ModifyStrategyActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getModifyStrategyPresenter());
      return instance;
    }

    private MainRecStyFragment injectMainRecStyFragment(MainRecStyFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getMainRecStyPresenter());
      return instance;
    }

    /**
     * ChannelActivity takes two presenters. The base-class field is set first, then the field
     * declared on ChannelActivity itself, matching Dagger's rule of injecting supertype members
     * before subtype members. Both must be set before the activity uses either one.
     */
    private ChannelActivity injectChannelActivity(ChannelActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getChannelPresenter());
      ChannelActivity_MembersInjector.injectFollowPresenter(
          instance, getFollowPresenter());
      return instance;
    }

    /**
     * Uses the same presenter getter as ChannelActivity, so changing getChannelPresenter affects
     * both the activity and this fragment.
     */
    private ChannelNewsFragment injectChannelNewsFragment(ChannelNewsFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getChannelPresenter());
      return instance;
    }

    private BackTestM4ConfigActivity injectBackTestM4ConfigActivity(
        BackTestM4ConfigActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM4ConfigPresenter());
      return instance;
    }

    private BackTestM4ResultActivity injectBackTestM4ResultActivity(
        BackTestM4ResultActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM4ResultPresenter());
      return instance;
    }

    private StrategyM4ViewActivity injectStrategyM4ViewActivity(StrategyM4ViewActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM3ConfigPresenter());
      return instance;
    }

    private SearchStaFragment injectSearchStaFragment(SearchStaFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getSearchStaPresenter());
      return instance;
    }

    private VIPPayActivity injectVIPPayActivity(VIPPayActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getVIPPayPresenter());
      return instance;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getMySectionPresenter());
      return instance;
    }

    private StrategyDemoActivity injectStrategyDemoActivity(StrategyDemoActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getStrategyPresenter());
      return instance;
    }

    /**
     * KLineConfActivity, KLineSubConfActivity and KLineConfUserActivity all receive
     * getKLineConfPresenter. Whatever that presenter offers must serve all three screens.
     */
    private KLineConfActivity injectKLineConfActivity(KLineConfActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getKLineConfPresenter());
      return instance;
    }

    private KLineSubConfActivity injectKLineSubConfActivity(KLineSubConfActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getKLineConfPresenter());
      return instance;
    }

    private QuotesListFragment injectQuotesListFragment(QuotesListFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getQuotesListPresenter());
      return instance;
    }

    private QuotesFragment injectQuotesFragment(QuotesFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getQuotesPresenter());
      return instance;
    }

    private MFundQuoteFragment injectMFundQuoteFragment(MFundQuoteFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getMFundQuotePresenter());
      return instance;
    }

    private QuoteSelectedFragment injectQuoteSelectedFragment(QuoteSelectedFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getQuoteSelectedPresenter());
      return instance;
    }

    private ManageGroupsActivity injectManageGroupsActivity(ManageGroupsActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getManageGroupsPresenter());
      return instance;
    }

    private ManageSekectedActivity injectManageSekectedActivity(ManageSekectedActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getManageSelectedPresenter());
      return instance;
    }

    private ManageEditGroupFragment injectManageEditGroupFragment(ManageEditGroupFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getManageEditGroupPresenter());
      return instance;
    }

    private KLineConfUserActivity injectKLineConfUserActivity(KLineConfUserActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getKLineConfPresenter());
      return instance;
    }

    private MasterFilterActivity injectMasterFilterActivity(MasterFilterActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getMasterFilterPresenter());
      return instance;
    }

    /**
     * FilterListFragment and MasterQuotesFragment share getFilterListPresenter2, even though they
     * extend different base classes.
     */
    private FilterListFragment injectFilterListFragment(FilterListFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getFilterListPresenter2());
      return instance;
    }

    /**
     * MasterQuotesFragment extends BaseLazyFragment, so its field is written through
     * BaseLazyFragment_MembersInjector rather than the BaseFragment one used by most fragments
     * here.
     */
    private MasterQuotesFragment injectMasterQuotesFragment(MasterQuotesFragment instance) {
      BaseLazyFragment_MembersInjector.injectMPresenter(
          instance, getFilterListPresenter2());
      return instance;
    }

    /**
     * QuotesStatsListFragment reuses getQuotesListPresenter, the same getter that
     * QuotesListFragment uses.
     */
    private QuotesStatsListFragment injectQuotesStatsListFragment(
        QuotesStatsListFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getQuotesListPresenter());
      return instance;
    }

    private QuotesStatsIndexFragment injectQuotesStatsIndexFragment(
        QuotesStatsIndexFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getQuoteIndexPresenter());
      return instance;
    }

    /**
     * CompareProdFragment is the other BaseLazyFragment subclass here and needs the lazy-fragment
     * injector for the same reason as MasterQuotesFragment.
     */
    private CompareProdFragment injectCompareProdFragment(CompareProdFragment instance) {
      BaseLazyFragment_MembersInjector.injectMPresenter(
          instance, getCompareProdPresenter());
      return instance;
    }

    private CorrListFragment injectCorrListFragment(CorrListFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getCorrListPresenter());
      return instance;
    }

    private PremiumListActivity injectPremiumListActivity(PremiumListActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getPremiumListPresenter());
      return instance;
    }

    private ValuationListFragment injectValuationListFragment(ValuationListFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getValuationListPresenter());
      return instance;
    }

    private ValuationDetailActivity injectValuationDetailActivity(
        ValuationDetailActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getValuationDetailPresenter());
      return instance;
    }

    /**
     * VaCompareProdFragment goes through BaseFragment_MembersInjector, unlike CompareProdFragment.
     * Each must stay paired with the injector of its own superclass.
     */
    private VaCompareProdFragment injectVaCompareProdFragment(VaCompareProdFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getVaCompareProdPresenter());
      return instance;
    }

    private RTradeActivity injectRTradeActivity(RTradeActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getRTradePresenter());
      return instance;
    }

    private AddStockTabActivity injectAddStockTabActivity(AddStockTabActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getAddStockTabPresenter());
      return instance;
    }

    private AddStockFragment injectAddStockFragment(AddStockFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getAddStockPresenter());
      return instance;
    }

    private MainSectorFragment injectMainSectorFragment(MainSectorFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getMainSectorPresenter());
      return instance;
    }

    private OpzParaChooseActivity injectOpzParaChooseActivity(OpzParaChooseActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzParaChoosePresenter());
      return instance;
    }

    /**
     * OpzParaCfgActivity, OpzValueCfgActivity and OpzStockCfgActivity all get getOpzStaPresenter.
     * Each of the matching choose screens has its own presenter getter instead.
     */
    private OpzParaCfgActivity injectOpzParaCfgActivity(OpzParaCfgActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzStaPresenter());
      return instance;
    }

    private OpzValueChooseActivity injectOpzValueChooseActivity(OpzValueChooseActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzValueChoosePresenter());
      return instance;
    }

    private OpzValueCfgActivity injectOpzValueCfgActivity(OpzValueCfgActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzStaPresenter());
      return instance;
    }

    private OpzStockChooseActivity injectOpzStockChooseActivity(OpzStockChooseActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzStockChoosePresenter());
      return instance;
    }

    private OpzStockCfgActivity injectOpzStockCfgActivity(OpzStockCfgActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzStaPresenter());
      return instance;
    }

    private OpzGroupChooseActivity injectOpzGroupChooseActivity(OpzGroupChooseActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzGroupChoosePresenter());
      return instance;
    }

    private StrategyBatchListActivity injectStrategyBatchListActivity(
        StrategyBatchListActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getStrategyBatchListPresenter());
      return instance;
    }

    private OpzBatchReportActivity injectOpzBatchReportActivity(OpzBatchReportActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getOpzBatchReportPresenter());
      return instance;
    }

    private VipCourseActivity injectVipCourseActivity(VipCourseActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getVipCoursePresenter());
      return instance;
    }

    private CourseActivity injectCourseActivity(CourseActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getCoursePresenter());
      return instance;
    }

    /**
     * CourseReadActivity, like ChannelActivity, injects its base-class presenter first and then
     * its own follow presenter from the same getFollowPresenter getter.
     */
    private CourseReadActivity injectCourseReadActivity(CourseReadActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getCourseReadPresenter());
      CourseReadActivity_MembersInjector.injectFollowPresenter(
          instance, getFollowPresenter());
      return instance;
    }

    /**
     * VipUserFragment, CourseFragment, VipStrategyFragment and VipNewsFragment all receive
     * getVipZonePresenter. A change to that getter reaches all four fragments.
     */
    private VipUserFragment injectVipUserFragment(VipUserFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getVipZonePresenter());
      return instance;
    }

    private CourseFragment injectCourseFragment(CourseFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getVipZonePresenter());
      return instance;
    }

    private VipStrategyFragment injectVipStrategyFragment(VipStrategyFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getVipZonePresenter());
      return instance;
    }

    private VipNewsFragment injectVipNewsFragment(VipNewsFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getVipZonePresenter());
      return instance;
    }

    /**
     * The hz quote screens each use their own getter: KL tab for HzKLFragment, quotes MK for
     * HzQuotesMKFragment, and hz quotes for HzQuoteTabActivity. They are not interchangeable with
     * the fund KL presenter used by KLFragment.
     */
    private HzKLFragment injectHzKLFragment(HzKLFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getKLTabPresenter());
      return instance;
    }

    private HzQuotesMKFragment injectHzQuotesMKFragment(HzQuotesMKFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getQuotesMKPresenter());
      return instance;
    }

    private HzQuoteTabActivity injectHzQuoteTabActivity(HzQuoteTabActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getHzQuotesPresenter());
      return instance;
    }

    private KLFragment injectKLFragment(KLFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(
          instance, getKLPresenter());
      return instance;
    }

    private BackTestM5ConfigActivity injectBackTestM5ConfigActivity(
        BackTestM5ConfigActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getBackTestM5ConfigPresenter());
      return instance;
    }

    private SetStaActivity injectSetStaActivity(SetStaActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(
          instance, getSetStaPresenter());
      return instance;
    }
  }
