/*
 * Builds the chat input bar in code: a row with the ☺ toggle, the EmoticonsEditText and a send
 * button, and below it a hidden seven-column RecyclerView panel. Tapping the toggle either closes
 * the panel or hides the soft keyboard and shows the panel, telling the listener its height.
 * Tapping the text field or calling reset closes the panel. The listener hears OnFuncPop and
 * OnFuncClose only on real visibility changes, since closePanel does nothing while the panel is
 * already gone.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * Chat input bar: an emoticon toggle, the text field and the send button, above an emoticon
 * panel (grid from setAdapter). Opening/closing the panel is reported to the OnFuncKeyBoardListener.
 */
public class ChatEmoticonsKeyBoard extends LinearLayout {

    private final EmoticonsEditText etChat;
    private final Button btnSend;
    private final RecyclerView panel;
    /**
     * Holds one listener, null until addOnFuncKeyBoardListener is called, so every callback checks
     * for null first.
     */
    private FuncLayout.OnFuncKeyBoardListener funcListener;

    public ChatEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public ChatEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Sizes below are given in dp and multiplied by density; at density 3, for example, the
        // 200 dp panel becomes 600 px.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView face = new TextView(context);
        face.setText("☺");
        face.setTextSize(24);
        face.setPadding((int) (8 * density), 0, (int) (8 * density), 0);
        bar.addView(face);
        etChat = new EmoticonsEditText(context);
        // Width 0 with weight 1 makes the text field take all the space the toggle and the button
        // leave free.
        bar.addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnSend = new Button(context);
        btnSend.setText("发送");
        bar.addView(btnSend);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        panel = new RecyclerView(context);
        panel.setLayoutManager(new GridLayoutManager(context, 7));
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (200 * density)));

        face.setOnClickListener(v -> {
            if (panel.getVisibility() == VISIBLE) {
                closePanel();
            } else {
                // The soft keyboard is hidden before the panel shows, so the two are not open at
                // the same time.
                hideSoftInput();
                panel.setVisibility(VISIBLE);
                if (funcListener != null) {
                    // Reports the panel's fixed layout height in pixels, which is the 200 dp set
                    // above.
                    funcListener.OnFuncPop(panel.getLayoutParams().height);
                }
            }
        });
        // Tapping the field to type closes the panel.
        etChat.setOnClickListener(v -> closePanel());
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        panel.setAdapter(adapter);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        // Replaces rather than adds, so only the last listener set gets callbacks.
        this.funcListener = listener;
    }

    /** Closes the emoticon panel and the soft keyboard. */
    public void reset() {
        hideSoftInput();
        closePanel();
    }

    private void closePanel() {
        // This check keeps OnFuncClose from firing when the panel was already closed.
        if (panel.getVisibility() == VISIBLE) {
            panel.setVisibility(GONE);
            if (funcListener != null) {
                funcListener.OnFuncClose();
            }
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        }
    }
}
