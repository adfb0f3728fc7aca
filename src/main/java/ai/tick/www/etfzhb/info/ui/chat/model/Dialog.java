/*
 * Holds one conversation for the chatkit dialogs list. Id, name, photo and members are fixed at
 * construction, while the last message and the unread count can be changed afterwards through
 * setters.
 */
package ai.tick.www.etfzhb.info.ui.chat.model;

import com.stfalcon.chatkit.commons.models.IDialog;

import java.util.ArrayList;

/** A conversation in the dialogs list. */
public class Dialog implements IDialog<Message> {

    private final String id;
    private final String dialogName;
    private final String dialogPhoto;
    /**
     * The list passed in is stored as it is and returned by getUsers, so any change the caller
     * makes to it shows here.
     */
    private final ArrayList<User> users;
    private Message lastMessage;
    private int unreadCount;

    public Dialog(String id, String name, String photo, ArrayList<User> users, Message lastMessage, int unreadCount) {
        this.id = id;
        this.dialogName = name;
        this.dialogPhoto = photo;
        this.users = users;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDialogPhoto() {
        return dialogPhoto;
    }

    @Override
    public String getDialogName() {
        return dialogName;
    }

    @Override
    public ArrayList<User> getUsers() {
        return users;
    }

    @Override
    public Message getLastMessage() {
        return lastMessage;
    }

    @Override
    public void setLastMessage(Message message) {
        this.lastMessage = message;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        // The count is stored as given, with no check for negative values.
        this.unreadCount = unreadCount;
    }
}
