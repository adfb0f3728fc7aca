/*
 * Shows a fixed four-column grid of SVIP feature buttons and routes each tap to a screen chosen by
 * the button's key. bindView builds the adapter, wires the click listener and then fills the grid
 * through setData, so the items exist only after the view is bound. Some keys require a login
 * through AuthUitls and send logged-out users to RegisterActivity. Others check VipUtitls.isVip()
 * and send negative results to the payment route instead. The fragment injects nothing and makes
 * no network request.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ButtonBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MidButtondapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.SimilarKActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.opt.ModelOptActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;

import java.util.ArrayList;
import java.util.List;

public class SVIPPrivilegerFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Held as the raw BaseQuickAdapter type; its items are ButtonBean, and the click handler casts
     * back to that.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * The Bundle is empty but non-null, which is all initData checks for.
     */
    public static SVIPPrivilegerFragment newInstance() {
        Bundle args = new Bundle();

        SVIPPrivilegerFragment fragment = new SVIPPrivilegerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty because no presenter or other dependency is injected into this fragment.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        mAdapter = new MidButtondapter(getActivity(), null);
        // With four columns, the eight buttons from setData lay out as two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is off and setData marks loading as ended, since the list is a fixed set built
        // locally.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the grid does not run its own nested scroll.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ButtonBean item = (ButtonBean) adapter.getItem(position);
                // The key string set in setData selects the action; a key with no case falls to
                // default and does nothing.
                switch (item.getKey()) {
                    case "rank":
                        // A result of zero or more passes; a negative result opens the payment
                        // route. The master case uses the same test.
                        if(VipUtitls.isVip()>=0){
                            // The last argument differs from the master case (1 here, 2 there);
                            // the other arguments match.
                            MasterFilterTabActivity.launch(mContext, 0,1);
                        }else{
                            Routers.open(mContext,"myetf://pay/vipinfo?action=9");
                        }
                        break;
                    case "desc":
                        WebViewActivity.launch(mContext, "特权内容介绍","http://i.app.example/vip/intro_svip.html");
                        break;
                    case "create":
                        // Logged-out users go to registration instead of the strategy editor. The
                        // ro and filter cases use the same gate.
                        if(!AuthUitls.hasAuth()){
                            RegisterActivity.launch(mContext);
                        }else{
                            ModelOptActivity.launch(mContext);
                        }
                        break;
                    case "ro":
                        if(!AuthUitls.hasAuth()){
                            RegisterActivity.launch(mContext);
                        }else{
                            Routers.open(mContext, "myetf://rotation/tab");
                        }
                        break;
                    case "similar":
                        // Always opens with a fixed fund code and name, not a user choice.
                        SimilarKActivity.launch(getContext(), "510300.SH", "沪深300ETF");
                        break;
                    case "course":
                        // The course, jh and similar cases need neither a login nor the VIP check.
                        Routers.open(getContext(), "myetf://course/vip");
                        break;
                    case "master":
                        if(VipUtitls.isVip()>=0){
                            MasterFilterTabActivity.launch(mContext, 0,2);
                        }else{
                            Routers.open(mContext, "myetf://pay/vipinfo?action=9");
                        }
                        break;
                    case "filter":
                        if(!AuthUitls.hasAuth()){
                            RegisterActivity.launch(mContext);
                        }else{
                            MasterFilterActivity.launch(mContext, 0);
                        }
                        break;
                    case "jh":
                        StrategyTabActivity.launch(getActivity(),3);
                        break;

                    default:
                        break;

                }
            }
        });
        // Must run after mAdapter is created above, because setData writes into it.
        setData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_vip_privilege_list;
    }

    /**
     * Only returns early when arguments are missing; nothing loads here because bindView has
     * already filled the grid.
     */
    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }

    }
	
	
	
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The order here is the display order. Each third argument must match a case in the click
     * switch, or that button does nothing.
     */
    private void setData() {
        List<ButtonBean> items = new ArrayList<>();
        items.add(new ButtonBean(R.drawable.zl,"会员课程","course"));
        items.add(new ButtonBean(R.drawable.f14,"精华策略","jh"));
        items.add(new ButtonBean(R.drawable.fpf,"策略排名","rank"));
        items.add(new ButtonBean(R.drawable.cj,"新建策略","create"));
        items.add(new ButtonBean(R.drawable.gs,"高手筛选","filter"));
        items.add(new ButtonBean(R.drawable.v6, "行业轮动","ro"));
        items.add(new ButtonBean(R.drawable.gszh, "相似走势", "similar"));
        items.add(new ButtonBean(R.drawable.vp,"特权介绍","desc"));

        mAdapter.setNewData(items);
        // Passing true asks the adapter to hide the load-more end footer, since the list has no
        // further pages.
        mAdapter.loadMoreEnd(true);
    }
}
