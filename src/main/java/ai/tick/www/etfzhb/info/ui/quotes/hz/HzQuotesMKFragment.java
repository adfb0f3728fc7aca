/*
 * Hosts the chart half of a stock or index quote page. It reads code, name and type from its
 * arguments, adds a child price fragment, and asks the presenter for ETF info (type 1) or index
 * info. When that reply arrives it builds a pager with an intraday tab and seven K-line tabs,
 * whose selected index lives on the hosting HzQuoteTabActivity. Chart data from the presenter is
 * re-posted on EventBus for the child charts, along with an "empty" HzQuoteMessageEvent when
 * quotes are missing. The watchlist button goes through an auth check, a presenter user action,
 * then group selection. EventBus registration follows page visibility.
 */
package ai.tick.www.etfzhb.info.ui.quotes.hz;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.ETFInfoMessageEvent;
import ai.tick.www.etfzhb.event.ExtOpMessageEvent;
import ai.tick.www.etfzhb.event.HzQuoteMessageEvent;
import ai.tick.www.etfzhb.event.KLMessageEvent;
import ai.tick.www.etfzhb.event.MiniMessageEvent;
import ai.tick.www.etfzhb.event.SelectedOpMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RotationScore;
import ai.tick.www.etfzhb.info.bean.SelectedOpBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuotesMKContract;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuotesMKPresenter;
import ai.tick.www.etfzhb.info.widget.CustomViewPager;
import ai.tick.www.etfzhb.info.widget.ManageSelectedDialog;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.GroupsUtils;
import ai.tick.www.etfzhb.utils.KParasUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the QuotesMKContract view, so every load… method here is a presenter callback, not
 * something this class calls itself.
 */
public class HzQuotesMKFragment extends BaseFragment<QuotesMKPresenter> implements
        QuotesMKContract.View{
    @BindView(R.id.qt_3)
    CommonTabLayout mChartTabLayout;
    @BindView(R.id.chart_viewpager)
    CustomViewPager chartViewPager;
    @BindView(R.id.fl_change)
    View fl_change;
    @BindView(R.id.add_selected_btn)
    TextView addSelectBtn;
    @BindView(R.id.chart_layout)
    View chartV;
    @BindColor(R.color.k_d1)
    int increasingColor;
    @BindColor(R.color.k_d2)
    int decreasingColor;
    @BindColor(R.color.black_a1)
    int eqColor;
    @BindColor(R.color.black_a4)
    int text_Light_grey;
    /**
     * code may be rewritten by CodeUtitls.getNewEtfCode in initData when a market argument is
     * present, and that rewritten value is stamped on every event posted from here.
     */
    private String name, code,market, title, subTitle;

    private int stockType;
    /**
     * Copied as strings from the "stock" object of intraday data; optString leaves an empty string
     * when a key is absent.
     */
    private String nowDPrice,nowPrice,nowRate,low,high;
    private boolean isShowPrice;
    boolean isSelected;
    private List<GroupList.Group> groups;
    private ManageSelectedDialog chooseGroupDialog;
    /**
     * Each row is a tab label and a period string, and the row index is the tab index stored on
     * the activity. For example, chart tab 1 gives period "9" to getData, while the "-1" row
     * builds an intraday fragment instead of a K-line one.
     */
    private String[][] mPager = {{"分时", "-1"}, {"日线", "9"}, {"周线", "5"}, {"月线", "6"},
            {"60分", "3"}, {"30分", "2"}, {"15分", "1"}, {"5分", "0"}};

    private String[][] mNewsPager = {{"文章", "get_hot"}, {"概况", "get_summary"}, {"持仓", "get_pos"},
            {"公告", "get_notice"}, {"对比", "get_corr"}, {"决策", "get_filter"}};

    /**
     * Both lists are filled in step by initTab, one entry per mPager row, so pager position i
     * always matches mPager[i].
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private boolean hasQuotes=true;
    /**
     * Set from outside the class; K-line and intraday data are posted to the charts only while
     * this and canFlashChart are both true.
     */
    private boolean isStop = true;
    private boolean canFlashChart = true;

    public void setStop(boolean stop) {
        isStop = stop;
    }

    private boolean isScrollStopped;

    public void setScrollStopped(boolean scrollStopped) {
        isScrollStopped = scrollStopped;
    }

    public boolean isScrollStopped() {
        return isScrollStopped;
    }


    private long lastScrollUpdate = -1;

    /**
     * Only code, name and stockType go into the bundle, so initData reads market as null and skips
     * the code conversion for fragments built here.
     */
    public static HzQuotesMKFragment newInstance(String code, String name, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("name", name);
        bundle.putInt("stockType", type);
        HzQuotesMKFragment fragment = new HzQuotesMKFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Re-requests info; tabs are not rebuilt because initTab is guarded by isQuoteLoaded.
     */
    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    /**
     * The price fragment is added before the host is cast; a host that is not HzQuoteTabActivity
     * fails here with ClassCastException.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initPriceFragment();

        activity = (HzQuoteTabActivity) getActivity();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }


    private HzQuoteTabActivity activity;


    /**
     * The reply arrives in loadEtfInfo or loadIndexInfoData, which build the tabs and start chart
     * loading.
     */
    @Override
    public void initData() {
        if (getArguments() == null) return;
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        code = bundle.getString("code");
        name = bundle.getString("name");
        market = bundle.getString("market");

        if(!StringUtils.isEmpty(market)){
            code = CodeUtitls.getNewEtfCode(code);
        }
        subTitle = bundle.getString("subTitle");
        stockType = bundle.getInt("stockType", 0);

        if (stockType == 1) {
            mPresenter.getEtfInfoData(code);
        } else {
            mPresenter.getIndexInfo(code);
        }
    }

    /**
     * Uses the activity's current chart tab as an index into mPager, so that tab must be between 0
     * and 7. It loads K-line settings, then requests data for the chosen period.
     */
    public void getData() {
        String period = mPager[activity.getChartTab()][1];
        mPresenter.loadKlSettings();
        mPresenter.getData(code, period, "1", 0);
    }

    private void initPriceFragment() {
        if (getArguments() == null) return;
        Bundle bundle = getArguments();
        code = bundle.getString("code");
        name = bundle.getString("name");
        stockType = bundle.getInt("stockType", 0);
        // Passes this so the price fragment can call back into this fragment.
        HzPriceFragment fragment = HzPriceFragment.newInstance(code, name, stockType,this);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_price, fragment)
                .commit();
    }

    /**
     * Runs once, from the first info reply, because it appends to the fragment and tab lists
     * without clearing them.
     */
    private void initTab() {
        for (String[] s : mPager) {
            if (s[1].equals("-1")) {
                // Integer.parseInt("-1") gives -1; ETFs get HzMiniFragment and every other type
                // gets HzIndexMiniFragment.
                BaseFragment fragment =
                        stockType == 1 ? HzMiniFragment.newInstance(Integer.parseInt(s[1]), code, name, stockType,this)
                                : HzIndexMiniFragment.newInstance(Integer.parseInt(s[1]), code, name, stockType,this);
                fragments.add(fragment);
            } else {
                HzKLNFragment fragment = HzKLNFragment.newInstance(s[1], code, name,market, stockType, s[0],this);
                fragments.add(fragment);
            }
            mTabEntities.add(new TabEntity(s[0], 0, 0));
        }
        chartViewPager.setAdapter(new ChartPagerAdapter(getChildFragmentManager()));
        // Keeps two pages on each side of the current one alive, so nearby chart fragments stay
        // subscribed instead of being recreated.
        chartViewPager.setOffscreenPageLimit(2);
        mChartTabLayout.setTabData(mTabEntities);
        // Both tab strip and pager start on the tab last saved on the activity, so switching
        // between items keeps the same period.
        mChartTabLayout.setCurrentTab(activity.getChartTab());
        chartViewPager.setCurrentItem(activity.getChartTab());

        mChartTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving to a different page fires onPageSelected below, which saves the tab and
                // reloads data.
                chartViewPager.setCurrentItem(position);
                activity.setChartTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        chartViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                activity.setChartTab(position);
                mChartTabLayout.setCurrentTab(position);
                // Leaving the intraday page (position 0) cancels the presenter's running task
                // before the new period is requested.
                if (position != 0)
                    mPresenter.cancelMIKLTask();
                getData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public int getContentLayout() {
        return R.layout.contant_stock_hz_charts;
    }


    /**
     * Serves the prebuilt fragments list rather than creating pages on demand; titles come from
     * mPager labels.
     */
    private class ChartPagerAdapter extends FragmentPagerAdapter {

        public ChartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPager[position][0];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private static boolean isOpen = false;

    /**
     * isQuoteLoaded stops initTab from running twice, and isLoadedData lets onSupportVisible
     * reload only after the first info reply.
     */
    private boolean isQuoteLoaded = false;
    private boolean isNewsLoaded = false;

    private boolean isLoadedData = false;


    /**
     * On return to view, re-syncs to the activity's saved tab (another item may have changed it)
     * and refetches data.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if(isLoadedData) {
            mChartTabLayout.setCurrentTab(activity.getChartTab());
            chartViewPager.setCurrentItem(activity.getChartTab());
            getData();
        }
    }

    /**
     * Stops receiving events and cancels the presenter task, so hidden pages neither post nor
     * poll.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        mPresenter.cancelMIKLTask();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ETFInfoMessageEvent event) {
        if (StringUtils.isEmpty(event.code) && StringUtils.isEmpty(code)) {
        }
    }


    /**
     * The local code shadows the field, so the op applies to the event's code; the result returns
     * through loadUpdateOpResult.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {
        SelectedOpBean bean = event.data;
        String code = bean.code;
        int op = bean.type;
        String groups = bean.extids;
        mPresenter.updateSelectedByCode(code, op, groups);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        GroupList.Group group = event.group;
        mPresenter.updateExtOp(1, null, group.getName());
    }

    /**
     * K线数据
     */
    @Override
    public void loadKLineData(KLBean bean, String type) {
        if (bean != null && canFlashChart && isStop) {
            EventBus.getDefault().post(new KLMessageEvent(bean, type, code));
        }
    }


    /**
     * 分时数据
     */
    @Override
    public void loadMiniData(JSONObject jsonobject) {
        if (jsonobject != null && canFlashChart && isStop) {
            EventBus.getDefault().post(new MiniMessageEvent(jsonobject, -1, code));
        }

        if (!hasPermissions) {
            chartV.setVisibility(View.GONE);
            hasQuotes=false;
            mPresenter.cancelMIKLTask();
            EventBus.getDefault().post(new HzQuoteMessageEvent(null, "empty", code,name));
        } else if (jsonobject != null && jsonobject.has("stock")) {
            JSONObject stock = jsonobject.optJSONObject("stock");
            if (stock != null) {
                nowPrice=stock.optString("now");
                low=stock.optString("low");
                high=stock.optString("high");
                nowRate=stock.optString("rate");
                nowDPrice=stock.optString("d_price");
                chartV.setVisibility(View.VISIBLE);
            } else {
                chartV.setVisibility(View.GONE);
                mPresenter.cancelMIKLTask();
                hasQuotes=false;
                EventBus.getDefault().post(new HzQuoteMessageEvent(null, "empty", code,name));
            }
        } else if (jsonobject == null) {
            chartV.setVisibility(View.GONE);
            hasQuotes=false;
            mPresenter.cancelMIKLTask();
            EventBus.getDefault().post(new HzQuoteMessageEvent(null, "empty", code,name));
        }
    }


    /**
     * Like loadMiniData, but it never hides the chart or posts "empty"; it only refreshes the
     * quote fields.
     */
    @Override
    public void loadIntervalMiniData(JSONObject jsonobject) {
        if (jsonobject != null && canFlashChart && isStop) {
            EventBus.getDefault().post(new MiniMessageEvent(jsonobject, -1, code));
        }
        if (jsonobject != null && jsonobject.has("stock")) {
            JSONObject stock = jsonobject.optJSONObject("stock");
            if (stock != null) {
                nowPrice=stock.optString("now");
                low=stock.optString("low");
                high=stock.optString("high");
                nowRate=stock.optString("rate");
                nowDPrice=stock.optString("d_price");
                chartV.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The button shows the remove label only when selected equals 1; a missing bean or data counts
     * as not selected. Every reply triggers getData, but only the first one builds the tabs.
     */
    @Override
    public void loadEtfInfo(EtfinfoBean bean) {
        if (!isNewsLoaded)
            isNewsLoaded = true;

        if (!ObjectUtils.isEmpty(bean) && bean.getData() != null && bean.getData().getSelected() == 1) {
            addSelectBtn.setText("删自选");
            isSelected = bean.getData().getSelected() == 1;
        } else {
            addSelectBtn.setText("加自选");
            isSelected = false;
        }
        if (!isQuoteLoaded) {
            initTab();
            isQuoteLoaded = true;
        }

        getData();
        isLoadedData = true;
    }

    /**
     * A non-null result flips isSelected; a null result leaves it unchanged but still shows the
     * toast for the current state.
     */
    @Override
    public void updateSelectedData(ResultBean bean) {
        if (bean != null) {
            Constants.refreshSelect = true;
            isSelected = !isSelected;
        }

        if (isSelected) {
            T("已添加自选");
            addSelectBtn.setText("删自选");
        } else {
            T("已取消自选");
            addSelectBtn.setText("加自选");
        }
    }

    @OnClick(R.id.add_selected_btn)
    void onClick(View v) {
        updateSelected();
    }

    /**
     * Wraps to the first item: with 5 items at index 4, 5 ≥ 5 gives 0.
     */
    @OnClick(R.id.next_btn)
    void onNext(View v) {
        int index = (((HzQuoteTabActivity) mContext).getIndex() + 1);
        if(index>=((HzQuoteTabActivity) mContext).getData().size())
            index = 0;
        ((HzQuoteTabActivity) mContext).setCurItem(index);


    }

    /**
     * Wraps to the last item: index 0 gives -1, then size − 1.
     */
    @OnClick(R.id.prev_btn)
    void onPrev(View v) {
        int index = (((HzQuoteTabActivity) mContext).getIndex() -1);
        if(index<0)
            index = ((HzQuoteTabActivity) mContext).getData().size()-1;
        ((HzQuoteTabActivity) mContext).setCurItem(index);
    }

    /**
     * Logged-out users are sent to register. Removal goes straight to opSelected, while adding
     * first sends userAction(uid, 3), whose status in loadActionResult decides whether opSelected
     * runs.
     */
    private void updateSelected() {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        if (isSelected) {
            opSelected();
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 3);
        }

        Constants.refreshSelect = true;
    }

    private void opSelected() {
        if (isSelected) {
            // Removal sends op 0 with the ext ids built from all loaded groups.
            String groupIds = GroupsUtils.getGroupExtId(groups);
            mPresenter.updateSelectedByCode(code, 0, groupIds);
            addSelectBtn.setText("删自选");
        } else {
            // With several groups the user picks one in a dialog; otherwise the item goes into the
            // only group with op 1, and before the groups are loaded, or with none, into none.
            if (groups != null && groups.size() > 1) {
                chooseGroupDialog = new ManageSelectedDialog(mContext, code, groups, true);
                chooseGroupDialog.checkShow();
            } else if (!ObjectUtils.isEmpty(groups)) {
                mPresenter.updateSelectedByCode(code, 1, groups.get(0).getId() + "");
                addSelectBtn.setText("加自选");
            }
        }
    }


    /**
     * Reloads groups after any op, so an open group dialog is refreshed through loadGroupList;
     * GROUP_CHG is set for other screens.
     */
    @Override
    public void loadUpdateOpResult(ResultBean bean) {
        mPresenter.grouplist();
        Constants.GROUP_CHG = true;
    }

    /**
     * Status 1 continues the add through opSelected, and status 0 opens the pay flow with 3. A
     * null bean or any other status does nothing.
     */
    @Override
    public void loadActionResult(ResultBean bean) {
        if (bean != null && bean.getStatus() == 1) {
            opSelected();
        } else if (bean != null && bean.getStatus() == 0) {
            ShowPay.toPay(mContext, 3);
        }
    }

    /**
     * A null list keeps the previous groups; a dialog is refreshed only when the new list is
     * non-empty.
     */
    @Override
    public void loadGroupList(GroupList groupList) {
        if (groupList != null) {
            groups = GroupsUtils.parserData(groupList);
            if (chooseGroupDialog != null && !ObjectUtils.isEmpty(groups)) {
                chooseGroupDialog.reloadGroups(groups);
            }
        }
    }

    /**
     * A null bean loads the default parameters; otherwise the parameters come from the bean.
     */
    @Override
    public void loadKLineParams(KLParamBean bean) {
        if (bean == null) {
            KParasUtils.loadParas();
        } else {
            KParasUtils.loadParas(bean);
        }
    }

    /**
     * Index counterpart of loadEtfInfo, with the same button, tab-building and data-loading steps.
     */
    @Override
    public void loadIndexInfoData(IndexInfoBean bean) {
        if (!isNewsLoaded)
            isNewsLoaded = true;
        if (!ObjectUtils.isEmpty(bean) && bean.getData() != null && bean.getData().getSelected() == 1) {
            addSelectBtn.setText("删自选");
            isSelected = bean.getData().getSelected() == 1;
        } else {
            addSelectBtn.setText("加自选");
            isSelected = false;
        }
        if (!isQuoteLoaded) {
            initTab();
            isQuoteLoaded = true;
        }
        getData();
        isLoadedData = true;
    }

    @Override
    public void loadRoscore(RotationScore bean) {

    }
}
