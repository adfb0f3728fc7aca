/*
 * A serializable wrapper whose one field, data, holds an Info record of seven String fields
 * exposed through plain getters and setters. Nothing is validated or parsed, so unset values stay
 * null and getData returns null until setData is called.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;

public class IndexDetailBean implements Serializable {

    private Info data;

    public Info getData() {
        return data;
    }

    public void setData(Info data) {
        this.data = data;
    }

    /**
     * Static nested, so it serializes on its own; all seven of its field names also appear in
     * IndexInfoBean.Info, which carries them alongside numeric fields.
     */
    public static class Info implements Serializable {

        private String zsqc;
        private String code;
        private String jq;
        private String jd;
        private String gpsl;
        private String fbgs;
        private String zsjj;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getZsqc() {
            return zsqc;
        }

        public void setZsqc(String zsqc) {
            this.zsqc = zsqc;
        }

        public String getFbgs() {
            return fbgs;
        }

        public void setFbgs(String fbgs) {
            this.fbgs = fbgs;
        }

        public String getJq() {
            return jq;
        }

        public void setJq(String jq) {
            this.jq = jq;
        }

        public String getJd() {
            return jd;
        }

        public void setJd(String jd) {
            this.jd = jd;
        }

        public String getGpsl() {
            return gpsl;
        }

        public void setGpsl(String gpsl) {
            this.gpsl = gpsl;
        }

        public String getZsjj() {
            return zsjj;
        }

        public void setZsjj(String zsjj) {
            this.zsjj = zsjj;
        }
    }
}
