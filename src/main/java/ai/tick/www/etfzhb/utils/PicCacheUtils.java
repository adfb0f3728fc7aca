/*
 * Tracks which picture texts have been seen, using a Set stored under "pics" in the shared
 * CacheTools instance.
 */
package ai.tick.www.etfzhb.utils;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.HashSet;
import java.util.Set;

public class PicCacheUtils {

    public static boolean hasPic(String txt){
        Set<String> cache = (Set<String>) CacheTools.getInstance().getObject("pics");
        // With no stored set, every text counts as absent.
        if(cache == null){return false;}
        return cache.contains(txt);
    }

    public static void setPic(String txt){
        Set<String> cache = (Set<String>) CacheTools.getInstance().getObject("pics");
        if(ObjectUtils.isEmpty(cache)){
            cache = new HashSet<>();
        }
        cache.add(txt);
    }


}
