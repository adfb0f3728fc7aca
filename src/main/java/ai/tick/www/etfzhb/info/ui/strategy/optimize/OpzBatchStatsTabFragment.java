/*
 * Hosts a tab strip of five statistics pages, four sub-intervals and an overall page, and shows
 * above it the date span of the selected interval. Every page and label reads the shared static
 * Constants.batchTaskReport, and when that is null at bind time no tabs are built. The fragment
 * registers on the default EventBus in bindView and unregisters in onDestroy. While registered, a
 * type-1 BatchSelectorMessageEvent either replaces the tab strip with a tip panel showing one
 * parameter set's figures or, when the event carries no item, hides the panel and shows the strip
 * again.
 */
package ai.tick.www.etfzhb.info.ui.strategy.optimize;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.BatchSelectorMessageEvent;
import ai.tick.www.etfzhb.info.bean.BatchTaskReport;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpzBatchStatsTabFragment extends BaseFragment {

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

  @BindView(R.id.tv_m)
  TextView mTv;

  @BindView(R.id.tv_bem)
  TextView bmTv;

  private static final String TABPOS_KEY = "tabpos_key";
  /**
   * Each row is a tab title and the index handed to its page fragment; the index must match the
   * case numbers in setDateRangeValue, where 0 to 3 pick range1 to range4 and 4 picks the whole
   * span.
   */
  private String[][] mPager = {

          {"区间1", "0"}, {"区间2", "1"}, {" 区间3", "2"}, {"区间4", "3"}, {"全部", "4"}

  };
  private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
  private ArrayList<Fragment> fragments = new ArrayList<>();

  public static OpzBatchStatsTabFragment newInstance(int pos) {
    Bundle bundle = new Bundle();
    bundle.putInt(TABPOS_KEY, pos);
    OpzBatchStatsTabFragment simpleFragment = new OpzBatchStatsTabFragment();
    simpleFragment.setArguments(bundle);
    return simpleFragment;
  }

  @OnClick(R.id.help)
  void showHelp() {
    String tips = "        为了便于观察不同参数在不同的历史时期的表现是否一致，系统自动将历史回测区间平均分成四段统计。\n" +
            "        如果优化后的参数在某个时间段内的表现比较差，说明该参数可能在未来的表现不一定能够达到预期。\n" +
            "        在选择参数的时候，建议遵循以下两个原则，确保参数的稳定性：\n" +
            "        1. 该参数在不同区间的表现都较好。\n" +
            "        2. 该参数附近的参数，也有较好的表现。";
    showMsg(tips);
  }


  @Override
  public int getContentLayout() {
    return R.layout.fragment_opz_batch_stats_tab;
  }

  @Override
  public void initInjector(ApplicationComponent appComponent) {

  }

  @Override
  public void initData() {

  }

  @Override
  public void bindView(View v, Bundle savedInstanceState) {
    // Registration comes before the null check, so selector events still reach this fragment when
    // no report is loaded and no tabs exist.
    EventBus.getDefault().register(this);

    if (Constants.batchTaskReport == null) {
      return;
    }



    // One page fragment and one tab entity per row, in row order, so a tab's position equals its
    // row index and its case number.
    for (String[] item : mPager) {
      OpzBatchStatsFragment tabfragment = OpzBatchStatsFragment.newInstance(Integer.parseInt(item[1]));
      fragments.add(tabfragment);
      mTabEntities.add(new TabEntity(item[0], 0, 0));
    }

    // Index 4 selects the overall page first; setCurrentTab(4) and setDateRangeValue(4) below keep
    // the strip and the date label in step with that page.
    mTabLayout_3.setTabData(mTabEntities, getActivity(), R.id.f2_change, 4, fragments);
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
   * Picks the date list for the position and shows its first and last entries, e.g. a list [a, b,
   * c] shows "a 至 c" and a one-entry list repeats the same entry. A null or empty list, or a
   * position outside 0 to 4 that leaves dateList null, shows the no-data text instead.
   */
  private void setDateRangeValue(int pos) {
    if (Constants.batchTaskReport != null) {
      List<String> dateList = null;
      switch (pos) {
        case 0:
          dateList = Constants.batchTaskReport.getRange1().getRange();
          break;
        case 1:
          dateList = Constants.batchTaskReport.getRange2().getRange();
          break;
        case 2:
          dateList = Constants.batchTaskReport.getRange3().getRange();
          break;
        case 3:
          dateList = Constants.batchTaskReport.getRange4().getRange();
          break;
        case 4:
          dateList = Constants.batchTaskReport.getAll().getRange();
          break;
      }
      if (!ObjectUtils.isEmpty(dateList)) {
        String dateRangeString = String.format("%s 至 %s", dateList.get(0), dateList.get(dateList.size() - 1));
        dateRangeTv.setText(dateRangeString);
      } else {
        dateRangeTv.setText("该区间暂无数据");
      }
    }
  }

  /**
   * Handlers run on the posting thread and change views directly, so events must be posted from
   * the main thread.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(BatchSelectorMessageEvent event) {
    // Only type 1 is handled; other types and null events leave the views unchanged.
    if (event != null && event.type == 1) {
      BatchTaskReport.StatsItem statsItem = event.data;
      if (ObjectUtils.isEmpty(event.data)) {
        tipLayout.setVisibility(View.GONE);
        mTabLayout_3.setVisibility(View.VISIBLE);
      } else {
        // Only the part of the value before the first comma is shown; a value without a comma is
        // shown whole.
        String value_str = statsItem.getValue().split(",")[0];
        value_str = String.format("%s", value_str);
        dateTv.setText(value_str);
        String rate_str = String.format("%s", statsItem.getAnnualreturn());
        valueTv.setText(rate_str);
        String m_str = String.format("%s", statsItem.getMaxDD());
        mTv.setText(m_str);
        String sharpe_str = String.format("%s", statsItem.getSharpe());
        bmTv.setText(sharpe_str);
        tipLayout.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the tab strip's space in the layout, so the tip panel replaces it
        // without shifting the pages below.
        mTabLayout_3.setVisibility(View.INVISIBLE);
      }

    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // This matches the registration in bindView; without it EventBus would keep a reference to the
    // destroyed fragment and keep delivering events to it.
    EventBus.getDefault().unregister(this);
  }
}
