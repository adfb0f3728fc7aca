/*
 * Binds a chat dialog row as the chatkit default does, then replaces the last-message text with a
 * spannable from EmojiSpanBuilder so emotion codes render, or clears the text when the dialog has
 * no last message.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.info.ui.chat.emotion.EmojiSpanBuilder;
import ai.tick.www.etfzhb.info.ui.chat.model.Dialog;

import android.view.View;

import com.stfalcon.chatkit.dialogs.DialogsListAdapter;

public class CustomDialogViewHolder extends DialogsListAdapter.DialogViewHolder<Dialog> {

    public CustomDialogViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(Dialog dialog) {
        super.onBind(dialog);
        if (dialog.getLastMessage() != null) {
            tvLastMessage.setText(EmojiSpanBuilder.buildEmotionSpannable(root.getContext(),
                    dialog.getLastMessage().getText()));
        } else {
            tvLastMessage.setText(null);
        }
    }
}
