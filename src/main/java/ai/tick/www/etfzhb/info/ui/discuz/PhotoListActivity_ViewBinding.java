/*
 * Connects PhotoListActivity to its layout. The constructor finds the pager, the counter text and
 * the download button in the root view, and routes button clicks to download. unbind drops the
 * three view references and removes the click listener. The one-argument form uses the window's
 * decor view as the root.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoListActivity target;

  /**
   * Kept separately from the activity field so unbind can still reach the button after the
   * target's fields are nulled.
   */
  private View downloadView;

  public PhotoListActivity_ViewBinding(PhotoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoListActivity_ViewBinding(PhotoListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mViewPager'", ViewPager.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
    View view;
    // Looking the button up once as a plain View serves both the field and the click wiring.
    view = Utils.findRequiredView(source, R.id.download_btn, "field 'downloadBtn' and method 'download'");
    target.downloadBtn = Utils.castView(view, R.id.download_btn, "field 'downloadBtn'", ImageView.class);
    downloadView = view;
    // A DebouncingOnClickListener ignores clicks that come right after an accepted one, so rapid
    // taps do not start several downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.download();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCountTv = null;
    target.downloadBtn = null;

    // Removing the listener stops the button from keeping a reference to the detached activity.
    downloadView.setOnClickListener(null);
    downloadView = null;

    super.unbind();
  }
}
