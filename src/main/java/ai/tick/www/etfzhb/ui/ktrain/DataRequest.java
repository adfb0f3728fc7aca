/*
 * Sends the three K-line training requests asynchronously and turns every reply, success or
 * failure, into one event of the matching type on the default EventBus, carrying the body and the
 * HTTP status code. Callers therefore learn the outcome only by subscribing to
 * KTrainDataMessageEvent, KTrainRecordMessageEvent or KTrainResultMessageEvent and checking the
 * status code.
 */
package ai.tick.www.etfzhb.ui.ktrain;

import ai.tick.www.etfzhb.event.KTrainDataMessageEvent;
import ai.tick.www.etfzhb.event.KTrainRecordMessageEvent;
import ai.tick.www.etfzhb.event.KTrainResultMessageEvent;
import ai.tick.www.etfzhb.utils.TickaiClient;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/** K-line training requests on the app backend; each reply is posted on the EventBus. */
class DataRequest {

    /** A new training round -> KTrainDataMessageEvent (the JSON text). */
    static void getKTrainData() {
        TickaiClient.getWithAuth("ktrain/data", null, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                EventBus.getDefault().post(new KTrainDataMessageEvent(responseString, statusCode));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures post the same event type as success, so subscribers must check the
                // status code before using the text.
                EventBus.getDefault().post(new KTrainDataMessageEvent(responseString, statusCode));
            }
        });
    }

    /** The trades so far {trainid, profit, position} (finish=1 on the last) -> KTrainRecordMessageEvent. */
    static void updateRecord(boolean isFinish, RequestParams params) {
        // Writes the finish flag into the caller's params, so a reused RequestParams object
        // carries the last value.
        params.put("finish", isFinish ? 1 : 0);
        TickaiClient.postWithAuth("ktrain/record", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                EventBus.getDefault().post(new KTrainRecordMessageEvent(response, statusCode));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The event carries whatever error JSON the handler received, which a subscriber
                // must allow to be null.
                EventBus.getDefault().post(new KTrainRecordMessageEvent(errorResponse, statusCode));
            }
        });
    }

    /** The ranking of a finished round {trainid} -> KTrainResultMessageEvent (title, percent). */
    static void trainResult(RequestParams params) {
        TickaiClient.postWithAuth("ktrain/result", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                EventBus.getDefault().post(new KTrainResultMessageEvent(response, statusCode));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // As with the record request, the failure path reuses the result event, told apart
                // only by statusCode.
                EventBus.getDefault().post(new KTrainResultMessageEvent(errorResponse, statusCode));
            }
        });
    }
}
