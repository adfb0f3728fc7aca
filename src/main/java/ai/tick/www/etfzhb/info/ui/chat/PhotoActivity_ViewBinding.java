/*
 * Binds PhotoActivity's views from a root view. It fills mPhotoDraweeView and downloadBtn and
 * routes download-button clicks to download() through a debouncing click listener. unbind may run
 * only once: it clears the activity's two fields and the click listener, then lets the base
 * binding clear its own.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoActivity target;

  private View downloadBtnView;

  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPhotoDraweeView = Utils.findRequiredViewAsType(source, R.id.photo_drawee_view, "field 'mPhotoDraweeView'", PhotoDraweeView.class);
    View view;
    // Both lookups fail with an exception if the id is missing, and the first also fails if the
    // view is not a PhotoDraweeView.
    view = Utils.findRequiredView(source, R.id.download_btn, "field 'downloadBtn' and method 'download'");
    target.downloadBtn = view;
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.download();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoDraweeView = null;
    target.downloadBtn = null;

    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;

    super.unbind();
  }
}
