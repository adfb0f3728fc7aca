/*
 * Carries a single int status, fixed when the event is built.
 */
package ai.tick.www.etfzhb.event;

public class StrategyEmptyEvent {
    public final int status;

    public StrategyEmptyEvent(int status) {
        this.status = status;
    }
}
