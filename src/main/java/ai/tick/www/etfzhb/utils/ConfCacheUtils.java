package ai.tick.www.etfzhb.utils;

import com.blankj.utilcode.util.CacheUtils;

/**
 * 配置缓存
 */

public class ConfCacheUtils {

    /**
     * 设置long
     *
     * @param key   缓存的key
     * @param value long类型的值
     */
    public static void setLong(String key, long value) {
        // All configuration values share the single cache from CacheTools.getInstance().
        CacheUtils cache = CacheTools.getInstance();
        cache.put(key, value);
    }

    public static void setString(String key, String value) {
        CacheUtils cache = CacheTools.getInstance();
        cache.put(key, value);
    }

    /**
     * 读取缓存的值
     *
     * @param key 缓存的key
     * @return 返回读取的str
     */
    public static String getString(String key) {
        CacheUtils cache = CacheTools.getInstance();
        return cache.getString(key);
    }

    //获取缓存的Long值

    public static Long getLong(String key) {
        CacheUtils cache = CacheTools.getInstance();
        // setLong stores a Long object; a string value is parsed. A missing key returns null, not 0.
        // A stored string that is not a decimal number throws NumberFormatException.
        Object value = cache.getObject(key);
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof String) {
            return Long.parseLong((String) value);
        }
        return null;
    }
}
