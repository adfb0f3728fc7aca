/*
 * Pairs a channel string fixed at construction with a selected flag that can be toggled with
 * setSelected.
 */
package ai.tick.www.etfzhb.info.bean;

public class PayChannel {
    private String channel;
    private boolean selected;

    public PayChannel(String channel, boolean selected) {
        this.channel = channel;
        this.selected = selected;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
