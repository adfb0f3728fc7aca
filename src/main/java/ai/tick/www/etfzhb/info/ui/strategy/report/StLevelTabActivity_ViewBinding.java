/*
 * Binds the rating page's views and star drawables to the activity's fields, and clears the views
 * again later. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor runs the base binding first, then looks up each view by id and loads
 * both drawables from the root's context. unbind may run only once: it nulls the view fields
 * before handing over to the base class.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StLevelTabActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StLevelTabActivity target;

    public StLevelTabActivity_ViewBinding(StLevelTabActivity target) {
        // The decor view holds the whole content, so every id is searched across the full window.
        this(target, target.getWindow().getDecorView());
    }

    public StLevelTabActivity_ViewBinding(StLevelTabActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different class, so the layout
        // must contain all ten views.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.level1_iv = Utils.findRequiredViewAsType(source, R.id.level1_iv, "field 'level1_iv'", ImageView.class);
        target.level2_iv = Utils.findRequiredViewAsType(source, R.id.level2_iv, "field 'level2_iv'", ImageView.class);
        target.level3_iv = Utils.findRequiredViewAsType(source, R.id.level3_iv, "field 'level3_iv'", ImageView.class);
        target.level4_iv = Utils.findRequiredViewAsType(source, R.id.level4_iv, "field 'level4_iv'", ImageView.class);
        target.level5_iv = Utils.findRequiredViewAsType(source, R.id.level5_iv, "field 'level5_iv'", ImageView.class);
        target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
        target.pubTimeTv = Utils.findRequiredViewAsType(source, R.id.updatetime_tv, "field 'pubTimeTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stockStatsView, "field 'mRecyclerView'", RecyclerView.class);

        Context context = source.getContext();
        // Each drawable is resolved once here, so setLevel reuses the same two instances for every
        // star.
        target.levelDrawable = ContextCompat.getDrawable(context, R.drawable.level);
        target.unlevelDrawable = ContextCompat.getDrawable(context, R.drawable.unlevel);
    }

    @Override
    public void unbind() {
        StLevelTabActivity target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the two drawables stay on the activity.
        target.titleBar = null;
        target.scrollView = null;
        target.level1_iv = null;
        target.level2_iv = null;
        target.level3_iv = null;
        target.level4_iv = null;
        target.level5_iv = null;
        target.levelTv = null;
        target.pubTimeTv = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
