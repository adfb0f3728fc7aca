/*
 * Shows a paged list of entries for one code and the type given in its arguments, and lets the
 * user open, follow or unfollow them. initData reads the arguments, resets page to 1 and asks the
 * presenter for num entries of page 1. Answers come back through loadFilterData, which replaces
 * the list, and loadMoreFilterData, which appends to it; each non-empty answer advances page.
 * Follow changes go through updateSelected and opFollow, sometimes by way of the presenter's
 * userAction and loadActionResult. Login and payment events from EventBus reload the list from
 * page 1.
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
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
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

public class CodeFilterMainFragment extends BaseFragment<CodeFilterListPresenter> implements CodeFilterListContract.View {
    public static final String TYPE = "type";
    public static final String NAME = "name";
    /**
     * Argument key. newInstance and initData must use the same keys; a missing type falls back to
     * 0.
     */
    private static final String CODE = "CODE";
    private int order = 5;
    private int ordertype = 1;
    /**
     * Next page to request. initData resets it to 1 and each non-empty page advances it, so
     * load-more asks for the page after the last one shown.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int num = 5;
    private int type;
    private String code;
    private String name;
    private BaseQuickAdapter mAdapter;
    /**
     * Tracks whether page statistics are running, so start and end are each sent once per visible
     * stretch.
     */
    private boolean hasStarted;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private boolean isTypeFirst=true;
    private boolean isSortFirst=true;
    private int filterNum = 1;
    private final String mPageName="分时行情-决策";

    /**
     * The arguments are attached before they are filled. Because the Bundle is the same object,
     * initData still reads the values put in afterwards.
     */
    public static CodeFilterMainFragment newInstance(int type, String code, String name) {
        Bundle args = new Bundle();
        CodeFilterMainFragment fragment = new CodeFilterMainFragment();
        fragment.setArguments(args);
        args.putInt(TYPE, type);
        args.putString(CODE, code);
        args.putString(NAME, name);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Supplies mPresenter. Every getData, userAction and op call in this class depends on this
        // injection having run first.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        // onDestroy unregisters under the same check.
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
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent payInfoMessageEvent) {
        // A payment event with status 0 shows the loading dialog and reloads page 1 after one
        // second.
        if (payInfoMessageEvent.status==0){
            showLoadingDialog("加载中...");
            // new Handler() binds to the looper of the current thread. With POSTING, that is the
            // thread that posted the event, so the event must come from a looper thread such as
            // the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            }, 1000);
        }
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent loginMessageEvent){
        // A login event with status 200 reloads page 1 at once, so the list reflects the new login
        // state.
        if(loginMessageEvent.status== 200){
            showLoadingDialog("加载中...");
            initData();
        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Starts with no data; loadFilterData sets the first page.
        mAdapter = new CodeFilterAdapter(getActivity(),null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Load-more fires when the list comes within one item of its end. It requests the current
        // page, which already points past the last page loaded.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getData(code, type, page, num);
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child action needs a login; without one, the register screen opens
                // instead.
                if(!AuthUitls.hasAuth()){
                    RegisterActivity.launch(getActivity());
                    return;
                }
                if (adapter != null) {
                    // Actions run only when ClickUtils.isFastClick() returns true; otherwise the
                    // click is dropped.
                    if (ClickUtils.isFastClick()) {
                        // getItem can return null for a position outside the data, and only the
                        // filter_layout case checks for it.
                        MasterQuotes masterQuotes = (MasterQuotes) adapter.getItem(position);
                        switch (view.getId()) {
                            case R.id.create_st_btn:
                                ModelOptActivity.launch(mContext);
                                break;
                            case R.id.master_filter_btn:
                                MasterFilterActivity.launch(mContext, 0);
                                break;
                            case R.id.st_rank_btn:
                                if(!AuthUitls.hasAuth()){
                                    RegisterActivity.launch(getActivity());
                                    return;
                                }
                                // An isVip() value of 0 or more opens the ranking screen with tab
                                // argument 1. Below 0, the VIP payment route opens instead.
                                if(VipUtitls.isVip()>=0){
                                    MasterFilterTabActivity.launch(mContext,0,1);
                                }else {
                                    Routers.open(mContext, "myetf://pay/vipinfo?action=8");
                                }
                                break;
                            case R.id.pf_rank_btn:
                                if(!AuthUitls.hasAuth()){
                                    RegisterActivity.launch(getActivity());
                                    return;
                                }
                                if(VipUtitls.isVip()>=0){
                                    MasterFilterTabActivity.launch(mContext,0,2);
                                }else {
                                    Routers.open(mContext, "myetf://pay/vipinfo?action=8");
                                }
                                break;
                            case R.id.strategy_op_btn:
                                if(!AuthUitls.hasAuth()){
                                    RegisterActivity.launch(getActivity());
                                    return;
                                }
                                if(VipUtitls.isVip()>=0){
                                    // VIP users toggle the follow state of the row at position;
                                    // other users go to the payment route.
                                    updateSelected(adapter,view,position);
                                }else {
                                    Routers.open(mContext, "myetf://pay/vipinfo?action=8");
                                }
                                break;
                            case R.id.vip_more_btn:
                                if(!AuthUitls.hasAuth()){
                                    RegisterActivity.launch(getActivity());
                                    return;
                                }
                                int _sort=type;
                                // Opens a new host activity for the same code and name, starting
                                // on its first tab.
                                CodeFilterMainActivity.launch(mContext,0,code,name);
                                break;
                            case R.id.filter_layout:
                                if(!AuthUitls.hasAuth()){
                                    RegisterActivity.launch(getActivity());
                                    return;
                                }
                                if (masterQuotes != null) {
                                    MasterFilterResult.Item item = masterQuotes.getFilterResult();
                                    // Type 1 opens the strategy page by id. Any other type opens
                                    // the portfolio page with the item's uid and id.
                                    if (item.getType() == 1) {
                                        StrategyInfoActivity.launch(getActivity(),item.getId()+"");
                                    } else {
                                        PFStatsMainActivity.launch(getActivity(), item.getUid(), item.getId() + "");
                                    }
                                }
                                break;
                            default:
                                //购买Vip
                                if(!AuthUitls.hasAuth()){
                                    RegisterActivity.launch(getActivity());
                                    return;
                                }
                                // Any other child view opens the VIP payment route for a logged-in
                                // user.
                                Routers.open(mContext,"myetf://pay/vipinfo?action=8");
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry reloads from page 1.
        initData();
    }

    public void filter() {
        getActivity().finish();
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        // Resetting page here makes each reload start over from the first page.
        page = 1;
        type = getArguments().getInt(TYPE, 0);
        name = getArguments().getString(NAME);
        // The code is passed through CodeUtitls.getOldCode before every request.
        code = CodeUtitls.getOldCode(getArguments().getString(CODE));
        mPresenter.getData(code, type, page, num);
    }

    @Override
    public void loadFilterData(MasterFilterResult result) {
        // Closes the loading dialog that an event reload may have opened, whatever the outcome.
        hideLoadingDialog();
        // A null or empty result, or an empty data list, shows the no-data state. A non-empty page
        // replaces the list and advances page, for example from 1 to 2.
        if (ObjectUtils.isEmpty(result)) {
            showNoData();
        } else if (result.getData().size() != 0) {
            page++;
            mAdapter.setNewData(parserData(result));
            mAdapter.loadMoreComplete();
            showSuccess();
        } else {
            showNoData();
        }
    }

    @Override
    public void loadMoreFilterData(MasterFilterResult result) {
        // A null result puts the adapter into its failed-load state. An empty page ends load-more
        // with loadMoreEnd(true). Otherwise the rows are appended and page moves on.
        if (result == null) {
            mAdapter.loadMoreFail();
        } else if (result.getData().size() != 0) {
            page++;
            mAdapter.addData(parserData(result));
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }
    @Override
    public void loadActionResult(ResultBean result, Object object, BaseQuickAdapter adapter, int action, int position) {
        // Status 1 follows the item that userAction passed along. A forbidden field sends the user
        // to the SVIP payment flow; anything else, including null, goes to the standard payment
        // flow.
        if (result != null && result.getStatus() == 1) {
            MasterFilterResult.Item item = (MasterFilterResult.Item) object;
            opFollow(item,adapter,position);
        } else if (result != null && result.getForbidden() != null) {
            ShowPay.toSvipPay(mContext, action, result.getForbidden(), true);
        } else {
            ShowPay.toPay(mContext, action);
        }
    }
    /**
     * A row already followed (follow not 0) is unfollowed at once. An unfollowed row first goes
     * through userAction with action 2, and loadActionResult follows it only if the reply allows
     * it.
     */
    private void updateSelected(BaseQuickAdapter adapter, View view, int position){
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(getContext());
            return;
        }
        boolean isSelected = false;
        MasterQuotes masterQuotes = (MasterQuotes) adapter.getItem(position);
        MasterFilterResult.Item item = masterQuotes.getFilterResult();
        if (item.getFollow() == 0) {
            isSelected = false;
        } else {
            isSelected = true;
        }
        if (isSelected) {
            opFollow(item,adapter,position);
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 2, item, adapter, position);
        }
        // Redraws the list right away. On the userAction path the item has not changed yet, and
        // opFollow redraws its row again later.
        adapter.notifyDataSetChanged();
    }
    /**
     * Flips the follow flag: 0 becomes 1, and any other value becomes 0. It sends the new state
     * with the item's id, uid and type, then updates the row locally without waiting for the
     * reply.
     */
    private void opFollow(MasterFilterResult.Item item,BaseQuickAdapter adapter, int position){
        int follow_status = 0;
        if(item.getFollow()==0){
            follow_status =1;
        }else{
            follow_status =0;
        }
        int id = item.getId();
        int type = item.getType();
        String uid = item.getUid();
        mPresenter.op(id, uid, follow_status, type);
        item.setFollow(follow_status);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void loadFollowResult(ResultBean result) {
        // Only status 0 is reported, using the server's desc or a fallback message when desc is
        // empty. Null and other statuses show nothing, and the item's local follow flag stays as
        // opFollow set it.
        if (result != null && result.getStatus() == 0) {
            String desc = result.getDesc();
            if (StringUtils.isEmpty(desc)) {
                T("网络或服务异常");
            } else {
                T(desc);
            }
        }
    }

    /**
     * Builds one MasterQuotes with 2 for each item, followed by a separator built with -1; the
     * last item also gets one. Three items give six rows, and an empty result gives none. hasAuth
     * is read once per call, so a VIP change shows only when the rows are rebuilt.
     */
    private List<MasterQuotes> parserData(MasterFilterResult result) {
        List<MasterQuotes> list = new ArrayList<>();
        boolean hasAuth = VipUtitls.isVip() >=0;
        if (!ObjectUtils.isEmpty(result) && !ObjectUtils.isEmpty(result.getData())) {
            for (int i = 0; i < result.getData().size(); i++) {
                MasterFilterResult.Item item = result.getData().get(i);
                list.add(new MasterQuotes(2, hasAuth, item));
                if(i<result.getData().size()-1){
                    list.add(new MasterQuotes(-1));
                }
            }
            list.add(new MasterQuotes(-1));
        }
        return list;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Repeated visible callbacks do not start statistics twice, and onSupportInvisible ends
        // them only if they were started.
        if(!hasStarted){
            hasStarted=true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if(hasStarted){
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_master_quotes_filter;
    }
}
