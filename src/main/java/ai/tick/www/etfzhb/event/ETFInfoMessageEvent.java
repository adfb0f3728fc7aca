/*
 * Pairs an EtfinfoBean.Info with a String code; the constructor takes the info first, then the
 * code.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.EtfinfoBean;

public class ETFInfoMessageEvent {
    public final EtfinfoBean.Info info;
    public final String code;

    public ETFInfoMessageEvent(EtfinfoBean.Info info, String code) {
        this.info = info;
        this.code = code;
    }
}
