/*
 * Holds an id, a name and a loc flag, all set once in the constructor; name and loc are readable.
 */
package ai.tick.www.etfzhb.info.bean;

public class KeywordSection {
    private String name;
    private boolean loc;
    private String id;

    public KeywordSection(String id, String name, boolean loc) {
        this.id = id;
        this.name = name;
        this.loc = loc;
    }

    public String getName() {
        return name;
    }

    public boolean isLoc() {
        return loc;
    }
}
