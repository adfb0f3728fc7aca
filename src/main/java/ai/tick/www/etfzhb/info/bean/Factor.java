/*
 * Serializable holder of a function, an order, a weight and a name, all Strings, where order and
 * weight can be changed after construction.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class Factor implements Serializable {
    private String function;
    private String name;
    private String order;
    private String weight;

    /**
     * The parameter order is function, order, weight, name, which differs from the field
     * declaration order. Because all four are Strings, swapping two arguments still compiles.
     */
    public Factor(String function, String order, String weight, String name) {
        this.function = function;
        this.order = order;
        this.weight = weight;
        this.name = name;
    }

    public String getFunction() {
        return function;
    }

    public String getName() {
        return name;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
