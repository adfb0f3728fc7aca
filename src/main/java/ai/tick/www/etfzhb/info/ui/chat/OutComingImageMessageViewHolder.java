/*
 * Shows an outgoing image message through ChatKit's image holder. On every bind it rewires the
 * sender avatar, so a tap passes the message's user id to the Payload's listener when both are
 * present.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.info.ui.chat.model.Message;

import android.view.View;

import com.stfalcon.chatkit.messages.MessageHolders;

public class OutComingImageMessageViewHolder extends MessageHolders.OutcomingImageMessageViewHolder<Message> {

    public OutComingImageMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);

        // The constructor payload is cast here. A payload of another type throws; null leaves taps
        // doing nothing.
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
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(String senderId);
    }

}
