/*
 * Binds chat-conversation list rows for a BaseQuickAdapter. For each item it looks up the row's
 * views and applies sizes from a DialogListStyle. It then applies either the unread or the default
 * colour set, and fills in the name, the last-message date, the avatars, the emoji-converted last
 * message and an unread-count bubble. The looked-up views live in shared fields that convert
 * overwrites on every bind, so the private apply methods act on the row being bound and are only
 * meaningful when called from convert. setStyle must run before any row is bound, because convert
 * reads the style without a null check; setDatesFormatter is optional.
 */
package ai.tick.www.etfzhb.info.widget;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.chat.emotion.EmojiSpanBuilder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.dialogs.DialogListStyle;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DIALOG may be any IDialog; BaseQuickAdapter owns the item list and calls convert once for each
 * row it binds.
 */
public class DialogsPageListAdapter<DIALOG extends IDialog> extends BaseQuickAdapter<DIALOG, BaseViewHolder> {

    /**
     * Holds the same list reference that is passed to the superclass, replacing this empty
     * ArrayList as soon as the constructor runs.
     */
    protected List<DIALOG> items = new ArrayList<>();
    /**
     * These view fields describe only the row currently being bound; convert reassigns all of them
     * first, so nothing carries over between rows.
     */
    protected TextView tvName;
    protected TextView tvLastMessage;
    protected TextView tvDate;
    protected TextView tvBubble;
    protected ImageView ivAvatar;
    protected ImageView ivLastMessageUser;
    protected ViewGroup root;
    protected ViewGroup container;
    protected ViewGroup dividerContainer;
    protected View divider;
    /**
     * Must be set before binding, because convert calls its getters unguarded, while the apply
     * methods silently skip all styling when it is null.
     */
    private DialogListStyle dialogStyle;
    private ImageLoader imageLoader;
    /**
     * Optional: when it is null, or when it returns null for a date, the time-only text from
     * getDateString is shown instead.
     */
    private DateFormatter.Formatter datesFormatter;
    private int itemLayoutId;

    /**
     * The row layout is handed to BaseQuickAdapter and must contain every id that convert looks
     * up; a null imageLoader means no avatars are loaded.
     */
    public DialogsPageListAdapter(Context context, int itemLayoutId, List<DIALOG> items, ImageLoader imageLoader) {
        super(itemLayoutId, items);
        this.items = items;
        this.imageLoader = imageLoader;
    }

    /**
     * Stores the style read by convert and the apply methods; it affects rows bound after the
     * call.
     */
    void setStyle(DialogListStyle style) {
        this.dialogStyle = style;
    }


    @Override
    protected void convert(BaseViewHolder holder, DIALOG item) {
        // The views are fetched before any styling because applyStyle, applyUnreadStyle and
        // applyDefaultStyle all read these fields.
        root = holder.getView(R.id.dialogRootLayout);
        container = holder.getView(R.id.dialogContainer);
        tvName = holder.getView(R.id.dialogName);
        tvDate = holder.getView(R.id.dialogDate);
        tvLastMessage = holder.getView(R.id.dialogLastMessage);
        tvBubble = holder.getView(R.id.dialogUnreadBubble);
        ivLastMessageUser = holder.getView(R.id.dialogLastMessageUserAvatar);
        ivAvatar = holder.getView(R.id.dialogAvatar);
        dividerContainer = holder.getView(R.id.dialogDividerContainer);
        divider = holder.getView(R.id.dialogDivider);
        // Sizes are applied first, then colours chosen by unread state: a row with unreadCount 3
        // gets the unread background and title style, and one with 0 gets the default ones.
        applyStyle();
        if (item.getUnreadCount() > 0) applyUnreadStyle();
        else applyDefaultStyle();

        tvName.setText(item.getDialogName());
        if (item.getLastMessage() != null) {
            Date lastMessageDate = item.getLastMessage().getCreatedAt();
            // The custom formatter is tried first; a null result falls back to getDateString, so
            // with no formatter set a message date shows only as its time.
            String date = datesFormatter != null ? datesFormatter.format(lastMessageDate) : null;
            tvDate.setText(date != null ? date : getDateString(lastMessageDate));
        } else tvDate.setText(null);

        if (imageLoader != null)
            imageLoader.loadImage(ivAvatar, item.getDialogPhoto(), null);
        // The small sender avatar is loaded only when a last message exists, since its user is
        // read from that message.
        if (imageLoader != null
                && item.getLastMessage() != null)
            imageLoader.loadImage(ivLastMessageUser, item.getLastMessage().getUser().getAvatar(), null);
        // Visible only if the style enables it, the conversation has more than one user and there
        // is a last message; a one-user conversation never shows it.
        ivLastMessageUser.setVisibility(dialogStyle.isDialogMessageAvatarEnabled()
                && item.getUsers().size() > 1 && item.getLastMessage() != null
                ? View.VISIBLE : View.GONE);

        if (item.getLastMessage() != null) {
            // The raw message text is converted to a spannable by EmojiSpanBuilder, using the
            // row's context, before it is displayed.
            tvLastMessage.setText(EmojiSpanBuilder.buildEmotionSpannable(root.getContext(),item.getLastMessage().getText()));
        } else tvLastMessage.setText(null);

        // Counts above 9 get a wider background: 150 shows "99+" on bubble_rect_circle, and 42
        // shows "42" on bubble_short_rect_circle; counts up to 9 keep the current background and
        // show the number as is.
        if (item.getUnreadCount() > 9) {
            if (item.getUnreadCount()>99){
                tvBubble.setText("99+");
                tvBubble.setBackground(root.getContext().getResources().getDrawable(R.drawable.bubble_rect_circle));
            } else {
                tvBubble.setText(String.valueOf(item.getUnreadCount()));
                tvBubble.setBackground(root.getContext().getResources().getDrawable(R.drawable.bubble_short_rect_circle));
            }
            if (tvBubble != null) {
                // The new background must be recoloured because setBackground replaced the
                // drawable that applyStyle coloured; the cast requires both bubble drawables to be
                // GradientDrawable shapes.
                GradientDrawable bubbleBackground = ((GradientDrawable) tvBubble.getBackground());
                bubbleBackground.setColor(dialogStyle.getDialogUnreadBubbleBackgroundColor());
                // This visibility is provisional; the check after the if/else sets the bubble's
                // final visibility.
                tvBubble.setVisibility(dialogStyle.isDialogDividerEnabled() ? View.VISIBLE : View.GONE);

                tvBubble.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogStyle.getDialogUnreadBubbleTextSize());
                tvBubble.setTextColor(dialogStyle.getDialogUnreadBubbleTextColor());
                tvBubble.setTypeface(tvBubble.getTypeface(), dialogStyle.getDialogUnreadBubbleTextStyle());
            }
        } else {
            tvBubble.setText(String.valueOf(item.getUnreadCount()));
        }
        // Final visibility: the bubble is hidden when the style disables it or the count is 0 or
        // less, so the "0" text set above is never visible.
        tvBubble.setVisibility(dialogStyle.isDialogUnreadBubbleEnabled()
                && item.getUnreadCount() > 0 ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Applies the unread colours and typefaces to the background, title, date and message; each
     * view is null-checked before use.
     */
    private void applyUnreadStyle() {
        if (dialogStyle != null) {
            if (root != null) {
                root.setBackgroundColor(
                        dialogStyle.getDialogUnreadItemBackground());
            }
            if (tvName != null) {
                tvName.setTextColor(dialogStyle.getDialogUnreadTitleTextColor());
                tvName.setTypeface(Typeface.DEFAULT, dialogStyle.getDialogUnreadTitleTextStyle());
            }
            if (tvDate != null) {
                tvDate.setTextColor(dialogStyle.getDialogUnreadDateColor());
                tvDate.setTypeface(Typeface.DEFAULT, dialogStyle.getDialogUnreadDateStyle());
            }
            if (tvLastMessage != null) {
                tvLastMessage.setTextColor(dialogStyle.getDialogUnreadMessageTextColor());
                tvLastMessage.setTypeface(Typeface.DEFAULT, dialogStyle.getDialogUnreadMessageTextStyle());
            }
        }
    }


    /**
     * Applies settings shared by read and unread rows: pixel text sizes, divider colour and
     * horizontal padding, avatar dimensions, and the bubble colour and text style.
     */
    private void applyStyle() {
        if (dialogStyle != null) {
            if (tvName != null) {
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogStyle.getDialogTitleTextSize());
            }
            if (tvLastMessage != null) {
                tvLastMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogStyle.getDialogMessageTextSize());
            }
            if (tvDate != null) {
                tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogStyle.getDialogDateSize());
            }

            if (divider != null) {
                divider.setBackgroundColor(dialogStyle.getDialogDividerColor());
            }
            if (dividerContainer != null) {
                dividerContainer.setPadding(dialogStyle.getDialogDividerLeftPadding(),
                        0,
                        dialogStyle.getDialogDividerRightPadding(),
                        0);
            }

            if (ivAvatar != null) {
                // Writes into the existing LayoutParams instead of creating new ones, so the
                // params keep the type their parent layout expects.
                ivAvatar.getLayoutParams().width = dialogStyle.getDialogAvatarWidth();
                ivAvatar.getLayoutParams().height = dialogStyle.getDialogAvatarHeight();
            }

            if (ivLastMessageUser != null) {
                ivLastMessageUser.getLayoutParams().width = dialogStyle.getDialogMessageAvatarWidth();
                ivLastMessageUser.getLayoutParams().height = dialogStyle.getDialogMessageAvatarHeight();
            }

            if (tvBubble != null) {
                GradientDrawable bubbleBackground = ((GradientDrawable) tvBubble.getBackground());
                bubbleBackground.setColor(dialogStyle.getDialogUnreadBubbleBackgroundColor());
                tvBubble.setVisibility(dialogStyle.isDialogDividerEnabled() ? View.VISIBLE : View.GONE);
                tvBubble.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogStyle.getDialogUnreadBubbleTextSize());
                tvBubble.setTextColor(dialogStyle.getDialogUnreadBubbleTextColor());
                tvBubble.setTypeface(tvBubble.getTypeface(), dialogStyle.getDialogUnreadBubbleTextStyle());
            }
        }
    }

    /**
     * Counterpart of applyUnreadStyle using the normal colours; both must set the same properties,
     * because a recycled row may have been styled as unread for an earlier item.
     */
    private void applyDefaultStyle() {
        if (dialogStyle != null) {
            if (root != null) {
                root.setBackgroundColor(dialogStyle.getDialogItemBackground());
            }
            if (tvName != null) {
                tvName.setTextColor(dialogStyle.getDialogTitleTextColor());
                tvName.setTypeface(Typeface.DEFAULT, dialogStyle.getDialogTitleTextStyle());
            }
            if (tvDate != null) {
                tvDate.setTextColor(dialogStyle.getDialogDateColor());
                tvDate.setTypeface(Typeface.DEFAULT, dialogStyle.getDialogDateStyle());
            }
            if (tvLastMessage != null) {
                tvLastMessage.setTextColor(dialogStyle.getDialogMessageTextColor());
                tvLastMessage.setTypeface(Typeface.DEFAULT, dialogStyle.getDialogMessageTextStyle());
            }
        }
    }

    /**
     * Fallback date text using the time-only template; it is protected, so a subclass can replace
     * it.
     */
    protected String getDateString(Date date) {
        return DateFormatter.format(date, DateFormatter.Template.TIME);
    }

    /**
     * Sets date formatter for format last message date
     *
     * @see DateFormatter
     */
    public void setDatesFormatter(DateFormatter.Formatter datesFormatter) {
        this.datesFormatter = datesFormatter;
    }
}
