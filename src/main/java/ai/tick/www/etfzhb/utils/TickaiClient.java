/*
 * Sends all backend requests through one static AsyncHttpClient. The fetch helpers build the
 * parameters, send an authenticated request, and turn each reply into an event carrying the JSON
 * and status code, so screens get the results by subscribing on the EventBus rather than through
 * callbacks. fetchNoticeData also caches the profile for later reads.
 */
package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.event.BalanceListMessageEvent;
import ai.tick.www.etfzhb.event.BonusDescMessageEvent;
import ai.tick.www.etfzhb.event.CheckStatusMessageEvent;
import ai.tick.www.etfzhb.event.CheckinMessageEvent;
import ai.tick.www.etfzhb.event.NoticeMessageEvent;
import ai.tick.www.etfzhb.event.UserDetailMessageEvent;
import ai.tick.www.etfzhb.event.WithdrawStatusMessageEvent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * loopj AsyncHttpClient on the app's backend. Paths are relative to BASE_URL; the *WithAuth calls
 * send "Authorization: Token <auth_token>", and that header stays on the shared client until
 * removeHeaders is called. The fetch helpers post their reply on the EventBus (status = HTTP code).
 */
public class TickaiClient {

    /**
     * Each relative path is appended to this directly, so the paths below have no leading slash.
     */
    private static final String BASE_URL = "https://www.quotehub.example/etf/";

    /**
     * One client for the whole app: headers added to it apply to every later request,
     * authenticated or not.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static String getAbsoluteUrl(String relativeUrl) {
        // Plain concatenation, e.g. "bonus/status" becomes BASE_URL + "bonus/status".
        return BASE_URL + relativeUrl;
    }

    public static void get(String url, RequestParams params, ResponseHandlerInterface handler) {
        client.get(getAbsoluteUrl(url), params, handler);
    }

    public static void post(String url, RequestParams params, ResponseHandlerInterface handler) {
        client.post(getAbsoluteUrl(url), params, handler);
    }

    public static void getWithAuth(String url, RequestParams params, ResponseHandlerInterface handler) {
        // The token is read again on every call, so the latest login is always used.
        addAuth();
        client.get(getAbsoluteUrl(url), params, handler);
    }

    public static void postWithAuth(String url, RequestParams params, ResponseHandlerInterface handler) {
        addAuth();
        client.post(getAbsoluteUrl(url), params, handler);
    }

    public static void patchWithAuth(String url, RequestParams params, ResponseHandlerInterface handler) {
        addAuth();
        client.patch(getAbsoluteUrl(url), params, handler);
    }

    public static void removeHeaders(String header) {
        client.removeHeader(header);
    }

    private static void addAuth() {
        // addHeader appends, so without the remove each authenticated call would stack another
        // Authorization header.
        client.removeHeader("Authorization");
        client.addHeader("Authorization", "Token " + AuthUitls.getToken());
    }

    /** The user profile -> UserDetailMessageEvent (posted on success, and on 401). */
    public static void fetchUserInfoData() {
        // The profile is requested by POST with empty parameters.
        postWithAuth("users/profile/", new RequestParams(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                EventBus.getDefault().post(new UserDetailMessageEvent(response, statusCode));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Only 401 is passed on so subscribers can react to an expired session. Other
                // failures post nothing.
                if (statusCode == 401) {
                    EventBus.getDefault().post(new UserDetailMessageEvent(errorResponse, statusCode));
                }
            }
        });
    }

    /** Refreshes the cached profile (service-account binding) -> NoticeMessageEvent. */
    public static void fetchNoticeData() {
        postWithAuth("users/profile/", new RequestParams(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Stored under "userinfo" as the JSONObject that NoticeUtils.isShowNotice reads
                // its toggles from.
                Constants.CACHE.put("userinfo", response);
                EventBus.getDefault().post(new NoticeMessageEvent(response, statusCode));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // errorResponse can be null when the error body is missing or not a JSON object,
                // so subscribers must allow a null payload.
                EventBus.getDefault().post(new NoticeMessageEvent(errorResponse, statusCode));
            }
        });
    }

    /** Withdrawal status -> WithdrawStatusMessageEvent. */
    public static void fetchWithdrawStatusData() {
        postWithAuth("bonus/withdraw/status", new RequestParams(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                EventBus.getDefault().post(new WithdrawStatusMessageEvent(response, statusCode));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Posted on every failure, so subscribers must check the status before reading the
                // body.
                EventBus.getDefault().post(new WithdrawStatusMessageEvent(errorResponse, statusCode));
            }
        });
    }

    /** Bonus task states ("0|1|2|3" = which ones) -> CheckStatusMessageEvent. */
    public static void checkStatus(String status) {
        RequestParams params = new RequestParams();
        params.put("status", status);
        postWithAuth("bonus/status", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                EventBus.getDefault().post(new CheckStatusMessageEvent(response, statusCode));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                EventBus.getDefault().post(new CheckStatusMessageEvent(errorResponse, statusCode));
            }
        });
    }

    /** Bonus balance list of the type -> BalanceListMessageEvent (JSONArray). */
    public static void balanceData(final int type, int flag) {
        RequestParams params = new RequestParams();
        // Sent as query parameters, since this call is a GET.
        params.put("type", type);
        params.put("flag", flag);
        getWithAuth("bonus/balancelist", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // type is passed through so subscribers can tell apart replies for different
                // balance lists.
                EventBus.getDefault().post(new BalanceListMessageEvent(response, statusCode, type));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // On failure the event carries a JSONObject instead of the JSONArray delivered on
                // success.
                EventBus.getDefault().post(new BalanceListMessageEvent(errorResponse, statusCode, type));
            }
        });
    }

    /** Bonus task descriptions -> BonusDescMessageEvent (JSONArray). */
    public static void bonusDescData() {
        get("bonus/taskinfo", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                EventBus.getDefault().post(new BonusDescMessageEvent(response, statusCode));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                EventBus.getDefault().post(new BonusDescMessageEvent(errorResponse, statusCode));
            }
        });
    }

    /** Daily check-in -> CheckinMessageEvent. */
    public static void reqCheckin(int type) {
        RequestParams params = new RequestParams();
        // The check-in type goes as a form parameter of the POST.
        params.put("type", type);
        postWithAuth("bonus/checkin", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                EventBus.getDefault().post(new CheckinMessageEvent(response, statusCode));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Failures are posted too, with the server's status code, for the caller to tell a
                // repeat check-in from a network error.
                EventBus.getDefault().post(new CheckinMessageEvent(errorResponse, statusCode));
            }
        });
    }
}
