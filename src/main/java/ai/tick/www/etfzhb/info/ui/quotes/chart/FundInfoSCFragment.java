/*
 * Shows a fund's profile as a list of labeled rows in a RecyclerView and routes row taps to other
 * screens. newInstance stores the fund code and profile bean in the arguments; fetchData reads
 * them back and either builds the list at once or, when the fund tracks an index, first asks the
 * presenter for that index's data, whose answer arrives in loadIndexInfoData. Both paths end in
 * toBean, which turns the profile and optional index data into DetailInfoBean rows whose item type
 * decides what a tap on them opens. Page visibility is paired with start and end statistics calls.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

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
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundContract;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundPresenter;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.PremiumListActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesStatsActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.UnitDayListActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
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

/**
 * 基金 概况
 */
public class FundInfoSCFragment extends BaseLazyFragment<FundPresenter> implements FundContract.View {

    public static final String TAG = FundInfoSCFragment.class.getSimpleName();

    /**
     * Argument keys used by newInstance; fetchData reads the code with the literal "code", which
     * equals CODE.
     */
    public static final String BEAN = "etfinfo";
    public static final String CODE = "code";

    private static final String mPageName = "分时行情-概况";
    /**
     * Fund code from the arguments, set in fetchData; shown as the first row after
     * CodeUtitls.getOldCode and passed to the net value and unit screens on tap.
     */
    private String code;
    /**
     * Created once in bindView and kept across view recreation, so the same adapter is reattached
     * to each new RecyclerView.
     */
    private BaseQuickAdapter mAdapter;
    private EtfinfoBean etfinfobean;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * True between a start statistics call and its matching end call, so visibility changes never
     * start or end twice in a row.
     */
    private boolean hasStarted;
    private float startY, endY;

    /**
     * Packs the code and the serializable profile bean into the arguments so they survive fragment
     * recreation; nothing is loaded until fetchData.
     */
    public static FundInfoSCFragment newInstance(String code, EtfinfoBean etfinfobean) {

        Bundle bundle = new Bundle();
        bundle.putString(CODE, code);
        bundle.putSerializable(BEAN, etfinfobean);
        FundInfoSCFragment fragment = new FundInfoSCFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the component around the app component and injects this fragment, which supplies
        // the mPresenter used by fetchData.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        if (mAdapter == null)
            mAdapter = new DetailInfoAdapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The profile is a single page, so load-more paging is off.
        mAdapter.setEnableLoadMore(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the item type that toBean gave the row; types with no case here do
                // nothing on tap.
                DetailInfoBean item = (DetailInfoBean) adapter.getItem(position);
                switch (item.getItemType()) {
                    case 1: {
                        //跟踪指数
                        String attr = item.getAttr();
                        // For the tracked-index row, attr holds the index code and value its name;
                        // a row with no code opens nothing.
                        if (!StringUtils.isEmpty(attr)) {
                            QuoteTabActivity.launch(mContext, attr, item.getValue(), 0);
                        }
                    }
                    break;
                    case 3: {
                        //相关新闻
                        String attr = item.getAttr();
                        // The news channel opens only when hasNewsPermissions is set and the row
                        // carries a column id, which toBean sets to 40619.
                        if (hasNewsPermissions) {
                            if (!StringUtils.isEmpty(attr)) {
                                ChannelBean.ItemBean itemBean = new ChannelBean.ItemBean();
                                itemBean.setColumn_name("基金费用大家谈");
                                itemBean.setColumn_id(attr);
                                itemBean.setColumn_avatar("http://images.example/avatar/jjfy.jpg");
                                ChannelActivity.launch(mContext, itemBean);
                            }
                        }
                    }
                    break;
                    case 4: {
                        //基金公司 基金经理
                        String keyword = item.getValue();
                        if (!StringUtils.isEmpty(keyword)) {
                            // toBean shows manager lists with full-width commas, so they are
                            // turned back into ASCII commas for the search, e.g. "A，B" becomes
                            // "A,B".
                            keyword = keyword.replace("，", ",");
                            SearchMainActivity.launch(mContext, keyword, 1);
                        }
                    }
                    break;
                    case 6: {
                        //区间涨幅
                        item.getRateItem();
                        // subIndex runs 0 to 5 as set by toRateItems and the stats screen receives
                        // it one-based, so the one-year row (3) passes 4.
                        int subIndex = item.getSubIndex();
                        QuotesStatsActivity.launch(mContext, subIndex + 1, 0);
                    }
                    break;
                    case 8: {
                        //基金净值
                        PremiumListActivity.launch(mContext, code);
                    }
                    break;
                    // indexcode and indexname are set only in fetchData's index branch, which is
                    // also the only path that adds valuation rows.
                    case 10: {
                        //指数估值
                        QuoteTabActivity.launch(mContext, indexcode, indexname, 0);
                    }
                    break;
                    case 11: {
                        //份额
                        UnitDayListActivity.launch(mContext, code);
                    }
                    break;
                    default:
                        break;
                }

            }
        });
    }


    /**
     * Loading happens in fetchData instead.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_fund_news;
    }


    /**
     * Path for funds with no tracked index: builds rows without the valuation section; a missing
     * bean or data shows the no-data state.
     */
    @Override
    public void loadFundData(EtfinfoBean bean) {
        //场内基金 或没有对应跟踪指数信息
        if (bean == null || bean.getData() == null) {
            showNoData();
            return;
        }
        List<DetailInfoBean> dats = toBean(bean, null);

        if (dats == null) {
            mAdapter.loadMoreFail();
            showFaild();

        } else {
            // A non-empty list replaces the adapter data and marks loading finished; an empty one
            // shows the no-data state.
            if (!ObjectUtils.isEmpty(dats)) {
                mAdapter.setNewData(dats);
                mAdapter.loadMoreEnd();
                showSuccess();
            } else {
                showNoData();
            }


            mAdapter.loadMoreEnd(true);


        }
    }

    /**
     * Builds rows in display order: identity, dates, firm and manager, net value, units, scale and
     * trading facts, then the range-return section, the optional valuation section, the fee row
     * and the news link. Optional fields add a row only when present, while the dates fall back to
     * a pending label; a null indexinfo omits valuation.
     */
    private List<DetailInfoBean> toBean(EtfinfoBean etfinfobean, IndexInfoBean indexinfo) {
        List<DetailInfoBean> dats = new ArrayList<>();
        String oldcode = CodeUtitls.getOldCode(code);

        EtfinfoBean.Info data = etfinfobean.getData();

        // Code and short name always come first; the code is converted with CodeUtitls.getOldCode
        // before display.
        dats.add(new DetailInfoBean("基金代码", oldcode, 0));
        dats.add(new DetailInfoBean("场内简称", data.getName(), 0));

        if (!StringUtils.isEmpty(data.getShortname()))
            dats.add(new DetailInfoBean("基金全称", data.getShortname(), 0));

        // Type 1 row keeps the index code as attr so a tap can open that index's quote screen.
        if (!StringUtils.isEmpty(data.getIndexname()))
            dats.add(new DetailInfoBean("跟踪指数", data.getIndexname(), data.getIndexcode(), 1));

        if (!StringUtils.isEmpty(data.getEstabdate())) {
            dats.add(new DetailInfoBean("成立日期", data.getEstabdate(), 0));
        } else {
            dats.add(new DetailInfoBean("成立日期", "待定", 0));
        }

        // Listing date prefers listdateshow, then listdate, else the pending label.
        if (!StringUtils.isEmpty(data.getListdateshow())) {
            dats.add(new DetailInfoBean("上市日期", data.getListdateshow(), 0));
        } else {
            if (!StringUtils.isEmpty(data.getListdate())) {
                dats.add(new DetailInfoBean("上市日期", data.getListdate(), 0));
            } else {
                dats.add(new DetailInfoBean("上市日期", "待定", 0));
            }
        }

        // The subscription period row appears only for a fund with neither establishment nor
        // delisting date, showing "start 至 end", or the pending label when either end is missing.
        if (StringUtils.isEmpty(data.getEstabdate()) && StringUtils.isEmpty(data.getDelistdate())) {

            if (!StringUtils.isEmpty(data.getSubstart()) && !StringUtils.isEmpty(data.getSubend()))
                dats.add(new DetailInfoBean("集中认购", data.getSubstart() + " 至 " + data.getSubend(), 0));
            else {
                dats.add(new DetailInfoBean("集中认购", "待定", 0));
            }
        }

        if (!StringUtils.isEmpty(data.getDelistdate())) {
            dats.add(new DetailInfoBean("退市日期", data.getDelistdate(), 0));
        }
        // 基金公司 基金经理
        if (!StringUtils.isEmpty(data.getFundfirm())) {
            dats.add(new DetailInfoBean("基金公司", data.getFundfirm(), 4));
        }

        if (!StringUtils.isEmpty(data.getFundmanager())) {
            // ASCII commas become full-width for display; the click handler reverses this before
            // searching.
            dats.add(new DetailInfoBean("基金经理", data.getFundmanager().replace(",", "，"), 4));
        }


        // 基金净值
        if (!ObjectUtils.isEmpty(data.getNavunit()) && !StringUtils.isEmpty(data.getNavdate())) {
            //  不同跳转
            String nav = String.format("%s（%s）", data.getNavunit(), data.getNavdate());
            // Needs both value and date and reads like "value（date）"; type 8 opens the net value
            // list on tap.
            dats.add(new DetailInfoBean("基金净值", nav, 8));
        }

        // Units are parsed as a double and truncated to a long before formatting, e.g. "1234.7"
        // becomes 1234; a non-numeric string throws NumberFormatException. Type 11 opens the daily
        // unit list.
        if (!StringUtils.isEmpty(data.getUnittotal()) && !StringUtils.isEmpty(data.getUnitdate())) {

            //开放份额
            String fundunittotal = MyUtils.format2AmountUnit((long) Double.parseDouble(data.getUnittotal()));
            String fundunit = String.format("%s（%s）", fundunittotal, data.getUnitdate());

            dats.add(new DetailInfoBean("基金份额", fundunit, 11));
        }

        if (data.getScale() != null) {
            dats.add(new DetailInfoBean("最新规模", MyUtils.formatAmountUnit(data.getScale().floatValue()), 0));
        }

        // The trading mode row is skipped when T is null or "2"; e.g. "0" shows "T+0".
        if (data.getT() != null && !("2".equals(data.getT())))
            dats.add(new DetailInfoBean("交易方式", "T+" + data.getT(), 0));

        if (data.getAvgamount() != null) {
            dats.add(new DetailInfoBean("日均成交", MyUtils.formatAmountUnit(data.getAvgamount().longValue()), 0));
        }

        if (!StringUtils.isEmpty(data.getMtexp())) {
            dats.add(new DetailInfoBean("运作费率", data.getMtexp(), 0));
        }

        if (!StringUtils.isEmpty(data.getAsset()))
            dats.add(new DetailInfoBean("资产类型", data.getAsset(), 0));

        if (!StringUtils.isEmpty(data.getTag()))
            dats.add(new DetailInfoBean("主题概念", data.getTag(), 5));

        // The seven-day yield is divided by 100 before formatting, e.g. 2.5 becomes 0.025 for
        // getRate3Percent.
        if (data.getSevendays() != null) {
            dats.add(new DetailInfoBean("七日年化", MyUtils.getRate3Percent(data.getSevendays().floatValue() / 100), 0));
        }

        // The per-ten-thousand income row needs both tp and mfunddate.
        if (!StringUtils.isEmpty(data.getTp()) && !StringUtils.isEmpty(data.getMfunddate())) {

            String fundcss = String.format("%s （%s）", data.getTp(), data.getMfunddate());
            dats.add(new DetailInfoBean("万份收益", fundcss, 0));
        }

        //区间涨幅
        toRateItems(dats, data.getFundtype(), data.getWeek1(), data.getMonth1(), data.getThisyear(), data.getYear1(), data.getYear3(), data.getYear5());
        //指数估值
        toValuation(dats, indexinfo);

        //管理费 托管费 服务费 运作费率
        String mgrexp = "", trustexp = "", salesexp = "", mtexp = "";

        // The type 2 fee row holds four strings, three of them "value\nlabel"; a null fee shows
        // "0%", e.g. a null management fee gives "0%\n管理费", and a null operating rate shows "-".
        if (data.getMgrexp() == null) mgrexp = "0%\n管理费";
        else mgrexp = String.format("%s\n管理费", data.getMgrexp());
        if (data.getTrustexp() == null) trustexp = "0%\n托管费";
        else trustexp = String.format("%s\n托管费", data.getTrustexp());
        if (data.getSalesexp() == null) salesexp = "0%\n服务费";
        else salesexp = String.format("%s\n服务费", data.getSalesexp());
        if (data.getMtexp() == null) mtexp = "-";
        else mtexp = data.getMtexp();

        dats.add(new DetailInfoBean(mgrexp, trustexp, salesexp, mtexp, 2));

        //相关新闻
        dats.add(new DetailInfoBean("更多关于“基金费用”的文章", "", "40619", 3));

        return dats;
    }


    /**
     * Appends a separator, a header and six type 10 rows for PE, PE percentile, PB, PB percentile,
     * dividend yield and ROE; a null index bean or data adds nothing. Null metrics show "-", and
     * dividend yield and ROE are divided by 100 before percent formatting, e.g. ROE 12 becomes
     * 0.12.
     */
    private void toValuation(List<DetailInfoBean> dats, IndexInfoBean indexinfo) {
        if (indexinfo == null || indexinfo.getData() == null)
            return;
        dats.add(new DetailInfoBean(-1));
        dats.add(new DetailInfoBean("指数估值", 7));
        IndexInfoBean.Info data = indexinfo.getData();
        String pettm, pepercent, pbmrq, pbpercent, divdent, roe;
        String peStr = "PE市盈率", perStr = "PE百分位", pbStr = "PB市净率", pbrStr = "PB百分位", divStr = "股息率", roeStr = "ROE";

        if (data.getPettm() == null) pettm = "-";
        else pettm = MyUtils.getFormat2Price(data.getPettm().floatValue());

        if (data.getPepercent() == null) pepercent = "-";
        else pepercent = MyUtils.getSimpleFormatPercent(data.getPepercent().floatValue());

        if (data.getPbmrq() == null) pbmrq = "-";
        else pbmrq = MyUtils.getFormat2Price(data.getPbmrq().floatValue());

        if (data.getPbpercent() == null) pbpercent = "-";
        else pbpercent = MyUtils.getSimpleFormatPercent(data.getPbpercent().floatValue());

        if (data.getDividendrate() == null) divdent = "-";
        else
            divdent = MyUtils.getSimpleFormatPercent(data.getDividendrate().floatValue() / 100F);

        if (data.getRoe() == null) roe = "-";
        else roe = MyUtils.getSimpleFormatPercent(data.getRoe() / 100F);

        if (data.getPsttm() != null)
            MyUtils.getSimpleFormatPercent(data.getPsttm() / 100F);

        if (data.getPcfttm() != null)
            MyUtils.getSimpleFormatPercent(data.getPcfttm() / 100F);


        // Every valuation row is type 10, so any of them opens the tracked index quote screen.
        dats.add(new DetailInfoBean(peStr, pettm, 10));
        dats.add(new DetailInfoBean(perStr, pepercent, 10));
        dats.add(new DetailInfoBean(pbStr, pbmrq, 10));
        dats.add(new DetailInfoBean(pbrStr, pbpercent, 10));
        dats.add(new DetailInfoBean(divStr, divdent, 10));
        dats.add(new DetailInfoBean(roeStr, roe, 10));

    }

    /**
     * Appends a separator, a header and six type 6 rows whose last argument is the subIndex 0 to 5
     * read by the click handler. year2 and year3 receive the three- and five-year returns from
     * toBean.
     */
    private void toRateItems(List<DetailInfoBean> infoBeans, String fundtype, Float week1, Float month1, Float year, Float year1, Float year2, Float year3) {
        infoBeans.add(new DetailInfoBean(-1));
        infoBeans.add(new DetailInfoBean("区间涨幅", 7));
        infoBeans.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近一周", week1, fundtype), 0));
        infoBeans.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近一月", month1, fundtype), 1));
        infoBeans.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("年初至今", year, fundtype), 2));
        infoBeans.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近一年", year1, fundtype), 3));
        infoBeans.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近三年", year2, fundtype), 4));
        infoBeans.add(new DetailInfoBean(6, new DetailInfoBean.RateItem("最近五年", year3, fundtype), 5));
    }

    /**
     * Path for funds with a tracked index, reached through loadIndexInfoData; same checks as the
     * one-argument overload, but adds valuation rows from indexinfo.
     */
    @Override
    public void loadFundData(EtfinfoBean etfinfobean, IndexInfoBean indexinfo) {

        if (etfinfobean == null || etfinfobean.getData() == null) {
            showNoData();
            return;
        }

        List<DetailInfoBean> dats = toBean(etfinfobean, indexinfo);
        if (!ObjectUtils.isEmpty(dats)) {
            mAdapter.setNewData(dats);

            mAdapter.loadMoreEnd(true);

            showSuccess();
        } else {
            showNoData();
        }

        mAdapter.loadMoreEnd(true);


    }

    @Override
    public void loadIndexInfoData(IndexInfoBean bean) {

        // Combines the presenter's answer to getIndexInfo with the profile bean saved in
        // fetchData.
        loadFundData(etfinfobean, bean);
    }

    @Override
    public void fetchData() {

        // Without arguments nothing loads. A bean with data but no index code is shown at once;
        // otherwise the index code and name are kept for valuation taps and index data is
        // requested, with rows built when it arrives. A missing bean or data loads nothing.
        if (getArguments() == null) return;
        Bundle arguments = getArguments();
        code = arguments.getString("code");
        etfinfobean = (EtfinfoBean) arguments.getSerializable(BEAN);
        if (etfinfobean != null && etfinfobean.getData() != null) {
            EtfinfoBean.Info data = etfinfobean.getData();
            if (StringUtils.isEmpty(data.getIndexcode())) {
                loadFundData(etfinfobean);

            } else {
                indexcode = data.getIndexcode();
                indexname = data.getIndexname();
                mPresenter.getIndexInfo(data.getIndexcode());
            }

        }
    }

    /**
     * Tracked index code and name, set only when fetchData requests index data; read by the
     * valuation row tap.
     */
    private String indexcode;
    private String indexname; // for quote fragment

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Starts statistics once per visible period; onSupportInvisible ends it and resets the
        // flag.
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }


    /**
     * The notice and position callbacks of the shared contract are not used by this view.
     */
    @Override
    public void loadFundData(FundNoticeBean bean) {

    }

    @Override
    public void loadFundData(FundPositionBean bean) {

    }
}
