/*
 * Shows one quote's summary figures: each QuoteMessageEvent of type "json" copies nine fields of
 * its JSONObject into text views looked up by initViews. The views are found once per view
 * creation, so events must not reach onMessageEvent before onCreateView has run.
 */
package ai.tick.www.etfzhb.ui.quote;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.QuoteMessageEvent;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PriceFragment extends Fragment {
    protected TextView mTvOpen;
    protected TextView mTvNow;
    protected TextView mTvMax;
    protected TextView mTvMin;
    protected TextView mTvPreClose;
    /**
     * mTvAmount shows the "volume" key, mTvNum shows "turnover" and mTvSub shows "d_price", so the
     * view names do not match the JSON keys and both must be changed together.
     */
    protected TextView mTvAmount;
    protected TextView mTvNum;
    protected TextView mTvSub;
    protected TextView mTvPercent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_price, container, false);
        initViews(view);
        // Registered when the view is created and again in onStart, and unregistered in onStop,
        // so quotes arrive from view creation until each stop and again after each start.
        EventBus.getDefault().register(this);
        return view;
    }
    /**
     * POSTING runs this on whatever thread posts the event, so posting has to happen on the main
     * thread for setText to be allowed. objectType must be non-null, because equals is called on
     * it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QuoteMessageEvent event) {
        String type = event.objectType;
        if (type.equals("json")) {
            JSONObject stock = (JSONObject) event.stock;
            // optString gives an empty string for an absent key, so a missing field blanks its
            // view instead of throwing.
            mTvOpen.setText(stock.optString("open"));
            mTvNow.setText(stock.optString("now"));
            mTvMax.setText(stock.optString("high"));
            mTvMin.setText(stock.optString("low"));
            mTvPreClose.setText(stock.optString("close"));
            mTvSub.setText(stock.optString("d_price"));
            mTvAmount.setText(stock.optString("volume"));
            mTvNum.setText(stock.optString("turnover"));
            mTvPercent.setText(stock.optString("rate"));
        } else if (type.equals("map")) {
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // onCreateView has normally registered the fragment already, and EventBus throws when the
        // same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    private void initViews(View view) {
        mTvOpen = view.findViewById(R.id.main_tv_now);
        mTvOpen = view.findViewById(R.id.main_tv_open);
        mTvNow = view.findViewById(R.id.main_tv_now);
        mTvMax = view.findViewById(R.id.main_tv_max);
        mTvMin = view.findViewById(R.id.main_tv_min);
        mTvPreClose = view.findViewById(R.id.main_tv_precloase);
        mTvAmount = view.findViewById(R.id.main_tv_amount);
        mTvNum = view.findViewById(R.id.main_tv_num);
        mTvSub = view.findViewById(R.id.main_tv_sub);
        mTvPercent = view.findViewById(R.id.main_tv_percent);
    }
}
