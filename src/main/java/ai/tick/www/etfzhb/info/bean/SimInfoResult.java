/*
 * Carries two strings, timeset and tradeset, read back unchanged.
 */
package ai.tick.www.etfzhb.info.bean;

public class SimInfoResult {
    private String timeset;
    private String tradeset;

    public String getTimeset() {
        return timeset;
    }

    public String getTradeset() {
        return tradeset;
    }
}
