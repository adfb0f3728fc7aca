/*
 * Fills a quote screen's basic-information panel for one fund from an EtfinfoBean. newInstance
 * stores the code and the bean in the fragment's arguments, and initData reads them back and
 * passes the bean to setData. setData writes tags, fund type, return figures, update time, premium
 * and valuation into the bound views. Most numeric figures are colored by their sign against zero
 * using the three bound colors, and are replaced by "-" when the price is missing or zero. The tag
 * and type labels open the sector or search screens depending on the "news" module permission.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.sector.QuotesSectorActivity;
import ai.tick.www.etfzhb.utils.DateUtils;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.PermsUtils;
import ai.tick.www.etfzhb.utils.SysConfUitls;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.Date;

public class BaseInfoFragment extends BaseFragment {

    /**
     * Argument key for the fund code, written by newInstance and read back by initData.
     */
    private static final String CODE_KEY = "code";

    /**
     * Argument key for the serialized bean, paired with CODE_KEY in the same bundle.
     */
    private static final String BEAN = "BEAN";

    @BindView(R.id.tag1_tv)
    TextView mTag1Tv;

    @BindView(R.id.tag2_tv)
    TextView mTag2Tv;

    @BindView(R.id.tag3_tv)
    TextView mTag3Tv;

    @BindView(R.id.valuation_tv)
    TextView mValuationTv;

    @BindView(R.id.unitdate_tv)
    TextView mUnitdateTv;

    @BindView(R.id.annualreturn_tv)
    TextView mAnnualreturnTv;

    @BindView(R.id.annualreturn_pre_tv)
    TextView mAnnualreturnPreTv;

    @BindView(R.id.annualreturn_days_tv)
    TextView mAnnualreturnDaysTv;

    @BindView(R.id.thisyear_tv)
    TextView mThisyearTv;

    @BindView(R.id.navrate_tv)
    TextView mNavrateTv;

    @BindView(R.id.navrate_pre_tv)
    TextView mNavratePreTv;

    @BindView(R.id.navunit_tv)
    TextView mNavunitTv;

    @BindView(R.id.iopv_v)
    View iopvV;

    @BindView(R.id.navunit_pre_tv)
    TextView mNavunitPreTv;

    /**
     * Colors for positive, negative and zero values, handed to TextViewsUtils so that a figure's
     * sign picks its text color.
     */
    @BindColor(R.color.k_d1)
    int increasingColor;

    @BindColor(R.color.k_d2)
    int decreasingColor;

    @BindColor(R.color.black_a1)
    int eqColor;

    /**
     * Bean restored from arguments in initData and rendered by setData.
     */
    private EtfinfoBean etfinfoBean;


    private String code;

    /**
     * Inputs travel in the arguments bundle rather than in constructor fields, so initData can
     * read them back from getArguments.
     */
    public static BaseInfoFragment newInstance(String code,
                                               EtfinfoBean etfinfoBean
    ) {
        Bundle args = new Bundle();
        BaseInfoFragment fragment = new BaseInfoFragment();
        fragment.setArguments(args);
        // These puts still reach the fragment after setArguments because the fragment holds the
        // same Bundle instance.
        args.putString(CODE_KEY, code);
        args.putSerializable(BEAN, etfinfoBean);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }


    @Override
    public void initData() {
        // With no arguments the panel keeps its layout defaults and nothing is rendered.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        this.code = args.getString(CODE_KEY);
        etfinfoBean = (EtfinfoBean) getArguments().getSerializable(BEAN);
        setData(etfinfoBean);
    }


    /**
     * A null bean leaves every view as inflated.
     */
    private void setData(EtfinfoBean etfinfoBean) {
        if (etfinfoBean == null) {
            return;
        }
        EtfinfoBean.Info info = etfinfoBean.getData();

        // Both tag views are hidden first so that only as many become visible as the tag string
        // supplies. For example, "a,b,c" shows a and b and drops c, while a string of only commas
        // splits to an empty array and leaves both hidden.
        mTag3Tv.setVisibility(View.GONE);
        mTag2Tv.setVisibility(View.GONE);

        if (!ObjectUtils.isEmpty(info)) {
            String tag = info.getTag();
            if (!StringUtils.isEmpty(tag)) {
                String[] tags = tag.split(",");
                if (tags.length > 0) {
                    mTag2Tv.setVisibility(View.VISIBLE);
                    mTag2Tv.setText(tags[0]);
                    // With the news module permitted, a click opens the sector screen for this
                    // tag; otherwise it opens a search for the tag in mode 0.
                    mTag2Tv.setOnClickListener(v -> {
                        if (PermsUtils.getPermsByModule("news")) {
                            QuotesSectorActivity.launch(mContext, mTag2Tv.getText() + "");
                        } else {
                            SearchMainActivity.launch(getContext(), (String) mTag2Tv.getText(), 0);
                        }
                    });
                }

                if (tags.length > 1) {
                    mTag3Tv.setVisibility(View.VISIBLE);
                    mTag3Tv.setText(tags[1]);
                    mTag3Tv.setOnClickListener(v -> {
                        if (PermsUtils.getPermsByModule("news")) {
                            QuotesSectorActivity.launch(mContext, mTag3Tv.getText() + "");
                        } else {
                            SearchMainActivity.launch(getContext(), (String) mTag3Tv.getText(), 0);
                        }
                    });
                }

            }
        }

        // The tag block tolerated an empty info, but everything below reads info fields directly,
        // so rendering stops here on null.
        if (info == null) {
            return;
        }

        //类型
        String fundtype = info.getFundtype() == null ? "ETF" : info.getFundtype();
        // The type defaults to ETF when absent. Clicking it searches for that type in mode 1 under
        // the news permission, otherwise in mode 0.
        mTag1Tv.setText(fundtype);
        mTag1Tv.setOnClickListener(v -> {
            String tag = (String) mTag1Tv.getText();
            if (PermsUtils.getPermsByModule("news")) {
                SearchMainActivity.launch(getContext(), tag, 1);
            } else {
                SearchMainActivity.launch(getContext(), tag, 0);
            }
        });

        //近7日年化收益率或者年化收益
        if ("货币型".equals(info.getAsset())) {
            // Money-market funds show the seven-day annualized yield instead, always in the
            // increasing color whatever its sign.
            mAnnualreturnDaysTv.setText("近7日年化收益");
            if (info.getSevendays() != null) {
                mAnnualreturnTv.setText(MyUtils.getFormatPrice(info.getSevendays().floatValue()));
            } else {
                mAnnualreturnTv.setText("-");
            }
            mAnnualreturnTv.setTextColor(increasingColor);
            mAnnualreturnPreTv.setTextColor(increasingColor);
        } else {
            // Other funds label the span from the listing date to now, using now when no listing
            // date exists. The annualized return is shown only when a nonzero price is present,
            // formatted with the two-decimal signed pattern.
            String now = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date());
            String startDate = StringUtils.isEmpty(info.getListdate()) ? now : info.getListdate();
            if (info.getAnnualreturn() != null && info.getPrice() != null && info.getPrice().floatValue() != 0) {
                mAnnualreturnDaysTv.setText(String.format("近%s年年化收益", DateUtils.formatBetweenYear(startDate, now)));
                mAnnualreturnPreTv.setVisibility(View.VISIBLE);
                TextViewsUtils.setValueAndPre(mAnnualreturnTv, mAnnualreturnPreTv, info.getAnnualreturn(), 0F, "#0.00;-#0.00",
                        increasingColor, decreasingColor, eqColor);
            } else {
                mAnnualreturnTv.setText("-");
                mAnnualreturnTv.setTextColor(eqColor);
                mAnnualreturnPreTv.setVisibility(View.GONE);
            }
        }


        //更新时间
        mUnitdateTv.setText(info.getUpdatetime());

        //今年以来
        if (info.getPrice() != null && info.getPrice().floatValue() != 0) {
            // The year-to-date cell shows the price but takes its color from the sign of rate.
            mThisyearTv.setText(MyUtils.getFormatPrice(info.getPrice().floatValue()));
            TextViewsUtils.setColor(mThisyearTv, info.getRate(), 0F, increasingColor, decreasingColor, eqColor);
        } else {
            mThisyearTv.setText("-");
            mThisyearTv.setTextColor(eqColor);
        }

        //净值
        if (info.getRate() != null && info.getPrice() != null && info.getPrice().floatValue() != 0) {
            mNavratePreTv.setVisibility(View.VISIBLE);
            // The NAV rate is rendered with its prefix view and sign color only when both rate and
            // a nonzero price exist.
            TextViewsUtils.setValueAndPre(mNavrateTv, mNavratePreTv, info.getRate(), 0F, "#0.00;-#0.00",
                    increasingColor, decreasingColor, eqColor);
        } else {
            mNavrateTv.setText("-");
            mNavrateTv.setTextColor(eqColor);
            mNavratePreTv.setVisibility(View.GONE);
        }

        //折溢率|IOPV
        if (info.getPremium() != null && info.getPrice() != null && info.getPrice().floatValue() != 0) {
            // The premium uses the same nonzero-price guard as the other figures.
            mNavunitTv.setVisibility(View.VISIBLE);
            TextViewsUtils.setValueAndPre(mNavunitTv, mNavunitPreTv, info.getPremium(), 0F, "#0.00;-#0.00",
                    increasingColor, decreasingColor, eqColor);
        } else {
            mNavunitTv.setText("-");
            mNavunitTv.setTextColor(eqColor);
            mNavunitPreTv.setVisibility(View.GONE);
        }

        // The IOPV block's visibility follows a system config switch, independently of whether
        // premium data exists.
        if (SysConfUitls.isShowPremium()) {
            iopvV.setVisibility(View.VISIBLE);
        } else {
            iopvV.setVisibility(View.GONE);
        }

        //估值
        if (info.getValuation() != null) {
            mValuationTv.setVisibility(View.VISIBLE);
            // intValue drops any fraction before the sign test, so a value like 0.7 would count as
            // zero and read as moderate.
            float valuation = info.getValuation().intValue();

            // The background is picked from six palette colors by the valuation's sign against
            // zero; which color serves which case is decided inside TextViewsUtils.
            TextViewsUtils.setColorBG(
                    mValuationTv, valuation, 0F,
                    getContext().getResources().getColor(R.color.E1),
                    getContext().getResources().getColor(R.color.E3),
                    getContext().getResources().getColor(R.color.E5),
                    getContext().getResources().getColor(R.color.E2),
                    getContext().getResources().getColor(R.color.E4),
                    getContext().getResources().getColor(R.color.E6)
            );

            // Positive reads as overvalued, negative as undervalued, and zero as fair.
            if (valuation > 0) {
                mValuationTv.setText("估值偏高");
            } else if (valuation < 0) {
                mValuationTv.setText("估值偏低");
            } else {
                mValuationTv.setText("估值适中");
            }
        } else {
            mValuationTv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getContentLayout() {
        // The layout supplies every view id bound in BaseInfoFragment_ViewBinding.
        return R.layout.layout_base_info;
    }


    @Override
    public void bindView(View v, Bundle savedInstanceState) {


    }

}
