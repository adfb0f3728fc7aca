/*
 * Shows a user's nickname, description, avatar, and total and monthly rankings. Each onStart sends
 * two authenticated requests, one for the profile and one for the ranking, adding the uid from the
 * arguments only for staff. Responses are not applied directly. They are posted on the default
 * EventBus as UserDetailMessageEvent or RankingMessageEvent, and this fragment's own subscribers
 * fill the bound views. Network status events set isNotConnected, which stops both requests from
 * being sent.
 */
package ai.tick.www.etfzhb.ui.stats;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.event.RankingMessageEvent;
import ai.tick.www.etfzhb.event.UserDetailMessageEvent;
import ai.tick.www.etfzhb.utils.DownloadImageTask;
import ai.tick.www.etfzhb.utils.LazyFragment;
import ai.tick.www.etfzhb.utils.NetUtil;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindBitmap;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UserSmyFragment extends LazyFragment {

    @BindView(R.id.stats_nickname_tv)  TextView nkTv;
    @BindView(R.id.stat_ranking_total_tv)
    TextView totalRankingTv;
    @BindView(R.id.stat_ranking_monthly_tv)
    TextView monthlyRankingTv;
    @BindView(R.id.stats_desc_tv)  TextView descTv;
    @BindView(R.id.stats_user_avatarurl)  CircleImageView avIv;

    /**
     * Kept across onCreateView calls so the layout is inflated, and the fragment registered with
     * EventBus, only once. Registering the same subscriber twice makes EventBus throw.
     */
    View view;
    private volatile boolean isNotConnected=false;

    @BindBitmap(R.drawable.user_login)
    Bitmap user_login_bitmap;

    /**
     * Both values travel in the arguments bundle, which onStart and the fetch methods read later.
     */
    public static UserSmyFragment newInstance(Boolean is_staff, String uid) {
        UserSmyFragment fragment = new UserSmyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_staff",is_staff);
        bundle.putString("uid",uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    //网络监听的回调
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {
        boolean status = event.status;

        if (status) {//有网络
            this.isNotConnected = false;
          } else {
              this.isNotConnected=true;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_user_smy, container, false);
            EventBus.getDefault().register(this);
        }

        // Runs on every call, binding the fields to the cached view again.
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Any status other than 401 counts as success, and the failure handlers always post 401, so
     * the views change only after a successful profile response. Missing keys become empty strings
     * through optString.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserDetailMessageEvent event) {
        int status = event.status;
        if (401 != status) {
            JSONObject obj = (JSONObject) event.data;
            String nickname = obj.optString("nickname");
            String desc = obj.optString("desc");
            nkTv.setText(nickname);
            descTv.setText(desc);
            String avatarurl = obj.optString("avatarurl");
            new DownloadImageTask(avIv, user_login_bitmap).execute(avatarurl);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RankingMessageEvent event) {
        int status = event.status;
        // Only status 200 updates the ranking views; failures post 401 and are ignored here.
        if (200 == status) {
            JSONObject obj =(JSONObject)event.data;
            String totalRanking = obj.optString("total_ranking");
            String monthlyRanking = obj.optString("monthly_ranking");
            totalRankingTv.setText(totalRanking);
            monthlyRankingTv.setText(monthlyRanking);
        }

    }

    /**
     * Skipped entirely while isNotConnected is true. Success is posted only while the fragment is
     * still added, but failures are posted in any case, and the handler above ignores them.
     */
    public void fetchUserInfoData(boolean is_staff) {
        if (!isNotConnected) {
            RequestParams params = new RequestParams();
            if (is_staff) {
                String uid = getArguments().getString("uid");
                params.put("uid", uid);
            }
            // Exceptions thrown while sending the request are printed, and the request is dropped.
            try {
                TickaiClient.postWithAuth("users/profile/", params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        if (isAdded()) {
                            EventBus.getDefault().post(new UserDetailMessageEvent(response, 200));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        EventBus.getDefault().post(new UserDetailMessageEvent(null, 401));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        EventBus.getDefault().post(new UserDetailMessageEvent(null, 401));
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Same flow as fetchUserInfoData, against the "ranking" endpoint.
     */
    public void fetchRankingData(boolean is_staff) {
        if (!isNotConnected) {
            RequestParams params = new RequestParams();
            if (is_staff) {
                String uid = getArguments().getString("uid");
                params.put("uid", uid);
            }
            try {
                TickaiClient.postWithAuth("ranking", params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        if (isAdded()) {
                            EventBus.getDefault().post(new RankingMessageEvent(response, 200));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        EventBus.getDefault().post(new RankingMessageEvent(null, 401));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        EventBus.getDefault().post(new RankingMessageEvent(null, 401));
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



    }

    /**
     * Nothing loads here; loading is driven by onStart.
     */
    @Override
    protected void lazyLoad() {
        if (!isVisible) {
            return;
        }
    }

    @Override
    protected void stopLoad() {

    }



    @Override
    public void onDestroy() {
        // Balances the single register call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        // Without arguments the fragment counts as non-staff. Both requests start before
        // super.onStart, on every start.
        NetUtil.checkNetwork(this.getActivity());
        boolean is_staff=false;
        if (getArguments() != null) {
            is_staff = getArguments().getBoolean("is_staff",false);
        }
        fetchUserInfoData(is_staff);
        fetchRankingData(is_staff);

        super.onStart();
    }
}
