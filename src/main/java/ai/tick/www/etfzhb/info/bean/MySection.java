/*
 * Section row for a grouped list. The first constructor makes a header row that also carries a
 * delete flag. The second wraps a KeywordSection item as an ordinary row, and its isDelete stays
 * false.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<KeywordSection> {
    private boolean isDelete;
    public MySection(boolean isHeader, String header, boolean isDelete) {
        super(isHeader, header);
        this.isDelete = isDelete;
    }

    public MySection(KeywordSection section) {
        super(section);
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
