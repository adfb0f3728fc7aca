/*
 * Turns the related map of the shared backtest result into a square correlation table shown in two
 * lists. A vertical header list describes each key, beside a horizontally scrolling list with one
 * item per key that holds that key's formatted values against every key. The type argument picks
 * the mode: 0 looks up display names from the result's correlation list, and any other value shows
 * the key itself. bindView creates the adapters for the mode. initData depends on them: it parses
 * the data, gives the first entry to the header adapter and the rest to the row adapter, and sizes
 * the header layout from the header's item type.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.info.bean.RelatedBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.adapter.RelatedAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.RelatedDescItemModelAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.RelatedDescItemNamelAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.RelatedNameAdapter;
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
    private static final String TYPE = "type";

    @BindView(R.id.desc_list)
    RecyclerView mHeaderRecyclerView;

    @BindView(R.id.mRelatedRecyclerView)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter mHeaderAdapter;

    private BaseQuickAdapter mAdapter;

    @BindView(R.id.desc_layout)
    LinearLayout descLayout;

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Only replaces the field. It does not attach the adapter to the list, and a later bindView
     * overwrites it with the adapter for the current type.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Read from the arguments in both bindView and initData, so the adapters and the parser always
     * agree on the mode.
     */
    private int type;


    public static RelatedResultFragment newInstance(int type) {
        Bundle args = new Bundle();
        RelatedResultFragment fragment = new RelatedResultFragment();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance(0), the indicator mode.
     */
    public static RelatedResultFragment newInstance() {
        Bundle args = new Bundle();
        RelatedResultFragment fragment = new RelatedResultFragment();
        args.putInt(TYPE, 0);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_backtest1_related_result;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null)
            return;
        type = args.getInt(TYPE, 0);
        if (type == 0) {
            //指标的相关性
            mAdapter = new RelatedAdapter(mContext, null);
            mHeaderAdapter = new RelatedDescItemModelAdapter(mContext, null);
        } else {
            //基金名称的相关性
            mAdapter = new RelatedNameAdapter(mContext, null);
            mHeaderAdapter = new RelatedDescItemNamelAdapter(mContext, null);
        }
        mHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mHeaderRecyclerView.setAdapter(mHeaderAdapter);
        // The whole table arrives in one result, so paging is turned off on both adapters.
        mHeaderAdapter.setEnableLoadMore(false);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        mHeaderRecyclerView.setHasFixedSize(true);
        mHeaderRecyclerView.setNestedScrollingEnabled(false);
    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args == null)
            return;
        if (Constants.backTestModelResult == null)
            return;
        // A fund-name fragment is parsed with parser1Data, which skips the name lookup.
        type = args.getInt(TYPE, 0);
        List<RelatedBean> mData;
        if (type == 0) {
            mData = parserData(Constants.backTestModelResult);
        } else {
            mData = parser1Data(Constants.backTestModelResult);
        }
        if (ObjectUtils.isEmpty(mData))
            return;
        // The parsers always insert the header at index 0. It is removed before the rest is handed
        // over, so it never appears as a data item. With no related keys, only a header with an
        // empty description list remains.
        RelatedBean header = mData.get(0);
        List<RelatedBean.DescItem> descItemList = header.getDescs();
        mHeaderAdapter.setNewData(descItemList);
        // The header's item type follows the same rule as the rows', so the header width matches
        // the row layout chosen by the adapter.
        setHeadViewWidth(header.getItemType());
        mData.remove(0);
        mHeaderAdapter.loadMoreEnd();
        mAdapter.setNewData(mData);
        mAdapter.loadMoreEnd();
        showSuccess();
    }

    /**
     * itemType is 0 for more than four keys and otherwise the key count, so three keys select the
     * arguments 1, 4, 15. No other value is produced, and one would leave the width unchanged.
     */
    private void setHeadViewWidth(int itemType) {
        switch (itemType) {
            case 0:
                DisplayUtil.setLayoutViewWidth(mContext, descLayout, 1, 5, 60);
                break;
            case 1:
                DisplayUtil.setLayoutViewWidth(mContext, descLayout, 3, 4, 15);
                break;
            case 2:
                DisplayUtil.setLayoutViewWidth(mContext, descLayout, 2, 4, 15);
                break;
            case 3:
                DisplayUtil.setLayoutViewWidth(mContext, descLayout, 1, 4, 15);
                break;
            case 4:
                DisplayUtil.setLayoutViewWidth(mContext, descLayout, 1, 5, 30);
                break;
        }

    }


    /**
     * For n keys it builds n items with n strings each. Entry j of item i is related[i][j]
     * formatted by MyUtils.getFormatVol, or "-" when that pair is absent. Rows and columns share
     * one key order taken from the map. Example: with A→{A:1.0, B:0.5} and B→{B:1.0}, A gives
     * [f(1.0), f(0.5)], B gives ["-", f(1.0)], and the header type is 2.
     */
    private List<RelatedBean> parserData(BackTestModelResult backTestModelResult) {
        Map<String, String> nameMap = new HashMap<>();
        List<BackTestModelResult.Correlation> correlation = backTestModelResult.getCorrelation();
        if (!ObjectUtils.isEmpty(correlation)) {
            for (BackTestModelResult.Correlation item : correlation) {
                // Codes missing from the correlation list get a null name in their description
                // item.
                nameMap.put(item.getCode(), item.getName());
            }
        }
        Map<String, Map<String, Double>> relatedMap = backTestModelResult.getRelated();
        List<String> relatedKeys = new LinkedList<>(relatedMap.keySet());
        List<RelatedBean> list = new ArrayList<>();
        List<RelatedBean.DescItem> descList = new ArrayList<>();


        for (String relatedKey : relatedKeys) {
            String name = nameMap.get(relatedKey);
            descList.add(new RelatedBean.DescItem(relatedKeys.size(), name, relatedKey));
            Map<String, Double> relatedKeyMap = relatedMap.get(relatedKey);
            List<String> relatedValues = new ArrayList<>();
            for (String key : relatedKeys) {
                if (relatedKeyMap.containsKey(key)) {
                    relatedValues.add(MyUtils.getFormatVol(relatedKeyMap.get(key)));
                } else {
                    relatedValues.add("-");
                }
            }
            // Up to four keys the item type is the key count. Above four it collapses to 0, which
            // is also the case that setHeadViewWidth handles for wide tables.
            if (relatedKeys.size() > 4) {
                list.add(new RelatedBean(0, relatedKey, relatedValues));
            } else {
                list.add(new RelatedBean(relatedKeys.size(), relatedKey, relatedValues));
            }
        }
        if (relatedKeys.size() > 4) {
            list.add(0, new RelatedBean(0, descList));
        } else {
            // list.size() here equals the key count, because exactly one item was added per key
            // before the header.
            list.add(0, new RelatedBean(list.size(), descList));
        }
        return list;
    }


    /**
     * Builds the same matrix and item types as parserData, but each description item carries only
     * the key, because fund names are used directly as keys.
     */
    private List<RelatedBean> parser1Data(BackTestModelResult backTestModelResult) {
        Map<String, Map<String, Double>> relatedMap = backTestModelResult.getRelated();
        List<String> relatedKeys = new LinkedList<>(relatedMap.keySet());
        List<RelatedBean> list = new ArrayList<>();
        List<RelatedBean.DescItem> descList = new ArrayList<>();
        for (String relatedKey : relatedKeys) {
            descList.add(new RelatedBean.DescItem(relatedKeys.size(), relatedKey));
            Map<String, Double> relatedKeyMap = relatedMap.get(relatedKey);
            List<String> relatedValues = new ArrayList<>();
            for (String key : relatedKeys) {
                if (relatedKeyMap.containsKey(key)) {
                    relatedValues.add(MyUtils.getFormatVol(relatedKeyMap.get(key)));
                } else {
                    relatedValues.add("-");
                }
            }
            if (relatedKeys.size() > 4) {
                list.add(new RelatedBean(0, relatedKey, relatedValues));
            } else {
                list.add(new RelatedBean(relatedKeys.size(), relatedKey, relatedValues));
            }
        }
        if (relatedKeys.size() > 4) {
            list.add(0, new RelatedBean(0, descList));
        } else {
            list.add(0, new RelatedBean(list.size(), descList));
        }
        return list;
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
