/*
 * Caches emoji drawables under their code in the shared CacheTools cache, with an Emoji_Init
 * string marking that a set was stored. getEmojiCache serves cached drawables at once and starts a
 * network fetch for each one that is missing. Each fetch writes its result to both the cache and
 * the returned map. loadDrawableFromUrl does the blocking download and decode.
 */
package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.info.bean.EmojiListBean;

import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.CacheUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EmojiUitls {
    //Emoji初始化过
    public static boolean hasEmojiCache(){
        boolean hasInit = false;
        CacheUtils cache = CacheTools.getInstance();

        // Only a non-blank Emoji_Init value counts; the stored drawables themselves are not
        // checked.
        if(!StringUtils.isTrimEmpty(cache.getString("Emoji_Init"))){
            hasInit = true;
        }
        return hasInit;
    }

    //保存表情缓存
    public static void setEmojiCache(LinkedHashMap<String,Drawable> data){
        CacheUtils cache = CacheTools.getInstance();
        //保存初始化标志
        cache.put("Emoji_Init", "true");

        //保存Emoji图片
        for (Map.Entry<String, Drawable> entry : data.entrySet()) {
            cache.put(entry.getKey(),entry.getValue());
        }
    }

    //读取表情缓存
    public static LinkedHashMap<String, Drawable> getEmojiCache(List<EmojiListBean.Emoji> list) {
        final CacheUtils aCache = CacheTools.getInstance();
        final LinkedHashMap<String, Drawable> data = new LinkedHashMap<>();
        // At return, the map holds only cache hits. Each miss is added later by its own download
        // thread, in the order the downloads finish. All puts hold the map's lock; a caller reading
        // the map while downloads may still run holds it too.
        for (final EmojiListBean.Emoji emoji : list) {
            Drawable drawable = aCache.getDrawable(emoji.getCode());
            if (drawable == null) {
                // Each missing emoji gets its own thread, so N misses start N downloads at the
                // same time.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Drawable drawable1 = loadDrawableFromUrl(
                                emoji.getUrl());
                        aCache.put(emoji.getCode(),
                                drawable1);
                        synchronized (data) {
                            data.put(emoji.getCode(), drawable1);
                        }
                    }
                }).start();
            } else {
                if(drawable!=null){
                    synchronized (data) {
                        data.put(emoji.getCode(),drawable);
                    }
                }
            }
        }
        return data;
    }

    public static Drawable loadDrawableFromUrl(String url) {
        // The name given to the decoder is the last path segment, cut at its first dot:
        // ".../smile.png" gives "smile".
        String[] strs = url.split("/");
        String name = strs[strs.length - 1];
        if (name.contains(".")) {
            name = name.split("\\.")[0];
        }
        Drawable d = null;
        InputStream in = null;
        // An IOException, including one from a malformed URL, is printed and null is returned. The
        // stream is closed whenever it was opened. The call blocks on the network, which is why
        // getEmojiCache runs it on a worker thread.
        try {
            in = new URL(url).openStream();
            d = Drawable.createFromStream(in,
                    name);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return d;
    }

}
