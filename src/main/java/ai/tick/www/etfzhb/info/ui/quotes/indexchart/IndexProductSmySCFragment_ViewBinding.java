/*
 * Binds IndexProductSmySCFragment to its inflated layout. The constructor finds four text views
 * and the summary button by id, routes the button's clicks to onEtfIndex and resolves three color
 * resources. unbind clears those references and the listener. The base binding is set up first and
 * torn down last.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexProductSmySCFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IndexProductSmySCFragment target;

  private View etfSmybtnView;

  public IndexProductSmySCFragment_ViewBinding(final IndexProductSmySCFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mRateTv = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'mRateTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.etf_count_tv, "field 'mCountTv'", TextView.class);
    // A missing id throws with the quoted field and method names; the click goes through a
    // debouncing listener, so rapid repeated taps do not call onEtfIndex twice.
    view = Utils.findRequiredView(source, R.id.etf_smy_btn, "field 'etfSmybtn' and method 'onEtfIndex'");
    target.etfSmybtn = view;
    // The button is kept separately from target.etfSmybtn so unbind can still remove its listener
    // after the target's fields have been nulled.
    etfSmybtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEtfIndex();
      }
    });
    Context context = source.getContext();
    // Colors are resolved once, from the view's context, at bind time.
    target.increasingColor = ContextCompat.getColor(context, R.color.k_d1);
    target.decreasingColor = ContextCompat.getColor(context, R.color.k_d2);
    target.eqColor = ContextCompat.getColor(context, R.color.black_a1);
  }

  @Override
  public void unbind() {
    IndexProductSmySCFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mPriceTv = null;
    target.mRateTv = null;
    target.mCountTv = null;
    target.etfSmybtn = null;

    etfSmybtnView.setOnClickListener(null);
    etfSmybtnView = null;

    super.unbind();
  }
}
