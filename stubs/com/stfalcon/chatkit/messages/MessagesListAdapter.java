// Stand-in for ChatKit (stfalcon): messages.MessagesListAdapter, written from the app's callers. Keeps the messages with a
// date header after each day's run (index 0 is the start), draws them with the MessageHolders configuration (outgoing when
// the user id equals senderId) and reports clicks, long clicks and load-more.
package com.stfalcon.chatkit.messages;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(MESSAGE message);
    }

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    /** MESSAGE or Date (a day header). */
    private final List<Object> items = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private OnMessageLongClickListener<MESSAGE> onMessageLongClickListener;
    private DateFormatter.Formatter dateHeadersFormatter;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position), senderId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = holders.create(parent, viewType);
        if (holder instanceof MessageHolders.BaseMessageViewHolder) {
            ((MessageHolders.BaseMessageViewHolder) holder).imageLoader = imageLoader;
            holder.itemView.setOnClickListener(v -> {
                MESSAGE m = messageAt(holder.getAdapterPosition());
                if (m != null && onMessageClickListener != null) onMessageClickListener.onMessageClick(m);
            });
            holder.itemView.setOnLongClickListener(v -> {
                MESSAGE m = messageAt(holder.getAdapterPosition());
                if (m == null || onMessageLongClickListener == null) return false;
                onMessageLongClickListener.onMessageLongClick(m);
                return true;
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    private MESSAGE messageAt(int position) {
        if (position < 0 || position >= items.size()) return null;
        Object o = items.get(position);
        return o instanceof IMessage ? (MESSAGE) o : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof MessageHolders.BaseMessageViewHolder) {
            ((MessageHolders.BaseMessageViewHolder<MESSAGE>) holder).onBind((MESSAGE) item);
        } else {
            Date date = (Date) item;
            String text = dateHeadersFormatter != null ? dateHeadersFormatter.format(date) : null;
            ((TextView) holder.itemView).setText(text != null ? text : DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Adds a new message at the start (index 0); scrolls there when scroll is true. */
    public void addToStart(MESSAGE message, boolean scroll) {
        boolean sameDay = !items.isEmpty() && items.get(0) instanceof IMessage
                && DateFormatter.isSameDay(message.getCreatedAt(), ((IMessage) items.get(0)).getCreatedAt());
        if (!sameDay) {
            items.add(0, message.getCreatedAt() == null ? new Date() : message.getCreatedAt());
            notifyItemInserted(0);
        }
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && layoutManager != null) layoutManager.scrollToPosition(0);
    }

    /** Adds (older) messages after the present ones; reverse turns the given list round first. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        // A null list simply returns here, where ChatKit calls isEmpty() on it directly.
        if (messages == null || messages.isEmpty()) return;
        List<MESSAGE> list = new ArrayList<>(messages);
        // This stub reverses a copy, so the caller's list keeps its order; ChatKit reverses the
        // given list in place.
        if (reverse) Collections.reverse(list);
        int old = items.size();
        if (!items.isEmpty()) {
            Object lastHeader = items.get(items.size() - 1);
            if (lastHeader instanceof Date && DateFormatter.isSameDay((Date) lastHeader, list.get(0).getCreatedAt())) {
                items.remove(items.size() - 1);
                notifyItemRemoved(items.size());
                old--;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            MESSAGE m = list.get(i);
            items.add(m);
            Date next = i + 1 < list.size() ? list.get(i + 1).getCreatedAt() : null;
            if (next == null || !DateFormatter.isSameDay(m.getCreatedAt(), next)) {
                items.add(m.getCreatedAt() == null ? new Date() : m.getCreatedAt());
            }
        }
        notifyItemRangeInserted(old, items.size() - old);
    }

    /** Adds a page of older messages after the present ones, in the given order. */
    public void add(List<MESSAGE> messages) {
        addToEnd(messages, false);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> listener) {
        this.onMessageClickListener = listener;
    }

    public void setOnMessageLongClickListener(OnMessageLongClickListener<MESSAGE> listener) {
        this.onMessageLongClickListener = listener;
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Called by MessagesList when the end of the list comes into view. */
    void onLoadMore(int page) {
        if (loadMoreListener != null) loadMoreListener.onLoadMore(page, getMessagesCount());
    }

    private int getMessagesCount() {
        int n = 0;
        for (Object o : items) if (o instanceof IMessage) n++;
        return n;
    }
}
