/*
 * Picks the cache store: the external "appdata" directory if it already exists and holds files,
 * otherwise the internal files "appdata" directory; any exception falls back to the default
 * CacheUtils instance.
 */
package ai.tick.www.etfzhb.utils;

import com.blankj.utilcode.util.CacheUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

public class CacheTools {

    public static CacheUtils getInstance(){
        try {
            File cacheDir=new File(Utils.getApp().getExternalCacheDir(),"appdata");
            if(cacheDir.exists()&&cacheDir.listFiles().length>0){
                return CacheUtils.getInstance(cacheDir);
            }else {
                File cacheDir2=new File(Utils.getApp().getFilesDir(),"appdata");
                return CacheUtils.getInstance(cacheDir2);
            }
        }catch (Exception e){
        }
        return CacheUtils.getInstance();
    }
}
