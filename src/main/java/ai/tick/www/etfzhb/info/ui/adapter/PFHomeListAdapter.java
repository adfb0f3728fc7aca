/*
 * Renders portfolio rows with a title, a subscriber count and the total return. Colors and button
 * drawables are resolved once in the constructor from the given context and reused on every bind.
 * Formatting and coloring of the return is handed to TextViewsUtils with a zero baseline.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PFHomeListAdapter extends BaseQuickAdapter<PortfolioListBean.Info, BaseViewHolder> {

    private int order;
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public PFHomeListAdapter(Context context, List<PortfolioListBean.Info> list) {
        super(R.layout.layout_st_home_list_item, list);

        // colorId is reused for each lookup; black_a3 serves both eqColor and disableColor, so the
        // two are always equal.
        int colorId = R.color.text_org;
        gtColor = context.getResources().getColor(colorId);
        colorId = R.color.text_green;
        ltColor = context.getResources().getColor(colorId);
        colorId = R.color.black_a3;
        eqColor = context.getResources().getColor(colorId);
        disableColor = context.getResources().getColor(colorId);
        colorId = R.color.org_c1;
        ableColor = context.getResources().getColor(colorId);
        ableFollow = context.getResources().getDrawable(R.drawable.pf_radius_btn_shape);
        disableFollow = context.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape);
    }
    int gtColor, ltColor, eqColor, disableColor, ableColor;
    Drawable ableFollow, disableFollow;
    @Override
    protected void convert(BaseViewHolder holder, PortfolioListBean.Info bean) {
        holder.setText(R.id.stra_title_tv,String.format("%s",bean.getTitle()));
        // The follower count is formatted with %s, so any type getFollownum returns is printed by
        // its string form.
        holder.setText(R.id.stra_follow_tv,String.format("%s 人订阅",bean.getFollownum()));

        TextView stra_pub_tv = holder.getView(R.id.stra_pub_tv);
        TextView stra_pre_tv = holder.getView(R.id.stra_pre_tv);
        // setGone with false makes hide_flag visible on every bind, so a recycled row never keeps
        // it hidden.
        holder.setGone(R.id.hide_flag, false);

        // The return is passed with base 0.0, the #0.00 pattern and the greater, lower and equal
        // colors from the constructor.
        float strategyTotalRet = bean.getTotal_ret();
        String displayFormat = "#0.00";
        float base = 0.0f;
        // 设置左右值与颜色
        TextViewsUtils.setValueAndPre(stra_pub_tv, stra_pre_tv, strategyTotalRet, base, displayFormat, gtColor, ltColor, eqColor);
    }

}
