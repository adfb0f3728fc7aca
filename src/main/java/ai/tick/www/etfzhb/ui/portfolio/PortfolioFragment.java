/*
 * A lazily loaded fragment that requests data for portfolio "1" from two authenticated endpoints
 * and republishes the results as EventBus events for other views. fetchData posts a
 * PinfoMessageEvent and opens QuickLoginActivity when it gets a 401. fetchHistoryData posts a
 * HistoryMessageEvent for every result, with status 200 or 501 on success and 401 or 500 on
 * failure. lazyLoad, and a LoginMessageEvent or AdjustMessageEvent with status 200, each run both
 * fetches. The fragment's view is inflated once and registered with EventBus at that time.
 */
package ai.tick.www.etfzhb.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AdjustMessageEvent;
import ai.tick.www.etfzhb.event.HistoryMessageEvent;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.PinfoMessageEvent;
import ai.tick.www.etfzhb.ui.login.QuickLoginActivity;
import ai.tick.www.etfzhb.utils.LazyFragment;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class PortfolioFragment extends LazyFragment {

    private final String mPageName = "首页-组合";

    private View view;

    /**
     * Every call returns a new instance; no arguments are set.
     */
    public static PortfolioFragment getInstance() {
        return new PortfolioFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Guards against registering a second time when the view is recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_plo_main, container, false);
            EventBus.getDefault().register(this);
        }
        return view;

    }

    @Override
    public void onDestroy() {
        // Matches the single register in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Portfolio info request; its result goes out only as a PinfoMessageEvent.
     */
    private void fetchData() {
        RequestParams params = new RequestParams();
        params.put("pfid", "1");
        TickaiClient.postWithAuth("portfolio", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The response can arrive after the fragment is detached; it is dropped then,
                // because posting or starting an activity would need a live fragment.
                if (!PortfolioFragment.this.isAdded()) {
                    return;
                }

                // This status comes from the body, not the HTTP code. Only 501 and 200 post
                // events; any other value posts nothing.
                int status = response.optInt("status");
                if (501 == status) {
                    EventBus.getDefault().post(new PinfoMessageEvent(null, 501));

                } else if (200 == status) {
                    JSONObject obj = response.optJSONObject("data");
                    EventBus.getDefault().post(new PinfoMessageEvent(obj,200));
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // On HTTP 401 the login screen opens with request code 2; other failures only run
                // the base handling.
                if (statusCode == 401 && PortfolioFragment.this.isAdded()) {
                    startActivityForResult(new Intent(getActivity(), QuickLoginActivity.class), 2);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                // Same handling as above for failure responses whose body is plain text instead of
                // JSON.
                super.onFailure(statusCode, headers, responseString, throwable);
                if (statusCode == 401 && PortfolioFragment.this.isAdded()) {
                    startActivityForResult(new Intent(getActivity(), QuickLoginActivity.class), 2);
                }
            }
        });
    }

    /**
     * Fetches the latest adjustment from the server.
     * */
    public void fetchHistoryData() {
        // The request uses the same portfolio id as fetchData.
        RequestParams params = new RequestParams();
        params.put("pfid", "1");

        try {
            TickaiClient.postWithAuth("lastadjust", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // Only the success path checks isAdded; the failure handlers below post their
                    // events even after detach.
                    if (!PortfolioFragment.this.isAdded()) {
                        return;
                    }

                    int status = response.optInt("status");
                    if (501 == status) {
                        EventBus.getDefault().post(new HistoryMessageEvent(null, 501));
                    } else if (200 == status) {
                        // The data object carries the "tradestock" and "tradetime" that
                        // HistoryFragment reads.
                        JSONObject obj = response.optJSONObject("data");
                        EventBus.getDefault().post(new HistoryMessageEvent(obj, 200));
                    }

                }

                // An array body is ignored, and no event is posted for it.
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray timeline) {
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Every failure other than 401 is reported as 500, so a 404, for example, also
                    // reaches subscribers as 500 and hides the history section.
                    if (statusCode == 401) {
                        EventBus.getDefault().post(new HistoryMessageEvent(null, 401));
                    } else {
                        EventBus.getDefault().post(new HistoryMessageEvent(null, 500));
                    }
                }

                // String-body failures get the same 401 and 500 mapping as JSON-body failures.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    if (statusCode == 401) {
                        EventBus.getDefault().post(new HistoryMessageEvent(null, 401));
                    } else {
                        EventBus.getDefault().post(new HistoryMessageEvent(null, 500));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A successful login reloads both the portfolio info and the latest adjustment.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        if (event.status == 200) {
            fetchData();
            fetchHistoryData();
        }
    }

    /**
     * A successful adjustment likewise reloads both, so the views show the new positions.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AdjustMessageEvent event) {
        if (event.status == 200) {
            fetchData();
            fetchHistoryData();

        }
    }

    /**
     * Loads both sources, but only while the fragment is attached.
     */
    @Override
    protected void lazyLoad() {
        if (isAdded()) {
            fetchData();
            fetchHistoryData();
        }
    }

    /**
     * Requests already sent are not cancelled when loading stops.
     */
    @Override
    protected void stopLoad() {
    }
}
