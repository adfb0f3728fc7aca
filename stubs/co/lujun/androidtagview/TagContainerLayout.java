// Stand-in for AndroidTagView (lujun): TagContainerLayout, a flow layout of TagViews built from setTags(...) (optionally with
// per-tag colours {background, border, text, selected background}); taps are reported to the OnTagClickListener.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TagContainerLayout extends ViewGroup {
    private TagView.OnTagClickListener listener;
    private int maxLines;
    private final int gap;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    /**
     * attrs only reaches ViewGroup here; the library reads tag colours, spacing and other styling
     * from it, whereas this stub uses a fixed 5dp gap and TagView's default colours.
     */
    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (5 * getResources().getDisplayMetrics().density);
    }

    public void setTags(List<String> tags) {
        setTags(tags, null);
    }

    public void setTags(List<String> tags, List<int[]> colors) {
        removeAllViews();
        if (tags == null) return;
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final String text = tags.get(i);
            TagView t = new TagView(getContext(), text);
            if (colors != null && i < colors.size()) t.setColors(colors.get(i));
            t.setOnClickListener(v -> {
                if (listener != null) listener.onTagClick(position, text);
            });
            t.setOnLongClickListener(v -> {
                if (listener != null) listener.onTagLongClick(position, text);
                return listener != null;
            });
            addView(t);
        }
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    public TagView getTagView(int position) {
        return (TagView) getChildAt(position);
    }

    public void selectTagView(int position) {
        getTagView(position).setViewSelected(true);
    }

    public void deselectTagView(int position) {
        getTagView(position).setViewSelected(false);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    /** Lays the children out in rows; returns the total height. With layout false only measures. */
    private int flow(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, lines = 1;
        int right = width - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
                lines++;
            }
            if (maxLines > 0 && lines > maxLines) {
                if (!layout) return y - gap + getPaddingBottom();
                c.setVisibility(INVISIBLE);
                continue;
            }
            if (layout) {
                c.setVisibility(VISIBLE);
                c.layout(x, y, x + w, y + h);
            }
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }
}
