/*
 * Binds a backtest settings screen made of three card kinds: an asset allocation list, rebalancing
 * settings, and other settings (benchmark and date range). Every card builds a fresh nested
 * RecyclerView adapter on each bind from the lists held in its BackTestConfigBean, so edits made
 * through pickers and buttons are written into those beans and the card is rebound to show them.
 * Allocation edits also raise the shared isloaded flag. Adding stocks or picking a benchmark hands
 * off to other activities together with the codes already in use. The pickers take their options
 * from static lists on BackTestM1ConfigActivity and cast the context to activity types, so the
 * adapter must be hosted by that screen.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.BackTestConfigBean;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model1.BackTestM1ConfigActivity;
import ai.tick.www.etfzhb.info.ui.trade.AddStockTabActivity;
import ai.tick.www.etfzhb.info.ui.trade.SetStockActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.TimeUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.library.SmoothCheckBox;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackTestM1ConfigAdapter extends BaseMultiItemQuickAdapter<BackTestConfigBean, BaseViewHolder> {

    /**
     * Context passed in by the owner. The methods below actually use the base adapter's mContext.
     */
    private Context context;
    /**
     * Set to true on every allocation edit made here: weighting mode change or row deletion. The
     * public setter lets the host read the state back or reset it.
     */
    private boolean isloaded;

    public void setIsloaded(boolean isloaded) {
        this.isloaded = isloaded;
    }

    /**
     * Maps view type 0 to the allocation card, 1 to the rebalancing card and 2 to the
     * other-settings card. Each BackTestConfigBean's item type must be one of these three values,
     * or convert binds nothing.
     */
    public BackTestM1ConfigAdapter(Context context, List<BackTestConfigBean> data) {
        super(data);
        addItemType(0, R.layout.layout_backtest_alloc_item);
        addItemType(1, R.layout.layout_backtest_rebal_item);
        addItemType(2, R.layout.layout_backtest_other_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BackTestConfigBean item) {
        // The view type was fixed in the constructor. Each case rebuilds its card's nested list
        // from the bean on every bind, which is why a change only needs notifyItemChanged to show
        // up.
        switch (helper.getItemViewType()) {
            case 0:
                // Marks the card as a nested view for the base adapter's child-click handling, so
                // clicks inside it reach the outer listener.
                helper.setNestView(R.id.alloc_layout);
                final SmoothCheckBox eqCheckView = helper.getView(R.id.eq_check);
                final SmoothCheckBox cumCheckView = helper.getView(R.id.cum_check);


               // An allocation type of 0 checks the equal-weight box. Any other value checks the
               // second box, so the two boxes always show exactly one choice.
               if(item.getAllocType() == 0){
                   eqCheckView.setChecked(true);
                   cumCheckView.setChecked(false);
               }else{
                   eqCheckView.setChecked(false);
                   cumCheckView.setChecked(true);
               }

                setECBtn(helper, item);

                // A tap on a box stores the new type, copies it onto every allocation row through
                // setAlloc, and rebinds this card so the boxes and nested list redraw from the
                // bean.
                eqCheckView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setAllocType(0);
                        isloaded = true;
                        setAlloc(item.getAllocation(), item.getAllocType());
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                });
                cumCheckView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setAllocType(1);
                        isloaded = true;
                        setAlloc(item.getAllocation(), item.getAllocType());
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                });

                // Registering these ids routes their clicks to the adapter-wide
                // OnItemChildClickListener set in clickTopHeader, not to a listener on the view.
                helper.addOnClickListener(R.id.eq_check_btn);
                helper.addOnClickListener(R.id.cum_check_btn);

                clickTopHeader(helper, item);

                subAllocItemLayout(helper, item);
                break;
            case 1:
                showHelpDialog(helper);
                subRebalItemLayout(helper, item);
                break;
            case 2:
                subOtherItemLayout(helper, item);
                break;
        }
    }

    /**
     * Builds the other-settings list. Row 0 is the benchmark, row 1 the start date and row 2 the
     * end date; the click handler relies on this order.
     */
    private void subOtherItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
        helper.setNestView(R.id.other_layout);
        RecyclerView oterRecyclerView = helper.getView(R.id.other_list);
        oterRecyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        // the holder may be rebound, so the divider is only added once
        if (oterRecyclerView.getItemDecorationCount() == 0) {
            oterRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        }
        // A new M1OtherCfgAdapter is made on every bind, so it always reflects the current
        // item.getConfig() list.
        oterRecyclerView.setHasFixedSize(true);
        final M1OtherCfgAdapter mOterCfgAdapter = new M1OtherCfgAdapter(mContext, item.getConfig());
        oterRecyclerView.setAdapter(mOterCfgAdapter);

        mOterCfgAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 1:
                    TextView endView = view.findViewById(R.id.key);
                    // Start date: the end date stored in the next row becomes the picker's upper
                    // bound, so the start cannot be set after the end.
                    onDate(endView, (MoreConfigBean) adapter.getItem(position), true, null, (String) ((MoreConfigBean) adapter.getItem(position + 1)).getValue());
                    break;
                case 2:
                    TextView fixView = view.findViewById(R.id.key);
                    // End date: the start date stored in the previous row becomes the lower bound.
                    onDate(fixView, (MoreConfigBean) adapter.getItem(position), false, (String) ((MoreConfigBean) adapter.getItem(position - 1)).getValue(), null);
                    break;
                case 0:
                    TextView setPfView = view.findViewById(R.id.key);
                    // Passes the outer card position and the nested row position so
                    // SetStockActivity can say which config entry its result belongs to.
                    onBm(adapter, helper.getAdapterPosition(), position);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Builds a preset benchmark stock bean with a fixed name and code and opens SetStockActivity
     * with it, along with the codes already chosen for this row.
     */
    private void onBm(BaseQuickAdapter adapter, int adapterPosition, int position) {
        Map<String, String> pfCodes = getPfCodes(adapter, position);
        StockBean bm = new StockBean();
        bm.setName("沪深300");
        bm.setCode("000300.SH");
        SetStockActivity.launch(mContext, adapterPosition, position, null, pfCodes,bm);
    }

    /**
     * Returns at most one entry, mapping the converted code of the config value at position to its
     * key. A plain String value is used as it is, and for a String[] only element 0 is used. Any
     * other value type, a null adapter or empty data gives an empty map.
     */
    public Map<String, String> getPfCodes(BaseQuickAdapter adapter, int position) {
        Map<String, String> bmCode = new LinkedHashMap<>();
        if (ObjectUtils.isEmpty(adapter)
                || ObjectUtils.isEmpty(adapter.getData())) {
            return bmCode;
        }
        MoreConfigBean configBean = (MoreConfigBean) adapter.getItem(position);
        if (configBean.getValue() instanceof String) {
            bmCode.put(CodeUtitls.getOldCode((String) configBean.getValue()), configBean.getKey());
        } else if (configBean.getValue() instanceof String[]) {
            bmCode.put(CodeUtitls.getOldCode(((String[]) configBean.getValue())[0]), configBean.getKey());
        }
        return bmCode;
    }

    /**
     * Opens a year-month-day picker for a date row and writes the chosen date to both the label
     * and the bean. The bounds default to 1 Jan 1990 through today; start and end, when non-empty,
     * replace them.
     */
    private void onDate(TextView tv, MoreConfigBean bean, boolean isStart, String
            start, String end) {
        // Initial date when nothing is stored: today for the end date, one year back for the start
        // date. A non-empty stored value replaces either default.
        Calendar now = Calendar.getInstance();
        String title = "结束时间";
        if (isStart) {
            now.add(Calendar.YEAR, -1);
            title = "开始时间";
        }
        String defltTime = (String) bean.getValue();
        if (!StringUtils.isEmpty(defltTime)) {
            now = TimeUtils.toTime(defltTime);
        }
        Calendar startCal = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January.
        startCal.set(1990, 0, 1);
        if (!StringUtils.isEmpty(start)) {
            startCal = TimeUtils.toTime(start);
            if (!StringUtils.isEmpty(defltTime))
                now = TimeUtils.toTime(defltTime);
            // Clamps the initial date into the range. For example, a start date stored before the
            // lower bound opens at the bound, because the picker cannot show a date outside
            // setRangDate.
            if (now.before(startCal)) now = startCal;
        }

        Calendar endCal = Calendar.getInstance();
        if (!StringUtils.isEmpty(end)) {
            endCal = TimeUtils.toTime(end);
            if (!StringUtils.isEmpty(defltTime))
                now = TimeUtils.toTime(defltTime);
            // Same clamp at the upper end: a start picker with no stored value defaults to one
            // year ago, but if the end date is earlier it opens on the end date.
            if (now.after(endCal)) now = endCal;
        }

        TimePickerView mPopupWindow = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label and the bean get the same formatted string, so the value read back as
                // a bound by the other date row matches what is shown.
                tv.setText(TimeUtils.getTime(date));
                bean.setValue(TimeUtils.getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setTitleText(title)
                .setContentTextSize(21)
                .setDate(now)
                .setRangDate(startCal, endCal)
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setBackgroundId(0x66000000)
                .setDecorView(null)
                .build();
        mPopupWindow.show();
    }

    /**
     * Builds the rebalancing list. Row 0 is the period, row 1 the rebalancing day (its meaning
     * depends on the period) and row 2 the deviation band.
     */
    private void subRebalItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
        helper.setNestView(R.id.rebal_layout);
        RecyclerView listView = helper.getView(R.id.rebal_list);
        listView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        listView.setHasFixedSize(true);
        final M1MoreCfgAdapter mRebalCfgAdapter = new M1MoreCfgAdapter(mContext, item.getConfig());
        listView.setAdapter(mRebalCfgAdapter);
        // Captured once at bind time. The pickers use it to look up this card's config after the
        // user picks.
        final int adapterPosition = helper.getAdapterPosition();
        mRebalCfgAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 2:
                    TextView bandView = view.findViewById(R.id.key);
                    onRebalRange(adapter, bandView, (MoreConfigBean) adapter.getItem(position), position, adapterPosition);
                    break;
                case 1:
                    TextView dateView = view.findViewById(R.id.key);
                    // Row 1 opens the month-day picker when the period index is above 1 and the
                    // weekday picker when it is exactly 1. With index 0 a tap does nothing,
                    // because no day applies.
                    if (getRebalWayMonth(adapterPosition)) {
                        onRebalMonthdays(adapter, dateView, (MoreConfigBean) adapter.getItem(position), position, adapterPosition);
                    } else if (getRebalWay(adapterPosition)) {
                        onRebalWeekdays(adapter, dateView, (MoreConfigBean) adapter.getItem(position), position, adapterPosition);
                    }
                    break;
                case 0:
                    TextView rebalTimeView = view.findViewById(R.id.key);
                    onRebalTime(adapter, rebalTimeView, (MoreConfigBean) adapter.getItem(position), position, adapterPosition);
                    break;
                default:
                    break;
            }
        });
    }

    // weekly rebalancing
    private boolean getRebalWay(int adapterPosition) {
        BackTestConfigBean bean = getItem(adapterPosition);
        MoreConfigBean configBean = bean.getConfig().get(0);
        if (configBean.getIndex() == 1) {
            return true;
        }
        return false;
    }

    // monthly or longer rebalancing
    private boolean getRebalWayMonth(int adapterPosition) {
        BackTestConfigBean bean = getItem(adapterPosition);
        MoreConfigBean configBean = bean.getConfig().get(0);
        if (configBean.getIndex() > 1) {
            return true;
        }
        return false;
    }

    /**
     * Picks the rebalancing period from the static moreTimeConfigBeans list. Returns without a
     * picker if that list has not been filled.
     */
    private void onRebalTime(BaseQuickAdapter adapter, TextView tv, MoreConfigBean bean, int
            position, final int rootPosition) {
        List ageOptions1Items = BackTestM1ConfigActivity.moreTimeConfigBeans;
        if (ageOptions1Items == null) {
            return;
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(mContext, new
                OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String tx = ((MoreConfigBean) ageOptions1Items.get(options1)).getPickerViewText();
                        tv.setText(tx);
                        MoreConfigBean moreConfigBean = BackTestM1ConfigActivity.getRebelTime(options1);
                        // Replaces row 0 with the bean for the chosen option. The row after it is
                        // then reset so it fits the new period.
                        adapter.setData(position, moreConfigBean);
                        // Index 1 resets the day to a weekday default, index 0 puts in an empty
                        // placeholder whose first argument is -1, and any higher index resets to
                        // day 1 of the month. An earlier day choice is therefore dropped on every
                        // period change.
                        if (moreConfigBean.getIndex() == 1) {
                            MoreConfigBean moreConfigBeanDay = new MoreConfigBean(1, "再平衡日期", "调仓时间点，非交易日顺延", "星期" + "一", "1", 0);
                            getItem(rootPosition).getConfig().set(position + 1, moreConfigBeanDay);
                        } else if (moreConfigBean.getIndex() == 0) {
                            MoreConfigBean moreConfigBeanDay = new MoreConfigBean(-1, "", "", "", "", 0);
                            getItem(rootPosition).getConfig().set(position + 1, moreConfigBeanDay);
                        } else {
                            MoreConfigBean moreConfigBeanDay = new MoreConfigBean(1, "再平衡日期", "调仓时间点，非交易日顺延", "1" + "号", "1", 0);
                            getItem(rootPosition).getConfig().set(position + 1, moreConfigBeanDay);
                        }
                        adapter.notifyItemChanged(position + 1);
                        // The outer rebind rebuilds the nested adapter from getConfig(), so the
                        // replaced day row shows even though it was written to the outer bean's
                        // list, not through the nested adapter.
                        notifyDataSetChanged();
                    }
                })
                .setTitleText("再平衡周期")
                .setSelectOptions(bean.getIndex(), 0)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();
        pvCustomOptions.setPicker(ageOptions1Items);
        pvCustomOptions.show();
    }

    /**
     * Picks the deviation band from moreBandConfigBeans and replaces only the clicked row. Other
     * rows and the outer card are left alone.
     */
    private void onRebalRange(BaseQuickAdapter adapter, TextView tv, MoreConfigBean bean, int
            position, final int rootPosition) {
        List ageOptions1Items = BackTestM1ConfigActivity.moreBandConfigBeans;
        if (ageOptions1Items == null) {
            return;
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(mContext, new
                OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String tx = ((MoreConfigBean) ageOptions1Items.get(options1)).getPickerViewText();
                        tv.setText(tx);
                        MoreConfigBean moreConfigBean = BackTestM1ConfigActivity.getRebelBand(options1);
                        adapter.setData(position, moreConfigBean);
                    }
                })
                .setTitleText("偏离目标范围")
                .setSelectOptions(bean.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDecorView((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();
        pvCustomOptions.setPicker(ageOptions1Items);
        pvCustomOptions.show();
    }

    /**
     * Picks a day of the month from moreMonthDaysConfigBeans. It is reached only when the period
     * index is above 1, and it replaces only the day row.
     */
    private void onRebalMonthdays(BaseQuickAdapter adapter, TextView tv, MoreConfigBean bean,
                                  int position, final int rootPosition) {
        List ageOptions1Items = BackTestM1ConfigActivity.moreMonthDaysConfigBeans;
        if (ageOptions1Items == null) {
            return;
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(mContext, new
                OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String tx = ((MoreConfigBean) ageOptions1Items.get(options1)).getPickerViewText();
                        tv.setText(tx);
                        MoreConfigBean moreConfigBean = BackTestM1ConfigActivity.getRebelMonthdays(options1);
                        adapter.setData(position, moreConfigBean);
                    }
                })
                .setTitleText("再平衡日期")
                .setSelectOptions(bean.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDecorView((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();
        pvCustomOptions.setPicker(ageOptions1Items);
        pvCustomOptions.show();
    }

    /**
     * Picks a weekday from moreWeekDaysConfigBeans. It is reached only for a period index of 1.
     */
    private void onRebalWeekdays(BaseQuickAdapter adapter, TextView tv, MoreConfigBean bean, int
            position, final int rootPosition) {
        List ageOptions1Items = BackTestM1ConfigActivity.moreWeekDaysConfigBeans;
        if (ageOptions1Items == null) {
            return;
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(mContext, new
                OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String tx = ((MoreConfigBean) ageOptions1Items.get(options1)).getPickerViewText();
                        tv.setText(tx);
                        MoreConfigBean moreConfigBean = BackTestM1ConfigActivity.getRebelWeekdays(options1);
                        adapter.setData(position, moreConfigBean);
                    }
                })
                .setTitleText("再平衡日期")
                .setSelectOptions(bean.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDecorView((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();

        pvCustomOptions.setPicker(ageOptions1Items);
        pvCustomOptions.show();
    }

    /**
     * Attaches a click handler to the help icon that shows a dialog explaining rebalancing,
     * including the example of a 30% position triggering outside 20% to 40% at a 10% band.
     */
    private void showHelpDialog(BaseViewHolder helper) {
        View helpView = helper.getView(R.id.rebal_help);
        helpView.setOnClickListener(view -> {
            // CircleColor.divider is a static field, so this color also applies to any
            // CircleDialog built later in the app.
            CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.view_dlg_start, view1 -> {
                        TextView dlgText = view1.findViewById(R.id.dlg_tv);
                        dlgText.setText("        再平衡就是把投资组合恢复到一开始的目标配置的操作，通常分为定期再平衡和偏离目标范围后的再平衡两种。\n" +
                                "        比如可以设置 1 年再平衡 1 次，或者设置偏离目标范围 10% 再平衡 1 次。如果两个条件都设置，表示每 1 年检查 1 次仓位是否偏离目标范围 10%。\n" +
                                "        假设仓位为 30%，偏离 10% 指的当前仓位 >40% 或 <20% 触发再平衡。");
                        view1.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                        dlgText.setTextColor(mContext.getResources().getColor(R.color.black_a1));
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
                    .setPositive("我知道了", view12 -> {
                    })
                    .show(((BackTestM1ConfigActivity) mContext).getSupportFragmentManager());
        });
    }


    /**
     * Builds the allocation rows from item.getAllocation(). Each bind makes a new AllocAdapter
     * with a new header and footer.
     */
    private void subAllocItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
        RecyclerView listView = helper.getView(R.id.alloc_list);
        listView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        final AllocAdapter mAllocAdapter = new AllocAdapter(mContext, item.getAllocation());
        mAllocAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.del_stock_item_btn:
                        // Removes the row from the nested adapter's data, then rebinds the outer
                        // card. That rebind recomputes the header, the footer and the weighting
                        // buttons, which change when the list becomes empty.
                        adapter.remove(position);
                        isloaded = true;
                        notifyItemChanged(helper.getAdapterPosition());
                        break;
                    case R.id.code_name_btn:
                        List<AllocationBean> data = adapter.getData();
                        // Turns all allocation rows into quote items so QuoteTabActivity can open
                        // on the tapped one and page through the others.
                        ArrayList<RealtimeQuotesBean.Item> items = PaserUtils.allocToQuoteBean(data, true);
                        QuoteTabActivity.launch(mContext, items, position);
                        break;
                    default:
                            break;

                }
            }
        });
        listView.setAdapter(mAllocAdapter);
        addHeaderFooter(helper, item, listView, mAllocAdapter);
    }

    /**
     * Sets one adapter-wide child-click listener. Each bind of an allocation card replaces it, so
     * it acts on the item and holder from the latest such bind.
     */
    private void clickTopHeader(BaseViewHolder helper, BackTestConfigBean item) {
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.eq_check_btn:
                        item.setAllocType(0);
                        break;
                    case R.id.cum_check_btn:
                        item.setAllocType(1);
                        break;
                }
                isloaded = true;
                setAlloc(item.getAllocation(), item.getAllocType());
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }

    /**
     * Writes the weighting type onto every allocation row. An empty list leaves nothing changed.
     */
    private void setAlloc(List<AllocationBean> data, int type) {
        for (AllocationBean bean : data) {
            bean.setType(type);
        }
    }

    /**
     * An empty allocation gets the empty-state add button as footer and no column header. A
     * non-empty one gets the column header plus the regular add button.
     */
    private void addHeaderFooter(BaseViewHolder helper, BackTestConfigBean bean,
                                 RecyclerView listView, AllocAdapter mAllocAdapter) {
        View mAddView = null;
        if (ObjectUtils.isEmpty(bean.getAllocation())) {
            mAddView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_empty_btn, (ViewGroup) listView.getParent(), false);

        } else {
            mAddView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_btn, (ViewGroup) listView.getParent(), false);
            View headerView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_alloc_header, (ViewGroup) listView.getParent(), false);
            mAllocAdapter.addHeaderView(headerView);
        }
        mAllocAdapter.addFooterView(mAddView);
        mAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The codes already present are passed along so the stock picker knows what is in
                // the portfolio.
                Set<String> pfCodes = getPfCodes(mAllocAdapter);
                AddStockTabActivity.launch(mContext, pfCodes);
            }
        });
    }

    /**
     * Collects each row's code after CodeUtitls.getOldCode. Being a set, two rows with the same
     * converted code give one entry. A null adapter or empty data returns an empty set.
     */
    public Set<String> getPfCodes(AllocAdapter mAllocAdapter) {
        Set<String> pfCodes = new HashSet<>();
        if (ObjectUtils.isEmpty(mAllocAdapter)
                || ObjectUtils.isEmpty(mAllocAdapter.getData())) {
            return pfCodes;
        }
        List<AllocationBean> dataBeans = mAllocAdapter.getData();
        for (AllocationBean bean : dataBeans
        ) {
            pfCodes.add(CodeUtitls.getOldCode(bean.getCode()));
        }
        return pfCodes;
    }


    /**
     * In this adapter library, setGone(id, false) makes the view GONE and true makes it VISIBLE.
     * So the weighting buttons are hidden while there is nothing to weight.
     */
    private void setECBtn(BaseViewHolder helper, BackTestConfigBean item) {
        if (ObjectUtils.isEmpty(item.getAllocation())) {
            helper.setGone(R.id.eq_check_btn, false);
            helper.setGone(R.id.cum_check_btn, false);
        } else{
            helper.setGone(R.id.eq_check_btn, true);
            helper.setGone(R.id.cum_check_btn, true);
        }
    }



}
