/*
 * Lists reward entries with their title and reward count. A fixed flag label appears only in type
 * 2 mode, and only for items whose permission is 2. Taps on edit_st_v go out as child clicks.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RewardListBean;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RewardListAdapter extends BaseQuickAdapter<RewardListBean.Item, BaseViewHolder> {


    /**
     * Display mode read on each bind. It defaults to 0, so rows bound before setType show no flag
     * until they are bound again.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private Context context;

    public RewardListAdapter(Context mContext,List<RewardListBean.Item> items) {
        super(R.layout.layout_reward_list_item, items);
        this.context=mContext;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final RewardListBean.Item item) {
        helper.setText(R.id.title_tv,item.getTitle());
        helper.setText(R.id.num_tv,item.getRewardnum()+"");


        helper.addOnClickListener(R.id.edit_st_v);

        // In type 2 mode, permission 1 hides the flag and permission 2 shows it.
        if(type==2){
            if(item.getPermission()!=2){
                helper.setGone(R.id.flag_tv,false);
            }else{
                helper.setVisible(R.id.flag_tv,true);
                helper.setText(R.id.flag_tv,"打赏");
            }
        }else{
            helper.setGone(R.id.flag_tv,false);
        }


    }
}
