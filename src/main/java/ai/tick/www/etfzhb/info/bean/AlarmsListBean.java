/*
 * Wraps a list of type/value string pairs under data. It has only getters and no constructor, so
 * data stays null until something fills it.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class AlarmsListBean {
    private List<AlarmsBean> data;

    public List<AlarmsBean> getData() {
        return data;
    }

    public static class AlarmsBean {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
