/*
 * Shows the valuation summary of one index: a title built from the name and code passed as
 * arguments, up to two clickable tags, a coloured valuation banner and a three-column grid of
 * metrics. The fragment listens on EventBus only while it is visible. When a VInfoMessageEvent
 * with status 200 arrives, it reads the shared ValuationDetailActivity.INFO_DATA and redraws
 * through loadInfoData. The last loaded info is cached so the more button can rebuild the grid
 * with the extended metric list without loading again. The title uses the code and name that
 * initData reads from the arguments.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.VInfoMessageEvent;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.ValuationDetail;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ValuationDetailAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.PermsUtils;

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

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexInfoFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back by initData.
     */
    private static final String CODE_KEY = "code";
    private static final String NAME_KEY = "name";
    @BindView(R.id.code_name_tv)
    TextView mCodeNameTv;
    @BindView(R.id.tag1_tv)
    TextView mTag1Tv;
    @BindView(R.id.tag2_tv)
    TextView mTag2Tv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    /**
     * Background colours (E2, E4, E6) and text colours (E1, E3, E5) for the positive, negative and
     * zero valuation states of the banner, filled in by the generated binding.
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

    @BindDrawable(R.drawable.nt_blue)
    Drawable nt_blue;
    @BindDrawable(R.drawable.nt_red)
    Drawable nt_red;
    @BindDrawable(R.drawable.nt_green)
    Drawable nt_green;

    @BindView(R.id.flag_iv)
    ImageView mFlagIv;
    @BindView(R.id.more)
    ImageView mMoreIv;
    /**
     * Toggle icons: more is shown while the grid is collapsed, and less while it is extended.
     */
    @BindDrawable(R.drawable.more_btn)
    Drawable more;
    @BindDrawable(R.drawable.less_btn)
    Drawable less;
    @BindView(R.id.pe_tv)
    TextView mPeTv;
    @BindView(R.id.valuation_smy_layout)
    View mSmyV;
    @BindView(R.id.pe_percent_tv)
    TextView mPePercentTv;
    @BindView(R.id.valuation_tv)
    TextView mValuationTv;
    /**
     * When false the grid shows the six core metrics, and when true it shows the fourteen-item
     * list. Only more() flips it.
     */
    private boolean isExtend;
    /**
     * The last non-null data passed to loadInfoData. more() does nothing until this is set.
     */
    private IndexInfoBean.Info info;
    private String code, name;

    /**
     * The arguments bundle is filled after setArguments. The fragment keeps that same Bundle
     * object, so both keys are present when initData reads them.
     */
    public static IndexInfoFragment newInstance(String code, String name) {
        Bundle args = new Bundle();
        IndexInfoFragment fragment = new IndexInfoFragment();
        fragment.setArguments(args);
        args.putString(CODE_KEY, code);
        args.putString(NAME_KEY, name);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_valuation_info;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    /**
     * Registration is tied to visibility, so events reach the fragment only while it is shown. The
     * isRegistered check avoids registering twice, which EventBus rejects.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void bindView(View rootView, Bundle saveInstanceState) {
        // The adapter starts with no data; loadInfoData supplies it later.
        mAdapter = new ValuationDetailAdapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid moves with its scrolling parent instead of
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments, code and name stay null.
        if (bundle == null) {
            return;
        }
        code = bundle.getString(CODE_KEY);
        name = bundle.getString(NAME_KEY);
    }

    public void loadInfoData(IndexInfoBean infoBean) {
        // The title is written even when infoBean or its data is null. Everything else is left
        // unchanged in that case.
        mCodeNameTv.setText(String.format("%s（%s）", name, CodeUtitls.getOldCode(code)));
        if (infoBean != null && infoBean.getData() != null) {
            info = infoBean.getData();
            setTags(info);
            setValuationSmy(info);
            List<ValuationDetail> datas = toDetail(info);
            mAdapter.setNewData(datas);
            // Marks loading as finished and then ends load-more, so the adapter asks for no
            // further pages after this single list.
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(true);
        }
    }

    private void setTags(IndexInfoBean.Info info) {
        String originTag = info.getTag();
        if (!StringUtils.isEmpty(originTag)) {
            // For "A,B,C" the first two entries become tags and C is ignored. A string of only
            // commas splits to an empty array, so neither tag is shown.
            String[] arTag = originTag.split(",");
            if (arTag.length > 0) {
                mTag1Tv.setVisibility(View.VISIBLE);
                mTag1Tv.setText(arTag[0]);
                mTag1Tv.setOnClickListener((View v) -> {
                    // The search is launched with 1 when the news module permission is held and
                    // with 0 otherwise. The text is read at click time, so it is the tag from the
                    // latest load.
                    if (PermsUtils.getPermsByModule("news")) {
                        SearchMainActivity.launch(getContext(), (String) mTag1Tv.getText(), 1);
                    } else {
                        SearchMainActivity.launch(getContext(), (String) mTag1Tv.getText(), 0);
                    }
                });
            }
            if (arTag.length > 1) {
                mTag2Tv.setVisibility(View.VISIBLE);
                mTag2Tv.setText(arTag[1]);
                mTag2Tv.setOnClickListener((View v) -> {
                    if (PermsUtils.getPermsByModule("news")) {
                        SearchMainActivity.launch(getContext(), (String) mTag2Tv.getText(), 1);
                    } else {
                        SearchMainActivity.launch(getContext(), (String) mTag2Tv.getText(), 0);
                    }
                });
            }
        }
    }

    @OnClick(R.id.more_btn)
    void more() {
        if (info == null) {
            return;
        }
        // Flips between collapsed and extended and rebuilds the list from the cached info.
        // toDetail also swaps the toggle icon.
        isExtend = !isExtend;
        List<ValuationDetail> datas = toDetail(info);
        mAdapter.setNewData(datas);
        mAdapter.notifyDataSetChanged();
    }

    private List<ValuationDetail> toDetail(IndexInfoBean.Info info) {
        List<ValuationDetail> details = new ArrayList<>();
        // The first argument selects a display kind that ValuationDetailAdapter interprets. The
        // six core entries fill two rows of the three-column grid.
        details.add(new ValuationDetail(0, "PE市盈率", info.getPettm()));
        details.add(new ValuationDetail(0, "PB市净率", info.getPbmrq()));
        // Dividend rate and ROE arrive scaled by 100 and are divided down, so 2.5 becomes 0.025. A
        // null value stays null instead of failing on unboxing.
        details.add(new ValuationDetail(2, "股息率", info.getDividendrate() == null ? null : info.getDividendrate() / 100f));
        details.add(new ValuationDetail(2, "PE百分位", info.getPepercent()));
        details.add(new ValuationDetail(2, "PB百分位", info.getPbpercent()));
        details.add(new ValuationDetail(2, "ROE", info.getRoe() != null ? info.getRoe() / 100f : null));

        // Extended mode appends eight entries, giving 14 items, which is four full rows plus two
        // cells in the grid. The icon is set here as a side effect, so it always matches isExtend.
        if (isExtend) {
            mMoreIv.setImageDrawable(less);
            details.add(new ValuationDetail(0, "PS市销率", info.getPsttm()));
            details.add(new ValuationDetail(0, "PCF市现率", info.getPcfttm()));

            details.add(new ValuationDetail(1, "本周涨幅", info.getWeek1()));
            details.add(new ValuationDetail(1, "月度涨幅", info.getMonth1()));
            details.add(new ValuationDetail(1, "今年涨幅", info.getThisyear()));
            details.add(new ValuationDetail(1, "一年涨幅", info.getYear1()));
            details.add(new ValuationDetail(1, "三年涨幅", info.getYear3()));
            details.add(new ValuationDetail(1, "五年涨幅", info.getYear5()));
        } else {
            mMoreIv.setImageDrawable(more);
        }
        return details;
    }

    private void setValuationSmy(IndexInfoBean.Info info) {
        if (info != null) {
            // A null valuation hides the banner entirely.
            if (info.getValuation() != null) {
                mSmyV.setVisibility(View.VISIBLE);
                Integer status = info.getValuation();
                // The sign alone picks the state. Positive is red with text saying the valuation
                // is high, negative is green saying it is low, and zero is blue saying it is
                // moderate.
                if (status > 0) {
                    mFlagIv.setImageDrawable(nt_red);
                    mSmyV.setBackgroundColor(red_bg);
                    mPeTv.setTextColor(red_tv);
                    mValuationTv.setTextColor(red_tv);
                    mPePercentTv.setTextColor(red_tv);
                    mValuationTv.setText("目前估值偏高");
                } else if (status < 0) {
                    mFlagIv.setImageDrawable(nt_green);
                    mSmyV.setBackgroundColor(grean_bg);
                    mPeTv.setTextColor(grean_tv);
                    mPeTv.setTextColor(grean_tv);
                    mPePercentTv.setTextColor(grean_tv);
                    mValuationTv.setTextColor(grean_tv);
                    mValuationTv.setText("目前估值偏低");
                } else {
                    mFlagIv.setImageDrawable(nt_blue);
                    mSmyV.setBackgroundColor(blue_bg);
                    mPeTv.setTextColor(blue_tv);
                    mPePercentTv.setTextColor(blue_tv);
                    mValuationTv.setTextColor(blue_tv);
                    mValuationTv.setText("目前估值适中");
                }

                // These two texts are set in all three states, after the colours are chosen.
                mPeTv.setText(String.format("市盈率：%s，", MyUtils.getFormat2Price(info.getPettm())));
                mPePercentTv.setText(String.format("百分位：%s，", MyUtils.getSimpleFormatPercent(info.getPepercent())));
            } else {
                mSmyV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * POSTING delivers the event on the thread that posted it, and loadInfoData updates views
     * directly on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VInfoMessageEvent event) {
        // Only status 200 triggers a redraw, and the data comes from the static field rather than
        // from the event.
        if (event.status == 200) {
            loadInfoData(ValuationDetailActivity.INFO_DATA);
        }
    }

}
