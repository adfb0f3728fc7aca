/*
 * Binds each row of the securities-firm list from one string array, loading the icon image into
 * icon_iv and filling the name, flag and service text views. The two buttons kh_btn and jy_btn are
 * only registered for child clicks, so whoever sets the adapter's child-click listener decides
 * what they do.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 证券公司适配器
 */
public class SecuritiesAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    private Context context;

    public SecuritiesAdapter(Context context, List<String[]> data) {
        super(R.layout.layout_securities_info_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String[] item) {
        // The array positions are fixed: 0 is the icon URL, 1 the name, 2 the flag text and 3 the
        // service tag. An array shorter than four elements throws ArrayIndexOutOfBoundsException
        // here.
        String icon_url = item[0];
        String name_s = item[1];
        String flag_s = item[2];
        String tag = item[3];


        ImageView iconImageView = helper.getView(R.id.icon_iv);
        ImageLoaderUtil.LoadImage(mContext, icon_url, iconImageView);
        helper.setText(R.id.name_tv, name_s);
        helper.setText(R.id.flag_tv, flag_s);
        helper.setText(R.id.service_tv, tag);
        helper.addOnClickListener(R.id.kh_btn);
        helper.addOnClickListener(R.id.jy_btn);
    }
}
