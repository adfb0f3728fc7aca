/*
 * Lists stocks with a select button on each row, showing name and converted code and switching the
 * button between "select" and "cancel selection" by the bean's status. Taps on the button reach
 * the host through the base adapter's child click listener, and the host is expected to change
 * status and refresh the row.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExistsStocksAdapter extends BaseQuickAdapter<StockBean, BaseViewHolder> {

    private Context context;

    public ExistsStocksAdapter(Context context, List<StockBean> list) {
        super(R.layout.layout_pf_stocks_list_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StockBean stockBean) {
        // Registers the button for child clicks, so the host's OnItemChildClickListener receives
        // taps on it together with the row position.
        baseViewHolder.addOnClickListener(R.id.btn_selected);

        baseViewHolder.setText(R.id.stocks_name_tv, stockBean.getName());
        baseViewHolder.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(stockBean.getCode()));
        // A null status is treated as 0, meaning not selected. Any other value, such as 1 or 2,
        // shows the cancel style.
        int value = stockBean.getStatus() == null ? 0 : stockBean.getStatus();
        if (value == 0){
            TextView selectedBtn = baseViewHolder.getView(R.id.btn_selected);
            selectedBtn.setText(" + 选择");
            // A recycled row may still carry the selected style, so text, colour and background
            // are all reset here.
            selectedBtn.setTextColor(selectedBtn.getResources().getColor(R.color.org_c1));
            selectedBtn.setBackground(selectedBtn.getResources().getDrawable(R.drawable.selected_radius_btn_shape));
        }else {
            TextView selectedBtn = baseViewHolder.getView(R.id.btn_selected);
            selectedBtn.setText("取消选择");
            // This branch reads resources through mContext from the base class, while the other
            // branch uses the button's own resources.
            selectedBtn.setTextColor(mContext.getResources().getColor(R.color.text_gray_8F));
            selectedBtn.setBackground(mContext.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape));
        }
    }
}
