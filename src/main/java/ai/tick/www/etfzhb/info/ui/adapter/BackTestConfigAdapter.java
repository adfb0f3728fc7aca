/*
 * Drives the back-test setup screen as a list of three kinds of card: type 0 edits the portfolio
 * allocation, type 1 holds rebalance settings with a help dialog, and type 2 holds other settings.
 * Each bind gives the card a fresh nested RecyclerView adapter over its bean's data: AllocAdapter,
 * MoreCfgAdapter or OtherCfgAdapter. An allocation edit (a weighting switch or a row deletion)
 * writes into the bean, copies the weighting type to every AllocationBean and sets isloaded. It
 * then calls notifyItemChanged, so the whole card rebinds and works out again its header, footer
 * and button visibility. The footer opens the stock picker with the codes already chosen.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.BackTestConfigBean;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.ui.backtest.BackTestConfigActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.trade.AddStockTabActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.PaserUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.library.SmoothCheckBox;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BackTestConfigAdapter extends BaseMultiItemQuickAdapter<BackTestConfigBean, BaseViewHolder> {

    private Context context;

    /**
     * Every allocation edit in this adapter sets this flag to true; only setIsloaded sets it to
     * anything else.
     */
    private boolean isloaded;

    public void setIsloaded(boolean isloaded) {
        this.isloaded = isloaded;
    }

    /**
     * Type ids 0, 1 and 2 must match the item types the beans report; any other type falls to
     * default in convert and the card stays unbound.
     */
    public BackTestConfigAdapter(Context context, List<BackTestConfigBean> data) {
        super(data);
        addItemType(0, R.layout.layout_backtest_alloc_item);
        addItemType(1, R.layout.layout_backtest_rebal_item);
        addItemType(2, R.layout.layout_backtest_other_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BackTestConfigBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setNestView(R.id.alloc_layout);
                final SmoothCheckBox eq_check = helper.getView(R.id.eq_check);
                final SmoothCheckBox cum_check = helper.getView(R.id.cum_check);
                // Every allocType other than 0 is shown as the second option, so a value of 1 or 2
                // both tick cum_check.
                if (item.getAllocType() == 0) {
                    eq_check.setChecked(true);
                    cum_check.setChecked(false);
                } else {
                    eq_check.setChecked(false);
                    cum_check.setChecked(true);
                }
                setECBtn(helper,item);
                // A tap on the check box stores type 0, copies it to every row and rebinds this
                // card. Both boxes are then redrawn from allocType rather than left in the state
                // the tap produced.
                eq_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.setAllocType(0);
                        isloaded = true;
                        setAlloc(item.getAllocation(),item.getAllocType());
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                });
                cum_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.setAllocType(1);
                        isloaded = true;
                        setAlloc(item.getAllocation(),item.getAllocType());
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                });
                // The wider eq and cum buttons go to the adapter-level child-click listener
                // installed by clickTopHeader, which repeats the check-box work.
                helper.addOnClickListener(R.id.eq_check_btn);
                helper.addOnClickListener(R.id.cum_check_btn);
                clickTopHeader(helper, item);
                subAllocItemLayout(helper, item);

                break;
            case 1:
                showHelpDialog(helper);
                subRebalItemLayout(helper,item);
                break;
            case 2:
                subOtherItemLayout(helper,item);
                break;
            default:
                break;
        }
    }

    private void subOtherItemLayout(BaseViewHolder baseViewHolder,BackTestConfigBean configBean) {
        baseViewHolder.setNestView(R.id.other_layout);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.other_list);
        LinearLayoutManager manager = new LinearLayoutManager(baseViewHolder.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // A divider is added only when none exists, so rebinding a recycled card does not stack
        // dividers.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        }
        recyclerView.setHasFixedSize(true);
        OtherCfgAdapter cfgAdapter = new OtherCfgAdapter(mContext, configBean.getConfig());
        recyclerView.setAdapter(cfgAdapter);
        cfgAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    private void subRebalItemLayout(BaseViewHolder baseViewHolder,BackTestConfigBean configBean) {
        baseViewHolder.setNestView(R.id.rebal_layout);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rebal_list);
        LinearLayoutManager manager = new LinearLayoutManager(baseViewHolder.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        MoreCfgAdapter moreCfgAdapter = new MoreCfgAdapter(mContext, configBean.getConfig());
        recyclerView.setAdapter(moreCfgAdapter);
        moreCfgAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    private void showHelpDialog(BaseViewHolder helper){
        View help = helper.getView(R.id.rebal_help);

        // The handler casts mContext to BackTestConfigActivity to reach its fragment manager, so
        // this adapter works only inside that activity.
        help.setOnClickListener(v -> {
            // This sets the library-wide static divider colour before the dialog is built, so it
            // also holds for later CircleDialogs.
            CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, v1 -> {
                        TextView tv = v1.findViewById(R.id.dlg_tv);
                        v1.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                        tv.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                        // The text explains periodic and band-triggered rebalancing and how the
                        // two combine. Its example is a 30% target with a 10% band, which triggers
                        // a rebalance above 40% or below 20%.
                        tv.setText("        再平衡就是把投资组合恢复到一开始的目标配置的操作，通常分为定期再平衡和偏离目标范围后的再平衡两种。\n" +
                                "        比如可以设置 1 年再平衡 1 次，或者设置偏离目标范围 10% 再平衡 1 次。如果两个条件都设置，表示每 1 年检查 1 次仓位是否偏离目标范围 10%。\n" +
                                "        假设仓位为 30%，偏离 10% 指的当前仓位 >40% 或 <20% 触发再平衡。");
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
                    .setPositive("我知道了", v2 -> {
                    })
                    .show(((BackTestConfigActivity) mContext).getSupportFragmentManager());
        });
    }

    private void subAllocItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
        RecyclerView recyclerView = helper.getView(R.id.alloc_list);
        LinearLayoutManager manager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // A fresh AllocAdapter is made on each bind over the bean's allocation list, and its
        // child-click listener is attached before it goes on the list.
        AllocAdapter allocAdapter = new AllocAdapter(mContext, item.getAllocation());
        allocAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.del_stock_item_btn:
                        // The row is removed from the nested adapter, then the outer card is
                        // rebound so header, footer and type buttons match the new size. For
                        // example, deleting the only row leaves the list empty, so the rebind
                        // shows the empty-state footer and hides the header and both type buttons.
                        adapter.remove(position);
                        isloaded = true;
                        notifyItemChanged(helper.getAdapterPosition());
                        break;
                    case R.id.code_name_btn:
                        // The nested adapter's current rows are all converted to quote items, so
                        // the quote screen gets every holding together with the tapped position.
                        ArrayList<RealtimeQuotesBean.Item> list = PaserUtils.allocToQuoteBean(adapter.getData(), true);
                        QuoteTabActivity.launch(mContext, list, position);
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(allocAdapter);
        addHeaderFooter(helper, item, recyclerView, allocAdapter);
    }

    private void clickTopHeader(BaseViewHolder helper, BackTestConfigBean item) {
        // The adapter has a single item-child-click listener, and this call replaces it on every
        // bind of a type-0 card. The listener therefore acts on the item and holder captured in
        // the most recent type-0 bind.
        setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch(view.getId()){
                    case R.id.eq_check_btn:
                        item.setAllocType(0);
                        break;
                    case R.id.cum_check_btn:
                        item.setAllocType(1);
                        break;
                }
                // Only the two type buttons are registered as child views in this adapter, so the
                // switch above always sets one of the two types before this runs.
                isloaded = true;
                setAlloc(item.getAllocation(),item.getAllocType());
                notifyItemChanged(helper.getAdapterPosition());

            }
        });
    }

    /**
     * Copies the weighting type onto every row; an empty list leaves nothing to change.
     */
    private void setAlloc(List<AllocationBean> beans, int type){
        for(AllocationBean bean : beans){
            bean.setType(type);
        }
    }

    private void addHeaderFooter(BaseViewHolder helper, BackTestConfigBean item, RecyclerView recyclerView, AllocAdapter nestAdapter) {
        View footer ;
        // ObjectUtils treats both null and zero size as empty. An empty list gets the empty-state
        // add button and no header; a non-empty list gets the column header plus the regular add
        // button.
        if (ObjectUtils.isEmpty(item.getAllocation())) {
            footer = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_empty_btn, (ViewGroup) recyclerView.getParent(), false);
        } else {
            footer = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_btn, (ViewGroup) recyclerView.getParent(), false);
            View header = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_alloc_header, (ViewGroup) recyclerView.getParent(), false);
            nestAdapter.addHeaderView(header);
        }
        nestAdapter.addFooterView(footer);

        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The codes are read from the nested adapter's current data when the footer is
                // tapped, not when the card is bound.
                Set<String> fundcode = getPfCodes(nestAdapter);
                AddStockTabActivity.launch(mContext, fundcode);
            }
        });
    }

    /**
     * Returns the codes in the form given by getOldCode. A null adapter or empty data gives an
     * empty set, and duplicates collapse, so two rows that map to the same code produce one entry.
     */
    public Set<String> getPfCodes(AllocAdapter adapter) {
        Set<String> code = new HashSet<>();
        if (ObjectUtils.isEmpty(adapter) || ObjectUtils.isEmpty(adapter.getData())) {
            return code;
        }

        for (AllocationBean bean : adapter.getData()) {
            code.add(CodeUtitls.getOldCode(bean.getCode()));
        }

        return code;
    }

    /**
     * In this library, setGone with false collapses a view to GONE and true shows it. The two type
     * buttons therefore appear only when at least one allocation row exists.
     */
    private void setECBtn(BaseViewHolder helper,BackTestConfigBean item){
        if(ObjectUtils.isEmpty(item.getAllocation())){
            helper.setGone(R.id.eq_check_btn,false);
            helper.setGone(R.id.cum_check_btn,false);
        }else {
            helper.setGone(R.id.eq_check_btn,true);
            helper.setGone(R.id.cum_check_btn,true);

        }
    }
}
