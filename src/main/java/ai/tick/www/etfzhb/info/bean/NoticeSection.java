/*
 * Section row for the notice settings list. The string constructor makes a header row, and the
 * other constructor wraps one NoticeSetting as an ordinary row.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class NoticeSection extends SectionEntity<NoticeSetting> {
    public NoticeSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public NoticeSection(NoticeSetting noticeSetting) {
        super(noticeSetting);
    }
}
