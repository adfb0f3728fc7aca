package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The paged list of chat dialogs (a vertical RecyclerView for DialogsPageListAdapter). */
public class DialogPageList extends RecyclerView {

    public DialogPageList(Context context) {
        this(context, null);
    }

    public DialogPageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
