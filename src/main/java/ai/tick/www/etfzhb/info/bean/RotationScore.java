/*
 * Read-only record of a fundtype, name, int score, tag and updatetime, all exposed through
 * getters.
 */
package ai.tick.www.etfzhb.info.bean;

public class RotationScore {
    private String fundtype;
    private String name;
    private int score;
    private String tag;
    private String updatetime;

    public String getFundtype() {
        return fundtype;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public String getTag() {
        return tag;
    }

    public String getUpdatetime() {
        return updatetime;
    }
}
