/*
 * Wraps trade entries as sections for a grouped list: one constructor makes a header row holding
 * only its text, the other makes an item row holding one SImTradeInfo.TradeInfo.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SimTradeInfoSection extends SectionEntity<SImTradeInfo.TradeInfo> {
    public SimTradeInfoSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SimTradeInfoSection(SImTradeInfo.TradeInfo tradeInfo) {
        super(tradeInfo);
    }
}
