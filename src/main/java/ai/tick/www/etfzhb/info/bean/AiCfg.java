/*
 * A plain mutable holder for a card's text: title, subtitle, a list of lines, a button label and a
 * url, each with a getter and setter. Nothing has a default, so any field never set reads back as
 * null, including the list.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class AiCfg {
    private String btnDesc;
    private List<String> list;
    private String subTitle;
    private String title;
    private String url;

    public String getBtnDesc() {
        return btnDesc;
    }

    public void setBtnDesc(String btnDesc) {
        this.btnDesc = btnDesc;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
