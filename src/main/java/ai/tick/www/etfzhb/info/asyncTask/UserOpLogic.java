/*
 * Posts a user operation, made of a type, name and content for a uid, with a token Authorization
 * header, and returns the raw response body. Like StockSearchLogic, it builds a fresh OkHttpClient
 * on every call and blocks until the reply is read, so it belongs off the main thread.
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

public class UserOpLogic {
    private BaseActivity mContext;
    private static UserOpLogic mIActionLogic;

    private UserOpLogic(BaseActivity context) {
        this.mContext = context;
    }

    /**
     * A fresh instance on each call is returned without being kept, so nothing is shared between calls.
     */
    public static UserOpLogic getIntance(BaseActivity context) {
        return new UserOpLogic(context);
    }

    /**
     * The four values go as form fields. It returns null when the call or reading the body throws
     * IOException, and returns the body for any HTTP status otherwise.
     */
    public String userOp(String uid, String type,
                           String name, String content) {
        String token = AuthUitls.getToken();
        FormBody.Builder formBuild = new FormBody.Builder();
        formBuild.add("uid", uid);
        formBuild.add("type", type);
        formBuild.add("name", name);
        formBuild.add("content", content);

        FormBody requestBody = formBuild.build();
        String url = "https://www.fundapp.example/etf/userop/update";

        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();

        // The uid goes both in the form body and in the query string, so the request URL ends with
        // ?uid=<uid>.
        httpBuilder.addQueryParameter("uid", uid);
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
