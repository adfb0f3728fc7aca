/*
 * Finds each annotated view of EtfIndexFragment in the inflated layout, wires the two buttons to
 * their handlers and resolves three colors; unbind undoes all of it. ButterKnife's findRequired
 * calls throw when an id is missing from the layout, so the layout must contain every id listed
 * here.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EtfIndexFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  private EtfIndexFragment target;

  /**
   * Kept here so unbind can remove the listeners even after the fragment's own button fields are
   * cleared.
   */
  private View etfIndexBtnClick;
  private View etfProductBtnClick;

  public EtfIndexFragment_ViewBinding(final EtfIndexFragment target, View source) {
    super(target, source);
    this.target = target;

    target.indexInfoV = Utils.findRequiredView(source, R.id.etf_index_info_v, "field 'indexInfoV'");
    View viewOnClick;
    viewOnClick = Utils.findRequiredView(source, R.id.etf_index_btn, "field 'etf_index_btn' and method 'onEtfIndex'");
    target.etf_index_btn = viewOnClick;
    etfIndexBtnClick = viewOnClick;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap
    // calls onEtfIndex only once.
    viewOnClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtfIndex();
      }
    });
    viewOnClick = Utils.findRequiredView(source, R.id.etf_product_btn, "field 'etf_product_btn' and method 'onEtfProduct'");
    target.etf_product_btn = viewOnClick;
    etfProductBtnClick = viewOnClick;
    viewOnClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtfProduct();
      }
    });
    target.mfundSevendaysV = Utils.findRequiredView(source, R.id.mfund_sevendays_v, "field 'mfundSevendaysV'");
    target.indexRankV = Utils.findRequiredView(source, R.id.etf_index_rank_v, "field 'indexRankV'");
    target.mfundTpV = Utils.findRequiredView(source, R.id.mfund_tp_v, "field 'mfundTpV'");
    target.mfundSevendaysTv = Utils.findRequiredViewAsType(source, R.id.mfund_sevendays_tv, "field 'mfundSevendaysTv'", TextView.class);
    target.mFundDateTv = Utils.findRequiredViewAsType(source, R.id.mfund_date_tv, "field 'mFundDateTv'", TextView.class);
    target.mFundTpTv = Utils.findRequiredViewAsType(source, R.id.mfund_tp_tv, "field 'mFundTpTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.index_name_tv, "field 'mNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.index_price_tv, "field 'mPriceTv'", TextView.class);
    target.mRateTv = Utils.findRequiredViewAsType(source, R.id.index_rate_tv, "field 'mRateTv'", TextView.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.etf_rank_tv, "field 'mRankTv'", TextView.class);
    target.infoFlagTv = Utils.findRequiredViewAsType(source, R.id.info_flag_tv, "field 'infoFlagTv'", TextView.class);

    // The colors are resolved once, at bind time, from the layout's context; loadData uses these
    // ints.
    Context context = source.getContext();
    target.increasingColor = ContextCompat.getColor(context, R.color.k_d1);
    target.decreasingColor = ContextCompat.getColor(context, R.color.k_d2);
    target.eqColor = ContextCompat.getColor(context, R.color.black_a1);
  }

  @Override
  public void unbind() {
    EtfIndexFragment target = this.target;
    // Calling unbind twice throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexInfoV = null;
    target.etf_index_btn = null;
    target.etf_product_btn = null;
    target.mfundSevendaysV = null;
    target.indexRankV = null;
    target.mfundTpV = null;
    target.mfundSevendaysTv = null;
    target.mFundDateTv = null;
    target.mFundTpTv = null;
    target.mNameTv = null;
    target.mPriceTv = null;
    target.mRateTv = null;
    target.mRankTv = null;
    target.infoFlagTv = null;

    // The anonymous listeners capture target, so they are removed to stop the views from holding
    // the fragment.
    etfIndexBtnClick.setOnClickListener(null);
    etfIndexBtnClick = null;
    etfProductBtnClick.setOnClickListener(null);
    etfProductBtnClick = null;

    super.unbind();
  }
}
