/*
 * Serializable, read-only record with owner details, a name and description, int price and status
 * fields, two boxed return figures and validity and warning strings, exposed only through getters.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class QzInfoBean implements Serializable {
    private String avatarurl;
    private String desc;
    private int is_member;
    /**
     * mprice and yprice are ints, so they hold whole numbers only; pricetype is a separate int
     * kept alongside them.
     */
    private int mprice;
    private String name;
    private String nickname;
    /**
     * num is a String, not a number type, so callers must parse it before arithmetic.
     */
    private String num;
    /**
     * Boxed Double, so an absent value arrives as null rather than 0; unboxing needs a null check.
     */
    private Double pfpubreturn;
    private int pricetype;
    private int qzid;
    private int setok;
    private int status;
    private Double stpubreturn;
    private String uid;
    private String validity;
    private String warning;
    private int yprice;

    public String getAvatarurl() {
        return avatarurl;
    }

    public String getDesc() {
        return desc;
    }

    public int getIs_member() {
        return is_member;
    }

    public int getMprice() {
        return mprice;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNum() {
        return num;
    }

    public Double getPfpubreturn() {
        return pfpubreturn;
    }

    public int getPricetype() {
        return pricetype;
    }

    public int getQzid() {
        return qzid;
    }

    public int getSetok() {
        return setok;
    }

    public int getStatus() {
        return status;
    }

    public Double getStpubreturn() {
        return stpubreturn;
    }

    public String getUid() {
        return uid;
    }

    public String getValidity() {
        return validity;
    }

    public String getWarning() {
        return warning;
    }

    public int getYprice() {
        return yprice;
    }
}
