package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.info.bean.ButtonBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.Buttondapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.fund.FundTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesStatsActivity;
import ai.tick.www.etfzhb.info.ui.sector.SectorListActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationMainActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.ui.ktrain.KtrainMainActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ContextUtils;
import ai.tick.www.etfzhb.utils.PermsUtils;
import ai.tick.www.etfzhb.utils.SysConfUitls;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.github.mzule.activityrouter.router.Routers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 金刚区模块
 */
public class MainMenusFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    protected View view;
    /**
     * Created in initRecyclerView and filled by loadMainMenuData, so loadMainMenuData must not run
     * before initRecyclerView has.
     */
    private BaseQuickAdapter mAdapter;

    private static final String TAG = MainMenusFragment.class.getSimpleName();

    private volatile boolean isRunning = false;
    /**
     * Volatile because onMessageEvent runs on whatever thread posts the event, and each
     * NetworkMessageEvent rewrites this flag.
     */
    private volatile boolean isNotConnected = false;

    /**
     * The arguments Bundle is empty, and nothing in this class reads it back.
     */
    public static MainMenusFragment newInstance() {
        Bundle bundle = new Bundle();
        MainMenusFragment fragment = new MainMenusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecyclerView() {
        mAdapter = new Buttondapter(getActivity(), null);
        // Five columns, and each list built in loadMainMenuData has ten buttons, so the grid shows
        // exactly two full rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRecyclerView.setAdapter(mAdapter);
        // The menu is one fixed page, so load-more paging is turned off.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the grid scrolls with its parent instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The key picks the action, not the label, because the label of the open_account
                // button is the account text and can vary.
                ButtonBean itemdata = (ButtonBean) adapter.getItem(position);
                String key = itemdata.getKey();
                switch (key) {
                    case "hot_strategy":
                        // Assumes the host Activity is MainActivity; any other host makes this
                        // cast throw ClassCastException.
                        CommonTabLayout commonTabLayout = ((MainActivity) getActivity()).getCommonTabLayout();
                        // Counted from the end of the tab bar, so with 5 tabs this selects index
                        // 2. The same index goes into MainActivity.pagePos, and
                        // Constants.ST_SELECT is set to 2.
                        int tabIndex = commonTabLayout.getTabCount() - 3;   // 倒数第三个tab
                        commonTabLayout.setCurrentTab(tabIndex);
                        MainActivity.pagePos =  commonTabLayout.getTabCount() - 3;

                        Constants.ST_SELECT = 2;
                        break;
                    case "index_valuation":
                        ValuationMainActivity.launch(getActivity(), 0);
                        break;
                    case "growth_statistics":
                        QuotesStatsActivity.launch(getContext(), 0, 0);
                        break;
                    case "vip_members":
                        // A signed-out user is sent to registration, and nothing else happens for
                        // this tap.
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(getContext());
                            return;
                        }
                        int vip = VipUtitls.isVip();
                        int svip = VipUtitls.isSVip();
                        // Route choice, traced: with no SVIP and no VIP validity and payType 1,
                        // the SVIP zone opens. With an SVIP validity, the SVIP zone opens when
                        // isSVip is 0 or more, otherwise the VIP zone when isVip is 0 or more,
                        // otherwise the SVIP zone. With no SVIP validity, including both empty
                        // while payType is not 1, the VIP zone opens.
                        if (StringUtils.isEmpty(VipUtitls.getsvipvalidity()) &&
                                StringUtils.isEmpty(VipUtitls.getvipvalidity()) &&
                                (SysConfUitls.payType() == 1)) {
                            Routers.open(mContext,"myetf://svip/zone");
                        } else {
                            if (!StringUtils.isEmpty(VipUtitls.getsvipvalidity())) {
                                if (svip >= 0) {
                                    Routers.open(mContext, "myetf://svip/zone");
                                } else {
                                    if (vip >= 0) {
                                        Routers.open(mContext, "myetf://vip/zone");
                                    } else {
                                        Routers.open(mContext, "myetf://svip/zone");
                                    }
                                }
                            } else {
                                Routers.open(mContext, "myetf://vip/zone");
                            }
                        }
                        break;
                    case "lastest_etf":
                        FundTabActivity.launch(getActivity());
                        break;
                    case "wuantization_strategy":
                        SectorListActivity.launch(getActivity());
                        break;
                    case "follow_pf":
                        Routers.open(mContext, "myetf://pfmyfollow");
                        break;
                    case "follow_st":
                        // Same auth gate as the other protected keys: signed-out users only get
                        // the registration screen.
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(getContext());
                            return;
                        } else {
                            Routers.open(mContext, String.format("myetf://followst?listType=%s", 1));
                        }
                        break;
                    case "create_st":
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        } else {
                            ModelOptActivity.launch(mContext);
                        }
                        break;
                    case "kline_training":
                        startActivity(new Intent(getActivity(), KtrainMainActivity.class));
                        break;
                    case "beginner_guide":
                        Routers.open(mContext, "myetf://course/info?course_id=3");
                        break;
                    case "open_account":
                        // The label on this button is the open-account text from loadMainMenuData,
                        // and it is reused as the web page title.
                        String name = itemdata.getName();
                        openAccount(name);
                        break;
                    case "task_strategy":
                        Routers.open(mContext, "myetf://task/strategy");
                        break;
                    case "rotation_tab":
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }
                        Routers.open(mContext, "myetf://rotation/tab");
                        break;
                    // A tap on real_trading, or on any key not listed, does nothing.
                    case "real_trading":
                        break;
                    default:
                        break;
                }
            }
        });
        // The grid is filled only after the adapter and the click listener are in place.
        loadMainMenuData();
    }

    //按模块加载权限
    @Override
    protected void loadModulePerms() {
        // Stores the market, news and trade module permissions in fields inherited from
        // BaseFragment; only the news value is logged.
        hasPermissions =  PermsUtils.getPermsByModule("market");
        hasNewsPermissions = PermsUtils.getPermsByModule("news");
        hasTradePermissions = PermsUtils.getPermsByModule("trade");
        Timber.tag("permissions").d("1 loadModulePerms %s" , hasNewsPermissions);
    }

    /**
     * Builds a new ten-button list on each call and swaps it in whole, so calling it again
     * refreshes the grid without adding duplicates.
     */
    public void loadMainMenuData() {
        List<ButtonBean> buttonBeans = new ArrayList<>();

        // The stored open-account text decides what the last button is.
        String accountInfo = AuthUitls.getOpenAccountInfo(getContext());
        // Chart users get 热门策略 and 新建策略 in the third and sixth slots, while other users get 风口板块
        // and 订阅组合 there; every other slot is the same in both lists.
        if (AuthUitls.isChartUser()){
            // 图表用户的功能
            buttonBeans.add(new ButtonBean(R.drawable.fund, "最新上市", "lastest_etf"));
            buttonBeans.add(new ButtonBean(R.drawable.e2, "涨幅统计", "growth_statistics"));
            buttonBeans.add(new ButtonBean(R.drawable.fengkou, "热门策略", "hot_strategy"));
            buttonBeans.add(new ButtonBean(R.drawable.mfund_tp, "行业轮动", "rotation_tab"));
            buttonBeans.add(new ButtonBean(R.drawable.v11, "指数估值", "index_valuation"));
            buttonBeans.add(new ButtonBean(R.drawable.fpf, "新建策略", "create_st"));
            buttonBeans.add(new ButtonBean(R.drawable.fst, "订阅策略", "follow_st"));
            buttonBeans.add(new ButtonBean(R.drawable.vp, "会员专区", "vip_members"));
            buttonBeans.add(new ButtonBean(R.drawable.kxxl, "K线训练", "kline_training"));
            // Blank or whitespace-only account text shows the beginner guide. Otherwise the text
            // itself becomes the button label, and a tap opens the account web page.
            if (StringUtils.isTrimEmpty(accountInfo)) {
                buttonBeans.add(new ButtonBean(R.drawable.h2, "新手指南", "beginner_guide"));
            }else {
                buttonBeans.add(new ButtonBean(R.drawable.h2, accountInfo, "open_account"));
            }

        }else {
            buttonBeans.add(new ButtonBean(R.drawable.fund, "最新上市", "lastest_etf"));
            buttonBeans.add(new ButtonBean(R.drawable.e2, "涨幅统计", "growth_statistics"));
            buttonBeans.add(new ButtonBean(R.drawable.fengkou, "风口板块", "wuantization_strategy"));
            buttonBeans.add(new ButtonBean(R.drawable.mfund_tp, "行业轮动", "rotation_tab"));
            buttonBeans.add(new ButtonBean(R.drawable.v11, "指数估值", "index_valuation"));
            buttonBeans.add(new ButtonBean(R.drawable.fpf, "订阅组合", "follow_pf"));
            buttonBeans.add(new ButtonBean(R.drawable.fst, "订阅策略", "follow_st"));
            buttonBeans.add(new ButtonBean(R.drawable.vp, "会员专区", "vip_members"));
            buttonBeans.add(new ButtonBean(R.drawable.kxxl, "K线训练", "kline_training"));
            if (StringUtils.isTrimEmpty(accountInfo)) {
                buttonBeans.add(new ButtonBean(R.drawable.h2, "新手指南", "beginner_guide"));
            }else {
                buttonBeans.add(new ButtonBean(R.drawable.h2, accountInfo, "open_account"));
            }
        }

        // setNewData replaces the whole list rather than appending to it.
        mAdapter.setNewData(buttonBeans);
        // Passing true marks loading as finished and keeps the end footer hidden.
        mAdapter.loadMoreEnd(true);
    }

    /**
     * Builds the account-opening page URL from the current auth token and the app channel, then
     * opens it in WebViewActivity titled with the button label.
     */
    private void openAccount(String name) {
        String url = String.format("https://www.broker.example/app/index.html#/subpages/qs/kh?token=%s&channel=%s"
                , AuthUitls.getToken(), ContextUtils.getChannel(getContext()));
        WebViewActivity.launch(getContext(), name, url);
    }


    /**
     * Unregisters only if registered, which pairs with onStart so events arrive only while the
     * fragment is started.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps EventBus from throwing on a second register when the
        // fragment starts again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * POSTING delivers the event on the poster's thread. The flag mirrors event.status, with false
     * meaning no connection.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {
        if (event.status) {
            isNotConnected = false;
        } else {
            isNotConnected = true;
        }
    }

    /**
     * Grid setup and the first fill of the menu both run here, when the fragment's view is bound.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initRecyclerView();
    }

    /**
     * Left empty because the menu is built locally in loadMainMenuData and is not loaded through a
     * presenter.
     */
    @Override
    public void initData() {
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_main_menus;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }


}
