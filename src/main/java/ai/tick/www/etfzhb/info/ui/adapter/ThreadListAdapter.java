/*
 * Binds forum thread items to one of three row layouts, chosen by the item's type value: text
 * only, text with one image, or text with a three-column grid of thumbnails. Every type first runs
 * setPostsInfo, which fills in the author, time, content, sticky and name tags, like and reply
 * counts, and a nested list of short replies with an optional "view all" footer. The owning screen
 * sets the qzid and isMember fields before binding. Both content filtering and checkPerms read
 * them, and checkPerms can block opening a thread and show a join prompt instead. A tap on the
 * content opens a detail screen, and which screen depends on whether mContext is a QzInfoActivity.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.ui.chat.emotion.ClickableSpanBuilder;
import ai.tick.www.etfzhb.info.ui.chat.emotion.EmojiSpanBuilder;
import ai.tick.www.etfzhb.info.ui.discuz.PhotoListActivity;
import ai.tick.www.etfzhb.info.ui.discuz.PostsDetailActivity;
import ai.tick.www.etfzhb.info.ui.discuz.QzPostsDetailActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzInfoActivity;
import ai.tick.www.etfzhb.info.widget.CustomLinkMovementMethod;
import ai.tick.www.etfzhb.info.widget.JiKeLikeView;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ThreadListAdapter extends BaseMultiItemQuickAdapter<PostListBean.Item, BaseViewHolder> {

    /**
     * Circle id read by checkPerms; 0 means there is no circle, so the membership check is
     * skipped.
     */
    private int qzid;
    /**
     * A value of 1 marks the current user as a circle member; it controls member-only content in
     * setPostsInfo and commenting in checkPerms.
     */
    private int isMember;

    public int getQzid() {
        return qzid;
    }

    public void setQzid(int qzid) {
        this.qzid = qzid;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    /**
     * Registers one layout per item type; the type values 0, 1 and 2 must match the cases in
     * convert, because an unregistered type has no layout to inflate.
     */
    public ThreadListAdapter(Context context, List<PostListBean.Item> datas) {
        super(datas);
        mContext = context;
        // 绑定 layout 对应的 type
        addItemType(0, R.layout.item_thread_pic_0);
        addItemType(1, R.layout.item_thread_pic_1);
        addItemType(2, R.layout.item_thread_pic_n);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostListBean.Item item) {
        switch (helper.getItemViewType()) {
            case 0:
                setPostsInfo(helper, item);
                break;
            case 1:
                //图文混排
                setPostsInfo(helper, item);
                // Type 1 shows only the first image, and its click goes to the adapter's
                // child-click listener rather than being handled here.
                ImageLoaderUtil.LoadImage(mContext, item.getImgurl1(), (ImageView) helper.getView(R.id.image1));
                helper.addOnClickListener(R.id.image1);
                break;
            case 2:

                setPostsInfo(helper, item);
                helper.setNestView(R.id.image_layout);
                RecyclerView image_list = helper.getView(R.id.image_list);
                // The full-size and thumbnail lists are built separately, each skipping empty
                // slots; the grid shows thumbnails, and a tap passes its position into the
                // full-size list, so the two line up only when the same slots are filled in both,
                // e.g. with imgurl1 and imgurl3 set, position 1 opens imgurl3.
                List<String> urls = imageUrls(item);
                List<String> thumb_urls = imageThumbUrls(item);
                // A new image adapter is created on every bind, so a recycled row never keeps the
                // previous item's thumbnails.
                BaseQuickAdapter imageAdapter = new Imagedapter(mContext, thumb_urls);

                image_list.setLayoutManager(new GridLayoutManager(
                        helper.itemView.getContext(),3));
                image_list.setHasFixedSize(true);
                // Nested scrolling is turned off so the grid does not scroll by itself inside the
                // outer list.
                image_list.setNestedScrollingEnabled(false);

                imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PhotoListActivity.launch(mContext, urls, position);
                    }
                });
                image_list.setAdapter(imageAdapter);
                // Touches on the grid open the thread on ACTION_UP, but only when
                // ClickUtils.isFastClick() returns true; returning false in every case lets the
                // grid and its items still receive the event.
                image_list.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (!ClickUtils.isFastClick())
                                return false;
                            PostsDetailActivity.launch((Activity) mContext, item.getThread_id());
                        }
                        return false;
                    }
                });
                helper.addOnClickListener(R.id.image_list);
                break;
        }
    }

    /**
     * Fills the parts shared by all three layouts; each view is set in both branches of every
     * condition because rows are recycled and would otherwise keep the previous item's state.
     */
    private void setPostsInfo(BaseViewHolder helper, PostListBean.Item item) {

        ImageLoaderUtil.LoadImage(mContext, item.getAvatarurl(), (CircleImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_pubtime, item.getPublish_time());
        // 处理正文内容
        String content = ClickableSpanBuilder.filterMemberContent(item.getContent(), isMember);

        // Only is_sticky == 1 shows the tag; any other value removes it from the layout.
        if (item.getIs_sticky() == 1) {
            helper.setVisible(R.id.sticky_tag_tv, true);
        } else {
            helper.setGone(R.id.sticky_tag_tv, false);
        }

        if (item.getContent().contains("myetf://")) {
            Spannable spannable = ClickableSpanBuilder.buildSpannable(mContext, content);
            TextView tv = helper.getView(R.id.tv_content_link);
            helper.setVisible(R.id.tv_content_link, true);
            helper.setGone(R.id.tv_content, false);
            tv.setText(spannable);
            // The custom movement method lets spans receive taps; the plain branch sets it to null
            // so a recycled view does not keep it.
            tv.setMovementMethod(CustomLinkMovementMethod.getInstance());
            tv.setTag(item.getPost_id());
            // Inside a QzInfoActivity a tap does nothing while the activity is locked or its own
            // checkPerms blocks; otherwise it opens the circle detail screen with isOwner as the
            // moderator flag, but only for a non-null thread id; anywhere else it opens the
            // general detail screen.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof QzInfoActivity) {
                        if (((QzInfoActivity)mContext).isLock())
                            return;

                        if (((QzInfoActivity)mContext).checkPerms())
                            return;

                        if (item.getThread_id() != null) {
                            if (mContext instanceof QzInfoActivity) {
                                boolean isMod = ((QzInfoActivity) mContext).isOwner();
                                QzPostsDetailActivity.launch((Activity) mContext, item.getThread_id(), isMod);
                            }
                        }
                    } else {
                        PostsDetailActivity.launch((Activity) mContext, item.getThread_id());
                    }
                }
            });
        } else {

            SpannableString spannableString = EmojiSpanBuilder.buildEmotionSpannable(mContext,
                    content);

            TextView tv = helper.getView(R.id.tv_content);
            tv.setText(spannableString);
            helper.setGone(R.id.tv_content_link, false);
            helper.setVisible(R.id.tv_content, true);

            tv.setMovementMethod(null);
            tv.setTag(item.getPost_id());
            // Same tap routing as the link view above, so both content views behave alike.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof QzInfoActivity) {
                        if (((QzInfoActivity)mContext).isLock())
                            return;

                        if (((QzInfoActivity)mContext).checkPerms())
                            return;

                        if (item.getThread_id() != null) {
                            if (mContext instanceof QzInfoActivity) {
                                boolean isMod = ((QzInfoActivity) mContext).isOwner();
                                QzPostsDetailActivity.launch((Activity) mContext, item.getThread_id(), isMod);
                            }
                        }
                    } else {
                        PostsDetailActivity.launch((Activity) mContext, item.getThread_id());
                    }
                }
            });
        }

        // Like, more and reply taps go to the adapter's child-click listener rather than being
        // handled here.
        helper.addOnClickListener(R.id.is_like);
        helper.addOnClickListener(R.id.more_btn);
        helper.addOnClickListener(R.id.reply_btn);

        JiKeLikeView jilike = helper.getView(R.id.is_like);
        // A count above zero is shown as a number, coloured org_c1 when is_like == 1 and black_a1
        // otherwise; a count of 0 shows the label "赞" and sets the like view unliked whatever
        // is_like holds.
        if (item.getLike_count() > 0) {
            helper.setText(R.id.like_count, "" + item.getLike_count());
            if (item.getIs_like() == 1) {
                jilike.setLike(true);

                helper.setTextColor(R.id.like_count, mContext.getResources().getColor(R.color.org_c1));
            } else {
                jilike.setLike(false);

                helper.setTextColor(R.id.like_count, mContext.getResources().getColor(R.color.black_a1));
            }

        } else {

            jilike.setLike(false);
            helper.setText(R.id.like_count, "赞");

            helper.setTextColor(R.id.like_count, mContext.getResources().getColor(R.color.black_a1));
        }

        //评论
        if (item.getReply_count() > 0) {
            helper.setText(R.id.reply_count, "" + item.getReply_count());
            helper.setVisible(R.id.reply_list, true);
        } else {
            // With zero replies the count shows the label "评论" and the nested reply list is
            // removed from the layout.
            helper.setText(R.id.reply_count, "评论");
            helper.setGone(R.id.reply_list, false);
        }

        //标签
        if (!StringUtils.isEmpty(item.getName_tag())) {
            helper.setText(R.id.name_tag_tv, item.getName_tag());
            helper.setVisible(R.id.name_tag_tv, true);
        } else {
            helper.setGone(R.id.name_tag_tv, false);
        }

        //显示短评
        helper.setNestView(R.id.reply_layout);
        // The reply list gets a new ReplyDatadapter on each bind, filled from
        // item.getReply_data(); tapping a reply or the footer first runs checkPerms with the
        // poster's uid and then opens the detail screen along with the reply count.
        RecyclerView rv = helper.getView(R.id.reply_list);
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        ReplyDatadapter adapter = new ReplyDatadapter(mContext, item.getReply_data());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String threadid = item.getThread_id();
                String uid = item.getUid();
                if (checkPerms(uid))
                    return;
                PostsDetailActivity.launch((Activity) mContext, threadid, item.getReply_count());
            }
        });
        rv.setAdapter(adapter);

        // A footer is added only for more than three replies, e.g. 5 replies gives "查看全部5条回复 >";
        // with 3 or fewer there is no footer.
        if (item.getReply_count() > 3) {
            addFooterView(helper, adapter, rv, item);
        }
    }

    /**
     * Clears existing footers first so the list holds at most one; the footer is inflated against
     * the reply list's parent for layout params but is not attached to it.
     */
    private void addFooterView(BaseViewHolder helper, ReplyDatadapter adapter, RecyclerView rv, PostListBean.Item item) {
        adapter.removeAllFooterView();

        //添加Footer
        View footerView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_sns_more_reply_footer, (ViewGroup) rv.getParent(), false);
        String countStr = String.format("查看全部%s条回复 >", item.getReply_count());
        ((TextView) footerView.findViewById(R.id.footer_tv)).setText(countStr);
        adapter.addFooterView(footerView);
        /**
         * footer是否有事件需要在此做
         */
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String threadid = item.getThread_id();
                String uid = item.getUid();
                if (checkPerms(uid))
                    return;
                PostsDetailActivity.launch((Activity) mContext, threadid, item.getReply_count());
            }
        });
    }

    /**
     * 圈内评论权限判断
     *
     * @return true 拦截
     */
    private boolean checkPerms(String uid) {
        // Returns true, meaning blocked, only when the poster's uid differs from the logged-in
        // user, the user is not staff, qzid is non-zero and isMember is not 1, and in that case
        // the join prompt is shown first; e.g. qzid 7 with isMember 0 blocks a non-staff viewer on
        // someone else's post, while qzid 0 never blocks.
        if (uid.equals(UUIDUtils.getLoggedUID()) || AuthUitls.isStaff()) {
        } else {
            // 圈权限
            if (qzid != 0) {
                if (isMember == 1) {
                    //是圈子成员
                } else {
                    //不是圈子成员
                    ShowPay.toQzPay(mContext, qzid, "加入圈子才能发表评论", true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Collects the six full-size image URLs in slot order, skipping any that ObjectUtils.isEmpty
     * reports as null or empty, so the result holds 0 to 6 entries.
     */
    private List<String> imageUrls(PostListBean.Item item) {
        List<String> list = new ArrayList<>();
        if (!ObjectUtils.isEmpty(item.getImgurl1())) {
            list.add(item.getImgurl1());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl2())) {
            list.add(item.getImgurl2());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl3())) {
            list.add(item.getImgurl3());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl4())) {
            list.add(item.getImgurl4());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl5())) {
            list.add(item.getImgurl5());
        }
        if (!ObjectUtils.isEmpty(item.getImgurl6())) {
            list.add(item.getImgurl6());
        }
        return list;
    }

    /**
     * Walks the six thumbnail fields in the same slot order as imageUrls, with the same empty-slot
     * skipping.
     */
    private List<String> imageThumbUrls(PostListBean.Item item) {
        List<String> list = new ArrayList<>();
        if (!ObjectUtils.isEmpty(item.getThumb1())) {
            list.add(item.getThumb1());
        }
        if (!ObjectUtils.isEmpty(item.getThumb2())) {
            list.add(item.getThumb2());
        }
        if (!ObjectUtils.isEmpty(item.getThumb3())) {
            list.add(item.getThumb3());
        }
        if (!ObjectUtils.isEmpty(item.getThumb4())) {
            list.add(item.getThumb4());
        }
        if (!ObjectUtils.isEmpty(item.getThumb5())) {
            list.add(item.getThumb5());
        }
        if (!ObjectUtils.isEmpty(item.getThumb6())) {
            list.add(item.getThumb6());
        }
        return list;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    private String filterMemberContent(String content) {
        if (content.startsWith("[本圈成员可见]")) {
            if (isMember == 1 || AuthUitls.isStaff()){

                content = content.replaceAll("\\[本圈成员可见\\]", "");
            } else {
                return "当前内容仅本圈成员可见";
            }
        }
        return content;
    }
}
