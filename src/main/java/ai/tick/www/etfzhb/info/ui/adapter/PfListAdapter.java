/*
 * Binds a portfolio's holdings, one String[] per holding, into rows of name, code, two percentages
 * and a profit rate, masking them for viewers without access under the same rule as the trade
 * history. The last row also shows a help view with a click listener and hides the rate view.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PfListAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {
    private Context context;
    boolean isSelf;
    int limitfollow;
    int isFollow;
    int isMember;

    /**
     * Text colours resolved once in the constructor and passed to TextViewsUtils with the rate;
     * blackColor also colours the masked profit text.
     */
    int orgColor;
    int greenColor;
    int blackColor;

    public int getLimitfollow() {
        return limitfollow;
    }

    public void setLimitfollow(int limitfollow) {
        this.limitfollow = limitfollow;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public PfListAdapter(Context context, List<String[]> data) {
        super(R.layout.layout_plo_list_item, data);
        this.context = context;

        orgColor = context.getResources().getColor(R.color.text_org);
        greenColor = context.getResources().getColor(R.color.text_green);
        blackColor = context.getResources().getColor(R.color.black_a3);

    }

    /**
     * Reads columns by a running index: 0 name, 1 code, 2 total, 3 into temp, 4 available, then i
     * += 2 jumps from 4 to 6, overwriting temp, and 7 is the rate, so each item needs at least
     * eight entries. Columns 2, 3, 4, 6 and 7 must parse as floats or parseFloat throws
     * NumberFormatException, even for masked rows.
     */
    @Override
    protected void convert(BaseViewHolder helper, String[] item) {
        int i = 0;
        String name = item[i];
        String code = item[++i];
        float total = Float.parseFloat(item[++i]);
        Float temp = Float.parseFloat(item[++i]);
        float availbale = Float.parseFloat(item[++i]);
        // column 5 is skipped
        temp = Float.parseFloat(item[i += 2]);
        float rate = Float.parseFloat(item[++i]);

        TextView profitView = helper.getView(R.id.profit);
        TextView rateView = helper.getView(R.id.rate);

        if(limitfollow==1&&(isFollow==0||isMember<1)&&!isSelf && !AuthUitls.isStaff()){
            helper.setText(R.id.name, "***");
            helper.setText(R.id.code, "***");
            helper.setText(R.id.total, "***");
            helper.setText(R.id.available, " ***");
            profitView.setText("***");
            profitView.setTextColor(blackColor);

        }else{
            helper.setText(R.id.name, name);
            helper.setText(R.id.code,code);
            // The percentages come from String.valueOf(float), so "12.50" shows as "12.5 %".
            helper.setText(R.id.total, String.valueOf(total)+" %");
            helper.setText(R.id.available,String.valueOf(availbale)+" %");
            // The rate goes to TextViewsUtils with a 0.00f baseline, a signed percent pattern and
            // the three colours.
            TextViewsUtils.setColorValueFormat(profitView,rate,0.00f,"+#0.00%;-#0.00%",orgColor,greenColor,blackColor);
        }


        // Comparing with getItemCount() - 1 gives only the final row the help view; the else
        // branch sets help and rate back for views reused from that row.
        if (helper.getAdapterPosition() == (getItemCount() - 1)) {
            helper.setVisible(R.id.help,true);
            helper.setGone(R.id.rate,false);
            helper.addOnClickListener(R.id.help);
        } else {
            helper.setVisible(R.id.help,false);
            helper.setGone(R.id.rate,true);
        }
    }
}
