/*
 * Renders course info items in two row layouts chosen by item type: type 1 includes a thumbnail
 * and type 0 does not. Both branches unescape and HTML-render the title, fill the author, add and
 * tag texts, hide the date, and show or hide each optional view. Every visibility is set in both
 * directions because a recycled row keeps the state of its previous item.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseInfoAdapter extends BaseMultiItemQuickAdapter<CourseInfoBean.Item, BaseViewHolder> {
    private Context mContext;

    public CourseInfoAdapter(Context context, List<CourseInfoBean.Item> data) {
        super(data);
        mContext = context;

        // 1: with picture, 0: without picture
        addItemType(1, R.layout.item_etf_picnews);
        // BaseMultiItemQuickAdapter picks the layout from each item's own type value, so only
        // types 0 and 1 map to a layout here.
        addItemType(0, R.layout.item_etf_no_picnews);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoBean.Item mItem) {
        // The view type equals the item's type value, so these cases line up with the two
        // registrations in the constructor.
        switch (helper.getItemViewType()) {
            case 0:

                String temp = mItem.getTitle();
                // Escaped quotes are unescaped before HTML parsing; for example, say \"hi\"
                // becomes say "hi". When there is nothing to replace, the replace call is skipped.
                if(!StringUtils.isEmpty(temp) && temp.contains("\\\"")){
                    temp = temp.replace("\\\"","\"");
                }
                helper.setText(R.id.tv_title, Html.fromHtml(temp));

                //来源和时间
                helper.setText(R.id.tv_info, mItem.getAuthor_name());
                helper.setText(R.id.tv_add, mItem.getAdd());
                helper.setText(R.id.tv_tag, mItem.getTag());
                // The date view is hidden in this layout whatever the item holds.
                helper.getView(R.id.tv_date).setVisibility(View.GONE);

                // The avatar is loaded and shown only when a URL is present. Otherwise it is
                // hidden, so a recycled row does not keep the previous item's picture.
                if(mItem.getAuthor_avatar()!=null) {
                    ImageLoaderUtil.LoadImage(mContext, mItem.getAuthor_avatar(),
                            helper.getView(R.id.iv_avatar));
                    helper.getView(R.id.iv_avatar).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.iv_avatar).setVisibility(View.GONE);
                }

                // The author, add and tag views are hidden when their text is null, empty or
                // whitespace only, and are shown again otherwise.
                if (StringUtils.isTrimEmpty(mItem.getAuthor_name())) {
                    helper.getView(R.id.tv_info).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_info).setVisibility(View.VISIBLE);
                }

                if (StringUtils.isTrimEmpty(mItem.getAdd())) {
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_add).setVisibility(View.VISIBLE);
                }

                if (StringUtils.isTrimEmpty(mItem.getTag())) {
                    helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                }

                break;
            case 1:
                // temp was declared under case 0, and all cases of a switch share one scope, so
                // here it is only reassigned.
                temp = mItem.getTitle();
                if(!StringUtils.isEmpty(temp) && temp.contains("\\\"")){
                    temp = temp.replace("\\\"","\"");
                }
                helper.setText(R.id.tv_title, Html.fromHtml(temp));

                helper.setText(R.id.tv_info, mItem.getAuthor_name());
                helper.setText(R.id.tv_add, mItem.getAdd());
                helper.setText(R.id.tv_tag, mItem.getTag());


                //封面图片
                ImageLoaderUtil.LoadImage(mContext, mItem.getAuthor_avatar(), helper.getView(R.id.iv_avatar));
                // The thumbnail is drawn with rounded corners into iv_logo, which only the picture
                // layout has.
                ImageLoaderUtil.LoadRoundImage(mContext, mItem.getThumbnail(), helper.getView(R.id.iv_logo));

                // The same avatar rule applies as in the text-only layout: the view is shown with
                // the image when a URL exists and hidden when the URL is null.
                if(mItem.getAuthor_avatar()!=null) {
                    ImageLoaderUtil.LoadImage(mContext, mItem.getAuthor_avatar(),
                            helper.getView(R.id.iv_avatar));
                    helper.getView(R.id.iv_avatar).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.iv_avatar).setVisibility(View.GONE);
                }
                helper.getView(R.id.tv_date).setVisibility(View.GONE);
                if (StringUtils.isTrimEmpty(mItem.getAuthor_name())) {
                    helper.getView(R.id.tv_info).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_info).setVisibility(View.VISIBLE);
                }

                if (StringUtils.isTrimEmpty(mItem.getAdd())) {
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_add).setVisibility(View.VISIBLE);
                }

                if (StringUtils.isTrimEmpty(mItem.getTag())) {
                    helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
