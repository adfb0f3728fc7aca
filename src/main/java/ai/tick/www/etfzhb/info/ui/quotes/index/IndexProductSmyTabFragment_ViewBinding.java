/*
 * Binds the fragment's four text views, its button and three colours from the inflated layout. The
 * constructor looks each view up by id and fails fast, naming the field, when one is missing. It
 * also sets a debounced click listener that calls onEtfIndex and resolves the colours against the
 * view's context. unbind reverses this and may run only once.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexProductSmyTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IndexProductSmyTabFragment target;

  private View etfSmybtnView;

  public IndexProductSmyTabFragment_ViewBinding(final IndexProductSmyTabFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mRateTv = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'mRateTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.etf_count_tv, "field 'mCountTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.etf_smy_btn, "field 'etfSmybtn' and method 'onEtfIndex'");
    target.etfSmybtn = view;
    etfSmybtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtfIndex();
      }
    });
    Context context = source.getContext();
    target.increasingColor = ContextCompat.getColor(context, R.color.k_d1);
    target.decreasingColor = ContextCompat.getColor(context, R.color.k_d2);
    target.eqColor = ContextCompat.getColor(context, R.color.black_a1);
  }

  @Override
  public void unbind() {
    IndexProductSmyTabFragment target = this.target;
    // A second unbind finds target null and throws, so each binding must be paired with exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mPriceTv = null;
    target.mRateTv = null;
    target.mCountTv = null;
    target.etfSmybtn = null;

    // The listener is removed through the kept view reference so the button no longer reaches the
    // fragment after unbind.
    etfSmybtnView.setOnClickListener(null);
    etfSmybtnView = null;

    super.unbind();
  }
}
