/*
 * Shows a fixed grid of eight shortcut buttons, four per row, built locally in setData with no
 * presenter or network call. Each ButtonBean carries an icon, a label and a key. The click
 * listener switches on the key and opens a screen or route, or sends the user to registration or
 * to the VIP purchase route when they lack a login or VIP status. bindView fills the grid itself,
 * so initData loads nothing.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ButtonBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MidButtondapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterTabActivity;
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

public class VipPrivilegerFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Holds the adapter built in bindView. setData writes into it, so it must be set first.
     */
    private BaseQuickAdapter mAdapter;

    public static VipPrivilegerFragment newInstance() {
        Bundle args = new Bundle();
        VipPrivilegerFragment fragment = new VipPrivilegerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_vip_privilege_list;
    }

    /**
     * Nothing is injected: this fragment extends the raw BaseFragment and makes no presenter
     * calls.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {


        mAdapter = new MidButtondapter(getActivity(), null);
        // Four columns, so the eight buttons fill exactly two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(1);
        //加载更多界面
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The grid contents are set once in setData, so the RecyclerView can skip re-measuring
        // itself when the adapter changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ButtonBean item = (ButtonBean) adapter.getItem(position);
                String key = item.getKey();
                // Keys come only from setData, which sets eight non-null strings. Any key that is
                // not matched falls through to default and does nothing.
                switch (key) {
                    case "desc": {
                        // Opens the privilege description page in a WebView with a fixed title.
                        WebViewActivity.launch(mContext, "特权内容介绍", "http://intro.example/vip/intro.html");
                    }
                    break;
                    case "rank": {
                        // rank and master open MasterFilterTabActivity with third argument 1 or 2
                        // when VipUtitls.isVip returns zero or more. A negative value opens the
                        // VIP purchase route instead.
                        if (VipUtitls.isVip() >= 0) {
                            MasterFilterTabActivity.launch(
                                    mContext, 0, 1);
                        } else {

                            Routers.open(mContext, "myetf://pay/vipinfo?action=9");

                        }
                    }
                    break;
                    case "master": {
                        if (VipUtitls.isVip() >= 0) {
                            MasterFilterTabActivity.launch(
                                    mContext, 0, 2);
                        } else {

                            Routers.open(mContext, "myetf://pay/vipinfo?action=9");

                        }
                    }
                    break;
                    case "filter":
                        // filter, create and ro require only a login, checked with
                        // AuthUitls.hasAuth. Without a login, RegisterActivity opens.
                        if (AuthUitls.hasAuth()) {
                            MasterFilterActivity.launch(
                                    mContext, 0);
                        } else {
                            RegisterActivity.launch(mContext);
                        }

                        break;
                    case "create": {
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);

                        } else {
                            ModelOptActivity.launch(mContext);
                        }
                    }
                    break;
                    case "ro": {
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            // Returns from onItemClick instead of breaking, which has the same
                            // effect because nothing follows the switch.
                            return;
                        }
                        Routers.open(mContext, "myetf://rotation/tab");

                    }
                    break;
                    case "course":
                        Routers.open(getContext(), "myetf://course/vip");
                        break;
                    case "jh":
                        // Opens StrategyTabActivity with argument 3 from the hosting activity, not
                        // mContext.
                        StrategyTabActivity.launch(getActivity(), 3);
                        break;
                    default:
                        break;

                }
            }
        });
        // Runs at the end of bindView, after the adapter and listener are in place, because it
        // writes into mAdapter.
        setData();
    }

    @Override
    public void initData() {
        // Only checks the arguments; bindView has already filled the grid.
        if (getArguments() == null) {
            return;
        }

    }

    /**
     * List order is grid order. With four columns, the first row is course, jh, rank and create,
     * and the second row is master, filter, ro and desc.
     */
    private void setData() {
        List<ButtonBean> mMarkIndex = new ArrayList<>();
        mMarkIndex.add(new ButtonBean(R.drawable.zl, "会员课程", "course"));
        mMarkIndex.add(new ButtonBean(R.drawable.f14, "精华策略", "jh"));
        mMarkIndex.add(new ButtonBean(R.drawable.fpf, "策略排名", "rank"));
        mMarkIndex.add(new ButtonBean(R.drawable.cj, "新建策略", "create"));
        mMarkIndex.add(new ButtonBean(R.drawable.gszh, "高手组合", "master"));
        mMarkIndex.add(new ButtonBean(R.drawable.gs, "高手筛选", "filter"));
        mMarkIndex.add(new ButtonBean(R.drawable.v6, "行业轮动", "ro"));

        mMarkIndex.add(new ButtonBean(R.drawable.vp, "特权介绍", "desc"));
        mAdapter.setNewData(mMarkIndex);
        // Ends load-more with the end footer hidden, so no footer appears under the fixed grid.
        mAdapter.loadMoreEnd(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
