// Stand-in for CircleDialog 5.x (mylhyl): com.mylhyl.circledialog.CircleDialog.Builder, written from the app's callers.
// Collects title, text, body layout, input box and buttons; show(FragmentManager) shows them as a BaseCircleDialog.
package com.mylhyl.circledialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

public final class CircleDialog {
    private CircleDialog() {
    }

    public static class Builder {
        final DialogParams dialogParams = new DialogParams();
        final TextParams textParams = new TextParams();
        final InputParams inputParams = new InputParams();
        final ButtonParams positiveParams = new ButtonParams();
        final ButtonParams negativeParams = new ButtonParams();
        boolean cancelable = true, canceledOnTouchOutside = true, inputEmoji = true, hasInput;
        float width = 0.8f;
        String title, subTitle, text, inputHint, inputText, positiveText, negativeText;
        int titleColor = 0xFF000000, subTitleColor = 0xFF666666, inputHeight, bodyViewRes;
        OnCreateBodyViewListener bodyViewListener;
        View.OnClickListener positiveListener, negativeListener;
        OnInputClickListener inputListener;

        public Builder() {
            negativeParams.textColor = 0xFF888888;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /** Fraction of the screen width. */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setSubTitleColor(int color) {
            this.subTitleColor = color;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder configText(ConfigText config) {
            config.onConfig(textParams);
            return this;
        }

        public Builder setBodyView(int bodyViewRes, OnCreateBodyViewListener listener) {
            this.bodyViewRes = bodyViewRes;
            this.bodyViewListener = listener;
            return this;
        }

        public Builder setInputHint(String hint) {
            this.hasInput = true;
            this.inputHint = hint;
            return this;
        }

        public Builder setInputText(String text) {
            this.hasInput = true;
            this.inputText = text;
            return this;
        }

        /** Height of the input box in dp. */
        public Builder setInputHeight(int height) {
            this.hasInput = true;
            this.inputHeight = height;
            return this;
        }

        public Builder setInputShowKeyboard(boolean show) {
            this.inputParams.showSoftKeyboard = show;
            return this;
        }

        /** false: emoji can not be typed into the input box. */
        public Builder setInputEmoji(boolean emoji) {
            this.inputEmoji = emoji;
            return this;
        }

        public Builder configInput(ConfigInput config) {
            this.hasInput = true;
            config.onConfig(inputParams);
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            this.hasInput = true;
            this.positiveText = text;
            this.inputListener = listener;
            return this;
        }

        public Builder configPositive(ConfigButton config) {
            config.onConfig(positiveParams);
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negativeParams);
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            BaseCircleDialog dialog = BaseCircleDialog.newInstance(this);
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
