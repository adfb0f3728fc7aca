/*
 * Shows simulation statistics as four tabs, each hosting a SimStatsChartsFragment for one stats
 * range, and labels the selected tab with the first and last values of that range's list from the
 * chart result the host activity keeps in a static field. It listens on EventBus for
 * ResultSelectorMessageEvent of type 1. A non-empty payload swaps the tab strip for a tip panel
 * showing a date and three values, and an empty payload swaps back. A reset button asks for
 * confirmation, then opens SimCreateActivity for the same follow and closes the host activity.
 */
package ai.tick.www.etfzhb.info.ui.sim;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.SimChartResult;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimStatsTabFragment extends BaseFragment {

    private static final String TABPOS_KEY = "tabpos_key";
    @BindColor(R.color.gray_submit_disable)
    int gray_submit_disable;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.black_a9)
    int bg;
    @BindColor(R.color.black_a6)
    int bg_press;
    @BindView(R.id.qc_4)
    CommonTabLayout mTabLayout_3;
    @BindView(R.id.date2_range_tv)
    TextView dateRangeTv;
    @BindView(R.id.tip_layout)
    View tipLayout;
    @BindView(R.id.tv_date)
    TextView dateTv;
    @BindView(R.id.tv_value)
    TextView valueTv;
    @BindView(R.id.tv_value2)
    TextView value2Tv;
    @BindView(R.id.tv_bem)
    TextView bmTv;
    @BindView(R.id.reset_btn)
    TextView resetTv;
    // Each entry: tab title and the index of its stats range
    private String[][] mPager = {{"近一个月", "0"}, {"近三个月", "1"}, {"最近一年", "2"}, {"运行至今", "3"}};
    /**
     * Tab titles in mPager order, kept index-aligned with f2s so tab position N shows fragment N.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> f2s = new ArrayList<>();

    private SimChartResult chartResult;

    public static SimStatsTabFragment newInstance() {
        Bundle bundle = new Bundle();
        SimStatsTabFragment fragment = new SimStatsTabFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent mAppComponent) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_sim_stats_tab;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Read once here, so SimStatsActivity must have set its static chartResult before this
        // fragment binds; later changes to that field are not seen by this fragment.
        chartResult = SimStatsActivity.chartResult;

        // One chart fragment per mPager row, given that row's range index; e.g. the second row
        // creates a fragment for index 1.
        for (String[] element : mPager) {
            SimStatsChartsFragment f2 = SimStatsChartsFragment.newInstance(Integer.parseInt(element[1]));
            f2s.add(f2);
            mTabEntities.add(new TabEntity(element[0], 0, 0));
        }
        // Hands the titles and the fragments to the tab layout, which shows the current tab's
        // fragment inside the R.id.f2_change container.
        mTabLayout_3.setTabData(mTabEntities, getActivity(), R.id.f2_change, 4, f2s);
        // Starts on the last tab (range index 3). The listener is attached afterwards, so the
        // explicit call below sets the label for this first tab.
        mTabLayout_3.setCurrentTab(3);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setDateRangeValue(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        setDateRangeValue(3);
    }

    /**
     * Parses mPager[position][1] into an index, looks up that stats entry and writes its range's
     * first and last values as "first 至 last". E.g. position 0 reads stats index 0; a range [A, B,
     * C] shows "A 至 C", and a one-element range [A] shows "A 至 A". Whenever stats is non-empty it
     * must hold an entry at that index. A null chartResult leaves the label untouched; empty stats
     * or an empty range show the no-data text.
     */
    private void setDateRangeValue(int position) {
        if (chartResult != null) {
            List<String> list = null;
            if (CollectionUtils.isNotEmpty(chartResult.getStats())) {
                list = chartResult.getStats().get(Integer.parseInt(mPager[position][1])).getRange();
            }
            if (!ObjectUtils.isEmpty(list)) {
                String format = String.format("%s 至 %s", list.get(0), list.get(list.size() - 1));
                dateRangeTv.setText(format);
            } else {
                dateRangeTv.setText("该区间暂无数据");
            }
        }
    }


    /**
     * POSTING runs this on the thread that posted the event, and it updates views, so such events
     * must be posted from the main thread. Only type 1 is handled. A non-empty data array must
     * hold at least four strings: a date, the simulated account value, the original strategy value
     * and the benchmark value.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent event) {
        if (event == null || event.type != 1) {
            return;
        }
        String[] data = event.data;
        if (ObjectUtils.isEmpty(data)) {
            tipLayout.setVisibility(View.GONE);
            mTabLayout_3.setVisibility(View.VISIBLE);
        } else {
            dateTv.setText(data[0]);
            String format = String.format("模拟账户：%s", data[1]);
            valueTv.setText(format);
            format = String.format("原始策略：%s", data[2]);
            value2Tv.setText(format);
            format = String.format("沪深300ETF：%s", data[3]);
            bmTv.setText(format);

            tipLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the tab strip's space, so the layout does not shift
            // while the tip panel is shown.
            mTabLayout_3.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in bindView, so EventBus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.reset_btn)
    void onRest() {
        confirmDelete();
    }

    /**
     * Confirmation dialog that cannot be dismissed by touching outside it; only the positive
     * button runs code.
     */
    private void confirmDelete() {
        // CircleColor.divider is static, so this divider color also applies to every CircleDialog
        // shown afterwards.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a9);
                    params.backgroundColorPress = bg_press;
                })
                .setText("重置后，当前策略跟单历史记录将被删除并重新初始化")
                .configText(params -> {
                    params.padding = new int[]{10, 20, 10, 15};
                    params.textSize = 16;
                    params.textColor = text_deep_black;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = text_gray_w;
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .setNegative("取消", null)
                .setPositive("确定重置", v -> {
                    // Requires the host to be a SimStatsActivity: reopens SimCreateActivity with
                    // its follow id, its getStid() value as a string, its title, its nickname and
                    // a true flag, then finishes the stats screen.
                    SimStatsActivity mContext = (SimStatsActivity) this.mContext;
                    SimCreateActivity.launch(this.mContext, mContext.getFollowid(), String.valueOf(mContext.getStid()),
                            mContext.getStTitle(), mContext.getNickname(), true);
                    mContext.finish();
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

}
