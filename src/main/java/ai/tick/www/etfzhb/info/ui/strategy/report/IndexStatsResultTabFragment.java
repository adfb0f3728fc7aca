/*
 * Hosts five period tabs, from one month to the longest range, each showing an
 * IndexStatsResultFragment for one entry of Constants.backTestModelResult.getIndexstats(). mPager
 * maps tab positions to reversed stats indexes, so tab 0 shows index 4 and the default tab 4 shows
 * index 0. Selecting a tab refreshes the date-range text. While a chart point is selected in a
 * child, the event it posts swaps the tab bar for a tip with the date and both returns.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ResultSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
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

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_index_stats_tab;
    }

    // page
    private String[][] mPager = new String[][]{
            {"1个月", "4"},
            {"3个月", "3"},
            {"1年", "2"},
            {"3年", "1"},
            {"最长", "0"}
    };

    @BindView(R.id.qc_3) CommonTabLayout mTabLayout_3;
    @BindView(R.id.date_range_tv) TextView dateRangeTv;

    @BindView(R.id.tip_layout) View tipLayout;
    @BindView(R.id.tv_date) TextView dateTv;
    @BindView(R.id.tv_value) TextView valueTv;
    @BindView(R.id.tv_bem) TextView bmTv;

    /**
     * Filled in parallel in bindView, so tab i and fragment i both come from row i of mPager.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private static final String TABPOS_KEY = "tabpos_key";

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    public static IndexStatsResultTabFragment newInstance(int pos){
        Bundle bundle = new Bundle();
        bundle.putInt(TABPOS_KEY, pos);
        IndexStatsResultTabFragment fragment = new IndexStatsResultTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {}

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        if(Constants.backTestModelResult == null){
            return;
        }

        // Registered here and unregistered in onDestroyView. If there is no result, the method returns
        // before registering.
        EventBus.getDefault().register(this);

        for(String[] items : mPager){
            // items[1] is parsed to the stats index the child fragment shows.
            IndexStatsResultFragment fragment = IndexStatsResultFragment.newInstance(Integer.parseInt(items[1]));
            fragments.add(fragment);
            mTabEntities.add(new TabEntity(items[0], 0, 0));
        }

        mTabLayout_3.setTabData(mTabEntities, getActivity(), R.id.fl_change, fragments.size() - 1, fragments);
        // Tab 4 (最长) is the default; setDateRangeValue(4) below must name the same tab so the
        // range text matches.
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

    private void setDateRangeValue(int pos) {
        // pos is a tab position, turned into the stats index through mPager; a non-empty range
        // shows its first and last entries joined by 至.
        int realPos = Integer.parseInt(mPager[pos][1]);
        List<String> items = Constants.backTestModelResult.getIndexstats().get(realPos).getRange();

        if (!ObjectUtils.isEmpty(items)) {
            String dateRangeStr = String.format("%s 至 %s",
                    items.get(0),
                    items.get(items.size() - 1));
            dateRangeTv.setText(dateRangeStr);
        } else {
            dateRangeTv.setText("该区间暂无数据");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    // ======begin event bus==================

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResultSelectorMessageEvent event) {
        // Receives the events the children's updateTipText posts, on the posting thread. Only type
        // 0 is handled: empty data hides the tip and shows the tab bar, otherwise data holds the
        // date, portfolio return and benchmark return in that order.
        if (event != null) {
            if (event.type == 0) {
                String[] values = event.data;
                if (ObjectUtils.isEmpty(values)) {
                    tipLayout.setVisibility(View.GONE);
                    mTabLayout_3.setVisibility(View.VISIBLE);
                } else {
                    dateTv.setText(values[0]);

                    String str = String.format("组合收益率：%s", values[1]);
                    valueTv.setText(str);

                    str = String.format("基准收益率：%s", values[2]);
                    bmTv.setText(str);

                    tipLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the tab bar's space while the tip is shown.
                    mTabLayout_3.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
    // -------end event bus------------
}
