/*
 * Summary of one product: count, code and name are fixed at construction, while the Float price
 * and rate can be set later.
 */
package ai.tick.www.etfzhb.info.bean;

public class ETFProductSmyBean {
    private String code;
    private int count;
    private String name;
    private Float price;
    private Float rate;

    /**
     * The no-argument constructor leaves count at 0 and every reference field null until the
     * setters are called.
     */
    public ETFProductSmyBean() {
    }

    public ETFProductSmyBean(int count, String code, String name) {
        this.count = count;
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getRate() {
        return rate;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }
}
