/*
 * Shows strategy statistics as key/value rows and attaches a help dialog to the row whose key is
 * the capacity label 资金容量. Only that row shows the help icon and responds to taps on item_click;
 * every other row hides the icon and drops the listener. The dialog is built with the CircleDialog
 * library and shown through the hosting activity's fragment manager.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StatsValueBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.List;

public class StrategyInfoSmyAdapter extends BaseQuickAdapter<StatsValueBean, BaseViewHolder> {
    private Context context;

    public StrategyInfoSmyAdapter(Context context, List<StatsValueBean> data) {
        super(R.layout.layout_st_info_smy_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StatsValueBean item) {
        helper.setText(R.id.stats_value_tv, item.getValue());
        helper.setText(R.id.stats_key_tv, item.getKey());
        // The key is matched by exact string equality, so a label with any other wording or
        // spacing gets no help icon.
        if ("资金容量".equals(item.getKey())) {
            helper.setVisible(R.id.decp_help, true);
            helper.setOnClickListener(R.id.item_click, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHelpDialog();
                }
            });
        } else {
            helper.setGone(R.id.decp_help, false);
            // Clearing the listener matters because rows are recycled: a view last bound to the
            // capacity row would otherwise keep opening the dialog.
            helper.setOnClickListener(R.id.item_click, (View.OnClickListener) null);
        }
    }

    private void showHelpDialog() {
        int color = mContext.getResources().getColor(R.color.black_a11);
        // CircleColor.divider is a static field, so this divider colour also applies to any
        // CircleDialog built later in the process.
        CircleColor.divider = color;
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, (view) -> {
                    TextView textViewvTop = view.findViewById(R.id.dlg_tv);
                    textViewvTop.setText("       资金容量是根据策略持有的每只ETF的日均成交额估算得来，在根据策略进行实盘操作的时候，如果超过该资金容量值，成交可能会较为困难。\n" +
                            "       资金量较大的朋友，下单时尽量拆分成多笔，根据盘口单数有节奏的成交，不需要急于在开盘立即成交。");
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    textViewvTop.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                })
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    params.textSize = 14;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.blue_b1);
                })
                .setPositive("我知道了", view -> {

                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }
}
