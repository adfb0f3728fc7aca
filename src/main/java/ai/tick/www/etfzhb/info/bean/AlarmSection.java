/*
 * A row for a sectioned list adapter: either a header carrying a title string or an item wrapping
 * one RemindBean.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AlarmSection extends SectionEntity<RemindBean> {
    public AlarmSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AlarmSection(RemindBean t) {
        super(t);
    }
}
