/*
 * Bundles the values for one share target: text fields, an image URL, a type code and an Android
 * Drawable icon with label. All are set once in the constructor and exposed read-only.
 */
package ai.tick.www.etfzhb.info.bean;

import android.graphics.drawable.Drawable;

public class ShareBean {
    private String description;
    private Drawable icon;
    private String iconText;
    private String imgurl;
    private String title;
    private int type;
    private String url;

    /**
     * The parameter order (type, url, title, imgurl, description, icon, iconText) differs from the
     * field order, so positional callers must follow this signature.
     */
    public ShareBean(int type, String url, String title, String imgurl, String description, Drawable icon, String iconText) {
        this.type = type;
        this.url = url;
        this.title = title;
        this.imgurl = imgurl;
        this.description = description;
        this.icon = icon;
        this.iconText = iconText;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getIconText() {
        return iconText;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
