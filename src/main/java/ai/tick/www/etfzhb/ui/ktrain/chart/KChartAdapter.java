/*
 * Adapts an in-memory list of KLineEntity records to the chart library's BaseKChartAdapter. Count
 * and item lookups read straight from the list. Each mutator changes the list and then calls
 * notifyDataSetChanged so the chart redraws.
 */
package ai.tick.www.etfzhb.ui.ktrain.chart;

import com.github.tifezh.kchartlib.chart.BaseKChartAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KChartAdapter extends BaseKChartAdapter {
    private List<KLineEntity> datas = new ArrayList<>();

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public java.util.Date getDate(int position) {

        try {
            String label = datas.get(position).Date;
            // 取前10位按 yyyy-MM-dd 解析
            String[] dt = label.substring(0, 10).split("-");
            java.util.Date date = new java.util.Date();
            // The Date setters count years from 1900 and months from 0, so a year part of 2000 is
            // stored as 100 and a month part of 3 as 2. A label shorter than ten characters, or a
            // non-numeric part, throws, and the catch prints it.
            date.setYear(Integer.parseInt(dt[0]) - 1900);
            date.setMonth(Integer.parseInt(dt[1]) - 1);
            date.setDate(Integer.parseInt(dt[2]));
            return null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在列表末尾追加数据
     */
    public void addHeaderData(List<KLineEntity> data) {
        if (data != null && !data.isEmpty()) {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 在列表开头插入数据
     */
    public void addFooterData(List<KLineEntity> data) {
        if (data != null && !data.isEmpty()) {
            // Inserting at index 0 keeps the incoming batch in its own order, ahead of the
            // existing entries.
            datas.addAll(0, data);
            notifyDataSetChanged();
        }
    }

    public void changeItem(int position, KLineEntity data) {
        datas.set(position, data);
        notifyDataSetChanged();
    }
}
