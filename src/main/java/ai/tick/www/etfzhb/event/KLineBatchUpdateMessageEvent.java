/*
 * Carries an int status with three strings, name, value and isShow; here isShow is a String,
 * whereas KLineUpdateMessageEvent holds it as a Boolean.
 */
package ai.tick.www.etfzhb.event;

public class KLineBatchUpdateMessageEvent {
    public final int status;
    public final String name;
    public final String value;
    public final String isShow;

    public KLineBatchUpdateMessageEvent(int status, String name, String value, String isShow) {
        this.status = status;
        this.name = name;
        this.value = value;
        this.isShow = isShow;
    }
}
