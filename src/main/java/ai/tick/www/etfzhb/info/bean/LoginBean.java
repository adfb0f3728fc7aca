/*
 * Serializable holder of an auth_token, id, nickname, uusername, an is_registered flag and a
 * non_field_errors list.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

public class LoginBean implements Serializable {
    private String auth_token;
    private String id;
    private String nickname;
    /**
     * This is the only field with a setter, so an error list can be attached or replaced after
     * loading.
     */
    private List<String> non_field_errors;
    private String uusername;
    /**
     * A primitive, so it reads false when never set.
     */
    private boolean is_registered;

    public String getAuth_token() {
        return auth_token;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public List<String> getNon_field_errors() {
        return non_field_errors;
    }

    public void setNon_field_errors(List<String> non_field_errors) {
        this.non_field_errors = non_field_errors;
    }

    public String getUusername() {
        return uusername;
    }

    public boolean isIs_registered() {
        return is_registered;
    }
}
