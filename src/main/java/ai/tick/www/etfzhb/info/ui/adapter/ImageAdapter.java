/*
 * Shows each picked image Uri as a thumbnail sized by the media_grid_size dimension, loaded
 * through Glide4Engine. A delete icon on each cell is registered as a child-click target so the
 * host can remove that image.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.utils.Glide4Engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {

    private Context context;

    public ImageAdapter(Context context, List<Uri> imageList) {
        super(R.layout.layout_upload_images_item, imageList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Uri item) {
        Glide4Engine glide4Engine = new Glide4Engine();
        // The null third argument is passed straight to loadThumbnail. The size in pixels comes
        // from resources, so it follows screen density.
        glide4Engine.loadThumbnail(context,context.getResources().getDimensionPixelSize(R.dimen.media_grid_size),
                null,(ImageView) helper.getView(R.id.img_iv),item);
        helper.addOnClickListener(R.id.del_iv);
    }
}
