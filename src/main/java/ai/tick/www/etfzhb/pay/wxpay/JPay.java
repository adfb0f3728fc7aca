/*
 * Starts a WeChat payment from either a JSON string or six separate fields, routing both through
 * the field overload, which hands non-empty values to WeiXinPay. One shared instance holds the
 * application context. Every parameter problem is reported to the listener as onPayError with code
 * 2, and no payment is started.
 */
package ai.tick.www.etfzhb.pay.wxpay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JPay {

    private static JPay mJPay;
    private        Context mContext;

    private JPay(Context context) {
        mContext = context;
    }

    /**
     * Lazily creates the shared instance, checking again inside the class lock so concurrent first
     * calls build only one. The application context is kept rather than the activity, so the
     * instance does not hold on to a finished screen.
     */
    public static JPay getIntance(Activity activity) {
        if (mJPay == null)
            synchronized (JPay.class) {
                if (mJPay == null)
                    mJPay = new JPay(activity.getApplicationContext());
            }
        return mJPay;
    }

    public void toWxPay(String params, final WxPayListener listener) {

        if (params != null) {

            JSONObject json = null;
            try {
                json = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();

                if (listener != null)
                    listener.onPayError(2, "参数异常");

                return;
            }

            // optString returns an empty string for a missing key, so an absent field fails this
            // check the same way as an empty one.
            if (TextUtils.isEmpty(json.optString("appId"))
                ||
                TextUtils.isEmpty(json.optString("partnerId"))
                ||
                TextUtils.isEmpty(json.optString("prepayId"))
                ||
                TextUtils.isEmpty(json.optString("nonceStr"))
                ||
                TextUtils.isEmpty(json.optString("timeStamp"))
                ||
                TextUtils.isEmpty(json.optString("sign"))) {

                if (listener != null)
                    listener.onPayError(2, "参数异常");

                return;
            }

            toWxPay(json.optString("appId"),
                    json.optString("partnerId"),
                    json.optString("prepayId"),
                    json.optString("nonceStr"),
                    json.optString("timeStamp"),
                    json.optString("sign"),
                    listener);

        } else {

            if (listener != null)
                listener.onPayError(2, "参数异常");

        }
    }

    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign, final WxPayListener listener) {

        // Checked again here because this overload is public and can be called directly, not only
        // from the JSON path.
        if (!TextUtils.isEmpty(appId)
            && !TextUtils.isEmpty(partnerId)
            && !TextUtils.isEmpty(prepayId)
            && !TextUtils.isEmpty(nonceStr)
            && !TextUtils.isEmpty(timeStamp)
            && !TextUtils.isEmpty(sign)) {

            WeiXinPay.getInstance(mContext).startWXPay(appId, partnerId, prepayId, nonceStr, timeStamp, sign, listener);

        } else {

            if (listener != null)
                listener.onPayError(2, "参数异常");

        }
    }

    public interface WxPayListener {
        void onPaySuccess();
        void onPayError(int error_code, String message);
        void onPayCancel();
    }

}
