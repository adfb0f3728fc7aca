/*
 * Binds portfolio rows showing a title, the position, today's return, the total return and a
 * five-icon rating. Colors and rating drawables are resolved once in the constructor and reused
 * for every row. The status field decides whether rows show the extra button area and report
 * clicks on its two layouts. Status is read at bind time, so rows bound before setStatus keep
 * their earlier look until they are rebound.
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

public class MyPfAdapter extends BaseQuickAdapter<PortfolioListBean.Info, BaseViewHolder> {
    private int status;
    private Context context;
    int orgColor, blueColor, greenColor, blackColor;
    Drawable levelDrawable, unlevelDrawable;

    /**
     * Changing status does not refresh rows that are already bound.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public MyPfAdapter(Context context, List<PortfolioListBean.Info> list) {
        super(R.layout.layout_my_pf_item, list);
        this.context = context;

        orgColor = context.getResources().getColor(R.color.text_org);
        blueColor = context.getResources().getColor(R.color.blue_b1);
        greenColor = context.getResources().getColor(R.color.text_green);
        blackColor = context.getResources().getColor(R.color.black_a1);
        levelDrawable = context.getResources().getDrawable(R.drawable.level);
        unlevelDrawable = context.getResources().getDrawable(R.drawable.unlevel);
    }

    @Override
    protected void convert(BaseViewHolder helper, PortfolioListBean.Info item) {
        helper.setText(R.id.title_tv, item.getTitle());

        TextView pos_v_tv = helper.getView(R.id.pos_tv);
        TextView pos_pre_v_tv = helper.getView(R.id.pos_pre_tv);
        // The stored position is divided by 100; for example, 2550 becomes 25.5 before it is
        // formatted with "#0.00".
        float pos = item.getPostion() / 100.0f;

        TextViewsUtils.setValueAndPre(pos_v_tv, pos_pre_v_tv,
                pos, 0, "#0.00",
                blueColor, blueColor, blueColor);


        TextViewsUtils.setValueAndPre(helper.getView(R.id.today_profit_tv), helper.getView(R.id.today_profit_pre_tv),
                item.getToday_ret(), 0, "+#0.00;-#0.00",
                orgColor, greenColor, blackColor);


        TextViewsUtils.setValueAndPre(helper.getView(R.id.total_profit_tv), helper.getView(R.id.total_profit_pre_tv),
                item.getTotal_ret(), 0, "+#0.00;-#0.00",
                orgColor, greenColor, blackColor);

        // Status 1 shows btn_v and reports clicks on turn_plo_layout and report_stats_layout as
        // child clicks. Any other status hides btn_v with GONE.
        if (this.status == 1) {
            helper.addOnClickListener(R.id.turn_plo_layout);
            helper.addOnClickListener(R.id.report_stats_layout);
            helper.setGone(R.id.btn_v, true);
        } else {
            helper.setGone(R.id.btn_v, false);
        }

        setLevel(item.getLevel(), helper);


    }

    /**
     * Paints the five icons from the rating. The first loop fills icons 1 up to level, capped at
     * 5. The second loop counts i down from 5 - level to 0 and marks icon 6 - i as empty, so i = 0
     * touches nothing. For example, level 3 fills icons 1 to 3, then i = 2 and i = 1 empty icons 4
     * and 5. A level of 0 or below empties all five icons. A level above 5 fills all five, and the
     * second loop does not run.
     */
    private void setLevel(int level, BaseViewHolder helper) {

        for (int i = 1; i <= level; i++) {

            if (i == 1) {
                helper.setImageDrawable(R.id.level1_iv, levelDrawable);
            } else if (i == 2) {
                helper.setImageDrawable(R.id.level2_iv, levelDrawable);
            } else if (i == 3) {
                helper.setImageDrawable(R.id.level3_iv, levelDrawable);
            } else if (i == 4) {
                helper.setImageDrawable(R.id.level4_iv, levelDrawable);
            } else if (i == 5) {
                helper.setImageDrawable(R.id.level5_iv, levelDrawable);
            }

        }


        int i = 5 - level;
        for (; i >= 0; i--) {


            if (i == 1) {
                helper.setImageDrawable(R.id.level5_iv, unlevelDrawable);
            } else if (i == 2) {
                helper.setImageDrawable(R.id.level4_iv, unlevelDrawable);
            } else if (i == 3) {
                helper.setImageDrawable(R.id.level3_iv, unlevelDrawable);
            } else if (i == 4) {
                helper.setImageDrawable(R.id.level2_iv, unlevelDrawable);
            } else if (i == 5) {
                helper.setImageDrawable(R.id.level1_iv, unlevelDrawable);
            }

        }


    }
}
