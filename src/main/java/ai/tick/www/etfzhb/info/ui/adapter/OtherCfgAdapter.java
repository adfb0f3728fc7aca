/*
 * Binds backtest setting rows, each showing a name and a key text, and opens a picker when one of
 * the first three rows is tapped. Row 0 opens a three-option benchmark picker that replaces that
 * row's bean. Rows 1 and 2 open date pickers that write the chosen yyyy-MM-dd string to the tapped
 * key view and into the row bean's value. The start and end rows read each other's stored value,
 * so each date picker's range is bounded by the other date.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.ui.backtest.BackTestConfigActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class OtherCfgAdapter extends BaseQuickAdapter<MoreConfigBean,BaseViewHolder> {

    public OtherCfgAdapter(Context context,List<MoreConfigBean> list) {
        super(R.layout.layout_backtest_other_subitem,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        // The key text shows the current choice; picker callbacks later overwrite it directly on
        // the view.
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.key,item.getKey());
        // The listener is installed again on every bind, each call replacing the last, and it
        // dispatches only on position, so rows must be ordered benchmark, start date, end date;
        // taps on position 3 or later do nothing.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView key = view.findViewById(R.id.key);
                switch (position){
                    case 0:
                        MoreConfigBean info0 = getData().get(position);
                        onBaseLine(key, Objects.requireNonNull(info0), position);
                        break;
                    case 1:
                        //start
                        MoreConfigBean info1 = getItem(position);
                        // The start picker is capped by the end row's value, so position 2 must
                        // exist and hold a String.
                        String dateV = (String) getItem(position + 1).getValue();
                        onDate(key, Objects.requireNonNull(info1),true,null,dateV);
                        break;
                    case 2:
                        //end
                        MoreConfigBean info2 = getItem(position);
                        // The end picker takes the start row's value as its lower bound.
                        String dateV2 = (String) getItem(position - 1).getValue();
                        onDate(key, Objects.requireNonNull(info2),false,dateV2,null);
                        break;
                }
            }
        });
    }

    /**
     * Preselects info.getIndex() in the wheel; on confirm, shows the chosen label and replaces the
     * bean at position with BackTestConfigActivity.getBm(options1).
     */
    private void onBaseLine(TextView tv, MoreConfigBean info,final int position){
        final List<MoreConfigBean> baseLineItems = getBaseLineRange();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String pickerViewText = baseLineItems.get(options1).getPickerViewText();
                        tv.setText(pickerViewText);
                        MoreConfigBean info = BackTestConfigActivity.getBm(options1);
                        setData(position,info);
                    }
                }).setTitleText("对比基准")
                .setSelectOptions(info.getIndex(),1).isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) ((BaseActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();

        pvOptions.setPicker(baseLineItems);
        pvOptions.show();
    }

    /**
     * Initial date and range are set in layers: default, stored value, then clamping to the given
     * bound. Example: start row, empty value, end date "2020-06-30" gives selection today minus
     * one year and range 1990-01-01 to 2020-06-30, clamped to 2020-06-30 if today minus one year
     * falls after it.
     */
    private void onDate(final TextView tv, MoreConfigBean info, boolean isStart, String startDate, String endDate){
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        final String titleText;
        if(isStart){
            selectedDate.add(Calendar.YEAR, -1);
            titleText = "开始时间";
        }else{
            titleText = "结束时间";
        }
        String value = (String) info.getValue();
        // A stored value overrides the default, so reopening a picker shows the last chosen date.
        if(!StringUtils.isEmpty(value)){
            selectedDate = toTime(value);
        }
        Calendar startDate2 = Calendar.getInstance();
        // Months are zero-based, so 0 means January.
        startDate2.set(1990,0,1);
        if(!StringUtils.isEmpty(startDate)){
            startDate2 = toTime(startDate);
            if(!StringUtils.isEmpty(value)){
                selectedDate = toTime(value);
            }
            if(selectedDate.before(startDate2)){
                selectedDate = startDate2;
            }
        }
        // Upper limit defaults to now unless an end bound is given.
        Calendar endDate2 = Calendar.getInstance();//系统当前时间
        if(!StringUtils.isEmpty(endDate)){
            endDate2 = toTime(endDate);
            if(!StringUtils.isEmpty(value)){
                selectedDate = toTime(value);
            }
            if(selectedDate.after(endDate2)){
                selectedDate = endDate2;
            }
        }

        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                tv.setText(getTime(date));

                // The bean is changed in place without notifying the adapter; only the tapped view
                // shows the new text until a rebind.
                info.setValue(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("","","","","","")
                .isCenterLabel(false)
                .setTitleText(titleText)
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate2, endDate2)
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setBackgroundId(0x66000000)
                .setDecorView(null)
                .build();
        pvTime.show();
    }

    private List<MoreConfigBean> getBaseLineRange() {
        List<MoreConfigBean> baseLineItems = new ArrayList<>();
        baseLineItems.add(new MoreConfigBean(2,"对比基准","沪深300",new String[]{"000300.SH"}));
        baseLineItems.add(new MoreConfigBean(2,"对比基准","上证指数",new String[]{"000001.SH"}));
        baseLineItems.add(new MoreConfigBean(2,"对比基准","全债指数",new String[]{"H11001.CSI"}));
        return baseLineItems;
    }
    /**
     * Parses the yyyy-MM-dd form that getTime writes; a ParseException is caught and printed, not
     * rethrown.
     */
    private Calendar toTime(final String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
