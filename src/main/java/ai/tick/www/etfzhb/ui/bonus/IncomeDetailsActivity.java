/*
 * Shows the user's balance and two tabbed lists, one for income and one for withdrawals, each a
 * DetailsListFragment built from a numeric type code. The balance comes from a cached userinfo
 * JSON object. List data is requested through TickaiClient.balanceData with the current tab index,
 * both on every onStart and on every tab switch. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy. Between those calls it records connectivity events in a volatile
 * flag. The withdraw link sends users without auth to login and the rest to a request or result
 * screen, chosen by a cached withdraw status.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.ui.login.QuickLoginActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NetUtil;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class IncomeDetailsActivity extends AppCompatActivity  {
    /**
     * Index of the last selected tab; it starts at 0, so the first onStart loads the first tab.
     */
    private int pos;
    /**
     * Volatile because POSTING subscribers run on the thread that posted the event, which need not
     * be the main thread.
     */
    private volatile boolean isNotConnected = false;
    @BindView(R.id.tl_income)
    CommonTabLayout mTabLayout_income;
    @BindView(R.id.detail_list_balance_tv)
    TextView balanceTB;
    /**
     * Each row holds a tab title and a type code that initViews parses to an int for
     * DetailsListFragment; the row order sets the tab order.
     */
    private String[][] mPager = new String[][]{
            new String[]{"收入明细", "0"},
            new String[]{"提现明细", "1"},
    };
    private String[] mTitles = {"收入明细", "提现明细"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_details);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initToolbars();
        initViews();
    }

    /**
     * With auth, a cached withdraw_status whose status is 1 opens the request screen; any other
     * status, a missing status (read as -1) or no cached object opens the result screen.
     */
    @OnClick(R.id.withdraw_link_tv)
    void withdrawLink() {
        boolean hasAuth = AuthUitls.hasAuth();
        if (hasAuth) {
            JSONObject jsonObject = (JSONObject) Constants.CACHE.get("withdraw_status");
            if (jsonObject != null) {
                int withdraw_status = jsonObject.optInt("status", -1);
                if (withdraw_status == 1) {
                    startActivity(new Intent(this, WithdrawRequestActivity.class));
                } else {
                    startActivity(new Intent(this, WithdrawResultActivity.class));
                }
            } else {
                startActivity(new Intent(this, WithdrawResultActivity.class));
            }
        } else {
            Intent logIntent = new Intent(this, QuickLoginActivity.class);
            startActivity(logIntent);
        }
    }

    private void initToolbars() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTv = findViewById(R.id.toolbar_title);
        toolbar.setTitle("");
        String title = this.getIntent().getStringExtra("title");
        titleTv.setText("收支明细");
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

    public void initViews() {
        JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
        if (userinfo != null) {
            // A missing balance key is read as 0.00 and formatted by MyUtils.getBalance; with no
            // cached userinfo the view shows a dash.
            float balance = (float) userinfo.optDouble("balance", 0.00);
            balanceTB.setText(MyUtils.getBalance(balance));
        } else {
            balanceTB.setText("-");
        }
        DetailsListFragment ifm;
        for (String[] pages : mPager) {
            // For example, the second row gives type 1 and becomes the second tab's fragment.
            ifm = DetailsListFragment.getInstance(Integer.parseInt(pages[1]));
            this.fragments.add(ifm);
            mTabEntities.add(new
                    TabEntity(pages[0], 0, 0));
        }
        // The tab layout shows the fragments in the details_change container, indexed like
        // mTabEntities.
        mTabLayout_income.setTabData(mTabEntities, this, R.id.details_change, fragments);

        mTabLayout_income.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pos = position;
                // Requests the list data for the newly selected tab, using the same position that
                // onStart passes through pos.
                TickaiClient.balanceData(position, 0);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }
    /**
     * Only updates isNotConnected from the event's status: true status means connected.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {
        boolean status = event.status;
        if (status) {
            isNotConnected = false;
        } else {
            isNotConnected = true;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        // Runs each time the activity becomes visible, for example on return from a withdraw
        // screen, so the current tab's data is requested again.
        NetUtil.checkNetwork(this);
        TickaiClient.balanceData(pos,0);
        super.onStart();
    }






}
