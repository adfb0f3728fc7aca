/*
 * ButterKnife binding for IndexValuationInfoFragment. The constructor finds each required view by
 * id and assigns it to the fragment's field. It also wires the action button to onGuide through a
 * debouncing listener and resolves the colors and drawables from the source view's context. unbind
 * clears the view fields and the click listener, then hands off to the base binding.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexValuationInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IndexValuationInfoFragment target;

  private View actionBtnView;

  /**
   * Each findRequired call throws when its id is missing from the layout, naming the quoted field
   * or method in the message.
   */
  public IndexValuationInfoFragment_ViewBinding(final IndexValuationInfoFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlagIv = Utils.findRequiredViewAsType(source, R.id.flag_iv, "field 'mFlagIv'", ImageView.class);
    target.mPeTv = Utils.findRequiredViewAsType(source, R.id.pe_tv, "field 'mPeTv'", TextView.class);
    target.mSmyV = Utils.findRequiredView(source, R.id.valuation_smy_layout, "field 'mSmyV'");
    target.noYear3Tv = Utils.findRequiredView(source, R.id.no_year3_tv, "field 'noYear3Tv'");
    target.mPePercentTv = Utils.findRequiredViewAsType(source, R.id.pe_percent_tv, "field 'mPePercentTv'", TextView.class);
    target.mValuationTv = Utils.findRequiredViewAsType(source, R.id.valuation_tv, "field 'mValuationTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.action_btn, "method 'onGuide'");
    actionBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks calls onGuide
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuide();
      }
    });

    // Colors and drawables are read once, from the context of the inflated view.
    Context context = source.getContext();
    target.red_bg = ContextCompat.getColor(context, R.color.E2);
    target.grean_bg = ContextCompat.getColor(context, R.color.E4);
    target.blue_bg = ContextCompat.getColor(context, R.color.E6);
    target.red_tv = ContextCompat.getColor(context, R.color.E1);
    target.grean_tv = ContextCompat.getColor(context, R.color.E3);
    target.blue_tv = ContextCompat.getColor(context, R.color.E5);
    target.nt_blue = ContextCompat.getDrawable(context, R.drawable.nt_blue);
    target.nt_red = ContextCompat.getDrawable(context, R.drawable.nt_red);
    target.nt_green = ContextCompat.getDrawable(context, R.drawable.nt_green);
  }

  /**
   * Clearing target first makes a second unbind throw instead of running twice. The color and
   * drawable fields keep their values.
   */
  @Override
  public void unbind() {
    IndexValuationInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFlagIv = null;
    target.mPeTv = null;
    target.mSmyV = null;
    target.noYear3Tv = null;
    target.mPePercentTv = null;
    target.mValuationTv = null;

    actionBtnView.setOnClickListener(null);
    actionBtnView = null;

    super.unbind();
  }
}
