/*
 * A serializable list of Item rows, each carrying a StrategyList and an int style that getItemType
 * returns so the adapter library can pick a row layout. The TYPE_ constants 1 to 5 are declared on
 * the outer class; nothing here restricts style to them, and getStyle and getItemType always
 * return the same value.
 */
package ai.tick.www.etfzhb.info.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MainStRank implements Serializable {

    private List<Item> item;

    public List<Item> getItem() {
        return item;
    }

    public void setItem(List<Item> item) {
        this.item = item;
    }

    public static class Item implements Serializable, MultiItemEntity {
        private int style;
        private StrategyList list;

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public StrategyList getList() {
            return list;
        }

        public void setList(StrategyList list) {
            this.list = list;
        }

        public Item(int style, StrategyList list) {
            this.style = style;
            this.list = list;
        }

        @Override
        public int getItemType() {
            return style;
        }
    }

    public final static int TYPE_M = 1;
    public final static int TYPE_Q = 2;
    public final static int TYPE_Y = 3;
    public final static int TYPE_R  = 4;
    public final static int TYPE_F = 5;

}
