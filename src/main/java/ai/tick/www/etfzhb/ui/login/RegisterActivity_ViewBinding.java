/*
 * Binds a RegisterActivity's views, click handlers and resource values to its fields, using
 * ButterKnife. The constructor looks up views in the source view, keeps each view that gets a
 * click listener so the listener can later be detached, wires clicks to activity methods, and
 * loads colors and drawables. unbind reverses this, and only once. The lookups run after
 * super(target, source), so the base class binds its own fields first.
 */
package ai.tick.www.etfzhb.ui.login;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
   /**
    * Set to null by unbind; a null target marks the bindings as cleared.
    */
   private RegisterActivity target;
   /**
    * Each view* field keeps a view that got a click listener, so unbind can remove that listener.
    */
   private View viewRegCommit;
   private View viewWeixinLogin;
   private View viewRequestCode;
   private View viewAgree;
   private View viewTermsOfService;
   private View viewTermsOfServiceUser;

   public RegisterActivity_ViewBinding(RegisterActivity activity) {
      // Binds against the window's decor view, so the whole activity layout is searched.
      this(activity, activity.getWindow().getDecorView());
   }

   public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
      super(target, source);
      this.target = target;
      // findRequiredView and its typed variants throw if the id is missing from the layout, and
      // the quoted description names the field or method in the message.
      target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
      target.regTitletv = Utils.findRequiredView(source, R.id.reg_title_tv, "field 'regTitletv'");
      target.otherAuth = Utils.findRequiredView(source, R.id.other_auth_v, "field 'otherAuth'");
      target.inputPhoneEt = Utils.findRequiredViewAsType(source, R.id.reg_input_phone_et, "field 'inputPhoneEt'", XMaterialEditText.class);
      target.inputCodeEt = Utils.findRequiredViewAsType(source, R.id.q_reg_input_code_et, "field 'inputCodeEt'", XMaterialEditText.class);
      View view = Utils.findRequiredView(source, R.id.reg_request_code_btn, "field 'requestCodeBtn' and method 'requestCode'");
      target.requestCodeBtn = Utils.castView(view, R.id.reg_request_code_btn, "field 'requestCodeBtn'", TextView.class);
      this.viewRequestCode = view;
      // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap is treated as one
      // call to requestCode.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.requestCode();
         }
      });
      view = Utils.findRequiredView(source, R.id.reg_commit_btn, "field 'regCommitBtn' and method 'submitLogin'");
      target.regCommitBtn = Utils.castView(view, R.id.reg_commit_btn, "field 'regCommitBtn'", TextView.class);
      this.viewRegCommit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            // Unlike the other handlers, submitLogin receives the clicked view.
            target.submitLogin(v);
         }
      });
      target.agreeBox = Utils.findRequiredViewAsType(source, R.id.agree_box, "field 'agreeBox'", SmoothCheckBox.class);
      target.agreeV = Utils.findRequiredView(source, R.id.agreeV, "field 'agreeV'");
      // This view and agree_tv get only a click handler and no activity field.
      view = Utils.findRequiredView(source, R.id.reg_weixin_login_btn, "method 'onAuth'");
      this.viewWeixinLogin = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onAuth();
         }
      });
      view = Utils.findRequiredView(source, R.id.agree_tv, "method 'onClickAgree'");
      this.viewAgree = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickAgree();
         }
      });
      // Both terms layouts call the same onClick(v), so the activity must tell them apart by the
      // view it is given.
      view = Utils.findRequiredView(source, R.id.terms_of_Service_layout, "method 'onClick'");
      this.viewTermsOfService = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.terms_of_Service_user_layout, "method 'onClick'");
      this.viewTermsOfServiceUser = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // Resolved once here from the source view's context, so the activity reads them as plain
      // fields.
      Context context = source.getContext();
      target.text_gray = ContextCompat.getColor(context, R.color.black_a3);
      target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
      target.submit_a_btn = ContextCompat.getDrawable(context, R.drawable.big_radius_btn_shape);
      target.submit_d_btn = ContextCompat.getDrawable(context, R.drawable.big_radius_dis_btn_shape);
   }

   @Override
   public void unbind() {
      RegisterActivity target = this.target;
      if(target != null) {
         // Clearing target first makes a second unbind call fall through to the
         // IllegalStateException below.
         this.target = null;
         target.titleBar = null;
         target.regTitletv = null;
         target.otherAuth = null;
         target.inputPhoneEt = null;
         target.inputCodeEt = null;
         target.requestCodeBtn = null;
         target.regCommitBtn = null;
         target.agreeBox = null;
         target.agreeV = null;
         // Listeners are detached before the references are dropped, so the views no longer hold
         // the anonymous listeners, which capture the activity.
         this.viewRequestCode.setOnClickListener(null);
         this.viewRequestCode = null;
         this.viewRegCommit.setOnClickListener(null);
         this.viewRegCommit = null;
         this.viewWeixinLogin.setOnClickListener(null);
         this.viewWeixinLogin = null;
         this.viewAgree.setOnClickListener(null);
         this.viewAgree = null;
         this.viewTermsOfService.setOnClickListener(null);
         this.viewTermsOfService = null;
         this.viewTermsOfServiceUser.setOnClickListener(null);
         this.viewTermsOfServiceUser = null;
         // The base class clears its own bindings last, after this class's fields.
         super.unbind();
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
