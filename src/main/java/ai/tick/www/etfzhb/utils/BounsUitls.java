/*
 * Records per key the day something was shown, so it appears at most once per calendar day.
 */
package ai.tick.www.etfzhb.utils;

import com.blankj.utilcode.util.CacheUtils;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.Date;

public class BounsUitls {

    /**
     * 检查今天是否已经显示过了，如果显示过直接返回true
     * 否则清理记录并返回false
     */
    public static boolean hasShowBonus(String key){
        CacheUtils cacheUtils = CacheTools.getInstance();
        String dateStr=cacheUtils.getString(key);
        String nowStr= DateFormatter.format(new Date(),"yyyy-MM-dd");
        //是今天
        if(nowStr.equals(dateStr)){
            return  true;
        }else {
            //清理
            cacheUtils.remove(key);
        }
        return false;
    }

    public static void setShowBonus(String key){
        CacheUtils cacheUtils = CacheTools.getInstance();
        String nowStr= DateFormatter.format(new Date(),"yyyy-MM-dd");
        cacheUtils.put(key,nowStr);
    }
}
