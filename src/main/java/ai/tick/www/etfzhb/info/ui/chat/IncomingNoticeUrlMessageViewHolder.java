/*
 * Shows incoming notices that carry a URL, with a title, a body and a button whose tap hands the
 * message's URL to the payload's listener. A URL containing show_line selects a compact form, with
 * the body clipped to two lines plus an ellipsis and emoji spans in both title and body. Otherwise
 * the full body is shown, rendered as Markdown for one fixed title, which also changes the button
 * label.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.chat.emotion.EmojiSpanBuilder;
import ai.tick.www.etfzhb.info.ui.chat.model.Message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.stfalcon.chatkit.messages.MessageHolders;

import io.noties.markwon.Markwon;

public class IncomingNoticeUrlMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {

    private TextView title, content;
    private TextView btnDescTV;
    private View btn;
    public IncomingNoticeUrlMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        // Unlike the plain notice holder, none of these views is null-checked in onBind, so the
        // layout must contain title, content, btn and btn_desc.
        title = itemView.findViewById(R.id.title);
        content = itemView.findViewById(R.id.content);
        btn = itemView.findViewById(R.id.btn);
        btnDescTV = itemView.findViewById(R.id.btn_desc);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);

        // An empty or missing URL takes the full-text branch.
        if (!StringUtils.isEmpty(message.getUrl()) && message.getUrl().contains("show_line")){
            content.setMaxLines(2);
            content.setEllipsize(TextUtils.TruncateAt.END);
            btnDescTV.setText("查看详情");
            content.setText(EmojiSpanBuilder.buildEmotionSpannable(content.getContext(),message.getText()));
            title.setText(EmojiSpanBuilder.buildEmotionSpannable(content.getContext(),message.getTitle()));
        }else{
            // Line limit and ellipsis are both reset here because a recycled holder may still
            // carry the two-line setting from a compact message.
            content.setMaxLines(Integer.MAX_VALUE);
            content.setEllipsize(null);
            if ("策略助手".equals(message.getTitle())) {
                btnDescTV.setText("点击查看策略参数");
                Markwon.create(content.getContext()).setMarkdown(content, message.getText());
            }else{
                btnDescTV.setText("查看详情");
                content.setText(message.getText());
            }
            title.setText(message.getTitle());
        }

        // A null payload or listener makes the button do nothing, and a payload of another type
        // fails this cast.
        final Payload payload = (Payload) this.payload;
        btn.setOnClickListener(v -> {
            if (payload != null && payload.urlClickListener != null){
                payload.urlClickListener.onUrlClick(message.getUrl());
            }
        });
    }

    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }

    public static class Payload {
        public OnUrlClickListener urlClickListener;
    }

}
