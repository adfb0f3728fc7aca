/*
 * Renders a task and bonus page from a flat list whose item type picks one of five layouts: title,
 * user summary, task, empty and logout. Only the user summary, task and title types are filled
 * with data; empty and logout rows show their layout as inflated. The user summary registers its
 * profile and income buttons as child clicks for the host screen to handle.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.TaskInfoBean;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BonusTaskInfoAdapter extends BaseMultiItemQuickAdapter<TaskInfoBean.Item, BaseViewHolder> {

    public BonusTaskInfoAdapter(Context mContext, List<TaskInfoBean.Item> data) {
        super(data);
        // Sets the base class context before any binding, because convert reads resources and
        // loads the avatar through it.
        super.mContext = mContext;
        addItemType(4, R.layout.layout_taskinfo_title_item);
        addItemType(1, R.layout.layout_taskinfo_userinfo_item);
        addItemType(3, R.layout.layout_taskinfo_item);
        addItemType(0, R.layout.layout_taskinfo_empty_item);
        addItemType(2, R.layout.layout_taskinfo_logout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskInfoBean.Item item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case 1:
                helper.setText(R.id.nickname_tv, item.getNickname());
                // Balance and today's bonus are formatted for display through MyUtils.getBalance.
                helper.setText(R.id.balance_tv, MyUtils.getBalance(item.getBalance()));
                helper.setText(R.id.todaybonus_tv, MyUtils.getBalance(item.getTodaybonus()));
                ImageLoaderUtil.LoadImage(mContext, item.getAvatarurl(), (ImageView) helper.getView(R.id.user_avatarurl));
                helper.addOnClickListener(R.id.user_btn);
                helper.addOnClickListener(R.id.income_btn);
                break;
            case 3:
                helper.setText(R.id.taskinfo_title_tv, item.getTitle());
                helper.setText(R.id.taskinfo_abs_tv, item.getAbs());
                // Task ids 11, 12, 13, 21 and 22 each map to their own icon; any other id leaves
                // the icon view untouched.
                switch (item.getTid()) {
                    case 11:
                        helper.setImageDrawable(R.id.icon_iv, mContext.getResources().getDrawable(R.drawable.t11));
                        break;
                    case 12:
                        helper.setImageDrawable(R.id.icon_iv, mContext.getResources().getDrawable(R.drawable.t12));
                        break;
                    case 13:
                        helper.setImageDrawable(R.id.icon_iv, mContext.getResources().getDrawable(R.drawable.t13));
                        break;
                    case 21:
                        helper.setImageDrawable(R.id.icon_iv, mContext.getResources().getDrawable(R.drawable.t21));
                        break;
                    case 22:
                        helper.setImageDrawable(R.id.icon_iv, mContext.getResources().getDrawable(R.drawable.t22));
                        break;
                }
                // A task shows the completed style only when its status is 1 and its id is neither
                // 21 nor 22. Those two ids always show their action button text, as does any task
                // with another status.
                if (item.getStatus() == 1 && item.getTid() != 21 && item.getTid() != 22) {
                    //已完成
                    TextView taskinfo_btn = helper.getView(R.id.taskinfo_btn);
                    helper.getView(R.id.taskinfo_layout_btn).setBackground(mContext.getResources().getDrawable(R.drawable.radius_white_btn_shape));
                    helper.setText(R.id.taskinfo_btn, "已完成");
                    taskinfo_btn.setTextSize(14);
                    taskinfo_btn.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                    // The finish badge is shown here and removed with setGone in the other branch,
                    // so a recycled row never keeps a badge from an earlier task.
                    helper.setVisible(R.id.finish_btn,true);
                } else {
                    TextView taskinfo_btn = helper.getView(R.id.taskinfo_btn);
                    taskinfo_btn.setTextSize(13);
                    helper.setText(R.id.taskinfo_btn, item.getButton());
                    helper.getView(R.id.taskinfo_layout_btn).setBackground(mContext.getResources().getDrawable(R.drawable.channel_radius_btn_shape));
                    taskinfo_btn.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                    helper.setGone(R.id.finish_btn,false);
                }
                break;
            case 4:
                helper.setText(R.id.taskinfo_title_tv, item.getTitle());
                break;
        }
    }
}
