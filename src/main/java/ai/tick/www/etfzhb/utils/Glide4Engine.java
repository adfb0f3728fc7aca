/*
 * Implements Matisse's ImageEngine with Glide. Thumbnails are loaded as square, center-cropped
 * bitmaps with a placeholder. Full images are fitted into the view at high priority and bypass the
 * memory cache, with GIFs decoded as animations.
 */
package ai.tick.www.etfzhb.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * 图片加载框架的配置
 */

public class Glide4Engine implements ImageEngine {

    public Glide4Engine() {
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // resize is used for both width and height, so 200 requests a 200 by 200 center crop, with
        // the placeholder shown until it loads.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context,int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap turns a GIF thumbnail into a still image of its first frame rather than an
        // animation, the same way loadThumbnail treats other images.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    @Override
    public void loadImage(Context context,int resizeX,int resizeY ,ImageView imageView, Uri uri) {
        // Skipping the memory cache means each full-size load decodes again rather than reusing a
        // held bitmap. fitCenter keeps the whole image visible within resizeX by resizeY.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter()
                )
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context,int resizeX,int resizeY ,ImageView imageView, Uri uri) {
        // asGif decodes the uri as an animated GIF, with the same sizing, priority and cache
        // bypass as loadImage.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter()
                )
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Returning true tells Matisse that GIFs can be shown animated, which loadGifImage
        // provides through asGif.
        return true;
    }
}
