/*
 * Finds the fragment's recycler view and content view in the inflated layout, and clears both
 * fields again on unbind before the base class unbinds its own views.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class CourseListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CourseListFragment target;

    public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
        super(target, source);

        this.target = target;

        // These required lookups throw an exception naming the field when the layout lacks the
        // view.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    }

    @Override
    public void unbind() {
        CourseListFragment target = this.target;
        // Unbind can succeed only once; the target is nulled on the first call, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.content = null;

        super.unbind();
    }
}
