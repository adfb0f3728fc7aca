/*
 * Reads membership data from the cached "userinfo" JSONObject in Constants.CACHE and opens the VIP
 * info page through the router. Each reader returns a fallback (-1 or null) when the entry or
 * field is absent. The entry is cast to JSONObject without a check, so it must be stored as one.
 */
package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.Constants;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.github.mzule.activityrouter.router.Routers;

import org.json.JSONObject;

public class VipUtitls {
    public static void openVip(Context act,int position) {
        Routers.open(act, "myetf://pay/vipinfo?action=" + position);
    }
    //是否为vip
    public static int isVip() {
        int vipdays = -1;
        if (Constants.CACHE.containsKey("userinfo")

                && ((JSONObject) Constants.CACHE.get("userinfo")).has("vipdays")) {
            // optInt yields Integer.MIN_VALUE when the field cannot be read as a number, and that
            // value counts as negative in the next check.
            vipdays = ((JSONObject) Constants.CACHE.get("userinfo")).optInt("vipdays", Integer.MIN_VALUE);
        }
        // When vipdays is absent or negative, svipdays is used instead, so a user with only SVIP
        // days still gets a non-negative result.
        if(Constants.CACHE.containsKey("userinfo")&&vipdays<0){
            if(((JSONObject) Constants.CACHE.get("userinfo")).has("svipdays")){
                vipdays=((JSONObject) Constants.CACHE.get("userinfo")).optInt("svipdays", Integer.MIN_VALUE);
            }
        }
        return vipdays;
    }
    //返回svip剩余时间
    public static int isSVip(){
        int vipdays=-1;
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject json=(JSONObject) Constants.CACHE.get("userinfo");
            if(json.has("svipdays")){
                vipdays=json.optInt("svipdays", Integer.MIN_VALUE);
            }
        }
        return vipdays;
    }
    //用户vip截止日期
    public static String getvipvalidity(){
        String validity=null;
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject json=(JSONObject) Constants.CACHE.get("userinfo");
            if(json.has("vipvalidity")){
                String value= json.optString("vipvalidity");
                // The value is kept when it is empty or anything other than the literal text
                // "null"; only "null" leaves the result null.
                if(StringUtils.isEmpty(value)||!"null".equals(value)){
                    validity=value;
                }
            }
        }
        return validity;
    }
    //获取用户SVip截止日期
    public static String getsvipvalidity(){
        String validity=null;
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject json=(JSONObject) Constants.CACHE.get("userinfo");
            if(json.has("svipvalidity")){
                String value= json.optString("svipvalidity");
                // Applies the same rule as getvipvalidity to "svipvalidity".
                if(StringUtils.isEmpty(value)||!"null".equals(value)){
                    validity=value;
                }
            }
        }
        return validity;
    }
}
