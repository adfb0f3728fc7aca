/*
 * Two int values, column and fav, each defaulting to 0 unless written from outside.
 */
package ai.tick.www.etfzhb.info.bean;

public class ShowMenuBean {
    private int column;
    private int fav;

    public int getColumn() {
        return column;
    }

    public int getFav() {
        return fav;
    }
}
