/*
 * Shows notification settings grouped under section headers. Header rows get only their title, and
 * item rows show a title, a description and a switch bound to the wrapped item's flag. Moving the
 * switch writes 1 or 0 straight back into that item, so the data list always holds the user's
 * latest choices.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.NoticeSection;

import android.content.Context;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoticeManagerAdapter extends BaseSectionQuickAdapter<NoticeSection, BaseViewHolder> {

    private Context mContext;

    /**
     * Layouts for item and header rows come from the caller, and both must contain the ids used
     * below.
     */
    public NoticeManagerAdapter(Context context, int layoutResId, int sectionHeadResId, List<NoticeSection> data) {
        super(layoutResId, sectionHeadResId, data);
        mContext = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, NoticeSection item) {
        helper.setText(R.id.header,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeSection item) {
        // The flag is read as a count. Zero means off and any other value, including 2 or -1,
        // means on.
        int count =  item.t.getFlag();
        String title = item.t.getTitle();
        String desc = item.t.getDesc();
        helper.setText(R.id.title_tv,title);
        helper.setText(R.id.desc_tv,desc);
        Switch switch_btn = helper.getView(R.id.flag_btn);
        // Removing the listener first stops a recycled row's listener from firing during
        // setChecked and overwriting the flag of the item that row showed before.
        switch_btn.setOnCheckedChangeListener(null);
        if (count == 0) {
            switch_btn.setChecked(false);
        } else {
            switch_btn.setChecked(true);
        }
        // The new listener captures this row's item, so later toggles update only that item.
        switch_btn.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                item.t.setFlag(1);
            } else {
                item.t.setFlag(0);
            }
        });
        // The tap is also passed to any child-click listener, after the flag has been changed by
        // the listener above.
        helper.addOnClickListener(R.id.flag_btn);
    }

}
