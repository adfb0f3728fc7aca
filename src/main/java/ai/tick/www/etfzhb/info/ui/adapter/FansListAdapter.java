/*
 * Binds each follower entry to a list row: avatar, nickname, follower count and a follow button
 * whose text, colour and background show whether the entry is already followed. The nickname and
 * the button's visibility are then adjusted for the logged-in user's own entry and for expired
 * members. Taps on the button and its label are not handled here; they are registered as child
 * clicks, so the hosting screen's child-click listener receives them.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.FansList;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.CircularImageView;

import java.util.List;

public class FansListAdapter extends BaseQuickAdapter<FansList.Item, BaseViewHolder> {

    public FansListAdapter(Context mContext, List<FansList.Item> content) {
        super(R.layout.layout_fans_list_item, content);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansList.Item item) {

        CircularImageView avatarurl_iv = helper.getView(R.id.avatarurl_iv);
        ImageLoaderUtil.LoadImage(mContext, item.getAvatarurl(), avatarurl_iv);
        helper.setText(R.id.nickname_tv, item.getNickname());
        helper.setText(R.id.fans_num_tv, String.format("%s 粉丝", item.getFansnum0()));
        View follow_btn = helper.getView(R.id.follow_btn);

        // A follow value of 1 gets the disabled-looking style with the followed label; any other
        // value, including 0, gets the highlighted follow style.
        if (item.getFollow() == 1) {
            Drawable disbg = mContext.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape);
            setTextViewStyle(follow_btn, (TextView) helper.getView(R.id.follow_tv), "已关注", mContext.getResources().getColor(R.color.black_a3), disbg);
        } else {
            Drawable enabg = mContext.getResources().getDrawable(R.drawable.pf_radius_btn_shape);
            setTextViewStyle(follow_btn, (TextView) helper.getView(R.id.follow_tv), "+ 关注", mContext.getResources().getColor(R.color.org_c1), enabg);
        }

        // These branches run after the styling above and decide last. The viewer's own entry and
        // an entry whose is_member is -1 hide the button and get a suffix on the name. Every other
        // row must restore both, because a recycled row may still carry GONE and a suffixed name.
        if (item.getUid() != null && item.getUid().equals(UUIDUtils.getLoggedUID())) {
            follow_btn.setVisibility(View.GONE);
            helper.setText(R.id.nickname_tv, item.getNickname() + "(自己)");
        } else if (item.getIs_member() != null && item.getIs_member() == -1) {
            // 会员已过期
            follow_btn.setVisibility(View.GONE);
            helper.setText(R.id.nickname_tv, item.getNickname() + "(已过期)");
        } else {
            // The name is set again without a suffix, since the name set earlier may have been
            // replaced on a previous bind of this recycled row.
            helper.setText(R.id.nickname_tv, item.getNickname());
            follow_btn.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.follow_btn);
        helper.addOnClickListener(R.id.follow_tv);
    }

    private void setTextViewStyle(View btn, TextView textView, String text, int txtColor, Drawable backgroundDrawable) {
        textView.setText(text);
        textView.setTextColor(txtColor);
        textView.setBackground(backgroundDrawable);
    }
}
