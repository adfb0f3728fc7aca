/*
 * Binds IndexInfoFragment's views, colours and drawables from its inflated layout and routes
 * clicks on more_btn to the fragment's more method. The constructor fills every annotated field.
 * unbind clears the view fields and the click listener but leaves colours and drawables in place,
 * then hands over to the base binding. Calling unbind a second time throws.
 */
package ai.tick.www.etfzhb.info.ui.valuation;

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

public class IndexInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Nulled by unbind, which uses that null to detect a repeated call.
   */
  private IndexInfoFragment target;

  /**
   * Kept only so that unbind can detach the listener, because the fragment has no field for this
   * view.
   */
  private View moreBtnView;

  public IndexInfoFragment_ViewBinding(final IndexInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, so a layout
    // change fails at bind time rather than at first use.
    target.mCodeNameTv = Utils.findRequiredViewAsType(source, R.id.code_name_tv, "field 'mCodeNameTv'", TextView.class);
    target.mTag1Tv = Utils.findRequiredViewAsType(source, R.id.tag1_tv, "field 'mTag1Tv'", TextView.class);
    target.mTag2Tv = Utils.findRequiredViewAsType(source, R.id.tag2_tv, "field 'mTag2Tv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlagIv = Utils.findRequiredViewAsType(source, R.id.flag_iv, "field 'mFlagIv'", ImageView.class);
    target.mMoreIv = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMoreIv'", ImageView.class);
    target.mPeTv = Utils.findRequiredViewAsType(source, R.id.pe_tv, "field 'mPeTv'", TextView.class);
    target.mSmyV = Utils.findRequiredView(source, R.id.valuation_smy_layout, "field 'mSmyV'");
    target.mPePercentTv = Utils.findRequiredViewAsType(source, R.id.pe_percent_tv, "field 'mPePercentTv'", TextView.class);
    target.mValuationTv = Utils.findRequiredViewAsType(source, R.id.valuation_tv, "field 'mValuationTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.more_btn, "method 'more'");
    moreBtnView = view;
    // Repeat taps that arrive before the first one is handled are ignored, so one burst toggles
    // the grid once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });

    Context context = source.getContext();
    // Colours and drawables are resolved once against the source view's context. They are not
    // views, so unbind leaves them set.
    target.red_bg = ContextCompat.getColor(context, R.color.E2);
    target.grean_bg = ContextCompat.getColor(context, R.color.E4);
    target.blue_bg = ContextCompat.getColor(context, R.color.E6);
    target.red_tv = ContextCompat.getColor(context, R.color.E1);
    target.grean_tv = ContextCompat.getColor(context, R.color.E3);
    target.blue_tv = ContextCompat.getColor(context, R.color.E5);
    target.nt_blue = ContextCompat.getDrawable(context, R.drawable.nt_blue);
    target.nt_red = ContextCompat.getDrawable(context, R.drawable.nt_red);
    target.nt_green = ContextCompat.getDrawable(context, R.drawable.nt_green);
    target.more = ContextCompat.getDrawable(context, R.drawable.more_btn);
    target.less = ContextCompat.getDrawable(context, R.drawable.less_btn);
  }

  @Override
  public void unbind() {
    IndexInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeNameTv = null;
    target.mTag1Tv = null;
    target.mTag2Tv = null;
    target.mRecyclerView = null;
    target.mFlagIv = null;
    target.mMoreIv = null;
    target.mPeTv = null;
    target.mSmyV = null;
    target.mPePercentTv = null;
    target.mValuationTv = null;

    // Detaching the listener releases the anonymous listener's reference to the fragment.
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;

    super.unbind();
  }
}
