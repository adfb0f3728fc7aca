/*
 * Binds portfolio search results into rows with title, nickname, avatar and a follow button whose
 * text, colour and background reflect the follow flag.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PfSearchBean;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import timber.log.Timber;

public class PfFollowlAdapter extends BaseQuickAdapter<PfSearchBean, BaseViewHolder> {


    /**
     * The context argument is not stored; binding uses the base adapter's mContext instead.
     */
    public PfFollowlAdapter(Context context, List<PfSearchBean> listdata) {
        super(R.layout.layout_pf_follow_item, listdata);
    }

    @Override
    protected void convert(BaseViewHolder helper, PfSearchBean item) {
        helper.setText(R.id.pf_title_tv, item.getTitle());
        helper.setText(R.id.pf_nickname_tv,item.getNickname());
        ImageLoaderUtil.LoadImage(mContext,item.getAvatarurl(),(ImageView) helper.getView(R.id.pf_avatarurl_iv));

        TextView textView = helper.getView(R.id.follow_btn);
        Timber.d(item.toString());
        // Only a follow value of exactly 1 counts as followed, and any other value shows the add
        // button. Clicks are registered on follow_btn_layout, so the owner's child-click listener
        // receives that id rather than follow_btn.
        if(item.getFollow()==1){
            textView.setText("已自选");
            textView.setTextColor(mContext.getResources().getColor(R.color.text_gray_8F));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.pf_radius_dis_btn_shape));
        }else{
            textView.setText("+ 自选");
            textView.setTextColor(mContext.getResources().getColor(R.color.org_c1));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.pf_radius_btn_shape));
        }
        helper.addOnClickListener(R.id.follow_btn_layout);
    }

}
