/*
 * Declares an empty class with an empty nested DataBean, neither holding state.
 */
package ai.tick.www.etfzhb.info.bean;

public class SeacrhResultBean {

    public static class DataBean {
    }
}
