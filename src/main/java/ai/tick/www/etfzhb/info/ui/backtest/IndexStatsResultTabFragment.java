/*
 * Hosts the five period tabs of the index-portfolio backtest, each backed by an
 * IndexStatsResultFragment whose page index comes from mPager, and shows the selected period's
 * date range. bindView does all setup only when BackTestConfigActivity.backTest1Result exists,
 * registering with EventBus so chart touches in any child reach onMessageEvent. Those events swap
 * the tab bar for a tip showing the touched date and the portfolio and benchmark returns, and swap
 * it back when the finger lifts.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.BackTest1Result;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexStatsResultTabFragment extends BaseFragment {

    @BindView(R.id.qc_3)
    CommonTabLayout mTabLayout_3;

    @BindView(R.id.date_range_tv)
    TextView dateRangeTv;

    /**
     * Each row pairs a tab title with the getIndexstats() index its child fragment shows; tab
     * order reverses index order, so tab 4 (最长) reads index 0.
     */
    private String[][] mPager = {
            {"3个月", "4",},
            {"1年", "3"},
            {"3年", "2"},
            {"5年", "1"},
            {"最长", "0"},
    };

    private static final String TABPOS_KEY = "tabpos_key";

    @BindView(R.id.tip_layout)
    View tipLayout;

    @BindView(R.id.tv_date)
    TextView dateTv;

    @BindView(R.id.tv_value)
    TextView valueTv;

    @BindView(R.id.tv_bem)
    TextView bmTv;

    public static IndexStatsResultTabFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(TABPOS_KEY, page);
        IndexStatsResultTabFragment fragment = new IndexStatsResultTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_index_stats_tab;
    }

    @Override
    public void initInjector(ApplicationComponent mApplicationComponent) {

    }

    /**
     * Filled in bindView in mPager order, so tab position i and fragments.get(i) match.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void bindView(View mBaseView, Bundle savedInstanceState) {
        if(BackTestConfigActivity.backTest1Result == null){
            return;
        }
        // Registration happens only after the null check; the early return leaves the fragment
        // unregistered and without tabs.
        EventBus.getDefault().register(this);
        for (String[] titles : mPager) {
            int page = Integer.parseInt(titles[1]);
            fragments.add(IndexStatsResultFragment.newInstance(page));
            mTabEntities.add(new TabEntity(titles[0], 0, 0));
        }

        // Child fragments are shown in the fl_change container.
        mTabLayout_3.setTabData(mTabEntities, getActivity(), R.id.fl_change, 4, fragments);
        // Starts on the last tab, 最长; since the listener is attached after this call,
        // setDateRangeValue(4) below fills in its range text directly.
        mTabLayout_3.setCurrentTab(4);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setDateRangeValue(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        setDateRangeValue(4);
    }

    /**
     * 表格变化了 回测时间区间要变化
     */
    private void setDateRangeValue(int posi) {
        // Maps tab position to the indexstats index through mPager, e.g. position 0 (3个月) reads
        // entry 4.
        List<String> range = BackTestConfigActivity.backTest1Result.getIndexstats().get(Integer.parseInt(mPager[posi][1])).getRange();
        if (!ObjectUtils.isEmpty(range)) {
            // Shows the first and last dates of the range joined by 至.
            String rangeStr = String.format("%s 至 %s", range.get(0), range.get(range.size() - 1));
            dateRangeTv.setText(rangeStr);
        } else {
            dateRangeTv.setText("该区间暂无数据");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //手指在chart移动 弹出tip布局 手指抬起 tip布局隐藏 table 出现
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent event) {
        if (event == null) {
            return;
        }
        if (event.type == 0) {
            String[] data = event.data;
            // Null or empty data is the finger-up signal sent by updateTipText(-1).
            if (ObjectUtils.isEmpty(data)) {
                tipLayout.setVisibility(View.GONE);
                mTabLayout_3.setVisibility(View.VISIBLE);
            } else {
                dateTv.setText(data[0]);
                valueTv.setText(String.format("组合收益率：%s", data[1]));
                bmTv.setText(String.format("基准收益率：%s", data[2]));

                tipLayout.setVisibility(View.VISIBLE);
                mTabLayout_3.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void initData() {

    }
}
