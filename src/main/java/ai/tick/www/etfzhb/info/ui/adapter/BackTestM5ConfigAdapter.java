/*
 * Binds two kinds of rows on a backtest settings screen. Type 8 shows a nested list of
 * sub-strategies with an equal or cumulative allocation switch. Type 2 shows a nested list of
 * other settings: benchmark, start date and end date. Each bind rebuilds the nested adapter from
 * the row's bean, so edits land in the bean's lists and are redrawn by notifyItemChanged on the
 * row's position. Picking a benchmark or adding sub-strategies opens other activities, which
 * receive positions or the current ids; the date rows open a day-precision picker bounded by the
 * other date.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestConfigBean;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.StaInfoBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaTabActivity;
import ai.tick.www.etfzhb.info.ui.trade.SetStockActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.TimeUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.library.SmoothCheckBox;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 详细设置1列表
 */
public class BackTestM5ConfigAdapter extends BaseMultiItemQuickAdapter<BackTestConfigBean, BaseViewHolder> {

    private Context context;
    /**
     * Set to true whenever the user changes the allocation type or removes a sub-strategy in this
     * adapter; the setter lets the owner reset it.
     */
    private boolean isloaded;

    public void setIsloaded(boolean isloaded) {
        this.isloaded = isloaded;
    }

    public BackTestM5ConfigAdapter(Context context, List<BackTestConfigBean> data) {
        super(data);
        // View type 8 is the sub-strategy block and 2 the other-settings block; beans report one
        // of these through getItemType, and no layout is registered here for any other value.
        addItemType(8, R.layout.layout_backtest_m5_stasub_item);
        addItemType(2, R.layout.layout_backtest_other_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BackTestConfigBean item) {
        switch (helper.getItemViewType()) {
            case 8:
                // 加载子策略
                helper.setNestView(R.id.alloc_layout);
                SmoothCheckBox eq_check = helper.getView(R.id.eq_check);
                SmoothCheckBox cum_check = helper.getView(R.id.cum_check);
                // Allocation type 0 checks the equal box and any other value checks the cumulative
                // one, so the two boxes always show opposite states.
                if (item.getAllocType() == 0) {
                    eq_check.setChecked(true);
                    cum_check.setChecked(false);
                } else {
                    eq_check.setChecked(false);
                    cum_check.setChecked(true);
                }
                setECBtn(helper, item);
                // A click writes the new type into the bean, copies it onto every sub-strategy,
                // then rebinds this row so both boxes and the nested list redraw from the bean.
                eq_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setAllocType(0);
                        isloaded = true;
                        setStaSub(item.getStaList(), item.getAllocType());
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                });
                cum_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setAllocType(1);
                        isloaded = true;
                        setStaSub(item.getStaList(), item.getAllocType());
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                });
                // The larger button areas around the boxes go through the adapter-wide child-click
                // listener set in clickTopHeader, which does the same update.
                helper.addOnClickListener(R.id.eq_check_btn);
                helper.addOnClickListener(R.id.cum_check_btn);
                clickTopHeader(helper, item);
                subStaListItemLayout(helper, item);
                break;
            case 2:
                subOtherItemLayout(helper, item);
                break;
        }
    }

    private void subOtherItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
        helper.setNestView(R.id.other_layout);
        RecyclerView other_list = helper.getView(R.id.other_list);
        other_list.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        // The nested RecyclerView is reused on rebinds, so the count check keeps a divider from
        // being added again on every bind.
        if (other_list.getItemDecorationCount() == 0) {
            other_list.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        }
        other_list.setHasFixedSize(true);
        // A new adapter over the bean's config list is made on each bind; the click handler below
        // expects the benchmark at index 0, the start date at 1 and the end date at 2, with String
        // or null values for the dates.
        M1OtherCfgAdapter otherCfgAdapter = new M1OtherCfgAdapter(mContext, item.getConfig());
        other_list.setAdapter(otherCfgAdapter);
        otherCfgAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    TextView key = view.findViewById(R.id.key);
                    //选择标配 /对比标配
                    onBm(adapter, helper.getAdapterPosition(), position);
                    break;
                case 1:
                    //开始时间
                    onDate(view.findViewById(R.id.key), (MoreConfigBean) adapter.getItem(position), true, null, (String) ((MoreConfigBean) adapter.getItem(position + 1)).getValue());
                    break;
                case 2:
                    //结束时间
                    onDate(view.findViewById(R.id.key), (MoreConfigBean) adapter.getItem(position), false, (String) ((MoreConfigBean) adapter.getItem(position - 1)).getValue(), null);
                    break;
            }
        });
    }

    /**
     * Opens the stock picker for the benchmark. It passes this row's adapter position and the
     * config index so the result can be routed back, the current benchmark as a code-to-name map,
     * and a fixed default stock built here.
     */
    private void onBm(BaseQuickAdapter adapter, int parentPosition, int position) {
        Map<String, String> pf_codes = getPfCodes(adapter, position);
        StockBean bm_stock = new StockBean();
        bm_stock.setName("沪深300ETF");
        bm_stock.setCode("510300.SH");
        SetStockActivity.launch(mContext, parentPosition, position, null, pf_codes, bm_stock);
    }

    /**
     * Returns a one-entry ordered map from the old-format code of the config value at position to
     * that entry's key. A null or empty adapter gives an empty map; the value must be a String.
     */
    public Map<String, String> getPfCodes(BaseQuickAdapter adapter, int position) {
        Map<String, String> pfCodes = new LinkedHashMap<>();
        if (!ObjectUtils.isEmpty(adapter) && !ObjectUtils.isEmpty(adapter.getData())) {
            MoreConfigBean bean = (MoreConfigBean) adapter.getItem(position);
            String code = CodeUtitls.getOldCode((String) bean.getValue());
            pfCodes.put(code, bean.getKey());
        }
        return pfCodes;
    }

    /**
     * Shows a date picker for one entry and writes the chosen date to both the label and the bean.
     * The initial date is today, or one year back for a start date, unless a value is stored. The
     * range runs from 1990-01-01, or the given lower bound, up to today, or the given upper bound.
     * The initial date is clamped to a given bound. For example, a stored start later than the
     * stored end opens the start picker at the end date.
     */
    private void onDate(TextView key, MoreConfigBean item, boolean isStart, String minStartTime, String maxStartTime) {
        Calendar calendar = Calendar.getInstance();
        String title = "";
        if (isStart) {
            calendar.add(Calendar.YEAR, -1);
            title = "开始时间";
        } else {
            title = "结束时间";
        }
        String itemValue = (String) item.getValue();
        if (!StringUtils.isEmpty(itemValue)) {
            calendar = TimeUtils.toTime(itemValue);
        }
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January.
        startDate.set(1990, 0, 1);
        if (!StringUtils.isEmpty(minStartTime)) {
            startDate = TimeUtils.toTime(minStartTime);
            if (!StringUtils.isEmpty(itemValue)) {
                calendar = TimeUtils.toTime(itemValue);
            }
            if (calendar.before(startDate)) {
                calendar = startDate;
            }
        }
        Calendar endDate = Calendar.getInstance();
        if (!StringUtils.isEmpty(maxStartTime)) {
            endDate = TimeUtils.toTime(maxStartTime);
            if (!StringUtils.isEmpty(itemValue)) {
                calendar = TimeUtils.toTime(itemValue);
            }
            if (calendar.after(endDate)) {
                calendar = endDate;
            }
        }
        // The type flags keep the year, month and day columns and drop hour, minute and second;
        // the labels are blank.
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                key.setText(TimeUtils.getTime(date));
                // The bean stores the formatted string, which TimeUtils.toTime parses again the
                // next time the picker opens.
                item.setValue(TimeUtils.getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setTitleText(title)
                .setContentTextSize(21)
                .setDate(calendar)
                .setRangDate(startDate, endDate)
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
        pvTime.show();
    }

    /**
     * 配置策略详细列表
     */
    private void subStaListItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
        // The nested adapter works on the bean's own sub-strategy list, so a removal here changes
        // the list that setECBtn and the allocation switch read.
        RecyclerView alloc_list = helper.getView(R.id.alloc_list);
        alloc_list.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        StaSubAdapter nestAdapter = new StaSubAdapter(mContext, item.getStaList());
        nestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.del_stock_item_btn:
                        // After a removal the whole row is rebound so the header, the footer style
                        // and the allocation buttons match the new size, for example switching to
                        // the empty footer once the last item is gone.
                        adapter.remove(position);
                        isloaded = true;
                        notifyItemChanged(helper.getAdapterPosition());
                        break;
                    case R.id.code_name_btn:
                        // Tapping a name opens that strategy's info screen by its id.
                        String stid = ((StaInfoBean) adapter.getItem(position)).getStid();
                        StrategyInfoActivity.launch(mContext, stid);
                        break;
                }
            }
        });
        alloc_list.setAdapter(nestAdapter);
        addHeaderFooter(helper, item, alloc_list, nestAdapter);
    }

    /**
     * 顶部点击事件
     */
    private void clickTopHeader(BaseViewHolder helper, BackTestConfigBean item) {
        // The adapter holds one child-click listener, so each bind of a type-8 row replaces it,
        // and later clicks act on the item and holder from the latest such bind.
        setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cum_check_btn:
                        item.setAllocType(1);
                        break;
                    case R.id.eq_check_btn:
                        item.setAllocType(0);
                        break;
                }
                // In this adapter only the two allocation button ids are registered for child
                // clicks, so this update runs for those alone.
                isloaded = true;
                setStaSub(item.getStaList(), item.getAllocType());
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }

    /**
     * 设置子策略列表权重类型
     */
    private void setStaSub(List<StaInfoBean> list, int allocType) {
        // Each sub-strategy takes the row's allocation type; an empty list changes nothing.
        for (StaInfoBean staInfoBean : list) {
            staInfoBean.setType(allocType);
        }
    }

    /**
     * An empty list gets only the empty-state add footer, while a non-empty one also gets a column
     * header. Both are added to the adapter created on this bind, so they don't pile up across
     * rebinds.
     */
    private void addHeaderFooter(BaseViewHolder helper, BackTestConfigBean item, RecyclerView alloc_list, StaSubAdapter nestAdapter) {
        View footerView;
        if (ObjectUtils.isEmpty(item.getStaList())) {
            footerView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_sta_empty_btn, (ViewGroup) alloc_list.getParent(), false);
        } else {
            footerView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_sta_btn, (ViewGroup) alloc_list.getParent(), false);
            View headerView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_m5_stalist_header, (ViewGroup) alloc_list.getParent(), false);
            nestAdapter.addHeaderView(headerView);
        }
        nestAdapter.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current sub-strategy ids go to the picker screen.
                Set<String> stid = getStid(nestAdapter);
                SetStaTabActivity.launch(mContext, stid);
            }
        });
    }

    /**
     * Collects the old-format id of every sub-strategy in the nested adapter into a set, so
     * duplicates collapse to one; a null or empty adapter gives an empty set.
     */
    public Set<String> getStid(StaSubAdapter nestAdapter) {
        Set<String> ids = new HashSet<>();
        if (!ObjectUtils.isEmpty(nestAdapter) && !ObjectUtils.isEmpty(nestAdapter.getData())) {
            for (StaInfoBean nestData : nestAdapter.getData()) {
                String id = CodeUtitls.getOldCode(nestData.getStid());
                ids.add(id);
            }
        }
        return ids;
    }

    private void setECBtn(BaseViewHolder helper, BackTestConfigBean item) {
        // setGone with false hides a view entirely, so the allocation buttons show only when there
        // is at least one sub-strategy.
        if (ObjectUtils.isEmpty(item.getStaList())) {
            helper.setGone(R.id.eq_check_btn, false);
            helper.setGone(R.id.cum_check_btn, false);
        } else {
            helper.setGone(R.id.eq_check_btn, true);
            helper.setGone(R.id.cum_check_btn, true);
        }
    }

}
