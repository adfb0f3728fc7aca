/*
 * Binds courses the same way as the VIP course adapter but inflates the simple VIP item layout, so
 * that layout must carry the same view ids. The avatar, add text and tag are shown only when
 * present, each with an explicit show or hide so recycled rows stay correct.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseVipSimpleAdapter  extends BaseQuickAdapter<CourseBean.Course, BaseViewHolder> {
    private Context context;
    public CourseVipSimpleAdapter(Context context, List<CourseBean.Course> data) {
        super( R.layout.layout_course_vip_simple_item, data);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder holder, CourseBean.Course item) {
        // A null avatar hides the image view. A non-null URL is loaded with rounded corners before
        // the view is made visible.
        if(item.getCourse_avatar()!=null) {
            ImageLoaderUtil.LoadRoundImage(mContext, item.getCourse_avatar(), holder.getView(R.id.iv_avatar));
            holder.setGone(R.id.iv_avatar, true);
        }else{
            holder.setGone(R.id.iv_avatar, false);
        }
        if(!StringUtils.isTrimEmpty(item.getAdd())) {
            holder.setText( R.id.course_add_tv, item.getAdd());
            holder.setGone(R.id.course_add_tv, true);
        }else{
            holder.setGone( R.id.course_add_tv, false);
        }
        // Whitespace-only tags count as empty and are hidden.
        if(!StringUtils.isTrimEmpty(item.getTag())) {
            holder.setText( R.id.tv_tag, item.getTag());
            holder.setGone( R.id.tv_tag, true);
        }else{
            holder.setGone( R.id.tv_tag, false);
        }
        holder.setText( R.id.course_name_tv,item.getCourse_name() );
    }
}
