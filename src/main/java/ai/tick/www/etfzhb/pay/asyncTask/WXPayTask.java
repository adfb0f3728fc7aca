/*
 * Fetches the WeChat Pay order answer off the main thread, then on the main thread either reports
 * failure or hands the answer to JPay, whose listener callbacks become PayInfoMessageEvent codes 0
 * paid, 1 failed, 2 cancelled.
 */
package ai.tick.www.etfzhb.pay.asyncTask;

import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.pay.entity.Order;
import ai.tick.www.etfzhb.pay.service.IPayLogic;
import ai.tick.www.etfzhb.pay.wxpay.JPay;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

/** Gets a WeChat Pay order from the pay service and hands it to JPay; the outcome is posted as PayInfoMessageEvent. */
public class WXPayTask extends AsyncTask<Order, Integer, String> {

    private final Activity mContext;

    public WXPayTask(Activity context) {
        this.mContext = context;
    }

    @Override
    protected String doInBackground(Order... orders) {
        // Only the first Order passed to execute is used.
        return IPayLogic.getIntance(mContext).getWxPayOrderInfo(orders[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        // Null means the pay service call caught an IOException; JPay is skipped and the failure
        // is shown and posted.
        if (result == null) {
            Toast.makeText(mContext, "服务或网络异常", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new PayInfoMessageEvent("服务或网络异常", 1));
            return;
        }
        JPay.getIntance(mContext).toWxPay(result, new JPay.WxPayListener() {
            @Override
            public void onPaySuccess() {
                EventBus.getDefault().post(new PayInfoMessageEvent("支付成功", 0));
            }

            @Override
            public void onPayError(int error_code, String message) {
                // JPay's message text is passed through unchanged as the event text.
                EventBus.getDefault().post(new PayInfoMessageEvent(message, 1));
            }

            @Override
            public void onPayCancel() {
                EventBus.getDefault().post(new PayInfoMessageEvent("支付取消", 2));
            }
        });
    }
}
