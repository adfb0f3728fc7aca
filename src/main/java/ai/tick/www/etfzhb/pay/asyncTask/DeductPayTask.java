/*
 * Fetches deduction order info off the main thread, then on the main thread parses the reply as
 * JSON and hands it to IPayLogic to start the deduction. If the reply is null, or parsing or
 * starting throws, it shows a toast and posts a PayInfoMessageEvent with code 1 on the default
 * EventBus so listeners learn of the failure.
 */
package ai.tick.www.etfzhb.pay.asyncTask;

import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.pay.entity.Order;
import ai.tick.www.etfzhb.pay.service.IPayLogic;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DeductPayTask extends AsyncTask<Object,Integer,String> {
    private Activity mContext;

    public DeductPayTask(Activity context) {
        this.mContext = context;
    }

    @Override
    protected String doInBackground(Object... params) {
        String result = null;
        try {
            IPayLogic iPayLogic = IPayLogic.getIntance(mContext);
            Order order = (Order) params[0];
            // Any exception here, including params[0] not being an Order, is only printed and
            // leaves result null, which onPostExecute reports as a service or network failure.
            result=iPayLogic.getdeductPayOrderInfo(order);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (result != null) {
                //解析json 获取参数
                JSONObject object = new JSONObject(result);
                IPayLogic.getIntance(mContext).startdeductPay(object);

            } else {
                Toast.makeText(mContext, "服务或网络异常", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new PayInfoMessageEvent("服务或网络异常", 1));

            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(mContext, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new PayInfoMessageEvent("服务或网络异常", 1));
        }
        super.onPostExecute(result);
    }
}
