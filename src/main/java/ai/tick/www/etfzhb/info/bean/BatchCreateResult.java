/*
 * Carries a single forbidden string with a getter only. It reads null when the field is absent.
 */
package ai.tick.www.etfzhb.info.bean;

public class BatchCreateResult {
    private String forbidden;

    public String getForbidden() {
        return forbidden;
    }
}
