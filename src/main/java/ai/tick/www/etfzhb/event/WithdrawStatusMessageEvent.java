/*
 * Pairs an untyped data payload with an int status; receivers cast data to the expected type.
 */
package ai.tick.www.etfzhb.event;

public class WithdrawStatusMessageEvent {
    public final Object data;
    public final int status;

    public WithdrawStatusMessageEvent(Object data, int status) {
        this.data = data;
        this.status = status;
    }
}
