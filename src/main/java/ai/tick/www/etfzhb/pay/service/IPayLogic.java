package ai.tick.www.etfzhb.pay.service;

import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.pay.entity.Order;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Stand-in for the payment service (an outside service): it creates no order, so every payment
 * ends as failed / unpaid.
 */
public class IPayLogic {

    private IPayLogic() {
    }

    public static IPayLogic getIntance(Activity context) {
        return new IPayLogic();
    }

    /** Balance/voucher deduction order; null = no order. */
    public String getdeductPayOrderInfo(Order order) {
        return null;
    }

    /** WeChat Pay order (appId, partnerId, prepayId, nonceStr, timeStamp, sign); null = no order. */
    public String getWxPayOrderInfo(Order order) {
        return null;
    }

    /** Alipay order; null = no order. */
    public String getAliPayOrderInfo(Order order) {
        return null;
    }

    /** Reports the deduction answer: status 0 = paid, anything else (or none) = failed. */
    public void startdeductPay(JSONObject result) {
        EventBus.getDefault().post(new PayInfoMessageEvent(result.optString("msg", ""), result.optInt("status", 1)));
    }
}
