/*
 * Holds two int flags, delete and modify, with getters only and no setters.
 */
package ai.tick.www.etfzhb.info.bean;

public class PostRightBean {
    private int delete;
    private int modify;

    public int getDelete() {
        return delete;
    }

    public int getModify() {
        return modify;
    }
}
