/*
 * Shows per-product decomposition figures from the shared Constants.backTestModelResult, with a
 * header and a help dialog. The int argument "type" picks both the adapter in bindView and the
 * parser in initData. Type 0 pairs DecpModelAdapter with parserData, which attaches product names
 * taken from the correlation list. Any other value pairs DecpModel1Adapter with parser1Data, which
 * keeps only the codes. bindView must create the adapter before initData fills it and adds the
 * header.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult.Correlation;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult.DecpItem;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.DecpModel1Adapter;
import ai.tick.www.etfzhb.info.ui.adapter.DecpModelAdapter;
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

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecompositionResultFragment extends BaseFragment {

    /**
     * Bundle key for the row variant: 0 gives named rows, and any other value gives rows with
     * codes only.
     */
    private static final String TYPE = "type";
    private int type;

    private BaseQuickAdapter mAdapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }

    public static DecompositionResultFragment newInstance(int type) {
        Bundle args = new Bundle();
        DecompositionResultFragment fragment = new DecompositionResultFragment();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance(0).
     */
    public static DecompositionResultFragment newInstance() {
        Bundle args = new Bundle();
        DecompositionResultFragment fragment = new DecompositionResultFragment();
        args.putInt(TYPE, 0);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Returning here leaves mAdapter unset. initData checks the same two conditions before it
        // uses the adapter.
        if (getArguments() == null) {
            return;
        }
        if(Constants.backTestModelResult == null) return;

        // Defaults to 0 when the key is absent, so the named variant is the fallback.
        type = getArguments().getInt(TYPE,0);
        if(type == 0){
            mAdapter = new DecpModelAdapter(mContext,null);
        }else {
            mAdapter = new DecpModel1Adapter(mContext,null);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,R.drawable.divider_15dp,false,false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        // Fixed size lets RecyclerView skip re-measuring itself when its items change. With nested
        // scrolling off, an enclosing scroll container does the scrolling instead.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.decp_help)
    protected void onClick() {
        showHelpDialog();
    }

    private void showHelpDialog() {
        // Static field, so this divider color also carries over to every CircleDialog built later.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        // Shown through the host's support FragmentManager, so mContext must be a BaseActivity.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start,(v) ->{

                    TextView dlg_tv = v.findViewById(R.id.dlg_tv);
                    dlg_tv.setText("        收益贡献是指组合中每只产品各自的累计收益，它们的总和即为组合的累计收益。\n" +
                            "        风险占比是每只产品对组合的波动率方差（代表风险）的贡献占比。\n" +
                            "        当所有产品的风险贡献占比相同时，即为风险平价模型的资产配置方式，请搜索风险平价（或风险均衡）获得更多信息。");
                    v.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    dlg_tv.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                })
                .setCancelable(true)
                .configDialog((params) ->{
                    params.backgroundColor= getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress= getResources().getColor(R.color.black_a6);
                }).configText((params)-> {

            params.textSize = 14;
            params.textColor = mContext.getResources().getColor(R.color.black_a1);

        }).configPositive((params)->{
            params.textSize = 17;
            params.textColor = mContext.getResources().getColor(R.color.blue_b1);
        })
                .setPositive("我知道了", v -> {})
                .show(((BaseActivity)mContext).getSupportFragmentManager());

    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        if(Constants.backTestModelResult == null) return;

        // This is the same argument that chose the adapter in bindView, so the parser and the
        // adapter's row format stay paired.
        type = getArguments().getInt(TYPE,0);
        List<DecpItem> list = null;
        if(type == 0){
            list = parserData(Constants.backTestModelResult);
        }else {
            list = parser1Data(Constants.backTestModelResult);
        }

        mAdapter.setNewData(list);
        addHeaderView();
        mAdapter.loadMoreEnd();
        showSuccess();
    }

    /**
     * Builds a code-to-name map from the correlation list, then creates one DecpItem per
     * decomposition entry with name, code, first value and second value. For example, correlation
     * [A→"N"] with decomposition {A:["0.1","0.3"]} gives DecpItem("N","A","0.1","0.3"). A code
     * that is missing from the correlation list gets a null name.
     */
    private List<DecpItem> parserData(BackTestModelResult backTestModelResult) {
        Map<String,String> allMap = new HashMap<>();

        List<Correlation> arr = backTestModelResult.getCorrelation();
        if(!ObjectUtils.isEmpty(arr)){
            for(Correlation a : arr){
                // If a code appears twice, the name from its last occurrence wins.
                allMap.put(a.getCode(),a.getName());
            }
        }

        List<DecpItem> decpItems = new ArrayList<>();
        Map<String, List<String>> mapArr = backTestModelResult.getDecomposition();
        if(ObjectUtils.isEmpty(mapArr)) return decpItems;
        // With no names to attach, no rows are built, even when the decomposition has entries.
        if(ObjectUtils.isEmpty(allMap)) return decpItems;
        for(Map.Entry<String, List<String>> e : mapArr.entrySet()){
            String code = e.getKey();
            String name = allMap.get(code);
            List<String> values = e.getValue();
            // Each value list must hold at least two entries. Index 0 and index 1 are the two
            // figures shown in each row.
            String pf = values.get(0);
            String risk = values.get(1);

            DecpItem item = new DecpItem(name,code,pf,risk);
            decpItems.add(item);
        }
        return decpItems;
    }
    /**
     * Works like parserData but without the name lookup, so it does not depend on the correlation
     * list. For example, {A:["0.1","0.3"]} gives DecpItem("A","0.1","0.3").
     */
    private List<DecpItem> parser1Data(BackTestModelResult backTestModelResult) {
        List<DecpItem> decpItems = new ArrayList<>();
        Map<String, List<String>> mapArr = backTestModelResult.getDecomposition();
        if(ObjectUtils.isEmpty(mapArr)) return decpItems;

        for(Map.Entry<String, List<String>> e : mapArr.entrySet()){
            String code = e.getKey();

            List<String> values = e.getValue();
            String pf = values.get(0);
            String risk = values.get(1);

            DecpItem item = new DecpItem(code,pf,risk);
            decpItems.add(item);
        }
        return decpItems;
    }
    private void addHeaderView() {

        // Inflated with the list's parent for layout params but not attached, because the adapter
        // adds the header itself.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_backtest1_decp_header,(ViewGroup) mRecyclerView.getParent(),false);
        mAdapter.addHeaderView(headerView);
    }
    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_decp_result;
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
}
