/*
 * Wraps a single FilterEntry in a final field assigned by the constructor.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.FilterEntry;

public class MineFilterValueMessageEvent {
    public final FilterEntry data;

    public MineFilterValueMessageEvent(FilterEntry data) {
        this.data = data;
    }
}
