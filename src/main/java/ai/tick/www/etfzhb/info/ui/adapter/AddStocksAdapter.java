/*
 * Binds stock beans into rows showing the name, a display code, a price, a coloured change rate
 * and an add button that mirrors the bean's added flag. The add button and a fourth column are
 * registered as clickable children, so the host tells them apart by view id. The adapter reads
 * each bean but never changes it.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddStocksAdapter extends BaseQuickAdapter<StockBean, BaseViewHolder> {
    private Context context;

    public AddStocksAdapter(Context context, List<StockBean> beans) {
        super(R.layout.layout_add_stocks_list_item, beans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBean bean) {
        helper.addOnClickListener(R.id.btn_selected);
        helper.setText(R.id.stocks_name_tv, bean.getName());
        // The code goes through CodeUtitls.getOldCode before display rather than being shown raw.
        helper.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(bean.getCode()));

        String price = "-";
        // Type 0 is priced with the two-decimal price formatter and every other type with the
        // volume formatter. A null value keeps the "-" placeholder, although the price view is
        // hidden further down in that case.
        if (bean.getType() == 0) {
            price = bean.getNow() != null ? MyUtils.getFormat2Price(bean.getNow().floatValue()) : "-";
        } else {
            price = bean.getNow() != null ? MyUtils.getDecimalFormatVol(bean.getNow()) : "-";
        }
        // Names longer than 10 characters drop to 13sp. Both sizes are set on every bind because
        // recycled rows would otherwise keep a size set for a different name.
        if (bean.getName() != null && bean.getName().length() > 10) {
            ((TextView) helper.getView(R.id.stocks_name_tv)).setTextSize(13);
        } else {
            ((TextView) helper.getView(R.id.stocks_name_tv)).setTextSize(15);
        }

        // Each branch sets the text, the colour and the background, so a recycled row never shows
        // a mix of the added and not-added states.
        if (bean.isAdd()) {
            TextView view = helper.getView(R.id.btn_selected);
            view.setText("已添加");
            view.setTextColor(mContext.getResources().getColor(R.color.text_gray_8F));
            view.setBackground(mContext.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape));
        } else {
            TextView view = helper.getView(R.id.btn_selected);
            view.setText(" + 添加");
            view.setTextColor(view.getResources().getColor(R.color.org_c1));
            view.setBackground(view.getResources().getDrawable(R.drawable.selected_radius_btn_shape));
        }


        // setGone with false removes the view from the layout, so a missing price leaves no gap
        // and no placeholder.
        if (bean.getNow() == null) {
            helper.setGone(R.id.price_tv, false);
        } else {
            helper.setText(R.id.price_tv, price);
            helper.setVisible(R.id.price_tv, true);
        }


        TextView rateTv = helper.getView(R.id.rate_tv);

        // The rate is a fraction, and the percent sign in this DecimalFormat-style pattern
        // multiplies it by 100, so 0.0123 shows as +1.23% and -0.005 as -0.50%. The three colours
        // are passed along with the 0 threshold, and a null rate hides the view.
        if (bean.getRate() == null) {
            helper.setGone(R.id.rate_tv, false);
        } else {
            helper.setVisible(R.id.rate_tv, true);
            TextViewsUtils.setColorValueFormat(rateTv, bean.getRate().floatValue(), 0f, "+#0.00%;-#0.00%", this.context.getResources().getColor(R.color.k_d1)
                    , this.context.getResources().getColor(R.color.k_d2), this.context.getResources().getColor(R.color.black_a3));
        }
        // col_4 is a second clickable child, which the host distinguishes from btn_selected by id.
        helper.addOnClickListener(R.id.col_4);

    }
}
