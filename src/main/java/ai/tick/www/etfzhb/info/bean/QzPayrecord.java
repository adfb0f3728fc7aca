/*
 * Holds one payment record, mixing Double fields (amount, leftdeduct, price) with BigDecimal
 * fields (income, total) and string time and type.
 */
package ai.tick.www.etfzhb.info.bean;

import java.math.BigDecimal;

public class QzPayrecord {
    private Double amount;
    /**
     * Because income and total are BigDecimal while the others are Double, arithmetic across them
     * needs a conversion such as BigDecimal.valueOf.
     */
    private BigDecimal income;
    private Double leftdeduct;
    private Double price;
    private String time;
    private BigDecimal total;
    private String type;

    public Double getAmount() {
        return amount;
    }

    public BigDecimal getIncome() {
        return income;
    }

    public Double getLeftdeduct() {
        return leftdeduct;
    }

    public Double getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }
}
