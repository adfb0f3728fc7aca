/*
 * Carries a strategy's next-trade notice: the model (stid, nickname), a title, the next trade time
 * as an unparsed string, and a list of TradePlan entries, one per fund to adjust. Both classes are
 * Serializable, so a notice and its plans can travel together through Java serialization, as long
 * as the List implementation set in is serializable too. toString prints every field and nests
 * each TradePlan's own toString output, which makes it suitable for logging.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 *
 * 策略下次交易
 */
public class NextTrade implements Serializable {

    /**
     * 模型id
     */
    private Integer stid;
    /**
     * 模型名称
     */
    private String nickname;
    /**
     * 标题
     */
    private String title;
    /**
     * 下次交易时间
     */
    private String nexttradetime;
    /**
     * 交易计划信息
     */
    private List<TradePlan> tradeplan;

    public Integer getStid() {
        return stid;
    }

    public void setStid(Integer stid) {
        this.stid = stid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNexttradetime() {
        return nexttradetime;
    }

    public void setNexttradetime(String nexttradetime) {
        this.nexttradetime = nexttradetime;
    }

    public List<TradePlan> getTradeplan() {
        return tradeplan;
    }

    public void setTradeplan(List<TradePlan> tradeplan) {
        this.tradeplan = tradeplan;
    }

    /**
     * stid is wrapped in quotes like the string fields even though it is an Integer, so a missing
     * id prints as 'null'.
     */
    @Override
    public String toString() {
        return "NextTrade{" +
                "stid='" + stid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", title='" + title + '\'' +
                ", nexttradetime='" + nexttradetime + '\'' +
                ", tradeplan=" + tradeplan +
                '}';
    }

    /**
     * 交易计划
     */
    public static class TradePlan implements Serializable{

        /**
         * 基金代码
         */
        private String code;
        /**
         * 基金名称
         */
        private String name;

        /**
         * 原仓位
         */
        private BigDecimal orgPos;

        /**
         * 调整仓位
         */
        private BigDecimal tgtPos;

        /**
         * This form leaves orgPos null, for plans that give only the target position, so anything
         * reading getOrgPos must allow for null.
         */
        public TradePlan(String code, String name, BigDecimal tgtPos) {
            this.code = code;
            this.name = name;
            this.tgtPos = tgtPos;
        }

        /**
         * Full form keeping both positions. For example, new TradePlan(code, name, new
         * BigDecimal("0.3"), new BigDecimal("0.5")) stores 0.3 as orgPos and 0.5 as tgtPos for
         * side-by-side display.
         */
        public TradePlan(String code, String name, BigDecimal orgPos, BigDecimal tgtPos) {
            this.code = code;
            this.name = name;
            this.orgPos = orgPos;
            this.tgtPos = tgtPos;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public BigDecimal getOrgPos() {
            return orgPos;
        }

        public void setOrgPos(BigDecimal orgPos) {
            this.orgPos = orgPos;
        }

        public BigDecimal getTgtPos() {
            return tgtPos;
        }

        public void setTgtPos(BigDecimal tgtPos) {
            this.tgtPos = tgtPos;
        }

        @Override
        public String toString() {
            return "TradePlan{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", orgPos=" + orgPos +
                    ", tgtPos=" + tgtPos +
                    '}';
        }
    }
}
