/*
 * Binds StAiFragment's tag container, title, subtitle and input field from the source view, and
 * sends clicks on both the input field and its container to toAi. The listener views are kept
 * privately so unbind can detach them. unbind then nulls the fragment's fields and throws if
 * called a second time.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

public class StAiFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StAiFragment target;

  private View etInputView;

  private View llInputContainerView;

  public StAiFragment_ViewBinding(final StAiFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'mTagContainer'", TagContainerLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    View view;
    // The EditText is looked up once and used for both the field and the click listener. castView
    // checks that it really is an EditText.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'mEtInput' and method 'toAi'");
    target.mEtInput = Utils.castView(view, R.id.et_input, "field 'mEtInput'", EditText.class);
    etInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAi();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input_container, "method 'toAi'");
    llInputContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAi();
      }
    });
  }

  @Override
  public void unbind() {
    StAiFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagContainer = null;
    target.mTvTitle = null;
    target.mTvSubtitle = null;
    target.mEtInput = null;

    // The listeners capture target, so they are removed before the references are dropped.
    etInputView.setOnClickListener(null);
    etInputView = null;
    llInputContainerView.setOnClickListener(null);
    llInputContainerView = null;

    super.unbind();
  }
}
