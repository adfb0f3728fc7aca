/*
 * Renders the rows of a strategy debug screen, where each row hosts a nested RecyclerView. A type
 * 0 row lists configuration entries through M1OtherCfgAdapter. A type 1 row lists indicators
 * through either a ranking or a rule adapter, with a matching inflated header. Clicks on the first
 * two config entries post an EventBus event or open a date picker. That picker writes the chosen
 * date back to the row's text, the MoreConfigBean and a DebugDateMessageEvent.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.DebugDateMessageEvent;
import ai.tick.www.etfzhb.event.ShowStyMessageEvent;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.StDebugListBean;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.TimeUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StDebugListAdapter extends BaseMultiItemQuickAdapter<StDebugListBean, BaseViewHolder> {
    private Context context;

    /**
     * Maps item type 0 to the config layout and type 1 to the indicator layout. The switch in
     * convert relies on these same two values.
     */
    public StDebugListAdapter(Context context, List<StDebugListBean> data) {
        super(data);
        addItemType(0, R.layout.layout_st_debug_cfg);
        addItemType(1, R.layout.layout_st_debug_inds);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StDebugListBean item) {
        // Any view type other than 0 or 1 is left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                subOtherItemLayout(helper, item);
                break;

            case 1:
                subIndItemLayout(helper, item);
                break;
        }
    }



    // 指标排行列表
    private void subIndItemLayout(BaseViewHolder helper, StDebugListBean item) {

        // Builds the nested indicator list. The title prefix and adapter depend on whether the
        // indicator block is of ranking type 0 or another type.
        helper.setNestView(R.id.other_layout);

        RecyclerView rv = helper.getView(R.id.other_list);
        TextView title = helper.getView(R.id.title_tv);
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false));
        // Holders are recycled, so the divider is added only when none exists; otherwise dividers
        // would stack on every rebind.
        if (rv.getItemDecorationCount() == 0) rv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, false, false));
        rv.setHasFixedSize(true);

        // With null inds nothing is set here, so title and list keep whatever the recycled holder
        // last showed.
        if (item.getInds() != null) {
            if (item.getInds().getType() == 0) {
                title.setText(String.format("排序指标：%s", item.getInds().getTitle()));
                StRankIndsListAdapter adapter = new StRankIndsListAdapter(mContext, item.getInds().getList());
                rv.setAdapter(adapter);
                addHeaderView(rv, adapter, R.layout.layout_stt_debug_inds_header);
                adapter.setOnItemClickListener((adapter1, view, position) -> {

                });
            } else {
                title.setText(String.format("规则指标：%s", item.getInds().getTitle()));
                StRuleIndsListAdapter adapter = new StRuleIndsListAdapter(mContext, item.getInds().getList());
                rv.setAdapter(adapter);
                addHeaderView(rv, adapter, R.layout.layout_stt_debug_inds_rule_header);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                });
            }
        }
    }

    /**
     * Removing existing headers first keeps one header per adapter. The inflate uses the list's
     * parent for layout params but does not attach the view.
     */
    private void addHeaderView(RecyclerView rv, BaseQuickAdapter adapter, int headerId) {
        adapter.removeAllHeaderView();
        adapter.addHeaderView(LayoutInflater.from(mContext).inflate(headerId, (ViewGroup) rv.getParent(), false));
    }



    private void subOtherItemLayout(BaseViewHolder helper, StDebugListBean item) {
        helper.setNestView(R.id.other_layout);
        RecyclerView rv = helper.getView(R.id.other_list);
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false));
        if (rv.getItemDecorationCount() == 0) rv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, false));
        rv.setHasFixedSize(true);

        M1OtherCfgAdapter adapter = new M1OtherCfgAdapter(mContext, item.getCfgs());
        rv.setAdapter(adapter);
        // Position 0 asks, through an event, for the strategy to be shown. Position 1 opens the
        // date picker bound to that row's key view and its bean. Other positions do nothing.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (position) {
                case 0:
                    EventBus.getDefault().post(new ShowStyMessageEvent());
                    break;
                case 1:
                    onDate((TextView)(view.findViewById(R.id.key)), (MoreConfigBean) adapter1.getItem(position));
                    break;
            }
        });
    }

    /**
     * The picker starts at the bean's stored date when it is non-empty, otherwise at now. Its
     * range runs from 1 January 1990 (month 0 is January) to the moment of the click.
     */
    private void onDate(TextView textview, MoreConfigBean item) {
        Calendar valueTime = Calendar.getInstance();
        String curValue = (String)item.getValue();
        if (!StringUtils.isEmpty(curValue)) {
            valueTime = TimeUtils.toTime(curValue);
        }

        Calendar MIN_CALENDAR = Calendar.getInstance();
        MIN_CALENDAR.set(1990, 0, 1);
        Calendar MAX_CALENDAR = Calendar.getInstance();

        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textview.setText(TimeUtils.getTime(date));
                item.setValue(TimeUtils.getTime(date));
                EventBus.getDefault().post(new DebugDateMessageEvent(TimeUtils.getTime(date)));
            }
        })
                .setType(new boolean[] {true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setTitleText("指标日期")
                .setContentTextSize(21)//滚轮文字大小
                .setDate(valueTime)
                .setRangDate(MIN_CALENDAR, MAX_CALENDAR)
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))//取消按钮文字颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
        // Picking a date updates the view, the bean and subscribers with the same formatted
        // string. Reopening the picker then starts from the chosen date.
        pvTime.show();
    }

}
