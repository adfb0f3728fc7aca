// Stand-in for PanelSwitchHelper (androidx): PanelSwitchHelper and its Builder. Keeps the panels of the root's PanelContainer
// hidden and, when built with showKeyboard, focuses the first input field, opens the keyboard and reports onKeyboard().
// Panel triggers (custom layout attributes in the library) are not known here.
package com.effective.android.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.view.panel.PanelContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * The Builder only stores the click and keyboard-state listeners and never calls them, and no
 * panel is ever shown. The library's helper reports clicks and keyboard changes and switches
 * panels.
 */
public final class PanelSwitchHelper {
    private PanelSwitchHelper(Builder builder, boolean showKeyboard) {
        PanelContainer panels = find(builder.root, PanelContainer.class);
        if (panels != null) panels.setVisibility(View.GONE);
        if (showKeyboard) {
            final EditText input = find(builder.root, EditText.class);
            if (input != null) {
                input.requestFocus();
                input.post(() -> {
                    InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.showSoftInput(input, 0);
                });
            }
            // onKeyboard() fires right away in the constructor, even when no EditText was found.
            // The library reports it only once the keyboard actually opens.
            for (OnPanelChangeListener l : builder.panelChangeListeners) l.onKeyboard();
        }
    }

    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static final class Builder {
        final Window window;
        final View root;
        final List<OnViewClickListener> viewClickListeners = new ArrayList<>();
        final List<OnKeyboardStateListener> keyboardStateListeners = new ArrayList<>();
        final List<OnPanelChangeListener> panelChangeListeners = new ArrayList<>();

        public Builder(Window window, View root) {
            this.window = window;
            this.root = root;
        }

        public Builder addViewClickListener(OnViewClickListener listener) {
            viewClickListeners.add(listener);
            return this;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            keyboardStateListeners.add(listener);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelChangeListeners.add(listener);
            return this;
        }

        /**
         * The flag is ignored here. In the library it turns the helper's log output on or off.
         */
        public Builder logTrack(boolean logTrack) {
            return this;
        }

        public PanelSwitchHelper build(boolean showKeyboard) {
            return new PanelSwitchHelper(this, showKeyboard);
        }
    }
}
