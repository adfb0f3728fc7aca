/*
 * Shows the user's own portfolios on the main screen and a banner for the star bonus, updated by
 * EventBus events. initData asks the presenter to query the list, and its reply, loadpfinfoResult,
 * sets item styles, headers and footers and shows or hides this section together with a view in
 * the parent fragment. After the first load, each return to visible queries the list again and
 * requests type 2 balance data, while going invisible or being destroyed cancels the presenter's
 * task. Balance events either open a one-time bonus dialog or re-post a StarBonusMessageEvent that
 * switches between the two bonus layouts. Tapping either layout opens a description dialog built
 * from cached JSON.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BalanceListMessageEvent;
import ai.tick.www.etfzhb.event.CheckStatusMessageEvent;
import ai.tick.www.etfzhb.event.DialCloseMessageEvent;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.event.StarBonusMessageEvent;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MainPfMineAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.portfolio.MyPfListActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.ui.trade.CreatePfActivity;
import ai.tick.www.etfzhb.info.ui.trade.TradeActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.bonus.BonusProfitDialogFragment;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.user.GuidesQuickstartActivity;
import ai.tick.www.etfzhb.utils.BounsUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NoticeUtils;
import ai.tick.www.etfzhb.utils.PermsUtils;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainPFFragment extends BaseFragment<MainPfPresenter> implements MainPfContract.View, View.OnClickListener {
    private final static String TAG = MainPFFragment.class.getSimpleName();
    private static final String[] codes = new String[]{"510300", "510500", "510050", "159915"};

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_plo)
    View myploV;

    @BindView(R.id.star_bonus_layout)
    View sbLayout;

    @BindView(R.id.none_star_bonus_layout)
    View nsbLayout;

    @BindView(R.id.star_bonus_tip_tv)
    TextView starTiplTv;

    @BindString(R.string.main_star_bonus_tv)
    String starBonusStr;

    @BindColor(R.color.text_org)
    int orgColor;

    @BindColor(R.color.text_green)
    int greenColor;
    @BindColor(R.color.black_a1)
    int blackColor;

    @BindColor(R.color.main_blue)
    int blueColor;

    private volatile boolean isRunning = false;
    /**
     * Mirrors the latest NetworkMessageEvent: true after a disconnected event, false after a
     * connected one.
     */
    private volatile boolean isNotConnected = false;

    /**
     * Created in bindView with no data; every later change to the list, headers and footers goes
     * through it.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * The empty bundle gives the fragment non-null arguments.
     */
    public static MainPFFragment newInstance() {
        Bundle bundle = new Bundle();
        MainPFFragment fragment = new MainPFFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //权限信息
    @Override
    protected void loadModulePerms() {
        // Fills the inherited permission fields from the market, news and trade module
        // permissions.
        hasPermissions = PermsUtils.getPermsByModule("market");
        hasNewsPermissions = PermsUtils.getPermsByModule("news");
        hasTradePermissions = PermsUtils.getPermsByModule("trade");
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }


    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.confirm_btn)
    int comfrim_able;

    /**
     * Looks up the entry whose tid is 22 in the cached bonus_desc array and shows its detail text
     * in a dialog with a single confirm button. If the array is not cached, or no such entry has
     * non-empty detail, nothing is shown. The loop does not break, so when several entries have
     * tid 22 the last one wins.
     */
    public void showDialog(int id) {
        //判断内容长度

        JSONArray descs = (JSONArray) Constants.CACHE.get("bonus_desc");
        if (descs == null) {
            return;
        }

        String desc = null;
        for (int i = 0; i < descs.length(); i++) {
            JSONObject obj = descs.optJSONObject(i);
            if (obj.optInt("tid", 0) == 22) {
                // The detail text stores line breaks as a backslash followed by n; these two
                // characters are turned into real newlines.
                desc = obj.optString("detail").replace("\\n", "\n");
            }
        }

        if (StringUtils.isEmpty(desc)) {
            return;
        }

        // CircleColor.divider is static, so this sets the divider colour for every CircleDialog
        // shown afterwards, not just this one.
        CircleColor.divider = getResources().getColor(R.color.black_a11);

        // Copied to an effectively final local because the body-view lambda captures it.
        String finalDesc = desc;

        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg, (view) -> {
                    TextView textView = view.findViewById(R.id.dlg_tv);
                    textView.setText(finalDesc);

                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    textView.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                })
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    params.textSize = 14;
                    params.textColor = text_deep_black;
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = comfrim_able;
                })
                .setPositive("我知道了", view -> {
                })
                .show(getChildFragmentManager());

    }

    @OnClick({R.id.none_star_bonus_layout, R.id.star_bonus_layout})
    void onBtn(View view) {
        // Both bonus layouts open the same description dialog.
        int id = view.getId();
        if (id == R.id.none_star_bonus_layout || id == R.id.star_bonus_layout) {
            showDialog(R.id.none_star_bonus_layout);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CheckStatusMessageEvent event) {
        // Acts only on status 200. A star_bonus_status key triggers a type 2 balance request, the
        // type the BalanceListMessageEvent handler acts on, and can_withdraw_status is cached in
        // Constants.CACHE.
        if (event.status == 200) {
            JSONObject json = (JSONObject) event.data;
            if (json.has("star_bonus_status")) {
                json.optInt("star_bonus_status");
                TickaiClient.balanceData(2, 0);
            }

            if (json.has("can_withdraw_status")) {
                int status = json.optInt("can_withdraw_status");
                Constants.CACHE.put("can_withdraw_status", status);
            }
        }
    }

    /**
     * Acts only on status 200 with type 2, and reads just the first element of the data array. A
     * positive amount opens the bonus dialog once: when notice 2 is allowed and the star_data flag
     * is unset. Once the flag is set, later positive amounts are re-posted as a
     * StarBonusMessageEvent so the banner updates instead. A zero or missing money value, or a
     * positive one with notices off and the flag unset, does nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BalanceListMessageEvent event) {
        int status = event.status;
        int type = event.type;
        if (status == 200 && type == 2) {
            JSONObject model = ((JSONArray) event.data).optJSONObject(0);
            if (model != null) {
                float money = (float) model.optDouble("money", 0);
                if (money > 0 && NoticeUtils.isShowNotice(2) && !BounsUitls.hasShowBonus("star_data")) {
                    // The flag is set before the dialog is shown, so a repeated event takes the
                    // re-post branch instead of opening a second dialog.
                    BounsUitls.setShowBonus("star_data");
                    Bundle bundle = new Bundle();
                    bundle.putDouble("bonus", money);
                    String title = "恭喜获得\"今日股神\"奖金";
                    String btn = "朕知道了";
                    bundle.putString("title", title);
                    bundle.putString("btn", btn);
                    bundle.putString("detail", "奖金分配规则见新手指南");
                    BonusProfitDialogFragment mCoFragment = BonusProfitDialogFragment.newInstance(bundle);
                    mCoFragment.show(getActivity().getSupportFragmentManager(), "dialog");

                } else if (money > 0 && BounsUitls.hasShowBonus("star_data")) {
                    // With POSTING mode and this fragment registered, the StarBonusMessageEvent
                    // handler below runs during this post, on the same thread.
                    EventBus.getDefault().post(new StarBonusMessageEvent(event.data, 200));
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DialCloseMessageEvent event) {
        // Status 200 sets the shared STAR_SHOW_STATUS to 1; other statuses leave it unchanged.
        int status = event.status;
        if (status == 200) {
            Constants.STAR_SHOW_STATUS = 1;
        }
    }

    /**
     * Exactly one of the two bonus layouts is visible afterwards: the banner with the formatted
     * amount for a positive value, the no-bonus layout otherwise. For example, a money value
     * greater than 0 is formatted by MyUtils.getBalance and fills the placeholder in starBonusStr.
     * A null first element leaves both layouts as they were.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StarBonusMessageEvent event) {
        int status = event.status;
        if (status == 200) {
            JSONArray arr = (JSONArray) event.data;
            JSONObject model = arr.optJSONObject(0);
            if (model != null) {
                float money = (float) model.optDouble("money", 0);
                if (money > 0) {
                    String bonus = MyUtils.getBalance(money);
                    String tips = String.format(starBonusStr, bonus);
                    starTiplTv.setText(tips);
                    nsbLayout.setVisibility(View.GONE);
                    sbLayout.setVisibility(View.VISIBLE);
                } else {
                    nsbLayout.setVisibility(View.VISIBLE);
                    sbLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Registration lasts from onStart to onStop, so events posted while the fragment is stopped
     * never reach it; the isRegistered checks keep register and unregister from running twice.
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
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        // A successful login (200) requests type 2 balance data with second argument 1; a 401 is
        // ignored.
        int status = event.status;
        if (status == 401) {

        } else if (status == 200) {
            TickaiClient.balanceData(2, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {
        if (event.status) {
            isNotConnected = false;
        } else {
            isNotConnected = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    protected View view;

    /**
     * Going invisible calls the presenter's cancelTask; onSupportVisible queries again on return.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        mPresenter.cancelTask();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // hasInitData is false until initData has run, so before then becoming visible requests
        // nothing here; initData makes the first query itself.
        if (!hasInitData) {
            return;
        }

        mPresenter.queryPinfoList();
        TickaiClient.balanceData(2, 1);
    }

    /**
     * Replaces any footer with a single button that opens the full portfolio list; clearing
     * footers first keeps repeated calls from stacking buttons.
     */
    private void addMoreView() {
        mAdapter.removeAllFooterView();
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_history_more_btn, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addFooterView(headerView);
        headerView.setOnClickListener(view -> {
            MyPfListActivity.launch(mContext);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Sets up a vertical list with 15dp dividers and an adapter that starts with no data and
        // has load-more paging turned off.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, false, false));

        mAdapter = new MainPfMineAdapter(getActivity(), null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a row opens that portfolio's stats for the logged-in user; a null item
                // is ignored.
                PortfolioListBean.Info info = (PortfolioListBean.Info) adapter.getItem(position);
                if (info != null) {
                    String uid = UUIDUtils.getLoggedUID();
                    int pfid = info.getPfid();
                    PFStatsMainActivity.launch(getActivity(), uid, pfid);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The report layout opens the stats screen and the turn layout opens trading for
                // this portfolio; other child ids do nothing.
                PortfolioListBean.Info info = (PortfolioListBean.Info) adapter.getItem(position);
                int pfid = info.getPfid();
                int id = view.getId();
                if (id == R.id.report_stats_layout) {
                    String uid = UUIDUtils.getLoggedUID();
                    PFStatsMainActivity.launch(getActivity(), uid, pfid);
                } else if (id == R.id.turn_plo_layout) {
                    TradeActivity.launch(getActivity(), pfid);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.cancelTask();
    }

    /**
     * False until initData runs; it controls whether onSupportVisible reloads.
     */
    private boolean hasInitData;

    @Override
    public void initData() {
        // The query result comes back through loadpfinfoResult.
        mPresenter.queryPinfoList();
        hasInitData = true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_main_pf_mine;
    }


    @Override
    public void loadpfinfoResult(PortfolioListBean resultBean) {
        SubMainFragment subFragment = null;
        SubStMainFragment stFragment = null;

        if (getParentFragment() instanceof SubMainFragment) {
            subFragment = (SubMainFragment) getParentFragment();
        } else {
            // Any parent that is not a SubMainFragment is cast to SubStMainFragment; with no
            // parent the cast yields null and neither parent view is touched.
            stFragment = (SubStMainFragment) getParentFragment();
        }


        if (resultBean == null) {
            mAdapter.removeAllFooterView();
            mAdapter.setNewData(new ArrayList<>());
            myploV.setVisibility(View.GONE);
            if (subFragment != null) {
                subFragment.gyploV.setVisibility(View.GONE);
            } else if (stFragment != null) {
                stFragment.gyploV.setVisibility(View.GONE);
            }
        } else if (resultBean.getTotal() != 0) {
            myploV.setVisibility(View.VISIBLE);

            // Headers and footers are cleared before setSytleType adds new ones, so refreshes do
            // not stack or keep stale ones.
            mAdapter.removeAllHeaderView();
            mAdapter.removeAllFooterView();

            List<PortfolioListBean.Info> list = resultBean.getData();
            setSytleType(list);

            mAdapter.setNewData(list);

            // Ends load-more with its end view hidden, since the list arrives in one piece.
            mAdapter.loadMoreEnd(true);


            if (subFragment != null) {
                subFragment.gyploV.setVisibility(View.VISIBLE);
            } else if (stFragment != null) {
                stFragment.gyploV.setVisibility(View.VISIBLE);
            }
            showSuccess();
        } else {
            // Same clearing as for a null result, plus loadMoreEnd and showSuccess.
            mAdapter.removeAllFooterView();
            mAdapter.setNewData(new ArrayList<>());
            mAdapter.loadMoreEnd(true);

            myploV.setVisibility(View.GONE);
            if (subFragment != null) {
                subFragment.gyploV.setVisibility(View.GONE);
            } else if (stFragment != null) {
                stFragment.gyploV.setVisibility(View.GONE);
            }

            showSuccess();
        }

    }

    /**
     * Adds the column header used above lists of more than one portfolio; the caller clears
     * headers first, so only one is present.
     */
    private void addManyHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_pf_mine_head, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headerView);
    }


    /**
     * Replaces all headers with an empty-state panel whose buttons create a portfolio or open the
     * guide on its rule or bonus tab.
     */
    private void addEmptyView() {
        mAdapter.removeAllHeaderView();

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_pf_empty, (ViewGroup) mRecyclerView.getParent(), false);
        headerView.findViewById(R.id.create_plo_layout).setOnClickListener(view -> {
            CreatePfActivity.launch(getActivity());
        });
        headerView.findViewById(R.id.guide_rule_btn_layout).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), GuidesQuickstartActivity.class);
            intent.putExtra("tab", "rule");
            startActivity(intent);
        });
        headerView.findViewById(R.id.guide_bonus_btn_layout).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), GuidesQuickstartActivity.class);
            intent.putExtra("tab", "bonus");
            startActivity(intent);
        });
        mAdapter.addHeaderView(headerView);

    }


    // 单条用样式 0，多条用样式 1 并加上表头和“更多”
    private void setSytleType(List<PortfolioListBean.Info> list) {
        // A null or empty list returns before any header or footer is added, leaving the adapter
        // as the caller cleared it. For a list of three, each item gets styleType 1 and one header
        // and one footer are added; a single item gets styleType 0 and neither.
        if (ObjectUtils.isEmpty(list)) {
            return;
        }

        for (PortfolioListBean.Info model : list) {
            if (list.size() == 1) {
                model.styleType = 0;
            } else {
                model.styleType = 1;
            }
        }

        if (list.size() > 1) {
            addManyHeaderView();
            addMoreView();
        }

    }


    /**
     * Replaces all headers with a signed-out panel whose buttons open registration or the guide on
     * its rule or bonus tab.
     */
    private void addLogoutView() {
        mAdapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_pf_logout_item, (ViewGroup) mRecyclerView.getParent(), false);
        headerView.findViewById(R.id.plo_login_layout).setOnClickListener(view -> {
            RegisterActivity.launch(getActivity());
        });
        headerView.findViewById(R.id.guide_rule_login_btn_layout).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), GuidesQuickstartActivity.class);
            intent.putExtra("tab", "rule");
            startActivity(intent);
        });
        headerView.findViewById(R.id.guide_bonus_login_btn_layout).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), GuidesQuickstartActivity.class);
            intent.putExtra("tab", "bonus");
            startActivity(intent);
        });
        mAdapter.addHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {


    }

}
