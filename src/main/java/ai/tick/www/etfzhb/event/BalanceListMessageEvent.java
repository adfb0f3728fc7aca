/*
 * Carries an untyped Object payload with two ints, status and type, all final and fixed by the
 * single constructor.
 */
package ai.tick.www.etfzhb.event;

public class BalanceListMessageEvent {
    public final Object data;
    public final int status;
    public final int type;

    public BalanceListMessageEvent(Object data, int status, int type) {
        this.data = data;
        this.status = status;
        this.type = type;
    }
}
