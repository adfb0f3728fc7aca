/*
 * Binds RankingListFragment's segmented tab layout by id and makes the help layout call scoreHelp
 * through a debounced click listener. The help view is kept in a field so unbind can clear its
 * listener; unbind also nulls the tab field and the target, so a second call throws.
 */
package ai.tick.www.etfzhb.ui.rank;

import ai.tick.www.etfzhb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;

public class RankingListFragment_ViewBinding implements Unbinder {
  private RankingListFragment target;

  private View view2131624306;

  @UiThread
  public RankingListFragment_ViewBinding(final RankingListFragment target, View source) {
    this.target = target;

    View view;
    // Fails if tl_4 is missing or is not a SegmentTabLayout.
    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'mTabLayout_3'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rank_help_layout, "method 'scoreHelp'");
    view2131624306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scoreHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_3 = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment.
    view2131624306.setOnClickListener(null);
    view2131624306 = null;
  }
}
