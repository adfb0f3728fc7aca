/*
 * Shows a paged, pull-to-refresh list of user indicators with a header button for adding one, and
 * lets the user delete, edit or pick an indicator. initData reads index, rank and func from the
 * arguments, sets type to 4 for rank or 1 otherwise, and asks the presenter for page 1.
 * loadListResult and loadMoreListResult fill the adapter and advance pageNum, which a refresh
 * resets to 1. Picking an indicator posts an AddVarsMessageEvent on EventBus and finishes the
 * step-1 activity; a deletion goes through a confirm dialog and the presenter, and its outcome
 * arrives in loadDeleteResult.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AddVarsMessageEvent;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RulesBean;
import ai.tick.www.etfzhb.info.bean.UserIndListBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.UserIndListResultAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserIndListFragment extends BaseFragment<UserIndListPresenter> implements UserIndListContract.View  {

    /**
     * Slot index sent back in the AddVarsMessageEvent; it is 0 when no argument was given.
     */
    private int index;
    private boolean rank;
    private static final String INDEX = "index";
    private static final String RANK = "rank";
    private  static final String FUNC = "func";
    @BindView(R.id.stockStatsView)
    RecyclerView mRecyclerView;
    /**
     * Set true in initData and sent with every AddVarsMessageEvent.
     */
    private boolean isCreate;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.org_c1)
    int submit_able;

    private BaseQuickAdapter mAdapter;
    private String func;
    /**
     * Next page to request. It starts at 1, goes up by one after each page that has data, and is
     * reset to 1 on pull-to-refresh.
     */
    private int pageNum =1;
    /**
     * Chosen in initData from rank (4 or 1) and passed to UserIndAddActivity and to the
     * AddVarsMessageEvent.
     */
    private int type;
    private boolean headerAdded;

    /**
     * For an index above 25 the fragment gets no arguments, so initData returns early and no page
     * is requested; newInstance(26, f) loads nothing, while newInstance(3, f) stores index 3 and
     * func f.
     */
    public static UserIndListFragment newInstance(int index, String func) {
        UserIndListFragment fragment = new UserIndListFragment();
        if (index>25){
            return fragment;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(INDEX,index);
        bundle.putString(FUNC,func);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Works like the two-argument form but also stores rank, which makes initData choose type 4
     * instead of 1.
     */
    public static UserIndListFragment newInstance(boolean rank,int index, String func) {
        UserIndListFragment fragment = new UserIndListFragment();
        if (index>25){
            return fragment;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(INDEX,index);
        bundle.putBoolean(RANK,rank);
        bundle.putString(FUNC,func);
        fragment.setArguments(bundle);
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
    public void bindView(View v, Bundle savedInstanceState) {
        // Registers the host with ActivityUtils before the list is set up; mContext must be a
        // BaseActivity, or the cast throws.
        ActivityUtils.add((BaseActivity)mContext);
        initRecyclerView();
    }

    private void addHeaderView() {
        // Inflated against the RecyclerView's parent with attach set to false, so the layout
        // params suit that parent while the adapter holds the view.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_userind_list_header, (ViewGroup) mRecyclerView.getParent(),false);
        headerView.findViewById(R.id.add_ind_user_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add screen with the current type, 4 or 1.
                UserIndAddActivity.launch(mContext,type);
            }
        });
        mAdapter.addHeaderView(headerView);
    }

    private void initRecyclerView() {
        // The adapter starts with no data; rows arrive through loadListResult.
        mAdapter = new UserIndListResultAdapter(mContext,null);
        // Horizontal swipes do not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 1 reloads the list from its start.
                pageNum = 1;
                mPresenter.getData(pageNum);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, false,true));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Load-more fires when one item from the end comes into view.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This asks for whatever pageNum holds; the last successful load already advanced
                // it, so after page 1 this requests page 2.
                mPresenter.getData(pageNum);
            }
        },mRecyclerView);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserIndListBean.Item bean = (UserIndListBean.Item)adapter.getItem(position);
            switch (view.getId()){
                case R.id.del_item_btn:
                    // CircleColor.divider is a static setting, so it is set just before each
                    // dialog is built.
                    CircleColor.divider = getResources().getColor(R.color.black_a11);
                    new CircleDialog.Builder()
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(true)
                            .configDialog(params -> {
                                params.backgroundColor = getResources().getColor(R.color.black_a12);
                                params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                            })
                            .setText("确认删除指标？")
                            .configText(params -> {
                                params.padding = new int[]{10, 20, 10, 15};
                                params.textSize = 16;
                                params.textColor = text_deep_black;
                            })
                            .configNegative(params -> {
                                params.textSize = 17;
                                params.textColor = text_gray_w;
                            })
                            .configPositive(params -> {
                                params.textSize = 17;
                                params.textColor = submit_able;
                            })
                            .setNegative("取消", null)
                            .setPositive("确认", v -> mPresenter.del(bean.getId(),position))
                            .show(((BaseActivity) mContext).getSupportFragmentManager());
                    break;
                case R.id.edit_item_btn:
                    // Opens the add screen in edit form with the row position, 1 and the
                    // indicator's id.
                    UserIndAddActivity.launch(mContext,position,1,bean.getId());
                    break;

                case R.id.ind_btn:
                    // The picked indicator is posted first, then the step-1 activity is closed
                    // through its static step1 reference, which must be set at this point.
                    addVar(bean);
                    RulesIndStep1TabActivity.step1.finish();
                    break;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a multi-state view the empty, retry and no-network views are left unconfigured.
        if (mSimpleMultiStateView == null){
            return;
        }
        // Retry and no-network reuse the empty layout, so those states all look the same; a reload
        // calls onRetry.
        mSimpleMultiStateView.setEmptyResource(R.layout.view_induser_empty).setRetryResource(R.layout.view_induser_empty)
                .setLoadingResource(R.layout.view_loading).setNoNetResource(R.layout.view_induser_empty)
                .build().setonReLoadlistener(()-> onRetry());
        mSimpleMultiStateView.setOnEmptylistener(view1 -> {
            // Tapping the empty view opens the add screen for a user with auth, and the register
            // screen otherwise.
            if (AuthUitls.hasAuth()){
                UserIndAddActivity.launch(mContext,type);
            }else{
                RegisterActivity.launch(getActivity());
            }
        });
    }

    private void addVar(UserIndListBean.Item bean) {
        // The var gets the indicator name, "uid,id" and "induser_uid,id"; for uid u1 and id 7
        // these are u1,7 and induser_u1,7.
        EventBus.getDefault().post(  new AddVarsMessageEvent(new RulesBean.Var(bean.getName(),
                String.format("%s,%s", UUIDUtils.getLoggedUID(),bean.getId()),
                String.format("induser_%s,%s",UUIDUtils.getLoggedUID(), bean.getId())
                ,null),index,true,type,isCreate));
    }
    @Override
    public int getContentLayout() {
        return R.layout.fragment_induser_list;
    }

    @Override
    public void initData() {
        // Without arguments (an index above 25 in newInstance) nothing is read and no page is
        // requested.
        if (getArguments() == null) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle == null){
            return;
        }
        // Missing keys fall back to rank false, func null and index 0.
        rank = bundle.getBoolean(RANK,false);
        func =bundle.getString(FUNC);
        index = bundle.getInt(INDEX,0);
        isCreate=true;
        if (rank){
            type = 4;
        }else {
            type = 1;
        }
        // pageNum is still 1 here, so the first request is for page 1.
        mPresenter.getData(pageNum);
    }


    @Override
    public void loadListResult(UserIndListBean bean) {
        // A null bean, which the presenter sends on failure, shows the no-data state and stops any
        // running refresh.
        if (bean == null){
            showNoData();
            mPtrFrameLayout.refreshComplete();
            return;
        }
        // The total, not the size of the data list, decides between filling the list and forcing
        // the empty view.
        if (bean.getTotal() !=0){
            mAdapter.setNewData(bean.getData());
            showSuccess();
            // headerAdded keeps the header from being added again on later refreshes.
            if (!headerAdded){
                addHeaderView();
                headerAdded = true;
            }
            // After page 1 loads, the next load-more asks for page 2.
            pageNum += 1;
        }else{
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        }
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void loadMoreListResult(UserIndListBean tradeBean) {
        if (tradeBean == null){
            // After a failed page pageNum is not advanced, so a retry asks for the same page
            // again.
            mAdapter.loadMoreFail();
        }else{
            List<UserIndListBean.Item>tradeList = tradeBean.getData();
            // A null or empty page ends paging; loadMoreEnd(true) ends it with the end footer
            // hidden.
            if (tradeList != null && tradeBean.getData().size() >0){
                pageNum += 1;
                mAdapter.addData(tradeList);
                mAdapter.loadMoreComplete();
            }else {
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void loadDeleteResult(ResultBean bean,int position) {
        // Status 1 removes the row at the position sent with the request, status 0 shows the
        // server's desc in a dialog, and any other result, including a null bean, shows an error
        // toast.
        if (bean!= null&&bean.getStatus() ==1){
            mAdapter.remove(position);
            mAdapter.notifyDataSetChanged();
        }else if (bean!= null&&bean.getStatus() ==0){
            String desc = bean.getDesc();
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start,(view)->{
                        TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                        dlg_tv.setText(desc);
                        view.setBackgroundColor(getResources().getColor(R.color.black_a12));
                        dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(false)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .configText(params -> {
                        params.textSize = 15;
                        params.textColor = getResources().getColor(R.color.black_a1);
                    })
                    .configPositive(params -> {
                        params.textSize =  17;
                        params.textColor = getResources().getColor(R.color.blue_b1);
                    })
                    .setPositive("我知道了", v -> {
                    })
                    .show(((BaseActivity)mContext).getSupportFragmentManager());
        }else {
            T("网络或服务异常");
        }
    }



}
