/*
 * Lets a signed-in user pick funds, either from tabbed groups or from a keyword search, and hands
 * the picked set on over EventBus. initData reads the passed code set, creates an empty selection
 * and asks the presenter for the group list. loadGroupList filters that list and builds one
 * AddStockFragment tab per group. ChooseStockMessageEvent posts, received only while the screen is
 * resumed, update the ordered selection map, the count label and the submit button's look.
 * Submitting posts every picked entry as one BatchAddStockMessageEvent and closes the screen;
 * going back with picks pending asks for confirmation first.
 */
package ai.tick.www.etfzhb.info.ui.trade;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BatchAddStockMessageEvent;
import ai.tick.www.etfzhb.event.ChooseStockMessageEvent;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddStockTabActivity extends BaseActivity<AddStockTabPresenter> implements AddStockTabContract.View {
    /**
     * Intent extra key under which launch stores the code set and initData reads it back.
     */
    private static final String DATA = "pfs";
    /**
     * Page name passed to the Umeng start and end statistics calls in onResume and onPause.
     */
    private final String mPageName = "添加基金";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.add_stock_num_tv)
    TextView stockCountTv;

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @BindView(R.id.stock_tab_v)
    View mStockTabV;

    @BindView(R.id.submit_add_btn)
    View submitBtnv;
    @BindView(R.id.search_result_v)
    View mSearchResultV;

    /**
     * Dialog text colors: deep black for the message, gray 9d for the cancel label and submit_able
     * for the abandon label.
     */
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.black_a3)
    int text_gray_9d;
    /**
     * Flat background of the submit button while the selection is empty; abkeSubmitbtn replaces it
     * once the selection holds one or more entries.
     */
    @BindColor(R.color.black_a4)
    int text_gray_b;
    @BindDrawable(R.drawable.button_selector)
    Drawable abkeSubmitbtn;


    private BaseQuickAdapter mAdapter;
    private PagerAdapter pagerAdapter;
    /**
     * Index of the last selected tab, kept by the page listener and reapplied when the pager is
     * rebuilt; it starts at the first tab.
     */
    private int curPos = 0;

    /**
     * Set passed in by launch; here it is only exposed through getPfs.
     */
    private Set<String> pfs;
    /**
     * Picked entries keyed by security code, which is element 1 of each array. LinkedHashMap keeps
     * first-pick order, so submit posts entries in the order they were first chosen, and
     * re-picking a code replaces its array without moving it.
     */
    private Map<String, String[]> addStocksMap;
    /**
     * Text-change subscription made in setListener and disposed in onDestroy.
     */
    private Disposable searchDisposable;

    /**
     * Users without auth are sent to registration instead. Otherwise the screen starts with the
     * set as an extra; the set is cast to Serializable, so a set type that does not implement it
     * throws ClassCastException here.
     */
    public static void launch(Context context, Set<String> pfs){
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
        }else{
            Intent intent=new Intent(context, AddStockTabActivity.class);
            intent.putExtra(DATA, (Serializable) pfs);
            context.startActivity(intent);
        }
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<String> getPfs() {
        return pfs;
    }

    /**
     * Returns the live map itself, so callers see and can change the current selection directly;
     * the count label is only refreshed on the next selection event.
     */
    public Map<String, String[]> getAddStocksMap() {
        return addStocksMap;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * With no picks this does nothing and the screen stays open. Otherwise it copies the map
     * values into a list in pick order, posts them with the value 200, and closes through
     * onBackPressedSupport, so the title bar's abandon dialog is skipped.
     */
    @OnClick(R.id.submit_add_btn)
    public void submitAdd() {
        if(!ObjectUtils.isEmpty(addStocksMap)){
            List<String[]> stockList=new ArrayList<>();
            stockList.addAll(addStocksMap.values());
            EventBus.getDefault().post(new BatchAddStockMessageEvent(stockList, 200));
            onBackPressedSupport();
        }
    }

    @Override
    public void initData() {
        Intent intent=getIntent();
        if(intent==null){
            return;
        }
        // The map is created here, before presenter data arrives, so selection events and the back
        // action find it ready.
        addStocksMap=new LinkedHashMap<>();
        pfs= (Set<String>) getIntent().getSerializableExtra(DATA);
        // The label starts with a count of zero.
        stockCountTv.setText(String.format("确认添加（%s）",addStocksMap.size()));
        // The result comes back asynchronously through loadGroupList.
        mPresenter.getData();
    }

    /**
     * On API 22 and below, the window fits system windows and only the status bar is tinted; above
     * that, the navigation bar is tinted too. In day mode (MODE_NIGHT_NO) icons and status text
     * are dark; under any other night setting they are light.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            if(AppCompatDelegate.getDefaultNightMode()== AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else{
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if(AppCompatDelegate.getDefaultNightMode()== AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else{
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }

        }
    }


    @Override
    protected void setListener() {
        super.setListener();
        titleBar.getCenterSearchEditText().setHint("搜索场内基金代码/名称");
        // debounce emits on a background scheduler, so observeOn(main) is needed before views are
        // touched. skip(1) drops the initial text RxTextView emits on subscribe.
        searchDisposable = RxTextView.textChanges(titleBar.getCenterSearchEditText())
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        if(charSequence==null)
                            return null;
                        return charSequence.toString();
                    }
                })
                .subscribe(searchKeywork -> {
                    // A non-empty keyword hides the tabs, shows the search area and replaces its
                    // fragment. Emptying the box shows the tabs again but leaves the last search
                    // fragment in the hidden area. For example, typing 5, 51 and 510 within 500 ms
                    // gives one search, for 510.
                    if(!TextUtils.isEmpty(searchKeywork)){
                        mStockTabV.setVisibility(View.GONE);
                        mSearchResultV.setVisibility(View.VISIBLE);
                        initSearchResultViews(searchKeywork);
                    }else{
                        mStockTabV.setVisibility(View.VISIBLE);
                        mSearchResultV.setVisibility(View.GONE);
                    }
                });
        titleBar.setListener((v, action, extra) -> {
            // 3: title bar back action
            if(action == 3){
                // Back asks for confirmation only when one or more picks are pending; with an
                // empty selection the screen closes at once.
                if(addStocksMap.size()>0){
                    // This is a static field, so the divider color set here also applies to every
                    // CircleDialog shown later in the process.
                    com.mylhyl.circledialog.res.values.CircleColor.divider = getResources().getColor(R.color.black_a11);
                    // Cancel, with its null listener, just closes the dialog and keeps the picks.
                    // The positive button leaves the screen and discards the picks, since nothing
                    // is posted.
                    new CircleDialog.Builder()
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(true)
                            .configDialog(params -> {
                                params.backgroundColor = getResources().getColor(R.color.black_a12);
                                params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                            })
                            .setText("确认放弃本次添加操作？")
                            .configText(params -> {
                                params.textSize = 15;
                                params.padding = new int[]{10, 20, 10, 15};
                                params.textColor = text_deep_black;
                            })
                            .configNegative(params -> {
                                params.textSize = 17;
                                params.textColor = text_gray_9d;
                            })
                            .configPositive(params -> {
                                params.textSize = 17;
                                params.textColor = submit_able;
                            })
                            .setNegative("取消", null)
                            .setPositive("放弃添加", view -> onBackPressedSupport())
                            .show(getSupportFragmentManager());
                }else{
                    onBackPressedSupport();
                }
            }
        });
    }

    /**
     * Each call builds a new fragment for the keyword and replaces whatever occupies
     * fragment_search_v, so only the latest search is kept.
     */
    private void initSearchResultViews(String keywork) {
        AddStockFragment fragment=AddStockFragment.newInstance(keywork);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_search_v, fragment).commit();
    }

    /**
     * Null data shows the empty state. Otherwise the group list is filtered in place, a new
     * adapter is set on the pager and linked to the tab strip, and the pager moves to curPos.
     */
    private void initResultViews(GroupList groupListData) {
        if(groupListData==null){
            showNoData();
            return;
        }
        List<GroupList.Group> groupList=groupListData.getData();
        Iterator<GroupList.Group> groupIterator=groupList.iterator();
        // Removal goes through the iterator so the list can shrink while it is walked. For
        // example, shown groups with styles 1, 2 and 4 and no selected permission leave only the
        // style 2 group.
        while(groupIterator.hasNext()){
            GroupList.Group group=groupIterator.next();
            if(group.getShow()==0||group.getStyle()==4){
                groupIterator.remove();
            } else if(!AuthUitls.hasSelected()&&group.getStyle()==1){
                //没有精选权限时去掉style为1的分组
                groupIterator.remove();
            }
        }
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), groupList);
        mViewpager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewpager);
        // The tab strip is told separately which tab is selected, to match setCurrentItem below.
        mTabLayout.onPageSelected(curPos);
        mViewpager.setCurrentItem(curPos);
        // The listener only records the selected index in curPos.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                curPos=position;
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    @Override
    public void onResume() {
        // Because the screen registers here and unregisters in onPause, selection events reach it
        // only while it is resumed.
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Disposing first stops debounced search callbacks from touching views after the screen is
        // destroyed.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * POSTING runs on the thread that posts the event, so the event must be posted from the main
     * thread for the view updates here to be valid.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ChooseStockMessageEvent messageEvent) {
        // Events with an empty stock are ignored. Status 1 adds or replaces an entry by code, and
        // status 0 removes it; any other status leaves the map unchanged but still refreshes the
        // label and button. For example, picking A, picking B and then unticking A gives a count
        // of 1 and keeps the selector background.
        if(!ObjectUtils.isEmpty(messageEvent.stock)){
            int status=messageEvent.status;
            String[] stockArray=messageEvent.stock;
            String secuCode=stockArray[1];
            if(status==1){
                //选中
                addStocksMap.put(secuCode, stockArray);
            }else if(status==0){
                //去掉
                addStocksMap.remove(secuCode);
            }
            stockCountTv.setText(String.format("确认添加（%s）",addStocksMap.size()));
            if(addStocksMap.size()>0){
                submitBtnv.setBackground(abkeSubmitbtn);
            }else{
                submitBtnv.setBackgroundColor(text_gray_b);
            }
        }
    }

    /**
     * Null, which is also what a failed load delivers, shows the no-data state; otherwise the tabs
     * are built before showSuccess.
     */
    @Override
    public void loadGroupList(GroupList groupList) {
        if(groupList!=null){
            initResultViews(groupList);
            showSuccess();
        }else{
            showNoData();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_stock_search_tab;
    }

    @Override
    public void onRetry() {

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
    public void bindView(View view, Bundle savedInstanceState) {

    }

    /**
     * Builds one AddStockFragment per group, passing the group's para and its style number; each
     * tab title is the group name.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private List<GroupList.Group> data;

        public PagerAdapter(FragmentManager fm, List<GroupList.Group> data) {
            super(fm);
            this.data = data;
        }

        /**
         * This does not call notifyDataSetChanged, so the caller must do that for the pager to
         * pick up the new list.
         */
        public void setData(List<GroupList.Group> data) {
            this.data = data;
        }

        @Override
        public BaseFragment getItem(int position) {
            GroupList.Group group=data.get(position);
            int style=group.getStyle();
            switch (style){
                case 1:
                    return AddStockFragment.newInstance(group.getPara(), 1);
                case 2:
                    return AddStockFragment.newInstance(group.getPara(), 2);
                case 3:
                    return AddStockFragment.newInstance(group.getPara(), 3);
                case 4:
                    return AddStockFragment.newInstance(group.getPara(), 4);
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position).getName();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * POSITION_NONE makes the pager drop and recreate every page whenever the data set
         * changes, instead of reusing existing fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
