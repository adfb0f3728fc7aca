/*
 * Shows images being uploaded. Each ImageUpload's Uri is loaded as a grid-sized thumbnail into a
 * ProgressImageView, and the item's progress is drawn on top. The progress shown is whatever the
 * item holds when the row is bound, so it only changes on screen when the row is rebound. The
 * delete icon is a child-click target.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ImageUpload;
import ai.tick.www.etfzhb.utils.Glide4Engine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalong.imageview.ProgressImageView;

import java.util.List;

public class ImageUploadAdapter extends BaseQuickAdapter<ImageUpload, BaseViewHolder> {

    private Context context;

    public ImageUploadAdapter(Context context, List<ImageUpload> imageList) {
        super(R.layout.layout_progress_upload_images_item, imageList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageUpload item) {
        ProgressImageView img_iv = helper.getView(R.id.img_iv);
        Glide4Engine glide4Engine = new Glide4Engine();
        glide4Engine.loadThumbnail(context,context.getResources().getDimensionPixelSize(R.dimen.media_grid_size),
                null,img_iv,item.getUri());
        // Progress is set on every bind so a recycled view does not keep the percentage of the
        // image it showed before.
        img_iv.setProgress(item.getProgress());//设置上传的进度
        helper.addOnClickListener(R.id.del_iv);
    }
}
