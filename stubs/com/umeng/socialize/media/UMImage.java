// Stand-in for Umeng share / social sign-in (U-Share 7.x), an outside service: media.UMImage (image from a resource id, a URL or a bitmap; kept, not loaded).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Object source;
    public UMImage(Context context, int resId) { source = resId; }
    public UMImage(Context context, String url) { source = url; }
    public UMImage(Context context, Bitmap bitmap) { source = bitmap; }
    public Object getSource() { return source; }
}
