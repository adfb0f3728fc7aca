/*
 * Shows a square table of paired values for the instruments in a back-test result. It reads the
 * static result held by BackTestConfigActivity rather than its own arguments. initData sends that
 * result through parserData, which builds a header entry and one row entry per instrument. The
 * header goes to a vertical list whose container width is set from the header's item type. The
 * rows go to a horizontal list. bindView must run before initData, because initData fills the
 * adapters that bindView creates.
 */
package ai.tick.www.etfzhb.info.ui.backtest;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTest1Result;
import ai.tick.www.etfzhb.info.bean.RelatedBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.RelatedAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.RelatedDescItemAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RelatedResultFragment extends BaseFragment {

    @BindView(R.id.desc_layout) LinearLayout descLayout;
    @BindView(R.id.desc_list)
    RecyclerView mHeaderRecyclerView;
    @BindView(R.id.mRelatedRecyclerView)
    RecyclerView mRecyclerView;


    private BaseQuickAdapter mHeaderAdapter;
    private BaseQuickAdapter mAdapter;

    /**
     * Exposes the row list so callers can work with the horizontal table directly.
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * bindView always assigns a new RelatedAdapter, so an adapter set here before bindView is
     * replaced.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
    }


    public static RelatedResultFragment newInstance() {
        final Bundle args = new Bundle();
        final RelatedResultFragment fragment = new RelatedResultFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_related_result;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // The adapters start with no data. initData supplies it later through setNewData.
        mHeaderAdapter = new RelatedDescItemAdapter(mContext, null);
        mHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        mHeaderRecyclerView.setAdapter(mHeaderAdapter);
        mHeaderAdapter.setEnableLoadMore(false);

        mAdapter = new RelatedAdapter(mContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // newInstance always attaches a Bundle, so this return only happens for instances built
        // some other way.
        if(getArguments()==null){
            return;
        }
        if(BackTestConfigActivity.backTest1Result==null){
            return;

        }

        // When the parsed list is empty, both adapters keep no data and showSuccess is not called.
        List<RelatedBean> relatedBeans = parserData(BackTestConfigActivity.backTest1Result);
        if(ObjectUtils.isEmpty(relatedBeans)){
            return;
        }

        //设置header
        RelatedBean header = relatedBeans.get(0);
        List<RelatedBean.DescItem> headerData = header.getDescs();
        mHeaderAdapter.setNewData(headerData);
        // 设置头部宽度
        setHeadViewWidth(header.getItemType());
        // The header is taken off the list after its descriptions have been handed over, so that
        // only the instrument rows reach the row adapter.
        relatedBeans.remove(0);
        mHeaderAdapter.loadMoreEnd();

        // 设置adapter
        mAdapter.setNewData(relatedBeans);
        mAdapter.loadMoreEnd();

        showSuccess();
    }

    /**
     * The header type sets the container width. For 1 to 4 instruments the type equals the
     * instrument count. For more than 4 it is 0. Any other value leaves the width unchanged.
     */
    private void setHeadViewWidth(int itemType) {
        switch (itemType){
            case 0:
                DisplayUtil.setLayoutViewWidth(mContext, descLayout,1,5,60);
                break;
            case 1:
                DisplayUtil.setLayoutViewWidth(mContext, descLayout,3,4,15);
                break;
            case 2:
                DisplayUtil.setLayoutViewWidth(mContext, descLayout,2,4,15);
                break;
            case 3:
                DisplayUtil.setLayoutViewWidth(mContext, descLayout,1,4,15);
                break;
            case 4:
                DisplayUtil.setLayoutViewWidth(mContext, descLayout,1,5,30);
                break;
        }
    }



    /**
     * Builds a matrix from the related map, where related.get(a).get(b) is the value for
     * instruments a and b. The result has one header entry followed by one row per instrument.
     */
    private List<RelatedBean>  parserData(BackTest1Result data){
        // Maps instrument codes to names from the allocation list. A code that has no allocation
        // entry gets a null name in the header.
        Map<String, String> itemAndName = new HashMap<>();
        List<BackTest1Result.AllocItem> allocation = data.getAllocation();
        if(!ObjectUtils.isEmpty(allocation)){
            for (BackTest1Result.AllocItem allocItem : allocation) {
                itemAndName.put(allocItem.getCode(), allocItem.getName());
            }
        }

        Map<String, Map<String, Double>> related = data.getRelated();
        // One copy of the keys fixes the order for both rows and columns, so that cell j of every
        // row refers to the same instrument.
        List<String> items = new LinkedList<String>(related.keySet());

        List<RelatedBean> result = new ArrayList<>();

        List<RelatedBean.DescItem> headerItem = new ArrayList<>();
        for (String item : items) {
            String name = itemAndName.get(item);
            // Each header cell carries the instrument count, the name and the code.
            headerItem.add(new RelatedBean.DescItem(items.size(),name,item));
            Map<String, Double> itemRelated = related.get(item);
            List<String> resultItemList = new ArrayList<>();
            for (String innerItem : items) {
                // A pair that is missing from an instrument's inner map is shown as "-" instead of
                // a formatted number.
                resultItemList.add(
                        itemRelated.containsKey(innerItem)? MyUtils.getFormatVol(itemRelated.get(innerItem).doubleValue()):"-"
                );
            }
            // Tables with more than 4 instruments use type 0. Smaller tables use the count as the
            // type. For example, 3 instruments give rows of type 3.
            if(items.size()>4){
                result.add(new RelatedBean(0,item,resultItemList));
            }else {
                result.add(new RelatedBean(items.size(),item,resultItemList));
            }
        }

        if(items.size()>4){
            result.add(0,new RelatedBean(0, headerItem));
        }else {
            // Here result.size() still equals the number of instruments. With 3 instruments the
            // header gets type 3, so setHeadViewWidth uses the values 1, 4, 15. An empty map gives
            // a header of type 0 and no rows.
            result.add(0,new RelatedBean(result.size(), headerItem));
        }


        return result;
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
