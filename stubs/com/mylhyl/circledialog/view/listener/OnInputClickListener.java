// Stand-in for CircleDialog 5.x: view.listener.OnInputClickListener (positive button of an input dialog; true closes it).
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnInputClickListener {
    boolean onClick(String text, View v);
}
