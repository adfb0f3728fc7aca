/*
 * Shows a bonus-tasks screen whose six task cards get their text from server data and whose
 * completion state follows server status. onCreate binds the views and registers with EventBus. It
 * then asks TickaiClient for the task descriptions and for the status of the codes "0|1|2|3". Each
 * reply comes back as a typed event handled by one of the onMessageEvent overloads. Card text is
 * filled by matching a tid to one of six four-view groups, and a card is shown as complete by
 * swapping its action view for its done view and disabling it. Check-in, adjust and status replies
 * chain further requests; the last one fetches user info, which updates today's bonus.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.AdjustMessageEvent;
import ai.tick.www.etfzhb.event.BonusDescMessageEvent;
import ai.tick.www.etfzhb.event.CheckStatusMessageEvent;
import ai.tick.www.etfzhb.event.CheckinMessageEvent;
import ai.tick.www.etfzhb.event.UserDetailMessageEvent;
import ai.tick.www.etfzhb.ui.login.QuickLoginActivity;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProfitStrategyActivity extends AppCompatActivity {

    /**
     * Only three of the six cards act: 1_1 sends a check-in request, and 2_1 and 2_2 open a
     * confirm dialog with the card's detail text (index 3); the other three do nothing.
     */
    @OnClick({R.id.desc_1_1_layout, R.id.desc_1_2_layout, R.id.desc_1_3_layout, R.id.desc_2_1_layout, R.id.desc_2_2_layout, R.id.desc_2_3_layout})
    public void OnBtn(View view) {
        switch (view.getId()) {
            case R.id.desc_1_1_layout:
                TickaiClient.reqCheckin(0);
                break;
            case R.id.desc_2_1_layout:
                showDialog(view, String.valueOf(items21Tvs.get(3).getText()), R.id.desc_2_1_layout);
                break;
            case R.id.desc_2_2_layout:
                showDialog(view, String.valueOf(items22Tvs.get(3).getText()), R.id.desc_2_2_layout);
                break;
            default:
                break;
        }
    }

    /**
     * The detail text and the card's layout id are passed to ConfirmDialogFragment in a Bundle;
     * the dialog is shown under the tag confirmDialog.
     */
    public void showDialog(View view, String detail, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putString("detail", detail);
        bundle.putInt("layout_id", layoutId);
        ConfirmDialogFragment cdialog = ConfirmDialogFragment.newInstance(bundle);
        cdialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * Both requests answer through EventBus, so they are sent only after onCreate has registered
     * this activity.
     */
    private void initViews() {
        TickaiClient.bonusDescData();
        TickaiClient.checkStatus("0|1|2|3");
    }

    @BindView(R.id.desc_1_1_layout)
    View desc_1_1_v;
    @BindView(R.id.desc_1_1_btn2)
    View desc_1_1btn2;
    @BindView(R.id.desc_2_1_layout)
    View desc_2_1_v;
    @BindView(R.id.desc_2_1_btn2)
    View desc_2_1btn2;
    @BindView(R.id.desc_2_2_layout)
    View desc_2_2_v;
    @BindView(R.id.desc_2_2_btn2)
    View desc_2_2btn2;
    /**
     * Each group is ordered title, abstract, button, detail; the handlers rely on index 2 being
     * the action view and index 3 the detail text.
     */
    @BindViews({R.id.desc_1_1_title, R.id.desc_1_1_abs, R.id.desc_1_1_btn, R.id.desc_1_1_detail})
    List<TextView> items11Tvs;
    @BindViews({R.id.desc_1_2_title, R.id.desc_1_2_abs, R.id.desc_1_2_btn, R.id.desc_1_2_detail})
    List<TextView> items12Tvs;
    @BindViews({R.id.desc_1_3_title, R.id.desc_1_3_abs, R.id.desc_1_3_btn, R.id.desc_1_3_detail})
    List<TextView> items13Tvs;
    @BindViews({R.id.desc_2_1_title, R.id.desc_2_1_abs, R.id.desc_2_1_btn, R.id.desc_2_1_detail})
    List<TextView> items21Tvs;
    @BindViews({R.id.desc_2_2_title, R.id.desc_2_2_abs, R.id.desc_2_2_btn, R.id.desc_2_2_detail})
    List<TextView> items22Tvs;
    @BindViews({R.id.desc_2_3_title, R.id.desc_2_3_abs, R.id.desc_2_3_btn, R.id.desc_2_3_detail})
    List<TextView> items23Tvs;
    @BindView(R.id.today_bonus_tv)
    TextView todayBonusTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_strategy);
        initToolbars();
        // initToolbars uses findViewById and can run before binding, but the subscribers below use
        // bound fields, so binding comes before registration.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
    }

    /**
     * On 200, a status of -1 shows a non-trading-day toast; otherwise status 0 marks the check-in
     * card complete. A bonus above 0 with status 0 also opens the reward dialog. For example,
     * status 0 with bonus 0.5 gives a completed card and a dialog, while status 1 leaves the card
     * active and shows no dialog. A missing status reads as 0. A 401 opens login, and any other
     * status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CheckinMessageEvent event) {
        int status = event.status;
        if (status == 200) {
            JSONObject jsonObject = (JSONObject) event.data;
            int state = jsonObject.optInt("status", 0);
            boolean isNotTrade = state == -1;
            if (isNotTrade) {
                Toast toast = Toast.makeText(this, "非交易日无需签到", Toast.LENGTH_LONG);
                toast.show();
            } else {
                boolean showComplete = state == 0;
                setViewStatus(items11Tvs.get(2), desc_1_1btn2, desc_1_1_v, showComplete);
                double bonus = jsonObject.optDouble("bonus_amount", 0.0);
                boolean showDialog = bonus > 0 && showComplete;
                if (showDialog) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("bonus", bonus);
                    bundle.putString("title", "恭喜获得");
                    String detail = (String) items11Tvs.get(3).getText();
                    bundle.putString("detail", detail);
                    BonusProfitDialogFragment bonusDialogFragment = BonusProfitDialogFragment.newInstance(bundle);
                    bonusDialogFragment.show(getSupportFragmentManager(), "dialog");
                }
            }
        } else if (status == 401) {
            Intent logIntent = new Intent(this, QuickLoginActivity.class);
            startActivity(logIntent);
        }
    }

    /**
     * Each key present updates its card, where 1 means complete and any other value means active;
     * an absent key leaves that card as it was. User info is fetched whatever the status.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CheckStatusMessageEvent event) {
        int status = event.status;
        if (status == 200) {
            JSONObject jsonObject = (JSONObject) event.data;
            if (jsonObject.has("adjust_status")) {
                int adjust_status = jsonObject.optInt("adjust_status");
                boolean showComplete = (adjust_status == 1);
                setViewStatus(items21Tvs.get(2), desc_2_1btn2, desc_2_1_v, showComplete);
            }
            if (jsonObject.has("checkin_status")) {
                int checkin_status = jsonObject.optInt("checkin_status");
                boolean showComplete = (checkin_status == 1);
                setViewStatus(items11Tvs.get(2), desc_1_1btn2, desc_1_1_v, showComplete);
            }
            if (jsonObject.has("star_bonus_status")) {
                int star_bonus_status = jsonObject.optInt("star_bonus_status");
                boolean showComplete = (star_bonus_status == 1);
                setViewStatus(items22Tvs.get(2), desc_2_2btn2, desc_2_2_v, showComplete);
            }
        }
        TickaiClient.fetchUserInfoData();
    }

    /**
     * The two states are exact opposites, so every call leaves exactly one of the action and done
     * views visible.
     */
    void setViewStatus(View actionView, View doneView, View layoutView, boolean showComplete) {
        if (showComplete) {
            actionView.setVisibility(View.GONE);
            doneView.setVisibility(View.VISIBLE);
            layoutView.setEnabled(false);
        } else {
            actionView.setVisibility(View.VISIBLE);
            doneView.setVisibility(View.GONE);
            layoutView.setEnabled(true);
        }
    }

    /**
     * After a successful adjust, only the codes "1|3" are re-checked; the reply returns through
     * the CheckStatusMessageEvent handler.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AdjustMessageEvent event) {
        if (event.status == 200) {
            TickaiClient.checkStatus("1|3");
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserDetailMessageEvent event) {
        if (event.status == 200) {
            JSONObject jsonObject = (JSONObject) event.data;
            if (jsonObject != null) {
                // A missing todaybonus key shows as a formatted 0.00.
                float todaybonus = (float) jsonObject.optDouble("todaybonus", 0.00);
                todayBonusTv.setText(MyUtils.getBalance(todaybonus));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BonusDescMessageEvent event) {
        if (event.status == 200) {
            JSONArray jsonArray = (JSONArray) event.data;
            // Each entry's tid picks its card group, for example 21 fills items21Tvs; a tid with
            // no card, or a missing tid (read as 0), is skipped.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                int tid = jsonObject.optInt("tid", 0);
                if (tid == 11) {
                    setViewValues(jsonObject, items11Tvs);
                } else if (tid == 12) {
                    setViewValues(jsonObject, items12Tvs);
                } else if (tid == 13) {
                    setViewValues(jsonObject, items13Tvs);
                } else if (tid == 21) {
                    setViewValues(jsonObject, items21Tvs);
                } else if (tid == 22) {
                    setViewValues(jsonObject, items22Tvs);
                } else if (tid == 23) {
                    setViewValues(jsonObject, items23Tvs);
                }
            }
        }
    }

    /**
     * optString returns an empty string for a missing key, so a missing field clears that view's
     * text instead of leaving old text.
     */
    private void setViewValues(JSONObject jsonObject, List<TextView> views) {
        String title = jsonObject.optString("title");
        String abs = jsonObject.optString("abstract");
        String btn = jsonObject.optString("button");
        String detail = jsonObject.optString("detail");

        views.get(0).setText(title);
        views.get(1).setText(abs);
        views.get(2).setText(btn);
        views.get(3).setText(detail);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when the activity is destroyed, so events that arrive while it is
        // stopped still update the views.
        EventBus.getDefault().unregister(this);
    }

    private void initToolbars() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTv = findViewById(R.id.toolbar_title);
        toolbar.setTitle("");
        titleTv.setText("赚钱攻略");
        titleTv.setTextSize(17);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // 启用返回键重新进去一个activity
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The navigation arrow behaves like the system back button and closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
