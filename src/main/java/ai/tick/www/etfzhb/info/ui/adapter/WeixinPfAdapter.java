/*
 * Binds each WeChat push item for a portfolio into a row with a title, nickname, round avatar and
 * an on/off switch. The switch shows the item's state, and taps on it go to the adapter's
 * child-click listener for the caller to act on.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.WeixinList;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WeixinPfAdapter extends BaseQuickAdapter<WeixinList.PfItem, BaseViewHolder> {

    private Context context;
    int orgColor;
    int blueColor;
    int greenColor;
    int blackColor;

    public WeixinPfAdapter(Context context, List<WeixinList.PfItem> data) {
        super(R.layout.layout_weixin_list_st_item, data);
        this.context = context;

        // The four colours are read once here instead of on each bind.
        orgColor = context.getResources().getColor(R.color.text_org);
        blueColor = context.getResources().getColor(R.color.blue_b1);
        greenColor = context.getResources().getColor(R.color.text_green);
        blackColor = context.getResources().getColor(R.color.black_a1);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeixinList.PfItem item) {
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.nickname_tv, item.getNickname());

        // The avatar URL is loaded into the image view as a rounded image by ImageLoaderUtil,
        // using the adapter's inherited context.
        ImageLoaderUtil.LoadRoundImage(mContext, item.getAvatarurl(), (ImageView) helper.getView(R.id.avatarurl_iv));

        Switch checkBtn = helper.getView(R.id.check_btn);
        // The switch is on when the item is not off, so isOff true shows it unchecked; this is set
        // on every bind because rows are reused.
        checkBtn.setChecked(!item.isOff());

        // Only the switch is registered, so taps elsewhere on the row fire only the ordinary item
        // click.
        helper.addOnClickListener(R.id.check_btn);
    }
}
