/*
 * Binds stock beans into the same row layout as the add-stocks list: name, display code, price,
 * coloured change rate and an add button that mirrors the bean's added flag. Only the add button
 * is registered for child clicks. No text size is set here, so long names keep the layout's size.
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

public class AddStocksSearchAdapter extends BaseQuickAdapter<StockBean, BaseViewHolder> {
    private Context context;

    public AddStocksSearchAdapter(Context context, List<StockBean> beans) {
        super(R.layout.layout_add_stocks_list_item, beans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBean bean) {
        helper.addOnClickListener(R.id.btn_selected);
        helper.setText(R.id.stocks_name_tv, bean.getName());
        helper.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(bean.getCode()));
        // Type 0 uses the two-decimal price formatter and any other type uses the volume
        // formatter. A null price stays "-", but that case also hides the view below.
        String price = "-";
        if (bean.getType() == 0) {
            price = bean.getNow() != null ? MyUtils.getFormat2Price(bean.getNow().floatValue()) : "-";
        } else {
            price = bean.getNow() != null ? MyUtils.getDecimalFormatVol(bean.getNow()) : "-";
        }
        // Both states rewrite the label, the colour and the background, so a recycled row cannot
        // keep the look of its previous item.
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

        // A null price hides the view entirely (setGone false) instead of showing the placeholder.
        if (bean.getNow() == null) {
            helper.setGone(R.id.price_tv, false);
        } else {
            helper.setText(R.id.price_tv, price);
            helper.setVisible(R.id.price_tv, true);
        }


        TextView rateTv = helper.getView(R.id.rate_tv);

        // The rate is treated as a fraction scaled to percent by the pattern, for example 0.0345
        // gives +3.45%. A null rate hides the view.
        if (bean.getRate() == null) {
            helper.setGone(R.id.rate_tv, false);
        } else {
            helper.setVisible(R.id.rate_tv, true);
            TextViewsUtils.setColorValueFormat(rateTv, bean.getRate().floatValue(), 0f, "+#0.00%;-#0.00%", this.context.getResources().getColor(R.color.k_d1)
                    , this.context.getResources().getColor(R.color.k_d2), this.context.getResources().getColor(R.color.black_a3));
        }

    }
}
