/*
 * Builds a page of the user's circles as a multi-type list. Types 0 to 2 share one layout, and
 * each fills a nested vertical list under a fixed title: created circles through QzMineCfgAdapter,
 * joined and recently active circles through QzJoinCfgAdapter. Type 3 shows a notice list whose
 * first two rows open fixed web articles. A tap on any circle row opens that circle's info page
 * through the router using its qzid. When a nested list is empty, a footer is added: the created
 * list gets a button that calls QzMineActivity.qzApply, and the other two get a plain empty-state
 * view. getStid is a separate helper that collects converted strategy codes from a StaQzAdapter.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.QzMineModelsBean;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.ui.qz.QzMineActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mzule.activityrouter.router.Routers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QzMineAdapter extends BaseMultiItemQuickAdapter<QzMineModelsBean, BaseViewHolder> {

    private Context context;

    /**
     * Types 0 to 2 use the same layout and differ only in which list and title convert binds.
     */
    public QzMineAdapter(Context context, List<QzMineModelsBean> data, boolean isFullscreen) {
        super(data);
        addItemType(0, R.layout.layout_qz_mine_item);
        addItemType(1, R.layout.layout_qz_mine_item);
        addItemType(2, R.layout.layout_qz_mine_item);
        addItemType(3, R.layout.layout_qz_pmb_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QzMineModelsBean item) {
        int type = helper.getItemViewType();
        switch (type) {
            case 0:
                subMineItemLayout(helper, item);
                break;
            case 1:
                subJoinItemLayout(helper, item);
                break;
            case 2:
                sutHotItemLayout(helper, item);
                break;
            case 3:
                pbmitemLayout(helper, item);
                break;
        }
    }

    private void subMineItemLayout(BaseViewHolder baseViewHolder, final QzMineModelsBean item) {
        RecyclerView qzrecycleView = baseViewHolder.getView(R.id.item_list);
        qzrecycleView.setLayoutManager(new LinearLayoutManager(baseViewHolder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        baseViewHolder.setText(R.id.title_tv, "我创建的圈子");
        // A new nested adapter is built on each bind, so the footer added in addHeaderFooter goes
        // onto a fresh adapter and does not pile up when the row is rebound.
        QzMineCfgAdapter adapter = new QzMineCfgAdapter(mContext, item.getMineQz());
        qzrecycleView.setAdapter(adapter);
        int pos = baseViewHolder.getAdapterPosition();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            QzInfoBean info = (QzInfoBean) adapter1.getItem(position);
            Routers.open(mContext, String.format("myetf://qz/info?qzid=%s", info.getQzid()));
        });
        addHeaderFooter(baseViewHolder, item, qzrecycleView, adapter);

    }

    private void subJoinItemLayout(BaseViewHolder baseViewHolder, final QzMineModelsBean item) {
        RecyclerView qzrecycleView = baseViewHolder.getView(R.id.item_list);
        qzrecycleView.setLayoutManager(new LinearLayoutManager(baseViewHolder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        baseViewHolder.setText(R.id.title_tv, "我加入的圈子");
        QzJoinCfgAdapter adapter = new QzJoinCfgAdapter(mContext, item.getJoinQz());
        qzrecycleView.setAdapter(adapter);
        int pos = baseViewHolder.getAdapterPosition();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            QzInfoBean info = (QzInfoBean) adapter1.getItem(position);
            Routers.open(mContext, String.format("myetf://qz/info?qzid=%s", info.getQzid()));
        });
        emptyJoinHeaderFooter(baseViewHolder, item, qzrecycleView, adapter);
    }

    private void sutHotItemLayout(BaseViewHolder baseViewHolder, final QzMineModelsBean item) {
        RecyclerView qzrecycleView = baseViewHolder.getView(R.id.item_list);
        qzrecycleView.setLayoutManager(new LinearLayoutManager(baseViewHolder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        baseViewHolder.setText(R.id.title_tv, "最近活跃的圈子");

        QzJoinCfgAdapter adapter = new QzJoinCfgAdapter(mContext, item.getActiveQz());
        qzrecycleView.setAdapter(adapter);
        int pos = baseViewHolder.getAdapterPosition();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            QzInfoBean info = (QzInfoBean) adapter1.getItem(position);
            Routers.open(mContext, String.format("myetf://qz/info?qzid=%s", info.getQzid()));
        });
        emptyHotHeaderFooter(baseViewHolder, item, qzrecycleView, adapter);
    }

    private void pbmitemLayout(BaseViewHolder baseViewHolder, final QzMineModelsBean item) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.base_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseViewHolder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        NoticeCfgAdapter mAdapter = new NoticeCfgAdapter(mContext, item.getPbms());
        recyclerView.setAdapter(mAdapter);
        int p = baseViewHolder.getAdapterPosition();
        // Uses child clicks on the notice rows. Position 0 and position 1 each open a fixed
        // article with the user's UID appended, and other positions do nothing.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view1, position) -> {
            if (position == 0) {
                WebViewActivity.launch(mContext, "如何打造一个受欢迎的圈子？",
                        "http://docs.example//content.php?id=63217&uid=" + UUIDUtils.getUID());
            } else if (position == 1) {
                WebViewActivity.launch(mContext, "什么是原创作者分成计划",
                        "http://docs.example//content.php?id=63216&uid=" + UUIDUtils.getUID());
            }
        });
    }

    private void addHeaderFooter(BaseViewHolder baseViewHolder, final QzMineModelsBean item, RecyclerView qzrecycleView, QzMineCfgAdapter adapter) {

        // CollectionUtils.isEmpty is true for both null and an empty list, so either case gets the
        // add button.
        if (CollectionUtils.isEmpty(item.getMineQz())) {
            // The view is inflated against the list's parent so it gets layout params, but it is
            // not attached there (false); the adapter attaches it as a footer.
            View editView = LayoutInflater.from(baseViewHolder.itemView.getContext())
                    .inflate(R.layout.layout_qz_add_empty_btn,
                            (ViewGroup) qzrecycleView.getParent(), false);
            adapter.addFooterView(editView);

            // The click handler casts mContext, so the host must be a QzMineActivity or the tap
            // throws ClassCastException.
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((QzMineActivity) mContext).qzApply();
                }
            });
        }
    }

    /**
     * Converts each strategy's stid with CodeUtitls.getOldCode and collects the results in a
     * HashSet, so the result has no order and ids that convert to the same code appear once. A
     * null adapter or empty data returns an empty set.
     */
    public Set<String> getStid(StaQzAdapter stadapter) {
        Set<String> stids = new HashSet<>();
        if (!ObjectUtils.isEmpty(stadapter) && !CollectionUtils.isEmpty(stadapter.getData())) {
            for (StrategyList.Item item : stadapter.getData()) {
                String code = CodeUtitls.getOldCode(item.getStid());
                stids.add(code);
            }
        }
        return stids;
    }

    /**
     * Unlike the created-circles footer, this empty-state view gets no click listener.
     */
    private void emptyJoinHeaderFooter(BaseViewHolder baseViewHolder, final QzMineModelsBean item, RecyclerView qzrecycleView, QzJoinCfgAdapter adapter) {
        if (CollectionUtils.isEmpty(item.getJoinQz())) {
            View editView = LayoutInflater.from(baseViewHolder.itemView.getContext())
                    .inflate(R.layout.layout_qz_list_empty_btn,
                            (ViewGroup) qzrecycleView.getParent(), false);
            adapter.addFooterView(editView);
        }
    }

    private void emptyHotHeaderFooter(BaseViewHolder baseViewHolder, final QzMineModelsBean item, RecyclerView qzrecycleView, QzJoinCfgAdapter adapter) {
        if (CollectionUtils.isEmpty(item.getActiveQz())) {
            View editView = LayoutInflater.from(baseViewHolder.itemView.getContext())
                    .inflate(R.layout.layout_qz_list_empty_btn,
                            (ViewGroup) qzrecycleView.getParent(), false);
            adapter.addFooterView(editView);
        }
    }
}
