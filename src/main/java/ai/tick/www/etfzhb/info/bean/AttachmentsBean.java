/*
 * Holds an attachment's id nested under data. getData can be null, so callers check it before
 * calling getId.
 */
package ai.tick.www.etfzhb.info.bean;

public class AttachmentsBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;

        public String getId() {
            return id;
        }
    }
}
