package ai.tick.www.etfzhb.pay.asyncTask;

import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.pay.entity.Order;
import ai.tick.www.etfzhb.pay.service.IPayLogic;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

/**
 * Alipay: gets the order from the pay service. The Alipay app/SDK is an outside service not
 * present here, so an order cannot be paid; the outcome is posted as PayInfoMessageEvent (failed).
 */
public class AliPayTask extends AsyncTask<Order, Integer, String> {

    private final Activity mContext;

    public AliPayTask(Activity context) {
        this.mContext = context;
    }

    @Override
    protected String doInBackground(Order... orders) {
        return IPayLogic.getIntance(mContext).getAliPayOrderInfo(orders[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        String msg = result == null ? "服务或网络异常" : "支付宝不可用";
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new PayInfoMessageEvent(msg, 1));
    }
}
