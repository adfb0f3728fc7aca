/*
 * Holds an index, a name and a float value, all fixed at construction.
 */
package ai.tick.www.etfzhb.info.bean;

public class LegendBean {
    private int index;
    private String name;
    private float value;

    /**
     * value arrives as a boxed Float and is unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public LegendBean(int index, String name, Float value) {
        this.index = index;
        this.name = name;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}
