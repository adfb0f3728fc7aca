/*
 * Read-only holder of one int, num, which is 0 unless assigned.
 */
package ai.tick.www.etfzhb.info.bean;

public class CountBean {
    private int num;

    public int getNum() {
        return num;
    }
}
