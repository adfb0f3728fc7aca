/*
 * Posts a stock search form with a token Authorization header and returns the raw response body as
 * a string. Each call builds a new OkHttpClient and runs the request synchronously, so it blocks
 * the calling thread. Android forbids network calls on the main thread, which is why
 * StockSearchTask calls it from doInBackground.
 */
package ai.tick.www.etfzhb.info.asyncTask;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StockSearchLogic {
    private BaseActivity mContext;
    private static StockSearchLogic mIActionLogic;

    private StockSearchLogic(BaseActivity context) {
        this.mContext = context;
    }

    /**
     * This builds a new instance on every call and returns it without keeping it, so no state
     * carries over between callers.
     */
    public static StockSearchLogic getIntance(BaseActivity context) {
        return new StockSearchLogic(context);
    }

    /**
     * Sends uid, key and type plus a fixed version field as form fields, and puts the token from
     * AuthUitls in the header as "Token <value>". It returns null when execute or reading the body
     * throws IOException. A non-success HTTP status does not throw, so that response's body is
     * still returned.
     */
    public String searchStocks(String uid, String key,
                                 String type) {
        String token = AuthUitls.getToken();
        FormBody.Builder formBuild = new FormBody.Builder();
        formBuild.add("uid", uid);
        formBuild.add("key", key);
        formBuild.add("type", type);
        // Every search sends this constant version, whatever the installed app reports.
        formBuild.add("version", "5.6.0");

        FormBody requestBody = formBuild.build();
        String url = "https://www.fundapp.example/etf/market/search";

        // No query parameters are added to this builder, so the request goes to the URL exactly as
        // written.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .post(requestBody)
                .addHeader("Authorization", String.format("Token %s", token))
                .build();
        String resData = null;
        try {
            Response response = client.newCall(request).execute();
            resData = response.body().string();
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resData;
    }
}
