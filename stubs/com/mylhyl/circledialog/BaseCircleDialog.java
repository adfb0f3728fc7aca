// Stand-in for CircleDialog 5.x (mylhyl): BaseCircleDialog, the DialogFragment that shows what a CircleDialog.Builder collected
// (title, sub title, text, body layout, input box, negative/positive buttons) and calls the app's listeners back.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.res.values.CircleColor;

public class BaseCircleDialog extends DialogFragment {
    private CircleDialog.Builder builder;

    static BaseCircleDialog newInstance(CircleDialog.Builder builder) {
        BaseCircleDialog d = new BaseCircleDialog();
        d.builder = builder;
        d.setCancelable(builder.cancelable);
        return d;
    }

    public void dialogDismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (builder != null) dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window w = getDialog() == null ? null : getDialog().getWindow();
        if (w == null || builder == null) return;
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setLayout((int) (getResources().getDisplayMetrics().widthPixels * builder.width), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (builder.hasInput && builder.inputParams.showSoftKeyboard) {
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (builder == null) {
            dismissAllowingStateLoss();
            return null;
        }
        final CircleDialog.Builder b = builder;
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(b.dialogParams.backgroundColor);
        // The corner radius is fixed at 8 dp here, whereas the library takes it from the builder's
        // dialog settings.
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        if (b.title != null) root.addView(label(b.title, 18, b.titleColor, dp(15), dp(15), dp(15), b.subTitle == null ? dp(10) : 0));
        if (b.subTitle != null) root.addView(label(b.subTitle, 14, b.subTitleColor, dp(15), dp(5), dp(15), dp(10)));
        if (b.text != null) {
            int[] p = b.textParams.padding == null ? new int[4] : b.textParams.padding;
            TextView t = label(b.text, b.textParams.textSize, b.textParams.textColor, dp(p[0]), dp(p[1]), dp(p[2]), dp(p[3]));
            t.setGravity(b.textParams.gravity);
            root.addView(t);
        }
        if (b.bodyViewRes != 0) {
            View body = inflater.inflate(b.bodyViewRes, root, false);
            root.addView(body);
            if (b.bodyViewListener != null) b.bodyViewListener.onCreateBodyView(body);
        }
        final EditText input;
        if (b.hasInput) {
            input = new EditText(inflater.getContext());
            input.setHint(b.inputHint);
            input.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.inputParams.textSize);
            input.setTextColor(b.inputParams.textColor);
            input.setGravity(b.inputParams.gravity);
            input.setInputType(b.inputParams.inputType);
            if (!b.inputEmoji) input.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) return "";
                }
                return null;
            }});
            if (b.inputText != null) {
                input.setText(b.inputText);
                input.setSelection(input.getText().length());
            }
            GradientDrawable stroke = new GradientDrawable();
            stroke.setStroke(dp(1), b.inputParams.strokeColor);
            stroke.setCornerRadius(dp(4));
            input.setBackground(stroke);
            input.setPadding(dp(8), dp(6), dp(8), dp(6));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    b.inputHeight > 0 ? dp(b.inputHeight) : ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp(15), dp(5), dp(15), dp(15));
            root.addView(input, lp);
            if (b.inputParams.showSoftKeyboard) input.requestFocus();
        } else {
            input = null;
        }
        if (b.positiveText != null || b.negativeText != null) {
            root.addView(divider(ViewGroup.LayoutParams.MATCH_PARENT, dp(1) / 2 + 1));
            LinearLayout buttons = new LinearLayout(inflater.getContext());
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
            if (b.negativeText != null) {
                buttons.addView(button(b.negativeText, b.negativeParams, v -> {
                    dismissAllowingStateLoss();
                    if (b.negativeListener != null) b.negativeListener.onClick(v);
                }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            if (b.negativeText != null && b.positiveText != null) {
                buttons.addView(divider(dp(1) / 2 + 1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (b.positiveText != null) {
                buttons.addView(button(b.positiveText, b.positiveParams, v -> {
                    if (b.inputListener != null) {
                        if (b.inputListener.onClick(input == null ? "" : input.getText().toString(), input)) dismissAllowingStateLoss();
                        return;
                    }
                    dismissAllowingStateLoss();
                    if (b.positiveListener != null) b.positiveListener.onClick(v);
                }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }
        return root;
    }

    private TextView label(String text, int sp, int color, int l, int t, int r, int bottom) {
        TextView v = new TextView(requireContext());
        v.setText(text);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        v.setTextColor(color);
        v.setGravity(Gravity.CENTER);
        v.setPadding(l, t, r, bottom);
        return v;
    }

    private View divider(int w, int h) {
        View d = new View(requireContext());
        d.setBackgroundColor(CircleColor.divider);
        d.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        return d;
    }

    private TextView button(String text, ButtonParams p, View.OnClickListener l) {
        TextView v = label(text, p.textSize, p.textColor, 0, 0, 0, 0);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(p.backgroundColorPress != 0 ? p.backgroundColorPress : builder.dialogParams.backgroundColorPress));
        states.addState(new int[0], new ColorDrawable(p.backgroundColor != 0 ? p.backgroundColor : Color.TRANSPARENT));
        v.setBackground(states);
        v.setOnClickListener(l);
        return v;
    }
}
