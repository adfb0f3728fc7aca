/*
 * A serializable list row for the adapter library whose int style, returned by getItemType,
 * decides which of its optional payloads matter: a title, a Vipinfo, a MasterFilterResult.Item or
 * an OpenVipBean.Privileges. Each constructor fills style plus at most one payload and, for most,
 * the isVip flag, leaving the rest null or false. The TYPE_ constants list the style values, from
 * -1 for a divider up to 8.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Map;

public class MasterQuotes implements Serializable, MultiItemEntity {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_VIP_INFO = 1;
    public static final int TYPE_FILTER_RESULT = 2;
    public static final int TYPE_PRIVILEGES = 3;
    public static final int TYPE_DIV = -1;//分隔线
    public static final int TYPE_FILTER_TITLE = 4;//筛选结果标题
    public static final int TYPE_VIP_FILTER_FOOTER = 5;//VIP大师筛选中间部分
    public static final int TYPE_NOT_VIP_FILTER_FOOTER = 6;//非VIP大师筛选中间部分
    public static final int TYPE_PAY_VIP = 7;//付费购买成为VIP
    public static final int TYPE_NO_DATA = 8;//无数据

    private String title;
    /**
     * Accessed through isVip and setVip; it stays false when the row is built with the style-only
     * or the privileges constructor.
     */
    private boolean isVip;


    private Vipinfo vipinfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public Vipinfo getVipinfo() {
        return vipinfo;
    }

    public void setVipinfo(Vipinfo vipinfo) {
        this.vipinfo = vipinfo;
    }

    public MasterFilterResult.Item getFilterResult() {
        return filterResult;
    }

    public void setFilterResult(MasterFilterResult.Item filterResult) {
        this.filterResult = filterResult;
    }

    public OpenVipBean.Privileges getPrivileges() {
        return privileges;
    }

    public void setPrivileges(OpenVipBean.Privileges privileges) {
        this.privileges = privileges;
    }

    private MasterFilterResult.Item filterResult;

    private OpenVipBean.Privileges privileges;


    public static class Vipinfo implements Serializable {
        private String vipTag;

        private Map<String, String> links;

        /**
         * Keeps the map reference it is given, so later changes the caller makes to that map show
         * through getLinks.
         */
        public Vipinfo(String vipTag, Map<String, String> links) {
            this.vipTag = vipTag;
            this.links = links;
        }

        public String getVipTag() {
            return vipTag;
        }

        public void setVipTag(String vipTag) {
            this.vipTag = vipTag;
        }

        public Map<String, String> getLinks() {
            return links;
        }

        public void setLinks(Map<String, String> links) {
            this.links = links;
        }
    }

    public int style;

    public MasterQuotes(int style, boolean isVip, Vipinfo vipinfo) {
        this.isVip = isVip;
        this.style = style;
        this.vipinfo = vipinfo;
    }

    public MasterQuotes(int style, boolean isVip, String title) {
        this.isVip = isVip;
        this.title = title;
        this.style = style;
    }

    /**
     * Leaves every payload null and isVip false, so only getItemType carries information for such
     * a row.
     */
    public MasterQuotes(int style) {
        this.style = style;
    }


    public MasterQuotes(int style, boolean isVip, MasterFilterResult.Item filterResult) {
        this.isVip = isVip;
        this.style = style;
        this.filterResult = filterResult;
    }

    /**
     * Sets no isVip value, so the flag keeps its default of false.
     */
    public MasterQuotes(int style, OpenVipBean.Privileges privileges) {
        this.style = style;
        this.privileges = privileges;
    }


    @Override
    public int getItemType() {
        return style;
    }
}
