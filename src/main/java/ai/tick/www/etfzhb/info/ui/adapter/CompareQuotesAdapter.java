/*
 * Binds a list of CompareData rows to one of ten registered row layouts chosen by each row's item
 * type: stock rows, rate-comparison rows, recommendation cards, titles, a footer and an expand
 * button. The filter title row carries two spinners, one for the comparison scope and one for the
 * sort column. Once the user is authorized, a change on either calls the parent fragment's getData
 * with the adapter's tag, type and order. The setters and the spinners write type and order, which
 * the adapter shares across rows; mapToPos and mapToOrder convert between sort spinner positions
 * and order codes, and stock rows read a per-row status that uses those same codes. Missing
 * numeric fields show "-" in black_a1, and present ones are formatted and colored through
 * TextViewsUtils with zero as the reference.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.bean.CompareRate;
import ai.tick.www.etfzhb.info.bean.EtfRec;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.quotes.fund.CompareProdFragment;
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

/**
 * Item types -1 and -3 have layouts registered but no case in convert, so those rows appear
 * exactly as inflated.
 */
public class CompareQuotesAdapter extends BaseMultiItemQuickAdapter<CompareData, BaseViewHolder> {

    /**
     * Both flags are set each time the filter row is bound, just before the spinners get new
     * listeners. Each listener clears its flag on its first callback and returns, so the initial
     * selection a Spinner reports to a fresh listener neither reloads data nor opens the register
     * screen.
     */
    private boolean isTypeFirst;
    private boolean isSortFirst;
    /**
     * Sort code sent to getData. The default 5 is the latest-scale entry at spinner position 1.
     * The codes the spinner can produce are 4, 5, 6 and 8 to 12.
     */
    private int order;
    /**
     * Index into the two-entry scope spinner (0 same tracking index, 1 same theme sector), also
     * sent to getData.
     */
    private int type;
    /**
     * Passed unchanged to every spinner-driven getData call; it stays null until setTag is called.
     */
    private String tag;
    /**
     * Receives reload requests and supplies the expand state and the current code, whose row is
     * drawn bold.
     */
    private  CompareProdFragment parentFragment;

    /**
     * Only stores the value; it takes effect when the filter row is next bound and mapToPos picks
     * the matching sort entry.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Only stores the value; the scope spinner shows it on the next bind of the filter row.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The context argument is not kept here; bindings use the base adapter's mContext.
     */
    public CompareQuotesAdapter(Context context, List<CompareData> data, CompareProdFragment parentFragment) {
        super(data);
        addItemType(-1, R.layout.layout_compare_quotes_empty_item);
        addItemType(-3, R.layout.layout_compare_quotes_empty_white_item);
        addItemType(0, R.layout.layout_compare_quotes_title_item);
        addItemType(-2, R.layout.layout_compare_quotes_footer);
        addItemType(4, R.layout.layout_compare_quotes_filter_title_item);
        addItemType(5, R.layout.layout_compare_quotes_header_title_item);

        addItemType(1, R.layout.layout_compare_stock_list_item);
        addItemType(2, R.layout.layout_compare_rate_list_item);

        addItemType(6, R.layout.layout_history_more_btn);

        addItemType(7, R.layout.layout_compare_rec_item);

        // Defaults select sort position 1 (latest scale) and scope position 0 (same tracking
        // index).
        order = 5;
        type = 0;
        this.parentFragment = parentFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompareData item) {
        // The view type is the item type registered in the constructor for that CompareData.
        switch (helper.getItemViewType()) {
            case 1:
                setStockItem(helper, item.getStockBean());
                // Taps on this button go to the adapter's child-click listener, which the owner
                // sets.
                helper.addOnClickListener(R.id.stock_btn);
                break;
            case 7:
                setRecItem(helper, item.getRecItem());
                helper.addOnClickListener(R.id.etf_rec_btn);
                break;
            case 2:
                setCompareRateItem(helper, item.getCompareRate());
                break;
            case 0:
                helper.setText(R.id.title_tv, item.getTitle());
                break;
            case 5:
                helper.setText(R.id.title_tv, item.getTitle());

                break;
            case 4:

                // Uses the same switch as iopv_tv in every stock row, so the premium header and
                // its cells show or hide together. setGone with false removes the view from layout
                // instead of leaving a blank gap.
                if (SysConfUitls.isShowPremium()) {
                    helper.setVisible(R.id.comp_iopv_tv, true);
                } else {
                    helper.setGone(R.id.comp_iopv_tv, false);
                }
                // The title may contain HTML markup, so it is parsed before display.
                helper.setText(R.id.title_tv, Html.fromHtml(item.getTitle()));
                    final MySpinner spinner = helper.getView(R.id.type_sp);
                    // The order of these entries must match mapToOrder and mapToPos. Positions 0
                    // to 2 are codes 4 to 6, and positions 3 to 7 are codes 8 to 12.
                    String[] mItems = {"按日均成交排序","按最新规模排序", "按运作费率排序", "按月度涨幅排序","按今年涨幅排序","按一年涨幅排序", "按三年涨幅排序", "按五年涨幅排序"};
                    String[] typeItems = {"相同跟踪指数", "相同主题板块"};
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, typeItems);
                    //设置下拉列表的风格
                    adapter.setDropDownViewResource(R.layout.layout_spinner_down_item);
                    //将adapter 添加到spinner中
                   spinner.setAdapter(adapter);
                   // The drop-down opens at the full screen width.
                   spinner.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
                   // Restores the scope held in type, so a rebind keeps the user's earlier choice.
                   spinner.setSelection(type);

                   // Re-armed on every bind because the listeners attached below are new and will
                   // receive the spinners' initial selection.
                   isTypeFirst = true;
                    isSortFirst = true;

                    final Spinner sp = helper.getView(R.id.sort_sp);
                    //建立Adapter并且绑定数据源
                    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, mItems);
                    //设置下拉列表的风格
                    adapter2.setDropDownViewResource(R.layout.layout_spinner_down_item);
                    //将adapter 添加到spinner中
                    sp.setAdapter(adapter2);
                    // Example: the default order 5 gives position 1 (latest scale), and order 10
                    // gives 10 - 5 = 5 (one-year change).
                    int pos = mapToPos(order);
                    sp.setSelection(pos);
                    sp.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if(isTypeFirst) {
                                isTypeFirst = false;
                                return;
                            }

                            // Without authorization the register screen opens, type keeps its old
                            // value and no reload is requested.
                            if(!AuthUitls.hasAuth()) {
                                RegisterActivity.launch(mContext);
                                return;
                            }
                            // A scope change keeps the current order and tag and replaces only
                            // type before reloading.
                            type = position;

                            parentFragment.getData(tag, type, order);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            if(isSortFirst) {
                                isSortFirst = false;
                                return;
                            }

                            // Same authorization gate as the scope spinner: order stays unchanged
                            // when the user is not authorized.
                            if(!AuthUitls.hasAuth()) {
                                RegisterActivity.launch(mContext);
                                return;
                            }

                            // Writes the new code into order. For example, position 4 gives 4 + 5
                            // = 9 (this year's change), and the reload then uses the current type.
                            mapToOrder(position);
                            parentFragment.getData(tag, type, order);
                            // Relabels this row's value column header to match the new sort. A
                            // scope change does not touch the label.
                            setValueDesc(helper);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                break;
            case 6:
                // The icon follows the fragment's expand state: more_btn while expanded, less_btn
                // otherwise.
                if (parentFragment.isExpand()) {
                    helper.setImageResource(R.id.more, R.drawable.more_btn);
                } else {
                    helper.setImageResource(R.id.more, R.drawable.less_btn);
                }
                helper.addOnClickListener(R.id.more_btn);
                break;

            case -2:
                // The footer text comes from the row title, and its corr_btn tap goes to the
                // child-click listener.
                helper.setText(R.id.footer_tv, item.getTitle());
                helper.addOnClickListener(R.id.corr_btn);
                break;
        }
    }

    // Maps a sort spinner position to its order code
    private void mapToOrder(int pos) {
        // Positions 0 to 2 map to 4 to 6, and later positions add 5, so 3 to 7 become 8 to 12. The
        // result goes into the order field rather than being returned.
        if(pos == 0) {
            order = 4;
        } else if(pos == 1) {
            order = 5;
        } else if(pos == 2) {
            order = 6;
        } else {
            order = pos + 5;
        }
    }

    /**
     * Sets the value column label for the current order. Codes outside the listed ones fall back
     * to the same daily-turnover label as code 4.
     */
    private void setValueDesc(BaseViewHolder helper) {
        if(order == 4) {
            helper.setText(R.id.value_desc_tv, "日均成交");
        } else if(order == 5) {
            helper.setText(R.id.value_desc_tv, "最新规模");
        } else if(order == 6) {
            helper.setText(R.id.value_desc_tv, "运作费率");
        } else if(order == 8) {
            helper.setText(R.id.value_desc_tv, "月度涨幅");
        } else if(order == 9) {
            helper.setText(R.id.value_desc_tv, "今年涨幅");
        } else if(order == 10) {
            helper.setText(R.id.value_desc_tv, "一年涨幅");
        } else if(order == 11) {
            helper.setText(R.id.value_desc_tv, "三年涨幅");
        } else if(order == 12) {
            helper.setText(R.id.value_desc_tv, "五年涨幅");
        } else {
            helper.setText(R.id.value_desc_tv, "日均成交");
        }

    }

    /**
     * Fills a recommended-fund card, and every optional field shows "-" when null or empty.
     */
    private void setRecItem(BaseViewHolder helper, EtfRec.Item item) {

        TextView fund_shortname_tv = helper.getView(R.id.fund_shortname_tv);
        // Short names over 14 characters drop to 14sp; null or shorter names use 16sp.
        if(!StringUtils.isEmpty(item.getShortname()) && item.getShortname().length() > 14) {
            fund_shortname_tv.setTextSize(14);
        } else {
            fund_shortname_tv.setTextSize(16);
        }
        helper.setText(R.id.fund_exname_tv, item.getName());
        helper.setText(R.id.fund_shortname_tv, item.getShortname());

        // The code is shown through CodeUtitls.getOldCode, as on stock rows.
        helper.setText(R.id.fund_code_tv, CodeUtitls.getOldCode(item.getCode()));


        if(item.getCorrelation() != null) {
            helper.setText(R.id.corr_tv, MyUtils.format4f(item.getCorrelation()));
        } else {
            helper.setText(R.id.corr_tv, "-");
        }

        if(StringUtils.isEmpty(item.getMtexp()) == false) {
            helper.setText(R.id.mtexp_tv, item.getMtexp());
        } else {
            helper.setText(R.id.mtexp_tv, "-");
        }

        // Money-market assets show the seven-day annualized yield and its label instead of the
        // one-year change. sevendays is divided by 100 first, so a stored 2.5 is passed as 0.025.
        if("货币型".equals(item.getAsset())) {
            if(item.getSevendays() != null) {
                helper.setText(R.id.value_tv, MyUtils.getRate3Percent(item.getSevendays()/100));
                helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.k_d1));
            } else {
                helper.setText(R.id.value_tv, "-");
                helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
            }
            helper.setText(R.id.desc_tv, "七日年化");
        } else {
            // Other assets show the one-year change, colored against zero when present and
            // black_a1 when missing.
            String yearRate = item.getYear() == null ? "-" : MyUtils.getFormatPercent(item.getYear());
            TextView value_tv = helper.getView(R.id.value_tv);
            helper.setText(R.id.desc_tv, "一年涨幅");
            helper.setText(R.id.value_tv, yearRate);
            if(item.getYear() != null) {
                TextViewsUtils.setColor(value_tv, item.getYear(), 0f,  mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2),
                        mContext.getResources().getColor(R.color.black_a1));
            } else {
                helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
            }

        }

        // Average amount and scale both go through formatAmountUnit when present.
        if(item.getAvgamount() != null) {
            helper.setText(R.id.avgamount_tv, MyUtils.formatAmountUnit(item.getAvgamount()));

        } else {

            helper.setText(R.id.avgamount_tv, "-");
        }
        if (item.getScale() != null) {
            helper.setText(R.id.scale_tv, MyUtils.formatAmountUnit(item.getScale()));
        } else {

            helper.setText(R.id.scale_tv, "-");
        }

        // The recommendation badge and its reason text appear only when a reason is given;
        // otherwise the badge is removed from layout.
        if(StringUtils.isEmpty(item.getReason()) == false) {
            helper.setVisible(R.id.rec_flag_layout, true); //荐
            helper.setText(R.id.rec_desc_tv, item.getReason());
        } else {
            helper.setGone(R.id.rec_flag_layout, false);
        }

        TextView rate_tv = helper.getView(R.id.rate_tv);
        String date = item.getRate() != null ? MyUtils.getFormatPercent(item.getRate()) : "-";
        helper.setText(R.id.rate_tv, date);

        // The rate is colored against zero only when present, and a missing rate is reset to
        // black_a1.
        if(item.getRate() != null) {
            TextViewsUtils.setColor(rate_tv, item.getRate(), 0f,  mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        } else {
            helper.setTextColor(R.id.rate_tv, mContext.getResources().getColor(R.color.black_a1));
        }

    }

    /**
     * Fills one compared row: name, code, rate, a value column chosen by status, and the premium.
     */
    private void setStockItem(BaseViewHolder helper, StockBean item) {

        String  date = item.getPremium() == null ? "-" : MyUtils.getFormatPercent(item.getPremium());

        TextView name_tv = helper.getView(R.id.name_tv);
        // Names over 8 characters use 12sp and others use 15sp; the length is measured before
        // trimming.
        if(item.getName().length() > 8) {
            name_tv.setTextSize(12.f);
        } else {
            name_tv.setTextSize(15.f);
        }
        // The row whose code equals the fragment's current code is bold. Every other row is
        // explicitly reset to normal because recycled views keep their old typeface.
        if(parentFragment.getCode().equals(item.getCode())) {
            ((TextView)helper .getView(R.id.name_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            ((TextView)helper .getView(R.id.name_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        helper.setText(R.id.name_tv, item.getName().trim());
        helper.setText(R.id.code_tv, CodeUtitls.getOldCode(item.getCode()));

        String rateStr = item.getRate() == null ? "-" : MyUtils.getFormatPercent(item.getRate());


       TextView rate_tv = helper.getView(R.id.rate_tv);
       if(item.getRate() == null) {
          helper.setText(R.id.rate_tv, rateStr);
           helper.setTextColor(R.id.rate_tv, mContext.getResources().getColor(R.color.black_a1));
       } else {

           // In DecimalFormat syntax this pattern gives a two-decimal percent, so 0.0123 renders
           // as 1.23% and -0.0123 as -1.23%.
           TextViewsUtils.setColorValueFormat(rate_tv, item.getRate(), 0f,  "#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2),
                   mContext.getResources().getColor(R.color.black_a1));
       }

        // Status uses the same codes and meanings as order in setValueDesc: 4, 5 and 6 show
        // amounts or text in black. Codes 8 to 12 compute a change against month1, thisyear,
        // year1, year3 or year5.
        if(item.getStatus() == 4) {
            helper.setText(R.id.value_tv, item.getAvgamount() != null ? MyUtils.format2AmountUnit(item.getAvgamount()) : "-");
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
        } else if(item.getStatus() == 5) {
            helper.setText(R.id.value_tv, item.getScale() != null ? MyUtils.format2AmountUnit(item.getScale()) : "-");
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
        } else if(item.getStatus() == 6) {
            helper.setText(R.id.value_tv, item.getMtexp() != null ? item.getMtexp() : "-");
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
        } else if(item.getStatus() == 8) {
            TextView value_tv = helper.getView(R.id.value_tv);
            // When there is no live price, the close is used instead.
            Float now = item.getNow() == null ? item.getClose() : item.getNow();
            setOtherRate(now, item.getMonth1(), value_tv);
        } else if(item.getStatus() == 9) {
            TextView value_tv = helper.getView(R.id.value_tv);
            Float now = item.getNow() == null ? item.getClose() : item.getNow();
            setOtherRate(now, item.getThisyear(), value_tv);
        } else if(item.getStatus() == 10) {
            TextView value_tv = helper.getView(R.id.value_tv);
            Float now = item.getNow() == null ? item.getClose() : item.getNow();
            setOtherRate(now, item.getYear1(), value_tv);
        } else if(item.getStatus() == 11) {
            TextView value_tv = helper.getView(R.id.value_tv);
            Float now = item.getNow() == null ? item.getClose() : item.getNow();
            setOtherRate(now, item.getYear3(), value_tv);
        } else if(item.getStatus() == 12) {
            TextView value_tv = helper.getView(R.id.value_tv);
            Float now = item.getNow() == null ? item.getClose() : item.getNow();
            setOtherRate(now, item.getYear5(), value_tv);
        }

        // A null premium becomes 0 only to fill the primitive; that branch displays "-" instead.
        float premium = item.getPremium() == null ? 0f : item.getPremium();
        TextView iopv_tv = helper.getView(R.id.iopv_tv);
         if (item.getPremium() == null) {
            helper.setText(R.id.iopv_tv, date);
            helper.setTextColor(R.id.iopv_tv, mContext.getResources().getColor(R.color.black_a1));
        } else {
             TextViewsUtils.setColorValueFormat(iopv_tv, premium, 0f,  "#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2),
                     mContext.getResources().getColor(R.color.black_a1));
        }
        // Visibility follows the same system switch as the header's comp_iopv_tv.
        if (SysConfUitls.isShowPremium()) {
            helper.setVisible(R.id.iopv_tv, true);
        } else {
            helper.setGone(R.id.iopv_tv, false);
        }

    }

    /**
     * Shows three rates for one name in stock_rate_tv, index_rate_tv and bm_rate_tv. Each one
     * independently shows "-" in black_a1 when null, or a colored two-decimal percent otherwise.
     */
    private void setCompareRateItem(BaseViewHolder helper, CompareRate item) {


        String  date1 = item.getRate1() == null ? "-" : MyUtils.getFormatPercent(item.getRate1());

        String  date2 = item.getRate2() == null ? "-" : MyUtils.getFormatPercent(item.getRate2());


        String  date3 = item.getRate3() == null ? "-" : MyUtils.getFormatPercent(item.getRate3());


        // The name is trimmed directly, so this row requires a non-null name.
        helper.setText(R.id.name_tv, item.getName().trim());
        TextView stock_rate_tv = helper.getView(R.id.stock_rate_tv);
       if(item.getRate1() == null) {
          helper.setText(R.id.stock_rate_tv, date1);
           helper.setTextColor(R.id.stock_rate_tv, mContext.getResources().getColor(R.color.black_a1));
       } else {
           TextViewsUtils.setColorValueFormat(stock_rate_tv, item.getRate1(), 0f,  "#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2),
                   mContext.getResources().getColor(R.color.black_a1));
       }
        TextView index_rate_tv = helper.getView(R.id.index_rate_tv);
        if(item.getRate2() == null) {
            helper.setText(R.id.index_rate_tv, date2);
            helper.setTextColor(R.id.index_rate_tv, mContext.getResources().getColor(R.color.black_a1));
        } else {
            TextViewsUtils.setColorValueFormat(index_rate_tv, item.getRate2(), 0f,  "#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        }
        TextView bm_rate_tv = helper.getView(R.id.bm_rate_tv);
        if(item.getRate3() == null) {
            helper.setText(R.id.bm_rate_tv, date3);
            helper.setTextColor(R.id.bm_rate_tv, mContext.getResources().getColor(R.color.black_a1));
        } else {
            TextViewsUtils.setColorValueFormat(bm_rate_tv, item.getRate3(), 0f,  "#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        }

    }

    /**
     * Derives a change from rate1 and rate2 with NumberUtils.calcRate and shows it as a colored
     * percent. If either input is null, it shows "-" at the regular 17sp.
     */
    private void setOtherRate(Float rate1, Float rate2, TextView view) {
        if(rate2 == null || rate1 == null) {
            view.setText("-");
            view.setTextSize(17);
            view.setTextColor(mContext.getResources().getColor(R.color.black_a1));
        } else {
             float value = NumberUtils.calcRate(rate2, rate1);

             // Magnitudes of 100% or more drop to 15sp to fit the extra digits. For example,
             // 1.2345 shows as 123.45% at 15sp, while 0.4 shows as 40.00% at 17sp.
             if(value > 0.99999 || value < -0.99999) {
                 view.setTextSize(15);
             } else {
                 view.setTextSize(17);
             }

            TextViewsUtils.setColorValueFormat(view, value, 0f,  "#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2),
                    mContext.getResources().getColor(R.color.black_a1));
        }
    }

    // Maps an order code to its sort spinner position
    private int mapToPos(int order) {
        // Reverses mapToOrder for codes 4 to 6 and 8 to 12, so 8 gives 3 and 12 gives 7.
        if(order == 4) {
            return 0;
        } else if(order == 5) {
            return 1;
        } else if(order == 6) {
            return 2;
        } else {
            return order - 5;
        }
    }

}
