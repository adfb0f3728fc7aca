/*
 * Binds the author card fragment to its layout. The constructor looks up six views and attaches
 * debounced click listeners: the avatar and nickname call toUserHome, and the message button calls
 * sendMsg. It also resolves three colors and one drawable from resources. unbind clears the view
 * fields, detaches the three listeners and throws if called twice.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

public class StrategyInfoUserFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StrategyInfoUserFragment target;

  /**
   * The three click views are kept only so that unbind can detach their listeners.
   */
  private View avatarView;

  private View nicknameView;

  private View sendMsgView;

  public StrategyInfoUserFragment_ViewBinding(final StrategyInfoUserFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not of the
    // field's type. The same view serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.avatarurl_iv, "field 'mAvatarurlIv' and method 'toUserHome'");
    target.mAvatarurlIv = Utils.castView(view, R.id.avatarurl_iv, "field 'mAvatarurlIv'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_tv, "field 'mNicknameTv' and method 'toUserHome'");
    target.mNicknameTv = Utils.castView(view, R.id.nickname_tv, "field 'mNicknameTv'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserHome();
      }
    });
    // These two views and the description view below carry no click binding, so they are looked up
    // and cast in one step.
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mdescTVchg = Utils.findRequiredViewAsType(source, R.id.desc_tv_chg, "field 'mdescTVchg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_msg_tv, "field 'sendMsgTV' and method 'sendMsg'");
    target.sendMsgTV = Utils.castView(view, R.id.send_msg_tv, "field 'sendMsgTV'", TextView.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", ExpandableTextView.class);
    // Colors and the drawable are resolved once at bind time, and unbind does not clear them.
    Context context = source.getContext();
    target.ableColor = ContextCompat.getColor(context, R.color.org_c4);
    target.ableTextColor = ContextCompat.getColor(context, R.color.org_c1);
    target.disTextColor = ContextCompat.getColor(context, R.color.black_a3);
    target.disableColor = ContextCompat.getDrawable(context, R.drawable.pf_radius_dis_btn_shape);
  }

  @Override
  public void unbind() {
    StrategyInfoUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarurlIv = null;
    target.mNicknameTv = null;
    target.mStatusTv = null;
    target.mdescTVchg = null;
    target.sendMsgTV = null;
    target.mDescTv = null;

    // Each anonymous listener captures target, so detaching the listeners drops their references
    // to the fragment along with the view fields.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;

    super.unbind();
  }
}
