/*
 * Binds second-level replies much like the reply list does: avatar, nickname, time, emoji-rendered
 * content, like state and name tag, with type 1 rows also loading image1 and exposing it for
 * clicks. Unlike that list, it shows an optional replied-to nickname, always blanks the reply
 * count and builds no nested list. Like, reply and image taps go out as child clicks for the host.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.ui.chat.emotion.EmojiSpanBuilder;
import ai.tick.www.etfzhb.info.widget.JiKeLikeView;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReplyReplyAdapter extends BaseMultiItemQuickAdapter<PostListBean.Item, BaseViewHolder> {

    /**
     * Types 0 and 1 map to the two reply-reply layouts. The context goes into the inherited field
     * used for images and colors.
     */
    public ReplyReplyAdapter(Context mContext,List<PostListBean.Item> items) {
        super(items);
        this.mContext = mContext;
        addItemType(0, R.layout.item_reply_reply_pic_0);
        addItemType(1, R.layout.item_reply_reply_pic_1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PostListBean.Item item) {
        // Only types 0 and 1 are bound; any other type leaves the row untouched.
        switch (helper.getItemViewType()) {
            case 0:
                setPostsInfo(helper, item);
                break;
            case 1:
                setPostsInfo(helper, item);
                ImageLoaderUtil.LoadImage(mContext, item.getImgurl1(), (ImageView) helper
                        .getView(R.id.image1));
                helper.addOnClickListener(R.id.image1);
                break;
        }
    }

    private void setPostsInfo(final BaseViewHolder helper, final PostListBean.Item item) {
        ImageLoaderUtil.LoadImage(mContext, item.getAvatarurl(), (CircleImageView) helper.getView
                (R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getNickname());
        // comment_name_v is shown, with the nickname filled in, only for a non-empty comment
        // nickname; null or "" hides it (setGone's true means visible).
        if(StringUtils.isEmpty(item.getComment_nickname())){
            helper.setGone(R.id.comment_name_v, false);
        }else{
            helper.setGone(R.id.comment_name_v, true);
            helper.setText(R.id.tv_comment_nickname, item.getComment_nickname());
        }


        helper.setText(R.id.tv_pubtime, item.getPublish_time());
        helper.setText(R.id.tv_content, EmojiSpanBuilder.buildEmotionSpannable(mContext, item
                .getContent()));

        helper.addOnClickListener(R.id.is_like);

        helper.addOnClickListener(R.id.reply_btn);

        final JiKeLikeView jiKeLikeView= helper.getView(R.id.is_like);

        // A positive like_count shows the number in org_c1 when is_like is 1 and in black_a1
        // otherwise. Zero blanks the count and unlikes the icon, so a recycled row never keeps a
        // prior state.
        if(item.getLike_count() >0){
            helper.setText(R.id.like_count, item.getLike_count()+"");

            if(item.getIs_like() == 1){
                jiKeLikeView.setLike(true);
                helper.setTextColor(R.id.like_count, mContext.getResources()
                        .getColor(R.color.org_c1));
            }else{
                jiKeLikeView.setLike(false);
                helper.setTextColor(R.id.like_count, mContext.getResources()
                        .getColor(R.color.black_a1));
            }
        }else{
            jiKeLikeView.setLike(false);
            helper.setText(R.id.like_count, "");
            helper.setTextColor(R.id.like_count, mContext.getResources()
                    .getColor(R.color.black_a1));
        }

        // The reply count is cleared on every bind, as these rows carry no nested replies.
        helper.setText(R.id.reply_count, "");

        if(!StringUtils.isEmpty(item.getName_tag())){
            helper.setText(R.id.name_tag_tv, item.getName_tag());
            helper.setVisible(R.id.name_tag_tv, true);
        }else{
            helper.setGone(R.id.name_tag_tv, false);
        }

    }

    /**
     * The overrides add nothing to the base adapter.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
