/*
 * Wraps a single ChannelInfoBean in a final field assigned once by the constructor.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.ChannelInfoBean;

public class ChannelInfoMessageEvent {
    public final ChannelInfoBean data;

    public ChannelInfoMessageEvent(ChannelInfoBean data) {
        this.data = data;
    }
}
