/*
 * Models the rows of a multi-type list: the outer bean holds a List of Item, and each Item exposes
 * its itemType through MultiItemEntity. An adapter from the com.chad.library adapter library can
 * then choose a layout per row. The TYPE_ constants name five row kinds, numbered 0 through 4.
 * Each Item constructor fills only the fields its row kind needs and leaves the rest at Java
 * defaults: null Strings, 0 ints and 0.0f floats. Nothing ties itemType to the constants, so any
 * int is accepted.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class TaskInfoBean  implements Serializable{
    /**
     * The five values are distinct, which lets them serve as adapter view types. A new row kind
     * needs a value not already used.
     */
    public static final int TYPE_EMPTY=0;
    public static final int TYPE_USERINFO=1;//用户
    public static final int TYPE_LOGOUT=2;
    public static final int TYPE_ITEM=3;
    public static final int TYPE_TITLE=4;
    /**
     * May be null until setData runs. getData returns the stored list itself, not a copy.
     */
    private List<Item> data;



    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TaskInfoBean{" +
                "data=" + data +
                '}';
    }

    /**
     * getItemType implements MultiItemEntity, so the type passed to a constructor decides which
     * row layout an adapter uses for this item.
     */
    public static class Item implements Serializable , MultiItemEntity {

        private int itemType;
        private int tid;
        private String title;
        private String abs;
        private String button;
        private String detail;
        private int status;
        private String avatarurl;
        private String nickname;
        /**
         * float amounts are binary floating point, so a value like 0.1 is stored approximately and
         * sums can drift by tiny fractions.
         */
        private float balance;
        private float todaybonus;

        public Item() {
        }

        /**
         * For rows that need only a type and a title, such as TYPE_TITLE. All other fields keep
         * their defaults.
         */
        public Item(int itemType, String title) {
            this.itemType = itemType;
            this.title = title;
        }

        /**
         * Sets the type only, as in Item(TYPE_EMPTY) or Item(TYPE_LOGOUT). title stays null and
         * tid and status stay 0.
         */
        public Item(int itemType) {
            this.itemType = itemType;
        }

        /**
         * User-row form. nickname comes before avatarurl in the parameter list, so passing them
         * the other way round still compiles but swaps the two. tid, status and the task text
         * fields stay at their defaults.
         */
        public Item(int itemType,String nickname,String avatarurl,float balance,float todaybonus) {
            this.itemType = itemType;
            this.avatarurl = avatarurl;
            this.nickname = nickname;
            this.balance = balance;
            this.todaybonus = todaybonus;
        }

        /**
         * Task-row form that sets every task field. avatarurl and nickname stay null, and balance
         * and todaybonus stay 0.0f.
         */
        public Item(int itemType,int tid,String title,String abs,String button,String detail,int status) {
            this.itemType = itemType;
            this.tid = tid;
            this.title = title;
            this.abs = abs;
            this.button = button;
            this.detail = detail;
            this.status = status;
        }

        public int getItemType() {
            return itemType;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAbs() {
            return abs;
        }

        public void setAbs(String abs) {
            this.abs = abs;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAvatarurl() {
            return avatarurl;
        }

        public void setAvatarurl(String avatarurl) {
            this.avatarurl = avatarurl;
        }

        public float getBalance() {
            return balance;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }

        public float getTodaybonus() {
            return todaybonus;
        }

        public void setTodaybonus(float todaybonus) {
            this.todaybonus = todaybonus;
        }

        /**
         * Lists every field except nickname, so two user rows that differ only in nickname print
         * the same.
         */
        @Override
        public String toString() {
            return "Item{" +
                    "itemType=" + itemType +
                    ", tid=" + tid +
                    ", title='" + title + '\'' +
                    ", abs='" + abs + '\'' +
                    ", button='" + button + '\'' +
                    ", detail='" + detail + '\'' +
                    ", status=" + status +
                    ", avatarurl='" + avatarurl + '\'' +
                    ", balance=" + balance +
                    ", todaybonus=" + todaybonus +
                    '}';
        }
    }
}
