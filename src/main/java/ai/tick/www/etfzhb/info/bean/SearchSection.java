/*
 * Search-result list entry that is either a section header or a SeacrhResultBean.DataBean item.
 * Each entry is tagged with one of three layout codes, which getItemType returns.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionEntity;

public class SearchSection extends SectionEntity<SeacrhResultBean.DataBean> implements MultiItemEntity {

    public static final int TYPE_NO_PIC = 0;
    public static final int TYPE_ONE_PIC = 1;
    public static final int TYPE_CHANNAL = 2;


    private int type;

    /**
     * Header constructor. A type must still be supplied, because getItemType returns it for header
     * rows too.
     */
    public SearchSection(boolean isHeader, String header, int type) {
        super(isHeader, header);
        this.type = type;
    }


    public SearchSection(SeacrhResultBean.DataBean dataBean, int type) {
        super(dataBean);
        this.type = type;
    }


    @Override
    public int getItemType() {
        return type;
    }
}
