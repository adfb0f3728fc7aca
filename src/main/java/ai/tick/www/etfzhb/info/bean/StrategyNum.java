/*
 * Three int values (limit, num and vip), each 0 unless filled from outside.
 */
package ai.tick.www.etfzhb.info.bean;

public class StrategyNum {
    private int limit;
    private int num;
    private int vip;

    public int getLimit() {
        return limit;
    }

    public int getNum() {
        return num;
    }

    public int getVip() {
        return vip;
    }
}
