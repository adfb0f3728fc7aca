/*
 * Immutable chat participant for chatkit. All four values are set once in the constructor and only
 * read, and isOnline is an extra getter that IUser does not require.
 */
package ai.tick.www.etfzhb.info.ui.chat.model;

import com.stfalcon.chatkit.commons.models.IUser;

/** A chat participant. */
public class User implements IUser {

    private final String id;
    private final String name;
    private final String avatar;
    private final boolean online;

    public User(String id, String name, String avatar, boolean online) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.online = online;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public boolean isOnline() {
        return online;
    }
}
