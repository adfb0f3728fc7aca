/*
 * Binds incoming image messages with the chatkit base binding and adds an avatar tap that passes
 * the sender's id to the payload's listener.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.info.ui.chat.model.Message;

import android.view.View;

import com.stfalcon.chatkit.messages.MessageHolders;

public class IncomingImageMessageViewHolder extends MessageHolders.IncomingImageMessageViewHolder<Message> {

    public IncomingImageMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);
        // A null payload or listener makes the tap do nothing, and a payload of another type fails
        // this cast. Setting the listener on each bind keeps recycled holders pointing at the
        // current message.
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

    public static class Payload {
        public OnAvatarClickListener avatarClickListener;
    }
}
