package ai.tick.www.etfzhb.info.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.dialogs.DialogListStyle;

/** The paged list of chat dialogs (a vertical RecyclerView for DialogsPageListAdapter). */
public class DialogPageList extends RecyclerView {

    public DialogPageList(Context context) {
        this(context, null);
    }

    public DialogPageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /** Hands the list's row style to the dialogs adapter, as a dialogs list does. */
    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof DialogsPageListAdapter) ((DialogsPageListAdapter) adapter).setStyle(new DialogListStyle());
        super.setAdapter(adapter);
    }
}
