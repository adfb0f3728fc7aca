/*
 * Butter Knife binding for ValuationPbCurveTabFragment. The constructor looks up each annotated
 * view in the inflated layout by id and assigns it to the matching field, and unbind clears those
 * fields again before passing on to the base binding.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class ValuationPbCurveTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ValuationPbCurveTabFragment target;

  public ValuationPbCurveTabFragment_ViewBinding(ValuationPbCurveTabFragment target, View source) {
    // The base binding runs first, so views the base fragment declares are bound before this
    // class's fields.
    super(target, source);

    this.target = target;

    // findRequiredView fails with an exception naming the field if the layout lacks the id, so
    // every annotated view must exist in the fragment's layout.
    target.mTabLayout_3 = Utils.findRequiredViewAsType(source, R.id.qc_5, "field 'mTabLayout_3'", CommonTabLayout.class);
    target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date2_range_tv, "field 'dateRangeTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPbRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.valuePercentTv = Utils.findRequiredViewAsType(source, R.id.tv_value_percent, "field 'valuePercentTv'", TextView.class);
    target.bmTv = Utils.findRequiredViewAsType(source, R.id.tv_bem, "field 'bmTv'", TextView.class);
    target.footerBtn = Utils.findRequiredView(source, R.id.footer_btn, "field 'footerBtn'");
    target.footerTV = Utils.findRequiredViewAsType(source, R.id.footer_tv, "field 'footerTV'", TextView.class);
    target.footerLayout = Utils.findRequiredView(source, R.id.footer_layout, "field 'footerLayout'");
    target.noDataFooterLayout = Utils.findRequiredView(source, R.id.no_data_footer_layout, "field 'noDataFooterLayout'");
    target.noDataFooterTV = Utils.findRequiredViewAsType(source, R.id.no_data_footer_tv, "field 'noDataFooterTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ValuationPbCurveTabFragment target = this.target;
    // A second unbind call fails loudly, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed view tree.
    target.mTabLayout_3 = null;
    target.dateRangeTv = null;
    target.mTitleTv = null;
    target.mRecyclerView = null;
    target.tipLayout = null;
    target.dateTv = null;
    target.valueTv = null;
    target.valuePercentTv = null;
    target.bmTv = null;
    target.footerBtn = null;
    target.footerTV = null;
    target.footerLayout = null;
    target.noDataFooterLayout = null;
    target.noDataFooterTV = null;

    // The base unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
