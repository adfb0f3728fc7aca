/*
 * Renders back-test result cards, each holding its own vertical nested list built from the card's
 * allocation entries. View type 0 shows the entries through AllocResultAdapter, framed by a header
 * and a footer, and the header's help icon opens an explanatory dialog. Type 1 shows the same
 * entries through OtherResultAdapter with no header or footer. Both types use one card layout, so
 * only the nested adapter, the divider flags and the extra views differ.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTest1Bean;
import ai.tick.www.etfzhb.info.ui.backtest.BackTest1ResultActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.List;

/**
 * The nested adapters and the dialog use the inherited mContext, which the base adapter takes from
 * the parent view. The hosting screen must therefore be a BackTest1ResultActivity, or the cast in
 * showHelpDialog throws ClassCastException.
 */
public class BackTest1Adapter extends BaseMultiItemQuickAdapter<BackTest1Bean, BaseViewHolder> {

    private Context context;

    public BackTest1Adapter(Context context, List<BackTest1Bean> list) {
        super(list);
        addItemType(0, R.layout.layout_backtest1_result_item);
        addItemType(1, R.layout.layout_backtest1_result_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BackTest1Bean backTest1Bean) {
        // Beans whose type is neither 0 nor 1 reach the default branch, so their card is left
        // unbound.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                subAllocItemLayout(baseViewHolder, backTest1Bean);
                break;
            case 1:
                subOtherItemLayout(baseViewHolder, backTest1Bean);
                break;
            default:
                break;
        }
    }

    private void subAllocItemLayout(BaseViewHolder baseViewHolder,BackTest1Bean itemBean) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.alloc_list);
        LinearLayoutManager manager = new LinearLayoutManager(baseViewHolder.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
        // The loop above removes every decoration left from an earlier bind of this recycled card.
        // Only this one divider remains, rather than one more divider per rebind.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,false,false));
        // A new nested adapter is built on every bind, so the header and footer are added to a
        // fresh adapter each time and never pile up.
        AllocResultAdapter navigationBeanAdapter = new AllocResultAdapter(mContext, itemBean.getAllocation());
        recyclerView.setAdapter(navigationBeanAdapter);
        // Inflating against the list's parent with attachToRoot set to false only supplies layout
        // params; the nested adapter attaches the view itself.
        View header = LayoutInflater.from(baseViewHolder.itemView.getContext()).inflate(R.layout.layout_backtest1_result_alloc_header, (ViewGroup) recyclerView.getParent(), false);
        showHelpDialog(header);
        navigationBeanAdapter.addHeaderView(header);
        View footer = LayoutInflater.from(baseViewHolder.itemView.getContext()).inflate(R.layout.layout_backtest1_alloc_footer, (ViewGroup) recyclerView.getParent(), false);
        navigationBeanAdapter.addFooterView(footer);
    }

    private void showHelpDialog(View rootView) {
        View help = rootView.findViewById(R.id.index_help);
        help.setOnClickListener(v -> {
            // CircleColor.divider is a static library setting, so this colour also holds for later
            // CircleDialogs until something sets it again.
            CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, v1 -> {
                        TextView tv = v1.findViewById(R.id.dlg_tv);
                        // The body text explains that the related index is normally the tracked
                        // index, and when a total-return index replaces a price index. It also
                        // gives the usual ordering of returns once fund fees are counted.
                        tv.setText("        相关指数通常是产品的跟踪指数，但如果跟踪指数为价格指数并且跟踪误差较大，则可能会用全收益指数作为相关指数。\n" +
                                "        价格指数仅反映股票的股价波动，不考虑上市公司分红因素的影响，而全收益指数包含了所有股票分红再投资所产生的收益，因此后者更加符合实际产品表现。\n" +
                                "        考虑到基金产品存在费率损耗，通常情况下，全收益指数收益率 > 产品收益率 > 价格指数收益率。");
                        v1.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                        tv.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                    })
                    .configText(params -> {
                        params.textSize = 14;
                        params.textColor = Color.parseColor("#383838");
                    })
                    .configPositive(params -> {
                        params.textSize = 17;
                        params.textColor = Color.parseColor("#3892F4");
                    })
                    .setPositive("我知道了", v2 -> {
                    })
                    .show(((BackTest1ResultActivity) mContext).getSupportFragmentManager());
        });
    }

    private void subOtherItemLayout(BaseViewHolder baseViewHolder,BackTest1Bean itemBean) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.alloc_list);
        LinearLayoutManager manager = new LinearLayoutManager(baseViewHolder.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
        // The rebind cleanup is the same as on the allocation card; only the divider's first flag
        // and the nested adapter differ.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true,false));
        OtherResultAdapter navigationBeanAdapter = new OtherResultAdapter(mContext, itemBean.getAllocation());
        recyclerView.setAdapter(navigationBeanAdapter);
    }
}
