/*
 * Holds a stopRule string and an int type, both final, passed to the constructor in that order.
 */
package ai.tick.www.etfzhb.event;

/**
 * 反馈预警选择的参数值
 */
public class StopMessageEvent {
    public final String stopRule;
    public final int type;

    public StopMessageEvent(String stopRule, int type) {
        this.stopRule = stopRule;
        this.type = type;
    }


}
