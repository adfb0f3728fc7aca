/*
 * Shows stock settings with a name, a key and an optional converted code value. The item's
 * hideValue flag decides whether the value view appears, and long keys are drawn at a smaller
 * size.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OpzStockCfgAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {

    public OpzStockCfgAdapter(Context context, List<MoreConfigBean> data) {
        super(data);
        this.addItemType(1, R.layout.layout_opz_stock_cfg_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.key, item.getKey());
        // Both branches set visibility, so a recycled row does not keep an earlier row's hidden or
        // shown state.
        if (item.isHideValue()) {
            helper.setGone(R.id.value, false);
        } else {
            // The value is cast to String, so it must hold a string when it is not hidden.
            helper.setText(R.id.value, CodeUtitls.getOldCode((String) item.getValue()));
            helper.setGone(R.id.value, true);
        }
        TextView tv =  helper.getView ( R.id.key);
        // Keys of 11 or more non-blank characters get 13sp; everything else, including a null key,
        // gets 15sp.
        if (!StringUtils.isTrimEmpty(item.getKey())
                && item.getKey().length() > 10) {
            tv.setTextSize(13);
        } else {
            tv.setTextSize(15);
        }
    }

}
