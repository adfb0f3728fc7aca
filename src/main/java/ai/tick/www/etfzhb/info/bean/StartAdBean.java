/*
 * Holds an image URL string, an Android URL string and an int sec; sec is primitive, so it reads 0
 * until set, while the two strings stay null.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class StartAdBean implements Serializable {
    private String imgurl;
    private String androidurl;
    private int sec;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getAndroidurl() {
        return androidurl;
    }

    public void setAndroidurl(String androidurl) {
        this.androidurl = androidurl;
    }

    public int getSec() {
        return sec;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }
}
