/*
 * Binds one user row: nickname, avatar, follower count and a follow toggle styled from the item's
 * follow flag. The logged-in user's own row hides the toggle and gets a "(自己)" suffix. Clicks on
 * follow_btn and follow_tv are handled by the adapter's item-child click listener.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.UserSearchBean;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserFollowlAdapter extends BaseQuickAdapter<UserSearchBean, BaseViewHolder> {
    public UserFollowlAdapter(Context context, List<UserSearchBean> data) {
        super(R.layout.layout_fans_list_item, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, UserSearchBean item) {


                helper.setText(R.id.nickname_tv,item.getNickname());
                ImageLoaderUtil.LoadImage(mContext, item.getAvatarurl(), (ImageView) helper.getView(R.id.avatarurl_iv));
                helper.setText(R.id.fans_num_tv,String.format("%s 粉丝",item.getFansnum0()));

                View btn = helper.getView(R.id.follow_btn);
                // Only a flag of exactly 1 shows the followed style ("已关注", black_a3, disabled
                // shape); any other value shows "+ 关注".
                if (item.getFollow() == 1) {
                    setTextViewStyle(btn, helper.getView(R.id.follow_tv), "已关注", mContext.getResources().getColor(R.color.black_a3), mContext.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape));
                } else {
                    setTextViewStyle(btn, helper.getView(R.id.follow_tv), "+ 关注", mContext.getResources().getColor(R.color.org_c1), mContext.getResources().getDrawable(R.drawable.pf_radius_btn_shape));
                }

                // A null uid counts as someone else, so the button stays visible. The else branch
                // also restores visibility on views recycled from the user's own row.
                if (item.getUid() != null && item.getUid().equals(UUIDUtils.getLoggedUID())) {
                    btn.setVisibility(View.GONE);
                    helper.setText(R.id.nickname_tv,item.getNickname()+"(自己)");
                } else {
                    helper.setText(R.id.nickname_tv,item.getNickname());
                    btn.setVisibility(View.VISIBLE);
                }



        helper.addOnClickListener(R.id.follow_btn);
        helper.addOnClickListener(R.id.follow_tv);
    }


    /**
     * Sets text, colour and background of tv together, so both follow states replace all three and
     * a recycled row keeps nothing from its previous user.
     */
    private void setTextViewStyle(View v, TextView tv, String text, int textColor, Drawable drawable) {
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setBackground(drawable);
    }
}
