/*
 * Fills a header panel of index facts from the IndexInfoBean passed in its arguments. initData
 * reads the arguments and calls setData, which writes into the bound views and colors, so the
 * binding must already be in place. setData shows up to two tags from a comma-separated string
 * plus a fixed "指数" tag, each opening a sector or search screen depending on the "news"
 * permission. It also fills the annualised, one-week, this-year and one-year figures, a valuation
 * badge, and a caption giving the years since the index start time. Missing figures show "-" in
 * the neutral color and hide their paired view.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.sector.QuotesSectorActivity;
import ai.tick.www.etfzhb.utils.DateUtils;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.PermsUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.Date;

public class IndexBaseInfoFragment extends BaseFragment {
    private static final String CODE_KEY = "code";
    private static final String BEAN = "BEAN";
    private String code;

    @BindView(R.id.tag1_tv)
    TextView mTag1Tv;
    @BindView(R.id.tag2_tv)
    TextView mTag2Tv;
    @BindView(R.id.tag3_tv)
    TextView mTag3Tv;
    @BindView(R.id.valuation_tv)
    TextView mValuationTv;
    @BindView(R.id.annualreturn_tv)
    TextView mAnnualreturnTv;
    @BindView(R.id.annualreturn_pre_tv)
    TextView mAnnualreturnPreTv;
    @BindView(R.id.annualreturn_days_tv)
    TextView mAnnualreturnDaysTv;
    @BindView(R.id.thisyear_tv)
    TextView mThisyearTv;
    @BindView(R.id.thisyear_pre_tv)
    TextView mThisyearPreTv;
    @BindView(R.id.week1_tv)
    TextView mWeek1Tv;
    @BindView(R.id.week1_pre_tv)
    TextView mWeek1PreTv;
    @BindView(R.id.year1_tv)
    TextView mYear1Tv;
    @BindView(R.id.year1_pre_tv)
    TextView mYear1PreTv;

    /**
     * Kept from the arguments; only setData reads it, and only during initData.
     */
    private IndexInfoBean etfinfoBean;

    @BindColor(R.color.k_d1)
    int increasingColor;
    @BindColor(R.color.k_d2)
    int decreasingColor;
    @BindColor(R.color.black_a1)
    int eqColor;

    /**
     * The values are put into the Bundle after setArguments, which still works because
     * getArguments returns that same Bundle object.
     */
    public static IndexBaseInfoFragment newInstance(String code, IndexInfoBean etfinfoBean) {
        Bundle args = new Bundle();
        IndexBaseInfoFragment fragment = new IndexBaseInfoFragment();
        fragment.setArguments(args);
        args.putString(CODE_KEY, code);
        args.putSerializable(BEAN, etfinfoBean);
        return fragment;
    }

    /**
     * Nothing is injected; all data comes from the arguments.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_index_base_info;
    }

    /**
     * Left empty because the views are filled in initData through setData.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Without arguments, no data is read and the views keep their layout defaults.
     */
    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if(arguments == null){
            return;
        }
        code = arguments.getString(CODE_KEY);
        etfinfoBean = (IndexInfoBean) getArguments().getSerializable(BEAN);
        setData(etfinfoBean);
    }

    private void setData(IndexInfoBean indexInfoBean) {
        // Returns before any view is touched, so the tags, figures and caption keep their layout
        // defaults.
        if (indexInfoBean == null || indexInfoBean.getData() == null) {
            return;
        }

        IndexInfoBean.Info data = indexInfoBean.getData();


        // Both extra tags start hidden and are shown only for split entries that exist. For
        // example, "A,B,C" shows A and B, and C is not displayed.
        mTag3Tv.setVisibility(View.GONE);
        mTag2Tv.setVisibility(View.GONE);
        //标签
        if (!ObjectUtils.isEmpty(data)) {
            String tag = data.getTag();
            if (!StringUtils.isEmpty(tag)) {
                String[] split = tag.split(",");
                if (split.length > 0) {
                    mTag2Tv.setVisibility(View.VISIBLE);
                    mTag2Tv.setText(split[0]);
                    // With the "news" permission, the tag opens the sector screen; otherwise it
                    // searches for the tag text with mode 0.
                    mTag2Tv.setOnClickListener(v -> {
                        if (PermsUtils.getPermsByModule("news")) {
                            QuotesSectorActivity.launch(mContext, mTag2Tv.getText() + "");
                        } else {
                            SearchMainActivity.launch(getContext(), (String) mTag2Tv.getText(), 0);
                        }
                    });
                }
                if (split.length > 1) {
                    mTag3Tv.setVisibility(View.VISIBLE);
                    mTag3Tv.setText(split[1]);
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

        mTag1Tv.setText("指数");
        // The fixed tag always searches for "指数", using mode 1 with the "news" permission and mode
        // 0 without it.
        mTag1Tv.setOnClickListener(v -> {
            if (PermsUtils.getPermsByModule("news")) {
                SearchMainActivity.launch(getContext(), "指数", 1);
            } else {
                SearchMainActivity.launch(getContext(), "指数", 0);
            }
        });



        // Each figure follows the same pattern: show the paired view and let setValueAndPre write
        // the value and colors, or show "-" in eqColor and hide the paired view. The pattern asks
        // for two decimals with a leading minus for negatives.
        if (data.getAnnualreturn() != null) {
            mAnnualreturnPreTv.setVisibility(View.VISIBLE);
            TextViewsUtils.setValueAndPre(mAnnualreturnTv, mAnnualreturnPreTv, data.getAnnualreturn(), 0, "#0.00;-#0.00", increasingColor, decreasingColor, eqColor);
        } else {
            mAnnualreturnTv.setText("-");
            mAnnualreturnTv.setTextColor(eqColor);
            mAnnualreturnPreTv.setVisibility(View.GONE);
        }
        if (data.getWeek1() != null) {
            mWeek1PreTv.setVisibility(View.VISIBLE);
            mWeek1Tv.setText(MyUtils.getFormatPrice(data.getWeek1().floatValue()));
            TextViewsUtils.setValueAndPre(mWeek1Tv, mWeek1PreTv, data.getWeek1(), 0, "#0.00;-#0.00", increasingColor, decreasingColor, eqColor);
        } else {
            mWeek1Tv.setText("-");
            mWeek1Tv.setTextColor(eqColor);
            mWeek1PreTv.setVisibility(View.GONE);
        }

        if (data.getThisyear() != null) {
            mThisyearPreTv.setVisibility(View.VISIBLE);
            TextViewsUtils.setValueAndPre(mThisyearTv, mThisyearPreTv, data.getThisyear(), 0, "#0.00;-#0.00", increasingColor, decreasingColor, eqColor);
        } else {
            mThisyearTv.setText("-");
            mThisyearTv.setTextColor(eqColor);
            mThisyearPreTv.setVisibility(View.GONE);
        }

        if (data.getYear1() != null) {
            mYear1PreTv.setVisibility(View.VISIBLE);
            TextViewsUtils.setValueAndPre(mYear1Tv, mYear1PreTv, data.getYear1(), 0, "#0.00;-#0.00", increasingColor, decreasingColor, eqColor);
        } else {
            mYear1Tv.setText("-");
            mYear1Tv.setTextColor(eqColor);
            mYear1PreTv.setVisibility(View.GONE);
        }

        if (data.getValuation() != null) {
            mValuationTv.setVisibility(View.VISIBLE);
            // intValue truncates toward zero before the sign test. For example, 0.7 becomes 0 and
            // shows "估值适中", and -1.2 becomes -1 and shows "估值偏低".
            float val = data.getValuation().intValue();
            // setColorBG gets the value, the base 0 and six theme colors, and it chooses the badge
            // colors from them.
            TextViewsUtils.setColorBG(mValuationTv, val, 0, getContext().getResources().getColor(R.color.E1), getContext().getResources().getColor(R.color.E3), getContext().getResources().getColor(R.color.E5), getContext().getResources().getColor(R.color.E2), getContext().getResources().getColor(R.color.E4), getContext().getResources().getColor(R.color.E6));
            if (val > 0) {
                mValuationTv.setText("估值偏高");
            } else if (val < 0) {
                mValuationTv.setText("估值偏低");
            } else {
                mValuationTv.setText("估值适中");
            }
        } else {
            mValuationTv.setVisibility(View.GONE);
        }

        // When starttime is empty, the current time is used as both ends of the span, so the
        // caption reports whatever formatBetweenYear returns for two equal moments.
        String currentDate = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date());
        String startData = StringUtils.isEmpty(data.getStarttime()) ? currentDate : data.getStarttime();
        String annualreturnDays = DateUtils.formatBetweenYear(startData, currentDate);
        mAnnualreturnDaysTv.setText(String.format("近%s年年化收益", annualreturnDays));

    }
}
