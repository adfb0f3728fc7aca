/*
 * Callback for an image fetched by Uri: success with a typed result, failure, or cancel.
 */
package ai.tick.www.etfzhb.utils;

import android.net.Uri;

/**
 * 设置Fresco的网络图片回调工具类
 */

public interface FrescoBitmapCallback<T> {

    void onSuccess(Uri uri, T resut);

    void onFailure(Uri uri, Throwable t);

    void onCancel(Uri uri);

}
