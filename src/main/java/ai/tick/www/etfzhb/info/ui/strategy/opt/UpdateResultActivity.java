/*
 * Shows a confirmation screen for a saved strategy and lets the user either open that strategy's
 * detail page or just close it. launch passes the strategy id as an intent extra, initData reads
 * it into stid, and detailClick later hands it on. onResume and onPause bracket Umeng page
 * statistics under one page label. initImmersionBar styles the system bars according to the API
 * level and the app's default night mode.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.OnClick;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UpdateResultActivity extends BaseActivity{
	/**
	 * The extra key "stid" must match the key that initData reads back.
	 */
	public static void launch(Context context, String stid) {
		Intent intent = new Intent(context, UpdateResultActivity.class);
		intent.putExtra("stid",stid);
		context.startActivity(intent);

	}
	@BindView(R.id.toolbar)
	CommonTitleBar titleBar;

	private String stid;
	/**
	 * The same label goes to both startStatistics and endStatistics, so the start and end of each
	 * visit pair up.
	 */
	private final String mPageName="策略保存成功";

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		// On API 22 and below only the status bar is styled, with fitsSystemWindows. Newer
		// versions also color the navigation bar. Dark icons are chosen only when the default
		// night mode is exactly MODE_NIGHT_NO, so any other mode, including follow-system, gets
		// light icons.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
			if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
				mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
			}else{
				mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
			}
		}else{
			if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
				mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
			}else{
				mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
			}
		}
	}

	@Override
	protected boolean isImmersionBarEnabled() {
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		UmengUtils.startStatistics(this, getClass(), mPageName);
	}

	@Override
	public void onPause() {
		super.onPause();
		UmengUtils.endStatistics(this, getClass(), mPageName);
	}
	@OnClick(R.id.result_detail_btn)
	void detailClick() {
		// The detail screen is started before finishAll and finish run, so a new activity exists
		// while the current ones close.
		StrategyInfoActivity.launch(this,stid);
		ActivityUtils.finishAll();
		finish();
	}
	@OnClick(R.id.result_close_btn)
	void closeClick() {
		finish();
	}
	@Override
	public boolean isSupportSwipeBack() {
		// Swipe-back is turned off, so the title bar and the two buttons are the only exits
		// defined here.
		return false;
	}
	@Override
	protected void setListener() {
		super.setListener();
		titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
			@Override
			public void onClicked(View v, int action, String extra) {
				// 2: left button, 1: left text
				if(action== 2
						|| action==1) {
					onBackPressedSupport();
				}
			}
		});

	}

	/**
	 * Nothing is injected, so this screen has no presenter of its own.
	 */
	@Override
	public void initInjector(ApplicationComponent appComponent) {

	}

	@Override
	public void initData() {
		// With no intent, stid stays null and detailClick passes null on.
		if(getIntent()==null)return;
		stid=getIntent().getStringExtra("stid");
	}

	@Override
	public void onRetry() {

	}

	@Override
	public void bindView(View rootView, Bundle savedInstanceState) {

	}

	@Override
	public int getContentLayout() {
		return R.layout.content_strategy_success;
	}
}
