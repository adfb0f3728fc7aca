package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.Constants;

import com.blankj.utilcode.util.StringUtils;

import org.json.JSONObject;

import java.util.UUID;

/**
 * 用户标识: the logged-in user's id comes from the cached "userinfo" profile, the device id is a
 * random UUID kept in the CacheTools store under "uuid".
 */
public class UUIDUtils {

    /** A new random id (the caller stores it). */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The logged-in user's id, or null when nobody is logged in or no profile is cached yet. */
    public static String getLoggedUID() {
        if (!AuthUitls.hasAuth() || !Constants.CACHE.containsKey("userinfo")) {
            return null;
        }
        JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
        String uid = userinfo.optString("uid", null);
        return StringUtils.isTrimEmpty(uid) ? null : uid;
    }

    /** The logged-in user's id, else the device id. */
    public static String getUID() {
        String uid = getLoggedUID();
        return uid != null ? uid : CacheTools.getInstance().getString("uuid");
    }
}
