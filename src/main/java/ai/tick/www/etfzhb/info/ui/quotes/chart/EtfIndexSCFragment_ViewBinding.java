/*
 * Connects EtfIndexSCFragment's annotated fields and click handlers to the inflated layout, and
 * tears them down again. The constructor looks up every view by id with ButterKnife's required
 * lookups, which throw when an id is absent or of the wrong type, then resolves the three colors
 * from the source view's context. The two buttons are also kept in this object so unbind can
 * detach their listeners after the fragment's fields are cleared.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EtfIndexSCFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EtfIndexSCFragment target;

  private View etfIndexBtnView;
  private View etfProductBtnView;

  public EtfIndexSCFragment_ViewBinding(final EtfIndexSCFragment target, View source) {
    super(target, source);

    this.target = target;

    // The third argument names the field and any method, and it goes into the exception message
    // when the lookup fails.
    target.indexInfoV = Utils.findRequiredView(source, R.id.etf_index_info_v, "field 'indexInfoV'");
    View view = Utils.findRequiredView(source, R.id.etf_index_btn, "field 'etf_index_btn' and method 'onEtfIndex'");
    target.etf_index_btn = view;
    etfIndexBtnView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls onEtfIndex once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtfIndex();
      }
    });
    view = Utils.findRequiredView(source, R.id.etf_product_btn, "field 'etf_product_btn' and method 'onEtfProduct'");
    target.etf_product_btn = view;
    etfProductBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtfProduct();
      }
    });
    target.mfundSevendaysV = Utils.findRequiredView(source, R.id.mfund_sevendays_v, "field 'mfundSevendaysV'");
    target.indexRankV = Utils.findRequiredView(source, R.id.etf_index_rank_v, "field 'indexRankV'");
    target.mfundTpV = Utils.findRequiredView(source, R.id.mfund_tp_v, "field 'mfundTpV'");
    target.mfundAvgamountTv = Utils.findRequiredViewAsType(source, R.id.mFund_avgamount_tv, "field 'mfundAvgamountTv'", TextView.class);
    target.mfundSevendaysTv = Utils.findRequiredViewAsType(source, R.id.mfund_sevendays_tv, "field 'mfundSevendaysTv'", TextView.class);
    target.mFundDateTv = Utils.findRequiredViewAsType(source, R.id.mfund_date_tv, "field 'mFundDateTv'", TextView.class);
    target.mFundTpTv = Utils.findRequiredViewAsType(source, R.id.mfund_tp_tv, "field 'mFundTpTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.index_name_tv, "field 'mNameTv'", TextView.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.etf_rank_tv, "field 'mRankTv'", TextView.class);
    target.infoFlagTv = Utils.findRequiredViewAsType(source, R.id.info_flag_tv, "field 'infoFlagTv'", TextView.class);
    target.avgamountTv = Utils.findRequiredViewAsType(source, R.id.avgamount_tv, "field 'avgamountTv'", TextView.class);

    // Colors come from the layout's context, so they resolve against that context's theme and
    // configuration resources.
    Context context = source.getContext();
    target.increasingColor = ContextCompat.getColor(context, R.color.k_d1);
    target.decreasingColor = ContextCompat.getColor(context, R.color.k_d2);
    target.eqColor = ContextCompat.getColor(context, R.color.black_a1);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled on the first call before any field is
    // cleared.
    EtfIndexSCFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.indexInfoV = null;
    target.etf_index_btn = null;
    target.etf_product_btn = null;
    target.mfundSevendaysV = null;
    target.indexRankV = null;
    target.mfundTpV = null;
    target.mfundAvgamountTv = null;
    target.mfundSevendaysTv = null;
    target.mFundDateTv = null;
    target.mFundTpTv = null;
    target.mNameTv = null;
    target.mRankTv = null;
    target.infoFlagTv = null;
    target.avgamountTv = null;

    // Listeners are removed through the saved button references, since the fragment's own button
    // fields were just set to null.
    etfIndexBtnView.setOnClickListener(null);
    etfIndexBtnView = null;
    etfProductBtnView.setOnClickListener(null);
    etfProductBtnView = null;

    // The base class unbinds its own fields last.
    super.unbind();
  }
}
