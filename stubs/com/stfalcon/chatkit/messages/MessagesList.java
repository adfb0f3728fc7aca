// Stand-in for ChatKit (stfalcon): messages.MessagesList, the RecyclerView that shows a MessagesListAdapter and asks it for
// more messages when its end comes into view.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

public class MessagesList extends RecyclerView {
    public MessagesList(Context context) {
        super(context);
    }

    /**
     * Unlike ChatKit, which reads its message-list style attributes from attrs here, this stub
     * passes attrs only to RecyclerView, so those style attributes have no effect.
     */
    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <MESSAGE extends IMessage> void setAdapter(final MessagesListAdapter<MESSAGE> adapter, boolean reverseLayout) {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, reverseLayout);
        setItemAnimator(animator);
        setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        addOnScrollListener(new OnScrollListener() {
            private int page, lastTotal;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int total = layoutManager.getItemCount();
                if (total == 0 || total == lastTotal) return;
                if (layoutManager.findLastVisibleItemPosition() + 5 > total) {
                    lastTotal = total;
                    adapter.onLoadMore(++page);
                }
            }
        });
        super.setAdapter(adapter);
    }
}
