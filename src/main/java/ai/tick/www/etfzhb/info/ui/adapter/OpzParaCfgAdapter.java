/*
 * Shows parameter settings as rows with a name and a key. A long key is drawn smaller so that it
 * fits the row.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OpzParaCfgAdapter extends BaseMultiItemQuickAdapter<MoreConfigBean, BaseViewHolder> {

    public OpzParaCfgAdapter(Context context, List<MoreConfigBean> data) {
        super(data);
        // Only type 1 is registered, so every item in the list must report that type.
        this.addItemType(1, R.layout.layout_opz_para_cfg_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreConfigBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.key, item.getKey());
        TextView tv =  helper.getView ( R.id.key);
        // A blank or null key and keys up to 10 characters use 15sp, and a key of 11 or more
        // characters, such as "ABCDEFGHIJK", uses 13sp.
        if (!StringUtils.isTrimEmpty(item.getKey())
                && item.getKey().length() > 10) {
            tv.setTextSize(13);
        } else {
            tv.setTextSize(15);
        }
    }

}
