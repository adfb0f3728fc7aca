/*
 * Butter Knife binding for UserStListFragment: after the base binding runs, the constructor finds
 * the RecyclerView and content view in the inflated layout and resolves the black_a3 color into
 * the fragment's fields. unbind clears the view fields and then the base binding.
 */
package ai.tick.www.etfzhb.info.ui.home;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class UserStListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private UserStListFragment target;

    public UserStListFragment_ViewBinding(UserStListFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws when the id is missing from the layout, naming the field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.black_a3 = ContextCompat.getColor(source.getContext(), R.color.black_a3);
    }

    @Override
    public void unbind() {
        UserStListFragment target = this.target;
        // target is set to null on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // black_a3 is a plain int holding no view, so only the two view fields are cleared.
        target.mRecyclerView = null;
        target.content = null;

        super.unbind();
    }
}
