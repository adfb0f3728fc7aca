/*
 * Shows a paged list of the user's past rules or indicator variables of one type, lets the user
 * tick several entries, and posts the ticked ones as add events on the default EventBus before
 * closing. launch sends unauthenticated users to registration, and otherwise passes the type and a
 * user-indicator flag in the intent. initData reads both, sets the title and asks UserOpPresenter
 * for the first page, using source 2 when the flag is set. The presenter replies through
 * loadDataData and loadMoreDataData, which advance pageNum. Item taps flip each entry's status and
 * keep pickedItems, the counter text and the submit button in step.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AddRulesMessageEvent;
import ai.tick.www.etfzhb.event.AddVarsMessageEvent;
import ai.tick.www.etfzhb.info.bean.RulesBean;
import ai.tick.www.etfzhb.info.bean.UserOpBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.UserOpAdapter;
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
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserOptActivity extends BaseActivity<UserOpPresenter> implements UserOpContract.View {

    /**
     * These are the intent extra keys: DATA holds the list type, 1 to 4 as matched in initData and
     * submitAdd, and USERIND holds the flag that selects source 2.
     */
    private static final String DATA = "type";
    private static final String USERIND = "userind";

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * The next page number to request, starting at 1. loadDataData advances it on any non-null
     * response, and loadMoreDataData only when rows arrive, so a failed load-more asks for the
     * same number again.
     */
    private int pageNum = 1;

    private BaseQuickAdapter mAdapter;

    private int type;

    @BindView(R.id.add_stock_num_tv)
    TextView stockCountTv;

    /**
     * Ticked entries in tap order. The list is created in initData, which must run before any item
     * tap or submit.
     */
    private List<UserOpBean.Item> pickedItems;
    @BindView(R.id.submit_add_btn)
    View submitBtnv;

    @BindColor(R.color.black_a2)
    int text_gray_7D;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.org_c1)
    int submit_able;

    @BindColor(R.color.black_a3)
    int text_gray_9d;

    @BindColor(R.color.black_a4)
    int text_gray_b;

    @BindDrawable(R.drawable.button_selector)
    Drawable abkeSubmitbtn;

    /**
     * When true, loads use source 2 and the flag is copied into the type 1 variable events that
     * submitAdd posts.
     */
    boolean isUserInd = false;

    public static void launch(Context context, int type) {
        // A user without auth is sent to registration, and this screen is not opened.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, UserOptActivity.class);
        intent.putExtra(DATA, type);

        context.startActivity(intent);
    }

    /**
     * Works like the two-argument launch but also sets USERIND. The other overload leaves that
     * extra out, and initData reads it as false.
     */
    public static void launch(Context context, int type, boolean userInd) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, UserOptActivity.class);
        intent.putExtra(DATA, type);
        intent.putExtra(USERIND, userInd);

        context.startActivity(intent);
    }

    /**
     * The page name reported by the statistics calls in onResume and onPause.
     */
    private final String mPageName = "历史记录";

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Injection sets mPresenter through UserOptActivity_MembersInjector, and mPresenter stays
        // null until this runs.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows, and rows arrive later through setNewData.
        mAdapter = new UserOpAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more repeats the call made in initData with the current pageNum, and it picks
        // source 2 by the same isUserInd check.
        mAdapter.setOnLoadMoreListener(() -> {
            if (isUserInd) {
                mPresenter.getData(type, 2, pageNum);
            } else {
                mPresenter.getData(type, pageNum);
            }
        }, mRecyclerView);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // A tap with no logged-in id only sends the user to registration and changes no
            // selection state.
            if (UUIDUtils.getLoggedUID() == null) {
                RegisterActivity.launch(UserOptActivity.this);
            } else {
                UserOpBean.Item item = (UserOpBean.Item) adapter.getItem(position);
                // Status 0 means unpicked. A first tap adds the item to pickedItems and the next
                // removes it, so the list and the flags stay in step.
                if (item.getStatus() == 0) {
                    pickedItems.add(item);
                } else {
                    pickedItems.remove(item);
                }
                // The flip comes after the list update, so the status check above still sees the
                // old value.
                item.setStatus(item.getStatus() == 0 ? 1 : 0);
                mAdapter.notifyItemChanged(position);
                // The counter shows how many entries are picked, so three picks read 确认添加（3）.
                stockCountTv.setText(String.format("确认添加（%s）", pickedItems.size()));
                // The selector drawable marks the button active while anything is picked, and it
                // turns plain grey when the count drops back to zero.
                if (pickedItems.size() > 0) {
                    submitBtnv.setBackground(abkeSubmitbtn);
                } else {
                    submitBtnv.setBackgroundColor(text_gray_b);
                }
            }

        });

    }

    @OnClick(R.id.submit_add_btn)
    public void submitAdd() {
        // With nothing picked the tap does nothing and the screen stays open.
        if (!ObjectUtils.isEmpty(pickedItems)) {
            // Each entry's content is JSON, parsed by its type: types 1 and 4 become a variable
            // and types 2 and 3 become a rule. The two rule events differ only in the third
            // argument, which is 3 for type 2 and 4 for type 3, and any other type posts nothing.
            for (UserOpBean.Item item : pickedItems) {
                int type = item.getType();
                if (type == 1) {
                    RulesBean.Var var = GsonUtils.fromJson(item.getContent(), RulesBean.Var.class);
                    EventBus.getDefault().post(new AddVarsMessageEvent(var, 0, false, 1, true, isUserInd));
                } else if (type == 2) {
                    RulesBean resultRule = GsonUtils.fromJson(item.getContent(), RulesBean.class);
                    EventBus.getDefault().post(new AddRulesMessageEvent(resultRule, 0, 3, false, true));
                } else if (type == 3) {
                    RulesBean resultRule = GsonUtils.fromJson(item.getContent(), RulesBean.class);
                    EventBus.getDefault().post(new AddRulesMessageEvent(resultRule, 0, 4, false, true));
                } else if (type == 4) {
                    RulesBean.Var var = GsonUtils.fromJson(item.getContent(), RulesBean.Var.class);
                    EventBus.getDefault().post(new AddVarsMessageEvent(var, 0, false, 4, true));
                }
            }

            // The screen closes only after every picked entry has been posted.
            onBackPressedSupport();
        }
    }

    @Override
    public void initData() {

        // Without an intent nothing is set up, not even pickedItems.
        if (getIntent() == null) {
            return;
        }
        pickedItems = new ArrayList<>();
        // A missing type reads as -1, which matches none of the titles below, so the bar text
        // stays as it was and -1 is still sent to the presenter.
        type = getIntent().getIntExtra(DATA, -1);
        isUserInd = getIntent().getBooleanExtra(USERIND, false);
        if (type == 2) {
            titleBar.getCenterTextView().setText("历史买入规则");
        } else if (type == 3) {
            titleBar.getCenterTextView().setText("历史卖出规则");
        } else if (type == 1) {
            titleBar.getCenterTextView().setText("历史指标变量");
        } else if (type == 4) {
            titleBar.getCenterTextView().setText("历史排序指标");
        }

        //进入页面执行相关操作
        if (isUserInd) {
            mPresenter.getData(type, 2, pageNum);
        } else {
            mPresenter.getData(type, pageNum);
        }

        // Shows the zero count before any tap.
        stockCountTv.setText(String.format("确认添加（%s）", pickedItems.size()));
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadDataData(UserOpBean result) {

        // A null result is treated as a failure: the list is cleared, load-more is marked failed
        // and the empty state is shown, and pageNum stays where it is.
        if (ObjectUtils.isEmpty(result)) {
            mAdapter.setNewData(null);
            mAdapter.loadMoreFail();
            showNoData();
        } else {
            // Any non-null response advances pageNum, even one that carries no rows.
            pageNum++;
            if (!ObjectUtils.isEmpty(result) && !ObjectUtils.isEmpty(result.getData())) {
                mAdapter.setNewData(result.getData());
                showSuccess();
            } else {
                mAdapter.setNewData(null);
                showNoData();

            }
            // Loading is marked as ended right after the first page, with the end view hidden by
            // the true argument.
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void loadMoreDataData(UserOpBean result) {
        // Appended rows advance pageNum and allow another load, while an empty or failed page ends
        // loading.
        if (!ObjectUtils.isEmpty(result) && !ObjectUtils.isEmpty(result.getData())) {
            if (result.getData().size() > 0) {
                pageNum++;
                mAdapter.addData(result.getData());
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and lower the content is fitted inside the system windows. Newer versions
        // instead tint the navigation bar as well. Day mode uses dark status-bar text and icons,
        // and night mode uses light ones.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f)
                        .init();
            }

        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f)
                        .init();
            }

        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((view1, action, extra) -> {
            // Title bar actions other than 2 are ignored.
            switch (action) {
                // left button of the title bar
                case 2:
                    this.onBackPressed();
                    break;
            }

        });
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
    public int getContentLayout() {
        return R.layout.activity_userop_list;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with endStatistics in onPause under the same page name, so each visit to the
        // screen is measured.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();

        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }
}
