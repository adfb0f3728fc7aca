/*
 * Lets a signed-in user pick strategies to add, up to a combined limit, and sends the picks back
 * through EventBus. launch passes the ids already added as an extra; initData reads them into
 * allAddSta and starts an empty curAddSta for this session. Tapping an unselected row checks the
 * limit and then asks the presenter for the strategy's details. loadStrategyInfo refuses
 * unsupported strategies, checks the limit again, then marks the row and records it. Tapping a
 * selected row deselects it at once. The count label and submit button follow curAddSta's size,
 * and onAdd posts the selection and closes the screen.
 */
package ai.tick.www.etfzhb.info.ui.strategy.model5;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BatchAddStaMessageEvent;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.SetStaSearchAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SetStaActivity extends BaseActivity<SetStaPresenter> implements SetStaContract.View {
    /**
     * Intent extra key under which launch stores the set of strategy ids already added.
     */
    private static final String DATA = "pfs";
    /**
     * Page name reported to the statistics calls in onResume and onPause.
     */
    private final String mPageName = "策略选择";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mine_sta_title)
    View mineTitleV;

    @BindView(R.id.add_stock_num_tv)
    TextView countTv;

    @BindView(R.id.submit_add_btn)
    View submitBtnv;

    /**
     * The click handlers cast its items to StrategyList.Item and toggle each item's choose flag to
     * track selection.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Submit button background shown while at least one strategy is picked; the text_gray_b color
     * replaces it when none are.
     */
    @BindDrawable(R.drawable.button_selector)
    Drawable abkeSubmitbtn;

    @BindColor(R.color.black_a4)
    int text_gray_b;

    /**
     * Strategies picked in this session, keyed by stid. initData makes it a LinkedHashMap, so
     * onAdd emits them in the order they were first picked, and re-putting an existing key keeps
     * its place.
     */
    private HashMap<String, StrategyList.Item> curAddSta;
    /**
     * Cap on allAddSta plus curAddSta combined; for example, with 6 strategies already added, only
     * 2 more can be picked here.
     */
    private static final int MAX_LIMIT = 8;
    /**
     * Ids added before this screen opened. They count toward MAX_LIMIT but never appear in
     * curAddSta, so they cannot be deselected here.
     */
    private HashSet<String> allAddSta;
    private int pageNum = 1;
    private boolean isSearch;

    /**
     * Users without auth are sent to registration instead and this screen is not opened. The set
     * travels as a Serializable and initData casts it back to HashSet, so callers need to pass a
     * non-null HashSet; isOutRange reads its size.
     */
    public static void launch(Context context, Set<String> allAddSta) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, SetStaActivity.class);
        intent.putExtra(DATA, (Serializable) allAddSta);
        context.startActivity(intent);
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        titleBar.getCenterSearchEditText().setHint("搜索策略名称");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SetStaSearchAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, mRecyclerView);

        // Only clicks on child views inside a row change the selection; the whole-row click is not
        // handled here.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
            if (!item.isChoose()) {//未被选中的
                // The limit is checked before any request, so a full selection shows the dialog
                // without asking the presenter for details.
                if(isOutRange()){
                    return;
                }
                // Selection is deferred to loadStrategyInfo, which the presenter calls back with
                // the same adapter and position; the row is marked only if the strategy passes the
                // checks there.
                mPresenter.stragegyInfo(adapter, position, item.getStid());
            } else {
                // Deselecting needs no server check: it drops the id from curAddSta and refreshes
                // only this row and the count.
                item.setChoose(false);
                curAddSta.remove(item.getStid());
                setCountTvStyle();
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Returns true and shows a dismissible dialog when allAddSta plus curAddSta already reach
     * MAX_LIMIT. The check runs before a pick is added, so equality already blocks: 5 prior plus 3
     * picked gives 8, and the next tap is refused.
     */
    private boolean isOutRange() {
        int totalAdd = allAddSta.size() + curAddSta.size();
        if (totalAdd >= MAX_LIMIT) {
            String msg = String.format("超出添加策略数量限制");
            // CircleColor.divider is a static field, so the color assigned here stays in place
            // after this dialog closes.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start,
                            ((view1) -> {
                                TextView dlg_tv = view1.findViewById(R.id.dlg_tv);
                                dlg_tv.setText(msg);
                                view1.setBackgroundColor(getResources().getColor(R.color.black_a12));
                                dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
                            }))
                    .setCancelable(true)
                    .configDialog(((params) -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    }))
                    .configText((textParams) -> {
                        textParams.textSize = 14;
                        textParams.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive((textParams -> {
                        textParams.textSize = 17;
                        textParams.textColor = getResources().getColor(R.color.blue_b1);
                    }))
                    .setPositive("我知道了", (v) -> {
                    })
                    .show(getSupportFragmentManager());
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        // With no intent the method returns before creating curAddSta, so both curAddSta and
        // allAddSta stay null.
        if (null == getIntent()) return;
        curAddSta = new LinkedHashMap<>();
        allAddSta = (HashSet<String>) getIntent().getSerializableExtra(DATA);
    }

    /**
     * The label counts only this session's picks, for example "确认添加（3）" for three, and ignores
     * allAddSta. The button shows the selector drawable when the count is above zero and the flat
     * gray color at zero.
     */
    private void setCountTvStyle() {
        countTv.setText(String.format("确认添加（%s）", curAddSta.size()));
        if (curAddSta.size() > 0) {
            submitBtnv.setBackground(abkeSubmitbtn);
        } else {
            submitBtnv.setBackgroundColor(text_gray_b);
        }
    }


    /**
     * Styles the bars in three API bands. Up to API 22 the bar also fits system windows. Up to API
     * 25 only the status bar is styled. Above that, the navigation bar is colored as well. In each
     * band, dark status-bar font and dark navigation icons are used only when the default night
     * mode is exactly MODE_NIGHT_NO. Any other mode, including follow-system, gets light ones.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // textChanges emits the current text on subscribe, and skip(1) before the 500 ms debounce
        // drops that first value. debounce delivers off the main thread, hence observeOn
        // before the subscriber.
        RxTextView.textChanges(titleBar.getCenterSearchEditText())
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence t) throws Exception {
                        if (null != t) {
                            return t.toString();
                        }
                        return null;
                    }
                })
                .subscribe((text) -> {
                    // Non-empty text only sets the search flag. Clearing the box also resets
                    // paging to the first page.
                    if (!TextUtils.isEmpty(text)) {
                        isSearch = true;
                    } else {
                        pageNum = 1;
                        isSearch = false;
                    }
                });

        titleBar.setListener((view, action, extra) -> {
            // Only action code 3 from the title bar is handled, as a back press; every other
            // action is ignored.
            if (action == 3) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page statistics under mPageName; onPause ends them, so the two calls stay paired
        // across each resume and pause.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    private List<StrategyList.Item> toStaBean(List<StaSearchBean> sta) {
        List<StrategyList.Item> results = new ArrayList<>();
        if (!ObjectUtils.isEmpty(sta)) {
            StrategyList.Item bean;
            for (StaSearchBean item : sta) {
                bean = new StrategyList.Item();
                bean.setStid(item.getStid() + "");
                bean.setTitle(item.getTitle());
                bean.setPermission(item.getPermission());
                bean.setNickname(item.getNickname());
                bean.setVip(null == item.getVip() ? 0 : item.getVip());
                results.add(bean);
            }
        }
        return results;
    }

    private void setData(List<StrategyList.Item> data) {
        if (!ObjectUtils.isEmpty(data)) {
            Iterator<StrategyList.Item> iterator = data.iterator();
            while (iterator.hasNext()) {
                StrategyList.Item next = iterator.next();
                if (allAddSta.contains(next.getStid())) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void loadSearchData(List<StaSearchBean> data) {

    }

    @Override
    public void loadMoreSearchData(List<StaSearchBean> data) {
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadStrategyInfo(BaseQuickAdapter adapter, StrategyInfo strategyInfo, int position) {
        if (null == strategyInfo) return;
        String uid = UUIDUtils.getLoggedUID();
        if (!strategyInfo.getUid().equals(uid)) {
            if (!StringUtils.isEmpty(strategyInfo.getForbidden())
                    || strategyInfo.getPermission() != 0
                    || strategyInfo.getModel()==5 || strategyInfo.getModel()==6) {
                String msg = "不支持添加当前类型策略。";
                CircleColor.divider = getResources().getColor(R.color.black_a11);
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(true)
                        .setBodyView(R.layout.view_dlg_start,
                                ((view1) -> {
                                    TextView dlg_tv = view1.findViewById(R.id.dlg_tv);
                                    dlg_tv.setText(msg);
                                    view1.setBackgroundColor(getResources().getColor(R.color.black_a12));
                                    dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
                                }))
                        .setCancelable(true)
                        .configDialog(((params) -> {
                            params.backgroundColor = getResources().getColor(R.color.black_a12);
                            params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                        }))
                        .configText((textParams) -> {
                            textParams.textSize = 14;
                            textParams.textColor = getResources().getColor(R.color.black_a1);
                        })
                        .configPositive((textParams -> {
                            textParams.textSize = 17;
                            textParams.textColor = getResources().getColor(R.color.blue_b1);
                        }))
                        .setPositive("我知道了", (v) -> {
                        })
                        .show(getSupportFragmentManager());
                return;
            }
        }

        // The limit is checked again because other picks may have been added while the request was
        // pending. A stid already in curAddSta is exempt, since putting it again does not raise
        // the count.
        if (!curAddSta.containsKey(strategyInfo.getStid()) && isOutRange()) {
            return;
        }

        // The item is read from the adapter at the position captured at tap time and stored under
        // the stid returned by the server.
        StrategyList.Item item = (StrategyList.Item) adapter.getItem(position);
        item.setChoose(true);

        curAddSta.put(strategyInfo.getStid(), item);

        // The whole list is refreshed here, unlike the single-row refresh used when a strategy is
        // deselected.
        adapter.notifyDataSetChanged();

        setCountTvStyle();
    }


    /**
     * Does nothing when no strategy is picked. Otherwise it posts this session's picks in pick
     * order, with code 200, as a BatchAddStaMessageEvent. allAddSta is not included. The screen
     * then closes.
     */
    @OnClick(R.id.submit_add_btn)
    void onAdd() {
        if (ObjectUtils.isEmpty(curAddSta)) return;
        List<StrategyList.Item> list = new ArrayList<>();
        list.addAll(curAddSta.values());

        EventBus.getDefault().post(new BatchAddStaMessageEvent(list, 200));

        onBackPressedSupport();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_set_sta_search;
    }

}
