// Part of the FlycoTabLayout stand-in (not a library class): the row of tab titles with the selected-tab indicator,
// shared by CommonTabLayout, SegmentTabLayout and SlidingTabLayout.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

final class TabRow extends LinearLayout {
    interface Host {
        /** A tab was clicked; the host selects it (and switches its pages). */
        void onTabClicked(int position);
    }

    final List<TextView> titles = new ArrayList<>();
    private final Paint paint = new Paint();
    private final boolean fill;
    private final Host host;
    private int[] selectedIcons, unselectedIcons;
    int current;
    OnTabSelectListener listener;

    TabRow(Context context, boolean fill, Host host) {
        super(context);
        this.fill = fill;
        this.host = host;
        setWillNotDraw(false);
        paint.setColor(0xFFFF4B4B);
    }

    void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    void setTabs(List<String> names, int[] selIcons, int[] unselIcons) {
        removeAllViews();
        titles.clear();
        selectedIcons = selIcons;
        unselectedIcons = unselIcons;
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < names.size(); i++) {
            TextView t = new TextView(getContext());
            t.setText(names.get(i));
            t.setGravity(Gravity.CENTER);
            t.setTextSize(14);
            t.setSingleLine(true);
            t.setPadding((int) (12 * d), (int) (6 * d), (int) (12 * d), (int) (6 * d));
            final int pos = i;
            t.setOnClickListener(v -> {
                // With no listener set, clicking the current tab runs the host's selection again.
                // FlycoTabLayout does nothing in that case, and with a listener both call only
                // onTabReselect.
                if (listener == null || current != pos) {
                    host.onTabClicked(pos);
                    if (listener != null) listener.onTabSelect(pos);
                } else {
                    listener.onTabReselect(pos);
                }
            });
            titles.add(t);
            addView(t, fill ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (current >= titles.size()) current = 0;
        select(current);
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < titles.size(); i++) {
            TextView t = titles.get(i);
            boolean sel = i == position;
            t.setTextColor(sel ? paint.getColor() : 0xFF888888);
            t.setTypeface(sel ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            int[] icons = sel ? selectedIcons : unselectedIcons;
            t.setCompoundDrawablesWithIntrinsicBounds(0, icons != null && icons[i] != 0 ? icons[i] : 0, 0, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (current < 0 || current >= titles.size()) return;
        View v = titles.get(current);
        float h = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(v.getLeft() + v.getWidth() / 4f, getHeight() - h, v.getRight() - v.getWidth() / 4f, getHeight(), paint);
    }
}
