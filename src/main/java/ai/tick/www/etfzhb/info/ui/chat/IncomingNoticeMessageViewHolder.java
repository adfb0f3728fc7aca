/*
 * Shows incoming notice messages as a title plus body, clearing either view when its field is
 * empty so recycled rows don't keep old text; a body whose title equals the fixed title checked in
 * onBind is rendered as Markdown with Markwon.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.chat.model.Message;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.stfalcon.chatkit.messages.MessageHolders;

import io.noties.markwon.Markwon;

public class IncomingNoticeMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {

    private TextView title, content;
    public IncomingNoticeMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        title = itemView.findViewById(R.id.title);
        content = itemView.findViewById(R.id.content);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);
        // An empty title or text clears the corresponding view, and the null checks allow layouts
        // without these views.
        if (!StringUtils.isEmpty(message.getTitle())) {
            if (title != null) {
                title.setText(message.getTitle());
            }
        } else if (title != null) {
            title.setText("");
        }

        if (!StringUtils.isEmpty(message.getText())) {
            if (content != null) {
                content.setText(message.getText());
                // For messages with exactly this title, Markwon replaces the plain text set just
                // above with rendered Markdown; any other title keeps plain text.
                if ("策略助手".equals(message.getTitle())) {
                    Markwon.create(content.getContext()).setMarkdown(content, message.getText());
                }else{
                    content.setText(message.getText());
                }
            }
        } else if (content != null) {
            content.setText("");
        }
    }
}
