/*
 * One holding in an allocation: type, code, name and position, optionally with an asset and a fund
 * type. Each constructor adds one field to the one before. Fields a constructor leaves out stay
 * null, which is why type and fundtype are boxed.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class AllocationBean implements Serializable {
    private String asset;
    private String code;
    private Integer fundtype;
    private String name;
    private String position;
    private Integer type;

    /**
     * The four-argument form leaves asset and fundtype null, so getFundtype returns null, not 0,
     * for beans built this way or with five arguments.
     */
    public AllocationBean(int type, String code, String name, String position) {
        this.type = type;
        this.code = code;
        this.name = name;
        this.position = position;
    }

    public AllocationBean(int type, String code, String name, String position, String asset) {
        this.type = type;
        this.code = code;
        this.name = name;
        this.position = position;
        this.asset = asset;
    }

    public AllocationBean(int type, String code, String name, String position, String asset, int fundtype) {
        this.type = type;
        this.code = code;
        this.name = name;
        this.position = position;
        this.asset = asset;
        this.fundtype = fundtype;
    }

    public String getAsset() {
        return asset;
    }

    public String getCode() {
        return code;
    }

    public Integer getFundtype() {
        return fundtype;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    /**
     * position and type are the only fields that can change after construction. The other four are
     * fixed by the constructor used.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    public Integer getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
