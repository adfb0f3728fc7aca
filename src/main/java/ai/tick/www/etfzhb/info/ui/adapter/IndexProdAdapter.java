/*
 * Binds a list of fund comparison rows. Each CompareData item's type picks one of the layouts
 * registered in the constructor, and convert fills that layout. The filter title row holds a
 * fund-type spinner and a sort spinner. Their listeners update the shared fundType, fundTypePos
 * and order fields and ask the parent fragment to reload with them; order also sets the value
 * column label. Fund rows pick their value column from the bean's status code, which uses the same
 * codes as order. mapToOrder and mapToPos translate between sort spinner positions and those
 * codes.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CompareData;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexProductTabFragment;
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

/**
 * The item view types used below are the values that CompareData items report as their item type;
 * the negative types are empty or footer rows.
 */
public class IndexProdAdapter extends BaseMultiItemQuickAdapter<CompareData, BaseViewHolder> {


    /**
     * Takes a sort code from the set mapToOrder produces (4, 5, 6, 8 to 12, 14); the sort spinner
     * shows it through mapToPos the next time the filter row is bound.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public String getFundType() {
        return fundType;
    }

    /**
     * Expects the comma-joined form passed to getData, such as "ETF,LOF" for all types;
     * fundTypePos is kept separately and is not changed here.
     */
    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    /**
     * Sort code sent to parentFragment.getData and read by setValueDesc; it starts at 5, the
     * latest-scale sort.
     */
    private int order;
    /**
     * Type filter sent with each reload; "ETF,LOF" stands for all types.
     */
    private String fundType;
    /**
     * Index into typeArrays, reapplied to the type spinner whenever the filter row is bound again.
     */
    private int fundTypePos;
    private IndexProductTabFragment parentFragment;

    public IndexProdAdapter(Context context, List<CompareData> data, IndexProductTabFragment fragment) {
        super(data);
        //空
        addItemType(-1, R.layout.layout_compare_quotes_empty_item);
        addItemType(-3, R.layout.layout_compare_quotes_empty_white_item);
        addItemType(-4, R.layout.view_follow_empty);

        // The remaining types are content rows: 0 and 5 are plain titles, 4 is the filter title
        // with spinners, 1 is a fund row, 6 is the expand button and -2 is the footer.
        addItemType(0, R.layout.layout_compare_quotes_title_item);
        addItemType(4, R.layout.layout_valuation_filter_title_item);
        addItemType(5, R.layout.layout_compare_quotes_header_title_item);
        addItemType(1, R.layout.layout_compare_stock_list_item);
        addItemType(6, R.layout.layout_history_more_btn);
        addItemType(-2, R.layout.layout_valuation_footer);
        // These defaults mean sort by latest scale across both fund types, so the sort spinner
        // starts at position 1 and the type spinner at 0.
        order = 5;
        fundType = "ETF,LOF";
        fundTypePos = 0;
        parentFragment = fragment;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CompareData item) {
        // Types -1, -3 and -4 fall to default because their layouts need no data.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.title_tv, item.getTitle());
                break;
            case 4:
                // Unlike types 0 and 5, this title is parsed as HTML, so any markup in it is
                // rendered.
                helper.setText(R.id.title_tv, Html.fromHtml(item.getTitle()));

                final MySpinner type_sp = helper.getView(R.id.type_sp);
                final String[] sortArrays = new String[]{"按日均成交排序", "按最新规模排序", "按运作费率排序", "按一周涨幅排序", "按月度涨幅排序", "按今年涨幅排序", "按一年涨幅排序", "按三年涨幅排序", "按五年涨幅排序"};
                final String[] typeArrays = new String[]{"全部类型", "ETF", "LOF"};
                final ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, typeArrays);
                typeAdapter.setDropDownViewResource(R.layout.layout_spinner_down_item);
                type_sp.setAdapter(typeAdapter);
                // The drop-down list spans the full screen width in pixels.
                type_sp.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);
                // Restores the last chosen type, since each bind gives the spinner a new adapter.
                type_sp.setSelection(fundTypePos);

                // After this setup, each Spinner delivers an onItemSelected call for its initial
                // selection. These flags make each listener swallow that first call so binding
                // does not trigger a reload. They are reset on every bind of this row.
                isTypeFirst = true;
                isSortFirst = true;
                final Spinner sort_sp = helper.getView(R.id.sort_sp);
                ArrayAdapter<String> sortAdapter = new ArrayAdapter<String>(mContext, R.layout.layout_spinner_item, sortArrays);
                sortAdapter.setDropDownViewResource(R.layout.layout_spinner_down_item);
                sort_sp.setAdapter(sortAdapter);
                // The default order 5 maps to position 1, 按最新规模排序.
                sort_sp.setSelection(mapToPos(order));
                sort_sp.setDropDownWidth(mContext.getResources().getDisplayMetrics().widthPixels);


                type_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (isTypeFirst) {
                            isTypeFirst = false;
                            return;
                        }
                        // Without auth, this opens registration and leaves fundType, fundTypePos
                        // and the query untouched.
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }

                        fundTypePos = position;
                        // Position 0, 全部类型, is sent as "ETF,LOF"; positions 1 and 2 send their own
                        // label, "ETF" or "LOF".
                        if (position == 0) {
                            fundType = "ETF,LOF";
                        } else {
                            fundType = typeArrays[position];
                        }
                        // The reload uses the current order, so the type and sort filters combine.
                        parentFragment.getData(fundType, order);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                sort_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                        // Example: position 4 (按月度涨幅排序) sets order to 8, and both the reload and
                        // the value column label then use 8.
                        mapToOrder(position);
                        parentFragment.getData(fundType, order);
                        // Only a sort change updates the label; helper is the holder captured when
                        // this row was bound.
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
                // Taps on stock_btn reach the adapter's child-click listener and are not handled
                // here.
                setStockItem(helper, item.getStockBean());
                helper.addOnClickListener(R.id.stock_btn);

                break;
            case 6:
                // The icon follows the fragment's isExpand flag: more_btn when it is true and
                // less_btn otherwise. Taps on more_btn go to the child-click listener.
                if (parentFragment.isExpand()) {
                    helper.setImageResource(R.id.more, R.drawable.more_btn);
                } else {
                    helper.setImageResource(R.id.more, R.drawable.less_btn);
                }

                helper.addOnClickListener(R.id.more_btn);
                break;
            case -2:
                // The footer text comes from the item's title, and footer_btn taps go to the
                // child-click listener.
                helper.setText(R.id.footer_tv, item.getTitle());
                helper.addOnClickListener(R.id.footer_btn);

                break;
            default:
                break;
        }
    }

    /**
     * Inverse of mapToPos for positions 0 to 8. The first four positions map to fixed codes, and
     * the rest shift by 4, so 4 to 8 become 8 to 12 (month, this year, one, three and five years).
     * Position 3, the one-week sort, maps to 14 rather than 7.
     */
    private void mapToOrder(int position) {
        if (position == 0) {
            order = 4;
        } else if (position == 1) {
            order = 5;
        } else if (position == 2) {
            order = 6;
        } else if (position == 3) {
            order = 14;
        } else {
            order = position + 4;
        }
    }

    /**
     * Labels the value column header for the current order; 4 and any unlisted code fall back to
     * 日均成交.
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

    //设置指数数据
    private void setStockItem(BaseViewHolder helper, StockBean stockBean) {
        // Holds the value column text and stays "-" when the field chosen by status is null.
        String storage = "-";

        String iopv = "-";
        // iopv is the premium as formatted text, or "-" when the bean has no premium.
        if (stockBean.getPremium() == null) {
            iopv = "-";
        } else {
            iopv = MyUtils.getFormatPercent(stockBean.getPremium().floatValue());
        }
        TextView name = helper.getView(R.id.name_tv);
        // Names longer than 8 characters, counted before trimming, get text size 12 instead of 15.
        if (stockBean.getName().length() > 8) {
            name.setTextSize(12);
        } else {
            name.setTextSize(15);
        }
        ((TextView) helper.getView(R.id.name_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        helper.setText(R.id.name_tv, stockBean.getName().trim());
        helper.setText(R.id.code_tv, CodeUtitls.getOldCode(stockBean.getCode()));

        String upDown = "-";

        if (stockBean.getRate() == null) {
            upDown = "-";
        } else {
            upDown = MyUtils.getFormatPercent(stockBean.getRate().floatValue());
        }

        TextView bottomLeft = helper.getView(R.id.rate_tv);
        // A null rate shows "-" in black_a1.
        if (stockBean.getRate() == null) {
            helper.setText(R.id.rate_tv, upDown);
            helper.setTextColor(R.id.rate_tv, mContext.getResources().getColor(R.color.black_a1));
        } else {
            // The colour is chosen by comparing the rate with 0.00f among k_d1, k_d2 and black_a1,
            // and the text follows the two-decimal percent pattern.
            TextViewsUtils.setColorValueFormat(bottomLeft, stockBean.getRate().floatValue(), 0.00f, "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2), mContext.getResources().getColor(R.color.black_a1));
        }


        // Status uses the same codes as order: 4 is the average amount, 5 the scale, and 6 mtexp
        // as given. For 8 to 12 and 14, setOtherRate computes a return against the matching past
        // field. Any other status writes nothing to value_tv.
        if (stockBean.getStatus() == 4) {
            if (stockBean.getAvgamount() != null) {
                storage = MyUtils.format2AmountUnit(stockBean.getAvgamount().floatValue());
            }
            helper.setText(R.id.value_tv, storage);
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
        } else if (stockBean.getStatus() == 5) {
            if (stockBean.getScale() != null) {
                storage = MyUtils.format2AmountUnit(stockBean.getScale().floatValue());
            }
            helper.setText(R.id.value_tv, storage);
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
        } else if (stockBean.getStatus() == 6) {
            if (stockBean.getMtexp() != null) {
                storage = stockBean.getMtexp();
            }
            helper.setText(R.id.value_tv, storage);
            helper.setTextColor(R.id.value_tv, mContext.getResources().getColor(R.color.black_a1));
        } else if (stockBean.getStatus() == 8) {
            TextView view = helper.getView(R.id.value_tv);
            // The current price falls back to close when now is null; if both are null,
            // setOtherRate shows "-".
            Float year = stockBean.getNow();
            if (year == null) {
                year = stockBean.getClose();
            }


            setOtherRate(year, stockBean.getMonth1(), view);
        } else if (stockBean.getStatus() == 9) {
            TextView view = helper.getView(R.id.value_tv);
            Float year = stockBean.getNow();
            if (year == null) {
                year = stockBean.getClose();
            }

            setOtherRate(year, stockBean.getThisyear(), view);
        } else if (stockBean.getStatus() == 10) {
            TextView view = helper.getView(R.id.value_tv);
            Float year = stockBean.getNow();
            if (year == null) {
                year = stockBean.getClose();
            }

            setOtherRate(year, stockBean.getYear1(), view);
        } else if (stockBean.getStatus() == 11) {
            TextView view = helper.getView(R.id.value_tv);
            Float year = stockBean.getNow();
            if (year == null) {
                year = stockBean.getClose();
            }

            setOtherRate(year, stockBean.getYear3(), view);
        } else if (stockBean.getStatus() == 12) {
            TextView view = helper.getView(R.id.value_tv);
            Float year = stockBean.getNow();
            if (year == null) {
                year = stockBean.getClose();
            }

            setOtherRate(year, stockBean.getYear5(), view);
        } else if (stockBean.getStatus() == 14) {
            TextView view = helper.getView(R.id.value_tv);
            Float year = stockBean.getNow();
            if (year == null) {
                year = stockBean.getClose();
            }

            setOtherRate(year, stockBean.getWeek1(), view);
        }


        // iopvData matters only in the non-null branch below; the 0 for a null premium is never
        // shown, because that branch writes the "-" text instead.
        float iopvData = 0f;
        if (stockBean.getPremium() == null) {
            iopvData = 0;
        } else {
            iopvData = stockBean.getPremium().floatValue();
        }
        TextView bottomRight = helper.getView(R.id.iopv_tv);
        if (stockBean.getPremium() == null) {
            helper.setText(R.id.iopv_tv, iopv);
            helper.setTextColor(R.id.iopv_tv, mContext.getResources().getColor(R.color.black_a1));
        } else {
            TextViewsUtils.setColorValueFormat(bottomRight, iopvData, 0.00f, "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2), mContext.getResources().getColor(R.color.black_a1));
        }

    }


    /**
     * price is the current value and other is the past value chosen by status; if either is null,
     * a plain "-" is shown at size 17.
     */
    private void setOtherRate(Float price, Float other, TextView view) {
        if (other == null || price == null) {
            view.setText("-");
            view.setTextSize(17);
            view.setTextColor(mContext.getResources().getColor(R.color.black_a1));
        } else {

            // calcRate receives other first and price second, and its result is shown through the
            // percent pattern.
            float diff = NumberUtils.calcRate(other, price);
            // Magnitudes above 0.99999 shrink the text to 15: a diff of 1.25 gets 15, while 0.30
            // keeps 17.
            if (diff > 0.99999 || diff < -0.99999) {
                view.setTextSize(15);
            } else {
                view.setTextSize(17);
            }
            TextViewsUtils.setColorValueFormat(view, diff, 0.00f, "#0.00%;-#0.00%",
                    mContext.getResources().getColor(R.color.k_d1),
                    mContext.getResources().getColor(R.color.k_d2), mContext.getResources().getColor(R.color.black_a1));
        }
    }

    /**
     * Set true on each bind of the filter row and cleared by the first callback of the matching
     * spinner.
     */
    private boolean isTypeFirst;
    private boolean isSortFirst;

    /**
     * Maps a sort code to its spinner position. Codes 4, 5, 6 and 14 are fixed, and other codes
     * drop by 4, so 8 to 12 give positions 4 to 8.
     */
    private int mapToPos(int order2) {
        if (order2 == 4) {
            return 0;
        } else if (order2 == 5) {
            return 1;
        } else if (order2 == 6) {
            return 2;
        } else if (order2 == 14) {
            return 3;
        }
        return order2 - 4;
    }
}
