/*
 * Binds the rows of a fund comparison list built from CompareData items, choosing a layout for
 * each item type registered in the constructor. The filter header row (type 4) holds a fund-type
 * spinner and a sort spinner. When the user picks an entry and passes the AuthUitls check, the
 * listener updates the shared fundType and order fields and asks the parent fragment to reload
 * through getData(fundType, order). Stock rows (type 1) then fill a value column chosen by each
 * StockBean's status, whose cases use the same numeric codes as order. mapToOrder and mapToPos
 * translate between sort spinner positions and those codes, so the two must change together.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.quotes.indexchart.IndexProductSCFragment;
import ai.tick.www.etfzhb.info.widget.MySpinner;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndexProdSCAdapter extends BaseMultiItemQuickAdapter<CompareData, BaseViewHolder> {

    /**
     * Both flags are set true on every bind of the header, so the first selection callback each
     * spinner raises after binding (the one from the selection set in code) is skipped instead of
     * reloading data.
     */
    private boolean isTypeFirst;
    private boolean isSortFirst;
    /**
     * Sort code passed to getData and read by setValueDesc. Codes 4, 5 and 6 stand for the first
     * three sort entries, 14 for the one-week entry and 8 to 12 for the rest. It starts at 5,
     * which mapToPos turns into spinner position 1.
     */
    private int order;
    /**
     * Comma-separated fund types passed to getData; "ETF,LOF" stands for the all-types spinner
     * entry.
     */
    private String fundType;
    /**
     * Type spinner position restored on every rebind of the header, so the pick survives
     * recycling.
     */
    private int fundTypePos;
    private IndexProductSCFragment parentFragment;

    public void setOrder(int order) {
        this.order = order;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    /**
     * Each addItemType call ties an item type reported by CompareData to a layout. Types -1, -3
     * and -4 get a layout but fall to the default branch of convert, so they are shown exactly as
     * inflated.
     */
    public IndexProdSCAdapter(Context context, List<CompareData> data, IndexProductSCFragment parentFragment) {
        super(data);
        addItemType(-1, R.layout.layout_compare_quotes_empty_item);
        addItemType(-3, R.layout.layout_compare_quotes_empty_white_item);
        addItemType(-4, R.layout.view_follow_empty);
        addItemType(0, R.layout.layout_compare_quotes_title_item);
        addItemType(4, R.layout.layout_valuation_filter_title_item);
        addItemType(5, R.layout.layout_compare_quotes_header_title_item);
        addItemType(1, R.layout.layout_compare_stock_list_item);
        addItemType(6, R.layout.layout_history_more_btn);
        addItemType(-2, R.layout.layout_valuation_footer);

        order = 5;
        fundType = "ETF,LOF";
        fundTypePos = 0;
        this.parentFragment = parentFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompareData item) {
        // Dispatches on the row's view type; the empty-state types and any unlisted type need no
        // binding.
        switch (helper.getItemViewType()) {
            case 4:
                // The filter header title is rendered as HTML, unlike the plain-text titles of
                // types 0 and 5.
                helper.setText(R.id.title_tv, Html.fromHtml(item.getTitle()));

                MySpinner typeSp = helper.getView(R.id.type_sp);

                String[] sorts = new String[]{"按日均成交排序", "按最新规模排序",
                        "按运作费率排序", "按一周涨幅排序", "按月度涨幅排序",
                        "按今年涨幅排序", "按一年涨幅排序", "按三年涨幅排序",
                        "按五年涨幅排序"};
                // Position 0 is the all-types entry; the listener maps it to "ETF,LOF" instead of
                // using its text as a type name.
                String[] types = new String[]{ "全部类型", "ETF", "LOF" };

                //建立Adapter并且绑定数据源
                ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, types);
                //绑定 Adapter到控件
                typeAdapter.setDropDownViewResource(R.layout.layout_spinner_down_item);
                typeSp.setAdapter(typeAdapter);
                // The dropdown spans the full screen width.
                typeSp.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
                // Restores the previous picks before the listeners are attached: fundTypePos for
                // this spinner and mapToPos(order) for the sort spinner.
                typeSp.setSelection(fundTypePos);
                // Reset here, just before the new listeners are installed, so the callback caused
                // by restoring this bind's selection is the one swallowed.
                isTypeFirst = true;
                isSortFirst = true;

                Spinner sortSp = helper.getView(R.id.sort_sp);

                //建立Adapter并且绑定数据源
                ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(mContext, R.layout.layout_spinner_item, sorts);
                //绑定 Adapter到控件
                sortAdapter.setDropDownViewResource(R.layout.layout_spinner_down_item);
                sortSp.setAdapter(sortAdapter);
                sortSp.setSelection(mapToPos(order));
                sortSp.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);

                typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (isTypeFirst) {
                            isTypeFirst = false;
                            return;
                        }

                        // Users without auth are sent to registration, and fundType, order and the
                        // data stay unchanged.
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }

                        // Stored before the reload so that a rebind of the header restores this
                        // pick. For example, picking position 2 sets fundType to "LOF" and reloads
                        // with the current order.
                        fundTypePos = position;

                        if (position == 0) {
                            fundType = "ETF,LOF";
                        } else {
                            fundType = types[position];
                        }
                        parentFragment.getData(fundType, order);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                sortSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (isSortFirst) {
                            isSortFirst = false;
                            return;
                        }

                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }

                        // order is updated first so that getData and setValueDesc both see the new
                        // code; for example, position 3 gives 14 and position 5 gives 9.
                        mapToOrder(position);
                        parentFragment.getData(fundType, order);

                        // Relabels the value column heading in this same header row to match the
                        // new sort.
                        setValueDesc(helper);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case 0:
                helper.setText(R.id.title_tv, item.getTitle());
                break;
            case 1:
                setStockItem(helper, item.getStockBean());
                helper.addOnClickListener(R.id.stock_btn);
                break;
            case 6:
                // The icon follows the parent fragment's expand state, more_btn while isExpand()
                // is true and less_btn otherwise. The tap itself goes out through the adapter's
                // child-click callback.
                if (parentFragment.isExpand()) {
                    helper.setImageResource(R.id.more, R.drawable.more_btn);
                } else {
                    helper.setImageResource(R.id.more, R.drawable.less_btn);
                }
                helper.addOnClickListener(R.id.more_btn);
                break;
            case 5:
                helper.setText(R.id.title_tv, item.getTitle());
                break;
            // The footer text comes from the item title, and its button tap is reported like the
            // other child clicks.
            case -2:
                helper.setText(R.id.footer_tv, item.getTitle());
                helper.addOnClickListener(R.id.footer_btn);
                break;
            default:
                break;
        }
    }

    /**
     * Turns a sort spinner position into an order code: 0→4, 1→5, 2→6 and 3→14, while positions 4
     * to 8 shift by four to 8 to 12. For example, position 6 (one-year gain) gives 10, which
     * matches the 一年涨幅 label in setValueDesc.
     */
    private void mapToOrder(int position) {
        if(position == 0){
            order = 4;
        } else if(position == 1){
            order = 5;
        } else if(position == 2){
            order = 6;
        } else if(position == 3){
            order = 14;
        } else {
            order = position + 4;
        }
    }

    /**
     * Picks the header label for the current order. Codes outside the listed ones, such as 7 or
     * 13, fall back to the daily-average-turnover label used for 4.
     */
    private void setValueDesc(BaseViewHolder helper) {
        if (order == 4) {
            helper.setText(R.id.value_desc_tv, "日均成交");
        } else if (order == 5) {
            helper.setText(R.id.value_desc_tv, "最新规模");
        } else if (order == 6) {
            helper.setText(R.id.value_desc_tv, "运作费率");
        } else if (order == 8) {
            helper.setText(R.id.value_desc_tv, "月度涨幅");
        } else if (order == 9) {
            helper.setText(R.id.value_desc_tv, "今年涨幅");
        } else if (order == 10) {
            helper.setText(R.id.value_desc_tv, "一年涨幅");
        } else if (order == 11) {
            helper.setText(R.id.value_desc_tv, "三年涨幅");
        } else if (order == 12) {
            helper.setText(R.id.value_desc_tv, "五年涨幅");
        } else if (order == 14) {
            helper.setText(R.id.value_desc_tv, "一周涨幅");
        } else {
            helper.setText(R.id.value_desc_tv, "日均成交");
        }
    }

    /**
     * Fills one stock row with its name, code, current change, a value column chosen by
     * item.getStatus(), and its premium. A status outside 4, 5, 6, 8 to 12 and 14 leaves value_tv
     * as it was.
     */
    private void setStockItem(BaseViewHolder helper, StockBean item) {

        String val = "-";
        String premiumStr = item.getPremium() == null ? "-" : MyUtils.getFormatPercent(item.getPremium());
        TextView nameTV = helper.getView(R.id.name_tv);
        // Names longer than eight characters get the smaller 12sp size so they fit; shorter names
        // use 15sp.
        if (item.getName().length() > 8) {
            nameTV.setTextSize(12);
        } else {
            nameTV.setTextSize(15);
        }
        ((TextView)helper.getView(R.id.name_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        helper.setText(R.id.name_tv, item.getName().trim());
        helper.setText(R.id.code_tv, CodeUtitls.getOldCode(item.getCode()));

        String rateNow = item.getRate() == null ? "-" : MyUtils.getFormatPercent(item.getRate());
        TextView rateTV = helper.getView(R.id.rate_tv);
        // A null rate shows "-" in the neutral color. Otherwise the rate is formatted as a signed
        // percent and colored by comparing it with 0.
        if (item.getRate() == null) {
            helper.setText(R.id.rate_tv, rateNow);
            helper.setTextColor(R.id.rate_tv, mContext.getResources().getColor(R.color.black_a1));
        } else {
            TextViewsUtils.setColorValueFormat(rateTV, item.getRate(), 0, "#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2), mContext.getResources().getColor(R.color.black_a1));
        }

        // Statuses 4, 5 and 6 show stored values (average turnover, scale and the mtexp text) in
        // the neutral color; the later statuses compute a change over a period.
        if (item.getStatus() == 4) {
            val = item.getAvgamount() != null ? MyUtils.format2AmountUnit(item.getAvgamount()) : val;
            helper.setText(R.id.value_tv, val);
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
        }
        else if (item.getStatus() == 5) {
            val = item.getScale() != null ? MyUtils.format2AmountUnit(item.getScale()) : val;
            helper.setText(R.id.value_tv, val);
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
        }
        else if (item.getStatus() == 6) {
            val = item.getMtexp() != null ? item.getMtexp() : val;
            helper.setText(R.id.value_tv, val);
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
        }
        else if (item.getStatus() == 8) {
            TextView valTv = helper.getView(R.id.value_tv);
            // The latest price falls back to the close when now is null. The period field, here
            // getMonth1(), is passed as the reference value that setOtherRate compares against.
            setOtherRate(item.getNow() == null ? item.getClose() : item.getNow(), item.getMonth1(), valTv);
        }
        else if (item.getStatus() == 9) {
            TextView valTv = helper.getView(R.id.value_tv);
            setOtherRate(item.getNow() == null ? item.getClose() : item.getNow(), item.getThisyear(), valTv);
        }
        else if (item.getStatus() == 10) {
            TextView valTv = helper.getView(R.id.value_tv);
            setOtherRate(item.getNow() == null ? item.getClose() : item.getNow(), item.getYear1(), valTv);
        }
        else if (item.getStatus() == 11) {
            TextView valTv = helper.getView(R.id.value_tv);
            setOtherRate(item.getNow() == null ? item.getClose() : item.getNow(), item.getYear3(), valTv);
        }
        else if (item.getStatus() == 12) {
            TextView valTv = helper.getView(R.id.value_tv);
            setOtherRate(item.getNow() == null ? item.getClose() : item.getNow(), item.getYear5(), valTv);
        }
        else if (item.getStatus() == 14) {
            TextView valTv = helper.getView(R.id.value_tv);
            setOtherRate(item.getNow() == null ? item.getClose() : item.getNow(), item.getWeek1(), valTv);
        }

        // Defaults to 0 only so the unboxing cannot fail; the value is read only in the non-null
        // branch.
        float premium = item.getPremium() == null ? 0 : item.getPremium();
        TextView premiumTv = helper.getView(R.id.iopv_tv);
        if (item.getPremium() == null) {
            helper.setText(R.id.iopv_tv, premiumStr);
            helper.setTextColor(R.id.iopv_tv, mContext.getResources().getColor(R.color.black_a1));
        } else {
            TextViewsUtils.setColorValueFormat(premiumTv, premium, 0, "#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2), mContext.getResources().getColor(R.color.black_a1));
        }
    }

    /**
     * Shows the change from close to now as computed by NumberUtils.calcRate, or "-" in the
     * neutral color at 17sp when either value is null.
     */
    private void setOtherRate(Float now, Float close, TextView txt) {
        if (close == null || now == null) {
            txt.setText("-");
            txt.setTextSize(17);
            txt.setTextColor(mContext.getResources().getColor(R.color.black_a1));
        } else {
            float rate = NumberUtils.calcRate(close, now);
            // A magnitude above 0.99999 means about 100% or more, so the longer text drops to
            // 15sp. For example, a rate of 1.25 becomes 125.00% under the pattern and is shown at
            // 15sp, while 0.25 stays at 17sp.
            if (rate > 0.99999 || rate < -0.99999) {
                txt.setTextSize(15);
            } else {
                txt.setTextSize(17);
            }
            TextViewsUtils.setColorValueFormat(txt, rate, 0, "#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2), mContext.getResources().getColor(R.color.black_a1));
        }
    }

    /**
     * Inverse of mapToOrder for the codes it produces: 4→0, 5→1, 6→2 and 14→3, while 8 to 12
     * become 4 to 8 through order - 4. Used to restore the sort spinner on rebind.
     */
    private int mapToPos(int order) {
        if(order == 4){
            return 0;
        } else if(order == 5){
            return 1;
        } else if(order == 6){
            return 2;
        } else if(order == 14){
            return 3;
        } else {
            return order - 4;
        }
    }
}
