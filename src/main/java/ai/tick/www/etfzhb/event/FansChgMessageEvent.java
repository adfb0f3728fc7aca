/*
 * Holds no fields, so an instance carries meaning through its class alone.
 */
package ai.tick.www.etfzhb.event;

/**
 * 粉丝数改变
 */
public class FansChgMessageEvent {
    public FansChgMessageEvent() {
    }
}
