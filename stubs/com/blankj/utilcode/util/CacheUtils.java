// Stand-in for old utilcode's com.blankj.utilcode.util.CacheUtils (absent from utilcodex 1.31.1): a small key-value cache kept
// in memory and on disk (one file per key) under the app's cache dir, or under the directory given to getInstance(File).
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entries here never expire, and the cache has no size or count limit. The library can give each
 * entry a lifetime in seconds and cap the cache's total size and entry count.
 */
public final class CacheUtils {
    private static final Map<String, CacheUtils> INSTANCES = new HashMap<>();
    private final File dir;
    private final Map<String, Object> memory = new ConcurrentHashMap<>();

    private CacheUtils(File dir) {
        this.dir = dir;
    }

    public static CacheUtils getInstance() {
        return getInstance(new File(Utils.getApp().getCacheDir(), "cacheUtils"));
    }

    public static synchronized CacheUtils getInstance(File cacheDir) {
        String path = cacheDir.getAbsolutePath();
        CacheUtils cache = INSTANCES.get(path);
        if (cache == null) {
            cache = new CacheUtils(cacheDir);
            INSTANCES.put(path, cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        store(key, value);
    }

    public void put(String key, JSONObject value) {
        if (value != null) store(key, value.toString());
    }

    public void put(String key, Serializable value) {
        store(key, value);
    }

    public void put(String key, Drawable value) {
        if (value == null) return;
        Bitmap bitmap;
        if (value instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) value).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(Math.max(1, value.getIntrinsicWidth()), Math.max(1, value.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            value.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            value.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        store(key, out.toByteArray());
    }

    public String getString(String key) {
        Object o = read(key);
        return o instanceof String ? (String) o : null;
    }

    public Object getObject(String key) {
        return read(key);
    }

    public Drawable getDrawable(String key) {
        Object o = read(key);
        if (!(o instanceof byte[])) return null;
        byte[] bytes = (byte[]) o;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : new BitmapDrawable(Utils.getApp().getResources(), bitmap);
    }

    public boolean remove(String key) {
        memory.remove(key);
        File f = file(key);
        return !f.exists() || f.delete();
    }

    private File file(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A null value leaves the entry as it was. */
    private void store(String key, Object value) {
        if (value == null) return;
        memory.put(key, value);
        if (!dir.exists()) dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            file(key).delete();
        }
    }

    private Object read(String key) {
        Object o = memory.get(key);
        if (o != null) return o;
        File f = file(key);
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            o = in.readObject();
            memory.put(key, o);
            return o;
        } catch (Exception e) {
            return null;
        }
    }
}
