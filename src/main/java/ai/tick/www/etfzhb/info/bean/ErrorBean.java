/*
 * Collects lists of String messages for nickname, username, title and non-field errors, plus an
 * int status, which is the only value that can be set.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class ErrorBean {
    /**
     * Each list stays null when it was never assigned, so check it before iterating.
     */
    private List<String> nickname;
    private List<String> non_field_errors;
    private int status;
    private List<String> title;
    private List<String> username;

    public List<String> getNickname() {
        return nickname;
    }

    public List<String> getNon_field_errors() {
        return non_field_errors;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getTitle() {
        return title;
    }

    public List<String> getUsername() {
        return username;
    }
}
