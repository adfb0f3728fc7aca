/*
 * Static entry points that stamp an order with a fixed server notify address and an empty device
 * info, then run the matching background task for the calling screen. Each method casts the
 * context to BaseActivity, so a caller passing any other Context gets a ClassCastException before
 * any task starts.
 */
package ai.tick.www.etfzhb.pay;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.pay.asyncTask.AliPayTask;
import ai.tick.www.etfzhb.pay.asyncTask.DeductPayTask;
import ai.tick.www.etfzhb.pay.asyncTask.WXPayTask;
import ai.tick.www.etfzhb.pay.entity.Order;

import android.content.Context;

//对外api类
public class PayApi {

    /**
     * 微信支付
     */
    public static void wxPay(Context context, Order order) {
        order.setNofityUrl("https://s.company.example/wxPay/payNotify");
        order.setDeviceInfo("");
        new WXPayTask((BaseActivity) context).execute(order);
    }

    /**
     * 支付宝支付
     */
    public static void aliPay(Context context, Order order) {
        // The trade number is the current time in milliseconds as a decimal string, such as
        // "1700000000000", so two orders made in the same millisecond share one number.
        order.setParaTradeNo(System.currentTimeMillis()+"");
        order.setNofityUrl("https://s.company.example/aliPay/cert_notify_url");
        order.setDeviceInfo("");
        new AliPayTask((BaseActivity) context).execute(order);
    }

    /**
     * 扣款
     */
    public static void deductPay(Context context, Order order) {
        order.setParaTradeNo(System.currentTimeMillis()+"");
        order.setNofityUrl("https://s.company.example/");
        order.setDeviceInfo("");
        new DeductPayTask((BaseActivity) context).execute(order);
    }
}
