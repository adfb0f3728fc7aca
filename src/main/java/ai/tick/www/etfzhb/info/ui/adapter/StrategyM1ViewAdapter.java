/*
 * Renders a backtest configuration as a two-type list: type 0 rows show an allocation list, and
 * type 1 rows show the rebalance settings. convert picks the branch from the row's view type. Each
 * branch builds a new vertical nested RecyclerView with its own child adapter, fed from the bound
 * BackTestConfigBean, so child lists are rebuilt on every bind. The rebalance branch also wires a
 * help button that opens a styled CircleDialog. That dialog is shown through the adapter context's
 * fragment manager, so the context must be a BaseActivity.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestConfigBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.utils.T;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.List;

public class StrategyM1ViewAdapter extends BaseMultiItemQuickAdapter<BackTestConfigBean, BaseViewHolder> {

    private Context context;
    private boolean isloaded;

    public void setIsloaded(boolean isloaded) {
        this.isloaded = isloaded;
    }

    public StrategyM1ViewAdapter(Context context, List<BackTestConfigBean> data) {
        super(data);

        // Each bean's item type must be 0 or 1 to select one of these two layouts; convert only
        // binds these two view types.
        addItemType(0, R.layout.layout_strategy_alloc_item);
        addItemType(1, R.layout.layout_strategy_rebal_view_item);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, BackTestConfigBean item) {

        // A view type other than 0 or 1 matches no case, and the row is left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setNestView(R.id.alloc_layout);
                subAllocItemLayout(helper, item);
                break;

            case 1:
                // The help listener and the nested list are both set again on every bind, so a
                // recycled holder never keeps handlers or adapters from a previous item.
                showHelpDialog(helper);//打开再平衡帮助信息
                subRebalItemLayout(helper, item);
                break;
        }


    }

    /**
     * 添加头部视图
     */
    private void addHeaderFooter(BaseViewHolder helper, BackTestConfigBean item, RecyclerView allocList, AllocViewAdapter allocAdapter) {
        // The header is inflated against the list's parent for layout params but not attached to
        // it, so the allocation adapter owns it. Because a fresh AllocViewAdapter is created per
        // bind, each list ends up with exactly one header.
        allocAdapter.addHeaderView(LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_strategy_alloc_view_header, (ViewGroup) allocList.getParent(), false));
    }


    /**
     * 子项再平衡
     */
    private void subRebalItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
        helper.setNestView(R.id.rebal_layout);
        RecyclerView m1CfgList = helper.getView(R.id.rebal_list);
        // setHasFixedSize tells RecyclerView that adapter content changes do not change the list's
        // own size, so it can skip relayout of the parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);
        m1CfgList.setLayoutManager(layoutManager);
        m1CfgList.setHasFixedSize(true);
        M1MoreCfgAdapter cfgAdapter = new M1MoreCfgAdapter(mContext, item.getConfig());
        m1CfgList.setAdapter(cfgAdapter);
        // Config rows are read-only here: a tap only passes T.showShort a notice that non-authors
        // cannot change strategy parameters.
        cfgAdapter.setOnItemClickListener((adapter, view, position) -> {
            T.showShort(mContext, "非作者本人不能修改策略参数");
        });

    }

    /**
     * 显示帮助信息
     */
    private void showHelpDialog(BaseViewHolder helper) {
        helper.getView(R.id.rebal_help).setOnClickListener(v -> {
            // CircleColor.divider is static, so this color applies to every CircleDialog built
            // after this click, not only this one.
            CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);
            new CircleDialog.Builder().setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view -> {
                        TextView dlgTv = view.findViewById(R.id.dlg_tv);
                        // The help text explains periodic and deviation-based rebalancing. For
                        // example, with a 30% target and a 10% band, rebalancing triggers above
                        // 40% or below 20%.
                        dlgTv.setText("        再平衡就是把投资组合恢复到一开始的目标配置的操作，通常分为定期再平衡和偏离目标范围后的再平衡两种。\n" +
                                "        比如可以设置 1 年再平衡 1 次，或者设置偏离目标范围 10% 再平衡 1 次。如果两个条件都设置，表示每 1 年检查 1 次仓位是否偏离目标范围 10%。\n" +
                                "        假设仓位为 30%，偏离 10% 指的当前仓位 >40% 或 <20% 触发再平衡。");

                        view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                        dlgTv.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                    })
                    .setCancelable(true)
                    .configDialog(params -> {
                        // The body view and the dialog params both use black_a12 as the
                        // background, so the custom body matches the dialog frame; black_a6 shows
                        // while pressed.
                        params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);//dialog颜色
                        params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);//dialog按下的颜色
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
                    .show(((BaseActivity) mContext).getSupportFragmentManager());
        });
    }


    /**
     * 子项配置信息
     *
     * @param helper 盛放子项配置的
     * @param item   子项配置信息
     */
    private void subAllocItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
        RecyclerView allocList = helper.getView(R.id.alloc_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);
        allocList.setLayoutManager(layoutManager);
        // The header is added after setAdapter and only to this new adapter, so the allocation
        // rows appear below it.
        AllocViewAdapter allocAdapter = new AllocViewAdapter(mContext, item.getAllocation());
        allocList.setAdapter(allocAdapter);
        addHeaderFooter(helper, item, allocList, allocAdapter);

    }
}
