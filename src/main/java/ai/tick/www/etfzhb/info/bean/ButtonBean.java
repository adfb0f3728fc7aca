package ai.tick.www.etfzhb.info.bean;

public class ButtonBean {
    private String desc;
    private int icon;
    private String key;
    private String name;

    /**
     * This constructor leaves desc null, so getDesc returns null unless the four-argument
     * constructor was used.
     */
    public ButtonBean(int icon, String name, String key) {
        this.icon = icon;
        this.name = name;
        this.key = key;
    }

    public ButtonBean(int icon, String name, String key, String desc) {
        this.icon = icon;
        this.name = name;
        this.key = key;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
