// Stand-in for ChatKit (stfalcon): messages.MessageHolders, written from the app's callers. Holds which ViewHolder class,
// layout and payload draw incoming/outgoing text, image and app-defined content types, and the base holders themselves.
// The holders find their views by the id names messageText, messageTime, messageUserAvatar, image and bubble.
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class MessageHolders {
    static final int VIEW_TYPE_DATE_HEADER = 130, VIEW_TYPE_TEXT = 131, VIEW_TYPE_IMAGE = 132;

    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    private static final class Config {
        final Class<? extends BaseMessageViewHolder> holder;
        final int layout;
        final Object payload;

        Config(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
        }
    }

    private static final class ContentType {
        final byte type;
        final Config incoming, outcoming;
        final ContentChecker checker;

        ContentType(byte type, Config incoming, Config outcoming, ContentChecker checker) {
            this.type = type;
            this.incoming = incoming;
            this.outcoming = outcoming;
            this.checker = checker;
        }
    }

    private Config incomingText, outcomingText, incomingImage, outcomingImage;
    private final List<ContentType> customTypes = new ArrayList<>();

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
        incomingText = new Config(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
        outcomingText = new Config(holder, layout, payload);
        return this;
    }

    public MessageHolders setIncomingImageConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
        incomingImage = new Config(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingImageConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
        outcomingImage = new Config(holder, layout, payload);
        return this;
    }

    public <TYPE extends IMessage> MessageHolders registerContentType(byte type, Class<? extends BaseMessageViewHolder<TYPE>> holder,
                                                                       int incomingLayout, int outcomingLayout, ContentChecker checker) {
        return registerContentType(type, holder, null, incomingLayout, holder, null, outcomingLayout, checker);
    }

    public <TYPE extends IMessage> MessageHolders registerContentType(byte type,
                                                                       Class<? extends BaseMessageViewHolder<TYPE>> incomingHolder, Object incomingPayload, int incomingLayout,
                                                                       Class<? extends BaseMessageViewHolder<TYPE>> outcomingHolder, Object outcomingPayload, int outcomingLayout,
                                                                       ContentChecker checker) {
        if (type == 0) throw new IllegalArgumentException("content type must be greater or less than '0'!");
        customTypes.add(new ContentType(type, new Config(incomingHolder, incomingLayout, incomingPayload),
                new Config(outcomingHolder, outcomingLayout, outcomingPayload), checker));
        return this;
    }

    /** View type of an item: positive for incoming, negative for outgoing messages. */
    @SuppressWarnings("unchecked")
    int getViewType(Object item, String senderId) {
        if (!(item instanceof IMessage)) return VIEW_TYPE_DATE_HEADER;
        IMessage message = (IMessage) item;
        boolean out = message.getUser() != null && senderId != null && senderId.equals(message.getUser().getId());
        int type = VIEW_TYPE_TEXT;
        for (ContentType t : customTypes) {
            if (t.checker.hasContentFor(message, t.type)) {
                type = t.type;
                break;
            }
        }
        if (type == VIEW_TYPE_TEXT && message instanceof MessageContentType.Image && ((MessageContentType.Image) message).getImageUrl() != null) {
            type = VIEW_TYPE_IMAGE;
        }
        return out ? -type : type;
    }

    RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DATE_HEADER) {
            TextView t = new TextView(parent.getContext());
            t.setGravity(android.view.Gravity.CENTER);
            t.setPadding(0, 16, 0, 16);
            t.setTextColor(0xFF999999);
            t.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DateHeaderViewHolder(t);
        }
        boolean in = viewType > 0;
        int type = Math.abs(viewType);
        Config c = null;
        if (type == VIEW_TYPE_TEXT) c = in ? incomingText : outcomingText;
        else if (type == VIEW_TYPE_IMAGE) c = in ? incomingImage : outcomingImage;
        else for (ContentType t : customTypes) if (t.type == type) c = in ? t.incoming : t.outcoming;
        if (c == null) throw new IllegalStateException("No holder configured for view type " + viewType);
        View v = LayoutInflater.from(parent.getContext()).inflate(c.layout, parent, false);
        try {
            return c.holder.getConstructor(View.class, Object.class).newInstance(v, c.payload);
        } catch (NoSuchMethodException e) {
            try {
                return c.holder.getConstructor(View.class).newInstance(v);
            } catch (Exception e2) {
                throw new IllegalStateException(e2);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Has no bind step, so the header TextView built in create stays empty, whereas ChatKit's date
     * header holder shows the formatted date.
     */
    static final class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        DateHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Base of every message holder. */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public abstract void onBind(MESSAGE message);

        protected <V extends View> V find(String idName) {
            int id = itemView.getResources().getIdentifier(idName, "id", itemView.getContext().getPackageName());
            return id == 0 ? null : itemView.findViewById(id);
        }
    }

    /** Shared part of the default holders: bubble, time and the sender's avatar. */
    public abstract static class BaseDefaultMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected ViewGroup bubble;
        protected TextView time;
        protected ImageView userAvatar;

        public BaseDefaultMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = find("bubble");
            time = find("messageTime");
            userAvatar = find("messageUserAvatar");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null) time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
            if (userAvatar != null) {
                String avatar = message.getUser() == null ? null : message.getUser().getAvatar();
                boolean show = imageLoader != null && avatar != null && !avatar.isEmpty();
                userAvatar.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) imageLoader.loadImage(userAvatar, avatar, null);
            }
        }
    }

    public static class BaseTextMessageViewHolder<MESSAGE extends IMessage> extends BaseDefaultMessageViewHolder<MESSAGE> {
        protected TextView text;

        public BaseTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            text = find("messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (text != null) text.setText(message.getText());
        }
    }

    public static class BaseImageMessageViewHolder<MESSAGE extends IMessage> extends BaseDefaultMessageViewHolder<MESSAGE> {
        protected ImageView image;

        public BaseImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = find("image");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null && message instanceof MessageContentType.Image) {
                imageLoader.loadImage(image, ((MessageContentType.Image) message).getImageUrl(), payload);
            }
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseTextMessageViewHolder<MESSAGE> {
        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseTextMessageViewHolder<MESSAGE> {
        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    public static class IncomingImageMessageViewHolder<MESSAGE extends IMessage> extends BaseImageMessageViewHolder<MESSAGE> {
        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    public static class OutcomingImageMessageViewHolder<MESSAGE extends IMessage> extends BaseImageMessageViewHolder<MESSAGE> {
        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }
}
