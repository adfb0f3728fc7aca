/*
 * Runs the search screen: an empty query shows a two-column keyword history list, and a non-empty
 * query shows a tabbed result pager whose fragments are built with the current keyword. Typed text
 * is debounced, saved to a recent-keyword cache, and then used to rebuild the pager. Follow,
 * subscribe and stock-selection taps from result adapters come back through submitData, which
 * either toggles the item directly or asks the presenter for a permission check first. The
 * presenter answers through the load callbacks, and the group list it returns is kept for stock
 * selection. EventBus handlers are live only between onResume and onPause.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ExtOpMessageEvent;
import ai.tick.www.etfzhb.event.GroupChgMessageEvent;
import ai.tick.www.etfzhb.event.NoticeFollowedMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.MySection;
import ai.tick.www.etfzhb.info.bean.PfSearchBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.UserSearchBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ETFRecNewsAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.KeywordAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.MyFollowlAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.PfFollowlAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.SearchAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.StaFollowlAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.StocksSearchAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.notice.PortfoiloNoticeActivity;
import ai.tick.www.etfzhb.info.ui.notice.StrategyNoticeActivity;
import ai.tick.www.etfzhb.info.widget.ManageSelectedDialog;
import ai.tick.www.etfzhb.utils.CacheTools;
import ai.tick.www.etfzhb.utils.GroupsUtils;
import ai.tick.www.etfzhb.utils.KeyboardUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.CacheUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMainActivity extends BaseActivity<SearchMainPresenter> implements
        SearchMainContract.View {

    /**
     * Passed to the statistics start and end calls in onResume and onPause.
     */
    private final String mPageName = "搜索";
    private static final String TAG = "SearchMainActivity";
    /**
     * Keyword that result fragments are built with. It comes from the intent extra or the last
     * non-empty debounced text, and it stays unchanged when the field is cleared.
     */
    private String g_keyword = null;
    /**
     * Tab to select when the result pager is rebuilt; submitSearch copies it from hisPos.
     */
    private int curPos = 0;
    private String keyword;
    private int tab;
    /**
     * Subscription to the search field's text changes; it is disposed in onDestroy.
     */
    private Disposable searchDisposable;

    public List<GroupList.Group> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupList.Group> groups) {
        this.groups = groups;
    }

    /**
     * Set by loadGroupList from GroupsUtils.parserData and null until the first list arrives. Its
     * size decides whether opSelected shows a group dialog or adds the stock to the only group.
     */
    private List<GroupList.Group> groups;

    @BindView(R.id.root_layout)
    View rootView;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.search_result_v)
    View sv;
    @BindView(R.id.keyword_v)
    View kv;

    @BindView(R.id.keyword_rv)
    RecyclerView kwRecyclerView;
    KeywordAdapter hotAdapter;

    EditText searchView;
    /**
     * Page last selected in the pager. It is updated by the page listener so that a rebuilt pager
     * reopens on the same page.
     */
    private int hisPos;
    /**
     * Adapter of the item whose notice screen was launched; the NoticeFollowedMessageEvent handler
     * updates its row.
     */
    private BaseQuickAdapter selectedAdapter;
    /**
     * Created only when there is more than one group; loadGroupList reloads it when the groups
     * change.
     */
    private ManageSelectedDialog chooseGroupDialog;

    public SlidingTabLayout getmTabLayout() {
        return mTabLayout;
    }

    public EditText getSearchView() {
        return searchView;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * The keyword extra is read in initData, which shows the result view and types the keyword
     * into the search field.
     */
    public static void launch(Context context, String keyword) {
        Intent intent = new Intent(context, SearchMainActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    /**
     * A tab greater than 0 is selected in initData; only a non-empty keyword causes this to
     * happen.
     */
    public static void launch(Context context, String keyword, int tab) {
        Intent intent = new Intent(context, SearchMainActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Waits 200 ms, then clicks, focuses and opens the soft keyboard on the search field.
        // searchView is assigned in bindView, so bindView must already have run.
        searchView.postDelayed(() -> {
            searchView.performClick();
            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            searchView.requestFocus();
            inputMethodManager.showSoftInput(searchView, 0);
        }, 200);

        // Title bar action 3 or 4 goes back. Action 8 switches to the keyword view and reloads the
        // keyword list, but keeps g_keyword.
        titleBar.setListener((view, action, extra) -> {
            if (action == 4 || action == 3) {
                onBackPressed();
            }
            if (action == 8) {
                kv.setVisibility(View.VISIBLE);
                sv.setVisibility(View.GONE);
                mPresenter.getData();
            }
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // API 22 and below use fitsSystemWindows without a navigation bar tint. Newer versions
        // also tint the navigation bar. Dark status icons are used only when the default night
        // mode is MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public int getInputType() {
        return inputType;
    }

    /**
     * Set to 2 by initData when the screen opens with a keyword; exposed through the getter and
     * setter.
     */
    private int inputType;

    /**
     * Builds a new pager adapter on each call, so every call drops the old fragments and creates
     * new ones with the current g_keyword. There are four tabs, or six when hasNewsPermissions is
     * true.
     */
    private void initResultViews() {

        // Resets the remembered page to the tab about to be selected, so a later submitSearch
        // without a swipe keeps that tab.
        hisPos = curPos;

        List<String> titles = new ArrayList<>();
        titles.add("综合");
        titles.add("股票");
        titles.add("组合");
        titles.add("策略");
        if (hasNewsPermissions) {
            titles.add("专栏");
            titles.add("文章");
        }

        pagerAdapter = new ReusltPagerAdapter(getSupportFragmentManager(), titles);
        mViewpager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewpager);
        mTabLayout.setCurrentTab(1);
        mTabLayout.setCurrentTab(curPos);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Only the selected page is recorded; scroll callbacks are ignored.
                hisPos = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Maps each pager position to a fragment and an adapter built for that position, using
     * g_keyword as it is when the fragment is created. Positions 4 and 5 exist only when the
     * six-tab title list is used.
     */
    public class ReusltPagerAdapter extends FragmentStatePagerAdapter {

        private List<String> titles;

        public ReusltPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public BaseFragment getItem(final int position) {
            switch (position) {
                case 0:
                    // flag is 3 after a non-local hot keyword was tapped, and 0 once a different
                    // keyword is typed.
                    return SearchSummaryFragment.newInstance(g_keyword, flag, new SearchAdapter(SearchMainActivity.this, null));
                case 1:
                    return SearchStocksFragment.newInstance(g_keyword, new StocksSearchAdapter(SearchMainActivity.this, null));

                case 2:
                    return SearchPFFragment.newInstance(g_keyword, new PfFollowlAdapter(SearchMainActivity.this, null));
                case 3:
                    return SearchStaFragment.newInstance(g_keyword, new StaFollowlAdapter(SearchMainActivity.this, null));
                case 4:
                    return SearchFollowsFragment.newInstance(g_keyword, new MyFollowlAdapter(SearchMainActivity.this, null));
                case 5:
                    return SearchNewsListFragment.newInstance(g_keyword, new ETFRecNewsAdapter(SearchMainActivity.this, null));
            }

            // getCount is 4 or 6, so a position past 5 does not occur.
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every existing page as removed whenever the
            // adapter reports a data change.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    private ReusltPagerAdapter pagerAdapter;


    /**
     * A tap on a keyword puts it into the search field. That text change then goes through the
     * debounced subscriber in bindView, which runs the search.
     */
    private void initKeywordsViews() {
        hotAdapter = new KeywordAdapter(this, R.layout.layout_keyword_item, R.layout.layout_keyword_head, null);
        kwRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        kwRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setEnableLoadMore(false);
        hotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MySection item = (MySection) adapter.getItem(position);

                // In a header row, only the clear button does anything; taps on other header
                // children are ignored.
                if (item.isHeader) {
                    if (view.getId() == R.id.kw_keyword_btn) {
                        clearKeywords();
                    }
                } else {
                    String keyword = item.t.getName();
                    boolean isLoc = item.t.isLoc();
                    searchView.setText(keyword);
                    // A keyword with isLoc false sets flag to 3 and is remembered in flagkw. The
                    // subscriber then keeps flag at 3 when the debounced text equals that keyword.
                    if (!isLoc) {
                        flag = 3;
                        flagkw = keyword;
                    }

                    if (!StringUtils.isEmpty(keyword)) {
                        // Moves the caret to the end of the inserted keyword.
                        searchView.setSelection(keyword.length());
                    }
                }
            }
        });
    }

    /**
     * 清除关键字
     */
    private void clearKeywords() {
        // Removes the whole "keywords" history entry and reloads the list. If CacheTools returns
        // no instance, nothing is cleared or reloaded.
        CacheUtils cacheUtils = CacheTools.getInstance();
        if (cacheUtils != null) {
            cacheUtils.remove("keywords");
            mPresenter.getData();
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_info_search;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Both views are built before searchView is taken from the title bar. At this point the
        // pager's fragments get whatever g_keyword holds, which is null on a first start.
        initKeywordsViews();
        initResultViews();

        searchView = titleBar.getCenterSearchEditText();

        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtils.hideKeyboard(searchView, SearchMainActivity.this);
                }
            }
        });

        // Text events are debounced by 500 ms, so only a pause in typing reaches the subscriber.
        // skip(1) drops the text present when the subscription starts, before the debounce.
        searchDisposable = RxTextView.textChanges(searchView).
                skip(1).
                debounce(500, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                map(new Function<CharSequence, String>() {
                    // Runs on the main thread because observeOn comes before map.
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        if (charSequence == null) {
                            return null;
                        } else {
                            return charSequence.toString();
                        }
                    }

                }).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Empty text returns to the keyword view and reloads the list, and leaves
                        // g_keyword and flag as they were.
                        if (TextUtils.isEmpty(s)) {
                            kv.setVisibility(View.VISIBLE);
                            sv.setVisibility(View.GONE);
                            mPresenter.getData();
                            return;
                        }

                        kv.setVisibility(View.GONE);
                        sv.setVisibility(View.VISIBLE);

                        // Every non-empty debounced query is saved to the history before any
                        // search happens.
                        save2Cache(s);

                        // Typing anything other than the tapped non-local keyword resets flag to
                        // 0.
                        if (!TextUtils.isEmpty(s) && !s.equals(flagkw)) {
                            flag = 0;
                        }

                        // The pager is rebuilt only if g_keyword was already non-empty before this
                        // text. The first text typed on a keyword-less launch only records
                        // g_keyword.
                        if (!TextUtils.isEmpty(g_keyword)) {
                            submitSearch(s);
                        }

                        g_keyword = s;
                    }
                });
    }

    /**
     * 提交查询
     */
    private void submitSearch(String s) {
        // curPos takes hisPos, so the rebuilt pager reopens the page the user was viewing.
        g_keyword = s;
        curPos = hisPos;

        initResultViews();
    }

    /**
     * 保存最近十次搜索
     */
    private void save2Cache(String s) {
        // Keeps up to ten keywords, newest first, comma-joined under "keywords". For example, with
        // history "a,ab,c" and query "abc", the loop walks c, ab, a; it keeps c and drops ab and a
        // because "abc" starts with them. It then appends abc and writes "abc,c". The query itself
        // is always dropped and re-added, so it moves to the front.
        CacheUtils cacheUtils = CacheTools.getInstance();

        if (cacheUtils != null) {
            String history = cacheUtils.getString("keywords");
            if (history == null) {
                history = "";
            }


            // Reverse key order makes the iteration go from the last stored entry to the first,
            // which is oldest to newest.
            TreeMap<Integer, String> tm = new TreeMap<>(Collections.<Integer>reverseOrder());
            List<String> kws = Arrays.asList(history.split(","));

            for (int i = 0; i < kws.size(); i++) {
                tm.put(i, kws.get(i));
            }

            Set<String> set = new LinkedHashSet<>();

            Iterator<Map.Entry<Integer, String>> it = tm.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<Integer, String> entry = it.next();
                // An empty history splits into one empty entry. Every string starts with the empty
                // string, so that entry is always dropped.
                if (s.startsWith(entry.getValue())) {
                    it.remove();
                } else {
                    set.add(entry.getValue());
                }
            }

            set.add(s);

            tm.clear();

            // Re-keying in insertion order and reading in reverse key order puts the newest entry
            // first. The break stops after ten entries, so older ones are lost.
            int i = 0;
            for (String kw : set) {
                tm.put(i, kw);
                i++;
            }

            StringBuilder historyBuff = new StringBuilder();
            i = 0;
            for (Map.Entry<Integer, String> entry : tm.entrySet()) {
                historyBuff.append(entry.getValue()).append(",");
                i++;
                if (i == 10) {
                    break;
                }
            }

            if (historyBuff.length() > 0) {
                // The set always holds at least the query, so the buffer is never empty here; the
                // substring drops the trailing comma.
                cacheUtils.put("keywords", historyBuff.substring(0, historyBuff.length() - 1));
            }
        }
    }

    @Override
    public void initData() {
        // Also runs from onRetry, so a retry requests the group list again and reapplies the
        // intent extras.
        if(getIntent() == null){
            return;
        }
        g_keyword = getIntent().getStringExtra("keyword");
        tab = getIntent().getIntExtra("tab", 0);
        // Groups are requested on every start so that stock selection knows how many groups exist.
        mPresenter.grouplist();
        if (StringUtils.isEmpty(g_keyword)) {
            mPresenter.getData();
        } else {
            if(tab > 0){
                mTabLayout.setCurrentTab(tab);
            }
            inputType = 2;
            kv.setVisibility(View.GONE);
            sv.setVisibility(View.VISIBLE);

            // Setting the text triggers the debounced subscriber. g_keyword is already non-empty,
            // so that pass rebuilds the pager with the keyword.
            searchView.setText(g_keyword);
            searchView.setSelection(g_keyword.length());
        }
    }

    @Override
    public void loadKeywirdsList(List<MySection> keywords) {
        // A null or empty list leaves the adapter's current rows in place.
        if (keywords != null && keywords.size() != 0) {
            hotAdapter.setNewData(keywords);
            hotAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadActionResult(ResultBean result, Object item, BaseQuickAdapter adapter, int type, int position) {
        // Status 1 grants the action. Portfolio (1) and strategy (2) open their notice screens
        // with -1 as the last argument and remember the adapter for the follow event. Stock (3)
        // toggles selection.
        if (result != null && result.getStatus() == 1) {
            if (1 == type) {
                selectedAdapter = adapter;
                PortfoiloNoticeActivity.launch(this, "" + ((PfSearchBean) item).getPfid(), position, -1);
            }
            if (2 == type) {
                selectedAdapter = adapter;
                StrategyNoticeActivity.launch(this, "" + ((StaSearchBean) item).getStid(), position, -1);
            }
            if (3 == type) {
                opSelected((StockBean) item, adapter, position);
            }
            return;
        }

        // Status 0 shows a payment prompt, the svip variant when forbidden is set. A null result
        // or any other status does nothing.
        if (result != null && result.getStatus() == 0) {
            if (result.getForbidden() != null) {
                ShowPay.toSvipPay(SearchMainActivity.this, type, result.getForbidden(), true);
            } else {
                ShowPay.toPay(SearchMainActivity.this, type);
            }
            return;
        }
    }

    @Override
    public void loadFollowstResult(ResultBean result, StaSearchBean item, BaseQuickAdapter adapter) {
        // The strategy follow flag is flipped locally only after the server returns status 1.
        if (result != null && result.getStatus() == 1) {
            item.setFollow(item.getFollow() == 0 ? 1 : 0);
            adapter.notifyDataSetChanged();
            return;
        }

        if (result != null && result.getStatus() == 0) {
            // A forbidden value split on the pipe into exactly two parts is read as attribute then
            // number. For example, "abc|3" calls toPay with 3 and "abc". Any other shape falls
            // back to toPay with 7, and a blank value shows nothing. The second part must parse as
            // an integer.
            if (!StringUtils.isTrimEmpty(result.getForbidden())) {
                String[] forbiddens = result.getForbidden().split("\\|");
                if (forbiddens.length == 2) {
                    Integer limitNum = Integer.parseInt(forbiddens[1]);
                    String attr = forbiddens[0];
                    ShowPay.toPay(SearchMainActivity.this, limitNum, attr, true);
                } else {
                    ShowPay.toPay(SearchMainActivity.this, 7);
                }
            }
            return;
        }
        T("网络或服务异常");
    }

    @Override
    public void loadUserFollowData(ResultBean result, int type, int follow) {

    }

    @Override
    public void loadSelectedResult(ResultBean result) {
        // Any non-null result sets the global refresh flag, whatever its status.
        if (result != null) {
            Constants.refreshSelect = true;
        }
    }

    @Override
    public void loadFollowResult(ResultBean result) {
    }

    /**
     * Items that are not yet followed or selected, and that are not owned by the logged-in user,
     * go to the presenter's userAction check, whose result arrives in loadActionResult. Everything
     * else is toggled directly. A stock's uid stays null, so an unselected stock always takes the
     * check path. A type other than 1 to 3 leaves item null and also goes to userAction.
     */
    public void submitData(BaseQuickAdapter adapter, View view, int position, int type) {
        // 1、查询Portfolio 2、查询Strategy 3、查询个股
        int follow = 0;
        String uid = null;
        Object item = null;
        if (type == 1) {
            item = adapter.getData().get(position);
            follow = ((PfSearchBean) item).getFollow();
            uid = ((PfSearchBean) item).getUid();
        } else if (type == 2) {
            item = adapter.getData().get(position);
            follow = ((StaSearchBean) item).getFollow();
            uid = ((StaSearchBean) item).getUid();
        } else if (type == 3) {
            item = adapter.getData().get(position);
            follow = ((StockBean) item).getSelected();
        }

        if (follow != 1 && !(UUIDUtils.getLoggedUID().equals(uid))) {

            mPresenter.userAction(UUIDUtils.getLoggedUID(), type, item, adapter, position);
        } else {
            if (type == 1) {
                opFollow((PfSearchBean) item, adapter);
            } else if (type == 2) {
                opFollowwst((StaSearchBean) item, adapter);
            } else if (type == 3) {
                opSelected((StockBean) item, adapter, position);
            }
        }
    }

    /**
     * 自选分组管理
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        GroupList.Group group = event.group;
        mPresenter.updateExtOp(1, null, group.getName());
    }

    @Override
    public void loadUpdateOpResult(ResultBean result) {
        mPresenter.grouplist();
    }

    @Override
    public void loadGroupList(GroupList result) {
        if (result != null) {
            groups = GroupsUtils.parserData(result);

            if (chooseGroupDialog != null) {
                chooseGroupDialog.reloadGroups(groups);
                // The change event is posted only while a group dialog exists.
                EventBus.getDefault().post(new GroupChgMessageEvent(200));
            }
        }
    }

    /**
     * Flips the follow state locally before any server reply, and passes the new state to the
     * presenter.
     */
    public void opUserFollow(BaseQuickAdapter adapter, UserSearchBean item, int position) {
        int follow = item.getFollow() == 0 ? 1 : 0;
        mPresenter.userFollow(item.getUid(), position, follow);
        item.setFollow(follow);
        adapter.notifyDataSetChanged();
    }

    private void opFollow(PfSearchBean item, BaseQuickAdapter adapter) {
        int follow = item.getFollow() == 0 ? 1 : 0;
        mPresenter.follow(item.getUid(), item.getPfid(), UUIDUtils.getLoggedUID(), follow);
        item.setFollow(follow);
        adapter.notifyDataSetChanged();
    }

    /**
     * No local flip happens here; loadFollowstResult flips the item when the server returns status
     * 1.
     */
    private void opFollowwst(StaSearchBean item, BaseQuickAdapter adapter) {
        int follow = item.getFollow() == 0 ? 1 : 0;
        mPresenter.followwst(item.getStid() + "", UUIDUtils.getLoggedUID(), follow, item, adapter);
    }

    /**
     * A selected stock (value 1) is removed using the group id from GroupsUtils.getGroupExtId, or
     * null when there are no groups. An unselected stock opens the group dialog when there are two
     * or more groups. It is added directly only when there is exactly one group and its stored
     * value is 0. With no groups, nothing happens.
     */
    private void opSelected(StockBean item, BaseQuickAdapter adapter, int position) {

        if (ObjectUtils.isEmpty(item)) {
            return;
        }

        int selected = item.getSelected() == 1 ? 0 : 1;

        if (selected == 0) {
            String groupExtId = null;
            if (!ObjectUtils.isEmpty(groups)) {
                groupExtId = GroupsUtils.getGroupExtId(groups);
            }
            mPresenter.updateSelectedStocks(item.getCode(), selected, groupExtId);
            item.setSelected(item.getSelected() == 1 ? 0 : 1);
            Constants.refreshSelect = true;
            T("已取消自选");
            adapter.notifyDataSetChanged();
            return;
        }

        if (!ObjectUtils.isEmpty(groups) && groups.size() > 1) {
            //选择对话框
            String code = item.getCode();
            // The dialog handles the add itself; the item and adapter are not changed here.
            chooseGroupDialog = new ManageSelectedDialog(this, code, groups, position);
            chooseGroupDialog.checkShow();
        } else if (item.getSelected() == 0
                && !ObjectUtils.isEmpty(groups)
                && groups.size() == 1) {
            T("已添加自选");
            String groupId = String.valueOf(groups.get(0).getId());
            mPresenter.updateSelectedStocks(item.getCode(), selected, groupId);
            item.setSelected(item.getSelected() == 1 ? 0 : 1);
            Constants.refreshSelect = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
        // EventBus registration lasts only while the screen is resumed, so the handlers receive
        // nothing while it is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing first stops the debounced subscriber from touching views after the screen is
        // destroyed.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onRetry() {
        initData();
    }

    /**
     * Starts at 0. It is set to 3 by a non-local hot keyword tap and reset to 0 by other typed
     * text; it is passed to the summary fragment.
     */
    private int flag;
    /**
     * Keyword of the last non-local hot keyword tap, compared against the debounced text.
     */
    private String flagkw;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoticeFollowedMessageEvent event) {

        int pos = event.pos;
        // Relies on loadActionResult having set selectedAdapter earlier. A position of -1 or one
        // past the end of its data is ignored, and the row is cast to StaSearchBean whatever the
        // item type was.
        if (pos > -1 && selectedAdapter.getData().size() > pos) {
            StaSearchBean item = (StaSearchBean) selectedAdapter.getItem(pos);
            item.setFollow(1);
            selectedAdapter.notifyDataSetChanged();
        }
    }
}
