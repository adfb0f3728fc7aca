/*
 * Shows keywords as chips grouped under section headers. Taps on a header's button or on a chip
 * are routed to the adapter's child click listener through addOnClickListener.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.KeywordSection;
import ai.tick.www.etfzhb.info.bean.MySection;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KeywordAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    private Context mContext;

    public KeywordAdapter(Context context, int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.mContext = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.header, item.header);
        // The header's button is always registered for clicks but shown only when the section's
        // isDelete() is true; setVisible(false) keeps its space.
        helper.addOnClickListener(R.id.kw_keyword_btn);
        helper.setVisible(R.id.kw_keyword_btn, item.isDelete());
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        KeywordSection bean = item.t;
        helper.setText(R.id.keyword_tv, bean.getName());
        // Keywords with isLoc() true get a flat black_a9 colour, and others get the rounded gray
        // drawable. Both branches set the background, so a recycled row never keeps the other
        // style.
        if (bean.isLoc()) {
            helper.setBackgroundColor(R.id.keyword_bg_v , mContext.getResources().getColor(R.color.black_a9));
        } else {
            helper.setBackgroundRes(R.id.keyword_bg_v, R.drawable.search_radius_gray_btn_shape);
        }

        helper.addOnClickListener(R.id.keyword_tv);
    }
}
