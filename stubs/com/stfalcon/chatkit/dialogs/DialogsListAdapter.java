// Stand-in for ChatKit (stfalcon): dialogs.DialogsListAdapter; only its row holder DialogViewHolder is used by the app.
// The holder finds its views by the id names dialogRootLayout, dialogName, dialogDate, dialogLastMessage, dialogUnreadBubble.
package com.stfalcon.chatkit.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.utils.DateFormatter;

public class DialogsListAdapter<DIALOG extends IDialog> {
    public static class DialogViewHolder<DIALOG extends IDialog> extends RecyclerView.ViewHolder {
        protected ViewGroup root;
        protected TextView tvName, tvDate, tvLastMessage, tvBubble;

        public DialogViewHolder(View itemView) {
            super(itemView);
            root = find("dialogRootLayout");
            if (root == null && itemView instanceof ViewGroup) root = (ViewGroup) itemView;
            tvName = find("dialogName");
            tvDate = find("dialogDate");
            tvLastMessage = find("dialogLastMessage");
            tvBubble = find("dialogUnreadBubble");
        }

        private <V extends View> V find(String idName) {
            int id = itemView.getResources().getIdentifier(idName, "id", itemView.getContext().getPackageName());
            return id == 0 ? null : itemView.findViewById(id);
        }

        /**
         * Binds only the name, time, last text and unread count; no dialog photo is loaded and no
         * style is applied, unlike ChatKit's holder, which loads the photo through its
         * ImageLoader.
         */
        public void onBind(DIALOG dialog) {
            if (tvName != null) tvName.setText(dialog.getDialogName());
            if (tvDate != null) tvDate.setText(dialog.getLastMessage() == null ? null
                    : DateFormatter.format(dialog.getLastMessage().getCreatedAt(), DateFormatter.Template.TIME));
            if (tvLastMessage != null) tvLastMessage.setText(dialog.getLastMessage() == null ? null : dialog.getLastMessage().getText());
            if (tvBubble != null) {
                tvBubble.setText(String.valueOf(dialog.getUnreadCount()));
                tvBubble.setVisibility(dialog.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
