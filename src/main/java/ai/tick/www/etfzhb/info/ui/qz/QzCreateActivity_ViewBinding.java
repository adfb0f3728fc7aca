/*
 * Binds the create screen's views, click handlers and colors and drawables onto a QzCreateActivity
 * through ButterKnife helpers, and releases them again in unbind. The constructor looks up each
 * required view in the source tree and assigns it to the activity's fields. It attaches debounced
 * click listeners that forward to onSetAvatarurl and onSetNicknam, then resolves colors and
 * drawables from the source's context. unbind may run only once: it nulls the fields, detaches the
 * two listeners and then runs the superclass unbind.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class QzCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QzCreateActivity target;

  /**
   * Kept so unbind can detach the avatar listener after the activity's field is cleared;
   * commitBtnClickView does the same for the submit button.
   */
  private View avaIvClickView;

  private View commitBtnClickView;

  /**
   * Uses the window's decor view as the root, so every required id must exist somewhere in the
   * activity's window.
   */
  public QzCreateActivity_ViewBinding(QzCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QzCreateActivity_ViewBinding(final QzCreateActivity target, View source) {
    // The superclass binding runs first, before any field here is set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the id is absent, so a
    // layout without this id stops binding at this point.
    view = Utils.findRequiredView(source, R.id.detail_avatarurl_iv, "field 'avaIv' and method 'onSetAvatarurl'");
    target.avaIv = Utils.castView(view, R.id.detail_avatarurl_iv, "field 'avaIv'", CircleImageView.class);
    avaIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetAvatarurl();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.input_nickname_et, "field 'nickNameEt'", XMaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.nickname_submit, "field 'commitBtn' and method 'onSetNicknam'");
    target.commitBtn = view;
    commitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetNicknam();
      }
    });
    target.showError = Utils.findRequiredViewAsType(source, R.id.show_error_tv, "field 'showError'", TextView.class);
    target.myavatarTv = Utils.findRequiredViewAsType(source, R.id.my_avatar_tv, "field 'myavatarTv'", TextView.class);

    Context context = source.getContext();
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.submit_a_btn = ContextCompat.getDrawable(context, R.drawable.big_radius_btn_shape);
    target.submit_d_btn = ContextCompat.getDrawable(context, R.drawable.big_radius_dis_btn_shape);
  }

  @Override
  public void unbind() {
    QzCreateActivity target = this.target;
    // A second unbind throws because target is already null; clearing it first marks this binding
    // as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avaIv = null;
    target.titleBar = null;
    target.nickNameEt = null;
    target.commitBtn = null;
    target.showError = null;
    target.myavatarTv = null;

    // The saved click views are still needed here, because the activity fields that also held them
    // were nulled above.
    avaIvClickView.setOnClickListener(null);
    avaIvClickView = null;
    commitBtnClickView.setOnClickListener(null);
    commitBtnClickView = null;

    super.unbind();
  }
}
