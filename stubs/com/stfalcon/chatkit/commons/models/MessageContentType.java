// Stand-in for ChatKit (stfalcon): commons.models.MessageContentType. A message implementing Image is shown with the image
// holders when getImageUrl() is not null.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {
    interface Image extends IMessage {
        String getImageUrl();
    }
}
