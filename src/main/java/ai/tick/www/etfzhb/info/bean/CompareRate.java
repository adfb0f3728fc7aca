/*
 * Serializable record of a name and three Float rates, set once through the constructor and never
 * changed.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class CompareRate implements Serializable {
    private String name;
    /**
     * The rates are boxed Float values and may be null, so unboxing a null one to float throws
     * NullPointerException.
     */
    private Float rate1;
    private Float rate2;
    private Float rate3;

    public CompareRate(String name, Float rate1, Float rate2, Float rate3) {
        this.name = name;
        this.rate1 = rate1;
        this.rate2 = rate2;
        this.rate3 = rate3;
    }

    public String getName() {
        return name;
    }

    public Float getRate1() {
        return rate1;
    }

    public Float getRate2() {
        return rate2;
    }

    public Float getRate3() {
        return rate3;
    }
}
