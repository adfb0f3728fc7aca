/*
 * Serializable pair of BigDecimal amounts, income and refund, both readable and settable.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class QzRefundItem implements Serializable {
    /**
     * Written with the fully qualified type although BigDecimal is imported; both forms name the
     * same class. Null until a setter assigns it.
     */
    private java.math.BigDecimal income;
    private java.math.BigDecimal refund;

    public java.math.BigDecimal getIncome() {
        return income;
    }

    public void setIncome(java.math.BigDecimal income) {
        this.income = income;
    }

    public java.math.BigDecimal getRefund() {
        return refund;
    }

    public void setRefund(java.math.BigDecimal refund) {
        this.refund = refund;
    }
}
