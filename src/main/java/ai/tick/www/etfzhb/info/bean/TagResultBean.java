/*
 * Extends ResultBean and adds a string tagid.
 */
package ai.tick.www.etfzhb.info.bean;

public class TagResultBean extends ResultBean {
    private String tagid;

    public String getTagid() {
        return tagid;
    }
}
