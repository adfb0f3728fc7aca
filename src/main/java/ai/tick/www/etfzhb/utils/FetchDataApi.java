/*
 * Requests the latest prices for a list of codes and delivers the JSON reply to subscribers as a
 * PricesMessageEvent on the default EventBus.
 */
package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.event.PricesMessageEvent;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 *获取数据的公共类
 */

public class FetchDataApi {
    public static void  getPriceByCode(List<String> codes){
        List<String> codeList = new ArrayList<>();
        RequestParams params = new RequestParams();
        StringBuffer sb = new StringBuffer();
        // A null or empty list sends no request and posts nothing. Codes are joined with "|", so
        // ["510300.SH", "159915.SZ"] becomes "510300.SH|159915.SZ".
        if(codes!=null && codes.size()>0){
            int i = 0;
            for(String s:codes){
                if(i!=0){
                    sb.append("|");
                }
                sb.append(s);
                i++;
            }
            params.put("codes",sb.toString());
            TickaiClient.get("get_price_by_codes",params, new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    EventBus.getDefault().post(new PricesMessageEvent (response,200));

                }
            });
        }
    }
}
