/*
 * Shows one index's valuation: a summary banner styled by the sign of the valuation value, and a
 * three-column grid of metric items built from the same Info record. newInstance puts code and
 * name in the arguments bundle and hands the bean to the fragment through a setter. initData reads
 * the arguments and then renders that bean. bindView must run before loadInfoData, because
 * loadInfoData fills the adapter that bindView creates.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean.Info;
import ai.tick.www.etfzhb.info.bean.ValuationDetail;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ValuationDetailAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationGuideActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndexValuationInfoFragment extends BaseFragment {

    private static final String CODE_KEY = "code";
    private static final String NAME_KEY = "name";

    /**
     * Colors for the three summary states: each _bg field colors the banner and each _tv field
     * colors its text, picked by setValuationSmy.
     */
    @BindColor(R.color.E2)
    int red_bg;
    @BindColor(R.color.E4)
    int grean_bg;
    @BindColor(R.color.E6)
    int blue_bg;
    @BindColor(R.color.E1)
    int red_tv;
    @BindColor(R.color.E3)
    int grean_tv;
    @BindColor(R.color.E5)
    int blue_tv;

    /**
     * Flag images for the positive, negative and zero valuation cases.
     */
    @BindDrawable(R.drawable.nt_blue)
    Drawable nt_blue;
    @BindDrawable(R.drawable.nt_red)
    Drawable nt_red;
    @BindDrawable(R.drawable.nt_green)
    Drawable nt_green;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.flag_iv)
    ImageView mFlagIv;
    @BindView(R.id.pe_tv)
    TextView mPeTv;
    @BindView(R.id.valuation_smy_layout)
    View mSmyV;
    @BindView(R.id.no_year3_tv)
    View noYear3Tv;
    @BindView(R.id.pe_percent_tv)
    TextView mPePercentTv;
    @BindView(R.id.valuation_tv)
    TextView mValuationTv;
    private BaseQuickAdapter mAdapter;
    private String code;
    private String name;
    /**
     * The Info last rendered by loadInfoData.
     */
    private Info info;
    private boolean isExtend;
    private IndexInfoBean indexInfoBean;

    public void setIndexInfoBean(IndexInfoBean indexInfoBean) {
        this.indexInfoBean = indexInfoBean;
    }


    /**
     * The bean is passed through setIndexInfoBean rather than through the arguments bundle.
     */
    public static IndexValuationInfoFragment newInstance(String code, String name,
                                                         IndexInfoBean indexInfoBean) {
        Bundle args = new Bundle();
        IndexValuationInfoFragment fragment = new IndexValuationInfoFragment();
        fragment.setArguments(args);
        args.putString(CODE_KEY, code);
        args.putString(NAME_KEY, name);
        fragment.setIndexInfoBean(indexInfoBean);
        return fragment;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * Creates the adapter with no data in a three-column grid. Load-more is switched on here, but
     * loadInfoData ends it at once because all items arrive together. Nested scrolling is turned
     * off on the grid.
     */
    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        mAdapter = new ValuationDetailAdapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * With no arguments this returns before rendering, so a bean set through the setter is not
     * shown.
     */
    @Override
    public void initData() {


        Bundle bundle = getArguments();

        if (bundle == null) {
            return;
        }
        code = bundle.getString(CODE_KEY);
        name = bundle.getString(NAME_KEY);

        loadInfoData(indexInfoBean);
    }



    /**
     * A null bean or null data leaves the current display as it is. Otherwise the banner is
     * redrawn and the grid gets a fresh list, and loadMoreEnd(true) ends paging and hides the
     * footer.
     */
    public void loadInfoData(IndexInfoBean indexInfoBean) {
        if (indexInfoBean != null && indexInfoBean.getData() != null) {
            Info info = indexInfoBean.getData();
            this.info = info;
            setValuationSmy(info);
            List<ValuationDetail> list = toDetail(info);
            mAdapter.setNewData(list);
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(true);
        }
    }

    /**
     * Builds eight items in a fixed order, shown three to a row. getDividendrate and getRoe are
     * divided by 100 as floats, so 250 becomes 2.5. A null value stays null rather than throwing
     * on unboxing, and the other getters pass through unchanged.
     */
    private List<ValuationDetail> toDetail(Info info) {
        List<ValuationDetail> list = new ArrayList<>();
        list.add(new ValuationDetail(0,"PE\u5e02\u76c8\u7387",info.getPettm()));
        list.add(new ValuationDetail(0,"PB\u5e02\u51c0\u7387",info.getPbmrq()));
        list.add(new ValuationDetail(2,"\u80a1\u606f\u7387",info.getDividendrate()==null?null:(float)info.getDividendrate()/100));
        list.add(new ValuationDetail(2,"PE\u767e\u5206\u4f4d",info.getPepercent()));
        list.add(new ValuationDetail(2,"PB\u767e\u5206\u4f4d",info.getPbpercent()));
        list.add(new ValuationDetail(2,"ROE",info.getRoe()!=null?(float)info.getRoe()/100:null));
        list.add(new ValuationDetail(0,"PS\u5e02\u9500\u7387",info.getPsttm()));
        list.add(new ValuationDetail(0,"PCF\u5e02\u73b0\u7387",info.getPcfttm()));
        return list;
    }


    /**
     * A positive getValuation picks the red set, a negative one the green set and zero the blue
     * set, covering flag image, banner background and text colors. A null valuation hides the
     * banner and shows noYear3Tv instead, and a null info changes nothing.
     */
    private void setValuationSmy(Info info) {
        if (info != null) {
            if(info.getValuation()!=null) {
                mSmyV.setVisibility(View.VISIBLE);
                noYear3Tv.setVisibility(View.GONE);
                // The null check above keeps this unboxing from throwing.
                Integer valuation = info.getValuation();
                if (valuation > 0) {
                    mFlagIv.setImageDrawable(nt_red);
                    mSmyV.setBackgroundColor(red_bg);
                    mPeTv.setTextColor(red_tv);
                    mValuationTv.setTextColor(red_tv);
                    mPePercentTv.setTextColor(red_tv);
                    mValuationTv.setText("\u76ee\u524d\u4f30\u503c\u504f\u9ad8");
                } else if (valuation < 0) {
                    mFlagIv.setImageDrawable(nt_green);
                    mSmyV.setBackgroundColor(grean_bg);
                    mPeTv.setTextColor(grean_tv);
                    mPeTv.setTextColor(grean_tv);
                    mPePercentTv.setTextColor(grean_tv);
                    mValuationTv.setTextColor(grean_tv);
                    mValuationTv.setText("\u76ee\u524d\u4f30\u503c\u504f\u4f4e");
                } else {
                    mFlagIv.setImageDrawable(nt_blue);
                    mSmyV.setBackgroundColor(blue_bg);
                    mPeTv.setTextColor(blue_tv);
                    mPePercentTv.setTextColor(blue_tv);
                    mValuationTv.setTextColor(blue_tv);
                    mValuationTv.setText("\u76ee\u524d\u4f30\u503c\u9002\u4e2d");
                }

                // Runs for all three signs, after the colors are chosen, formatting getPettm with
                // getFormat2Price and getPepercent with getSimpleFormatPercent.
                mPeTv.setText(String.format("\u5e02\u76c8\u7387\uff1a%s\uff0c", MyUtils.getFormat2Price(info.getPettm())));
                mPePercentTv.setText(String.format("\u767e\u5206\u4f4d\uff1a%s\uff0c", MyUtils.getSimpleFormatPercent(info.getPepercent())));

            }else {
                mSmyV.setVisibility(View.GONE);
                noYear3Tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The action button opens ValuationGuideActivity through its launch helper.
     */
    @OnClick(R.id.action_btn)
    public void onGuide() {

        ValuationGuideActivity.launch(getContext());
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_valuation_info_isc;
    }

    @Override
    public void initInjector(ApplicationComponent fragmentComponent) {
    }
}
