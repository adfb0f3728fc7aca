/*
 * Binds post replies into a multi-type list. Each row gets avatar, nickname, time, emoji-rendered
 * content, like state and an optional name tag, and type 1 rows also load an image. Rows with
 * replies host a nested list backed by a fresh ReplyDatadapter, whose rows open
 * ReplyReplyDetailActivity for the post, as does a footer added past three replies. Taps on the
 * like button, reply button, image and reply area go out as child clicks for the host to handle.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.ui.chat.emotion.EmojiSpanBuilder;
import ai.tick.www.etfzhb.info.ui.discuz.ReplyReplyDetailActivity;
import ai.tick.www.etfzhb.info.widget.JiKeLikeView;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReplyListAdapter extends BaseMultiItemQuickAdapter<PostListBean.Item, BaseViewHolder> {

    /**
     * Stores the context in the inherited field that image loading, colors and launches read. Item
     * types 0 and 1 pick the two reply layouts, and only type 1's layout must hold image1.
     */
    public ReplyListAdapter(Context mContext,List<PostListBean.Item> items) {
        super(items);
        this.mContext = mContext;
        addItemType(0, R.layout.item_reply_pic_0);
        addItemType(1, R.layout.item_reply_pic_1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PostListBean.Item item) {
        // Types other than 0 and 1 fall through and bind nothing.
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

    /**
     * Each branch below sets both the text and the state of its views, because recycled holders
     * would otherwise keep a previous reply's like color, counts or tag.
     */
    private void setPostsInfo(final BaseViewHolder helper, final PostListBean.Item item) {
        ImageLoaderUtil.LoadImage(mContext, item.getAvatarurl(), (CircleImageView) helper.getView
                (R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getNickname());

        helper.setText(R.id.tv_pubtime, item.getPublish_time());
        helper.setText(R.id.tv_content, EmojiSpanBuilder.buildEmotionSpannable(mContext, item
                .getContent()));

        helper.addOnClickListener(R.id.is_like);

        helper.addOnClickListener(R.id.reply_btn);

        final JiKeLikeView jiKeLikeView= helper.getView(R.id.is_like);

        // With like_count 3 and is_like 1 the row shows "3" in org_c1 with a liked icon. With
        // like_count 0 the icon is reset to unliked and the count blanked, whatever is_like says.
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

        // In this library setGone(id, true) makes the view visible and false hides it, so reply_v
        // appears only when reply_count is above zero.
        if (item.getReply_count() > 0) {

            helper.setText(R.id.reply_count, item.getReply_count()+"");
            helper.setGone(R.id.reply_v, true);

                helper.setNestView(R.id.reply_layout);
                RecyclerView rv_reply=helper.getView(R.id.reply_list);
                // The nested list gets a new layout manager and a new ReplyDatadapter over
                // getReply_data on every bind, so nothing from a recycled row's replies carries
                // over.
                rv_reply.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
                rv_reply.setHasFixedSize(true);
                rv_reply.setNestedScrollingEnabled(false);
                helper.addOnClickListener(R.id.reply_v);
                final ReplyDatadapter replyDatadapter=new ReplyDatadapter(mContext,item
                        .getReply_data());
                // Tapping any nested reply opens the detail screen for this post with the total
                // reply count, not the tapped reply.
                replyDatadapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String postsId=item.getPost_id();
                        ReplyReplyDetailActivity.launch(mContext,postsId,item
                                .getReply_count());
                    }
                });
                rv_reply.setAdapter(replyDatadapter);
                // The footer depends on reply_count, not on the size of getReply_data: a count of
                // 5 adds a footer showing 5 whatever the list holds.
                if(item.getReply_count()>3){
                    addFooterView(helper,replyDatadapter,rv_reply,item);
                }

        } else {
            helper.setText(R.id.reply_count, "");
            helper.setGone(R.id.reply_v, false);

        }


        // StringUtils.isEmpty treats null and "" alike, so either hides the tag.
        if(!StringUtils.isEmpty(item.getName_tag())){
            helper.setText(R.id.name_tag_tv, item.getName_tag());
            helper.setVisible(R.id.name_tag_tv, true);
        }else{
            helper.setGone(R.id.name_tag_tv, false);
        }

    }

    private void addFooterView(BaseViewHolder helper,ReplyDatadapter replyDatadapter,final
    RecyclerView rv_reply, final PostListBean.Item item){
        // Clearing first keeps at most one footer on the nested adapter.
        replyDatadapter.removeAllFooterView();
        // The parent only supplies layout params, since attachToRoot is false; the nested adapter
        // adds the view itself.
        View footerView = LayoutInflater.from(helper.itemView.getContext())
                .inflate(R.layout.layout_sns_more_reply_footer, (ViewGroup)rv_reply.getParent(),
                        false);
        String footerText = String.format("查看全部%s条回复 >", item.getReply_count());
        TextView tvMoreReply = footerView.findViewById(R.id.footer_tv);
        tvMoreReply.setText(footerText);
        replyDatadapter.addFooterView(footerView);

        // The footer leads to the same screen as a nested row tap.
        footerView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String postsId=item.getPost_id();
                ReplyReplyDetailActivity.launch(mContext,postsId,item
                        .getReply_count());
            }
        });

    }

    /**
     * Both overrides only delegate to the base adapter.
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
