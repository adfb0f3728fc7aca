package ai.tick.www.etfzhb.info.ui.chat;

/** An entry of the chat "apps" grid: icon and function name. */
public class AppBean {

    private final int icon;
    private final String funcName;

    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
