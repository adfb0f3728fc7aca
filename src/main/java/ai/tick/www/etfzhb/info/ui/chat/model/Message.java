/*
 * Message model for chatkit. The shorter constructors chain to the six-argument one, setting the
 * time to now and the title and url to null by default. An image can be set later, and getImageUrl
 * unwraps it.
 */
package ai.tick.www.etfzhb.info.ui.chat.model;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.Date;

/**
 * A chat message: plain text, an image (text null), a notice (title + text) or a link notice
 * (title + text + url).
 */
public class Message implements IMessage {

    /**
     * Wraps the image URL, so a message without a picture has a null image.
     */
    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final String id;
    private final User user;
    private final String text;
    private final Date createdAt;
    private final String title;
    private final String url;
    /**
     * The only mutable field; it stays null until setImage is called.
     */
    private Image image;

    public Message(String id, User user, String text) {
        // Stamps the message with the current time.
        this(id, user, text, new Date());
    }

    public Message(String id, User user, String text, Date createdAt) {
        this(id, user, text, createdAt, null, null);
    }

    public Message(String id, User user, String text, Date createdAt, String title) {
        this(id, user, text, createdAt, title, null);
    }

    public Message(String id, User user, String text, Date createdAt, String title, String url) {
        this.id = id;
        this.user = user;
        this.text = text;
        this.createdAt = createdAt;
        this.title = title;
        this.url = url;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /** The image's URL, null for other messages. */
    public String getImageUrl() {
        // Returns null for a message with no image instead of failing.
        return image == null ? null : image.getUrl();
    }
}
