/*
 * Renders each reply as one rich-text line in a BabushkaText view by appending styled pieces in
 * reading order and then calling display(). The nickname, name tag, reply target and content
 * pieces are each skipped when their field is empty. The colon separator is always added, so a
 * reply with only content still reads as separator then text.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.widget.BabushkaText;

import android.content.Context;
import android.graphics.Typeface;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReplyDatadapter extends BaseQuickAdapter<PostListBean.ReplyData, BaseViewHolder> {

    private Context context;

    public ReplyDatadapter(Context context, List<PostListBean.ReplyData> data) {
        super(R.layout.layout_reply_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostListBean.ReplyData item) {

        BabushkaText babushkaText = helper.getView(R.id.content_tv);

        if (!StringUtils.isEmpty(item.getNickname())) {
            babushkaText.addPiece(new BabushkaText.Piece.Builder(item.getNickname())
                    .backgroundColor(mContext.getResources().getColor(R.color.black_a9))
                    .textColor(mContext.getResources().getColor(R.color.black_a1))
                    .style(Typeface.BOLD).build());
        }
        if (!StringUtils.isEmpty(item.getName_tag())) {
            // The tag gets a two-space prefix, is shrunk to 0.7 of the base size and raised as
            // superscript in org_c1, so it sits after the nickname like a badge.
            babushkaText.addPiece(new BabushkaText.Piece.Builder("  " + item.getName_tag())
                    .textColor(mContext.getResources().getColor(R.color.org_c1))
                    .textSizeRelative(0.7f)
                    .superscript()
                    .style(Typeface.NORMAL)
                    .build());
        }
        if (!StringUtils.isEmpty(item.getComment_nickname())) {
            // The reply marker and the replied-to nickname are added only together, when
            // comment_nickname is set. The line then reads nickname, reply marker, target, colon,
            // content.
            babushkaText.addPiece(new BabushkaText.Piece.Builder("  回复  ")
                    .backgroundColor(mContext.getResources().getColor(R.color.black_a9))
                    .textColor(mContext.getResources().getColor(R.color.black_a1))
                    .textSizeRelative(1f)
                    .style(Typeface.NORMAL)
                    .build());
            babushkaText.addPiece(new BabushkaText.Piece.Builder(item.getComment_nickname())
                    .backgroundColor(mContext.getResources().getColor(R.color.black_a9))
                    .textColor(mContext.getResources().getColor(R.color.black_a1))
                    .textSizeRelative(1f)
                    .style(Typeface.BOLD).build());
        }
        babushkaText.addPiece(new BabushkaText.Piece.Builder("  :  ")
                .backgroundColor(mContext.getResources().getColor(R.color.black_a9))
                .textColor(mContext.getResources().getColor(R.color.black_a1))
                .textSizeRelative(1f)
                .style(Typeface.BOLD)
                .build());
        if (!StringUtils.isEmpty(item.getContent())) {
            babushkaText.addPiece(new BabushkaText.Piece.Builder(item.getContent())
                    .backgroundColor(mContext.getResources().getColor(R.color.black_a9))
                    .textColor(mContext.getResources().getColor(R.color.black_a1))
                    .textSizeRelative(1f)
                    .build());
        }

        // Called once, after every piece for this item has been appended.
        babushkaText.display();
    }
}
