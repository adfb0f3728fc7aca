/*
 * Adapts KLineConf.Item to the adapter library's SectionEntity, so one list can hold header rows
 * built from a title and content rows built from an item.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class KLineConfSection extends SectionEntity<KLineConf.Item> {
    public KLineConfSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public KLineConfSection(KLineConf.Item item) {
        super(item);
    }

    @Override
    public String toString() {
        return "KLineConfSection{" +
                "t=" + t +
                '}';
    }
}
