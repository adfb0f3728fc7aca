/*
 * Shows a short list of strategy and portfolio results fetched for one code, and handles taps on
 * those rows. initData reads the code and name from the arguments and asks the presenter for the
 * first page. The presenter answers through loadFilterData, where parserData turns the result into
 * typed MasterQuotes rows; an empty answer asks the parent QuotesSCFragment to hide this fragment.
 * Follow taps go through updateSelected and the presenter's userAction and op calls, whose answers
 * return in loadActionResult and loadFollowResult. Login and payment events from EventBus reload
 * the data.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.MasterFilterResult;
import ai.tick.www.etfzhb.info.bean.MasterQuotes;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.CodeFilterAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterTabActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CodeFilterFragment extends BaseFragment<CodeFilterListPresenter> implements CodeFilterListContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    /**
     * Parent that can hide this fragment. newInstance sets it directly and does not store it in
     * the arguments, so it is null after the fragment is recreated; loadFilterData then falls back
     * to getParentFragment.
     */
    private QuotesSCFragment pFragment;
    /**
     * Sent to the presenter as the filter type; its default 0 equals the presenter's ALL_TYPE.
     */
    private int type;
    private int order = 5;
    private int ordertype = 1;
    private int page = 1;
    /**
     * Page size asked from the server. parserData also compares the returned item count with it
     * before adding the row of type 5.
     */
    private int num = 2;
    private static final String CODE = "CODE";
    private String code;
    private String name;
    private boolean isTypeFirst = true;
    private boolean isSortFirst = true;
    private int filterNum = 1;
    @BindView(R.id.content)
    View contentV;
    /**
     * Pairs the start and end statistics calls so each start is ended once, however often
     * visibility events repeat.
     */
    private boolean hasStarted;
    private final String mPageName;

    public void setpFragment(QuotesSCFragment _pF){
        pFragment = _pF;
    }

    public CodeFilterFragment() {
        mPageName = "分时行情-决策";

    }

    public static final String NAME = "name";

    public static CodeFilterFragment newInstance(String code, String name, QuotesSCFragment pF) {
        Bundle args = new Bundle();

        CodeFilterFragment fragment = new CodeFilterFragment();
        // setArguments keeps this same Bundle object, so the puts that follow still reach
        // getArguments.
        fragment.setArguments(args);
        args.putString(CODE, code);
        args.putString(NAME,name);
        fragment.setpFragment(pF);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A payment status of 0 reloads the list after a one second delay with a loading dialog. With
     * POSTING the handler runs on the poster's thread, and the Handler binds to that thread's
     * looper.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent paymessageEvent) {
        if (paymessageEvent.status == 0) {
            showLoadingDialog("加载中...");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            }, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent loginMessageEvent) {
        // Only status 200 reloads, right away and without a delay.
        if (loginMessageEvent.status == 200) {
            showLoadingDialog("加载中...");
            initData();
        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mAdapter = new CodeFilterAdapter(getActivity(), null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // All rows come from one request of num items, so paging is turned off.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child tap needs a logged-in user first; the later checks inside the cases
                // repeat this test.
                if (!AuthUitls.hasAuth()) {
                    RegisterActivity.launch(getActivity());
                    return;
                }
                // The tap goes on only when ClickUtils.isFastClick returns true.
                if (adapter == null || !ClickUtils.isFastClick()) {
                    return;
                }
               MasterQuotes  item = (MasterQuotes) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.create_st_btn:
                        ModelOptActivity.launch(mContext);
                        break;
                    case R.id.pf_rank_btn:
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(getActivity());
                            return;
                        }
                        // Any isVip value of 0 or more counts as VIP here and in parserData; lower
                        // values open the VIP pay route instead.
                        if (VipUtitls.isVip() >= 0) {
                            MasterFilterTabActivity.launch(mContext,0, 2);
                        } else {
                            Routers.open(mContext, "myetf://pay/vipinfo?action=8");
                        }
                        break;
                    case R.id.st_rank_btn:
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(getActivity());
                            return;
                        }
                        if (VipUtitls.isVip() >= 0) {
                            MasterFilterTabActivity.launch(mContext,0, 1);
                        } else {
                            Routers.open(mContext, "myetf://pay/vipinfo?action=8");
                        }
                        break;
                    case R.id.master_filter_btn:
                        MasterFilterActivity.launch(mContext, 0);
                        break;
                    case R.id.strategy_op_btn:
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(getActivity());
                            return;
                        }
                        if (VipUtitls.isVip() >= 0) {
                            updateSelected(adapter, view, position);
                        } else {
                            Routers.open(mContext, "myetf://pay/vipinfo?action=8");

                        }
                        break;
                    case R.id.vip_more_btn:
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(getActivity());
                            return;
                        }
                         int f = type;
                        CodeFilterMainActivity.launch(mContext,0,code,name);
                        break;
                    case R.id.filter_layout:
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(getActivity());
                            return;
                        }
                        // A type 1 result opens the strategy page by id; any other type opens the
                        // portfolio stats page with the result's uid and id.
                        if(item != null){
                           MasterFilterResult.Item filterItem = item.getFilterResult();
                           if(filterItem.getType() == 1){
                               StrategyInfoActivity.launch(getActivity(),"" + filterItem.getId());
                           } else {
                               PFStatsMainActivity.launch(getActivity(),filterItem.getUid(), "" + filterItem.getId() );
                           }

                        }

                       break;
                    // Any other tapped child id sends a logged-in user to the VIP pay route.
                    default:

                       if (!AuthUitls.hasAuth()) {
                           RegisterActivity.launch(getActivity());
                           return;
                       }
                       Routers.open(mContext, "myetf://pay/vipinfo?action=8");
                        break;
                }

            }
        });
    }

    /**
     * Already-followed items are unfollowed at once through opFollow. Unfollowed items first go
     * through the server's userAction check with action 2, and loadActionResult follows them only
     * if that check returns status 1.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int position) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        MasterQuotes item = (MasterQuotes) adapter.getItem(position);
        boolean follow = item.getFilterResult().getFollow() == 0 ? false : true;
        if (follow) {
            opFollow(item.getFilterResult(), adapter, position);
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 2, item.getFilterResult(), adapter, position);
        }
        // Runs as soon as the request is sent, before any async answer arrives.
        adapter.notifyDataSetChanged();
    }


    /**
     * Flips the follow flag between 0 and 1. The new flag is stored on the item and the row is
     * redrawn before the server answers. loadFollowResult only shows a message on status 0 and
     * does not change the flag back.
     */
    private void opFollow(MasterFilterResult.Item item, BaseQuickAdapter adapter, int pos) {
        int newFollow = item.getFollow() == 0 ? 1 : 0;
        int id = item.getId();
        int follow_type = item.getType();
        String liveuid = item.getUid();
        // The presenter picks the request by follow_type: for type 1 only the id and new flag are
        // sent; for other types the uid is sent as well.
        mPresenter.op(id, liveuid, newFollow, follow_type);
        item.setFollow(newFollow);
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        initData();
    }

    /**
     * Closes the host activity.
     */
    public void filter() {

        getActivity().finish();
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        // Each load restarts at page 1, which makes the presenter answer through loadFilterData.
        page = 1;
        name = getArguments().getString(NAME);
        code = getArguments().getString(CODE);
        // The argument code is converted with CodeUtitls.getOldCode before it is sent.
        code = CodeUtitls.getOldCode(code);
        mPresenter.getData(code, type, page, num);
    }

    @Override
    public void loadFilterData(MasterFilterResult itemus) {
        hideLoadingDialog();
        // parserData always runs first, so the adapter is cleared even when the result is null or
        // empty.
        parserData(itemus);
        if (ObjectUtils.isEmpty(itemus) || ObjectUtils.isEmpty(itemus.getData())) {
            // Covers the case where pFragment was lost on recreation but this fragment is still
            // hosted by a QuotesSCFragment.
            if (pFragment == null && getParentFragment() instanceof QuotesSCFragment) {
                pFragment = (QuotesSCFragment) getParentFragment();
            }
            if (pFragment != null) {
                pFragment.hideCodeFilterFragment();
            }
        } else {
            contentV.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void loadMoreFilterData(MasterFilterResult itemus) {

    }

    @Override
    public void loadActionResult(ResultBean resultBean, Object _item, BaseQuickAdapter adapter, int action, int pos) {
        // Status 1 means the action is allowed, so the follow goes ahead. A non-null forbidden
        // value opens the SVIP pay flow. Any other answer, including the null passed on network
        // failure, opens the normal pay flow.
        if (resultBean != null && resultBean.getStatus() == 1) {
            opFollow((MasterFilterResult.Item) _item, adapter, pos);
        } else if (resultBean != null && resultBean.getForbidden() != null) {
            ShowPay.toSvipPay(mContext, action, resultBean.getForbidden(),true);
        } else {
            ShowPay.toPay(mContext, action);
        }
    }

    @Override
    public void loadFollowResult(ResultBean resultBean) {
        // Only status 0 shows a toast, using the server's desc, or a fixed network error text when
        // desc is empty. Other statuses and a null result show nothing.
        if (resultBean != null && resultBean.getStatus() == 0) {
            String msg = resultBean.getDesc();
            if (StringUtils.isEmpty(msg)) {
                T("网络或服务异常");
            } else {
                T(msg);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base layout may have no multi-state view; without one there is nothing to configure
        // and no retry hook.
        if (mSimpleMultiStateView == null) {
            return;
        }
        mSimpleMultiStateView.setEmptyResource(R.layout.view_empty)
                .setRetryResource(R.layout.view_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_empty)
                .build()
                .setonReLoadlistener(() -> {
                    onRetry();
                });
    }

    /**
     * Builds the adapter rows as typed MasterQuotes. For a VIP with two items and num 2 the types
     * are 4, 2, -1, 2, 5, -1. For a VIP with one item they are 4, 2, -1. For a non-VIP with two
     * items they are 4, 2, 2, 6, -1. A null or empty result gives an empty list.
     */
    private List<MasterQuotes> parserData(MasterFilterResult resultBean) {
        List<MasterQuotes> lits = new ArrayList<>();
        boolean isVip = VipUtitls.isVip() >= 0 ? true : false;
        if (resultBean != null || isVip) {
            String tpl = "发现 %s 个优秀策略组合持有%s";
            // The total is wrapped in a coloured bold HTML tag and then placed in the header text
            // with the name.
            String tpls = "<font color=\"#3892F4\"><strong>%d</strong></font>";
            int total = 0;
            if(resultBean != null){
                total = resultBean.getTotal();
            }
            String tplsv = String.format(tpls, total);
            String ments = String.format(tpl, tplsv, name);
            // The header row of type 4 is added only when there are items, whatever the outer test
            // allows.
            if (!ObjectUtils.isEmpty(resultBean) && !ObjectUtils.isEmpty(resultBean.getData())) {
                lits.add(new MasterQuotes(4, isVip, ments));
            }
        }

        if (!ObjectUtils.isEmpty(resultBean) && !ObjectUtils.isEmpty(resultBean.getData())) {

            for (int i = 0; i < resultBean.getData().size(); i++) {
                MasterFilterResult.Item item = resultBean.getData().get(i);
                lits.add(new MasterQuotes(2, isVip, item));
                // Only VIP users get a type -1 row between items. After the last item, a type 5
                // row is added only when a full page of num items came back.
                if (i < resultBean.getData().size() - 1 && isVip) {
                    lits.add(new MasterQuotes(-1));
                } else {
                    if (isVip && i == resultBean.getData().size() - 1) {
                        if (resultBean.getData().size() == num) {
                            lits.add(new MasterQuotes(5));
                        }
                    }
                }
            }
            // Non-VIP users get one type 6 row after all items instead of the separators.
            if (!isVip) {
                lits.add(new MasterQuotes(6));
            }

            lits.add(new MasterQuotes(-1));
        }
        mAdapter.setNewData(lits);
        // Marks the list as fully loaded so no load-more footer appears.
        mAdapter.loadMoreEnd(true);

        showSuccess();

        return lits;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Starts page statistics once per visible period; onSupportInvisible ends it and clears
        // the flag.
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(this.getClass(), mPageName);
            hasStarted = false;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_master_quotes_filter;
    }
}
