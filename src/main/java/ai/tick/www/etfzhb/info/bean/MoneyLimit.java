/*
 * Holds a max as a boxed Long and a min as a boxed Double, either of which may be null.
 */
package ai.tick.www.etfzhb.info.bean;

public class MoneyLimit {
    private Long max;
    private Double min;

    public Long getMax() {
        return max;
    }

    public Double getMin() {
        return min;
    }
}
