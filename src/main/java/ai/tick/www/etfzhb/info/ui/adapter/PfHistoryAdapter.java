/*
 * Binds a portfolio's trade history, one String[] per trade, into rows and masks trade details for
 * viewers without access. The access flags are set through the setters and read at bind time, so
 * rows already shown keep their old masking until the list is rebound. Column 2 marks pending
 * trades with "0", columns 3 and 4 hold name and code, 5 picks the turn icon, 6 the price, and 7
 * and 8 the two position percentages.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.utils.AuthUitls;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PfHistoryAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    private Context context;
    private boolean isSelf;
    private int limitfollow;
    private int isMember;
    private int isFollow;

    public int getLimitfollow() {
        return limitfollow;
    }

    public void setLimitfollow(int limitfollow) {
        this.limitfollow = limitfollow;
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

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public PfHistoryAdapter(Context context, List<String[]> data) {
        super(R.layout.layout_pf_history_item, data);
        this.context = context;
    }

    /**
     * Masking applies only when limitfollow is 1, the viewer does not follow or is not a member,
     * is not the owner and is not staff; e.g. limitfollow 1, isFollow 1, isMember 0 masks, while
     * isMember 1 shows the data. Masked rows read only column 5, hide the cancel button and
     * register no cancel click.
     */
    @Override
    protected void convert(BaseViewHolder helper, String[] item) {
        if ("0".equals(item[5])) {
            helper.setImageDrawable(R.id.turn_flag_iv, context.getResources().getDrawable(R.drawable.tc2));
        } else {
            helper.setImageDrawable(R.id.turn_flag_iv, context.getResources().getDrawable(R.drawable.tc1));
        }
        if(limitfollow ==1&&(isFollow==0||isMember<1)&&!isSelf && !AuthUitls.isStaff()){
            helper.setText(R.id.name_tv, "***");
            helper.setText(R.id.code_tv, "***");
            helper.setText(R.id.org_pos_tv, "**%");
            helper.setText(R.id.last_pos_tv, "**%");
            helper.setText(R.id.cost_tv, "***");
            helper.setText(R.id.total, "成交价");
            helper.setGone(R.id.cancel_btn,false);
            helper.setVisible(R.id.cost_tv,true);
        }else{
            helper.setText(R.id.name_tv, item[3]);
            helper.setText(R.id.code_tv, item[4]);
            helper.setText(R.id.org_pos_tv, item[7]+"%");
            helper.setText(R.id.last_pos_tv, item[8]+"%");
            helper.setText(R.id.cost_tv, item[6]);
            // A pending trade shows the cancel button and hides the price; otherwise the price
            // shows and cancel is gone. The click is registered in both cases, but a gone button
            // cannot be tapped.
            if ("0".equals(item[2])) {
                helper.setVisible(R.id.cancel_btn,true);
                helper.setText(R.id.total, "待成交");
                helper.setGone(R.id.cost_tv,false);
            } else {
                helper.setText(R.id.total, "成交价");
                helper.setGone(R.id.cancel_btn,false);
                helper.setVisible(R.id.cost_tv,true);
            }
            helper.addOnClickListener(R.id.cancel_btn);
        }
    }


}
