/*
 * Renders a back-test strategy form as a multi-type list, one section per item: 0 allocation, 3
 * buy rules, 4 sell rules, 5 stop settings, 2 other settings. Each section binds a nested
 * RecyclerView adapter over its item's config list and wires row clicks to pickers, dialogs or
 * other activities. Buy and sell sections share per-side match state on this adapter: the mode
 * (count or expression), the count picked and the expression text. The owner reads that state back
 * through the getters. When isView is set, every edit handler shows a toast instead of changing
 * anything.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.DelRulesMessageEvent;
import ai.tick.www.etfzhb.info.bean.BackTestConfigBean;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.RulesDto;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.Model3FixedStopActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.Model3TrailingStopActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesAddActivity;
import ai.tick.www.etfzhb.info.ui.trade.SetStockActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.EditTextUtils;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the buy/sell match state for the whole form, because the nested rule adapters are rebuilt
 * on every bind and cannot hold it.
 */
public class BackTestM3ConfigAdapter extends BaseMultiItemQuickAdapter<BackTestConfigBean, BaseViewHolder> {
    /**
     * Held from the constructor but not read here; the handlers use mContext instead.
     */
    private Context context;
    /**
     * Read-only mode: hides the delete buttons and add-rule footers, and turns edit clicks into a
     * toast.
     */
    private boolean isView;
    // 0:全部匹配，1:表达式匹配
    private int buyMatchType;
    /**
     * Same 0/1 encoding as buyMatchType, written by the two checkboxes of the sell section's match
     * footer.
     */
    private int sellMatchType;
    /**
     * Lower-cased text from the expression dialog; a null or blank value makes the footer show
     * "未设置".
     */
    private String buyMatchExpr;
    private String sellMatchExpr;
    /**
     * Index picked in the count picker: 0 means all rules must match, n means any n. It is reset
     * to 0 when deletions leave no more than n rules.
     */
    private int buymatch;
    private int sellmatch;
    int submit_able;//可用
    /**
     * Used for the negative button text of the expression dialog.
     */
    int text_gray_b;
    int text_gray_7d;
    /**
     * Used together with text_deep_black to show which of the two match modes is active.
     */
    int unselectedTextColor;//未选中
    int text_deep_black;

    /**
     * Maps each item type to its section layout and resolves all colors once, so the bind code
     * does no resource lookups for them.
     */
    public BackTestM3ConfigAdapter(Context context, List<BackTestConfigBean> data, boolean isView) {
        super(data);
        addItemType(0, R.layout.layout_backtest_m3_alloc_item);
        addItemType(3, R.layout.layout_backtest_m3_buy_item);
        addItemType(4, R.layout.layout_backtest_m3_sell_item);
        addItemType(5, R.layout.layout_backtest_m3_stop_item);
        addItemType(2, R.layout.layout_backtest_other_item);
        this.context = context;
        this.isView = isView;
        this.submit_able = context.getResources().getColor(R.color.org_c1);
        this.text_gray_b = context.getResources().getColor(R.color.text_gray_8F);
        this.text_gray_7d = context.getResources().getColor(R.color.black_a2);
        this.unselectedTextColor = context.getResources().getColor(R.color.black_a3);
        this.text_deep_black = context.getResources().getColor(R.color.black_a1);
    }


    /**
     * These fields are read only when setMatchByType draws a footer, so changes made through the
     * setters show only after the section binds again.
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

    public String getBuyMatchExpr() {
        return buyMatchExpr;
    }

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
     * Takes a picker index, not a rule count as such: 0 stands for all rules.
     */
    public void setBuymatch(int buymatch) {
        this.buymatch = buymatch;
    }

    public int getBuymatch() {
        return buymatch;
    }

    public int getSellmatch() {
        return sellmatch;
    }

    public void setSellmatch(int sellmatch) {
        this.sellmatch = sellmatch;
    }

    @Override
    protected void convert(BaseViewHolder helper, BackTestConfigBean item) {
        // Types 0 and 2 register no outer child clicks. Types 3, 4 and 5 always register the help
        // button, even in read-only mode.
        switch (helper.getItemViewType()) {
            case 0:
                subAllocItemLayout(helper, item);
                break;
            case 3:
                subBuyItemLayout(helper, item);
                // In read-only mode the delete button is hidden instead of wired, so rules can't
                // be removed.
                if (isView){
                    helper.setGone(R.id.userop_btn,false);
                }else{
                    helper.addOnClickListener(R.id.userop_btn);
                }
                helper.addOnClickListener(R.id.help);
                break;
            case 4:
                subSellItemLayout(helper, item);
                if (isView){
                    helper.setGone(R.id.userop_btn,false);
                }else{
                    helper.addOnClickListener(R.id.userop_btn);
                }
                helper.addOnClickListener(R.id.help);
                break;
            case 5:
                subStopItemLayout(helper, item);
                helper.addOnClickListener(R.id.help);
                break;
            case 2:
                subOtherItemLayout(helper, item);
                break;
        }
    }

    /**
     * Settings rows are read by position: 0 is the benchmark, 1 the start date and 2 the end date.
     * The date handlers read neighbouring rows as their bounds.
     */
    private void subOtherItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
        helper.setNestView(R.id.other_layout);
        RecyclerView rv = helper.getView(R.id.other_list);
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        // A recycled holder keeps its decorations, so a divider is added only once instead of
        // piling up on each rebind.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        }
        rv.setHasFixedSize(true);

        // A fresh nested adapter is built on every bind, so any listener state lives here and not
        // in the nested adapter.
        M3OtherCfgAdapter adapter = new M3OtherCfgAdapter(mContext, item.getConfig());
        rv.setAdapter(adapter);
        //Item点击事件
        int adapterPosition = helper.getAdapterPosition();
        // adapterPosition is captured at bind time and passed to SetStockActivity along with the
        // row, so the result can be routed back to this section.
        adapter.setOnItemClickListener((BaseQuickAdapter ada, View view, int position) -> {
            if (isView) {
                T.showShort(mContext, "非作者本人不能修改策略参数");
            } else {
                switch (position) {
                    case 0:
                        onBm(adapter, adapterPosition, position);
                        break;
                    case 1:
                        // The start date is bounded above by the end date's value in the next row.
                        // Both values are cast to String and must be yyyy-MM-dd for toTime.
                        onDate((TextView) view.findViewById(R.id.key), adapter.getItem(position), true, null, (String) adapter.getItem(position + 1).getValue());
                        break;
                    case 2:
                        // The end date is bounded below by the start date's value in the previous
                        // row.
                        onDate((TextView) view.findViewById(R.id.key), adapter.getItem(position), false, (String) adapter.getItem(position - 1).getValue(), null);
                        break;
                }
            }
        });

    }

    /**
     * Each allocation row opens SetStockActivity to replace its holding, passing the outer section
     * position and the row position.
     */
    private void subAllocItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
        RecyclerView rv = helper.getView(R.id.alloc_list);
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        M3AllocCfgAdapter adapter = new M3AllocCfgAdapter(mContext, item.getConfig());
        rv.setAdapter(adapter);
        int adapterPosition = helper.getAdapterPosition();
        //Item点击事件
        adapter.setOnItemClickListener((BaseQuickAdapter ada, View view, int position) -> {
            if (isView) {
                T.showShort(mContext, "非作者本人不能修改策略参数");
                return;
            }
            // Seeds the picker with the row's current code, as a map of one entry.
            Map<String, String> selectedCodes = getPfCodes(adapter, position);
            SetStockActivity.launch(mContext, adapterPosition, position, "1,2", selectedCodes, null);
        });
    }


    /**
     * Stop rows 0 and 1 open their own settings screens, keyed by the row's key. Any later row
     * opens the trade-time picker.
     */
    private void subStopItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
        RecyclerView rv = helper.getView(R.id.stop_list);
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        M3StopCfgAdapter adapter = new M3StopCfgAdapter(mContext, item.getConfig());
        rv.setAdapter(adapter);
        //Item点击事件
        adapter.setOnItemClickListener((BaseQuickAdapter ada, View v, int pos) -> {
            if (isView) {
                T.showShort(mContext, "非作者本人不能修改策略参数");
                return;
            }
            MoreConfigBean dto = adapter.getItem(pos);
            if (pos == 0) {
                Model3FixedStopActivity.launch(mContext, dto.getKey());
            } else if (pos == 1) {
                Model3TrailingStopActivity.launch(mContext, dto.getKey());
            } else {
                // When neither check passes, the click does nothing at all, with no toast.
                if (VipUtitls.isSVip() >= 0 || AuthUitls.isStaff())
                    onTradetime(adapter, (TextView) v.findViewById(R.id.key), dto, pos);
            }

        });
    }

    /**
     * Shows a one-column picker over the shared trade-time list, opening at dto.getIndex().
     * mContext must be a BaseActivity because the picker is attached to its content view.
     */
    private void onTradetime(BaseQuickAdapter adapter, TextView
            view, MoreConfigBean dto, int adapterPosition) {
        List<MoreConfigBean> tradetimeRange = BackTestM3ConfigActivity.getTradetimeRange();

        OptionsPickerView build = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            String tx = tradetimeRange.get(options1).getPickerViewText();
            MoreConfigBean moreConfigBean = tradetimeRange.get(options1);
            view.setText(moreConfigBean.getPickerViewText());
            // Replaces the clicked row in the stop adapter with the bean picked from the range
            // list, so the row now holds that list's element.
            adapter.setData(adapterPosition, moreConfigBean);

        })
                .setTitleText(null)
                .setSelectOptions(dto.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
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
        build.setPicker(tradetimeRange);
        build.show();
    }

    /**
     * Child clicks on a rule row delete it, and row clicks open RulesAddActivity to edit it. The
     * footers built by addHeaderFooter carry the match settings and the add button.
     */
    private void subBuyItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
        RecyclerView rv = helper.getView(R.id.buy_list);
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        M3RulesCfgAdapter nestAdapter = new M3RulesCfgAdapter(mContext, item.getConfig());
        rv.setAdapter(nestAdapter);
        addHeaderFooter(helper, item, rv, nestAdapter, helper.getItemViewType());
        //Item点击事件
        nestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isView) {
                    T.showShort(mContext, "非作者本人不能修改策略参数");
                    return;
                }
                // The row is removed before the count check, so the check sees the new size.
                // Example: 3 rules with buymatch 2, delete one, size 2, and 2 >= 2 resets buymatch
                // to 0 ("全部匹配").
                adapter.remove(position);
                adapter.notifyDataSetChanged();
                if (buymatch >= adapter.getData().size()) {
                    buymatch = 0;
                }
                // An empty list rebinds the whole outer list, so addHeaderFooter can swap in the
                // empty-state footer. Otherwise only the footer label is refreshed.
                if (adapter.getData().size() == 0) {
                    notifyDataSetChanged();
                } else {
                    // findViewById returns the first footer holding R.id.value, which is the match
                    // footer, since addHeaderFooter adds it before the add-rule button.
                    TextView tvVal = nestAdapter.getFooterLayout().findViewById(R.id.value);
                    tvVal.setText(buymatch == 0 ? "全部匹配" : String.format("匹配任意%s条", buymatch));
                }

                // Reports the removed position with section code 3 so subscribers can drop the
                // matching rule.
                EventBus.getDefault().post(new DelRulesMessageEvent(position, 3));
            }
        });


        nestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row's value must be a RulesDto.Rule. It is passed with the position and
                // section code 3 so the editor knows which rule to replace.
                RulesDto.Rule rules = (RulesDto.Rule) ((MoreConfigBean) adapter.getItem(position)).getValue();
                RulesAddActivity.launch(mContext, position, 3, rules);
            }
        });
    }


    /**
     * Mirrors the buy section, but uses sellmatch and section code 4.
     */
    private void subSellItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
        RecyclerView rv = helper.getView(R.id.sell_list);
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));

        M3RulesCfgAdapter nestAdapter = new M3RulesCfgAdapter(mContext, item.getConfig());
        rv.setAdapter(nestAdapter);
        addHeaderFooter(helper, item, rv, nestAdapter, helper.getItemViewType());
        //Item点击事件
        nestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View arg1, int position) {
                if (isView) {
                    T.showShort(mContext, "非作者本人不能修改策略参数");
                    return;
                }
                adapter.remove(position);
                adapter.notifyDataSetChanged();
                // Same clamp as the buy side. Example: 2 rules with sellmatch 1, delete one, size
                // 1 makes sellmatch 0.
                if (sellmatch >= adapter.getData().size()) {
                    sellmatch = 0;
                }
                if (adapter.getData().size() == 0) {
                    notifyDataSetChanged();
                } else {
                    TextView tvVal = nestAdapter.getFooterLayout().findViewById(R.id.value);
                    tvVal.setText(sellmatch == 0 ? "全部匹配" : String.format("匹配任意%s条", sellmatch));
                }
                // Posts section code 4, which tells subscribers the deleted rule was a sell rule.
                EventBus.getDefault().post(new DelRulesMessageEvent(position, 4));

            }
        });

        // Opens the editor for the tapped sell rule, with section code 4.
        nestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RulesDto.Rule rules = (RulesDto.Rule) ((MoreConfigBean) adapter.getItem(position)).getValue();
                RulesAddActivity.launch(mContext, position, 4, rules);
            }
        });
    }

    /**
     * Rebuilds the nested adapter's footers on each bind. With no rules there is only an
     * empty-state button, added only when editable. With rules, the match footer is always added
     * and the add button only when editable.
     */
    private void addHeaderFooter(BaseViewHolder helper, BackTestConfigBean item, RecyclerView rv, BaseQuickAdapter nestAdapter, int buyOrSellOrStop) {
        // Clears footers left from an earlier bind of this adapter so none are added twice.
        nestAdapter.removeAllFooterView();
        View itemView;
        if (ObjectUtils.isEmpty(item.getConfig())) {
            itemView = LayoutInflater.from(helper.itemView.getContext())
                    .inflate(R.layout.layout_backtest_m3_trade_rule_empty_btn, (ViewGroup) rv.getParent(), false);
        } else {
            itemView = LayoutInflater.from(helper.itemView.getContext())
                    .inflate(R.layout.layout_backtest_m3_rule_match_btn, (ViewGroup) rv.getParent(), false);
            // Called before the footer is attached, so the nested adapter's item count it reads
            // does not include this footer.
            setMatchByType(buyOrSellOrStop, itemView, nestAdapter);
            nestAdapter.addFooterView(itemView);
            //添加规则
            itemView = LayoutInflater.from(helper.itemView.getContext())
                    .inflate(R.layout.layout_backtest_m3_rule_add_btn, (ViewGroup) rv.getParent(), false);
        }
        // In read-only mode the add or empty-state button is inflated but never attached.
        if (!isView) {
            nestAdapter.addFooterView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last attached footer opens RulesAddActivity to add a rule to this
                    // section (3 or 4).
                    RulesAddActivity.launch(mContext, buyOrSellOrStop);
                }
            });
        }
    }

    /**
     * Wires the two match modes as mutually exclusive checkboxes: sc picks count mode (type 0) and
     * scCum picks expression mode (type 1). It then shows the stored count and expression. The
     * listeners are set before the initial check state is applied below.
     */
    private void setMatchByType(int buyOrSellOrStop, View itemView, BaseQuickAdapter nestAdapter) {
        TextView tvVal = itemView.findViewById(R.id.value);
        TextView tvValCum = itemView.findViewById(R.id.value_cum);
        View clickBtnCum = itemView.findViewById(R.id.click_cum_btn);
        View amtchNameCum = itemView.findViewById(R.id.amtch_name_cum);
        SmoothCheckBox sc = itemView.findViewById(R.id.match_check);
        SmoothCheckBox scCum = itemView.findViewById(R.id.match_cum_check);

        // The expression row opens the dialog with this section's rules, so the dialog can list
        // them by number.
        clickBtnCum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isView) {
                    T.showShort(mContext, "非作者本人不能修改策略参数");
                    return;
                }
                onExpr(tvValCum, nestAdapter.getData(), buyOrSellOrStop);
            }
        });
        sc.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // Section code 4 updates the sell fields; any other code updates the buy fields.
                if (buyOrSellOrStop == 4) {
                    sellMatchType = isChecked ? 0 : 1;
                } else {
                    buyMatchType = isChecked ? 0 : 1;
                }
                setMatch(isChecked, itemView);
                // Checking one mode unchecks the other, so only one mode is ever active.
                // Unchecking it leaves the other box as it is.
                if (isChecked) scCum.setChecked(false);
            }
        });
        scCum.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (buyOrSellOrStop == 4) {
                    sellMatchType = isChecked ? 1 : 0;
                } else {
                    buyMatchType = isChecked ? 1 : 0;
                }
                setMatchCum(isChecked, itemView);
                if (isChecked) {
                    sc.setChecked(false);
                }
            }
        });
        // Tapping a mode's label selects that mode, the same as tapping its box.
        amtchNameCum.setOnClickListener(v -> scCum.setChecked(true));
        View amtchName = itemView.findViewById(R.id.amtch_name);
        amtchName.setOnClickListener(view -> sc.setChecked(true));
        View clickBtn = itemView.findViewById(R.id.click_btn);
        // Defaults: "全部匹配" for the count and "未设置" for the expression, kept when the stored values
        // are 0 or blank.
        String matchByStr = "全部匹配";
        String matchText = "匹配任意%s条";
        String defExprStr = "未设置";
        if (buyOrSellOrStop == 4) {
            if (sellMatchType == 0) {
                sc.setChecked(true);
            } else {
                scCum.setChecked(true);
            }
            // Shows "any n" only when n is non-zero and differs from the item count. Example: 4
            // rules with sellmatch 2 shows "匹配任意2条", while sellmatch 4 shows "全部匹配".
            if (sellmatch != 0 && nestAdapter.getItemCount() != sellmatch) {
                matchByStr = String.format("匹配任意%s条", sellmatch);
            }
            // isTrimEmpty treats null and whitespace-only as unset, so those values keep "未设置".
            if (!StringUtils.isTrimEmpty(sellMatchExpr)) {
                defExprStr = sellMatchExpr;
            }
            matchText = matchByStr;
        } else if (buyOrSellOrStop == 3) {
            if (buyMatchType == 0) {
                sc.setChecked(true);
            } else {
                scCum.setChecked(true);
            }
            if (buymatch != 0 && nestAdapter.getItemCount() != buymatch) {
                matchByStr = String.format("匹配任意%s条", buymatch);
            }
            if (!StringUtils.isTrimEmpty(buyMatchExpr)) {
                defExprStr = buyMatchExpr;
            }
            matchText = matchByStr;
        }
        tvVal.setText(matchText);
        tvValCum.setText(defExprStr);
        // The count picker is built from the current rule count, so its options change as rules
        // are added or removed.
        clickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isView) {
                    T.showShort(mContext, "非作者本人不能修改策略参数");
                    return;
                }
                onMatch(tvVal, nestAdapter.getData().size(), nestAdapter, buyOrSellOrStop);
            }
        });
    }

    /**
     * Styles the count row as active or inactive and hides its picker button when inactive, so an
     * unselected mode can't be edited.
     */
    private void setMatch(boolean isChecked, View itemView) {
        TextView tvVal = itemView.findViewById(R.id.value);
        TextView amtchName = itemView.findViewById(R.id.amtch_name);
        View clickBtn = itemView.findViewById(R.id.click_btn);
        if (isChecked) {
            tvVal.setTextColor(text_deep_black);
            amtchName.setTextColor(text_deep_black);
            clickBtn.setVisibility(View.VISIBLE);
        } else {
            tvVal.setTextColor(unselectedTextColor);
            amtchName.setTextColor(unselectedTextColor);
            clickBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same for the expression row and its button.
     */
    private void setMatchCum(boolean isChecked, View itemView) {
        TextView tvVal = itemView.findViewById(R.id.value_cum);
        TextView amtchName = itemView.findViewById(R.id.amtch_name_cum);
        View clickBtnCum = itemView.findViewById(R.id.click_cum_btn);
        if (isChecked) {
            tvVal.setTextColor(text_deep_black);
            amtchName.setTextColor(text_deep_black);
            clickBtnCum.setVisibility(View.VISIBLE);
        } else {
            clickBtnCum.setVisibility(View.GONE);
            tvVal.setTextColor(unselectedTextColor);
            amtchName.setTextColor(unselectedTextColor);
        }
    }


    /**
     * Returns a map of one entry for the row at position: the key is CodeUtitls.getOldCode applied
     * to the row's value, cast to String, and the value is the row's key. With a null adapter or
     * no data, the map is empty.
     */
    public Map<String, String> getPfCodes(BaseQuickAdapter adapter, int position) {
        Map<String, String> selectedCodes = new LinkedHashMap<>();
        if (!ObjectUtils.isEmpty(adapter) && !ObjectUtils.isEmpty(adapter.getData())) {
            MoreConfigBean dto = (MoreConfigBean) adapter.getItem(position);
            selectedCodes.put(CodeUtitls.getOldCode((String) dto.getValue()), dto.getKey());
        }
        return selectedCodes;
    }

    /**
     * 选择对比基准
     */
    private void onBm(BaseQuickAdapter adapter, int adapterPosition, int position) {
        // Passes null where the allocation picker passes "1,2", and adds a fixed 沪深300 StockBean
        // as the last argument.
        Map<String, String> selectedCodes = getPfCodes(adapter, position);

        StockBean e = new StockBean();
        e.setName("沪深300");
        e.setCode("000300.SH");

        SetStockActivity.launch(mContext, adapterPosition, position, null, selectedCodes, e);
    }

    /**
     * Builds picker labels whose index equals the stored count. Example: size 3 gives [全部匹配,
     * 匹配任意1条, 匹配任意2条]. A size of 0 or 1 gives only "全部匹配".
     */
    private List<String> getMatch(int size) {

        List<String> match = new ArrayList<>();
        match.add("全部匹配");
        for (int i = 1; i < size; i++) {
            match.add("匹配任意" + i + "条");
        }
        return match;
    }

    /**
     * Opens the count picker at the stored index. On confirm it sets the label and stores the
     * chosen index for section 3 or, for any other code, the sell side.
     */
    private void onMatch(TextView view, int size, BaseQuickAdapter adapter, int buyOrSellOrStop) {
        List<String> match = getMatch(size);
        // The stored value is the initial picker selection, so it should stay below size; the
        // clamp after deletions helps keep it there.
        int buyOrSellMatch = buyOrSellOrStop == 3 ? buymatch : sellmatch;
        OptionsPickerView build = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            String tx = match.get(options1);
            view.setText(tx);
            if (buyOrSellOrStop == 3) {
                buymatch = options1;
            } else {
                sellmatch = options1;
            }

        }).setTitleText(null)
                .setSelectOptions(buyOrSellMatch, 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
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
        build.setPicker(match);
        build.show();
    }

    /**
     * 日期
     */
    private void onDate(TextView view, MoreConfigBean dto, boolean isStart, String min, String max) {
        // Picks the initial date and the allowed range, then shows a day-precision picker. Start
        // dates default to one year ago and end dates to today. A stored value overrides either
        // default.
        Calendar selectedDate = Calendar.getInstance();
        String title;
        if (isStart) {
            selectedDate.add(Calendar.YEAR, -1);
            title = "开始时间";
        } else {
            title = "结束时间";
        }
        String dateStr = (String) dto.getValue();
        if (!StringUtils.isEmpty(dateStr)) {
            selectedDate = toTime(dateStr);
        }
        Calendar startDate = Calendar.getInstance();

        // The range starts at 1990-01-01 (month 0 is January) and ends today, unless min or max
        // narrow it.
        startDate.set(1990, 0, 1);
        if (!StringUtils.isEmpty(min)) {
            startDate = toTime(min);
            if (!StringUtils.isEmpty(dateStr)) {
                selectedDate = toTime(dateStr);
            }
            // Clamps the selection into the range. Example: an empty start date with max
            // "2020-06-30" starts at one year ago, which is after max, so it becomes 2020-06-30.
            if (selectedDate.before(startDate)) {
                selectedDate = startDate;
            }
        }
        Calendar endDate = Calendar.getInstance();
        // Without max, endDate stays today, so end dates can't be in the future.
        if (!StringUtils.isEmpty(max)) {
            endDate = toTime(max);
            if (!StringUtils.isEmpty(dateStr)) {
                selectedDate = toTime(dateStr);
            }
            if (selectedDate.after(endDate)) {
                selectedDate = endDate;
            }
        }
        // The label and the row's key and value are all written in the same yyyy-MM-dd form used
        // by toTime.
        TimePickerView pvTime = new TimePickerBuilder(mContext, (date, v) -> {//选中事件回调
            view.setText(getTime(date));
            // The picked date goes to the label and to dto's key and value, in yyyy-MM-dd form.
            dto.setKey(getTime(date));
            dto.setValue(getTime(date));

        })

                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否显示为对齐样式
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
        // Shows the picker over the activity without a separate decor view.
        pvTime.show();
    }

    /**
     * Numbers only the items whose type is not -1, so the numbers skip excluded rows. Example:
     * types [0,-1,0] with names A,B,C give "1. A\n2. C\n".
     */
    private String getRuleName(List<MoreConfigBean> rules) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (MoreConfigBean rule : rules) {
            if (-1 != rule.getItemType()) {
                i++;
                sb.append(String.format("%s. %s\n", i, rule.getName()));
            }
        }
        return sb.toString();
    }

    /**
     * Shows the expression dialog. sb mirrors the editor text; on confirm it is lower-cased, shown
     * on the label and stored for the sell side (code 4) or the buy side.
     */
    private void onExpr(TextView view, List<MoreConfigBean> rules, int buyOrsell) {
        StringBuilder sb = new StringBuilder();
        // The rule list shown in the dialog gives the numbers that the hint's example expression
        // refers to.
        String ruleName = getRuleName(rules);
        // CircleColor.divider is a static field, so this divider color applies to every
        // CircleDialog built after this.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()

                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle("规则匹配表达式")
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setBodyView(R.layout.view_dlg_match_expr, dialogView -> {
                    EditText editText = dialogView.findViewById(R.id.dlg_tv);
                    // Skips the "未设置" placeholder so the dialog doesn't open with it as the
                    // expression.
                    if (view.getText() != null && !view.getText().toString().equals("未设置")) {
                        editText.setText(view.getText());
                        editText.setSelection(editText.getText().length());
                        // setText runs before the TextWatcher is attached, so sb is seeded by hand
                        // here; otherwise confirming without an edit would store an empty
                        // expression.
                        sb.append(view.getText());
                    }
                    TextView ruleTV = dialogView.findViewById(R.id.rule_tv);
                    ruleTV.setText(ruleName);
                    ruleTV.setMovementMethod(ScrollingMovementMethod.getInstance());

                    editText.setBackground(mContext.getResources().getDrawable(R.drawable.radius_expr_btn_shape));
                    editText.setHint("请输入表达式，如(1and2)or3");
                    editText.setHintTextColor(mContext.getResources().getColor(R.color.black_a3));
                    dialogView.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    editText.setTextColor(mContext.getResources().getColor(R.color.black_a1));

                    editText.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                        }

                        @Override
                        public void afterTextChanged(Editable arg0) {
                            // Clears then refills sb, so it always holds the editor's full text.
                            if (sb.length() > 0)
                                sb.delete(0, sb.length());
                            sb.append(arg0.toString());
                        }
                    });

                    ((TextView) dialogView.findViewById(R.id.expr_tip)).setTextColor(
                            mContext.getResources().getColor(R.color.black_a1)
                    );
                    TextView expr_1 = dialogView.findViewById(R.id.expr_1);
                    TextView expr_2 = dialogView.findViewById(R.id.expr_2);
                    TextView expr_3 = dialogView.findViewById(R.id.expr_3);
                    TextView expr_4 = dialogView.findViewById(R.id.expr_4);
                    // Each shortcut chip inserts its own label text into the editor through
                    // EditTextUtils.
                    expr_1.setOnClickListener(v -> EditTextUtils.insertText(editText, expr_1.getText().toString()));
                    expr_2.setOnClickListener(v -> EditTextUtils.insertText(editText, expr_2.getText().toString()));
                    expr_3.setOnClickListener(v -> EditTextUtils.insertText(editText, expr_3.getText().toString()));
                    expr_4.setOnClickListener(v -> EditTextUtils.insertText(editText, expr_4.getText().toString()));

                })
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);


                }).configText(params -> {
            // Body text uses the deep black color, the positive button the submit color and the
            // negative button gray.
            params.textSize = 14;
            params.textColor = text_deep_black;

        }).configPositive(params -> {
            params.textSize = 17;
            params.textColor = submit_able;

        }).configNegative(params -> {
            params.textSize = 17;
            params.textColor = text_gray_b;

        }).setWidth(0.9f)
                .setNegative("取消", null)
                .setPositive("确定", v -> {
                    // Empty input skips the lower-casing. Whitespace-only input shows "未设置" but is
                    // still stored as typed.
                    String expr = sb.toString();
                    if (!StringUtils.isEmpty(expr)) {
                        expr = expr.toLowerCase();
                    }

                    if (StringUtils.isTrimEmpty(expr)) {
                        view.setText("未设置");
                    } else {
                        view.setText(expr);
                    }
                    if (buyOrsell == 4) {
                        sellMatchExpr = expr;
                    } else {
                        buyMatchExpr = expr;
                    }

                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Builds three fixed benchmark options, each with item type 2, a label and its code wrapped in
     * a one-element array.
     */
    private List<MoreConfigBean> getBaseLineRange() {
        List<MoreConfigBean> baseLine = new ArrayList<>();
        baseLine.add(new MoreConfigBean(2, "对比基准", "沪深300", new String[]{"000300.SH"}));
        baseLine.add(new MoreConfigBean(2, "对比基准", "上证指数", new String[]{"000001.SH"}));
        baseLine.add(new MoreConfigBean(2, "对比基准", "全债指数", new String[]{"H11001.CSI"}));
        return baseLine;
    }


    /**
     * Expects a yyyy-MM-dd string. SimpleDateFormat is lenient by default, so an out-of-range
     * field such as month 13 rolls over into the next year.
     */
    private Calendar toTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The result is a new Calendar set to midnight of the parsed day, in the default time
        // zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Uses the same pattern as toTime, so a value written here parses back to the same day.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
