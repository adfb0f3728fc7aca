/*
 * Binds strategy rows from the user's list: title, profile text, and three performance figures
 * drawn as colored numbers, plus a click hook on the operation button. The colors are resolved
 * once in the constructor and passed to setValueById for each figure. setValueById shows a grey
 * dash when a figure is null and otherwise hands formatting and coloring to TextViewsUtils.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StrategyMineAdapter extends BaseQuickAdapter<StrategyList.Item, BaseViewHolder> {

    int gtColor;
    int ltColor;
    int eqColor;
    int disableColor;
    int ableColor;

    public StrategyMineAdapter(Context context, List<StrategyList.Item> data) {
        super(R.layout.layout_strategy_mine_item, data);

        // Orange marks values above the comparison base, green values below it, and grey values
        // equal to it or missing.
        this.gtColor = context.getResources().getColor(R.color.text_org);
        this.ltColor = context.getResources().getColor(R.color.text_green);
        this.eqColor = context.getResources().getColor(R.color.black_a3);

        this.disableColor = context.getResources().getColor(R.color.black_a3);
        this.ableColor = context.getResources().getColor(R.color.org_c1);
    }

    /**
     * Annualized return and max drawdown use the percent pattern with the orange/green/grey
     * scheme. The Sharpe ratio uses three decimals and passes grey for all three cases, so its
     * sign never changes its color.
     */
    @Override
    protected void convert(BaseViewHolder helper, StrategyList.Item item) {
        //策略名称
        String name = item.getTitle();
        String desc = item.getProfile();
        //策略名称
        helper.setText(R.id.stra_title_tv, name);
        //策略描述
        helper.setText(R.id.profile_tv, desc);

        /**
         * 年化收益
         */
        setValueById(helper,
                R.id.return_tv,
                item.getStockreturn(),
                "#0.00%;-#0.00%",
                gtColor,
                ltColor,
                eqColor
        );
        /**
         * 最大回撤
         */
        setValueById(helper,
                R.id.max_dd_tv,
                item.getStockmdown(),
                "#0.00%;-#0.00%",
                gtColor,
                ltColor,
                eqColor
        );

        /**
         * 夏普比率
         */
        setValueById(helper,
                R.id.sharpe_ratio_tv,
                item.getStocksharpe(),
                "#0.000;-#0.000",
                eqColor,
                eqColor,
                eqColor
        );
        // Registers the operation button as a child-click target, so taps reach the screen's
        // item-child-click listener rather than the row click.
        helper.addOnClickListener(R.id.strategy_op_btn);

    }

    /**
     * 通过id对应展示数据
     *
     * @param helper    helper
     * @param viewId    展示数据的viewId
     * @param data      数据源
     * @param format    格式化
     * @param gtColor   大于颜色
     * @param ltColor   小于颜色
     * @param eqalColor 等于颜色
     */
    private void setValueById(final BaseViewHolder helper, int viewId, final Float data, String format, int gtColor, int ltColor, int eqalColor) {
        // The view is looked up before the null check but only used on the non-null path.
        TextView textView = helper.getView(viewId);
        // A missing figure shows "-" in the equal color. A present one goes to TextViewsUtils with
        // 0 as the value it is compared against, together with the three colors.
        if (data == null) {
            helper.setText(viewId, "-");
            helper.setTextColor(viewId, eqalColor);
        } else
            TextViewsUtils.setColorValueFormat(textView, data, 0, format, gtColor, ltColor, eqalColor);
    }


}
