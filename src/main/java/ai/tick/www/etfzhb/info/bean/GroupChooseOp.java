/*
 * Carries a type, a position and an extids string; note that the constructor takes extids before
 * pos.
 */
package ai.tick.www.etfzhb.info.bean;

public class GroupChooseOp {
    public int type;
    public int pos;
    public String extids;
    public GroupChooseOp(int type, String extids, int pos) {
        this.extids = extids;
        this.type = type;
        this.pos = pos;
    }
}
