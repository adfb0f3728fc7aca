/*
 * Holds one int status, assigned only in the constructor.
 */
package ai.tick.www.etfzhb.event;

public class StrategyUpdateMessageEvent {
    public final int status;

    public StrategyUpdateMessageEvent(int status) {
        this.status = status;
    }
}
