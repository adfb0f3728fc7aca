/*
 * Models the rows of a multi-type list built from Item objects, whose type is reported through the
 * adapter library's MultiItemEntity interface. Each Item constructor fills type and title plus one
 * payload: a Vipinfo; a group of payment fields with a PayItem list; that group plus one voucher
 * or a voucher list; or a Privileges list. PayItem carries a BigDecimal price and a mutable focus
 * flag, Privileges an icon int with text, and Vipinfo profile strings with a day count. The outer
 * class has no members of its own.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OpenVipBean {

    public static class Item implements MultiItemEntity {
        /**
         * action is a primitive and reads 0 for rows built by the Vipinfo or Privileges
         * constructors.
         */
        private int action;
        private String channel;
        private String detail;
        private String introduce;
        private List<PayItem> payitem;
        private List<Privileges> privileges;
        private String tip;
        private String title;
        private Vipinfo vipinfo;
        private VoucherList.Item voucher;
        private List<VoucherList.Item> voucherList;
        private int type;

        public Item(int type, String title, Vipinfo vipinfo) {
            this.type = type;
            this.title = title;
            this.vipinfo = vipinfo;
        }

        /**
         * Payment row without a voucher: voucher and voucherList stay null, as do vipinfo and
         * privileges.
         */
        public Item(int type, String title, String channel, String tip, List<PayItem> payitem, int action, String detail) {
            this.type = type;
            this.title = title;
            this.channel = channel;
            this.tip = tip;
            this.payitem = payitem;
            this.action = action;
            this.detail = detail;
        }

        /**
         * Same as the seven-argument form plus a single voucher. A bare null as the last argument
         * matches both this and the voucherList overload, so it would not compile without a cast.
         */
        public Item(int type, String title, String channel, String tip, List<PayItem> payitem, int action, String detail, VoucherList.Item voucher) {
            this.type = type;
            this.title = title;
            this.channel = channel;
            this.tip = tip;
            this.payitem = payitem;
            this.action = action;
            this.detail = detail;
            this.voucher = voucher;
        }

        /**
         * Same payment fields plus a voucher list; voucher stays null, so readers must check both
         * voucher getters.
         */
        public Item(int type, String title, String channel, String tip, List<PayItem> payitem, int action, String detail, List<VoucherList.Item> voucherList) {
            this.type = type;
            this.title = title;
            this.channel = channel;
            this.tip = tip;
            this.payitem = payitem;
            this.action = action;
            this.detail = detail;
            this.voucherList = voucherList;
        }

        /**
         * Privileges row: channel, tip, payitem and detail stay null and action stays 0.
         */
        public Item(int type, String title, List<Privileges> privileges) {
            this.type = type;
            this.title = title;
            this.privileges = privileges;
        }

        @Override
        public int getItemType() {
            return type;
        }

        public int getAction() {
            return action;
        }

        public String getChannel() {
            return channel;
        }

        public String getDetail() {
            return detail;
        }

        public String getIntroduce() {
            return introduce;
        }

        public List<PayItem> getPayitem() {
            return payitem;
        }

        public List<Privileges> getPrivileges() {
            return privileges;
        }

        public String getTip() {
            return tip;
        }

        public String getTitle() {
            return title;
        }

        public Vipinfo getVipinfo() {
            return vipinfo;
        }

        public VoucherList.Item getVoucher() {
            return voucher;
        }

        public List<VoucherList.Item> getVoucherList() {
            return voucherList;
        }
    }

    public static class PayItem {
        private String desc;
        private String itemid;
        private String itemname;
        /**
         * BigDecimal keeps the price exact: for example, 0.1 plus 0.2 gives 0.3, where double
         * arithmetic would give 0.30000000000000004.
         */
        private BigDecimal price;
        /**
         * focus is the only PayItem field with a setter, so selection is changed in place on the
         * list entries.
         */
        private boolean focus;

        public String getDesc() {
            return desc;
        }

        public String getItemid() {
            return itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public boolean isFocus() {
            return focus;
        }

        public void setFocus(boolean focus) {
            this.focus = focus;
        }
    }

    public static class Privileges implements Serializable {
        /**
         * flag stays null when the three-argument constructor is used.
         */
        private String flag;
        private int icon;
        private String introduce;
        private String name;

        public Privileges(int icon, String name, String introduce) {
            this.icon = icon;
            this.name = name;
            this.introduce = introduce;
        }

        /**
         * The argument order is icon, name, flag, introduce; the three-argument form omits flag.
         */
        public Privileges(int icon, String name, String flag, String introduce) {
            this.icon = icon;
            this.name = name;
            this.flag = flag;
            this.introduce = introduce;
        }

        public String getFlag() {
            return flag;
        }

        public int getIcon() {
            return icon;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getName() {
            return name;
        }
    }

    public static class Vipinfo {
        private String avatarurl;
        private String nickname;
        /**
         * vipdays is a boxed Integer and may be null; unboxing it without a check throws
         * NullPointerException.
         */
        private Integer vipdays;
        private String vipvalidity;
        private String uid;

        /**
         * All five values are fixed here, since Vipinfo has no setters.
         */
        public Vipinfo(String uid, String nickname, String avatarurl, String vipvalidity, Integer vipdays) {
            this.uid = uid;
            this.nickname = nickname;
            this.avatarurl = avatarurl;
            this.vipvalidity = vipvalidity;
            this.vipdays = vipdays;
        }

        public String getAvatarurl() {
            return avatarurl;
        }

        public String getNickname() {
            return nickname;
        }

        public Integer getVipdays() {
            return vipdays;
        }

        public String getVipvalidity() {
            return vipvalidity;
        }
    }
}
