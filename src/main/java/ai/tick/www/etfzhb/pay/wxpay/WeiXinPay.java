package ai.tick.www.etfzhb.pay.wxpay;

import android.content.Context;

/**
 * Stand-in for the WeChat Pay SDK call (an outside service, not present): a payment cannot be
 * started, so the listener always hears an error (unpaid).
 */
public class WeiXinPay {

    private static WeiXinPay instance;

    private WeiXinPay() {
    }

    public static WeiXinPay getInstance(Context context) {
        if (instance == null) {
            instance = new WeiXinPay();
        }
        return instance;
    }

    public void startWXPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                           String sign, JPay.WxPayListener listener) {
        if (listener != null) {
            listener.onPayError(1, "未安装微信或微信版本过低");
        }
    }
}
