/*
 * Renders a filter settings screen as a list of sections. Each section hosts its own nested
 * RecyclerView, whose adapter is rebuilt on every bind from that section's config beans. Type 1
 * sections offer a horizontal single-choice row, type 2 a vertical list, and type 3 a vertical
 * list of advanced rows. Tapping an advanced row opens a stock screen, calls back into the
 * activity, or shows a wheel picker. A picker writes the chosen option bean back into the
 * section's config list at the tapped position and refreshes this outer adapter, so convert runs
 * again and the nested adapter is rebuilt from the updated list.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MasterFilterConfig;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.master.MasterFilterActivity;
import ai.tick.www.etfzhb.info.ui.trade.SetStockActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The config lists handed in are changed in place by the selection handlers below, and the context
 * used by the pickers must be a BaseActivity.
 */
public class MasterFilterAdapter extends BaseMultiItemQuickAdapter<MasterFilterConfig, BaseViewHolder> {
    private Context context;

    public MasterFilterAdapter(Context context, List<MasterFilterConfig> data) {
        super(data);
        // These three type numbers must match what each MasterFilterConfig reports as its item
        // type; no layout is registered here for any other type.
        addItemType(1, R.layout.layout_vip_filter_style_item);
        addItemType(2, R.layout.layout_vip_filter_kpi_item);
        addItemType(3, R.layout.layout_vip_filter_advanced_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MasterFilterConfig item) {
        String title = null;
        String footer = null;
        // Types 1 and 2 bind a footer as well as a title, while type 3 layouts get only the title.
        // Any other view type falls through the switch with nothing bound.
        switch (holder.getItemViewType()) {
            case 1:
                title = item.getTitle();
                footer = item.getFooter();
                holder.setText(R.id.title_tv, title);
                holder.setText(R.id.footer_tv, footer);
                subStylesItemLayout(holder, item);
                break;
            case 2:
                title = item.getTitle();
                footer = item.getFooter();
                holder.setText(R.id.title_tv, title);
                holder.setText(R.id.footer_tv, footer);
                subKPIItemLayout(holder, item);
                break;
            case 3:
                title = item.getTitle();
                holder.setText(R.id.title_tv, title);
                subAdvancedItemLayout(holder, item);
                break;
        }
    }

    /**
     * Builds a fresh horizontal list on each bind. Both a row tap and a tap on a registered child
     * view go to setChecked, so either one moves the single selection.
     */
    private void subStylesItemLayout(BaseViewHolder holder, MasterFilterConfig item) {
        RecyclerView recyclerView = holder.getView(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        FilterStyleAdapter adapter = new FilterStyleAdapter(mContext, item.getConfig());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            setChecked(adapter1, position);
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            setChecked(adapter1, position);
        });
    }

    /**
     * Keeps exactly one option selected: the tapped bean's flag is set true and every other bean's
     * flag false. For example, tapping position 2 of four gives false, false, true, false. The
     * cast assumes every element of the inner adapter's data is a MoreConfigBean, and the whole
     * inner list is redrawn afterwards.
     */
    private void setChecked(BaseQuickAdapter adapter1, int position) {
        List data = adapter1.getData();
        for (int i = 0; i < data.size(); i++) {
            MoreConfigBean moreConfigBean = (MoreConfigBean) data.get(i);
            if (i == position) {
                moreConfigBean.setValue(true);
            } else {
                moreConfigBean.setValue(false);
            }
        }

        adapter1.notifyDataSetChanged();
    }

    /**
     * Vertical list with no click handling here; its adapter is recreated from item.getConfig() on
     * every bind.
     */
    private void subKPIItemLayout(BaseViewHolder holder, MasterFilterConfig item) {
        RecyclerView recyclerView = holder.getView(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        FilterKPIAdapter adapter = new FilterKPIAdapter(mContext, item.getConfig());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Advanced rows are addressed by fixed positions 0 to 4, so the config list must keep that
     * order. Position 0 feeds the stock screen, positions 1, 3 and 4 are replaced by picker
     * choices, and position 2 is handed to the activity.
     */
    private void subAdvancedItemLayout(BaseViewHolder holder, MasterFilterConfig item) {
        RecyclerView recyclerView = holder.getView(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // the list is rebound on every refresh, so the divider is added only once
        if (recyclerView.getItemDecorationCount() == 0) {
            final RecycleViewDivider divider =
                    new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_start_15dp, true, false);
            recyclerView.addItemDecoration(divider);
        }

        final FilterAdvancedAdapter adapter = new FilterAdvancedAdapter(mContext, item.getConfig());
        recyclerView.setAdapter(adapter);

        // Captured at bind time, and get(0) throws if the config list is empty. The pickers here
        // never replace position 0 and each refresh rebinds, so this is the bean currently at
        // position 0.
        final MoreConfigBean bean = item.getConfig().get(0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions above 4 do nothing. Position 2 requires the context to be a
                // MasterFilterActivity, because it is cast before loadModels is called.
                switch (position) {
                    case 0:
                        // An empty map is passed when the first bean lacks either a value or a
                        // key.
                        Map<String, String> codes = getPfCodes(bean);
                        SetStockActivity.launch(mContext, 0, 0, null, codes, null, "MasterFilterActivity");
                        break;
                    case 1:
                        // Each picker handler receives this outer adapter rather than the nested
                        // one. A confirmed choice therefore rebinds the whole section and rebuilds
                        // FilterAdvancedAdapter from the updated config.
                        onLevel(MasterFilterAdapter.this, item, position);
                        break;
                    case 2:
                        ((MasterFilterActivity) mContext).loadModels(MasterFilterAdapter.this, item, position);
                        break;
                    case 3:
                        onPay(MasterFilterAdapter.this, item, position);
                        break;
                    case 4:
                        onIsVip(MasterFilterAdapter.this, item, position);
                }
            }
        });
    }

    /**
     * Shows a wheel of six level options and, on confirm, stores list.get(options1) into the
     * config at the tapped position. For example, choosing the fourth entry gives options1 = 3, so
     * the bean labelled ≥ 2级 replaces config entry 1 and the outer list refreshes.
     */
    private void onLevel(BaseQuickAdapter adapter, final MasterFilterConfig item, final int position) {
        // A new option list is built on each tap, so the bean stored into the config is a fresh
        // instance, not one shared with earlier picks.
        final List list = createLevelOpt();

        // The wheel opens at getIndex() of the bean now at this position. In each option list the
        // last constructor argument equals the entry's place in the list (0, 1, 2, …), which keeps
        // the preselection in step with what options1 selects. setDecorView casts the context to
        // BaseActivity.
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                MoreConfigBean moreConfigBean = (MoreConfigBean) list.get(options1);
                item.getConfig().set(position, moreConfigBean);
                adapter.notifyDataSetChanged();
            }
        })
                .setTitleText(null)
                .setSelectOptions(item.getConfig().get(position).getIndex(), 1)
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
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        // Only the first wheel is filled, and the confirm callback reads options1 alone.
        optionsPickerView.setPicker(list);
        optionsPickerView.show();
    }

    private void onPerm(BaseQuickAdapter adapter, final MasterFilterConfig item, final int position) {
        final List list = createPermsOpt();

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                MoreConfigBean moreConfigBean = (MoreConfigBean) list.get(options1);
                item.getConfig().set(position, moreConfigBean);
                adapter.notifyDataSetChanged();
            }
        })
                .setTitleText(null)
                .setSelectOptions(item.getConfig().get(position).getIndex(), 1)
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
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        optionsPickerView.setPicker(list);
        optionsPickerView.show();
    }

    /**
     * Same flow as onLevel but with the three entries from createPayOpt; it serves position 3 of
     * the advanced section.
     */
    private void onPay(BaseQuickAdapter adapter, final MasterFilterConfig item, final int position) {
        final List list = createPayOpt();

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the freshly built pay list, so 0 stores the unrestricted entry
                // and 2 the 付费 entry.
                MoreConfigBean moreConfigBean = (MoreConfigBean) list.get(options1);
                item.getConfig().set(position, moreConfigBean);
                adapter.notifyDataSetChanged();
            }
        })
                .setTitleText(null)
                .setSelectOptions(item.getConfig().get(position).getIndex(), 1)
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
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        optionsPickerView.setPicker(list);
        optionsPickerView.show();
    }

    /**
     * Same flow again with the two entries from createVip; it serves position 4 of the advanced
     * section.
     */
    private void onIsVip(BaseQuickAdapter adapter, final MasterFilterConfig item, final int position) {
        final List list = createVip();

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                MoreConfigBean moreConfigBean = (MoreConfigBean) list.get(options1);
                item.getConfig().set(position, moreConfigBean);
                adapter.notifyDataSetChanged();
            }
        })
                .setTitleText(null)
                .setSelectOptions(item.getConfig().get(position).getIndex(), 1)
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
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        optionsPickerView.setPicker(list);
        optionsPickerView.show();
    }

    /**
     * The first, unrestricted entry carries null as its fourth argument, where the others carry
     * levels 0 to 4. Each entry's last argument is its position in the list.
     */
    private List<MoreConfigBean> createLevelOpt() {
        List<MoreConfigBean> list = new ArrayList<>();
        list.add(new MoreConfigBean(5, "评级范围", "不限", null, 0));
        list.add(new MoreConfigBean(5, "评级范围", "≥ 0级", 0, 1));
        list.add(new MoreConfigBean(5, "评级范围", "≥ 1级", 1, 2));
        list.add(new MoreConfigBean(5, "评级范围", "≥ 2级", 2, 3));
        list.add(new MoreConfigBean(5, "评级范围", "≥ 3级", 3, 4));
        list.add(new MoreConfigBean(5, "评级范围", "≥ 4级", 4, 5));
        return list;
    }

    private List<MoreConfigBean> createPermsOpt() {
        List<MoreConfigBean> list = new ArrayList<>();
        list.add(new MoreConfigBean(5, "策略权限", "不限", null, 0));
        list.add(new MoreConfigBean(5, "策略权限", "公开", 0, 1));
        list.add(new MoreConfigBean(5, "策略权限", "受限", 1, 2));
        list.add(new MoreConfigBean(5, "策略权限", "付费", 2, 3));
        return list;
    }

    /**
     * Here each non-null fourth argument equals the entry's position (1 and 2), and the first
     * entry again carries null.
     */
    private List<MoreConfigBean> createPayOpt() {
        List<MoreConfigBean> list = new ArrayList<>();
        list.add(new MoreConfigBean(5, "参数权限", "不限", null, 0));
        list.add(new MoreConfigBean(5, "参数权限", "免费", 1, 1));
        list.add(new MoreConfigBean(5, "参数权限", "付费", 2, 2));
        return list;
    }

    /**
     * Two entries at positions 0 and 1: null for 全部 and 1 for 精华.
     */
    private List<MoreConfigBean> createVip() {
        List<MoreConfigBean> list = new ArrayList<>();
        list.add(new MoreConfigBean(5, "策略类型", "全部", null, 0));
        list.add(new MoreConfigBean(5, "策略类型", "精华", 1, 1));
        return list;
    }


    /**
     * Builds the map handed to SetStockActivity. It holds at most one pair, with the bean's value
     * as key and its key as value, and only when both are non-empty. The cast requires getValue()
     * to hold a String or null.
     */
    private Map<String, String> getPfCodes(MoreConfigBean moreConfigBean) {
        Map<String, String> pfCodes = new HashMap<>();

        String strategy_id = (String) moreConfigBean.getValue();
        String key = moreConfigBean.getKey();
        if (!StringUtils.isEmpty(strategy_id) && !StringUtils.isEmpty(key)) {
            pfCodes.put(strategy_id, key);
        }

        return pfCodes;
    }


}
