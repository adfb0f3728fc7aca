/*
 * Holds two lists of RotationDto, data and out, with an updatetime string, a follow int and a
 * weixin string. Each RotationDto gives a code, name and tag, a boxed Double days and a boxed
 * Float ret.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class RotationList {
    private List<RotationDto> data;
    private int follow;
    private List<RotationDto> out;
    private String updatetime;
    /**
     * weixin is a String here, while PfResult.Item keeps a field of the same name as an int.
     */
    private String weixin;

    public List<RotationDto> getData() {
        return data;
    }

    public int getFollow() {
        return follow;
    }

    public List<RotationDto> getOut() {
        return out;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getWeixin() {
        return weixin;
    }

    public static class RotationDto {
        private String code;
        /**
         * Boxed types, so days and ret can be null; unboxing them without a check throws
         * NullPointerException.
         */
        private Double days;
        private String name;
        private Float ret;
        private String tag;

        public String getCode() {
            return code;
        }

        public Double getDays() {
            return days;
        }

        public String getName() {
            return name;
        }

        public Float getRet() {
            return ret;
        }

        public String getTag() {
            return tag;
        }
    }
}
