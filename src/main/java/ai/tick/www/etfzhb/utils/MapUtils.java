/*
 * Reads the first or last entry of a LinkedHashMap in its iteration order.
 */
package ai.tick.www.etfzhb.utils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** First and last entries of a LinkedHashMap (insertion order). */
public class MapUtils {

    public static <K, V> Map.Entry<K, V> getHead(LinkedHashMap<K, V> map) {
        Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
        // Null for an empty map.
        return it.hasNext() ? it.next() : null;
    }

    /**
     * Walks every entry, so cost grows with map size. Null for an empty map.
     */
    public static <K, V> Map.Entry<K, V> getTailByReflection(LinkedHashMap<K, V> map) {
        Map.Entry<K, V> tail = null;
        for (Map.Entry<K, V> entry : map.entrySet()) {
            tail = entry;
        }
        return tail;
    }
}
