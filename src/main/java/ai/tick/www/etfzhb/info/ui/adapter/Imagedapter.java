/*
 * Binds each image string into a row of the regular image list layout through ImageLoaderUtil. The
 * loading and display are left entirely to that helper.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Imagedapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public Imagedapter(Context context, List<String> imageList) {
        super(R.layout.layout_image_list_item, imageList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The image is loaded with the base adapter's mContext, not the context field.
        ImageLoaderUtil.LoadImage(mContext, item, (ImageView) helper.getView(R.id.image_view));
    }
}
