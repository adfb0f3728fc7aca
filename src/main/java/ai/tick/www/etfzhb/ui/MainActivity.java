/*
 * Hosts the app's four bottom tabs, each showing a fragment obtained from that fragment's
 * getInstance, and keeps a static record of which tab is selected. onCreate sets up the toolbar
 * first, then builds the fragment list and the tab entities in matching index order and hands both
 * to the tab layout, which swaps fragments into the content container. Once setup is done it posts
 * an update check to run after onCreate returns. Back presses go through a two-press exit that a
 * static flag controls and a delayed handler message resets.
 */
package ai.tick.www.etfzhb.ui;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.ui.main.SubMainFragment;
import ai.tick.www.etfzhb.ui.portfolio.PortfolioFragment;
import ai.tick.www.etfzhb.ui.rank.RankingListFragment;
import ai.tick.www.etfzhb.ui.user.UserProfileFragment;
import ai.tick.www.etfzhb.utils.BaseActivity;
import ai.tick.www.etfzhb.utils.CheckUpdateUtils;
import ai.tick.www.etfzhb.utils.NetUtil;
import ai.tick.www.etfzhb.utils.ViewFindUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Index of the selected tab, kept public and static so it can be read without an activity
     * instance; every tab selection updates it together with curPageName.
     */
    public static int pagePos=0;
    /**
     * Returns null until onCreate has assigned the tab layout.
     */
    public CommonTabLayout getCommonTabLayout() {
        return mTabLayout_3;
    }
    private Context mContext;
    /**
     * Filled in tab order, so index i here must match index i of tLabels, topTitle and both icon
     * arrays.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public CommonTabLayout mTabLayout_3;
    private View mDecorView;
    public TextView titleTv;
    /**
     * Toolbar titles indexed by tab position, so this array needs at least as many entries as
     * there are tabs.
     */
    private String[] topTitle={"ETF组合宝","我的组合","排行榜","ETF组合宝"};
    /**
     * True only during the two seconds after a first back press; a second press in that window
     * exits.
     */
    private static boolean isExit = false;
    private static String[] tLabels={"行情","组合","排名","我的"};
    /**
     * Evaluated once when the class loads, so it starts as the label at index 0 and changes only
     * in onTabSelect.
     */
    public static String curPageName = tLabels[pagePos];
    /**
     * Parallel to tLabels: entry i is the unselected icon for tab i.
     */
    private int[] mIconUnselectIds = {
            R.drawable.tab_hq_unselect, R.drawable.tab_etf_unselect,
            R.drawable.tab_ranking_unselect, R.drawable.tab_person_unselect};

    private int[] mIconSelectIds = {
            R.drawable.tab_hq_select, R.drawable.tab_etf_select,
            R.drawable.tab_ranking_select, R.drawable.tab_person_select};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        NetUtil.checkNetwork(this);
        mContext = this;

        // Must run before the tab listener is attached, because onTabSelect writes into titleTv,
        // which this call assigns.
        initToolbars();
        // 界面

        SubMainFragment ft = SubMainFragment.getInstance();
        this.fragments.add(ft);
        PortfolioFragment pft = PortfolioFragment.getInstance();
        this.fragments.add(pft);
        RankingListFragment rft = RankingListFragment.getInstance();
        this.fragments.add(rft);
        UserProfileFragment upf=UserProfileFragment.getInstance();
        this.fragments.add(upf);

        int i=0;
        // Pairs each label with the icons at the same index; for example, i = 2 builds the third
        // tab with the ranking select and unselect icons.
        for(String title:tLabels){
            mTabEntities.add(new
                    TabEntity(title, mIconSelectIds[i], mIconUnselectIds[i]));
            i++;
        }
        // 底部菜单tab
        mDecorView = getWindow().getDecorView();
        mTabLayout_3 = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.main_tl_3);
        // The library receives the activity, the container id fl_content and the fragment list,
        // and shows fragment i in that container when tab i is selected.
        mTabLayout_3.setTabData(mTabEntities, this, R.id.fl_content, fragments);
        mTabLayout_3.setCurrentTab(0);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The title follows the position; for example, position 1 shows topTitle[1].
                titleTv.setText(topTitle[position]);
                pagePos=position;
                curPageName =tLabels[pagePos];
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mTabLayout_3.setCurrentTab(0);
        final Handler mHandler = new Handler();
        // Posting to a handler created on the main thread defers the update check until after
        // onCreate and the current message have finished.
        mHandler .post(new Runnable() {
            @Override
            public void run() {
                CheckUpdateUtils.diyUpdate(MainActivity.this,"",false);
            }
        });
    }

    protected void initToolbars() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        titleTv= findViewById(R.id.toolbar_title);
        toolbar.setTitle("");
        titleTv.setText(topTitle[0]);
        titleTv.setTextSize(17);
        setSupportActionBar(toolbar);
    }

    /**
     * Requests every permission in the manifest that is not yet granted; both callbacks are empty,
     * so the result changes nothing here.
     */
    void getGrant() {
    	PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(
                this, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(String permission) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

	/**
	 * The back key is routed to exit() in place of the default finish; all other keys go to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 点击返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}
    /**
     * Passes the system's permission results to PermissionsManager so it can call the
     * PermissionsResultAction given in getGrant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
	/**
	 * If the first press comes at t = 0 and the second at 1.5 s, the app exits; if the second
	 * comes at 2.5 s, the delayed message has already cleared isExit, so the toast shows again.
	 */
	private void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送更改状态信息
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			this.finish();
			System.exit(0);
		}
	}

	/**
	 * This field is the handler exit() uses, not the local one in onCreate; it ignores the message
	 * contents and only clears isExit.
	 */
	Handler mHandler = new Handler() {
		@Override
        public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};
}
