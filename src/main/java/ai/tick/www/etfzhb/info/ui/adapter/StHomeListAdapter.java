/*
 * Binds strategy items to the compact home row: a title with a shut-down marker, a hidden-strategy
 * flag, the follower count, and the published return shown through a value-and-prefix helper. The
 * colors are resolved once in the constructor, and order is only stored and returned.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StHomeListAdapter extends BaseQuickAdapter<StrategyList.Item, BaseViewHolder> {

    int gtColor, ltColor, eqColor, disableColor,ableColor;
    Drawable ableFollow,disableFollow;

    private int order;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public StHomeListAdapter(Context context, List<StrategyList.Item> data) {
        super(R.layout.layout_st_home_list_item, data);
        gtColor = context.getResources().getColor(R.color.text_org);
        ltColor = context.getResources().getColor(R.color.text_green);
        eqColor = context.getResources().getColor(R.color.black_a3);
        disableColor = context.getResources().getColor(R.color.black_a3);
        ableColor = context.getResources().getColor(R.color.org_c1);
        ableFollow = context.getResources().getDrawable(R.drawable.pf_radius_btn_shape);
        disableFollow = context.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyList.Item data) {

        String title = data.getTitle();
        int status = data.getStatus();
        // Status 0 appends "（已关停）" to the title; any other status shows the title alone.
        if (status == 0) {
            helper.setText(R.id.stra_title_tv, String.format("%s（%s）", title, "已关停"));
        } else {
            helper.setText(R.id.stra_title_tv, String.format("%s", title));
        }

        // Permission -1 shows the hide flag; any other value collapses it to GONE, and both
        // branches are needed because rows are recycled.
        if (data.getPermission() == -1){
            helper.setVisible(R.id.hide_flag,true);
        }else {
            helper.setGone(R.id.hide_flag,false);
        }

        // Follower count 12 renders as "12 人订阅".
        helper.setText(R.id.stra_follow_tv, String.format("%s 人订阅", data.getFollownum()));
        // Fills the value view and its prefix view from getPubreturn() with 0 as the reference,
        // the "#0.00" pattern, and the three sign colors.
        TextViewsUtils.setValueAndPre((TextView) helper.getView(R.id.stra_pub_tv),(TextView) helper.getView(R.id.stra_pre_tv),data.getPubreturn(),0,"#0.00",gtColor,ltColor,eqColor);
    }
}
