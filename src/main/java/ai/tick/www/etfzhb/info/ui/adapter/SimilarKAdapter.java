/*
 * Binds the multi-type list on the similar K-line screen: type-0 rows hold a nested list of
 * settings, type-1 rows a line chart and summary table for the base instrument, and type-2 rows a
 * nested list of similar instruments. convert dispatches each row by view type to one of three
 * sub-binders, and each builds a fresh child adapter from the bound bean. Choosing a setting in a
 * wheel picker updates the nested row in place and posts a SimlarConfMessageEvent, carrying the
 * setting's slot and the chosen index, on the default EventBus. The chart path runs calcRets, then
 * showChart, setLinesChart and setLinesChartData, in that order.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.SimlarConfMessageEvent;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.Simdata;
import ai.tick.www.etfzhb.info.bean.SimilarInfoBean;
import ai.tick.www.etfzhb.info.bean.SimilarKDataBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.SimilarKActivity;
import ai.tick.www.etfzhb.info.ui.trade.SetStockActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class SimilarKAdapter extends BaseMultiItemQuickAdapter<SimilarKDataBean, BaseViewHolder> {
    /**
     * Kept from construction but unused by the binders, which read the base adapter's mContext
     * instead.
     */
    private Context context;



    /**
     * Registers one layout per view type; a row whose type is not 0, 1 or 2 has no layout here.
     */
    public SimilarKAdapter(Context context, List<SimilarKDataBean> data) {
        super(data);
        addItemType(0, R.layout.layout_similar_conf_item);
        addItemType(1, R.layout.layout_similar_base_item);
        addItemType(2, R.layout.layout_similar_similar_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimilarKDataBean item) {
        // A type outside 0 to 2 hits no case, so the holder is left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                subConfigItemLayout(helper,item);
                break;
            case 1:
                subBaseItemLayout(helper,item);
                break;
            case 2:
                subSimilarItemLayout(helper,item);
                break;
        }
    }

    /**
     * Runs on every bind of the settings row, so a new SimilarCfgAdapter replaces the previous one
     * each time the row is shown.
     */
    private void subConfigItemLayout(BaseViewHolder holder, SimilarKDataBean item){
        holder.setNestView(R.id.conf_layout);
        RecyclerView conf_list = holder.getView(R.id.conf_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        conf_list.setLayoutManager(linearLayoutManager);
        conf_list.setHasFixedSize(true);
        SimilarCfgAdapter roundAdapter = new SimilarCfgAdapter(mContext,item.getConfig());
        conf_list.setAdapter(roundAdapter);

        int position = holder.getAdapterPosition();
        // The click is dispatched by the nested row's index: 0 opens the benchmark chooser, and 1
        // to 3 open the compare, period and type pickers, so the config list is expected in that
        // order. holder.getAdapterPosition() is read when the click happens, so it reflects the
        // row's current place in the outer list.
        roundAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position1) -> {
            switch (position1) {
                case 0:
                    TextView subView = view.findViewById(R.id.key);
                    onBm(adapter,holder.getAdapterPosition(),position1);
                    break;
                case 1:
                    TextView compare = view.findViewById(R.id.key);
                    onCompare(adapter,compare,(MoreConfigBean) adapter.getItem(position1),position1);
                    break;
                case 2:
                    TextView period = view.findViewById(R.id.key);
                    onPeriod(adapter,period,(MoreConfigBean) adapter.getItem(position1),position1);
                    break;
                case 3:
                    TextView type = view.findViewById(R.id.key);
                    onType(adapter,type,(MoreConfigBean) adapter.getItem(position1),position1);
                    break;
            }
        });
    }


    /**
     * The nested row's value must be a String[] here, since its first element is read as the code;
     * any other value type throws ClassCastException. Both the outer and nested positions are
     * passed to SetStockActivity along with the current code map and stock.
     */
    private void onBm(BaseQuickAdapter adapter,int holderPosition,int position){
        Map<String, String> pfCodes = getPfCodes(adapter, position);
        MoreConfigBean item = (MoreConfigBean) adapter.getItem(position);
        StockBean stockBean = new StockBean();
        stockBean.setName(item.getKey());
        stockBean.setCode(((String[])item.getValue())[0]);
        SetStockActivity.launch(mContext,holderPosition,position,null,pfCodes,stockBean);
    }

    /**
     * mContext must be a BaseActivity, because the picker is attached to that activity's content
     * view through a cast. The wheel opens on the row's stored index.
     */
    private void onCompare(BaseQuickAdapter adapter,TextView textView,MoreConfigBean item,int position){
        List<MoreConfigBean> compare = SimilarKActivity.getCompare();
        // On confirm, the row's label and data are replaced with the chosen entry, and then slot 0
        // is posted with the picked index. For example, choosing the third compare option posts
        // (0, 2).
        OptionsPickerView pvOptions =new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx;
            tx = compare.get(options1).getPickerViewText();
            MoreConfigBean moreConfigBean = compare.get(options1);
            textView.setText(moreConfigBean.getPickerViewText());
            adapter.setData(position,moreConfigBean);
            EventBus.getDefault().post(new SimlarConfMessageEvent(0,options1));
        }).setTitleText(null).setSelectOptions(item.getIndex(),1).isCenterLabel(false).setLabels("", "", "").setSubmitColor(mContext.getResources().getColor(R.color.org_c1)).setCancelColor(mContext.getResources().getColor(R.color.black_a2)).setTextColorCenter(mContext.getResources().getColor(R.color.org_c1)).setTitleColor(mContext.getResources().getColor(R.color.black_a1)).setTextColorOut(mContext.getResources().getColor(R.color.black_a4)).setTitleBgColor(mContext.getResources().getColor(R.color.black_a10)).setBgColor(mContext.getResources().getColor(R.color.black_a9)).setDividerColor(mContext.getResources().getColor(R.color.black_a7)).setDecorView(((BaseActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content)).setBackgroundId(0x66000000).build();
        pvOptions.setPicker(compare);
        pvOptions.show();
    }

    /**
     * Same flow as onCompare, using the period list and posting slot 1.
     */
    private void onPeriod(BaseQuickAdapter adapter,TextView textView,MoreConfigBean item,int position){
        List<MoreConfigBean> period = SimilarKActivity.getPeriod();
        OptionsPickerView pvOptions =new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx;
            tx = period.get(options1).getPickerViewText();
            MoreConfigBean moreConfigBean = period.get(options1);
           // The label is updated directly so the change shows without rebinding the nested list;
           // setData also stores the choice in the adapter's data.
           textView.setText(moreConfigBean.getPickerViewText());
           adapter.setData(position,moreConfigBean);
           EventBus.getDefault().post(new SimlarConfMessageEvent(1,options1));
        }).setTitleText(null).setSelectOptions(item.getIndex(),1).isCenterLabel(false).setLabels("", "", "").setSubmitColor(mContext.getResources().getColor(R.color.org_c1)).setCancelColor(mContext.getResources().getColor(R.color.black_a2)).setTextColorCenter(mContext.getResources().getColor(R.color.org_c1)).setTitleColor(mContext.getResources().getColor(R.color.black_a1)).setTextColorOut(mContext.getResources().getColor(R.color.black_a4)).setTitleBgColor(mContext.getResources().getColor(R.color.black_a10)).setBgColor(mContext.getResources().getColor(R.color.black_a9)).setDividerColor(mContext.getResources().getColor(R.color.black_a7)).setDecorView(((BaseActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content)).setBackgroundId(0x66000000).build();
        pvOptions.setPicker(period);
        pvOptions.show();
    }


    /**
     * Same flow as onCompare, using the type list and posting slot 2.
     */
    private void onType(BaseQuickAdapter adapter,TextView textView,MoreConfigBean item,int position){
        List<MoreConfigBean> type = SimilarKActivity.getType();
        OptionsPickerView pvOptions =new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx;
            tx = type.get(options1).getPickerViewText();
            MoreConfigBean moreConfigBean = type.get(options1);
            textView.setText(moreConfigBean.getPickerViewText());
            adapter.setData(position,moreConfigBean);
            EventBus.getDefault().post(new SimlarConfMessageEvent(2,options1));
        }).setTitleText(null).setSelectOptions(item.getIndex(),1).isCenterLabel(false).setLabels("", "", "").setSubmitColor(mContext.getResources().getColor(R.color.org_c1)).setCancelColor(mContext.getResources().getColor(R.color.black_a2)).setTextColorCenter(mContext.getResources().getColor(R.color.org_c1)).setTitleColor(mContext.getResources().getColor(R.color.black_a1)).setTextColorOut(mContext.getResources().getColor(R.color.black_a4)).setTitleBgColor(mContext.getResources().getColor(R.color.black_a10)).setBgColor(mContext.getResources().getColor(R.color.black_a9)).setDividerColor(mContext.getResources().getColor(R.color.black_a7)).setDecorView(((BaseActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content)).setBackgroundId(0x66000000).build();
        pvOptions.setPicker(type);
        pvOptions.show();
    }


    /**
     * Returns a map with at most one entry: the old-style code of the nested row's value mapped to
     * its key. It is empty when the adapter or its data is empty, or when the value is neither a
     * String nor a String[]. For a String[], only element 0 is used.
     */
    public Map<String, String> getPfCodes(BaseQuickAdapter adapter, int pos) {
        Map<String, String> pfFunds = new LinkedHashMap<>();
        // ObjectUtils.isEmpty treats both null and an empty list as empty, so getItem is reached
        // only when there is data.
        if (!ObjectUtils.isEmpty(adapter) && !ObjectUtils.isEmpty(adapter.getData())) {
            MoreConfigBean item = (MoreConfigBean) adapter.getItem(pos);
            if(item.getValue() instanceof String){
                pfFunds.put(CodeUtitls.getOldCode((String)item.getValue()), item.getKey());
            }else if(item.getValue() instanceof  String[]){
                pfFunds.put(CodeUtitls.getOldCode(((String[])item.getValue())[0]), item.getKey());
            }

        }
        return pfFunds;
    }


    /**
     * Lists the similar instruments; tapping a child view in a row opens the quote page for that
     * row's code and name.
     */
    private void subSimilarItemLayout(BaseViewHolder holder, SimilarKDataBean item){
        holder.setNestView(R.id.similar_layout);
        RecyclerView resource_list = holder.getView(R.id.similar_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        resource_list.setLayoutManager(linearLayoutManager);
        // Holders are recycled and rebound, so the divider is added only the first time; otherwise
        // every rebind would stack another divider.
        if (resource_list.getItemDecorationCount() == 0) {
            resource_list.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true,false));
        }
        resource_list.setHasFixedSize(true);
        SimilarKCompareAdapter similarKCompareAdapter = new SimilarKCompareAdapter(mContext,item.getSimdata());
        resource_list.setAdapter(similarKCompareAdapter);


        similarKCompareAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Simdata item = (Simdata) adapter.getItem(position);
                String title = item.getName();
                String code = item.getCode();
                QuoteTabActivity.launch(mContext,code,title,1);
            }
        });
    }

    /**
     * The chart is set up before the table; both read the same base data.
     */
    private void subBaseItemLayout(BaseViewHolder holder, SimilarKDataBean item){
        setBaseChart(holder,item);
        setBaseTable(holder,item);
    }

    /**
     * Builds the table rows: one type-2 row with the total match count, then two type-3 rows
     * holding the 5-day and 20-day statistics, each starting with its label. When the base data is
     * empty the list stays empty and the table shows nothing.
     */
    private void setBaseTable(BaseViewHolder holder, SimilarKDataBean item){
        holder.setNestView(R.id.base_layout);
        RecyclerView base_list = holder.getView(R.id.base_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        base_list.setLayoutManager(linearLayoutManager);
        base_list.setHasFixedSize(true);

        List<SimilarInfoBean> list = new ArrayList<>();
        if(!ObjectUtils.isEmpty(item.getBaseData())){
            SimilarKDataBean.BaseSimdata baseData = item.getBaseData();
            list.add(new SimilarInfoBean(2,String.format("%s",baseData.getTotal())));

            // If the 5-day stats are empty, three "0%" cells are used instead, so the row keeps a
            // label plus three values. Stats that are present are copied at whatever length they
            // have.
            List list5 = new ArrayList();
            list5.add("未来5日");
            if(!ObjectUtils.isEmpty(baseData.getStat5())){
                for (String s : baseData.getStat5()) {
                    list5.add(s);
                }
            }else{
                list5.add("0%");
                list5.add("0%");
                list5.add("0%");
            }
        // Same fallback for the 20-day stats. This block is still inside the base-data check.
        List list20 = new ArrayList();
        list20.add("未来20日");
        if(!ObjectUtils.isEmpty(baseData.getStat20())){
            for (String s : baseData.getStat20()) {
                list20.add(s);
            }
        }else{
            list20.add("0%");
            list20.add("0%");
            list20.add("0%");
        }

            list.add(new SimilarInfoBean(3,list5));
            list.add(new SimilarInfoBean(3,list20));
        }


        SimilarInfoAdapter similarRangeAdapter = new SimilarInfoAdapter(mContext,list);
        base_list.setAdapter(similarRangeAdapter);


    }

    /**
     * The paint is set on every bind, but the chart, name, title click and subtitle are filled
     * only when the base data and its chart map are both non-empty. Otherwise the recycled views
     * keep whatever they showed before.
     */
    private void setBaseChart(BaseViewHolder holder, SimilarKDataBean item){
        LineChart lineChart = holder.getView(R.id.lineChart);
        initCharts(lineChart);
        LinkedHashMap<String,Float> rets = new LinkedHashMap<>();
        if(!ObjectUtils.isEmpty(item.getBaseData()) ){
            if(!ObjectUtils.isEmpty(item.getBaseData().getChart())){
                SimilarKDataBean.BaseSimdata baseSimdata = item.getBaseData();
                rets  = calcRets(baseSimdata.getChart());
                showChart(lineChart,rets,item.getBaseData().getDate2());
                holder.setText(R.id.name,item.getBaseData().getName());
                // Captures baseSimdata, so the title opens the quote page of the instrument bound
                // at the time of this bind.
                holder.getView(R.id.title_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String title = baseSimdata.getName();
                        String code = baseSimdata.getCode();
                        QuoteTabActivity.launch(mContext,code,title,1);
                    }
                });

                // The type picks the subtitle suffix after the old-style code: 0 is the daily
                // line, 1 the 30-minute line and 2 the 5-minute line. Any other value leaves
                // subName unchanged.
                int type = baseSimdata.getType();
                switch (type){
                    case 2:
                        holder.setText(R.id.subName,String.format("%s %s",CodeUtitls.getOldCode(baseSimdata.getCode()),"5分钟线"));
                        break;
                    case 1:
                        holder.setText(R.id.subName,String.format("%s %s",CodeUtitls.getOldCode(baseSimdata.getCode()),"30分钟线"));
                        break;
                    case 0:
                        holder.setText(R.id.subName,String.format("%s %s",CodeUtitls.getOldCode(baseSimdata.getCode()),"日线"));
                        break;
                }
            }
        }
    }

    /**
     * TreeMap iterates keys in ascending order, so the LinkedHashMap keeps the chart sorted by its
     * string keys. Each value is only parsed to float, and a non-numeric value throws
     * NumberFormatException.
     */
    private LinkedHashMap<String,Float> calcRets(TreeMap<String,String> chart ){
        LinkedHashMap<String,Float> rets  = new LinkedHashMap<>();
        for(Map.Entry<String, String> entry : chart.entrySet()){
            rets.put(entry.getKey(),Float.parseFloat(entry.getValue()));
        }
        return rets;
    }


    /**
     * Installs an anti-aliased, grey, centred 12dp text paint into the chart's paint slot given by
     * the second argument.
     */
    private void initCharts(LineChart mLineChart) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(187, 187, 187));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(12f));
        mLineChart.setPaint(paint, 7);
    }

    /**
     * Turns the map into parallel x labels and y values in map order and wraps them as a single
     * series.
     */
    private void showChart(LineChart mLineChart, LinkedHashMap<String, Float> retMap, String date) {



        // Holds two empty legend entries because setLinesChartData makes two data sets per series
        // and reads the legend by set index; with fewer entries it would throw.
        List<String> legendList = new LinkedList<>();
        legendList.add("");
        legendList.add("");

        List<String> xlist = new ArrayList<>();
        List<Float> ylist1 = new ArrayList<>();
        for (Map.Entry<String, Float> entry : retMap.entrySet()) {
            xlist.add(entry.getKey());
            ylist1.add( entry.getValue());
        }

        List<List<Float>> ylist = new ArrayList<>();

        ylist.add(ylist1);

        setLinesChart(mLineChart, xlist, ylist, legendList, false,null,date);
    }


    /**
     * Configures a static chart with no description, legend, zoom or right axis, adds the
     * current-date marker, and then hands off to setLinesChartData.
     */
    private void setLinesChart(LineChart mLineChart, List<String> xList,
                               List<List<Float>> dataList, List<String> legendList,
                               boolean outDraw, int[] colors, String date) {

        mLineChart.setDescription(null);     //右下角的描述
        mLineChart.setDrawBorders(false); //是否绘制边框
        mLineChart.setBorderWidth(1); // 边框粗细
        mLineChart.setBorderColor(ContextCompat.getColor(mContext, R.color.black_a1));
        mLineChart.setDoubleTapToZoomEnabled(false);                     //设置是否可以通过双击屏幕放大图表。
        mLineChart.setScaleEnabled(false);
        mLineChart.setMinOffset(0f);
        // The side offsets of 25 leave room for the first and last x labels and for the date
        // marker's label.
        mLineChart.setExtraOffsets(25, 5, 25, 10);
        //去掉图例
        mLineChart.getLegend().setEnabled(false);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//不显示网格
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(8);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.black_a4));
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.black_a4));

        // 第一个不早于 date 的位置，两侧都至少有 5 个点时画出当前日期线
        int currentIndex = -1;
        // Looks for the first index whose key is not earlier than date in string order. If no key
        // qualifies, currentIndex stays -1 and the check below rejects it.
        if (date != null){
            for (int i = 0; i < xList.size(); i++) {
                if (xList.get(i).compareTo(date) <= -1) {
                    continue;
                } else {
                    currentIndex = i;
                    break;
                }
            }
            // The marker is drawn only with at least 5 points on each side. For 30 points with the
            // date at index 25: 30 minus 25 is 5 and 25 is at least 5, so it is drawn, and 5/30 is
            // about 0.17, which is below 0.2, so the label goes to the left of the line. At index
            // 10 the ratio is 20/30 and the label goes to the right.
            if (xList.size()-currentIndex >= 5 && currentIndex >= 5) {
                LimitLine ll = new LimitLine(currentIndex, "当前日期");
                ll.setLineColor(Color.RED);
                ll.setLineWidth(0.8f);
                ll.setTextColor(ContextCompat.getColor(mContext, R.color.black_a4));
                ll.enableDashedLine(10f, 5f, 0f);
                if ((xList.size() - currentIndex)/(float)xList.size() < 0.2) {
                    ll.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
                } else {
                    ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                }

                xAxis.addLimitLine(ll);
            }else{
                // Reset so that a rejected index is not mistaken for a drawn marker.
                currentIndex = -1;
            }
        }


        // Forcing two labels puts them at the axis ends, so only the first and last dates are
        // shown; avoiding clipping keeps both inside the view.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        //x 轴自定义坐标
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The axis value is an entry index, so it is rounded back to an index into xList;
                // indices outside the list give an empty label.
                int valuesInt = Math.round(value);
                if (valuesInt < xList.size() && valuesInt > -1) {
                    return xList.get(valuesInt);
                } else {
                    return "";
                }
            }
        });

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Dashed grid lines are drawn, but with the labels turned off the axis shows only the
        // grid.
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);

        leftAxis.setTextSize(8);
        leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.black_a4));
        leftAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.black_a4));

        leftAxis.enableGridDashedLine(10, 10, 0);

        leftAxis.setDrawLabels(false);
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        // 左轴自定义坐标
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The percent pattern multiplies by 100, so 0.0123 formats as "1.23%". It is set
                // even though the labels are hidden.
                DecimalFormat mFormat = new DecimalFormat("#0.##%");
                return mFormat.format(value);
            }
        });

        setLinesChartData(mLineChart, xList, dataList, legendList, outDraw, colors,date);
    }

    /**
     * Each input series becomes two data sets. The first, in blue, holds only points whose key
     * sorts at or before date, so the line stops at the date. The second, in orange, gets a NaN
     * entry at every index, so it keeps one entry per x position without drawing any value. date
     * must not be null here, since it is compared against every key.
     */
    private void setLinesChartData(LineChart mLineChart, List<String> xList, List<List<Float>> yValsList, List<String> legend, boolean outDraw, int[] colors,String date) {
        List<Entry> yVals;
        List<List<Entry>> entryList = new ArrayList<>();
        List<String> lengendList = new ArrayList<>();
        int i, j, len = yValsList.size();
        for (i = 0; i < len; i++) {
            yVals = new ArrayList<>();
            List<Entry> yVals2 = new ArrayList<>();
            List<String> xlist = new ArrayList<>();
            int size = yValsList.get(i).size();
            for (j = 0; j < size; j++) {
                float aFloat = yValsList.get(i).get(j);
                // A key later than date, in string order, adds nothing to the first set, which is
                // why the line ends at the current date.
                if(xList.get(j).compareTo(date)>0){
                    Entry value = new Entry(j, Float.NaN);
                    yVals2.add(   value);
                }else{
                    Entry value = new Entry(j, aFloat);
                    yVals.add(value);
                    yVals2.add(new Entry(j, Float.NaN));
                }
                xlist.add(xList.get(j));
            }
            entryList.add(yVals);
            entryList.add(yVals2);
        }
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        for (i = 0, len = entryList.size(); i < len; i++) {
            // legend must have an entry for every set index, which means two per input series.
            LineDataSet set = new LineDataSet(entryList.get(i), legend.get(i));
            if(i==0){
                set.setColor(mContext.getResources().getColor(R.color.blue_b1));
                set.setLineWidth(1.2f);
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
            }else{
                set.setColor(mContext.getResources().getColor(R.color.org_c1));
                set.setLineWidth(1.2f);
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
            }
            set.setDrawCircles(false);
            set.setDrawValues(false);
       //点击的高亮线点的颜色

            set.setHighLightColor(mContext.getResources().getColor(R.color.black_a1));
                // Highlighting is turned off for both sets, so taps draw no highlight line.
                if (i==0) {
                    set.setHighlightEnabled(false);
                } else {
                    set.setHighlightEnabled(false);
                }

            //保存
            sets.add(set);
            // The chart data is rebuilt from the sets collected so far on each pass, so after the
            // last pass it holds all of them.
            mLineChart.notifyDataSetChanged();
            mLineChart.setData(new LineData(sets));
            mLineChart.invalidate();
        }
    }

}
