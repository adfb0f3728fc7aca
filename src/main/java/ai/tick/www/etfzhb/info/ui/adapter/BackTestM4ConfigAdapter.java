/*
 * Renders and edits the configuration screen of a backtest strategy as one list of sections. Each
 * BackTestConfigBean row is drawn by view type: 0 allocation, 6 ranking factors, 3 buy rules, 4
 * sell rules, 7 position settings and 2 other settings. Each row builds its own nested
 * RecyclerView with a child adapter plus header and footer views. Edits come from option pickers,
 * date pickers and dialogs that write straight back into the MoreConfigBean or Factor objects the
 * rows hold, or launch other activities keyed by the row and nested position. The adapter itself
 * holds the buy and sell match state: the mode, the "match any N" count and the free-form
 * expression, which callers seed and read back through the public setters and getters.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.DelRulesMessageEvent;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.BackTestConfigBean;
import ai.tick.www.etfzhb.info.bean.Factor;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.RulesDto;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model4.BackTestM4ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesAddActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndEditStep2Activity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep1TabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserIndAddActivity;
import ai.tick.www.etfzhb.info.ui.trade.AddStockTabActivity;
import ai.tick.www.etfzhb.info.ui.trade.SetStockActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.EditTextUtils;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.T;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.library.SmoothCheckBox;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Multi-type adapter whose rows are the sections of one strategy configuration; the nested
 * adapters are recreated on every bind, so the live data is the bean lists, not the views.
 */
public class BackTestM4ConfigAdapter extends BaseMultiItemQuickAdapter<BackTestConfigBean, BaseViewHolder> {

    /**
     * Only read in the constructor to load colours; every other method reaches resources and
     * dialogs through the base adapter's mContext.
     */
    private Context context;
    /**
     * Read-only mode fixed at construction: row action buttons are hidden, add-buttons are not
     * attached, and most edit handlers return early with the "only the author may change
     * parameters" message.
     */
    private boolean isView;

    /**
     * Set from the expression dialog's confirm button; it holds the lowercased text, or an empty
     * or blank string, which setMatchByType shows as "未设置".
     */
    private String buyMatchExpr;//匹配买入表达式

    /**
     * Kept in the same form as buyMatchExpr; written only when the dialog for view type 4 is
     * confirmed.
     */
    private String sellMatchExpr;//匹配表达式 如1 and 2 and (4 or 3) and 5

    /**
     * Returns the "match any N" count for buy rules, where 0 means every rule must match.
     */
    public int getBuymatch() {
        return buymatch;
    }

    /**
     * Sell-side counterpart of getBuymatch, with the same 0-means-all rule.
     */
    public int getSellmatch() {
        return sellmatch;
    }


    /**
     * Registers one layout per view type; types 3 and 4 reuse the m3 buy/sell layouts. The colours
     * are read once here into int fields, so later binds and dialogs do not reload them.
     */
    public BackTestM4ConfigAdapter(Context context, List<BackTestConfigBean> data, boolean isView) {
        super(data);
        addItemType(0, R.layout.layout_backtest_m4_alloc_item);
        addItemType(6, R.layout.layout_backtest_m4_rank_item);
        addItemType(3, R.layout.layout_backtest_m3_buy_item);
        addItemType(4, R.layout.layout_backtest_m3_sell_item);
        addItemType(7, R.layout.layout_backtest_m4_ro_item);
        addItemType(2, R.layout.layout_backtest_other_item);

        this.context = context;
        this.isView = isView;
        // submit_able colours the positive dialog button, and text_gray_b colours the negative
        // one.
        submit_able = context.getResources().getColor(R.color.org_c1);
        text_gray_b = context.getResources().getColor(R.color.text_gray_8F);
        text_gray_7d = context.getResources().getColor(R.color.black_a2);
        // text_deep_black marks the active match option and dialog text, while disabledTextColor
        // greys out the option that is not selected.
        text_deep_black = context.getResources().getColor(R.color.black_a1);
        disabledTextColor = context.getResources().getColor(R.color.black_a3);
    }

    /**
     * Returns the stored buy expression as entered, lowercased, or an empty string; "未设置" lives
     * only in the label.
     */
    public String getBuyMatchExpr() {
        return buyMatchExpr;
    }

    /**
     * Seeds the buy expression that setMatchByType shows in the footer on the next bind.
     */
    public void setBuyMatchExpr(String buyMatchExpr) {
        this.buyMatchExpr = buyMatchExpr;
    }

    public String getSellMatchExpr() {
        return sellMatchExpr;
    }

    public void setSellMatchExpr(String sellMatchExpr) {
        this.sellMatchExpr = sellMatchExpr;
    }

    /**
     * 0 selects "match all / match any N" and 1 selects the custom expression, mirroring which of
     * the two footer checkboxes is ticked.
     */
    public int getBuyMatchType() {
        return buyMatchType;
    }

    public void setBuyMatchType(int buyMatchType) {
        this.buyMatchType = buyMatchType;
    }

    public int getSellMatchType() {
        return sellMatchType;
    }

    public void setSellMatchType(int sellMatchType) {
        this.sellMatchType = sellMatchType;
    }

    /**
     * Flipped by the checkbox listeners in setMatchByType; any type other than 4 writes the buy
     * field instead.
     */
    private int sellMatchType = 0;//0: 全部匹配 1:指定匹配
    private int buyMatchType = 0;//0: 全部匹配 1:指定匹配


    //0: 全部匹配, N: 匹配任意N条
    private int sellmatch = 0;//卖出匹配方式 index
    /**
     * Equals the picker index from getMatch, because index i holds "匹配任意i条"; for example, picking
     * the third entry stores 2. A rule removal resets it to 0 once it is no longer below the
     * remaining rule count.
     */
    private int buymatch = 0;//买入匹配方式 index

    /**
     * Seeds the count that the footer shows and that onMatch preselects; no range check is made
     * here.
     */
    public void setBuymatch(int buymatch) {
        this.buymatch = buymatch;
    }

    public void setSellmatch(int sellmatch) {
        this.sellmatch = sellmatch;
    }

    /**
     * Dispatches on the registered view type. Types 3, 4 and 6 hide userop_btn in view mode, or
     * otherwise forward its clicks to the outer item-child listener. Those types always forward
     * help clicks.
     */
    @Override
    protected void convert(BaseViewHolder holder, BackTestConfigBean item) {
        // A type with no case falls into the empty default and binds nothing.
        switch (holder.getItemViewType()) {
            case 3: { //买入规则
                subBuyItemLayout(holder, item);
                if (isView) {
                    holder.setGone(R.id.userop_btn, false);
                } else {
                    holder.addOnClickListener(R.id.userop_btn);
                }
                holder.addOnClickListener(R.id.help);
                break;
            }
            case 4: { //卖出规则
                subSellItemLayout(holder, item);
                if (isView) {
                    holder.setGone(R.id.userop_btn, false);
                } else {
                    holder.addOnClickListener(R.id.userop_btn);
                }
                holder.addOnClickListener(R.id.help);
                break;
            }
            case 0: { //资产配置
                subAllocItemLayout(holder, item);
                break;
            }
            case 7: { //持仓配置
                subRoItemLayout(holder, item);
                break;
            }
            case 2: { //更多
                subOtherItemLayout(holder, item);
                break;
            }
            case 6: { //排序规则
                subRankItemLayout(holder, item);
                if (isView) {
                    holder.setGone(R.id.userop_btn, false);
                } else {
                    holder.addOnClickListener(R.id.userop_btn);
                }
                holder.addOnClickListener(R.id.help);
                break;
            }
            default:
        }
    }

    /**
     * Benchmark and date-range section. The nested M3OtherCfgAdapter is built fresh on every bind
     * over item.getConfig(), so picker results written into those beans survive rebinding.
     */
    private void subOtherItemLayout(BaseViewHolder holder, BackTestConfigBean item) {
        holder.setNestView(R.id.other_layout);
        RecyclerView recyclerView = holder.getView(R.id.other_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Holders are reused across binds, so the divider is added only once; otherwise every
        // rebind would stack another decoration.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        }
        recyclerView.setHasFixedSize(true);

        final M3OtherCfgAdapter adapter = new M3OtherCfgAdapter(mContext, item.getConfig());
        recyclerView.setAdapter(adapter);
        // The outer row position is captured at bind time and passed to SetStockActivity, so the
        // result can be routed back to this row.
        int position = holder.getAdapterPosition();
        adapter.setOnItemClickListener((adapter1, view, p) -> {
            if (isView) {
                T.showShort(mContext, "非作者本人不能修改策略参数");
                return;
            }
            // Indexes are fixed: 0 benchmark, 1 start date, 2 end date. The date cases read their
            // neighbour, so the list needs these three entries in this order.
            switch (p) {
                case 0: { //基准
                    onBm(adapter, position, p);
                }
                break;
                // The end date at p+1 becomes the upper bound of the start picker, so a start
                // later than the current end cannot be chosen.
                case 1: {
                    //开始时间 不能大于结束时间
                    onDate((TextView) view.findViewById(R.id.key), adapter.getItem(p), true, null, (String) adapter.getItem(p + 1).getValue());
                }
                break;
                // The start date at p-1 becomes the lower bound of the end picker.
                case 2: {
                    //结束时间 不能小于开始时间
                    onDate((TextView) view.findViewById(R.id.key), adapter.getItem(p), false, (String) adapter.getItem(p - 1).getValue(), null);
                }
                break;

                default:
            }
        });
    }


    /**
     * Position section built over item.getConfig() with M4MoreCfgAdapter. The click handler
     * chooses an editor by nested index and by AuthUitls.isStaff(), so the order of the config
     * list has to match the branch taken here for each kind of user.
     */
    private void subRoItemLayout(BaseViewHolder holder, BackTestConfigBean item) {
        holder.setNestView(R.id.ro_layout);
        RecyclerView recyclerView = holder.getView(R.id.other_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        }
        recyclerView.setHasFixedSize(true);

        final M4MoreCfgAdapter adapter = new M4MoreCfgAdapter(mContext, item.getConfig());
        recyclerView.setAdapter(adapter);
        int position = holder.getAdapterPosition();
        adapter.setOnItemClickListener((adapter1, view, p) -> {
            if (isView) {
                T.showShort(mContext, "非作者本人不能修改策略参数");
                return;
            }
            // Index 5 opens the trade-time picker only for staff. Index 4 opens the stock picker
            // for staff, and for others the trade-time picker, unless VipUtitls.isSVip() is
            // negative. Index 3 is the start-number picker for staff and the stock picker for
            // others.
            switch (p) {
                case 5:{
                    if (AuthUitls.isStaff()) {
                        onTradetime(adapter1, ((TextView) view.findViewById(R.id.key)), (MoreConfigBean) adapter1.getItem(p), p);
                    }
                }
                break;
                case 4: {
                    if (AuthUitls.isStaff()) {
                        Map<String, String> pfCodes = getPfCodes(adapter1, p);
                        SetStockActivity.launch(mContext, position, p, "1,2", pfCodes, null);
                    } else {
                        // A negative isSVip() result ends the click silently, with no picker and
                        // no message.
                        if (VipUtitls.isSVip() < 0) return;
                        onTradetime(adapter1, ((TextView) view.findViewById(R.id.key)), (MoreConfigBean) adapter1.getItem(p), p);
                    }
                }
                break;
                case 3: {
                    if (AuthUitls.isStaff()) {
                        onStartnum(adapter1, (TextView) view.findViewById(R.id.key), (MoreConfigBean) adapter1.getItem(p), p);
                    } else {
                        Map<String, String> pfCodes = getPfCodes(adapter1, p);
                        SetStockActivity.launch(mContext, position, p, "1,2", pfCodes, null);
                    }
                }
                break;
                // Indexes 2, 1 and 0 behave the same for every user: the ratio-type picker, the
                // max-holdings count and the 1..500 number picker.
                case 2: { //持仓比例
                    onAuto(adapter1, (TextView) view.findViewById(R.id.key), (MoreConfigBean) adapter1.getItem(p), p);
                }
                break;
                case 1: { //最大持仓
                    onCount((TextView) view.findViewById(R.id.key), (MoreConfigBean) adapter1.getItem(p));
                }
                break;
                case 0: {
                    onRo((TextView) view.findViewById(R.id.key), (MoreConfigBean) adapter1.getItem(p));
                }
                break;

                default:
            }
        });

        // Only the help icons at nested positions 2 and 3 open an explanation, the ratio-type help
        // and the sell-trigger help; other positions ignore the click.
        adapter.setOnItemChildClickListener((adapter1, view, position1) -> {
            int i = view.getId();
            if (i == R.id.item_help) {
                if (position1 == 2) {
                    showRoHelpDialog();
                } else if (position1 == 3) {
                    showSellHelpDialog();
                }
            }
        });
    }


    //持仓比例说明
    private void showRoHelpDialog() {
        // Explains fixed versus adaptive ratios. With max holdings 3 and top three A, B, C, where
        // B fails the buy rule, fixed buys 1/3 A and 1/3 C and puts the last 1/3 in a substitute
        // asset, while adaptive buys 1/2 A and 1/2 C. CircleColor.divider is a static field, so
        // each dialog sets it before building. The show call casts mContext to BaseActivity.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    TextView textView = view.findViewById(R.id.dlg_tv);
                    textView.setText("        持仓比例包括两种类型：固定、自适应。固定比例是按照指定的最大持仓数量平均分配，自适应比例是按照实际买入资产数量平均分配。\n" +
                            "        比如设置最大持仓数量为3，排序前3名为A、B、C，但B不符合买入规则，如果是固定比例则买入1/3仓位A和1/3仓位C，剩下1/3仓位买入替代资产；如果是自适应比例则分别买入1/2仓位A和1/2仓位C。");
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    textView.setTextColor(mContext.getResources().getColor(R.color.black_a1));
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
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Picker for the start-number setting. The choices come from
     * BackTestM4ConfigActivity.getStartnum, sized by the allocation list of row 0, so the first
     * data row has to be the allocation section.
     */
    private void onStartnum(BaseQuickAdapter adapter, TextView tv, MoreConfigBean bean, int position) {
        //条件选择器
        List list = BackTestM4ConfigActivity.getStartnum(getItem(0).getAllocation().size());

        // On confirm, the picked list entry replaces the bean at this nested position through
        // setData, so the new key and index come from that entry rather than from editing the old
        // bean.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            MoreConfigBean tx = (MoreConfigBean) list.get(options1);
            tx.getPickerViewText();
            MoreConfigBean item = (MoreConfigBean) list.get(options1);
            tv.setText(item.getPickerViewText());
            adapter.setData(position, item);
        })
                .setTitleText(null)
                .setSelectOptions(bean.getIndex(), 1)//默认选中项
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置选择的三级单位
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a4))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        // The list entries are MoreConfigBean objects; the picker labels them through
        // getPickerViewText, which is also what the row text is set to.
        pvOptions.setPicker(list);
        pvOptions.show();
    }


    //卖出触发条件说明
    private void showSellHelpDialog() {
        // Explains the two sell triggers. By default a holding is sold when it drops out of the
        // required rank or matches a sell rule. In must-match mode, a holding that drops out is
        // sold only once it also matches a sell rule, and on that day a newly ranked product that
        // meets the buy rules is bought.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    TextView textView = view.findViewById(R.id.dlg_tv);
                    textView.setText("        卖出触发条件包括：默认和必须匹配卖出规则两种。\n" +
                            "        默认是当前持仓产品排名掉出排名要求（比如前3名）或匹配卖出规则均卖出。\n" +
                            "        必须匹配卖出规则是指的当掉出排名后，不需要马上卖掉，要看是否同时满足卖出规则，满足才卖掉。卖出当天如果有新进入排名的产品满足买入规则，则同步买入。");
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    textView.setTextColor(mContext.getResources().getColor(R.color.black_a1));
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
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Allocation section over item.getAllocation(). Deleting an asset removes it from the nested
     * list and then rebinds the outer row, which rebuilds the adapter and lets
     * addAllocHeaderFooter switch to the empty-state button when the list becomes empty.
     */
    private void subAllocItemLayout(final BaseViewHolder holder, BackTestConfigBean item) {
        RecyclerView recyclerView = holder.getView(R.id.alloc_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        final AllocM4Adapter adapter = new AllocM4Adapter(mContext, item.getAllocation());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.code_name_btn) {
                    // Tapping a name opens the quote screen over all current allocations,
                    // converted by PaserUtils, and starts it at the tapped index.
                    ArrayList<RealtimeQuotesBean.Item> pos = PaserUtils.allocToQuoteBean(adapter.getData(), true);
                    QuoteTabActivity.launch(mContext, pos, position);
                } else if (i == R.id.del_stock_item_btn) {
                    adapter.remove(position);
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        });
        recyclerView.setAdapter(adapter);

        addAllocHeaderFooter(holder, item, recyclerView, adapter);
    }


    /**
     * Ranking-factor section over item.getFactors(). Child clicks are blocked in view mode, but a
     * plain item click still opens the factor editor.
     */
    private void subRankItemLayout(final BaseViewHolder holder, BackTestConfigBean item) {
        RecyclerView buyRules = holder.getView(R.id.buy_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false);
        buyRules.setLayoutManager(linearLayoutManager);

        final M4RankRulesCfgAdapter adapter = new M4RankRulesCfgAdapter(mContext, item.getFactors());
        buyRules.setAdapter(adapter);
        addRankHeaderFooter(holder, item, buyRules, adapter, holder.getItemViewType());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isView) {
                    T.showShort(mContext, "非作者本人不能修改策略参数");
                    return;
                }
                int i = view.getId();
                // Removal rebinds the outer row, so the header and the empty-state footer follow
                // the new factor count.
                if (i == R.id.del_item_btn) {
                    adapter.remove(position);
                    notifyItemChanged(holder.getAdapterPosition());
                } else if (i == R.id.factor_order_tv) {
                    Factor factor = (Factor) adapter.getItem(position);
                    if ("desc".equals(factor.getOrder())) {
                        factor.setOrder("asc");
                    } else {
                        factor.setOrder("desc");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The function string is split on "_": the first part names the indicator and the
                // second part, when present, is its parameter, while later parts are dropped. For
                // "induser_x,12", value is "induser" and param is "x,12".
                Factor cfg = (Factor) adapter.getItem(position);
                String value = cfg.getFunction();
                String param = "";
                if (!StringUtils.isEmpty(value)) {
                    String[] split = value.split("_");
                    value = split[0];
                    if (split.length > 1) {
                        param = split[1];
                    }
                }

                // For user indicators the parameter must have at least two comma-separated fields,
                // and the second must parse as an int; in the example above, 12 is passed to
                // UserIndAddActivity.
                if (value.contains("induser")) {
                    String[] split1 = param.split(",");

                    String jsonFilename = split1[1];
                    UserIndAddActivity.launch(mContext, position, 4,
                            Integer.parseInt(jsonFilename));
                } else {
                    RulesIndEditStep2Activity.launch(mContext, position, value,
                            null,
                            4, param);
                }
            }
        });
    }

    /**
     * Footer builder for the buy and sell rule lists; type is the outer view type, 3 or 4. An
     * empty list gets the empty-state add button. A non-empty list first gets the match-mode
     * footer, which is attached even in view mode, and then the add-rule button, which is attached
     * only when editable.
     */
    private void addTradeHeaderFooter(BaseViewHolder holder, BackTestConfigBean item, RecyclerView recyclerView, BaseQuickAdapter adapter, int type) {
        adapter.removeAllFooterView();
        View addView;
        if (ObjectUtils.isEmpty(item.getConfig())) {
            addView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_backtest_m3_trade_rule_empty_btn, (ViewGroup) recyclerView.getParent(), false);
        } else {
            addView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_backtest_m3_rule_match_btn, (ViewGroup) recyclerView.getParent(), false);
            // setMatchByType runs before this footer is attached, so its count of nested items is
            // taken before the footer is added.
            setMatchByType(type, addView, adapter);
            adapter.addFooterView(addView);
            addView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_backtest_m3_rule_add_btn, (ViewGroup) recyclerView.getParent(), false);
        }
        // In view mode, no add button is attached and no launch listener is set.
        if (!isView) {
            adapter.addFooterView(addView);
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RulesAddActivity.launch(mContext, type);
                }
            });
        }

    }


    /**
     * Wires the match footer. Two SmoothCheckBoxes act as a radio pair: ticking one clears the
     * other and sets the match type to 0 (count) or 1 (expression). The initial tick, the labels
     * and the count picker come from the stored buy or sell state chosen by type.
     */
    private void setMatchByType(int type, View addView, BaseQuickAdapter nestAdapter) {
        TextView textView = addView.findViewById(R.id.value);
        TextView textCumView = addView.findViewById(R.id.value_cum);

        View cumBtn = addView.findViewById(R.id.click_cum_btn);
        View cumLayout = addView.findViewById(R.id.amtch_name_cum);
        SmoothCheckBox checkBox = addView.findViewById(R.id.match_check);
        SmoothCheckBox cumCheckBox = addView.findViewById(R.id.match_cum_check);

        //打开规则匹配表达式输入框
        cumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isView) {
                    T.showShort(mContext, "非作者本人不能修改策略参数");
                    return;
                }
                onExpr(textCumView, (List<MoreConfigBean>) nestAdapter.getData(), type);
            }
        });

        // The mode field is written before the other box is cleared. The other box's listener, if
        // it runs, writes the same value, since its unchecked state maps to the same mode.
        checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox box, boolean isChecked) {
                if (type == 4) {
                    sellMatchType = isChecked ? 0 : 1;
                } else {
                    buyMatchType = isChecked ? 0 : 1;
                }
                setMatch(isChecked, addView);
                if (isChecked)
                    cumCheckBox.setChecked(false);
            }
        });
        cumCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox box, boolean isChecked) {
                if (type == 4) {
                    sellMatchType = isChecked ? 1 : 0;
                } else {
                    buyMatchType = isChecked ? 1 : 0;
                }
                setMatchCum(isChecked, addView);
                if (isChecked)
                    checkBox.setChecked(false);
            }
        });
        View matchNameLayout = addView.findViewById(R.id.amtch_name);
        View matchClickLayout = addView.findViewById(R.id.click_btn);
        String matchName = "全部匹配";
        String matchCum = "未设置";
        int position;
        String stringFormat = "匹配任意%s条";
        // Type 4 reads the sell state and type 3 the buy state; any other type keeps the defaults
        // "全部匹配" and "未设置" and ticks neither box.
        if (type == 4) {
            position = sellMatchType;
            if (position == 0) {
                checkBox.setChecked(true);
            } else {
                cumCheckBox.setChecked(true);
            }
            position = sellmatch;
            // "匹配任意N条" appears only when N is non-zero and differs from the nested count. With 3
            // rules, a count of 2 shows "匹配任意2条", while 0 or 3 shows "全部匹配".
            if (position != 0 && nestAdapter.getItemCount() != sellmatch) {
                matchName = String.format(stringFormat, sellmatch);
            }

            // A null, empty or whitespace-only expression is shown as "未设置".
            matchCum = !StringUtils.isTrimEmpty(sellMatchExpr) ? sellMatchExpr : "未设置";
        } else if (type == 3) {
            position = buyMatchType;
            if (position == 0) {
                checkBox.setChecked(true);
            } else {
                cumCheckBox.setChecked(true);
            }
            position = buymatch;
            if (position != 0 && nestAdapter.getItemCount() != buymatch) {
                matchName = String.format(stringFormat, buymatch);
            }

            matchCum = !StringUtils.isTrimEmpty(buyMatchExpr) ? buyMatchExpr : "未设置";
        }
        // Tapping either row label ticks its checkbox, so the whole row acts as the radio target.
        cumLayout.setOnClickListener((e)->{
            cumCheckBox.setChecked(true);
        });
        matchNameLayout.setOnClickListener((e)->{
            checkBox.setChecked(true);
        });
        textView.setText(matchName);
        textCumView.setText(matchCum);

        matchClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isView) {
                    T.showShort(mContext, "非作者本人不能修改策略参数");
                    return;
                }
                // The picker size is the current number of rules, so it offers "all" plus "any 1"
                // up to "any size-1".
                onMatch(textView, nestAdapter.getData().size(), nestAdapter, type);
            }
        });
    }
    /**
     * Colour of the dialog's positive button.
     */
    int submit_able;
    int text_gray_b;
    /**
     * Loaded in the constructor; no method here reads it.
     */
    int text_gray_7d;
    int text_deep_black;

    //规则编号列表，如 "1. 名称"
    private String getRuleName(List<MoreConfigBean> item) {
        // Builds the numbered rule list shown beside the expression input. Beans of item type -1
        // are skipped and get no number, so for names A, a type -1 entry, then B, the result is
        // "1. A\n2. B\n". These are the numbers that an expression such as (1and2)or3 refers to.
        StringBuilder rule = new StringBuilder();
        int count = 0;
        for (MoreConfigBean moreConfigBean : item) {
            if (-1 != moreConfigBean.getItemType()) {
                rule.append(String.format("%s. %s\n", ++count, moreConfigBean.getName()));
            }
        }
        return rule.toString();
    }

    /**
     * Styles the "match all / any N" row: active means dark text and a visible picker button,
     * inactive means the disabled colour and a hidden button.
     */
    private void setMatch(boolean isChecked, View view) {
        TextView textView = view.findViewById(R.id.value);
        TextView matchName = view.findViewById(R.id.amtch_name);
        View clickBtn = view.findViewById(R.id.click_btn);
        if (isChecked) {
            textView.setTextColor(text_deep_black);
            matchName.setTextColor(text_deep_black);
            clickBtn.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(disabledTextColor);
            matchName.setTextColor(disabledTextColor);
            clickBtn.setVisibility(View.GONE);
        }
    }
    /**
     * Same styling for the expression row, using its own value, name and button views.
     */
    private void setMatchCum(boolean isChecked, View view) {
        TextView textCumView = view.findViewById(R.id.value_cum);
        TextView matchCumName = view.findViewById(R.id.amtch_name_cum);
        View cumClickBtn = view.findViewById(R.id.click_cum_btn);
        if (isChecked) {
            textCumView.setTextColor(text_deep_black);
            matchCumName.setTextColor(text_deep_black);
            cumClickBtn.setVisibility(View.VISIBLE);
        } else {
            cumClickBtn.setVisibility(View.GONE);
            textCumView.setTextColor(disabledTextColor);
            matchCumName.setTextColor(disabledTextColor);
        }
    }

    /**
     * Opens a non-cancelable dialog for the match expression. expr always holds the current input:
     * it is seeded from the label and then replaced on every text change. Confirm writes the
     * lowercased text to the label and to the buy or sell field chosen by type.
     */
    private void onExpr(TextView tv, List<MoreConfigBean> item,int type) {
        StringBuilder expr = new StringBuilder();
        String rule = getRuleName(item);
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle("规则匹配表达式")
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setBodyView(R.layout.view_dlg_match_expr, view -> {
                    EditText textView = view.findViewById(R.id.dlg_tv);
                    // The placeholder "未设置" is not copied into the editor. A real expression is
                    // copied both into the EditText and into expr, so confirming without editing
                    // keeps it.
                    if (tv.getText() != null && !tv.getText().toString().equals("未设置")) {
                        textView.setText(tv.getText());
                        textView.setSelection(textView.getText().length());
                        expr.append(tv.getText());
                    }

                    // The numbered rule list is made scrollable, because a long list could
                    // otherwise push the dialog past the screen.
                    TextView rule_tv = view.findViewById(R.id.rule_tv);
                    rule_tv.setText(rule);
                    rule_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.radius_expr_btn_shape));
                    textView.setHint("请输入表达式，如(1and2)or3");
                    textView.setHintTextColor(mContext.getResources().getColor(R.color.black_a3));
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    textView.setTextColor(mContext.getResources().getColor(R.color.black_a1));

                    textView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The builder is cleared and refilled rather than reassigned, because
                            // the lambdas capture this one StringBuilder instance.
                            if (expr.length() > 0) {
                                expr.delete(0, expr.length());
                            }
                            expr.append(s.toString());
                        }
                    });


                    TextView expr_tip = view.findViewById(R.id.expr_tip);
                    expr_tip.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                    TextView tv_1 = view.findViewById(R.id.expr_1);
                    TextView tv_2 = view.findViewById(R.id.expr_2);
                    TextView tv_3 = view.findViewById(R.id.expr_3);
                    TextView tv_4 = view.findViewById(R.id.expr_4);
                    // Each shortcut view inserts its own text into the editor through
                    // EditTextUtils.insertText; the watcher above then picks up the change.
                    tv_1.setOnClickListener((e) -> EditTextUtils.insertText(textView, tv_1.getText().toString()));
                    tv_2.setOnClickListener((e) -> EditTextUtils.insertText(textView, tv_2.getText().toString()));
                    tv_3.setOnClickListener((e) -> EditTextUtils.insertText(textView, tv_3.getText().toString()));
                    tv_4.setOnClickListener((e) -> EditTextUtils.insertText(textView, tv_4.getText().toString()));
                })
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    params.textSize = 14;
                    params.textColor = text_deep_black;
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = text_gray_b;
                })
                .setWidth(.9f)
                .setNegative("取消", null)
                .setPositive("确定", view -> {
                    // Lowercasing normalises keywords, for example "(1AND2)OR3" becomes
                    // "(1and2)or3"; an empty string is left as is.
                    String exprstr = expr.toString();
                    if (!StringUtils.isEmpty(exprstr)) {
                        exprstr = exprstr.toLowerCase();
                    }
                    // A blank result shows "未设置", but the field still receives exprstr, which may
                    // be empty or spaces.
                    if (StringUtils.isTrimEmpty(exprstr)) {
                        tv.setText("未设置");
                    } else {
                        tv.setText(exprstr);
                    }
                    // Type 4 writes the sell expression; every other type writes the buy
                    // expression.
                    if (type == 4) {
                        sellMatchExpr = exprstr;
                    } else {
                        buyMatchExpr = exprstr;
                    }
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Buy-rule section over item.getConfig() with M3RulesCfgAdapter. The footer comes from
     * addTradeHeaderFooter with type 3. A child click deletes the rule, and an item click opens
     * RulesAddActivity to edit it.
     */
    private void subBuyItemLayout(final BaseViewHolder holder, BackTestConfigBean item) {
        RecyclerView buyRules = holder.getView(R.id.buy_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false);
        buyRules.setLayoutManager(linearLayoutManager);

        final M3RulesCfgAdapter adapter = new M3RulesCfgAdapter(mContext, item.getConfig());
        buyRules.setAdapter(adapter);

        addTradeHeaderFooter(holder, item, buyRules, adapter, holder.getItemViewType());

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapte, View view, int position) {
                if (isView) {
                    T.showShort(mContext, "非作者本人不能修改策略参数");
                    return;
                }
                adapte.remove(position);
                adapte.notifyDataSetChanged();
                // Keeps the count valid for the smaller list. With 3 rules and buymatch 2,
                // deleting one leaves 2 rules; since 2 >= 2, buymatch falls back to 0, meaning
                // all.
                if (buymatch >= adapte.getData().size()) {
                    buymatch = 0;
                }
                // When the last rule goes, the whole outer list is rebound so the footer becomes
                // the empty-state button. Otherwise only the label in the existing footer is
                // rewritten.
                if (adapte.getData().size() == 0) {
                    notifyDataSetChanged();
                } else {
                    // getFooterLayout holds every footer, and findViewById returns the first
                    // R.id.value, which belongs to the match footer added first.
                    View footerLayout = adapter.getFooterLayout();
                    TextView s = footerLayout.findViewById(R.id.value);
                    s.setText(buymatch == 0 ? "全部匹配" : String.format("匹配任意%s条", buymatch));
                }
                // The removed index and type 3 are posted on EventBus as a DelRulesMessageEvent.
                EventBus.getDefault().post(new DelRulesMessageEvent(position, 3));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean's value has to be a RulesDto.Rule; it is passed with the index and type
                // 3 so the editor can return changes for that slot.
                RulesDto.Rule rule = (RulesDto.Rule) ((MoreConfigBean) adapter.getItem(position)).getValue();
                RulesAddActivity.launch(mContext, position, 3, rule);
            }
        });
    }

    /**
     * Sell-rule mirror of subBuyItemLayout: it uses sellmatch, type 4 and the sell_list view, with
     * the same deletion, reset and rebinding steps.
     */
    private void subSellItemLayout(final BaseViewHolder holder, BackTestConfigBean item) {
        RecyclerView sellRules = holder.getView(R.id.sell_list);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false);
        sellRules.setLayoutManager(linearLayoutManager2);

        final M3RulesCfgAdapter adapter = new M3RulesCfgAdapter(mContext, item.getConfig());
        sellRules.setAdapter(adapter);

        addTradeHeaderFooter(holder, item, sellRules, adapter, holder.getItemViewType());

        adapter.setOnItemChildClickListener((adapte, view, position) -> {
            if (isView) {
                T.showShort(mContext, "非作者本人不能修改策略参数");
                return;
            }
            adapte.remove(position);
            adapte.notifyDataSetChanged();
            // Resets to "match all" once the chosen count is no longer below the remaining rules,
            // as on the buy side.
            if (sellmatch >= adapte.getData().size()) {
                sellmatch = 0;
            }
            if (adapte.getData().size() == 0) {
                notifyDataSetChanged();
            } else {
                View footerLayout = adapter.getFooterLayout();
                TextView s = footerLayout.findViewById(R.id.value);
                s.setText(sellmatch == 0 ? "全部匹配" : String.format("匹配任意%s条", sellmatch));
            }
            // Posts the removed index with type 4.
            EventBus.getDefault().post(new DelRulesMessageEvent(position, 4));
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            RulesDto.Rule rule = (RulesDto.Rule) ((MoreConfigBean) adapter1.getItem(position)).getValue();
            RulesAddActivity.launch(mContext, position, 4, rule);
        });
    }


    /**
     * The allocation header is added only when at least one asset exists. The footer is the
     * empty-state or the regular add button, attached only when editable.
     */
    private void addAllocHeaderFooter(BaseViewHolder holder, BackTestConfigBean item, RecyclerView recyclerView, AllocM4Adapter adapter) {
        View addView;
        if (ObjectUtils.isEmpty(item.getAllocation())) {
            addView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_backtest_add_empty_btn, (ViewGroup) recyclerView.getParent(), false);
        } else {
            addView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_backtest_add_btn, (ViewGroup) recyclerView.getParent(), false);
            View itemView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_backtest_m4_alloc_header, (ViewGroup) recyclerView.getParent(), false);
            adapter.addHeaderView(itemView);
        }

        if (!isView) {
            adapter.addFooterView(addView);
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current codes are collected as a set, after CodeUtitls.getOldCode
                    // conversion, and handed to AddStockTabActivity; duplicate codes collapse into
                    // one entry.
                    Set<String> pfCodes = getPfCodes(adapter);
                    AddStockTabActivity.launch(mContext, pfCodes);
                }
            });
        }
    }

    /**
     * Same pattern for ranking factors. Footers are cleared first, a header is added only when
     * factors exist, and the add button opens RulesIndStep1TabActivity when editable.
     */
    private void addRankHeaderFooter(BaseViewHolder holder, BackTestConfigBean item, RecyclerView recyclerView, BaseQuickAdapter adapter, int type) {
        adapter.removeAllFooterView();
        View addView;
        if (ObjectUtils.isEmpty(item.getFactors())) {
            addView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_backtest_m4_rank_rule_empty_btn, (ViewGroup) recyclerView.getParent(), false);
        } else {
            addView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_backtest_m4_rank_rule_add_btn, (ViewGroup) recyclerView.getParent(), false);
            View itemView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_backtest_m4_rank_header, (ViewGroup) recyclerView.getParent(), false);
            adapter.addHeaderView(itemView);
        }

        if (!isView) {
            adapter.addFooterView(addView);
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RulesIndStep1TabActivity.launch(mContext, true, 0, null, null);
                }
            });
        }
    }

    /**
     * Returns a single-entry map from the item's code, taken from its value and converted by
     * CodeUtitls.getOldCode, to its key. The map is empty when the adapter or its data is null or
     * empty. The item's value must be a String.
     */
    public Map<String, String> getPfCodes(BaseQuickAdapter adapter, int position) {
        Map<String, String> map = new LinkedHashMap<>();
        if (!ObjectUtils.isEmpty(adapter) && !ObjectUtils.isEmpty(adapter.getData())) {
            MoreConfigBean moreConfigBean = (MoreConfigBean) adapter.getItem(position);
            map.put(CodeUtitls.getOldCode((String) moreConfigBean.getValue()), moreConfigBean.getKey());
        }
        return map;
    }

    /**
     * Collects every allocation code, converted the same way, into a HashSet, so the set carries
     * no order. It is empty for a null or empty adapter.
     */
    public Set<String> getPfCodes(AllocM4Adapter adapter) {
        Set<String> codes = new HashSet<>();
        if (!ObjectUtils.isEmpty(adapter) && !ObjectUtils.isEmpty(adapter.getData())) {
            for (AllocationBean allocationBean : adapter.getData()) {
                codes.add(CodeUtitls.getOldCode(allocationBean.getCode()));
            }
        }
        return codes;
    }

    /**
     * Ratio-type picker. The choices come from BackTestM4ConfigActivity.getAuto(); on confirm the
     * picked entry replaces the nested item at position, and the label shows its picker text.
     */
    private void onAuto(BaseQuickAdapter adapter, TextView tx, MoreConfigBean bean, int position) {
        //条件选择器
        List list = BackTestM4ConfigActivity.getAuto();

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            MoreConfigBean tx1 = (MoreConfigBean) list.get(options1);
            tx1.getPickerViewText();

            // The row text and the stored bean both come from the picked list entry; the bean
            // passed in only supplies the preselected index.
            MoreConfigBean item = (MoreConfigBean) list.get(options1);
            tx.setText(item.getPickerViewText());
            adapter.setData(position, item);
        })
                .setTitleText(null)
                .setSelectOptions(bean.getIndex(), 1)//默认选中项
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置选择的三级单位
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a4))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        pvOptions.setPicker(list);
        pvOptions.show();
    }


    /**
     * Trade-time picker built on the same pattern. The choices come from getTradetimeRange(), and
     * the pick replaces the nested item through setData.
     */
    private void onTradetime(BaseQuickAdapter adapter, TextView tx, MoreConfigBean bean, int position) {
        //条件选择器
        List list = BackTestM4ConfigActivity.getTradetimeRange();

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            MoreConfigBean tx1 = (MoreConfigBean) list.get(options1);
            tx1.getPickerViewText();
            MoreConfigBean item = (MoreConfigBean) list.get(options1);
            tx.setText(item.getPickerViewText());
            adapter.setData(position, item);
        })
                .setTitleText(null)
                .setSelectOptions(bean.getIndex(), 1)//默认选中项
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置选择的三级单位
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a4))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * Number picker over "1".."500". Picker index i stores the string i+1, so choosing "20" sets
     * key "20" and index 19. The bean is edited in place, and the nested adapter is not notified;
     * only the TextView is updated.
     */
    private void onRo(TextView tx, MoreConfigBean bean) {
        List<String> range = getRange(1, 500);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            String key = range.get(options1);
            //返回的分别是三个级别的选中位置
            tx.setText(key);
            bean.setKey(key);
            bean.setIndex(options1);
        })
                .setTitleText(null)
                .setSelectOptions(bean.getIndex(), 1)//默认选中项
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置选择的三级单位
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a4))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        pvOptions.setPicker(range);
        pvOptions.show();
    }

    /**
     * Max-holdings picker ranging from 1 to the asset count of row 0, so 5 assets give "1".."5".
     * With no assets, the list still has a single "1", so the picker is never empty.
     */
    private void onCount(TextView tx, MoreConfigBean bean) {
        int allocationSize = getItem(0).getAllocation().size();
        List<String> range;
        if (allocationSize == 0) {
            range = getRange(1, 1);
        } else {
            range = getRange(1, allocationSize);
        }
        // Copied into a second local for the lambda; it holds the same list object.
        List<String> list = range;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String key = list.get(options1);
            tx.setText(key);
            bean.setKey(key);
            bean.setIndex(options1);
        })
                .setTitleText(null)
                .setSelectOptions(bean.getIndex(), 1)//默认选中项
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置选择的三级单位
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a4))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        pvOptions.setPicker(range);
        pvOptions.show();
    }

    /**
     * Opens the stock picker for the benchmark and passes CSI 300 as the default stock. The map
     * holds the current benchmark code and its name from nested index p, while position names the
     * outer row.
     */
    private void onBm(BaseQuickAdapter adapter, int position, int p) {

        Map<String, String> pfCodes = getPfCodes(adapter, p);
        StockBean stockBean = new StockBean();
        stockBean.setName("沪深300");
        stockBean.setCode("000300.SH");
        SetStockActivity.launch(mContext, position, p, null, pfCodes, stockBean);
    }

    int disabledTextColor;

    /**
     * Builds size entries. Index 0 is "全部匹配" and index i is "匹配任意i条" for i from 1 to size-1, so
     * size 3 gives [all, any 1, any 2]. A size of 0 or 1 gives only "all".
     */
    private List<String> getMatch(int size) {
        List<String> list = new ArrayList<>();
        list.add("全部匹配");
        for (int i = 1; i < size; i++) {
            list.add("匹配任意" + i + "条");
        }
        return list;
    }

    /**
     * Count picker for the buy or sell match. It preselects the stored count, and because index
     * equals N, confirm stores options1 as the new count. Type 3 means buy, and any other type
     * means sell.
     */
    private void onMatch(TextView tx, int size, BaseQuickAdapter adapter, int type) {
        List<String> range = getMatch(size);

        int index = 0;
        if (type == 3) {
            index = buymatch;
        } else {
            index = sellmatch;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String key = range.get(options1);
            tx.setText(key);
            if (type == 3) {
                buymatch = options1;
            } else {
                sellmatch = options1;
            }
        })
                .setTitleText(null)
                .setSelectOptions(index, 1)//默认选中项
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置选择的三级单位
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a4))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        pvOptions.setPicker(range);
        pvOptions.show();
    }

    /**
     * Inclusive range of decimal strings; for example, (1, 3) gives "1", "2", "3", and min greater
     * than max gives an empty list.
     */
    private List<String> getRange(int min, int max) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * Date picker for start or end. The preselected date is the stored value if present, otherwise
     * today, or a year ago for the start. The range runs from start, or 1990-01-01, to end2, or
     * now, and the preselection is clamped into it. Confirm writes the yyyy-MM-dd text to the
     * label, key and value.
     */
    private void onDate(TextView tx, MoreConfigBean bean, boolean isStart, String start, String end2) {
        // 时间选择器
        Calendar now = Calendar.getInstance();
        String title;
        if (isStart) { //开始时间默认选中一年前
            now.add(Calendar.YEAR, -1);
            title = "开始时间";
        } else {
            title = "结束时间";
        }

        // The value must be a String in yyyy-MM-dd form, because it is parsed by toTime.
        String value = (String) bean.getValue();

        Calendar selectedDate;
        if (!StringUtils.isEmpty(value)) {
            selectedDate = toTime(value);
        } else {
            selectedDate = now;
        }

        Calendar endDate;
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; the time of day stays at the current
        // clock time.
        startDate.set(1990, 0, 1);
        //判断大小
        if (!StringUtils.isEmpty(start)) {
            startDate = toTime(start);
            if (!StringUtils.isEmpty(value)) {
                selectedDate = toTime(value);
            }
            // The lower clamp: on the end picker with start "2020-05-01" and a stored value of
            // "2019-01-01", the preselection becomes 2020-05-01.
            if (selectedDate.before(startDate)) { //小于了最小时间
                selectedDate = startDate;
            }
        }

        // Without an upper bound, the range ends now, so future dates cannot be picked.
        endDate = Calendar.getInstance();
        if (!StringUtils.isEmpty(end2)) {
            endDate = toTime(end2);
            if (!StringUtils.isEmpty(value)) {
                selectedDate = toTime(value);
            }
            // The upper clamp: on the start picker with end "2021-01-01" and a stored value of
            // "2022-03-01", the preselection becomes 2021-01-01.
            if (selectedDate.after(endDate)) { //大于了最大时间
                selectedDate = endDate;
            }
        }

        // The same formatted date goes to key and value, so either one can be read back through
        // toTime.
        TimePickerView pvTime = new TimePickerBuilder(mContext, (date, v) -> {
            tx.setText(getTime(date));
            bean.setKey(getTime(date));
            bean.setValue(getTime(date));
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setTitleText(title)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
        pvTime.show();
    }

    /**
     * Parses yyyy-MM-dd into a fresh Calendar. A new SimpleDateFormat is made on every call, so no
     * formatter instance is shared.
     */
    private Calendar toTime(String value) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date parse = null;
        try {
            parse = dateFormat.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar now = Calendar.getInstance();
        now.setTime(parse);
        return now;
    }

    /**
     * Formats with the same yyyy-MM-dd pattern that toTime parses, so stored dates round-trip
     * between the two methods.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
