/*
 * Lists a portfolio's holdings and lets the user pick a new whole-number position for each row,
 * while keeping a running cash figure. Row 0 is the cash row. Every other row, the first time
 * getView shows it, subtracts its position from cashPos and seeds the per-row maps keyed by list
 * position. Tapping a row's available layout opens a picker whose range resetSelectItemData
 * computes. A pick runs setSelectedItemData, updates the shown text and posts the new cash share
 * as a Map PinfoMessageEvent for PositionFragment. Callers read the outcome through the name,
 * code, flag and new-position maps.
 */
package ai.tick.www.etfzhb.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.PinfoMessageEvent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TurnListViewAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<Map<String, Object>> data;
    private LayoutInflater layoutInflater;
    /**
     * Values of the picker currently open; replaced with the clicked row's range on each click and
     * read back when an option is chosen.
     */
    private List<String> options1Items = new ArrayList<>();

    /**
     * Latest holder bound to each position; because rows are recycled, one holder can be stored
     * under several positions.
     */
    private Map<Integer, ViewHolder> holderMap = new HashMap<>();
    /**
     * Picker values per row, as built by resetSelectItemData.
     */
    private Map<Integer, List<String>> rangeMap = new HashMap<>();
    /**
     * Picker index per row: starts as floor(available) and is replaced by each chosen index.
     */
    private Map<Integer, Integer> selectIdxMap = new HashMap<>();
    /**
     * Position as first read from data; it is never changed afterwards and is the baseline for
     * flagMap.
     */
    private Map<Integer, Float> posMap = new HashMap<>();
    private Map<Integer, String> nameMap = new HashMap<>();
    private Map<Integer, String> codesMap = new HashMap<>();

    /**
     * Current pick per row, starting equal to posMap.
     */
    private Map<Integer, Float> newPosMap = new HashMap<>();
    private Map<Integer, Float> avaiMap = new HashMap<>();
    /**
     * Direction of change per row against posMap: 0 raised, 1 lowered, -1 unchanged.
     */
    private Map<Integer, Integer> flagMap = new HashMap<>();
    /**
     * Text shown in place of the data's pos after a pick, so reused row views show the chosen
     * value; key 0 holds the cash figure.
     */
    private Map<Integer, String> shownPosMap = new HashMap<>();
    /**
     * Starts at 100 and drops by each non-cash row's position when that row is first shown, e.g.
     * rows of 30 and 25 leave 45.
     */
    private float cashPos = 100.0f;

    public TurnListViewAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live map, so later picks show up in it without calling again.
     */
    public Map<Integer, String> getNameMap() {
        return nameMap;
    }

    public Map<Integer, String> getCodesMap() {
        return codesMap;
    }

    public Map<Integer, Integer> getFlagMap() {
        return flagMap;
    }

    public Map<Integer, Float> getNewPosMap() {
        return newPosMap;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Reused row views carry their holder as the tag; new rows create one, and its constructor
        // binds the views.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.layout_plo_turn_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Re-registers the holder and click tag for this position, so a recycled holder now
        // answers to this row.
        addListener(position, holder);

        String available = (String) data.get(position).get("available");
        String pos = (String) data.get(position).get("pos");
        String code = (String) data.get(position).get("code");
        String name = (String) data.get(position).get("name");

        // Row 0 is cash: no rate, a hidden option icon, a visible help button and gray text; its
        // pos is shown as given, or from shownPosMap after a pick.
        if (position == 0) {
            holder.rate.setVisibility(View.GONE);
            holder.opt.setVisibility(View.INVISIBLE);
            holder.help.setVisibility(View.VISIBLE);
            holder.pos.setTextColor(holder.tab_gray);
        } else {
            // A missing pos counts as 0, while available has no such default and must parse as a
            // number.
            if (pos == null) {
                pos = "0";
            }
            // Both values are rounded half-up to two places, e.g. 33.337 becomes 33.34.
            float temp_pos = round(2, Float.parseFloat(pos));
            float temp_available = round(2, Float.parseFloat(available));
            float perPos = temp_pos;
            float avaiPos = temp_available;
            // codesMap doubles as the seen-before check, so seeding and the cashPos subtraction
            // happen once per position however often getView runs.
            if (!codesMap.containsKey(position)) {
                cashPos = cashPos - perPos;
                posMap.put(position, perPos);
                newPosMap.put(position, perPos);
                avaiMap.put(position, avaiPos);
                codesMap.put(position, code);
                nameMap.put(position, name);
                flagMap.put(position, -1);
                // Starting index floor(available) is the index of the current position in the
                // range resetSelectItemData builds, when pos is a whole number.
                selectIdxMap.put(position, (int) roundDown(0, avaiPos));
            }
        }

        if (shownPosMap.containsKey(position)) {
            pos = shownPosMap.get(position);
        }
        holder.name.setText(name);
        holder.code.setText(code);
        // Rate is wrapped as " (x)"; a missing rate prints as " (null)".
        String rate = String.format(" (%s)", (String) data.get(position).get("rate"));
        holder.rate.setText(rate);
        holder.pos.setText(pos);
        return convertView;
    }

    /**
     * The tag carries the position so onClick can find the row, and the adapter itself is the
     * listener for every row.
     */
    private void addListener(final int pos, final ViewHolder holder) {
        holderMap.put(pos, holder);
        holder.availableLayout.setTag(pos);
        holder.availableLayout.setOnClickListener(this);
    }

    /**
     * new BigDecimal(float) keeps the float's exact binary value, so results near a .5 boundary
     * follow that value rather than the decimal text.
     */
    private float round(int newScale, float val) {
        BigDecimal bd = new BigDecimal(val);
        return bd.setScale(newScale, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Truncates toward zero: 7.9 gives 7 and -7.9 gives -7.
     */
    private float roundDown(int newScale, float val) {
        BigDecimal bd = new BigDecimal(val);
        return bd.setScale(newScale, RoundingMode.DOWN).floatValue();
    }

    @Override
    public void onClick(final View v) {
        // Clicks do nothing unless TurnPloActivity.isSubmitAble is set, and the cash row never
        // opens a picker.
        if (TurnPloActivity.isSubmitAble) {
            final int index = (Integer) v.getTag();
            if (index == 0) {
                return;
            }
            final ViewHolder holder = holderMap.get(index);
            final ViewHolder base = holderMap.get(0);
            // The starting selection is read here, before resetSelectItemData below rewrites
            // selectIdxMap for this row.
            int selectidx = selectIdxMap.get(index);

            holder.pvOptions = new OptionsPickerView.Builder(v.getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1Items holds this row's range, assigned just before show().
                    String curpos = options1Items.get(options1);
                    holder.pos.setText(curpos);
                    setSelectedItemData(index, options1);
                    shownPosMap.put(index, curpos);
                    // The cash text is stored for row 0, so a later view of row 0 also shows the
                    // new figure.
                    shownPosMap.put(0, "" + cashPos);
                    // Updates the base holder only while it still shows row 0, since holders are
                    // recycled.
                    if (base != null && Integer.valueOf(0).equals(base.availableLayout.getTag())) {
                        base.pos.setText("" + cashPos);
                        base.pos.getText();
                    }
                    final Map<String, Object> map = new HashMap<>();
                    map.put("cashPosition", cashPos);
                    // Posting defers the event until this callback returns; PositionFragment then
                    // reads cashPosition from the Map and redraws.
                    Handler mHandler = new Handler();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new PinfoMessageEvent(map, 200));
                        }
                    });
                }
            }).setTitleText("仓位选择")
                    .setSelectOptions(selectidx, 1)
                    .isCenterLabel(false)
                    .setLabels("", "", "")
                    .setBackgroundId(0x66000000) //设置外部遮罩颜色
                    .build();

            // Rebuilds this row's range from the current cash and pick before handing the values
            // to the picker.
            resetSelectItemData(index, avaiMap.get(index), posMap.get(index), posMap.get(index));
            options1Items = rangeMap.get(index);
            holder.pvOptions.setPicker(options1Items);
            holder.pvOptions.show();
        }
    }

    /**
     * The range runs from the original position minus floor(available) up to the row's current
     * pick plus free cash. Example: original 30, available 20, current pick 30 and cashPos 40 give
     * 10..70, and curSelect 20 points at "30".
     */
    private void resetSelectItemData(int index, float available, float curpos, float selectIndex) {
        int org = (int) curpos;
        float floatValue = newPosMap.get(index);
        int maxSelect = (int) (cashPos + floatValue);
        int minSelect = (int) (org - roundDown(0, available));
        List<String> range = getRange(minSelect, maxSelect);
        rangeMap.put(index, range);
        int curSelect = (int) roundDown(0, available);
        selectIdxMap.put(index, curSelect);
    }

    /**
     * Continuing the example, index 25 in 10..70 gives newPos 35, so change is 5, the flag is 0
     * since 35 > 30, and cashPos goes from 40 to 35. The flag compares against posMap, so picking
     * 30 again sets it back to -1.
     */
    private void setSelectedItemData(int index, int selectIndex) {
        List<String> range = rangeMap.get(index);
        String selectedPos = range.get(selectIndex);
        int newPos = Integer.parseInt(selectedPos);
        float lastPos = newPosMap.get(index);
        float tempOrgPos = posMap.get(index);
        int orgPos = (int) tempOrgPos;
        float change = newPos - lastPos;
        if (newPos > orgPos) {
            flagMap.put(index, 0);
        } else if (newPos < orgPos) {
            flagMap.put(index, 1);
        } else {
            flagMap.put(index, -1);
        }
        cashPos = round(2, cashPos - change);
        newPosMap.put(index, round(2, newPos));
        selectIdxMap.put(index, selectIndex);
    }

    /**
     * Inclusive at both ends; a start greater than end gives an empty list.
     */
    private List<String> getRange(int start, int end) {
        List<String> list = new ArrayList<String>();
        for (int i = start; i <= end; i++) {
            list.add("" + i);
        }
        return list;
    }

    /**
     * Row views bound by ButterKnife in the constructor; pvOptions holds the last picker opened
     * through this holder.
     */
    static class ViewHolder {

        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.code)
        public TextView code;
        @BindView(R.id.rate)
        public TextView rate;
        @BindView(R.id.pos)
        public TextView pos;
        @BindView(R.id.opt)
        public ImageView opt;
        @BindView(R.id.help)
        public View help;
        @BindView(R.id.available_layout)
        public View availableLayout;
        @BindColor(R.color.text_Light_grey)
        int tab_gray;
        private OptionsPickerView pvOptions;

        /**
         * Opens a dialog explaining how uninvested cash is handled.
         */
        @OnClick(R.id.help)
        void helpClick(View view) {
            showAlerDialog(view);
        }

        private void showAlerDialog(View view) {
            AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                    .setTitle("提示")
                    .setMessage("组合中没有购买 ETF 的部分资金，将在每日收盘后自动模拟购买货币基金，次日开盘前到账，在不影响模拟交易的前提下，获取更高的组合收益。\n\n建议除非极度看好未来行情，否则尽量持有部分现金以对冲 ETF 交易风险。")
                    .setPositiveButton("确定", null)
                    .create();
            dialog.show();
            // getButton is called after show, because the dialog creates its buttons only when
            // shown.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(view.getResources().getColor(R.color.portfolio_detail_btn));
        }

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
