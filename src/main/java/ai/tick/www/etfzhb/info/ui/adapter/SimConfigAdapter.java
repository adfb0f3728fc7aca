/*
 * Builds the simulated-trading settings screen as a multi-type list in which each SimConfigBean
 * section hosts its own nested RecyclerView: type 0 an account summary grid, type 1 the followed
 * strategy list, type 2 a notice list. Each bind creates a fresh child adapter from that section's
 * data, so refreshing a section means rebinding its row. Clicks inside the strategy list call back
 * into the hosting context. That context must be a SimMineActivity, and also a BaseActivity for
 * the delete dialog, or the casts throw ClassCastException.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.SimConfigBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.sim.SimMineActivity;
import ai.tick.www.etfzhb.info.ui.sim.SimStatsActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.List;

/**
 * 模拟配置界面适配器
 */
public class SimConfigAdapter extends BaseMultiItemQuickAdapter<SimConfigBean, BaseViewHolder> {
    private Context context;

    public SimConfigAdapter(Context context, List<SimConfigBean> data) {
        super(data);
        // These type numbers must match the values the beans report, because convert switches on
        // the same numbers to pick a binder.
        addItemType(0, R.layout.layout_sim_account_item);
        addItemType(1, R.layout.layout_sim_st_item);
        addItemType(2, R.layout.layout_sim_pmb_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimConfigBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                subSmyItemLayout(helper, item);
                break;
            case 1:
                subStaItemLayout(helper, item);
                break;
            case 2:
                subPmbItemLayout(helper, item);
                break;
            // A type not in the switch falls to default, and its row is left unbound.
            default:
                break;
        }
    }

    /**
     * 解析配置策略模块
     */

    private void subStaItemLayout(BaseViewHolder helper, SimConfigBean item) {
        helper.setNestView(R.id.st_layout);
        RecyclerView recyclerView = helper.getView(R.id.st_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false));
        // A new SimStAdapter is built on every bind and replaces the earlier one, so the click
        // listener and the header and footer below are rebuilt each time.
        SimStAdapter adapter = new SimStAdapter(mContext, item.getData());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // del_stock_item_btn opens the delete confirmation, and trade_btn opens the stats
                // screen for the strategy's follow id. Both look the item up in the child adapter
                // by the clicked position.
                switch (view.getId()) {
                    case R.id.del_stock_item_btn:
                        comfirmDel(adapter, helper, (SimConfigBean.StaItem) adapter.getItem(position), position);
                        break;
                    case R.id.trade_btn:
                        SimConfigBean.StaItem staItem = (SimConfigBean.StaItem) adapter.getItem(position);
                        SimStatsActivity.launch(mContext, staItem.getFollowid());
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        addAllocHeaderFooter(helper, item, recyclerView, adapter);
    }


    private void addAllocHeaderFooter(BaseViewHolder helper, SimConfigBean bean, RecyclerView recyclerView, SimStAdapter adapter) {
        // Starting with no header or footer lets the branch below alone decide what surrounds the
        // list.
        adapter.removeAllHeaderView();
        adapter.removeAllFooterView();
        // 添加无数据按钮
        if (CollectionUtils.isEmpty(bean.getData())) {
            // Inflating against the RecyclerView's parent with attachToRoot false gives the footer
            // proper layout params without adding it to that parent.
            View footer = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_sim_add_empty_btn, (ViewGroup) recyclerView.getParent(), false);
            adapter.addFooterView(footer);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SimMineActivity) mContext).userAction();
                }
            });
        } else if (bean.getData().size() < 10000) {
            View footer = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_sta_btn, (ViewGroup) recyclerView.getParent(), false);
            View header = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_sim_st_header, (ViewGroup) recyclerView.getParent(), false);
            adapter.addHeaderView(header);
            adapter.addFooterView(footer);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SimMineActivity) mContext).userAction();
                }
            });
        }
    }

    /**
     * 确认删除对话框
     */
    private void comfirmDel(BaseQuickAdapter adapter, BaseViewHolder helper, SimConfigBean.StaItem staItem, int position) {
        // CircleColor.divider is a static field, so this divider color also applies to dialogs
        // shown after this one.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);

        // Touching outside does not close the dialog, but back does. Cancel does nothing, while
        // confirm passes the item to the activity's delFollow, which does the actual removal.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .setText("是否删除当前模拟跟单")
                .configText(params -> {
                    params.padding = new int[]{15, 20, 15, 15};
                    params.textSize = 16;//文字大小
                    params.gravity = Gravity.CENTER;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                }).configPositive(params -> {
            params.textSize = 17;
            params.textColor = mContext.getResources().getColor(R.color.org_c1);
        }).setNegative("取消", null).setPositive("确认删除", v -> ((SimMineActivity) mContext).delFollow(staItem))

                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }


    /**
     * 解析模拟统计信息
     */

    private void subSmyItemLayout(BaseViewHolder helper, SimConfigBean item) {
        helper.setNestView(R.id.account_layout);
        RecyclerView recyclerView = helper.getView(R.id.account_list);
        // The summary cells are laid out three per row, so six summaries fill two rows. Load-more
        // is off because the list arrives complete.
        SimSmyAdapter adapter = new SimSmyAdapter(mContext, item.getSummarys());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setHasFixedSize(true);
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
    }

    private void subPmbItemLayout(BaseViewHolder helper, SimConfigBean item) {
        helper.setNestView(R.id.pmb_layout);
        NoticeCfgAdapter noticeCfgAdapter = new NoticeCfgAdapter(mContext, item.getPmbs());
        RecyclerView rv = helper.getView(R.id.pmb_list);
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false));
        rv.setAdapter(noticeCfgAdapter);
        noticeCfgAdapter.setEnableLoadMore(false);

        noticeCfgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the first notice row does anything: it opens the in-app guide page
                // with the user's id appended as a uid query parameter.
                if (position == 0) {
                    String url = "http://portal.example/content.php?id=63220&course_name=ETF组合宝新手指南&course_id=3";
                    String userId = UUIDUtils.getUID();
                    String newUrl = url + "&uid=" + userId;
                    WebViewActivity.launch(mContext, "如何使用策略模拟交易\n", newUrl);
                }
            }
        });

        // The footer is added to the freshly created adapter on each bind, so it appears once.
        noticeCfgAdapter.addFooterView(LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_sim_footer, (ViewGroup) rv.getParent(), false));
    }


}
