/*
 * Binds incoming text messages by rendering their text with emoji spans from EmojiSpanBuilder, and
 * lets a tap on the sender's avatar report that user's id through the payload's avatar listener.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.chat.emotion.EmojiSpanBuilder;
import ai.tick.www.etfzhb.info.ui.chat.model.Message;

import android.view.View;
import android.widget.TextView;

import com.stfalcon.chatkit.messages.MessageHolders;

public class IncomingEmojiMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {
    private TextView content;

    public IncomingEmojiMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        content = itemView.findViewById(R.id.messageText);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);
        content.setText(EmojiSpanBuilder.buildEmotionSpannable(content.getContext(),message.getText()));

        // The payload given to the constructor must be this class's Payload or null, as any other
        // type fails this cast at bind time. The listener is reattached on every bind so a
        // recycled holder reports the sender of the message it now shows.
        final Payload payload = (Payload) this.payload;
        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payload != null && payload.avatarClickListener != null){
                    payload.avatarClickListener.onAvatarClick(message.getUser().getId());
                }
            }
        });
    }
    public interface OnAvatarClickListener {
        void onAvatarClick(String uid);
    }
    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }

    public static class Payload {
        public OnAvatarClickListener avatarClickListener;
        public OnUrlClickListener urlClickListener;
    }

}
