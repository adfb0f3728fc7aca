/*
 * Binds channel news items to rows of a RecyclerView through BaseMultiItemQuickAdapter, which
 * picks a layout from each item's type: type 1 uses the layout with a thumbnail picture and type 0
 * the one without. Both branches bind the same text fields. They unescape quotes in the title
 * before parsing it as HTML, and show or hide the avatar, extra text and tag views from the item's
 * data. Only the picture branch also loads a rounded thumbnail into iv_logo, and neither branch
 * ever shows the date view.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ChannelInfoBean;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChannelInfoAdapter extends BaseMultiItemQuickAdapter<ChannelInfoBean.ItemBean, BaseViewHolder> {

    /**
     * Context handed to ImageLoaderUtil for every avatar and thumbnail load in convert.
     */
    private Context mContext;

    /**
     * Registers one layout per item type. An item whose type is neither 0 nor 1 has no layout
     * registered here.
     */
    public ChannelInfoAdapter(Context context, List<ChannelInfoBean.ItemBean> items) {
        super(items);
        this.mContext = context;
        addItemType(1, R.layout.item_etf_picnews);
        addItemType(0, R.layout.item_etf_no_picnews);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfoBean.ItemBean item) {
        // The view type comes from the item's own type, so each case binds only the views of the
        // layout registered for it in the constructor.
        switch (helper.getItemViewType()) {
            case 1:
                String title = item.getTitle();
                // Turns each two-character sequence of backslash and quote into a bare quote
                // before HTML parsing; for example, a \"b\" becomes a "b". A null or empty title
                // skips the replace and goes to Html.fromHtml as it is.
                if (!StringUtils.isEmpty(title) && title.contains("\\\"")) {
                    title = title.replace("\\\"", "\"");
                }
                helper.setText(R.id.tv_title, Html.fromHtml(title));
                helper.setText(R.id.tv_info, item.getAuthor_name());
                helper.setText(R.id.tv_add, item.getAdd());

                // Loads the avatar into the circular view and the thumbnail as a rounded image;
                // only the type 1 layout has the iv_logo view.
                ImageLoaderUtil.LoadImage(mContext, item.getAuthor_avatar(), (CircleImageView) helper.getView(R.id.iv_avatar));
                ImageLoaderUtil.LoadRoundImage(mContext, item.getThumbnail(), (ImageView) helper.getView(R.id.iv_logo));

                // Only a null avatar hides the view; an empty avatar string still counts as
                // present and leaves the view visible.
                if (item.getAuthor_avatar() != null) {
                    ImageLoaderUtil.LoadImage(mContext, item.getAuthor_avatar(), (CircleImageView) helper.getView(R.id.iv_avatar));
                    helper.getView(R.id.iv_avatar).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_avatar).setVisibility(View.GONE);
                }
                // The date view is hidden in every row, whatever the item holds.
                helper.getView(R.id.tv_date).setVisibility(View.GONE);
                // isTrimEmpty also treats whitespace-only text as empty, so an extra-text value of
                // "  " hides tv_add.
                if (StringUtils.isTrimEmpty(item.getAdd())) {
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_add).setVisibility(View.VISIBLE);
                }

                // Only the tag view's visibility is set here; its text is never written, so it
                // shows whatever the layout or an earlier binding left there.
                if (StringUtils.isTrimEmpty(item.getTag())) {
                    helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                }
                break;
            // Same binding as type 1, except that no thumbnail is loaded, because this layout has
            // no iv_logo.
            case 0:
                String title0 = item.getTitle();
                if (!StringUtils.isEmpty(title0) && title0.contains("\\\"")) {
                    title0 = title0.replace("\\\"", "\"");
                }
                helper.setText(R.id.tv_title, Html.fromHtml(title0));
                helper.setText(R.id.tv_info, item.getAuthor_name());
                helper.setText(R.id.tv_add, item.getAdd());
                if (item.getAuthor_avatar() != null) {
                    ImageLoaderUtil.LoadImage(mContext, item.getAuthor_avatar(), (CircleImageView) helper.getView(R.id.iv_avatar));
                    helper.getView(R.id.iv_avatar).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_avatar).setVisibility(View.GONE);
                }
                helper.getView(R.id.tv_date).setVisibility(View.GONE);
                if (StringUtils.isTrimEmpty(item.getAdd())) {
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_add).setVisibility(View.VISIBLE);
                }

                if (StringUtils.isTrimEmpty(item.getTag())) {
                    helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
