// Stand-in for CommonTitleBar (wuhenzhizao titlebar 1.1.x): com.wuhenzhizao.titlebar.widget.CommonTitleBar, written from the
// app's callers. A title bar with a left back button / text, a centre title (+ sub title, search box or custom view) and a right
// text / button / custom view; clicks are reported through setListener(OnTitleBarListener). Without custom attributes the
// search box, sub title and custom-view containers are shown once the app asks for them.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonTitleBar extends RelativeLayout {
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;
    public static final int ACTION_SEARCH = 5;
    public static final int ACTION_CENTER_TEXT = 9;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final ImageButton leftImageButton, rightImageButton;
    private final TextView leftTextView, rightTextView, centerTextView, centerSubTextView;
    private final EditText centerSearchEditText;
    private final FrameLayout leftCustomView, centerCustomView, rightCustomView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        leftImageButton = new ImageButton(context);
        leftImageButton.setBackground(null);
        leftImageButton.setImageDrawable(new BackArrow(dp(2)));
        leftImageButton.setMinimumWidth(dp(40));
        leftTextView = text(context, 15);
        leftTextView.setVisibility(GONE);
        leftCustomView = new FrameLayout(context);
        leftCustomView.setVisibility(GONE);
        left.addView(leftImageButton, new LinearLayout.LayoutParams(dp(40), LayoutParams.MATCH_PARENT));
        left.addView(leftTextView);
        left.addView(leftCustomView);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(left, lp);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.setPadding(0, 0, pad, 0);
        rightTextView = text(context, 15);
        rightImageButton = new ImageButton(context);
        rightImageButton.setBackground(null);
        rightImageButton.setVisibility(GONE);
        rightCustomView = new FrameLayout(context);
        rightCustomView.setVisibility(GONE);
        right.addView(rightTextView);
        right.addView(rightImageButton);
        right.addView(rightCustomView);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(right, lp);

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        centerTextView = text(context, 17);
        centerSubTextView = text(context, 11);
        centerSubTextView.setVisibility(GONE);
        centerSearchEditText = new EditText(context);
        centerSearchEditText.setSingleLine(true);
        centerSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        centerSearchEditText.setVisibility(GONE);
        centerCustomView = new FrameLayout(context);
        centerCustomView.setVisibility(GONE);
        center.addView(centerTextView);
        center.addView(centerSubTextView);
        center.addView(centerSearchEditText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        center.addView(centerCustomView);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.setMargins(dp(56), 0, dp(56), 0);
        addView(center, lp);
        setMinimumHeight(dp(48));
        // The library inflates these layouts only when the matching leftType, centerType or
        // rightType is customView; this stub inflates any layout named by these attributes,
        // whatever the type attributes say.
        custom(leftCustomView, attrs, "leftCustomView");
        custom(centerCustomView, attrs, "centerCustomView");
        custom(rightCustomView, attrs, "rightCustomView");
        // Only rightText is read here; the library also applies its other attributes, such as
        // leftText, centerText and the left, centre and right types, which this stub ignores.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++)
            if ("rightText".equals(attrs.getAttributeName(i))) rightTextView.setText(attrs.getAttributeValue(i));

        leftImageButton.setOnClickListener(v -> fire(v, ACTION_LEFT_BUTTON, null));
        leftTextView.setOnClickListener(v -> fire(v, ACTION_LEFT_TEXT, null));
        rightImageButton.setOnClickListener(v -> fire(v, ACTION_RIGHT_BUTTON, null));
        rightTextView.setOnClickListener(v -> fire(v, ACTION_RIGHT_TEXT, null));
        centerTextView.setOnClickListener(v -> fire(v, ACTION_CENTER_TEXT, null));
        centerSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            fire(v, ACTION_SEARCH, v.getText().toString());
            return true;
        });
    }

    private TextView text(Context context, int sp) {
        TextView t = new TextView(context);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setGravity(Gravity.CENTER);
        t.setSingleLine(true);
        return t;
    }

    /** A bar's height (48dp) unless the layout fixes one. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void fire(View v, int action, String extra) {
        if (listener != null) listener.onClicked(v, action, extra);
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public View getLeftCustomView() {
        leftCustomView.setVisibility(VISIBLE);
        return leftCustomView;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getCenterSubTextView() {
        centerSubTextView.setVisibility(VISIBLE);
        return centerSubTextView;
    }

    public EditText getCenterSearchEditText() {
        centerTextView.setVisibility(GONE);
        centerSearchEditText.setVisibility(VISIBLE);
        return centerSearchEditText;
    }

    public View getCenterCustomView() {
        centerCustomView.setVisibility(VISIBLE);
        return centerCustomView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public View getRightCustomView() {
        rightCustomView.setVisibility(VISIBLE);
        return rightCustomView;
    }

    /** A plain "<" arrow for the back button (the stand-in ships no resources). */
    private static final class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        BackArrow(float stroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(0xFF333333);
        }

        @Override
        public void draw(Canvas canvas) {
            float cx = getBounds().exactCenterX(), cy = getBounds().exactCenterY(), s = getBounds().height() / 5f;
            path.reset();
            path.moveTo(cx + s / 2, cy - s);
            path.lineTo(cx - s / 2, cy);
            path.lineTo(cx + s / 2, cy + s);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return 48;
        }

        @Override
        public int getIntrinsicHeight() {
            return 48;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /** The layout named by the title bar's leftCustomView / centerCustomView / rightCustomView attribute, shown in its slot. */
    private void custom(FrameLayout slot, AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                android.view.LayoutInflater.from(getContext()).inflate(attrs.getAttributeResourceValue(i, 0), slot, true);
                slot.setVisibility(VISIBLE);
            }
        }
    }
}
