/*
 * Button model with a name, a float value, a type and a focus flag; only focus can change after
 * construction.
 */
package ai.tick.www.etfzhb.info.bean;

public class SimpleButtonBean {
    private String name;
    private float prive;
    private int type;
    private boolean focus;

    public SimpleButtonBean(String name, float prive, int type, boolean focus) {
        this.name = name;
        this.prive = prive;
        this.type = type;
        this.focus = focus;
    }

    public String getName() {
        return name;
    }

    public float getPrive() {
        return prive;
    }

    public int getType() {
        return type;
    }

    public boolean isFocus() {
        return focus;
    }

    /**
     * The only setter, so one instance can be toggled in place while its other values stay fixed.
     */
    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
