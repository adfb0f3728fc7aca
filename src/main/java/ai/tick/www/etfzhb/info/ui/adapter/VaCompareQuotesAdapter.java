/*
 * Binds the rows of a fund comparison list. Each item's view type picks a layout, and one filter
 * row holds two spinners that trigger reloads. Picking a fund type or a sort entry updates the
 * fundType or order field, then calls parentFragment.getData with both fields, so the fragment
 * refetches using whatever the other spinner last set. order holds a numeric sort code; mapToOrder
 * and mapToPos convert between that code and the sort spinner's position, and each fund row's
 * status uses the same codes to choose the figure in its value column.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.valuation.VaCompareProdFragment;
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

public class VaCompareQuotesAdapter extends BaseMultiItemQuickAdapter<CompareData, BaseViewHolder> {

    /**
     * Sort code sent to getData. It starts at 5, which mapToPos turns into sort position 1, and it
     * changes through setOrder or mapToOrder.
     */
    private int order;
    /**
     * Fund type filter sent to getData: "ETF,LOF" for the first, all-types spinner entry,
     * otherwise the chosen label.
     */
    private String fundType ;
    /**
     * Restored into the type spinner each time the filter row is bound, so a rebind keeps the last
     * accepted choice.
     */
    private int fundTypePos;
    /**
     * Supplies the expand state for the more button and receives every reload request.
     */
    private VaCompareProdFragment parentFragment;

    /**
     * Sets the sort code without reloading; the spinner only shows the new value when the filter
     * row is bound again.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String type) {
        fundType = type;
    }

    /**
     * The context argument is not kept; resources and listeners use the base adapter's mContext.
     */
    public VaCompareQuotesAdapter(Context context, List<CompareData> list, VaCompareProdFragment parentFragment) {
        super(list);
        addItemType(-1, R.layout.layout_compare_quotes_empty_item);
        addItemType(-3, R.layout.layout_compare_quotes_empty_white_item);
        addItemType(0, R.layout.layout_compare_quotes_title_item);
        addItemType(4, R.layout.layout_valuation_filter_title_item);
        addItemType(5, R.layout.layout_compare_quotes_header_title_item);
        addItemType(1, R.layout.layout_compare_stock_list_item);
        addItemType(6, R.layout.layout_history_more_btn);
        addItemType(-2, R.layout.layout_valuation_footer);
        order=5;
        fundType = "ETF,LOF";
        fundTypePos = 0;
        this.parentFragment = parentFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompareData item) {
        // Types -1 and -3 have nothing to bind; the other types fill text, register child clicks
        // or build the spinners.
        switch (helper.getItemViewType()) {
            case 6:
                if(parentFragment.isExpand()){
                    helper.setImageResource(R.id.more,R.drawable.more_btn);
                }else{
                    helper.setImageResource(R.id.more,R.drawable.less_btn);
                }
                // Registered as a child click, so the adapter's item-child-click listener handles
                // the tap.
                helper.addOnClickListener(R.id.more_btn);
                break;
            case -1:
                break;
            case -3:
                break;
            case 0:
                helper.setText(R.id.title_tv, item.getTitle());
                break;
            case 5:
                helper.setText(R.id.title_tv, item.getTitle());
                break;
            case 4:
                // The title may contain HTML markup, so it is parsed rather than set as plain
                // text.
                helper.setText(R.id.title_tv, Html.fromHtml(item.getTitle()));
                MySpinner sp = helper.getView(R.id.type_sp);
                // These local arrays shadow the order and fundType fields, which is why the
                // listeners below reach the fields through VaCompareQuotesAdapter.this. The sort
                // label at index i belongs to sort code mapToOrder(i).
                final String[] order = new String[]{
                        "按日均成交排序","按最新规模排序","按运作费率排序","按一周涨幅排序",
                        "按月度涨幅排序","按今年涨幅排序","按一年涨幅排序","按三年涨幅排序",
                        "按五年涨幅排序"
                };
                // Entry 0 stands for all types and is sent as "ETF,LOF"; entries 1 and 2 are sent
                // as their own label.
                final String[] fundType = new String[]{
                        "全部类型", "ETF","LOF"
                };
                final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, fundType);
                spinnerAdapter.setDropDownViewResource(R.layout.layout_spinner_down_item);
                sp.setAdapter(spinnerAdapter);

                sp.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);

                sp.setSelection(fundTypePos);

                // Both flags are re-armed on every bind, just before the listeners are attached.
                // The callback that follows restoring the selections is therefore swallowed
                // instead of calling getData and starting another reload.
                isTypeFirst = true;
                isSortFirst = true;
                final Spinner sortSp = helper.getView(R.id.sort_sp);

                final ArrayAdapter<String> sortAdapter = new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, order);
                sortAdapter.setDropDownViewResource(R.layout.layout_spinner_down_item);
                sortSp.setAdapter(sortAdapter);
                // Uses the field, not the local array, to turn the current sort code back into a
                // position; with the default code 5 this selects position 1.
                sortSp.setSelection(mapToPos(this.order));
                sortSp.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);

                sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        if(isTypeFirst){
                            isTypeFirst = false;
                            return;
                        }
                        // Without auth the user is sent to registration and nothing is stored or
                        // reloaded, so fundTypePos and fundType keep their previous values.
                        if(!AuthUitls.hasAuth()){
                            RegisterActivity.launch(mContext);
                            return;
                        }
                        fundTypePos = pos;
                        // Example: entry 2 stores fundTypePos 2 and fundType "LOF"; entry 0 stores
                        // "ETF,LOF".
                        if(pos==0){
                            VaCompareQuotesAdapter.this.fundType = "ETF,LOF";
                        }else{
                            VaCompareQuotesAdapter.this.fundType = fundType[pos];
                        }

                        // Sends the new type together with the last sort code, so changing one
                        // filter keeps the other.
                        parentFragment.getData(VaCompareQuotesAdapter.this.fundType,VaCompareQuotesAdapter.this.order);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                sortSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        if(isSortFirst){
                            isSortFirst = false;
                            return;
                        }
                        if(!AuthUitls.hasAuth()){
                            RegisterActivity.launch(mContext);
                            return;
                        }
                        // Example: position 3 gives code 14 and position 6 gives code 10. getData
                        // then uses that code with the current fundType.
                        mapToOrder(pos);
                        parentFragment.getData(VaCompareQuotesAdapter.this.fundType,VaCompareQuotesAdapter.this.order);
                        // Rewrites the value column's header label in this same row to match the
                        // new code, using the holder captured when the row was bound.
                        setValueDesc(helper);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                break;

            case -2:
                helper.setText(R.id.footer_tv, item.getTitle());
                helper.addOnClickListener(R.id.footer_btn);
                break;

            // Fund rows; taps on stock_btn go to the adapter's child-click listener.
            case 1:

                StockBean stock = item.getStockBean();

                setStockItem(helper, stock);

                helper.addOnClickListener(R.id.stock_btn);

                break;
        }
    }

    // Skip the first selection callback fired by setSelection when the spinners are bound
    private boolean isTypeFirst;
    private boolean isSortFirst;

    /**
     * Turns a sort spinner position into a sort code. Positions 0 to 3 map to 4, 5, 6 and 14, and
     * later positions add 4, so positions 4 through 8 become codes 8 through 12.
     */
    private void mapToOrder(int pos){
        if(pos==0){
            this.order = 4;
        }else if(pos==1){
            this.order = 5;
        }else if(pos==2){
            this.order = 6;
        }else if(pos==3){
            this.order = 14;
        }else{
            this.order = pos+4;
        }
    }

    /**
     * Picks the header label for the current sort code. Any code without its own branch falls back
     * to the same label as code 4.
     */
    private void setValueDesc(BaseViewHolder helper){
        if(this.order==4){
            helper.setText(R.id.value_desc_tv,"日均成交");
        }else if(this.order==5){
            helper.setText(R.id.value_desc_tv,"最新规模");
        }else if(this.order==6){
            helper.setText(R.id.value_desc_tv,"运作费率");
        }else if(this.order==8){
            helper.setText(R.id.value_desc_tv,"月度涨幅");
        }else if(this.order==9){
            helper.setText(R.id.value_desc_tv,"今年涨幅");
        }else if(this.order==10){
            helper.setText(R.id.value_desc_tv,"一年涨幅");
        }else if(this.order==11){
            helper.setText(R.id.value_desc_tv,"三年涨幅");
        }else if(this.order==12){
            helper.setText(R.id.value_desc_tv,"五年涨幅");
        }else if(this.order==14){
            helper.setText(R.id.value_desc_tv,"一周涨幅");
        }else{
            helper.setText(R.id.value_desc_tv,"日均成交");
        }
    }

    /**
     * Fills one fund row with name, code, daily rate, a value column chosen by status, and
     * premium. A null rate or premium shows "-" in black_a1 instead of a formatted figure.
     */
    private void setStockItem(BaseViewHolder helper,StockBean stock){
        String premium_str;

        Float premium = stock.getPremium();

        if (premium == null) {
            premium_str = "-";
        } else {
            premium_str = MyUtils.getFormatPercent(stock.getPremium().floatValue());
        }

        TextView tv2 = helper.getView(R.id.name_tv);

        // Names longer than eight characters drop from size 15 to 12. The length is measured
        // before trimming, so padding counts.
        if(stock.getName().length()>8){
            tv2.setTextSize(12);
        }else{
            tv2.setTextSize(15);
        }

        TextView tv3 = helper.getView(R.id.name_tv);
        tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        helper.setText(R.id.name_tv, stock.getName().trim());

        // Shows the code after conversion by CodeUtitls.getOldCode, not the raw stored code.
        helper.setText(R.id.code_tv, CodeUtitls.getOldCode(stock.getCode()));

        String rate_str;
        Float rate = stock.getRate();
        if (rate == null) {
            rate_str = "-";
        } else {
            rate_str = MyUtils.getFormatPercent(rate.floatValue());
        }

        TextView curPriceTV = helper.getView(R.id.rate_tv);
        if(stock.getRate()==null){
            helper.setText(R.id.rate_tv,rate_str);
            helper.setTextColor(R.id.rate_tv,mContext.getResources().getColor(R.color.black_a1));
        }else{
            // A non-null rate goes to TextViewsUtils with a 0 baseline, the pattern
            // "#0.00%;-#0.00%" and three colors. Read as a DecimalFormat pattern, 0.0123 shows as
            // 1.23% and -0.0123 as -1.23%.
            TextViewsUtils.setColorValueFormat(curPriceTV,
                    stock.getRate().floatValue(),
                    0f,
                    "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        }

        // Status uses the same codes as order. Codes 4, 5 and 6 show average turnover, scale and
        // the text fee value; codes 8 to 12 and 14 show a return from setOtherRate over the period
        // that code names.
        if(stock.getStatus()==4){
            helper.setText(R.id.value_tv,stock.getAvgamount()!=null?MyUtils.format2AmountUnit(stock.getAvgamount().floatValue()):"-");
            helper.setTextColor(R.id.value_tv,mContext.getResources().getColor(R.color.black_a1));
        }else if(stock.getStatus()==5){
            helper.setText(R.id.value_tv,stock.getScale()!=null?MyUtils.format2AmountUnit(stock.getScale().floatValue()):"-");
            helper.setTextColor(R.id.value_tv,mContext.getResources().getColor(R.color.black_a1));
        }else if(stock.getStatus()==6){
            helper.setText(R.id.value_tv,stock.getMtexp()!=null?stock.getMtexp():"-");
            helper.setTextColor(R.id.value_tv,mContext.getResources().getColor(R.color.black_a1));
        }else if(stock.getStatus()==8){
            TextView tv = helper.getView(R.id.value_tv);

            // The latest price falls back to the close when now is null. If the price or the
            // period's reference value is still missing, the cell shows "-".
            setOtherRate(stock.getNow()==null?stock.getClose():stock.getNow(), stock.getMonth1(), tv);
        }else if(stock.getStatus()==9){
            TextView tv = helper.getView(R.id.value_tv);
            setOtherRate(stock.getNow()==null?stock.getClose():stock.getNow(), stock.getThisyear(), tv);
        }else if(stock.getStatus()==10){
            TextView tv = helper.getView(R.id.value_tv);
            setOtherRate(stock.getNow()==null?stock.getClose():stock.getNow(), stock.getYear1(), tv);
        }else if(stock.getStatus()==11){
            TextView tv = helper.getView(R.id.value_tv);
            setOtherRate(stock.getNow()==null?stock.getClose():stock.getNow(), stock.getYear3(), tv);
        }else if(stock.getStatus()==12){
            TextView tv = helper.getView(R.id.value_tv);
            setOtherRate(stock.getNow()==null?stock.getClose():stock.getNow(), stock.getYear5(), tv);
        }else if(stock.getStatus()==14){
            TextView tv = helper.getView(R.id.value_tv);
            setOtherRate(stock.getNow()==null?stock.getClose():stock.getNow(), stock.getWeek1(), tv);
        }

        // premium2 is only read in the non-null branch below, where it equals the premium, so the
        // 0 default is never displayed.
        float premium2;
        if (stock.getPremium() == null) {
            premium2 = 0;
        }else{
            premium2 = stock.getPremium().floatValue();
        }
        TextView iopv = helper.getView(R.id.iopv_tv);
        if(stock.getPremium()==null){
            helper.setText(R.id.iopv_tv,premium_str);
            helper.setTextColor(R.id.iopv_tv,mContext.getResources().getColor(R.color.black_a1));
        }else{
            TextViewsUtils.setColorValueFormat(iopv,
                    premium2,
                    0f,
                    "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        }
    }

    /**
     * Computes the change from old_value to now_value with NumberUtils.calcRate and shows it
     * through the same percent pattern. A null in either input gives "-" in black_a1.
     */
    private void setOtherRate(Float now_value,Float old_value,TextView tv){
        if(old_value!=null&&now_value!=null){
            float rate = NumberUtils.calcRate(old_value.floatValue(), now_value.floatValue());

            // A rate above 0.99999 in magnitude, for example 1.5 shown as 150.00%, needs more
            // digits, so its text shrinks to 15; smaller rates use 17. The size is set on every
            // path because the view is reused across rows.
            if (rate>0.99999||rate<-0.99999) {
                tv.setTextSize(15);
            } else {
                tv.setTextSize(17);
            }

            TextViewsUtils.setColorValueFormat(tv,
                    rate,
                    0f,
                    "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        }else{
            tv.setText("-");
            tv.setTextSize(17);
            tv.setTextColor(mContext.getResources().getColor(R.color.black_a1));
        }
    }

    /**
     * Inverse of mapToOrder for the codes it produces: 4, 5, 6 and 14 give positions 0 to 3, and
     * other codes subtract 4, so code 10 gives position 6.
     */
    private int mapToPos(int order){
        if(order==4){
            return 0;
        }else if(order==5){
            return 1;
        }else if(order==6){
            return 2;
        }else if(order==14){
            return 3;
        }else{
            return order-4;
        }
    }
}
