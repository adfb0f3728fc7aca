/*
 * Shows picked images as upload tiles. Each LocalMediaUpload's image is loaded with Glide into a
 * ProgressImageView whose progress comes from the item, and the delete icon is wired to the
 * adapter's child click listener. Before loading, the method picks which of the LocalMedia's file
 * paths to show. It also logs the available paths and, for compressed images, the file sizes
 * before and after compression.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.LocalMediaUpload;
import ai.tick.www.etfzhb.utils.ImageUtils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalong.imageview.ProgressImageView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class LocalMediaAdapter extends BaseQuickAdapter<LocalMediaUpload, BaseViewHolder> {
    private Context context;

    public LocalMediaAdapter(Context context, List<LocalMediaUpload> data) {
        super(R.layout.layout_progress_upload_images_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMediaUpload item) {
        ProgressImageView imgIv = helper.getView(R.id.img_iv);
        LocalMedia media = item.getLocalMedia();

        String path = "";
        // A cut but uncompressed image uses the cut path, any compressed image uses the compressed
        // path, and any other image uses the original path.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图地址
            path = media.getPath();
        }
        // The lines through the Android Q and original-image checks only log and do not change
        // what is loaded. The size before compression is read by resolving the original path's Uri
        // to a File.
        Log.i(TAG, "原图地址::" + media.getPath());
        if (media.isCut()) {
            Log.i(TAG, "裁剪地址::" + media.getCutPath());
        }
        if (media.isCompressed()) {
            Log.i(TAG, "压缩地址::" + media.getCompressPath());
            Log.i(TAG, "压缩前文件大小::" + (ImageUtils.getFileByUri(Uri.parse(media.getPath()), mContext).length() / 1024) + "k");
            Log.i(TAG, "压缩后文件大小::" + (new File(media.getCompressPath()).length() / 1024) + "k");
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
        }
        if (media.isOriginal()) {
            Log.i(TAG, "是否开启原图功能::true");
            Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
        }
        Object loadPath = path;
        // Only an image that is neither cut nor compressed, and whose path the picture library
        // reports as a content path, is loaded as a Uri. Every other image is loaded from its path
        // string.
        if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
            loadPath = Uri.parse(path);
        }
        // centerCrop fills the tile, the black_a5 colour shows while loading, and
        // DiskCacheStrategy.ALL caches both the source and the transformed image.
        Glide.with(mContext)
                .load(loadPath)
                .centerCrop()
                .placeholder(R.color.black_a5)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgIv);
        //进度
        imgIv.setProgress(item.getProgress());
        // Progress is set again on every bind, so a recycled tile shows this item's upload
        // progress.
        helper.addOnClickListener(R.id.del_iv);
    }
}
