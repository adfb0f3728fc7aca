/*
 * Strategy model entry made of action, name and description strings plus an int id.
 */
package ai.tick.www.etfzhb.info.bean;

public class StrategyModel {
    private String action;
    private String desc;
    /**
     * No constructor or setter here assigns id, so it reads 0 unless written from outside.
     */
    private int id;
    private String name;

    /**
     * Parameter order is action, name, desc.
     */
    public StrategyModel(String action, String name, String desc) {
        this.action = action;
        this.name = name;
        this.desc = desc;
    }

    public String getAction() {
        return action;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
