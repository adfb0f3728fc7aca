// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x: animation.BaseAnimation (item load animation; only passed as null by the app).
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
