/*
 * Binds portfolio summary rows of two item types. Type 0 shows the position, today's return and
 * the total return. Type 1 shows a title with the same two returns. The colors and drawables are
 * looked up once in the constructor, and each value goes through TextViewsUtils.setValueAndPre
 * into a value view and its prefix view.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收益率，和仓位
 *
 */
public class MainPfMineAdapter extends BaseMultiItemQuickAdapter<PortfolioListBean.Info, BaseViewHolder> {
    private Context context;

    /**
     * These are resolved once from resources so that binding does no resource lookups. The two
     * drawables are loaded but not read by convert.
     */
    int orgColor;
    int blueColor;
    int greenColor;
    int blackColor;

    Drawable levelDrawable;
    Drawable unlevelDrawable;

    public MainPfMineAdapter(Context context, List<PortfolioListBean.Info> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.layout_main_pf_mine_item);
        addItemType(1, R.layout.layout_main_pf_mine_n_item);
        Resources resources = context.getResources();
        orgColor = resources.getColor(R.color.text_org);
        blueColor = resources.getColor(R.color.blue_b1);
        greenColor = resources.getColor(R.color.text_green);
        blackColor = resources.getColor(R.color.black_a1);
        levelDrawable = resources.getDrawable(R.drawable.level);
        unlevelDrawable = resources.getDrawable(R.drawable.unlevel);

    }
    @Override
    protected void convert(BaseViewHolder helper, PortfolioListBean.Info item) {
        switch (helper.getItemViewType()) {
            case 0:
                TextView nameTv = helper.getView(R.id.pos_tv);
                TextView namePreTv = helper.getView(R.id.pos_pre_tv);

                // The stored position is divided by 100 before display. For example, 4550 becomes
                // 45.5, which the "#0.00" pattern writes as 45.50. Blue is passed in all three
                // color slots, so the position color never changes with the value.
                TextViewsUtils.setValueAndPre(nameTv,namePreTv,item.getPostion()/100f,0f,"#0.00",blueColor,blueColor,blueColor);

                TextView profit1Tv = helper.getView(R.id.today_profit_tv);
                TextView profit1PreTv = helper.getView(R.id.today_profit_pre_tv);

                // The "+#0.00;-#0.00" pattern gives an explicit sign and two decimals. For
                // example, 1.5 becomes "+1.50" and -0.25 becomes "-0.25". Orange, green and black
                // fill the three color slots, with 0 as the reference value.
                TextViewsUtils.setValueAndPre(profit1Tv,profit1PreTv,item.getToday_ret(),0.0f,"+#0.00;-#0.00",orgColor,greenColor,blackColor);

                TextView profit2Tv =  helper.getView(R.id.total_profit_tv);
                TextView profit2PreTv = helper.getView(R.id.total_profit_pre_tv);

                TextViewsUtils.setValueAndPre(profit2Tv,profit2PreTv,item.getTotal_ret(),0.0f,"+#0.00;-#0.00",orgColor,greenColor,blackColor);

                // Both layouts are registered for item-child clicks, so whoever handles clicks
                // tells the rows apart by view id and position.
                helper.addOnClickListener(R.id.turn_plo_layout);
                helper.addOnClickListener(R.id.report_stats_layout);

                break;
            case 1:
                // Type 1 rows show a title in place of the position and bind the same two return
                // values as type 0.
                helper.setText(R.id.title_tv, item.getTitle());
                TextView profit1Tv2 = helper.getView(R.id.today_profit_tv);
                TextView profit1PreTv2 = helper.getView(R.id.today_profit_pre_tv);
                TextViewsUtils.setValueAndPre(profit1Tv2,profit1PreTv2,item.getToday_ret(),0.0f,"+#0.00;-#0.00",orgColor,greenColor,blackColor);
                TextView profit2Tv2 =  helper.getView(R.id.total_profit_tv);
                TextView profit2PreTv2 = helper.getView(R.id.total_profit_pre_tv);
                TextViewsUtils.setValueAndPre(profit2Tv2,profit2PreTv2,item.getTotal_ret(),0.0f,"+#0.00;-#0.00",orgColor,greenColor,blackColor);

                helper.addOnClickListener(R.id.turn_plo_layout);
                helper.addOnClickListener(R.id.report_stats_layout);
                break;
        }
    }
}
