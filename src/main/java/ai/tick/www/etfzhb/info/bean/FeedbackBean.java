/*
 * Read-only holder of one String bonus, kept as text rather than as a number.
 */
package ai.tick.www.etfzhb.info.bean;

public class FeedbackBean {
    private String bonus;

    public String getBonus() {
        return bonus;
    }
}
