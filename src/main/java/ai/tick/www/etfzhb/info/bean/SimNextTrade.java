/*
 * Describes an upcoming trade for one entry: its time, title, owner nickname, id and a list of
 * TradePlan rows. Fields are never assigned here, so they come from outside and are only read.
 */
package ai.tick.www.etfzhb.info.bean;

import java.math.BigDecimal;
import java.util.List;

public class SimNextTrade {
    private String nexttradetime;
    private String nickname;
    private String stid;
    private String title;
    private List<TradePlan> tradeplan;

    public String getNexttradetime() {
        return nexttradetime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStid() {
        return stid;
    }

    public String getTitle() {
        return title;
    }

    public List<TradePlan> getTradeplan() {
        return tradeplan;
    }

    public static class TradePlan {
        /**
         * BigDecimal keeps the amount as an exact decimal, avoiding binary rounding.
         */
        private BigDecimal amount;
        private String code;
        private int flag;
        private String name;
        /**
         * orgPos and tgtPos are boxed and may be null, unlike flag, which defaults to 0.
         */
        private Double orgPos;
        private Double tgtPos;

        public BigDecimal getAmount() {
            return amount;
        }

        public String getCode() {
            return code;
        }

        public int getFlag() {
            return flag;
        }

        public String getName() {
            return name;
        }

        public Double getOrgPos() {
            return orgPos;
        }

        public Double getTgtPos() {
            return tgtPos;
        }
    }
}
