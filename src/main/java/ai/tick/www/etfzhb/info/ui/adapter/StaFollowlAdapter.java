/*
 * Binds each StaSearchBean row of a followed-strategy list: nickname, avatar, title, and a
 * subscribe button whose text and style follow the item's follow state. Taps on the button's
 * layout go to the adapter's child-click listener.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 策略关注
 */
public class StaFollowlAdapter extends BaseQuickAdapter<StaSearchBean, BaseViewHolder> {

    public StaFollowlAdapter(Context context, List<StaSearchBean> beans) {
        super(R.layout.layout_st_follow_item, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaSearchBean item) {
        helper.setText(R.id.pf_nickname_tv, item.getNickname());
        ImageLoaderUtil.LoadImage(mContext, item.getAvatarurl(), (ImageView) helper.getView(R.id.pf_avatarurl_iv));
        TextView followBtn = helper.getView(R.id.follow_btn);
        // A permission of -1 appends the private marker to the title; any other value shows the
        // title unchanged.
        if(item.getPermission()==-1){
            helper.setText(R.id.pf_title_tv, item.getTitle() + "（私密）");
        }else{
            helper.setText(R.id.pf_title_tv, item.getTitle());
        }
        // A follow value of 1 shows the subscribed style and any other value shows the subscribe
        // style. Each branch sets text, colour and background, so a recycled row never keeps the
        // previous item's button look.
        if (item.getFollow() == 1) {
            followBtn.setText("已订阅");
            followBtn.setTextColor(mContext.getResources().getColor(R.color.text_gray_8F));
            followBtn.setBackground(mContext.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape));

        } else {
            followBtn.setText("+ 订阅");
            followBtn.setTextColor(mContext.getResources().getColor(R.color.org_c1));
            followBtn.setBackground(mContext.getResources().getDrawable(R.drawable.pf_radius_btn_shape));
        }
        helper.addOnClickListener(R.id.follow_btn_layout);
    }

}
