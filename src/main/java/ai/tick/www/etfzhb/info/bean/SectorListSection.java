/*
 * Sector list entry that is either a header carrying an average and a count, or a row wrapping one
 * StockBean.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class SectorListSection extends SectionEntity<StockBean> implements Serializable {
    private Float avg;

    public Float getAvg() {
        return avg;
    }

    public void setAvg(Float avg) {
        this.avg = avg;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    private int num;

    /**
     * This header form leaves avg null and num at 0, so callers must null-check getAvg before
     * unboxing it.
     */
    public SectorListSection(boolean isHeader, String header) {
        super(isHeader,header);
    }

    public SectorListSection(boolean isHeader, String header, Float avg, int num) {
        super(isHeader,header);
        this.avg = avg;
        this.num = num;
    }

    /**
     * Item rows never set avg or num; those values live only on headers built with the
     * four-argument constructor.
     */
    public SectorListSection(StockBean stockBean) {
        super(stockBean);

    }


}
