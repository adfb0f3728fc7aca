// Stand-in for CircleDialog 5.x: view.listener.OnCreateBodyViewListener (hands the inflated body layout to the app).
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnCreateBodyViewListener {
    void onCreateBodyView(View view);
}
