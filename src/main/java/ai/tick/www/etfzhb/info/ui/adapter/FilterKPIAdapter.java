/*
 * Shows each numeric filter metric as a row with a label, a formatted value and a range seek bar,
 * and writes slider moves back into the item. The item's value string "min,max,current" sets the
 * bar's range and position, and its name holds the label before a '|'. While dragging, each move
 * rewrites the item and the shown value, vibrating briefly when the visible number changes; on
 * release the row is rebound from the updated item. How numbers are shown and stored depends on
 * the item's key: days, pubreturn, annualreturn, mdown or sharpe.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;

import android.content.Context;
import android.os.Vibrator;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.text.DecimalFormat;
import java.util.List;

public class FilterKPIAdapter extends BaseQuickAdapter<MoreConfigBean, BaseViewHolder> {
    private Vibrator vibrator;
    private Context context;

    public FilterKPIAdapter(Context context, List<MoreConfigBean> content) {
        super(R.layout.layout_vip_filter_kpi_subitem, content);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MoreConfigBean item) {
        final String[] strings = item.getName().split("\\|");
        helper.setText(R.id.name, strings[0]);
        String value = (String) item.getValue();

        final RangeSeekBar value_select = helper.getView(R.id.value_select);

        if (StringUtils.isEmpty(value)) {
            // An empty value defaults to a range of 0 to 100 at position 0. Otherwise, for
            // example, "0,100,25" gives min 0, max 100 and progress 25.0, shown as "25%" for a
            // percent key.
            value = "0,100,0";
        }
        String[] range = value.split(",");
        int min = Integer.parseInt(range[0]);
        int max = Integer.parseInt(range[1]);
        float curValue = Float.parseFloat(range[2]);
        String itemValueString = formatByKey(item.getKey(), curValue);

        // The old listener is removed before the range and progress are set, so any range callback
        // fired by these calls on a recycled row cannot write into the item that row showed
        // before.
        value_select.setOnRangeChangedListener(null);
        helper.setText(R.id.value, itemValueString);
        value_select.setRange(min, max);
        value_select.setProgress(curValue);
        value_select.setOnClickListener(null);
        value_select.setOnRangeChangedListener(new OnRangeChangedListener() {

            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // The name keeps its label before '|', so strings[0] stays valid on the next bind.
                // The value keeps the original bounds and stores the new position; for example, a
                // sharpe row with bounds 0 and 3 dragged to 1.26 stores "0,3,1.3".
                item.setName(String.format("%s|%s", strings[0], min));
                item.setValue(String.format("%s,%s,%s", range[0], range[1], formatByValue(item.getKey(), min)));
                String itemValueString = formatByKey(item.getKey(), min);
                // The display is compared before it is overwritten, so the vibration fires only
                // when the visible number changes, not on every small move of the thumb.
                boolean chg = isChg(helper.getView(R.id.value), itemValueString, item.getKey());
                if (chg) {
                    // 刷新数据震动
                    if (vibrator != null) {
                        vibrator.cancel();
                    }
                    vibrator.vibrate(new long[]{0, 10}, -1);
                }
                helper.setText(R.id.value, itemValueString);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // The vibrator is obtained when a drag starts and is used by the range callback
                // during that drag.
                vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Rebinding on release redraws the row from the item just updated, passing through
                // convert again.
                FilterKPIAdapter.this.notifyItemChanged(helper.getAdapterPosition());
                if (vibrator != null) {
                    vibrator.cancel();
                }
            }
        });
    }

    /**
     * Compares the text shown now with the new text for the key. Days and the three percent keys
     * compare whole numbers after dropping '%'; sharpe counts as changed when the two differ by
     * more than 0.01; any other key never counts as changed.
     */
    private boolean isChg(TextView view, String text, String key) {
        if ("days".equals(key)) {
            DecimalFormat decimalFormat = new DecimalFormat("0");
            if (Integer.parseInt(view.getText().toString()) != Integer.parseInt(text)) {
                return true;
            }
        } else if ("pubreturn".equals(key)) {
            if (Integer.parseInt(view.getText().toString().replace("%", ""))
                    != Integer.parseInt(text.replace("%", ""))) {
                return true;
            }
        } else if ("annualreturn".equals(key)) {
            if (Integer.parseInt(view.getText().toString().replace("%", ""))
                    != Integer.parseInt(text.replace("%", ""))) {
                return true;
            }
        } else if ("mdown".equals(key)) {
            if (Integer.parseInt(view.getText().toString().replace("%", ""))
                    != Integer.parseInt(text.replace("%", ""))) {
                return true;
            }
        } else if ("sharpe".equals(key)) {
            Float curSharpe = Float.parseFloat(view.getText().toString());
            Float newSharpe = Float.parseFloat(text);
            if (Math.abs(curSharpe - newSharpe) > 0.01) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the display text. Days are shown as a whole number; the three percent keys are
     * divided by 100 and formatted as a percent, so 12 becomes "12%"; sharpe gets one decimal; an
     * unknown key yields null.
     */
    private String formatByKey(String key, float value) {
        String format;
        if ("days".equals(key)) {
            DecimalFormat decimalFormat = new DecimalFormat("0");
            format = decimalFormat.format(value);
        } else if ("pubreturn".equals(key)) {
            DecimalFormat decimalFormat = new DecimalFormat("0%");
            format = decimalFormat.format(value / 100);
        } else if ("annualreturn".equals(key)) {
            DecimalFormat decimalFormat = new DecimalFormat("0%");
            format = decimalFormat.format(value / 100);
        } else if ("mdown".equals(key)) {
            DecimalFormat decimalFormat = new DecimalFormat("0%");
            format = decimalFormat.format(value / 100);
        } else if ("sharpe".equals(key)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            format = decimalFormat.format(value);
        } else {
            format = null;
        }
        return format;
    }

    /**
     * Builds the stored text without the percent sign or the division, so 12 stays "12" for the
     * percent keys. Sharpe keeps one decimal, and an unknown key yields null.
     */
    private String formatByValue(String key, float value) {
        String format;
        if ("days".equals(key)) {
            DecimalFormat decimalFormat = new DecimalFormat("0");
            format = decimalFormat.format(value);
        } else if ("pubreturn".equals(key)) {
            DecimalFormat decimalFormat = new DecimalFormat("0");
            format = decimalFormat.format(value);
        } else if ("annualreturn".equals(key)) {
            DecimalFormat decimalFormat = new DecimalFormat("0");
            format = decimalFormat.format(value);
        } else if ("mdown".equals(key)) {
            DecimalFormat decimalFormat = new DecimalFormat("0");
            format = decimalFormat.format(value);
        } else if ("sharpe".equals(key)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            format = decimalFormat.format(value);
        } else {
            format = null;
        }
        return format;
    }
}
