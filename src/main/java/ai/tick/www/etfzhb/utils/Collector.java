/*
 * Checks whether the app's signing fingerprint, as text from AppSigning.getSha1, exactly matches
 * one fixed colon-separated SHA-1 string.
 */
package ai.tick.www.etfzhb.utils;

import android.content.Context;

public class Collector {
    //检查App签名
    public static boolean isOwnapp(Context context){
        boolean result = false;
        String sha1 = String.valueOf(AppSigning.getSha1(context));
        if(sha1.equals("ED:CD:4C:85:E5:E7:AF:C0:CB:6F:84:71:75:A3:C9:8C:70:6B:FB:F7")){
            result = true;
        }
        return result;
    }


}
