package ai.tick.www.etfzhb.pay.service;

import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.pay.entity.Order;
import ai.tick.www.etfzhb.utils.AuthUitls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Between the pay screens and the payment service: sends the order (its fields, as PayApi filled
 * them, as a form) with the user's token and hands the service's answer on, as the pay tasks read
 * it. Blocking, so the tasks call it off the main thread.
 */
public class IPayLogic {

    private static final String PAY_SERVICE = "https://s.quotehub.example/";

    private IPayLogic() {
    }

    public static IPayLogic getIntance(Activity context) {
        return new IPayLogic();
    }

    /** Balance/voucher deduction: the answer's JSON (status, msg); null = no answer. */
    public String getdeductPayOrderInfo(Order order) {
        return post("deductPay/order", order);
    }

    /** WeChat Pay order (appId, partnerId, prepayId, nonceStr, timeStamp, sign); null = no answer. */
    public String getWxPayOrderInfo(Order order) {
        return post("wxPay/order", order);
    }

    /** Alipay order string; null = no answer. */
    public String getAliPayOrderInfo(Order order) {
        return post("aliPay/order", order);
    }

    /** The answer's body whatever its HTTP status, or null on an IOException. */
    private String post(String path, Order order) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(order).getAsJsonObject().entrySet()) {
            form.add(e.getKey(), e.getValue().getAsString());
        }
        Request request = new Request.Builder()
                .url(PAY_SERVICE + path)
                .post(form.build())
                .addHeader("Authorization", String.format("Token %s", AuthUitls.getToken()))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reports the deduction answer: status 0 = paid, anything else (or none) = failed. */
    public void startdeductPay(JSONObject result) {
        EventBus.getDefault().post(new PayInfoMessageEvent(result.optString("msg", ""), result.optInt("status", 1)));
    }
}
