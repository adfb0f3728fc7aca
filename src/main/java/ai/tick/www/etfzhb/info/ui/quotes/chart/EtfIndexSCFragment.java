/*
 * Shows a fund's index, type or money-market panel from an EtfinfoBean and sends its two buttons
 * to other screens. newInstance puts the code and bean into the arguments and keeps the parent
 * fragment as a plain field. initData reads the arguments back and calls loadData. loadData picks
 * one of four layouts, stores the index code and name that the click handlers and onSupportVisible
 * test, and posts an ETFInfoMessageEvent on the default EventBus. The product button drives the
 * parent's tabs and scroll view directly.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ETFInfoMessageEvent;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class EtfIndexSCFragment extends BaseFragment<EtfIndexSCPresenter> implements EtfIndexSCContract.View {

    /**
     * Argument keys; newInstance writes and initData reads under the same strings, so both must
     * change together.
     */
    private static final String CODE = "CODE";
    private static final String BEAN = "BEAN";
    @BindView(R.id.etf_index_info_v)
    View indexInfoV;
    @BindView(R.id.etf_index_btn)
    View etf_index_btn;
    @BindView(R.id.etf_product_btn)
    View etf_product_btn;
    @BindView(R.id.mfund_sevendays_v)
    View mfundSevendaysV;
    @BindView(R.id.etf_index_rank_v)
    View indexRankV;
    @BindView(R.id.mfund_tp_v)
    View mfundTpV;
    @BindView(R.id.mFund_avgamount_tv)
    TextView mfundAvgamountTv;
    @BindView(R.id.mfund_sevendays_tv)
    TextView mfundSevendaysTv;
    @BindView(R.id.mfund_date_tv)
    TextView mFundDateTv;
    @BindView(R.id.mfund_tp_tv)
    TextView mFundTpTv;
    @BindView(R.id.index_name_tv)
    TextView mNameTv;
    @BindView(R.id.etf_rank_tv)
    TextView mRankTv;
    @BindView(R.id.info_flag_tv)
    TextView infoFlagTv;
    @BindView(R.id.avgamount_tv)
    TextView avgamountTv;
    @BindColor(R.color.k_d1)
    int increasingColor;
    @BindColor(R.color.k_d2)
    int decreasingColor;

    @BindColor(R.color.black_a1)
    int eqColor;
    private String code;
    private EtfinfoBean etfinfoBean;

    /**
     * Kept only as a field, not in the arguments, so it is null unless setParentFragment ran on
     * this instance; onEtfProduct returns in that case.
     */
    private QuotesSCFragment parentFragment;
    /**
     * indexCode is set on every loadData pass, but indexName only in the enhanced and default
     * branches, so after a type-only or money-market pass indexName keeps its earlier value or
     * null.
     */
    private String indexCode;
    private String indexName;
    private String investtype;
    private String mfunddate;
    private Float sevendays;
    private String tp;

    public void setParentFragment(QuotesSCFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public static EtfIndexSCFragment newInstance(String code, EtfinfoBean etfinfoBean, QuotesSCFragment parentFragment) {
        Bundle args = new Bundle();
        EtfIndexSCFragment fragment = new EtfIndexSCFragment();
        args.putString(CODE, code);
        args.putSerializable(BEAN, etfinfoBean);
        fragment.setArguments(args);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }



    @Override
    public int getContentLayout() {
        return R.layout.layout_index_etf_sc;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        // Without arguments nothing is loaded and code stays null.
        if (getArguments() == null) {
            return;
        }

        code = getArguments().getString(CODE);
        etfinfoBean = (EtfinfoBean) getArguments().getSerializable(BEAN);
        loadData(etfinfoBean);

    }





    /**
     * Branch order decides the layout. An investtype containing "增强" wins even for a "货币型" asset
     * or an empty index code. Next, an empty index code with a non-"货币型" asset shows only the
     * type. Then "货币型" assets get the seven-day panel, and everything else gets the index layout.
     * Example: asset "货币型" with a non-empty index code and no "增强" fails the first two tests and
     * lands in the third.
     */
    @Override
    public void loadData(EtfinfoBean etfinfoBean) {
        if (etfinfoBean == null || etfinfoBean.getData() == null) {
            return;
        }
        investtype = etfinfoBean.getData().getInvesttype();
        mfunddate = etfinfoBean.getData().getMfunddate();
        sevendays = etfinfoBean.getData().getSevendays();
        tp = etfinfoBean.getData().getTp();
        String asset = etfinfoBean.getData().getAsset();
        indexCode = etfinfoBean.getData().getIndexcode();
        String investtype = etfinfoBean.getData().getInvesttype();
        if (!StringUtils.isEmpty(investtype) && investtype.contains("增强")) {
            infoFlagTv.setText("增强");
            indexInfoV.setVisibility(View.VISIBLE);
            etf_product_btn.setVisibility(View.VISIBLE);
            indexRankV.setVisibility(View.VISIBLE);
            mfundSevendaysV.setVisibility(View.GONE);
            mfundTpV.setVisibility(View.GONE);
            indexCode = etfinfoBean.getData().getIndexcode();
            indexName = etfinfoBean.getData().getIndexname();
            mNameTv.setText(indexName);
            // Rank is shown over the peer count, e.g. rank 3 and samenum 20 give "3/20".
            mRankTv.setText(String.format("%s/%s", etfinfoBean.getData().getRank(), etfinfoBean.getData().getSamenum()));
            avgamountTv.setText(String.format("日均成交%s，同类排名", MyUtils.format2AmountUnit(etfinfoBean.getData().getAvgamount().longValue())));
        } else if (StringUtils.isEmpty(indexCode) && !"货币型".equals(asset)) {
            infoFlagTv.setText("类型");
            mNameTv.setText(investtype);
            indexInfoV.setVisibility(View.VISIBLE);
            indexRankV.setVisibility(View.GONE);
            mfundSevendaysV.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the button's space in the row, and mNameTv is
            // capped at 140dp, converted to pixels for the current screen.
            etf_product_btn.setVisibility(View.INVISIBLE);
            mNameTv.setMaxWidth(DisplayUtil.dip2px(mContext, 140));
        } else if ("货币型".equals(asset)) {
            indexInfoV.setVisibility(View.GONE);
            indexRankV.setVisibility(View.GONE);
            mfundSevendaysV.setVisibility(View.VISIBLE);
            mfundTpV.setVisibility(View.VISIBLE);
            mfundAvgamountTv.setText(String.format("日均成交%s，同类排名", MyUtils.format2AmountUnit(etfinfoBean.getData().getAvgamount().longValue())));
            mfundSevendaysTv.setText(String.format("%s/%s", etfinfoBean.getData().getRank(), etfinfoBean.getData().getSamenum()));
            // Both buttons are disabled but keep their visibility; nothing in this class
            // re-enables them, so a later pass through another branch leaves them disabled.
            etf_product_btn.setEnabled(false);
            etf_index_btn.setEnabled(false);
        } else {
            indexInfoV.setVisibility(View.VISIBLE);
            etf_product_btn.setVisibility(View.VISIBLE);
            indexRankV.setVisibility(View.VISIBLE);
            mfundSevendaysV.setVisibility(View.GONE);
            mfundTpV.setVisibility(View.GONE);
            indexCode = etfinfoBean.getData().getIndexcode();
            indexName = etfinfoBean.getData().getIndexname();
            mNameTv.setText(indexName);
            avgamountTv.setText(String.format("日均成交%s，同类排名", MyUtils.format2AmountUnit(etfinfoBean.getData().getAvgamount().longValue())));
            mRankTv.setText(String.format("%s/%s", etfinfoBean.getData().getRank(), etfinfoBean.getData().getSamenum()));
        }

        // Posted after every pass that gets past the null guard, including each repeat from
        // onSupportVisible, and carries the data object and the argument code.
        EventBus.getDefault().post(new ETFInfoMessageEvent(etfinfoBean.getData(), code));

    }

    @OnClick(R.id.etf_index_btn)
    void onEtfIndex() {
        // Returns only when both the code and the name are empty; either one alone still launches
        // QuoteTabActivity.
        if (StringUtils.isEmpty(indexCode) && StringUtils.isEmpty(indexName)) {
            return;
        }

        QuoteTabActivity.launch(mContext, indexCode, indexName, 0);
    }

    @OnClick(R.id.etf_product_btn)
    void onEtfProduct() {
        if (StringUtils.isEmpty(indexCode) && StringUtils.isEmpty(indexName)) {
            return;
        }

        if (parentFragment == null) {
            return;
        }

        // switch the parent's info tabs to the product page and scroll past the chart
        if (parentFragment.mInfoTabLayout != null) {
            // The tab layout and the view pager are moved to the same index so they stay in step;
            // the pager is only touched when the tab layout is non-null.
            parentFragment.mInfoTabLayout.setCurrentTab(4);
            parentFragment.infoViewPager.setCurrentItem(4);
        }

        // Scrolls so the chart sits just above the top. Example: a chart measured at 600px, with
        // 2dp converting to 6px, scrolls to y=594.
        int topHeight = parentFragment.chartV.getMeasuredHeight();
        float density = getResources().getDisplayMetrics().density;

        parentFragment.stickyScrollView.scrollTo(0, topHeight - DisplayUtil.dip2px(mContext, 2));
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads from the stored bean only after an earlier loadData left an index code or name,
        // so each return to view redraws the panel and posts the event again.
        if (StringUtils.isEmpty(indexCode) && StringUtils.isEmpty(indexName)) {
            return;
        }
        loadData(etfinfoBean);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

}
