/*
 * Shows the correlation list from the shared backtest result in Constants.backTestModelResult as a
 * vertical list with a header, and offers a help dialog. bindView creates a ProdIndexAdapter and
 * attaches it to the RecyclerView. initData later fills that same adapter from the shared result,
 * so bindView has to run first. The list reaches the adapter through parserData and transformALLoc
 * without any change. The help button opens a dialog that explains how the related index portfolio
 * is compared with the product portfolio.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult.Correlation;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ProdIndexAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.List;

public class CorrelationResultFragment extends BaseFragment{

    /**
     * Created in bindView. setAdapter only replaces this field and does not attach the new adapter
     * to the RecyclerView, and bindView overwrites any adapter set before it runs.
     */
    private BaseQuickAdapter mAdapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * The arguments are an empty Bundle rather than null because initData returns early when
     * getArguments() is null.
     */
    public static CorrelationResultFragment newInstance() {
        Bundle args = new Bundle();
        CorrelationResultFragment fragment = new CorrelationResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Starts with no data; the rows arrive in initData through setNewData.
        mAdapter = new ProdIndexAdapter(mContext,null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,false,false));
        mRecyclerView.setAdapter(mAdapter);
        // All rows come from the shared result at once, so paging is turned off.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        // Without a stored result the fragment keeps its previous state, and showSuccess is not
        // called.
        if(Constants.backTestModelResult == null) return;

        List<Correlation> list = parserData(Constants.backTestModelResult);
        mAdapter.setNewData(list);
        // Inflated against the list's parent so it gets layout params, but not attached, because
        // the adapter places the header itself.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_backtest_m1_result_alloc_header,(ViewGroup) mRecyclerView.getParent(),false);
        mAdapter.addHeaderView(headerView);
        // Tells the adapter there is nothing more to load, since the whole list is already set.
        mAdapter.loadMoreEnd();
        showSuccess();
    }
    /**
     * Returns the result's own correlation list, not a copy. A null list passes straight through
     * to setNewData.
     */
    private List<Correlation> parserData(BackTestModelResult backTestModelResult) {

        List<Correlation> list = backTestModelResult.getCorrelation();

        return transformALLoc(list);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest_m1_alloc_result;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.help)
    protected void onClick() {
        showHelpDialog();
    }
    private void showHelpDialog() {
        // CircleColor.divider is a static field, so this color also applies to every CircleDialog
        // built after this one.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        // Shown through the host's support FragmentManager, so mContext must be a BaseActivity or
        // the cast throws ClassCastException.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start,(v) ->{

                    TextView dlg_tv = v.findViewById(R.id.dlg_tv);
                    dlg_tv.setText("        为了获取尽量长的回测历史数据，系统自动生成与产品组合最相关的指数组合同步回测，指数组合与产品组合的回测结果未必完全一致，仅供参考。\n" +
                            "        相关指数通常是产品的跟踪指数，但如果跟踪指数为价格指数并且跟踪误差较大，则可能会用全收益指数作为相关指数。\n" +
                            "        全收益指数包含了所有股票分红再投资所产生的收益，而基金产品存在费率损耗，因此，通常情况下，全收益指数收益率 > 产品收益率 > 价格指数收益率。");
                    v.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    dlg_tv.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                })
                .setCancelable(true)
                .configDialog((params) ->{
                    params.backgroundColor= getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress= getResources().getColor(R.color.black_a6);
                }).configText((params)-> {

            params.textSize = 14;
            params.textColor = getResources().getColor(R.color.black_a1);

        }).configPositive((params)->{
            params.textSize = 17;
            params.textColor = getResources().getColor(R.color.blue_b1);
        })
                .setPositive("我知道了", v -> {})
                .show(((BaseActivity)mContext).getSupportFragmentManager());

    }

    /**
     * Returns its argument unchanged, so the adapter holds the same list instance as the result.
     */
    private List<Correlation> transformALLoc(List<Correlation> list) {
        return list;
    }


}
