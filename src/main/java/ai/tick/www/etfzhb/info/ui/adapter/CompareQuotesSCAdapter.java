/*
 * Fills the rows of an ETF comparison list from CompareData items. The constructor binds each
 * integer item type to a layout, and convert switches on a row's type to fill in titles, stock
 * rows, rate rows, recommendation cards, a more/less button and a footer. The filter header row
 * holds two spinners whose choices are kept in the type and order fields. After each real user
 * change and a sign-in check, the adapter calls the fragment's getData with tag, type and order to
 * reload. The same order codes pick the value column label, and stock rows use those codes as
 * their status to choose which figure they show.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.bean.CompareRate;
import ai.tick.www.etfzhb.info.bean.EtfRec;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.quotes.chart.CompareProdSCFragment;
import ai.tick.www.etfzhb.info.widget.MySpinner;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.SysConfUitls;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/***
 * 对比adapter
 */
public class CompareQuotesSCAdapter  extends BaseMultiItemQuickAdapter<CompareData, BaseViewHolder> {

    /**
     * Sort code passed to getData. The sort spinner only produces 4, 5, 6 and 8 to 12 (see
     * mapToOrder), and setValueDesc labels these same codes.
     */
    private int order;
    /**
     * Filter kind passed to getData, and also the type spinner's position: 0 is the first entry of
     * typeItem and 1 the second.
     */
    private int type;
    /**
     * Passed unchanged as the first argument of every getData call. It stays null until setTag is
     * called.
     */
    private String tag;

    /**
     * Supplies getData, isExpand and getCode. The adapter reads it while binding rows and calls it
     * on every accepted spinner change.
     */
    private CompareProdSCFragment parentFragment;
    /**
     * Set true each time the header row is bound. Spinner fires onItemSelected by itself after an
     * adapter and a selection are set, and this guard drops that first call so a bind does not
     * start a reload.
     */
    private boolean isTypeFirst;
    /**
     * Same first-callback guard as isTypeFirst, but for the sort spinner.
     */
    private boolean isSortFirst;

    /**
     * Only moves the spinner when the header row is bound again, because the selection is read in
     * convert.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public CompareQuotesSCAdapter(Context context, List<CompareData> data, CompareProdSCFragment parentFragment) {
        super(data);
        // Layouts by item type: -1 and -3 are empty spacers, -2 the footer, 0 and 5 plain titles,
        // 4 the filter header, 1 stock rows, 2 rate rows, 6 the more/less button and 7
        // recommendation cards.
        addItemType(-1, R.layout.layout_compare_quotes_empty_item);
        addItemType(-3, R.layout.layout_compare_quotes_empty_white_item);
        addItemType(0, R.layout.layout_compare_quotes_title_item);
        addItemType(4, R.layout.layout_compare_quotes_filter_title_item);
        addItemType(5, R.layout.layout_compare_quotes_header_title_item);
        addItemType(1, R.layout.layout_compare_stock_list_item);
        addItemType(2, R.layout.layout_compare_rate_list_item);
        addItemType(6, R.layout.layout_history_more_btn);
        addItemType(7, R.layout.layout_compare_rec_item);
        addItemType(-2, R.layout.layout_compare_quotes_footer);

        // With order 5 the sort spinner starts at position 1, and type 0 selects the first filter
        // entry.
        this.order = 5;
        this.type = 0;

        this.parentFragment = parentFragment;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CompareData item) {

        // Holders are recycled between rows of the same type, so each branch sets every view it
        // changes, in both the value and the missing-value case.
        switch (helper.getItemViewType()){
            case -2:
                helper.setText(R.id.footer_tv, item.getTitle());
                // Clicks on the footer button go to the adapter's item-child click listener, which
                // the host sets through the quick-adapter library.
                helper.addOnClickListener(R.id.corr_btn);
                break;
            case -3:
                break;
            case 0:
                helper.setText(R.id.title_tv, item.getTitle());
                break;
            case 4:
                // Same isShowPremium check as iopv_tv in setStockItem, so the header column and
                // the per-row premium appear or vanish together. setGone with false hides the view
                // and drops its space.
                if (SysConfUitls.isShowPremium()) {
                    helper.setVisible(R.id.comp_iopv_tv, true);
                } else {
                    helper.setGone(R.id.comp_iopv_tv, false);
                }
                // The title is parsed as HTML, so markup in it renders as styling.
                helper.setText(R.id.title_tv, Html.fromHtml(item.getTitle()));

                MySpinner mySpinner = helper.getView(R.id.type_sp);

                // Eight sort labels in spinner order. mapToOrder and mapToPos convert between
                // these positions and order codes.
                String[] SortItem = new String[] {"按日均成交排序", "按最新规模排序", "按运作费率排序", "按月度涨幅排序", "按今年涨幅排序", "按一年涨幅排序", "按三年涨幅排序", "按五年涨幅排序"};
                String[] typeItem = new String[] {"相同跟踪指数", "相同主题板块"};

                ArrayAdapter typeAdapter = new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, typeItem);
                typeAdapter.setDropDownViewResource(R.layout.layout_spinner_down_item);
                mySpinner.setAdapter(typeAdapter);

                // Both drop-downs are made as wide as the screen.
                mySpinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
                // Restores the stored type so a rebound header shows the current choice.
                mySpinner.setSelection(type);
                // Guards are re-armed before the listeners below are attached, so the callbacks
                // caused by setSelection are dropped.
                isTypeFirst = true;
                isSortFirst = true;

                Spinner sortSp = helper.getView(R.id.sort_sp);
                ArrayAdapter sortAdapter = new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, SortItem);
                sortAdapter.setDropDownViewResource(R.layout.layout_spinner_down_item);
                sortSp.setAdapter(sortAdapter);

                // Example: the default order 5 maps to position 1.
                sortSp.setSelection(mapToPos(order));
                sortSp.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);


                mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        if (isTypeFirst) {
                               isTypeFirst = false;
                             return;
                        }

                        // Without auth the register screen opens and type, order and data stay
                        // unchanged.
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }

                        // type is updated before getData so the reload and later header binds both
                        // see it.
                        type = position;

                        parentFragment.getData(tag, type, order);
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

                        // Example: position 3, the month-gain entry, sets order to 8.
                        mapToOrder(position);

                        // Reload keeps the current type and uses the new order.
                        parentFragment.getData(tag, type, order);

                        // Updates the label on the header holder captured in this bind, right away
                        // and without a rebind.
                        setValueDesc(helper);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                break;
            case 5:
                helper.setText(R.id.title_tv, item.getTitle());
                break;
            case 1:

                // Stock-row clicks reach the host through the item-child click listener.
                setStockItem(helper, item.getStockBean());
                helper.addOnClickListener(R.id.stock_btn);
                break;
            case 2:
                setCompareRateItem(helper, item.getCompareRate());
                break;
            case 6:
                // isExpand true shows the more_btn image and false shows less_btn.
                if (parentFragment.isExpand()) {
                    helper.setImageResource(R.id.more, R.drawable.more_btn);
                } else {
                    helper.setImageResource(R.id.more, R.drawable.less_btn);
                }
                helper.addOnClickListener(R.id.more_btn);
                break;
            case 7:
                setRecItem(helper, item.getRecItem());
                helper.addOnClickListener(R.id.etf_rec_btn);
                break;
            case -1:
                break;

        }
    }

    // sort spinner position -> order code
    private void mapToOrder(int pos) {
        // Positions 0 to 2 become codes 4 to 6. Later positions add 5 and so skip code 7:
        // positions 3 to 7 become 8 to 12, for example 7 gives 12.
        if (pos == 0) {
            order = 4;
        } else if (pos == 1) {
            order = 5;
        } else if (pos == 2) {
            order = 6;
        } else {
            order = pos + 5;
        }
    }

    private void setValueDesc(BaseViewHolder helper) {
        // Any code not listed, including 7, falls back to the same average-turnover label as code
        // 4.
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
        } else {
            helper.setText(R.id.value_desc_tv, "日均成交");
        }
    }

    private void setRecItem(BaseViewHolder helper, EtfRec.Item item) {

        TextView nameTv = helper.getView(R.id.fund_shortname_tv);
        // Short names longer than 14 characters use 14sp, others 16sp. A null or empty name keeps
        // 16sp.
        if (!StringUtils.isEmpty(item.getShortname()) && item.getShortname().length() > 14) {
            nameTv.setTextSize(14F);
        } else {
            nameTv.setTextSize(16F);
        }

        helper.setText(R.id.fund_exname_tv, item.getName());
        helper.setText(R.id.fund_shortname_tv, item.getShortname());
        // Codes are shown after conversion by CodeUtitls.getOldCode.
        helper.setText(R.id.fund_code_tv, CodeUtitls.getOldCode(item.getCode()));

        // Correlation is formatted by format4f, and "-" is shown when it is missing.
        if (item.getCorrelation() != null) {
            helper.setText(R.id.corr_tv, MyUtils.format4f(item.getCorrelation()));
        } else {
            helper.setText(R.id.corr_tv, "-");
        }
        if (!StringUtils.isEmpty(item.getMtexp())) {
            helper.setText(R.id.mtexp_tv, item.getMtexp());
        } else {
            helper.setText(R.id.mtexp_tv, "-");
        }

        // Assets whose type equals the literal "货币型" show the seven-day figure with its own label.
        // All other assets show the one-year gain.
        if (!"货币型".equals(item.getAsset())) {
            String value = "-";
            if (item.getYear() != null) {
                value = MyUtils.getFormatPercent(item.getYear());
            }

            TextView valueTv = helper.getView(R.id.value_tv);
            helper.setText(R.id.desc_tv, "一年涨幅");
            helper.setText(R.id.value_tv, value);

            if (item.getYear() != null) {
                // Passes zero as the reference value together with three colours, so
                // TextViewsUtils chooses the text colour.
                TextViewsUtils.setColor(valueTv, item.getYear(), 0f,
                        mContext.getResources().getColor(R.color.k_d1),
                        mContext.getResources().getColor(R.color.k_d2),
                        mContext.getResources().getColor(R.color.black_a1));
            } else {
                helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
            }
        } else {
            if (item.getSevendays() != null) {
                // sevendays is divided by 100 before getRate3Percent, so 2.5 is passed as 0.025.
                // The colour is always k_d1, whatever the sign.
                helper.setText(R.id.value_tv, MyUtils.getRate3Percent(item.getSevendays() / 100f));
                helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.k_d1));
            } else {
                helper.setText(R.id.value_tv, "-");
                helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
            }

            helper.setText(R.id.desc_tv, "七日年化");
        }

        // Turnover and scale go through formatAmountUnit, and "-" is shown when null.
        if (item.getAvgamount() != null) {
            helper.setText(R.id.avgamount_tv, MyUtils.formatAmountUnit(item.getAvgamount()));
        } else {
            helper.setText(R.id.avgamount_tv, "-");
        }
        if (item.getScale() != null) {
            helper.setText(R.id.scale_tv, MyUtils.formatAmountUnit(item.getScale()));
        } else {
            helper.setText(R.id.scale_tv, "-");
        }

        // The reason panel shows only when reason text exists. Otherwise it is gone so the card
        // gets shorter.
        if (!StringUtils.isEmpty(item.getReason())) {
            helper.setVisible(R.id.rec_flag_layout, true);
            helper.setText(R.id.rec_desc_tv, item.getReason());
        } else {
            helper.setGone(R.id.rec_flag_layout, false);
        }

        // The rate works like the one-year value: "-" in black_a1 when null, otherwise a percent
        // coloured against zero.
        String value = "-";
        if (item.getRate() != null) {
            value = MyUtils.getFormatPercent(item.getRate());
        }
        TextView vt = helper.getView(R.id.rate_tv);
        helper.setText(R.id.rate_tv, value);

        if (item.getRate() != null) {
            TextViewsUtils.setColor(vt, item.getRate(), 0F,
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        } else {
            helper.setTextColor(R.id.rate_tv, mContext.getResources().getColor(R.color.black_a1));
        }
    }

    private void setStockItem(BaseViewHolder helper, StockBean stockBean){
        String premuim = "-";
        if (stockBean.getPremium() != null) {
            premuim = MyUtils.getFormatPercent(stockBean.getPremium());
        }

        TextView textV = helper.getView(R.id.name_tv);
        // Expects a non-null name. Names over 8 characters use 12sp, others 15sp.
        if (stockBean.getName().length() > 8){
            textV.setTextSize(12f);
        } else {
            textV.setTextSize(15f);
        }

        // The row whose code equals the fragment's code is bold and all others are normal.
        // Requires getCode to return non-null.
        if (parentFragment.getCode().equals(stockBean.getCode())) {
            ((TextView)helper.getView(R.id.name_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            ((TextView)helper.getView(R.id.name_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        helper.setText(R.id.name_tv, stockBean.getName().trim());
        helper.setText(R.id.code_tv, CodeUtitls.getOldCode(stockBean.getCode()));

        String rate = "-";
        if (stockBean.getRate() != null) {
            rate = MyUtils.getFormatPercent(stockBean.getRate());
        }

        TextView valueTv = helper.getView(R.id.rate_tv);

        // A null rate shows "-" in black_a1. Otherwise the pattern is in DecimalFormat syntax,
        // where 0.0123 reads 1.23% and -0.0123 reads -1.23%.
        if (stockBean.getRate() == null) {
            helper.setText(R.id.rate_tv, rate);
            helper.setTextColor(R.id.rate_tv, mContext.getResources().getColor(R.color.black_a1));
        } else {
            TextViewsUtils.setColorValueFormat(valueTv, stockBean.getRate(), 0F, "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        }

        // status uses the same codes that mapToOrder produces. 4 shows average turnover, 5 scale,
        // 6 mtexp, and 8 to 12 show returns over one month, this year, and one, three and five
        // years via setOtherRate. Any other status leaves value_tv as it was last bound.
        if (stockBean.getStatus() == 4) {
            String f2 = "-";

            if (stockBean.getAvgamount() != null) {
                f2 = MyUtils.format2AmountUnit(stockBean.getAvgamount());
            }
            helper.setText(R.id.value_tv, f2);
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
        } else if (stockBean.getStatus() == 5) {
            String f2 = "-";

            if (stockBean.getScale() != null) {
                f2 = MyUtils.format2AmountUnit(stockBean.getScale());
            }

            helper.setText(R.id.value_tv, f2);
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
        } else if (stockBean.getStatus() == 6) {
            String mtexp = "-";

            if (stockBean.getMtexp() != null) {
                mtexp = stockBean.getMtexp();
            }

            helper.setText(R.id.value_tv, mtexp);
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
        } else if (stockBean.getStatus() == 8) {
            TextView vt = helper.getView(R.id.value_tv);
            // When now is null, the close price takes its place as the current price.
            if (stockBean.getNow() == null) {
                setOtherRate(stockBean.getClose(), stockBean.getMonth1(), vt);
            } else {
                setOtherRate(stockBean.getNow(), stockBean.getMonth1(), vt);
            }
        } else if (stockBean.getStatus() == 9) {
            TextView vt = helper.getView(R.id.value_tv);

            if (stockBean.getNow() == null) {
                setOtherRate(stockBean.getClose(), stockBean.getThisyear(), vt);
            } else {
                setOtherRate(stockBean.getNow(), stockBean.getThisyear(), vt);
            }
        } else if (stockBean.getStatus() == 10) {
            TextView vt = helper.getView(R.id.value_tv);
            if (stockBean.getNow() == null) {
                setOtherRate(stockBean.getClose(), stockBean.getYear1(), vt);
            } else {
                setOtherRate(stockBean.getNow(), stockBean.getYear1(), vt);
            }
        } else if (stockBean.getStatus() == 11) {
            TextView vt = helper.getView(R.id.value_tv);
            if (stockBean.getNow() == null) {
                setOtherRate(stockBean.getClose(), stockBean.getYear3(), vt);
            } else {
                setOtherRate(stockBean.getNow(), stockBean.getYear3(), vt);
            }
        } else if (stockBean.getStatus() == 12) {
            TextView vt = helper.getView(R.id.value_tv);
            if (stockBean.getNow() == null) {
                setOtherRate(stockBean.getClose(), stockBean.getYear5(), vt);
            } else {
                setOtherRate(stockBean.getNow(), stockBean.getYear5(), vt);
            }
        }

        // p is read only in the non-null branch below.
        float p = 0;
        if (stockBean.getPremium() != null) {
            p = stockBean.getPremium();
        }

        TextView vt = helper.getView(R.id.iopv_tv);
        if (stockBean.getPremium() == null) {
            helper.setText(R.id.iopv_tv, premuim);
            helper.setTextColor(R.id.iopv_tv, mContext.getResources().getColor(R.color.black_a1));
        } else {
            TextViewsUtils.setColorValueFormat(vt, p, 0F, "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        }

        if (SysConfUitls.isShowPremium()) {
            helper.setVisible(R.id.iopv_tv, true);
        } else {
            helper.setGone(R.id.iopv_tv, false);
        }
    }

    /**
     * Each of the three rates is independent: a null rate shows "-" in black_a1, otherwise a
     * coloured percent in the shared pattern.
     */
    private void setCompareRateItem(BaseViewHolder helper, CompareRate item) {
        String v1 = "-";
        if (item.getRate1() != null) {
            v1 = MyUtils.getFormatPercent(item.getRate1());
        }
        String v2 = "-";
        if (item.getRate2() != null) {
            v2 = MyUtils.getFormatPercent(item.getRate2());
        }

        String v3 = "-";
        if (item.getRate3() != null) {
            v3 = MyUtils.getFormatPercent(item.getRate3());
        }
        // Expects a non-null name and shows it trimmed.
        helper.setText(R.id.name_tv, item.getName().trim());
        TextView tv = helper.getView(R.id.stock_rate_tv);
        if (item.getRate1() == null) {
            helper.setText(R.id.stock_rate_tv, v1);
            helper.setTextColor(R.id.stock_rate_tv, mContext.getResources().getColor(R.color.black_a1));
        } else {
            TextViewsUtils.setColorValueFormat(tv, item.getRate1(), 0F, "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        }

        TextView vt2 = helper.getView(R.id.index_rate_tv);
        if (item.getRate2() == null) {
            helper.setText(R.id.index_rate_tv, v2);
            helper.setTextColor(R.id.index_rate_tv, mContext.getResources().getColor(R.color.black_a1));
        } else {
            TextViewsUtils.setColorValueFormat(vt2, item.getRate2(), 0F, "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        }

        TextView bm = helper.getView(R.id.bm_rate_tv);
        if (item.getRate3() == null) {
            helper.setText(R.id.bm_rate_tv, v3);
            helper.setTextColor(R.id.bm_rate_tv, mContext.getResources().getColor(R.color.black_a1));
        } else {
            TextViewsUtils.setColorValueFormat(bm, item.getRate3(), 0F, "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        }
    }

    private void setOtherRate(Float now, Float value, TextView vt) {
        // If either price is missing, the view shows "-" in black_a1 at 17sp. The size is reset
        // because a recycled view may still be at 15sp.
        if (value == null || now == null) {
            vt.setText("-");
            vt.setTextSize(17F);
            vt.setTextColor(mContext.getResources().getColor(R.color.black_a1));
            return;
        }

        // The rate comes from NumberUtils.calcRate with the base value first and the current price
        // second.
        float r = NumberUtils.calcRate(value, now);
        // Results at or beyond plus or minus 100%, for example r = 1.25 shown as 125.00%, use 15sp
        // to fit the extra digit. All others use 17sp.
        if (r > 0.99999 || r < -0.99999) {
            vt.setTextSize(15F);
        } else {
            vt.setTextSize(17F);
        }

        TextViewsUtils.setColorValueFormat(vt, r, 0F,"#0.00%;-#0.00%",
                mContext.getResources().getColor(R.color.k_d1),
                mContext.getResources().getColor(R.color.k_d2),
                mContext.getResources().getColor(R.color.black_a1));
    }

    // order code -> sort spinner position
    private int mapToPos(int order) {
        // Codes 4, 5 and 6 give positions 0, 1 and 2. Codes 8 to 12 subtract 5, so 10 gives
        // position 5, the one-year-gain entry.
        if (order == 4) {
            return 0;
        } else if (order == 5) {
            return 1;
        } else if (order == 6) {
            return 2;
        } else {
            return order - 5;
        }
    }

}
