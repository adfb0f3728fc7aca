/*
 * Holds one reminder setting row as strings (name, type, value, unit, isOff, hint) plus an error
 * flag.
 */
package ai.tick.www.etfzhb.info.bean;

public class RemindBean {
    private String hint;
    private String isOff;
    private String name;
    private String type;
    private String unit;
    private String value;
    /**
     * Starts false; only setError changes it.
     */
    private boolean error;

    /**
     * value and isOff can change later through their setters; name, type, unit and hint keep the
     * values given here.
     */
    public RemindBean(String name, String type, String value, String unit, String isOff, String sign, String hint) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.unit = unit;
        this.isOff = isOff;
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public String getIsOff() {
        return isOff;
    }

    public void setIsOff(String isOff) {
        this.isOff = isOff;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
