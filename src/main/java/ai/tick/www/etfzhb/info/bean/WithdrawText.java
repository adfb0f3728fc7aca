/*
 * Wraps a single text string that can be read but has no setter.
 */
package ai.tick.www.etfzhb.info.bean;

public class WithdrawText {
    private String text;

    public String getText() {
        return text;
    }
}
