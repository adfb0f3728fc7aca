/*
 * Mutable record of a code, a type, extids and a position.
 */
package ai.tick.www.etfzhb.info.bean;

public class SelectedOpBean {
    public String code;
    public String extids;
    public int type;

    public int pos;

    /**
     * The arguments put type before extids, which differs from the field order, so callers must
     * pass them in this order.
     */
    public SelectedOpBean(String code, int type, String extids, int pos) {
        this.code = code;
        this.extids = extids;
        this.type = type;
        this.pos = pos;
    }


}
