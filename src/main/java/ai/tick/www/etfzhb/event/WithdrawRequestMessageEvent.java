/*
 * Holds an Object payload plus type and status ints; the constructor takes type before status,
 * unlike the field order.
 */
package ai.tick.www.etfzhb.event;

public class WithdrawRequestMessageEvent {
    public final Object data;
    public final int status;
    public final int type;

    public WithdrawRequestMessageEvent(Object data, int type, int status) {
        this.data = data;
        this.status = status;
        this.type = type;
    }
}
