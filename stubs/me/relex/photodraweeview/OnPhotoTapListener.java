// Stand-in for PhotoDraweeView (relex): OnPhotoTapListener (tap on the photo; x, y relative 0..1).
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
