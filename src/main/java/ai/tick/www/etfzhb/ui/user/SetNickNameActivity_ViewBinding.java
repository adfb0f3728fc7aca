/*
 * Binds a SetNickNameActivity to its layout. It finds seven required views by id and stores them
 * in the activity's fields. It routes debounced clicks on the avatar to onSetAvatarurl and on the
 * submit view to onSetNicknam. It also loads three colors and two drawables from resources. These
 * assignments fill what the activity's BindView, BindColor and BindDrawable annotations declare,
 * so ids and field names here must match that class. unbind clears the view fields and both
 * listeners, and a second call throws IllegalStateException.
 */
package ai.tick.www.etfzhb.ui.user;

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

public class SetNickNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetNickNameActivity target;

  private View avaIvView;

  private View commitBtnView;

  /**
   * Searches the activity's decor view, so each id must be present in its content layout.
   */
  public SetNickNameActivity_ViewBinding(SetNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNickNameActivity_ViewBinding(final SetNickNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view = Utils.findRequiredView(source, R.id.detail_avatarurl_iv, "field 'avaIv' and method 'onSetAvatarurl'");
    target.avaIv = Utils.castView(view, R.id.detail_avatarurl_iv, "field 'avaIv'", CircleImageView.class);
    avaIvView = view;
    // The debouncing listener filters rapid repeat taps, so a burst of taps on the avatar opens
    // the picture menu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetAvatarurl();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
    // formTitletv and commitBtn are declared as plain View, so no cast is applied to them.
    target.formTitletv = Utils.findRequiredView(source, R.id.form_title_tv, "field 'formTitletv'");
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.input_nickname_et, "field 'nickNameEt'", XMaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.nickname_submit, "field 'commitBtn' and method 'onSetNicknam'");
    target.commitBtn = view;
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetNicknam();
      }
    });
    target.showError = Utils.findRequiredViewAsType(source, R.id.show_error_tv, "field 'showError'", TextView.class);
    target.myavatarTv = Utils.findRequiredViewAsType(source, R.id.my_avatar_tv, "field 'myavatarTv'", TextView.class);

    // Colors and drawables are resolved once here, so setSubmitBtn only swaps between the two
    // drawables already loaded.
    Context context = source.getContext();
    target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
    target.text_gray_w = ContextCompat.getColor(context, R.color.black_a3);
    target.submit_able = ContextCompat.getColor(context, R.color.org_c1);
    target.submit_a_btn = ContextCompat.getDrawable(context, R.drawable.big_radius_btn_shape);
    target.submit_d_btn = ContextCompat.getDrawable(context, R.drawable.big_radius_dis_btn_shape);
  }

  @Override
  public void unbind() {
    SetNickNameActivity target = this.target;
    // A null target means unbind already ran, and calling it again throws instead of working on
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avaIv = null;
    target.titleBar = null;
    target.formTitletv = null;
    target.nickNameEt = null;
    target.commitBtn = null;
    target.showError = null;
    target.myavatarTv = null;

    // The saved views are needed here because the activity's fields were nulled just above.
    avaIvView.setOnClickListener(null);
    avaIvView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    super.unbind();
  }
}
