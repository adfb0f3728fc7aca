/*
 * Shows a fund's profile as a scrollable list of typed rows. fetchData reads the fund code and a
 * serialized EtfinfoBean from the arguments. If the fund tracks an index, it asks the presenter
 * for index info and loadIndexInfoData later builds the list from the stored bean plus that info;
 * otherwise the list is built from the bean alone. toBean turns the bean into DetailInfoBean rows,
 * and each row's item type picks both its layout in the adapter and what a tap opens. Scroll state
 * is passed to the parent QuotesMKFragment, and visibility changes open and close a statistics
 * session.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.DetailInfoBean;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.FundNoticeBean;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.DetailInfoAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseLazyFragment;
import ai.tick.www.etfzhb.info.ui.news.ChannelActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.PremiumListActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesStatsActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.UnitDayListActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationDetailActivity;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FundInfoTabFragment extends BaseLazyFragment<FundPresenter> implements FundContract.View {


    /**
     * Held only in a field and not in the arguments Bundle, so it can be null; every use below
     * checks for that.
     */
    private QuotesMKFragment parentFragment;

    public void setParentFragment(QuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public static final String TAG = FundInfoTabFragment.class.getSimpleName();
    public static final String CODE = "code";
    public static final String BEAN = "etfinfo";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;

    /**
     * Read from the arguments in fetchData; shown as the first row and passed on when net-value or
     * share rows are tapped.
     */
    private String code;
    /**
     * Keeps startStatistics and endStatistics paired, so repeated visible or invisible callbacks
     * do not start or end a session twice.
     */
    private boolean hasStarted;
    private final String mPageName = "分时行情-概况";

    /**
     * Set only when the fund has an index code; used to open the valuation screen from type-10
     * rows.
     */
    private String indexcode;
    private String indexname;
    /**
     * Kept so loadIndexInfoData can rebuild the list once index info arrives.
     */
    private EtfinfoBean etfinfobean;
    private float startY;
    private float endY;

    /**
     * Puts the code and the Serializable bean into the arguments, which fetchData reads back when
     * the fragment loads its data.
     */
    public static FundInfoTabFragment newInstance(String code, EtfinfoBean bean, QuotesMKFragment parentFragment) {
        final Bundle args = new Bundle();
        args.putString(CODE, code);
        args.putSerializable(BEAN, bean);
        final FundInfoTabFragment fragment = new FundInfoTabFragment();
        fragment.setArguments(args);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_fund_news;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The adapter outlives view recreation and starts with no rows; data arrives through
        // setNewData.
        if (mAdapter == null) {
            mAdapter = new DetailInfoAdapter(getActivity(), null);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // All rows are delivered at once, so there is no paging.
        mAdapter.setEnableLoadMore(false);
        // Dragging and settling call setStop(false), pausing the parent's chart updates; idle (or
        // any other value) calls setStop(true).
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (parentFragment != null) {
                            parentFragment.setStop(false);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                    default:
                        if (parentFragment != null) {
                            parentFragment.setStop(true);
                        }
                        break;

                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's item type picks the action; types 0, 2, 5, 7 and -1 do nothing on tap.
                final DetailInfoBean bean = (DetailInfoBean) adapter.getItem(position);
                int itemType = bean.getItemType();
                if (itemType != 1) {
                    if (itemType == 3) {
                        final String attr = bean.getAttr();
                        // Opens the fee-articles channel only when hasNewsPermissions is true and
                        // the row carries a column id; toBean sets that id to "40619".
                        if (hasNewsPermissions && !StringUtils.isEmpty(attr)) {
                            ChannelBean.ItemBean channel = new ChannelBean.ItemBean();
                            channel.setColumn_name("基金费用大家谈");
                            channel.setColumn_id(attr);
                            channel.setColumn_avatar("http://images.example/avatar/jjfy.jpg");
                            ChannelActivity.launch(mContext, channel);
                        }

                    } else if (itemType == 4) {
                        String value = bean.getValue();
                        if (!StringUtils.isEmpty(value)) {
                            // Reverses the display change made in toBean: full-width commas become
                            // ASCII commas, so "A，B" is searched as "A,B".
                            String replace = value.replace("，", ",");
                            SearchMainActivity.launch(mContext, replace, 1);
                        }

                    } else if (itemType == 6) {
                        DetailInfoBean.RateItem rateItem = bean.getRateItem();
                        int subIndex = bean.getSubIndex();
                        // subIndex runs 0 to 5 in the order toRateItems adds rows, so the one-week
                        // row (0) opens tab 1.
                        QuotesStatsActivity.launch(mContext, subIndex + 1, 0);

                    } else if (itemType == 8) {
                        PremiumListActivity.launch(mContext, code);


                    } else if (itemType == 10) {
                        ValuationDetailActivity.launch(mContext, indexcode, indexname);

                    } else if (itemType == 11) {
                        UnitDayListActivity.launch(mContext, code);
                    }
                } else {
                    // Type 1 is the tracked-index row, whose attr holds the index code and whose
                    // value holds its name.
                    String attr = bean.getAttr();
                    if (!StringUtils.isEmpty(attr)) {
                        QuoteTabActivity.launch(mContext, attr, bean.getValue(), 0);
                    }

                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadFundData(EtfinfoBean etfinfoBean) {
        // A missing bean or missing data shows the empty state without touching the adapter.
        if (etfinfoBean == null || etfinfoBean.getData() == null) {
            showNoData();
            return;
        }

        final List<DetailInfoBean> newData = (List<DetailInfoBean>) toBean(etfinfoBean, null);
        if (newData == null) {
            mAdapter.loadMoreFail();
            showFaild();
        } else {
            // A non-empty list replaces the adapter contents; an empty one leaves the old rows and
            // shows the empty state.
            if (!ObjectUtils.isEmpty(newData)) {
                mAdapter.setNewData(newData);
                mAdapter.loadMoreEnd();
                showSuccess();
            } else {
                showNoData();
            }
            mAdapter.loadMoreEnd(true);

        }
    }


    /**
     * Required by FundContract.View; this tab ignores position and notice data.
     */
    @Override
    public void loadFundData(FundPositionBean etfinfoBean) {
    }

    @Override
    public void loadFundData(FundNoticeBean etfinfoBean) {
    }


    /**
     * Builds rows in a fixed order: basic facts, dates, firm and manager, numbers, then period
     * returns, optional valuation and the fee rows. Passing a null indexInfoBean leaves out the
     * valuation block. Type 0 rows are plain label/value pairs; other types add layouts or tap
     * actions.
     */
    private List<?> toBean(EtfinfoBean etfinfobean, IndexInfoBean indexInfoBean) {
        List<DetailInfoBean> list = new ArrayList<>();
        EtfinfoBean.Info data = etfinfobean.getData();
        // The stored code is converted with CodeUtitls.getOldCode before it is shown.
        String oldCode = CodeUtitls.getOldCode(this.code);
        list.add(new DetailInfoBean("基金代码", oldCode, 0));
        list.add(new DetailInfoBean("场内简称", data.getName(), 0));
        if (!StringUtils.isEmpty(data.getShortname())) {
            list.add(new DetailInfoBean("基金全称", data.getShortname(), 0));
        }
        if (!StringUtils.isEmpty(data.getIndexname())) {
            // The four-argument form stores the index code as attr, which the type-1 tap handler
            // uses.
            list.add(new DetailInfoBean("跟踪指数", data.getIndexname(), data.getIndexcode(), 1));
        }
        if (!StringUtils.isEmpty(data.getEstabdate())) {

            list.add(new DetailInfoBean("成立日期", data.getEstabdate(), 0));
        } else {
            // A missing date becomes a fixed placeholder, so the date row is always present.
            list.add(new DetailInfoBean("成立日期", "待定", 0));
        }
        if (!StringUtils.isEmpty(data.getListdateshow())) {
            list.add(new DetailInfoBean("上市日期", data.getListdateshow(), 0));
        } else if (!StringUtils.isEmpty(data.getListdate())) {
            list.add(new DetailInfoBean("上市日期", data.getListdate(), 0));
        } else {
            list.add(new DetailInfoBean("上市日期", "待定", 0));
        }
        // The subscription period appears only when there is neither an establishment date nor a
        // delisting date, and it shows the range only if both ends are known.
        if (StringUtils.isEmpty(data.getEstabdate()) && StringUtils.isEmpty(data.getDelistdate())) {
            if (!StringUtils.isEmpty(data.getSubstart()) && !StringUtils.isEmpty(data.getSubend())) {
                list.add(new DetailInfoBean("集中认购", data.getSubstart() + " 至 " + data.getSubend(), 0));
            } else {
                list.add(new DetailInfoBean("集中认购", "待定", 0));
            }
        }
        if (!StringUtils.isEmpty(data.getDelistdate())) {
            list.add(new DetailInfoBean("退市日期", data.getDelistdate(), 0));
        }
        if (!StringUtils.isEmpty(data.getFundfirm())) {
            list.add(new DetailInfoBean("基金公司", data.getFundfirm(), 4));
        }
        if (!StringUtils.isEmpty(data.getFundmanager())) {
            // ASCII commas become full-width ones for display; the type-4 tap handler converts
            // them back.
            list.add(new DetailInfoBean("基金经理", data.getFundmanager().replace(",", "，"), 4));
        }
        // navunit is checked with ObjectUtils rather than StringUtils, and the row is added only
        // when a date is also present.
        if (!ObjectUtils.isEmpty(data.getNavunit()) && !StringUtils.isEmpty(data.getNavdate())) {
            String format = String.format("%s（%s）", data.getNavunit(), data.getNavdate());
            list.add(new DetailInfoBean("基金净值", format, 8));
        }
        if (!StringUtils.isEmpty(data.getUnittotal()) && !StringUtils.isEmpty(data.getUnitdate())) {
            // The share count is parsed as a double and cut to a long before formatting, so
            // "1234.9" is formatted as 1234.
            String format = String.format("%s（%s）", MyUtils.format2AmountUnit((long) Double.parseDouble(data.getUnittotal())), data.getUnitdate());

            list.add(new DetailInfoBean("基金份额", format, 11));
        }
        if (data.getScale() != null) {
            list.add(new DetailInfoBean("最新规模", MyUtils.formatAmountUnit(data.getScale().floatValue()), 0));
        }
        // A null T or a T of "2" shows no trading-mode row; a T of "0" shows "T+0".
        if (data.getT() != null && !"2".equals(data.getT())) {
            list.add(new DetailInfoBean("交易方式", "T+" + data.getT(), 0));
        }
        if (data.getAvgamount() != null) {
            list.add(new DetailInfoBean("日均成交", MyUtils.formatAmountUnit(data.getAvgamount().longValue()), 0));
        }
        if (!StringUtils.isEmpty(data.getMtexp())) {
            list.add(new DetailInfoBean("运作费率", data.getMtexp(), 0));
        }

        if (!StringUtils.isEmpty(data.getAsset())) {
            list.add(new DetailInfoBean("资产类型", data.getAsset(), 0));
        }
        if (!StringUtils.isEmpty(data.getTag())) {
            list.add(new DetailInfoBean("主题概念", data.getTag(), 5));
        }
        if (data.getSevendays() != null) {
            // sevendays is divided by 100 before formatting, so 2.5 is passed as 0.025.
            String rate3Percent = MyUtils.getRate3Percent(data.getSevendays().floatValue() / 100.0f);
            list.add(new DetailInfoBean("七日年化", rate3Percent, 0));
        }
        if (!StringUtils.isEmpty(data.getTp()) && !StringUtils.isEmpty(data.getMfunddate())) {
            String s = String.format("%s （%s）", data.getTp(), data.getMfunddate());
            list.add(new DetailInfoBean("万份收益", s, 0));
        }

        // Period-return rows are always added, even when every value is null.
        toRateItems(list, data.getFundtype(), data.getWeek1(), data.getMonth1(), data.getThisyear(), data.getYear1(), data.getYear3(), data.getYear5());
        toValuation(list, indexInfoBean);
        // A missing fee part defaults to "0%". Each fee is shown as a value line and a label line,
        // so a mgrexp of "0.5%" becomes "0.5%\n管理费".
        String mgrexp = data.getMgrexp() == null ? "0%\n管理费" : String.format("%s\n管理费", data.getMgrexp());
        String trustexp = data.getTrustexp() == null ? "0%\n托管费" : String.format("%s\n托管费", data.getTrustexp());
        String salesexp = data.getSalesexp() == null ? "0%\n服务费" : String.format("%s\n服务费", data.getSalesexp());
        String mtexp = data.getMtexp() == null ? "-" : data.getMtexp();

        list.add(new DetailInfoBean(mgrexp, trustexp, salesexp, mtexp, 2));
        // The "40619" passed here becomes the column id opened by the type-3 tap handler.
        list.add(new DetailInfoBean("更多关于“基金费用”的文章", "", "40619", 3));
        return list;
    }

    /**
     * Returns without adding anything, not even the separator or header, when there is no index
     * info. Otherwise it adds a separator (-1), a header (7) and six type-10 rows. Null fields are
     * shown as "-".
     */
    private void toValuation(List<DetailInfoBean> list, IndexInfoBean indexInfoBean) {
        if (indexInfoBean == null || indexInfoBean.getData() == null) {
            return;
        }
        list.add(new DetailInfoBean(-1));
        list.add(new DetailInfoBean("指数估值", 7));

        IndexInfoBean.Info data = indexInfoBean.getData();
        String pettm = data.getPettm() == null ? "-" : MyUtils.getFormat2Price(data.getPettm().floatValue());
        String pepercent = data.getPepercent() == null ? "-" : MyUtils.getSimpleFormatPercent(data.getPepercent().floatValue());
        String pbmrq = data.getPbmrq() == null ? "-" : MyUtils.getFormat2Price(data.getPbmrq().floatValue());
        String pbpercent = data.getPbpercent() == null ? "-" : MyUtils.getSimpleFormatPercent(data.getPbpercent().floatValue());
        // Dividend rate and ROE are divided by 100 before formatting, while the two percentile
        // values are passed as they are.
        String dividendrate = data.getDividendrate() == null ? "-" : MyUtils.getSimpleFormatPercent(data.getDividendrate().floatValue() / 100f);
        String ROE = data.getRoe() == null ? "-" : MyUtils.getSimpleFormatPercent(data.getRoe() / 100f);
        String PSTTM = data.getPsttm() == null ? "-" : MyUtils.getSimpleFormatPercent(data.getPsttm() / 100f);
        String PCFTTM = data.getPcfttm() == null ? "-" : MyUtils.getSimpleFormatPercent(data.getPcfttm() / 100f);
        list.add(new DetailInfoBean("PE市盈率", pettm, 10));
        list.add(new DetailInfoBean("PE百分位", pepercent, 10));
        list.add(new DetailInfoBean("PB市净率", pbmrq, 10));
        list.add(new DetailInfoBean("PB百分位", pbpercent, 10));
        list.add(new DetailInfoBean("股息率", dividendrate, 10));
        list.add(new DetailInfoBean("ROE", ROE, 10));

    }

    /**
     * Adds a separator, a header and six type-6 rows whose last argument is the subIndex 0 to 5,
     * which the tap handler offsets by one. Null values are passed to RateItem unchanged.
     */
    private void toRateItems(List<DetailInfoBean> list, String fundtype, Float week1, Float month1,
                             Float thisyear, Float year1, Float year3, Float year5) {
        list.add(new DetailInfoBean(-1));
        list.add(new DetailInfoBean("区间涨幅", 7));
        list.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近一周", week1, fundtype), 0));
        list.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近一月", month1, fundtype), 1));
        list.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("年初至今", thisyear, fundtype), 2));
        list.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近一年", year1, fundtype), 3));
        list.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近三年", year3, fundtype), 4));
        list.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近五年", year5, fundtype), 5));
    }


    @Override
    public void loadFundData(EtfinfoBean etfinfoBean, IndexInfoBean indexInfoBean) {

        // Follows the same rules as the one-argument loadFundData, but passes the index info on so
        // the valuation rows are included.
        if (etfinfoBean == null || etfinfoBean.getData() == null) {
            showNoData();
            return;
        }

        final List<DetailInfoBean> newData = (List<DetailInfoBean>) toBean(etfinfoBean, indexInfoBean);
        if (!ObjectUtils.isEmpty(newData)) {
            mAdapter.setNewData(newData);
            mAdapter.loadMoreEnd(true);
            showSuccess();
        } else {
            showNoData();
        }
        mAdapter.loadMoreEnd(true);
    }

    @Override
    public void loadIndexInfoData(IndexInfoBean indexInfoBean) {
        // Uses the bean stored by fetchData; if fetchData has not run yet, it is null and the
        // empty state is shown.
        loadFundData(etfinfobean, indexInfoBean);
    }

    @Override
    public void fetchData() {

        // A missing bean or missing bean data loads nothing and leaves the view state unchanged.
        if (getArguments() == null) {
            return;
        }
        Bundle args = getArguments();
        code = args.getString(CODE);
        etfinfobean = (EtfinfoBean) args.getSerializable(BEAN);
        if (etfinfobean != null && etfinfobean.getData() != null) {
            EtfinfoBean.Info data = etfinfobean.getData();

            if (StringUtils.isEmpty(data.getIndexcode())) {
                loadFundData(etfinfobean);
            } else {
                // Stored for the type-10 tap handler before the request, so the valuation screen
                // can open once the rows appear.
                this.indexcode = data.getIndexcode();
                this.indexname = data.getIndexname();
                // In this branch nothing is shown until loadIndexInfoData runs with the reply.
                mPresenter.getIndexInfo(data.getIndexcode());
            }
        }
    }

    @Override
    public void onSupportVisible() {

        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), mPageName);
        }

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Ends the session only if one was started, keeping start and end calls paired.
        if (hasStarted) {
            UmengUtils.endStatistics(this.getClass(), mPageName);
            hasStarted = false;
        }
    }

}
