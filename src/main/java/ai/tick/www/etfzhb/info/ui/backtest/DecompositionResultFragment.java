/*
 * Shows the per-product split of a backtest result: return contribution and risk share. initData
 * reads the result held in a static field of BackTestConfigActivity, joins its decomposition map
 * with product names taken from its allocation list, fills the list, and then adds a column
 * header. A help button opens a dialog that explains the two measures.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTest1Result;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.DecpAdapter;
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

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecompositionResultFragment extends BaseFragment {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Any adapter given through setAdapter is replaced by the DecpAdapter created in bindView.
     */
    private BaseQuickAdapter mAdapter;

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(BaseQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {

    }

    public static DecompositionResultFragment newInstance() {

        Bundle args = new Bundle();

        final DecompositionResultFragment fragment = new DecompositionResultFragment();
        // An empty Bundle is always set, so the getArguments check in initData passes for
        // instances made here.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mAdapter = new DecpAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Horizontal divider drawn between rows, using the divider_15dp drawable.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, false, false));

        mRecyclerView.setAdapter(mAdapter);
        // Load-more is turned off here; initData still calls loadMoreEnd after filling the list.
        mAdapter.setEnableLoadMore(false);
    }

    @OnClick(R.id.decp_help)
    protected void onClick() {
        showHelpDialog();
    }

    private void showHelpDialog() {
        // Writes to a static field of the dialog library, so the divider color also applies to
        // other CircleDialogs opened later.
        CircleColor.divider=mContext.getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder().setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    final TextView dlg_tv = view.findViewById(R.id.dlg_tv);
                    dlg_tv.setText("        收益贡献是指组合中每只产品各自的累计收益，它们的总和即为组合的累计收益。\n" +
                            "        风险占比是每只产品对组合的波动率方差（代表风险）的贡献占比。\n" +
                            "        当所有产品的风险贡献占比相同时，即为风险平价模型的资产配置方式，请搜索风险平价（或风险均衡）获得更多信息。");
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    dlg_tv.setTextColor(mContext.getResources().getColor(R.color.black_a1));

                })
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    params.textSize = 14;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.blue_b1);
                })
                .setPositive("我知道了", view -> {

                })
                .show(((BackTest1ResultActivity) mContext).getSupportFragmentManager());
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }

        // Without a stored result the list stays empty and showSuccess is not called.
        if (BackTestConfigActivity.backTest1Result == null) {
            return;
        }

        List<BackTest1Result.DecpItem> items = parserData(BackTestConfigActivity.backTest1Result);
        mAdapter.setNewData(items);
        // The header is added after the data is set; calling initData again would add a second
        // header.
        addHeaderView();
        mAdapter.loadMoreEnd();
        showSuccess();
    }

    /**
     * The product name for each code comes from the allocation list. Each decomposition value must
     * hold at least two entries: index 0 is the return and index 1 is the risk share. Example:
     * allocation has code C named N, and decomposition has C mapped to ["r", "k"], which gives
     * DecpItem(N, C, r, k).
     */
    private List<BackTest1Result.DecpItem> parserData(BackTest1Result backTest1Result) {
        Map<String,String> productMap = new HashMap<>();
        List<BackTest1Result.AllocItem> allocation = backTest1Result.getAllocation();
        if (!ObjectUtils.isEmpty(allocation)) {
            for (BackTest1Result.AllocItem allocItem : allocation) {
                // If the same code appears twice, the later name wins.
                productMap.put(allocItem.getCode(),allocItem.getName());
            }
        }

        List<BackTest1Result.DecpItem> data = new ArrayList<>();
        Map<String, List<String>> decomposition = backTest1Result.getDecomposition();
        // An empty allocation list gives no rows at all, even when decomposition data exists.
        if (!ObjectUtils.isEmpty(decomposition)&&!ObjectUtils.isEmpty(productMap)) {
            for (Map.Entry<String, List<String>> entry : decomposition.entrySet()) {
                final String key = entry.getKey();
                // A code that is missing from the allocation list gets a null name.
                final String name = productMap.get(key);
                final List<String> value = entry.getValue();
                final String ret = value.get(0);
                final String risk = value.get(1);
                data.add(new BackTest1Result.DecpItem(name,key,ret,risk));
            }

        }

        return data;
    }

    private void addHeaderView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_backtest1_decp_header,
                (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_decp_result;
    }
}
