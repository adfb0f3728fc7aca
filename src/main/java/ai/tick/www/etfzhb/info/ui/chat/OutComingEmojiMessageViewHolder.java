/*
 * Renders an outgoing chat message whose text is turned into an emoji Spannable, and makes the
 * sender avatar clickable. A Payload is handed in at construction. On each bind, an avatar tap
 * sends the bound message's user id to the payload's avatar listener when both exist.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.chat.emotion.EmojiSpanBuilder;
import ai.tick.www.etfzhb.info.ui.chat.model.Message;

import android.view.View;
import android.widget.TextView;

import com.stfalcon.chatkit.messages.MessageHolders;

public class OutComingEmojiMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<Message> {

    private TextView content;

    public OutComingEmojiMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        // The view with id messageText. onBind overwrites its text after the parent bind has run.
        content = itemView.findViewById(R.id.messageText);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);
        // Set after super.onBind, so the emoji Spannable replaces any text the parent bind put in
        // this view.
        content.setText(EmojiSpanBuilder.buildEmotionSpannable(content.getContext(), message.getText()));

        // A null payload makes avatar taps do nothing. A payload of any other type throws
        // ClassCastException here on the first bind.
        Payload payload = (Payload) this.payload;
        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payload != null && payload.avatarClickListener != null) {
                    payload.avatarClickListener.onAvatarClick(message.getUser().getId());
                }
            }
        });

    }

    public static class Payload {
        public OnAvatarClickListener avatarClickListener;
        public OnUrlClickListener urlClickListener;

    }

    public interface OnAvatarClickListener {
        void onAvatarClick(String senderId);
    }

    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }
}
