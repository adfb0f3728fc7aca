/*
 * Reads login state and per-user settings. Login is judged only by a non-blank "auth_token" in the
 * file-backed cache from CacheTools, which setAuth writes and removeAuth clears. The other
 * accessors read the "userinfo" JSONObject held in Constants.CACHE and fall back to a default when
 * that entry or the field is absent. getOpenAccountInfo combines the login check, the userinfo
 * counters, a remote pipe-delimited trade config and the app's channel to decide whether to return
 * a link.
 */
package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.Constants;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.StringUtils;

import java.util.Objects;

import org.json.JSONObject;

public class AuthUitls {


    /**
     * 判断是否登录过
     */
    public static boolean hasAuth(){
        // Only the token counts; the "hasAuth" flag written by setAuth is not consulted.
        boolean result=false;

        String token=CacheTools.getInstance().getString("auth_token");
        if(!StringUtils.isTrimEmpty(token)){
            result=true;
        }
        return result;
    }
    public static boolean isQz(){
        boolean result=false;
        if(Constants.CACHE.containsKey("userinfo")){
            // The cast assumes "userinfo" holds a JSONObject; any other type throws
            // ClassCastException. Only a value of 1 gives true, and a missing or non-numeric value
            // gives false.
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("qz")){
                result=jsonObject.optInt("qz",0)==1;
            }
        }
        return result;
    }
    /**
     * Same pattern as isQz, read from the "task" field.
     */
    public static boolean hasTask(){
        boolean result=false;
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("task")){
                result=jsonObject.optInt("task",0)==1;
            }
        }
        return result;
    }
    /**
     * 保存编号
     */
    public static void  setNo(String no){
        CacheTools.getInstance().put("No",no);
    }
    /**
     * Returns whatever setNo stored under "No" in the same cache.
     */
    public static String  getNo(){
        return CacheTools.getInstance().getString("No");
    }
    /**
     * 绑定时设置token
     */
    public static void  setAuth(String token){
        // Both keys go to the same cache instance, and removeAuth deletes the same two keys.
        CacheTools.getInstance().put("hasAuth","true");
        CacheTools.getInstance().put("auth_token",token);


    }

    public static String getToken(){
        return CacheTools.getInstance().getString("auth_token");
    }

    /**
     * 移除token
     */
    public static void removeAuth(){
        CacheTools.getInstance().remove("hasAuth");
        CacheTools.getInstance().remove("auth_token");


    }

    /**
     * 获得头像路径
     */
    public static String getAvatarurl(){
        // The default relative image path is returned both when userinfo is missing and when
        // "avatarurl" is absent.
        String result="images/defaut_avatar.png";
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("avatarurl")){
                result=jsonObject.optString("avatarurl","images/defaut_avatar.png");
            }
        }
        return result;
    }

    /**
     * This and the numeric limits below return 0 when the field is missing; optInt converts
     * numeric strings such as "5" and returns 0 for anything it cannot convert.
     */
    public static int getPriceLimit(){
        int result=0;
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("pricelimit")){
                result=jsonObject.optInt("pricelimit",0);
            }
        }
        return result;
    }
    public static int getLevel(){
        int result=0;
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("level")){
                result=jsonObject.optInt("level",0);
            }
        }
        return result;
    }
    public static int getNumlimit(){
        int result=0;
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("numlimit")){
                result=jsonObject.optInt("numlimit",0);
            }
        }
        return result;
    }
    public static int getMpricelimit(){
        int result=0;
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("mpricelimit")){
                result=jsonObject.optInt("mpricelimit",0);
            }
        }
        return result;
    }
    public static int getYpricelimit(){
        int result=0;
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("ypricelimit")){
                result=jsonObject.optInt("ypricelimit",0);
            }
        }
        return result;
    }


    /**
     * Returns false when userinfo or "is_staff" is missing; optBoolean also accepts the strings
     * "true" and "false".
     */
    public static boolean isStaff() {
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("is_staff")){
               return jsonObject.optBoolean("is_staff",false);
            }
        }
        return false;
    }


    /**
     * Unlike isStaff, chart access defaults to true when userinfo or the field is absent.
     */
    public static boolean isChartUser() {
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("chart")){
               return jsonObject.optBoolean("chart",true);
            }
        }
        return true;
    }

    /**
     * Also defaults to true when nothing is known.
     */
    public static boolean isNewIndex() {
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("index")){
                return jsonObject.optBoolean("index",true);
            }
        }
        return true;
    }

    public static boolean isSnsUser() {
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("sns")){
                return jsonObject.optBoolean("sns",false);
            }
        }
        return false;
    }


    /**
     * Bound means the field exists and its string form is non-empty.
     */
    public static boolean isBindWx() {
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("wx_name")){
                return !StringUtils.isEmpty(jsonObject.optString("wx_name"));
            }
        }
        return false;
    }

    public static boolean isBindsSrviceid() {
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("serviceid")){
                return !StringUtils.isEmpty(jsonObject.optString("serviceid"));
            }
        }
        return false;
    }

    /**
     * A missing userinfo or nickname yields an empty string rather than null.
     */
    public static String getNickname() {

        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("nickname")){
                return jsonObject.optString("nickname");
            }
        }
        return "";
    }

    /**
     * A whitespace-only "selected" value counts as not selected.
     */
    public static boolean hasSelected() {
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("selected")&&!StringUtils.isTrimEmpty(jsonObject.optString("selected"))){
                return true;
            }
        }
        return false;
    }


    public static String getOpenAccountInfo(Context mContext ) {
        String  Chanel=AuthUitls.getChannel(mContext);
        if(!hasAuth()){
            return null;
        }
        // -1 marks an unknown counter; with the strict > checks below, it passes only if the
        // configured minimum is below -1.
        int loginTimes=-1;
        int regist_hours=-1;
        if(Constants.CACHE.containsKey("userinfo")){
            JSONObject jsonObject= (JSONObject) Constants.CACHE.get("userinfo");
            if(jsonObject.has("logintimes")){
                loginTimes = jsonObject.optInt("logintimes");
            }
            if(jsonObject.has("regist_hours")){
                regist_hours = jsonObject.optInt("regist_hours");
            }
        }
        //解析远程配置
        String tradeConfg=SysConfUitls.getTradeConfg();
        // The config must split into exactly four fields: url, channels, minimum logins and
        // minimum hours. String.split drops trailing empty strings, so "u|c||" yields two fields
        // and the method returns null.
        String[]arr=tradeConfg.split("\\|");
        if(arr.length==4){
            String url=arr[0];
            String chnaels=arr[1];
            String min_login_time=arr[2];
            String min_regist_hours=arr[3];
            if(StringUtils.isTrimEmpty(chnaels)){
                chnaels="";
            }
            int min_login=0;
            int min_regist=0;
            if(!StringUtils.isTrimEmpty(min_login_time)){
                // A non-numeric minimum throws NumberFormatException to the caller.
                min_login=Integer.parseInt(min_login_time);
            }
            if(!StringUtils.isTrimEmpty(min_regist_hours)){
                min_regist=Integer.parseInt(min_regist_hours);
            }
            //条件合适，返回链接，如果不满足条件，直接返回空
            if(chnaels.contains(Chanel)&&loginTimes>min_login&&regist_hours>min_regist&&!StringUtils.isTrimEmpty(url)){
                return url;
            }
            return null;
        }

        return null;
    }
    public static String getChannel(Context context) {
        // "www" is kept only when an exception occurs, such as absent meta-data. If the meta-data
        // exists but lacks the key, getString returns null and so does this method.
        String    result="www";

        ApplicationInfo ai = null;
        try {
            ai = Objects.requireNonNull(context).getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null) {
                result = ai.metaData.getString("UMENG_CHANNEL");
            }
        } catch (Exception e) {

        }

        return result;
    }
}
