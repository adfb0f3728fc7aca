/*
 * Draws one indicator name per grid cell and shows whether it is the focused one. Resources are
 * looked up once in the constructor, and convert picks the focused or unfocused style from the
 * item's focus flag.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.IndicatorListBean;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndListSubAdapter extends BaseQuickAdapter<IndicatorListBean.Indlist, BaseViewHolder> {
    private Context context;
    private int bgFocusCr;
    private Drawable bgFocusDr;
    private int bgUnFocusCr;
    private int textFocusCr;
    private int textUnFocusCr;

    public IndListSubAdapter(Context context, List<IndicatorListBean.Indlist> datas) {
        super(R.layout.layout_backtest_ind_list_subitem, datas);
        this.context = context;
        // Loaded once here so each bind only assigns values already in hand.
        this.bgFocusDr = context.getResources().getDrawable(R.drawable.big_radius_org_btn_shape);
        this.bgUnFocusCr = context.getResources().getColor(R.color.black_a6);
        this.textFocusCr = context.getResources().getColor(R.color.org_c1);
        this.textUnFocusCr = context.getResources().getColor(R.color.black_a2);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndicatorListBean.Indlist item) {

        helper.setText(R.id.indname_tv, item.getIndname());
        // Both branches set background and text color, because recycled views would otherwise keep
        // the previous item's style.
        if (item.isFocus()) {
            helper.getView(R.id.indname_layout).setBackground(bgFocusDr);
            helper.setTextColor(R.id.indname_tv, textFocusCr);
        } else {
            helper.getView(R.id.indname_layout).setBackgroundColor(bgUnFocusCr);
            helper.setTextColor(R.id.indname_tv, textUnFocusCr);
        }
    }
}
