// Stand-in for AndroidTagView (lujun): TagView, one rounded tag chip with normal/selected background, border and text colour.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * This stub's TagView extends TextView, so the platform draws its text and its GradientDrawable
 * background, unlike AndroidTagView, whose TagView extends View and paints itself.
 */
public class TagView extends TextView {
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    private int backgroundColor = 0x33F44336, borderColor = 0x88F44336, selectedBackgroundColor = 0xFFF44336;
    private boolean isViewSelected;

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(13);
        float d = getResources().getDisplayMetrics().density;
        setPadding((int) (10 * d), (int) (4 * d), (int) (10 * d), (int) (4 * d));
        setTextColor(0xFF666666);
        refresh();
    }

    void setColors(int[] colors) {
        if (colors == null || colors.length < 4) return;
        backgroundColor = colors[0];
        borderColor = colors[1];
        setTextColor(colors[2]);
        selectedBackgroundColor = colors[3];
        refresh();
    }

    private void refresh() {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(getResources().getDisplayMetrics().density * 15);
        bg.setColor(isViewSelected ? selectedBackgroundColor : backgroundColor);
        bg.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density / 2), borderColor);
        setBackground(bg);
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }

    public void setTagBackgroundColor(int color) {
        backgroundColor = color;
        refresh();
    }

    public void setTagSelectedBackgroundColor(int color) {
        selectedBackgroundColor = color;
        refresh();
    }

    public boolean getIsViewSelected() {
        return isViewSelected;
    }

    void setViewSelected(boolean selected) {
        isViewSelected = selected;
        refresh();
    }
}
