/*
 * Binds incoming text messages in which six-digit security codes become tappable, underlined links
 * that open a quote screen. The constructor sets the custom regex and link color once per view,
 * while onBind sets the text and replaces the long-press and link-click listeners for the bound
 * message. A long press copies the text to the clipboard, and a link tap adds a market suffix to
 * bare codes before launching QuoteTabActivity.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.chat.model.Message;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkOnClickListener;
import com.luseen.autolinklibrary.AutoLinkTextView;
import com.stfalcon.chatkit.messages.MessageHolders;

public class IncomingAiMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {
    private AutoLinkTextView content;
    /**
     * Matches one of the listed two-digit prefixes plus four digits, optionally followed by .SH or
     * .SZ, such as 510300 or 600519.SH.
     */
    private String reg = "(15|16|50|51|56|58|00|30|60|68)\\d{4}(\\.(SH|SZ))?";

    public IncomingAiMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        content = itemView.findViewById(R.id.messageText);
        content.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM);
        content.setCustomRegex(reg);
        content.enableUnderLine();
        content.setCustomModeColor(ContextCompat.getColor(itemView.getContext(), R.color.blue_b1));
    }

    @Override
    public void onBind(final Message message) {
        super.onBind(message);
        content.setAutoLinkText(message.getText());
        content.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.blue_b1));

        // The item's context must be a BaseActivity, since the result is shown through its T
        // method; returning false leaves the long press unconsumed.
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (message.getText() != null) {
                    ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(message.getText(), message.getText());
                    clipboard.setPrimaryClip(clip);

                    ((BaseActivity) itemView.getContext()).T("复制成功");
                } else {
                    ((BaseActivity) itemView.getContext()).T("无法复制");
                }
                return false;
            }
        });

        content.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                // Codes starting with 1 or 5 launch with 1, those starting with 00, 30 or 6 launch
                // with 3; a match that already carries a suffix has length 9 and is passed
                // unchanged.
                if (matchedText.startsWith("1") || matchedText.startsWith("5")) {
                    if (matchedText.length() == 6 && matchedText.startsWith("1")) {
                        // For example 159915 becomes 159915.SZ, while 510300 falls to the next
                        // branch and becomes 510300.SH.
                        matchedText += ".SZ";
                    } else if (matchedText.length() == 6) {
                        matchedText += ".SH";
                    }
                    QuoteTabActivity.launch(content.getContext(), matchedText, "", 1);
                } else if (matchedText.startsWith("00") || matchedText.startsWith("30") || matchedText.startsWith("6")) {
                    // For example 600519 and 688001 get .SH, while 000001 and 300750 get .SZ.
                    if (matchedText.length() == 6 && matchedText.startsWith("6")) {
                        matchedText += ".SH";
                    } else if (matchedText.length() == 6) {
                        matchedText += ".SZ";
                    }
                    QuoteTabActivity.launch(content.getContext(), matchedText, "", 3);
                }
            }
        });
    }

    public static class Payload {
        public OnUrlClickListener urlClickListener;
    }

    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }
}
