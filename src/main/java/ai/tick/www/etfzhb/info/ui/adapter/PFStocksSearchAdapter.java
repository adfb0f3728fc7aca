/*
 * Lists stock search results, each with an add button. The adapter registers itself as its own
 * child-click listener during binding. A tap sends a logged-out user to registration; otherwise it
 * posts the stock as an AddStockMessageEvent on the default EventBus and removes the row.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AddStockMessageEvent;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PFStocksSearchAdapter extends BaseQuickAdapter<StockBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {

    public PFStocksSearchAdapter(Context context, List<StockBean> list) {
        super(R.layout.layout_pf_stocks_list_item, list);
        this.context = context;
    }

    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, StockBean bean) {
        holder.addOnClickListener(R.id.btn_selected);
        holder.setText(R.id.stocks_name_tv,bean.getName());
        holder.setText(R.id.stocks_code_tv,CodeUtitls.getOldCode(bean.getCode()));
        TextView btn_selected = holder.getView(R.id.btn_selected);
        btn_selected.setText(" + 添加");
        btn_selected.setTextColor(btn_selected.getResources().getColor(R.color.org_c1));
        btn_selected.setBackground(btn_selected.getResources().getDrawable(R.drawable.selected_radius_btn_shape));
        setOnItemChildClickListener(this);
    }

    /**
     * Builds an 11-slot array: name, short code, "0" in slots 2 through 8, bean.getAsset() at 9
     * and the full code at 10; the loop also writes slot 9, which is then overwritten.
     */
    private String[] setStock(StockBean bean){
        String[] stock = new String[11];
        stock[0] = bean.getName();
        stock[1] = CodeUtitls.getOldCode(bean.getCode());
        stock[2] = "0";
        for (int i = 3; i < 10; i++) {
            stock[i] = "0";
        }
        stock[9] = bean.getAsset();
        stock[10] = bean.getCode();
        return stock;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A null logged UID means no user is signed in, so nothing is posted or removed.
        if(null == UUIDUtils.getLoggedUID()){
            RegisterActivity.launch(mContext);
        }else{
            String[] stocks = setStock((StockBean)adapter.getItem(position));
            EventBus.getDefault().post(new AddStockMessageEvent(stocks,200));
            // Removing the row after posting keeps the same stock from being added twice from this
            // list.
            adapter.remove(position);
        }

    }
}
