/*
 * Wraps BtTradeInfo.TradeInfo for a sectioned list: one constructor builds a header row from text,
 * the other a content row.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TradeInfoSection extends SectionEntity<BtTradeInfo.TradeInfo> {



    public TradeInfoSection(boolean isHeader, String header) {
        super(isHeader, header);

    }

    public TradeInfoSection(BtTradeInfo.TradeInfo info) {
        super(info);
    }

}
