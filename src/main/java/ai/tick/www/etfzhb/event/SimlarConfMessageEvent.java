/*
 * Pairs an int keyType with an int value, both set once; no link between the two is checked here.
 */
package ai.tick.www.etfzhb.event;

public class SimlarConfMessageEvent {
    public final int keyType;
    public final int value;

    public SimlarConfMessageEvent(int keyType, int value) {
        this.keyType = keyType;
        this.value = value;
    }
}
