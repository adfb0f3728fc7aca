/*
 * Shows the index, fund-type or money-fund summary strip on a fund quote page and keeps it
 * refreshed. initData reads the code and bean from the arguments and asks the presenter for one
 * fetch. The presenter answers through loadData and then polls every 2 s, calling loadData again
 * on each response. loadData picks one of four layouts from the investment type, index code and
 * asset class, then posts the data on EventBus. onSupportVisible restarts polling and
 * onSupportInvisible stops it; the two buttons open the index quote screen or switch the parent
 * page's tab.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ETFInfoMessageEvent;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.utils.DateUtils;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class EtfIndexFragment extends BaseFragment<EtfIndexPresenter>
        implements EtfIndexContract.View {


    /**
     * Argument keys written by both newInstance overloads and read back in initData.
     */
    private static final String CODE = "CODE";
    private static final String BEAN = "BEAN";
    @BindView(R.id.index_name_tv)
    TextView mNameTv;
    @BindView(R.id.index_price_tv)
    TextView mPriceTv;
    @BindView(R.id.index_rate_tv)
    TextView mRateTv;
    @BindView(R.id.etf_rank_tv)
    TextView mRankTv;
    @BindView(R.id.etf_index_info_v)
    View indexInfoV;//指数信息
    @BindView(R.id.mfund_sevendays_tv)
    TextView mfundSevendaysTv;//七日年化
    @BindView(R.id.mfund_date_tv)
    TextView mFundDateTv;//收益日期
    @BindView(R.id.mfund_tp_tv)
    TextView mFundTpTv;//产品类型
    @BindView(R.id.mfund_tp_v)
    View mfundTpV;

    @BindView(R.id.etf_index_rank_v)
    View indexRankV;


    @BindView(R.id.info_flag_tv)
    TextView infoFlagTv;//产品类型
    @BindView(R.id.mfund_sevendays_v)
    View mfundSevendaysV;
    /**
     * Colors for a rise, a fall and an unchanged value; loadData passes them to TextViewsUtils
     * with 0 as the dividing value.
     */
    @BindColor(R.color.k_d1)
    int increasingColor;
    @BindColor(R.color.k_d2)
    int decreasingColor;
    @BindColor(R.color.black_a1)
    int eqColor;
    /**
     * loadData sets these; while both are empty, the two click handlers and onSupportVisible do
     * nothing.
     */
    private String indexCode, indexName;
    private String investtype;
    private String mfunddate;
    private Float sevendays;

    private String code;
    private EtfinfoBean etfinfoBean;

    private String tp;

    @BindView(R.id.etf_index_btn)
    View etf_index_btn;

    @BindView(R.id.etf_product_btn)
    View etf_product_btn;

    /**
     * Set only through setParentFragment or the three-argument newInstance, and never stored in
     * the arguments Bundle, so a fragment rebuilt from its arguments alone has it null and
     * onEtfProduct returns early.
     */
    private QuotesMKFragment parentFragment;

    public void setParentFragment(QuotesMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * The bean goes in as a Serializable argument, so it is restored with the fragment; the parent
     * link is not.
     */
    public static EtfIndexFragment newInstance(final String code, final EtfinfoBean bean) {
        Bundle args = new Bundle();
        EtfIndexFragment fragment = new EtfIndexFragment();
        args.putString(CODE, code);
        args.putSerializable(BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    public static EtfIndexFragment newInstance(final String code, final EtfinfoBean bean, final QuotesMKFragment fragment) {

        Bundle args = new Bundle();
        EtfIndexFragment indexFragment = new EtfIndexFragment();
        args.putString(CODE, code);
        args.putSerializable(BEAN, bean);
        indexFragment.setArguments(args);
        indexFragment.setParentFragment(fragment);
        return indexFragment;
    }

    /**
     * Nothing to do here; EtfIndexFragment_ViewBinding fills the annotated fields.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    /**
     * Fills mPresenter through EtfIndexFragment_MembersInjector; initData and both visibility
     * callbacks call mPresenter.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_index_etf;
    }

    @Override
    public void initData() {
        // With no arguments or no bean, no fetch starts, and onSupportVisible starts none either
        // because it also needs etfinfoBean.
        if (getArguments() == null) {
            return;
        }
        code = getArguments().getString(CODE);
        etfinfoBean = (EtfinfoBean) getArguments().getSerializable(BEAN);
        if (etfinfoBean == null) {
            return;
        } else {
            mPresenter.getEtfInfoData(etfinfoBean);
        }
    }

    @Override
    public void loadData(EtfinfoBean etfinfoBean) {
        // A null bean or null data returns before any view change or EventBus post, which is also
        // what a failed poll delivers.
        if (etfinfoBean == null || etfinfoBean.getData() == null) {
            return;
        }

        // The local investtype declared a few steps below holds the same value; the first branch
        // test reads this field, and the fund-type branch shows the local.
        investtype = etfinfoBean.getData().getInvesttype();
        mfunddate = etfinfoBean.getData().getMfunddate();
        sevendays = etfinfoBean.getData().getSevendays();
        tp = etfinfoBean.getData().getTp();

        String asset = etfinfoBean.getData().getAsset();
        // Reassigned on every load, so an empty index code from the server clears the previous one
        // before the branch tests.
        indexCode = etfinfoBean.getData().getIndexcode();

        String investtype = etfinfoBean.getData().getInvesttype();
        // An investment type containing "增强" (enhanced) takes this branch before the asset or
        // index code are checked. It shows the index name, rank and quote and sets the flag label.
        if (!StringUtils.isEmpty(this.investtype) && this.investtype.contains("增强")) {
            infoFlagTv.setText("增强");
            indexInfoV.setVisibility(View.VISIBLE);
            etf_product_btn.setVisibility(View.VISIBLE);
            indexRankV.setVisibility(View.VISIBLE);
            mfundSevendaysV.setVisibility(View.GONE);
            mfundTpV.setVisibility(View.GONE);
            indexCode = etfinfoBean.getData().getIndexcode();
            indexName = etfinfoBean.getData().getIndexname();
            mNameTv.setText(this.indexName);
            mRankTv.setText(String.valueOf(etfinfoBean.getData().getRank()));

            // With no price, the rate and price texts are blanked and the name is capped at 140
            // dp. Otherwise the rate is formatted and colored against 0, and the price text takes
            // the color chosen from the rate, not from the price.
            if (etfinfoBean.getData().getPrice() == null) {
                mRateTv.setText("");
                mPriceTv.setText("");
                mNameTv.setMaxWidth(DisplayUtil.dip2px(mContext, 140));
            } else {
                TextViewsUtils.setColorValueFormat(mRateTv, etfinfoBean.getData().getRate(), 0, "+#0.00%;-#0.00%", increasingColor, decreasingColor, eqColor);
                TextViewsUtils.setColor(mPriceTv, etfinfoBean.getData().getRate(), 0, increasingColor, decreasingColor, eqColor);
                mPriceTv.setText(MyUtils.getFormat2Price(etfinfoBean.getData().getPrice()));
            }


        } else if (StringUtils.isEmpty(indexCode) && !"货币型".equals(asset)) {
            // Reached when there is no index code and the asset is not "货币型" (money market). The
            // name view shows the investment type under the label "类型", and the product button is
            // made INVISIBLE, so it keeps its space in the layout.
            infoFlagTv.setText("类型");
            mNameTv.setText(investtype);
            indexInfoV.setVisibility(View.VISIBLE);
            indexRankV.setVisibility(View.GONE);
            mfundSevendaysV.setVisibility(View.GONE);
            etf_product_btn.setVisibility(View.INVISIBLE);
            mNameTv.setMaxWidth(DisplayUtil.dip2px(mContext, 140));
        } else if ("货币型".equals(asset)) {
            indexInfoV.setVisibility(View.GONE);
            indexRankV.setVisibility(View.GONE);
            mfundSevendaysV.setVisibility(View.VISIBLE);
            mfundTpV.setVisibility(View.VISIBLE);
            // An empty product type shows the placeholder "暂无".
            if (StringUtils.isEmpty(tp)) {
                mFundTpTv.setText("暂无");
            } else {
                mFundTpTv.setText(tp);
            }
            if (sevendays != null) {
                // The yield is divided by 100 before formatting, so 2.5 is passed on as 0.025. The
                // date is parsed as yyyy-MM-dd and shown as M月d日, but only when a yield exists;
                // otherwise the date text is left unchanged.
                mfundSevendaysTv.setText(MyUtils.getRate3Percent(sevendays/100));
                String date = DateUtils.formatDate("M月d日", DateUtils.parseDate("yyyy-MM-dd", mfunddate));
                mFundDateTv.setText(date);
            } else {
                mfundSevendaysTv.setText("暂无");
            }
            // The buttons are disabled, not hidden, and nothing in this class enables them again,
            // so a later non-money load leaves them disabled.
            etf_product_btn.setEnabled(false);
            etf_index_btn.setEnabled(false);
        } else {
            // Funds with an index code get the same views as the enhanced branch, except that
            // infoFlagTv is not set and keeps its earlier text.
            indexInfoV.setVisibility(View.VISIBLE);
            etf_product_btn.setVisibility(View.VISIBLE);
            indexRankV.setVisibility(View.VISIBLE);
            mfundSevendaysV.setVisibility(View.GONE);
            mfundTpV.setVisibility(View.GONE);
            indexCode = etfinfoBean.getData().getIndexcode();
            indexName = etfinfoBean.getData().getIndexname();
            mNameTv.setText(this.indexName);
            mRankTv.setText(String.valueOf(etfinfoBean.getData().getRank()));

            if (etfinfoBean.getData().getPrice() == null) {
                mRateTv.setText("");
                mPriceTv.setText("");
                mNameTv.setMaxWidth(DisplayUtil.dip2px(mContext, 140));
            } else {
                TextViewsUtils.setColorValueFormat(mRateTv, etfinfoBean.getData().getRate(), 0, "+#0.00%;-#0.00%", increasingColor, decreasingColor, eqColor);
                TextViewsUtils.setColor(mPriceTv, etfinfoBean.getData().getRate(), 0, increasingColor, decreasingColor, eqColor);
                mPriceTv.setText(MyUtils.getFormat2Price(etfinfoBean.getData().getPrice()));
            }

        }
        // Posted on every non-null load, including each 2 s poll, together with the fragment's own
        // code.
        EventBus.getDefault().post(new ETFInfoMessageEvent(etfinfoBean.getData(),code));
    }

    @OnClick(R.id.etf_index_btn)
    void onEtfIndex() {
        // Returns only when both values are empty, so QuoteTabActivity can receive a null code or
        // name; 0 is passed as the last launch argument.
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
        // Without a parent link the button does nothing.
        if (parentFragment == null) {
            return;
        }

        // Moves both the parent's tab strip and its pager to position 4, but only when the tab
        // layout exists.
        if (parentFragment.mInfoTabLayout != null) {
            parentFragment.mInfoTabLayout.setCurrentTab(4);
            parentFragment.infoViewPager.setCurrentItem(4);
        }

        // If the chart is 600 px tall and 2 dp is 6 px, the outer view scrolls to y = 594. An
        // unmeasured chart gives 0 and a negative target.
        int chartHeight = parentFragment.chartV.getMeasuredHeight();
        // 外层滚动到图表下方
        parentFragment.stickyScrollView.scrollTo(0, chartHeight - DisplayUtil.dip2px(mContext, 2));

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // On first display, indexCode and indexName are still unset, so this returns, and the
        // polling started by getEtfInfoData runs instead.
        if (StringUtils.isEmpty(indexCode) && StringUtils.isEmpty(indexName)) {
            return;
        }
        if (this.etfinfoBean != null) {
            mPresenter.getEtfInfoIntervalData(etfinfoBean);
        }

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Disposes the current polling chain; the presenter's cancelTask does nothing if no poll
        // is running.
        mPresenter.cancelTask();
    }


}
