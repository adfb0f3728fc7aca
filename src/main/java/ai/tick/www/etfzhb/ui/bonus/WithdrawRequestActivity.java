/*
 * Runs the balance-withdrawal screen. It shows the cached balance and a formatted creation date,
 * and builds a two-tab layout in which each tab shows a withdrawal-form fragment inside
 * R.id.request_change. Before it asks TickaiClient.checkStatus("3") for status, it registers with
 * EventBus so that its CheckStatusMessageEvent handler can store can_withdraw_status in
 * Constants.CACHE, where the fragments read it. Network-state events update a connection flag, and
 * onStart runs a network check. The fragments cast their host to this class to read balanceTB's
 * text, so it must be their activity.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.event.CheckStatusMessageEvent;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NetUtil;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WithdrawRequestActivity extends AppCompatActivity {

    @BindView(R.id.tl_withdraw)
    CommonTabLayout mTabLayout;
    @BindView(R.id.detail_list_balance_tv)
    TextView balanceTB;
    @BindView(R.id.plo_create_date_tv)
    TextView pcdTV;
    @BindString(R.string.plo_create_date_v)
    String cds;

    /**
     * Written by the network event handler. It is volatile because POSTING mode runs handlers on
     * whichever thread posted the event.
     */
    private volatile boolean isNotConnected = false;
    /**
     * Index of the tab the user last selected, set by the tab listener. It stays 0 until a
     * selection is made.
     */
    private int pos;

    /**
     * Each row is {tab title, type code}. Code "0" builds WithdrawAlipayFragment and any other
     * code builds WithdrawWechatpayFragment. The parsed code becomes the fragment's type, and row
     * order gives tab order.
     */
    private String[][] mPager = {{"支付宝转账", "0"},{"微信转账","1"}};
    private String[] mTitles = {"支付宝转账", "微信转账"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_request);
        // Registering first means the CheckStatusMessageEvent subscriber is in place before the
        // status request is sent.
        EventBus.getDefault().register(this);
        // Fills mTabLayout, balanceTB, pcdTV and cds, which initViews uses, so it must run before
        // initViews.
        ButterKnife.bind(this);

        TickaiClient.checkStatus("3");
        initToolbars();
        initViews();
    }

    private void initToolbars() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar.setTitle("");
        getIntent().getStringExtra("title");
        toolbarTitle.setText("余额提现");
        toolbarTitle.setTextSize(17);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void initViews() {
        // A missing, empty or whitespace-only cached date becomes "-" before it is inserted into
        // the cds format string.
        String createDateTmp = (String) Constants.CACHE.get("plo_create_date");
        if (StringUtils.isTrimEmpty(createDateTmp)){
            createDateTmp = "-";
        }
        String createDate = String.format(cds, createDateTmp);
        pcdTV.setText(createDate);
        JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
        if (userinfo != null) {
            // A missing "balance" key in cached userinfo reads as 0. The value is narrowed to
            // float before MyUtils.getBalance formats it. With no userinfo the text is "-".
            float balance = (float)userinfo.optDouble("balance", 0);
            balanceTB.setText(MyUtils.getBalance(balance));
        } else {
            balanceTB.setText("-");
        }
        // Fragments and tab entities are appended in the same order, so index i in both lists
        // refers to the same tab, which setTabData relies on.
        for (String[] pages : mPager) {
            if (pages[1].equals("0")){
                WithdrawAlipayFragment ifm = WithdrawAlipayFragment.getInstance(Integer.parseInt(pages[1]));

                fragments.add(ifm);
            }else{
                WithdrawWechatpayFragment ifm = WithdrawWechatpayFragment.getInstance(Integer.parseInt(pages[1]));

                fragments.add(ifm);
            }
            mTabEntities.add(new TabEntity(pages[0], 0, 0));
        }
        // Giving setTabData the activity, a container id and the fragment list lets
        // CommonTabLayout switch the visible fragment inside R.id.request_change when a tab is
        // chosen.
        mTabLayout.setTabData(mTabEntities, this, R.id.request_change, fragments);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pos = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 当网络状态有变时
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event){
        boolean status = event.status;
        if(status){
            isNotConnected = false;
        }else{
            isNotConnected = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so EventBus holds no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    public void onStart(){
        // Connectivity is checked again each time the activity becomes visible, before
        // super.onStart().
        NetUtil.checkNetwork(this);
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CheckStatusMessageEvent event) {
        // Only status 200 is handled, and its data is cast to JSONObject. can_withdraw_status is
        // cached only when the key is present, so an earlier cached value survives otherwise.
        // WithdrawWechatpayFragment.initViews reads this key to choose its submit button.
        if (event.status == 200) {
            JSONObject jsonObject = (JSONObject) event.data;
            if (jsonObject.has("can_withdraw_status")) {
                int can_withdraw_status = jsonObject.optInt("can_withdraw_status");
                Constants.CACHE.put("can_withdraw_status", can_withdraw_status);
            }
        }

    }

}
