// Stand-in for ChatKit (stfalcon): commons.ImageLoader (the app loads avatars and images into the given view).
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
