/*
 * Declares an empty class with an empty nested Selected class.
 */
package ai.tick.www.etfzhb.info.bean;

public class SelectedListBean {

    public static class Selected {
    }
}
