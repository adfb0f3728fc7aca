/*
 * Binds each demo back-test item's title and description into the title and desc views of a fixed
 * row layout; the context argument is accepted but not kept.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestDemo1;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BackTestDemo1Adapter extends BaseQuickAdapter<BackTestDemo1.Item, BaseViewHolder> {


    public BackTestDemo1Adapter(Context context, List<BackTestDemo1.Item> data) {
        super(R.layout.layout_backtest1_demo1_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BackTestDemo1.Item item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.desc, item.getDesc());
    }
}
