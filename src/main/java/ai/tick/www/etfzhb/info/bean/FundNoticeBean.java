/*
 * Wraps a list of Notice entries, each a read-only date, title and url. All three are Strings, so
 * notices compare by date only as text.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class FundNoticeBean {
    private List<Notice> data;

    public List<Notice> getData() {
        return data;
    }

    public static class Notice {
        private String date;
        private String title;
        private String url;

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
