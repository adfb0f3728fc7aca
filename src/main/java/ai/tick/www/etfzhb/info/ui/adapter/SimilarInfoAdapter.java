/*
 * Renders a comparison table of similar configurations with four row types. Type 1 is a static
 * header. Type 2 is a title row. Type 3 is a base row with four columns. Type 4 is a content row
 * with three columns. Percentage columns arrive as strings such as "12.5%", are turned into
 * fractions, and are passed to TextViewsUtils.setColorValueFormat with the colors k_d1, k_d2 and
 * black_a1.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.SimilarInfoBean;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 类似配置说明
 */

public class SimilarInfoAdapter extends BaseMultiItemQuickAdapter<SimilarInfoBean, BaseViewHolder> {

    public SimilarInfoAdapter(Context context, List<SimilarInfoBean> list) {
        super(list);
        // Item types must be 1 to 4; there is no layout for any other value.
        addItemType(1, R.layout.layout_similar_header_item);
        addItemType(2, R.layout.layout_similar_baseheader_item);
        addItemType(3, R.layout.layout_similar_base_content_item);
        addItemType(4, R.layout.layout_similar_content_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimilarInfoBean item) {
        switch (helper.getItemViewType()) {
            // The header layout is static, so nothing is bound.
            case 1:
                break;
            case 2:
                helper.setText(R.id.total_tv, item.getTitle());
                break;
            case 3:
                // Requires at least four entries, read by position; a shorter list throws
                // IndexOutOfBoundsException.
                List<String> baseCValues = item.getData();
                helper.setText(R.id.t1_tv, baseCValues.get(0));
                helper.setText(R.id.t2_tv, baseCValues.get(1));
                helper.setText(R.id.t3_tv, baseCValues.get(2));
                // A null or empty fourth entry shows "-". Otherwise the % sign is stripped, the
                // number is parsed and divided by 100, so "12.5%" becomes 0.125, and it is
                // formatted with a signed two-decimal percent pattern against the zero reference.
                // Text that does not parse as a number throws NumberFormatException.
                if (!StringUtils.isEmpty(baseCValues.get(3))) {
                    // mContext is the base adapter's field; the constructor does not store its
                    // context argument.
                    TextViewsUtils.setColorValueFormat((TextView) helper.getView(R.id.t4_tv),
                            Float.parseFloat(baseCValues.get(3).replace("%", "")) / 100, 0f, "#0.00%;-#0.00%",
                            mContext.getResources().getColor(R.color.k_d1),
                            mContext.getResources().getColor(R.color.k_d2),
                            mContext.getResources().getColor(R.color.black_a1));
                } else {
                    helper.setText(R.id.t4_tv, "-");
                }
                break;
            case 4:
                // Requires at least three entries: a label followed by two percentage columns,
                // each handled like the base row's fourth column.
                List<String> values = item.getData();
                helper.setText(R.id.t1_tv, values.get(0));
                if (!StringUtils.isEmpty(values.get(1))) {
                    TextViewsUtils.setColorValueFormat((TextView) helper.getView(R.id.t2_tv),
                            Float.parseFloat(values.get(1).replace("%", "")) / 100, 0f, "#0.00%;-#0.00%",
                            mContext.getResources().getColor(R.color.k_d1),
                            mContext.getResources().getColor(R.color.k_d2),
                            mContext.getResources().getColor(R.color.black_a1));
                } else {
                    helper.setText(R.id.t2_tv, "-");
                }

                // The third column is checked separately, so one column can show "-" while the
                // other is colored.
                if (!StringUtils.isEmpty(values.get(2))) {
                    TextViewsUtils.setColorValueFormat((TextView) helper.getView(R.id.t3_tv),
                            Float.parseFloat(values.get(2).replace("%", "")) / 100, 0f, "#0.00%;-#0.00%",
                            mContext.getResources().getColor(R.color.k_d1),
                            mContext.getResources().getColor(R.color.k_d2),
                            mContext.getResources().getColor(R.color.black_a1));
                } else {
                    helper.setText(R.id.t3_tv, "-");
                }
                break;
        }

    }
}
