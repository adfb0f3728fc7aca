// Stand-in for PhotoDraweeView (relex): OnViewTapListener (tap anywhere on the view; x, y in pixels).
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
