// Stand-in for Android-PickerView 4.1.x: listener.CustomListener (hands the app's custom picker layout to it).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
