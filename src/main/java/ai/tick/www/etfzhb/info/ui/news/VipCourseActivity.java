/*
 * Shows a paged list of member courses for a logged-in user, with pull-to-refresh and load-more on
 * scroll. The activity asks VipCoursePresenter for page pageNum. The presenter answers through
 * loadVipCourse when that page is 1 or less, and through loadMoreVipCourse otherwise. Each answer
 * with items moves pageNum up by one, so the next load-more asks for the following page. A
 * pull-to-refresh or a reload event sets pageNum back to 1. Users without a logged-in ID are sent
 * to registration, both at launch and when data first loads.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NewsReloadMessageEvent;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.CourseVipAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCourseActivity extends BaseActivity<VipCoursePresenter>
		implements VipCourseContract.View{

	/**
	 * Intent extra key; bindView reads a serializable ChannelBean.ItemBean stored under it.
	 */
	public static final String DATA = "channel-item-bean";

	@BindView(R.id.toolbar)
	CommonTitleBar titleBar;
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.mPtrFrameLayout)
	PtrFrameLayout mPtrFrameLayout;

	private BaseQuickAdapter mAdapter;
	private ChannelBean.ItemBean bean;
	/**
	 * Next page to request: it starts at 1, goes back to 1 on refresh or reload, and rises only
	 * after a page comes back with items. For example, once page 1 loads it is 2, so load-more
	 * asks for page 2 and the presenter routes the answer to loadMoreVipCourse.
	 */
	private int pageNum = 1;
	private final String mPageName = "会员课程";
	/**
	 * Set by a NewsReloadMessageEvent, then read and cleared in onResume.
	 */
	private boolean reload;
	@Override public void onResume() {
		super.onResume();
		UmengUtils.startStatistics(this, getClass(), mPageName);
		// Refetches from page 1 if a reload was asked for while the screen was away; clearing the
		// flag stops later resumes from refetching.
		if (reload){
			pageNum = 1;
			initData();
			reload = false;
		}
	}

	@Override public void onPause() {
		super.onPause();
		UmengUtils.endStatistics(this, getClass(), mPageName);
	}

	/**
	 * Opens registration instead of this screen when the logged-in UID is empty.
	 */
	public static void launch(Context context) {
		if (TextUtils.isEmpty(UUIDUtils.getLoggedUID())){
			RegisterActivity.launch(context);
			return;
		}
		final Intent intent = new Intent(context, VipCourseActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Only records the flag; the fetch itself waits for onResume.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onMessageEvent(NewsReloadMessageEvent event) {
		reload = event.reload;
	}

	@Override protected void initImmersionBar() {
		super.initImmersionBar();
		// On API 22 and lower only the status bar is styled, with fitsSystemWindows; newer
		// versions also style the navigation bar. Dark icons are used only when the default night
		// mode is MODE_NIGHT_NO.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1){
			if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
				mImmersionBar.fitsSystemWindows(true)
						.statusBarColor(R.color.black_a9)
						.statusBarDarkFont(true, 0.3f)
						.init();
			}else{
				mImmersionBar.fitsSystemWindows(true)
						.statusBarColor(R.color.black_a9)
						.statusBarDarkFont(false, 0.3f)
						.init();
			}
		}else{
			if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
				mImmersionBar
						.navigationBarColor(R.color.black_a9)
						.navigationBarDarkIcon(true)
						.statusBarColor(R.color.black_a9)
						.statusBarDarkFont(true, 0.3f)
						.init();
			}else{
				mImmersionBar
						.navigationBarColor(R.color.black_a9)
						.navigationBarDarkIcon(false)
						.statusBarColor(R.color.black_a9)
						.statusBarDarkFont(false, 0.3f)
						.init();
			}
		}
	}

	@Override
	protected boolean isImmersionBarEnabled() {
		return true;
	}

	@Override protected void setListener() {
		super.setListener();
		// Action codes 1 and 2 both go back; any other action is ignored.
		titleBar.setListener((view, action, extra) -> {
			switch (action) {
				case 2:
				case 1:
					onBackPressedSupport();
					break;
			}
		});
	}

	@Override public void initInjector(ApplicationComponent component){
		DaggerHttpComponent.builder()
				.applicationComponent(component)
				.build()
				.inject(this);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in bindView, so the bus stops delivering events to a
		// destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	@Override public void bindView(View view, Bundle savedInstanceState){
		EventBus.getDefault().register(this);
		mPtrFrameLayout.disableWhenHorizontalMove(true);
		mPtrFrameLayout.setPtrHandler(new PtrHandler(){
			@Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header){
				// A pull starts a refresh only when mRecyclerView can't scroll further up, that
				// is, when it is at the top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
			}

			@Override public void onRefreshBegin(PtrFrameLayout frame){
				pageNum = 1;
				mPresenter.getData(pageNum);
			}
		});
		bean = (ChannelBean.ItemBean) getIntent().getSerializableExtra(DATA);
		// The adapter starts with no items; loadVipCourse fills it.
		mAdapter = new CourseVipAdapter(this, null);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp, true, true));
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setEnableLoadMore(true);
		mAdapter.setPreLoadNumber(1);
		mAdapter.setLoadMoreView(new CustomLoadMoreView());
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){
			@Override public void onLoadMoreRequested(){
				// Uses the current pageNum, which is already one past the last loaded page, so the
				// presenter sees page > 1 and answers through loadMoreVipCourse.
				mPresenter.getData(pageNum);
			}
		}, mRecyclerView);
		// Opens the course detail route, built from the tapped item's course_id.
		mAdapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> Routers
				.open(VipCourseActivity.this, "myetf://course/info?course_id=" + ((CourseBean.Course) baseQuickAdapter.getItem(i)).getCourse_id()));
	}

	@Override public void initData(){
		// Second login guard: with no logged-in UID it opens registration and closes this screen
		// without fetching.
		if (TextUtils.isEmpty(UUIDUtils.getLoggedUID())){
			RegisterActivity.launch(this);
			finish();
			return;
		}
		if (getIntent() == null) return;
		mPresenter.getData(pageNum);
	}

	/**
	 * Reuses the current pageNum rather than resetting it.
	 */
	@Override public void onRetry(){
		initData();
	}

	@Override public int getContentLayout(){
		return R.layout.activity_course_vip;
	}

	/**
	 * Handles page 1 from a refresh or the first load. A null bean (failed request) or an empty
	 * list shows the no-data state. A non-empty list replaces every row and moves pageNum on.
	 * refreshComplete runs on each branch so the pull header always closes.
	 */
	@Override
	public void loadVipCourse(CourseBean bean) {
		if (bean == null) {
			mPtrFrameLayout.refreshComplete();
			showNoData();
			return;
		}
		if (bean.getData() != null && bean.getData().size() > 0) {
			pageNum = pageNum + 1;
			mAdapter.setNewData(bean.getData());
			mPtrFrameLayout.refreshComplete();
			showSuccess();
		}else{
			mPtrFrameLayout.refreshComplete();
			showNoData();
		}
	}

	/**
	 * Handles pages after the first. A null bean (failed request) ends load-more. A non-empty list
	 * is appended and moves pageNum on. An empty list ends load-more with loadMoreEnd(true).
	 */
	@Override
	public void loadMoreVipCourse(CourseBean bean) {
		if (bean == null){
			mAdapter.loadMoreEnd();
			return;
		}
		if (bean.getData()!=null && bean.getData().size() > 0){
			pageNum = pageNum + 1;
			mAdapter.addData(bean.getData());
			mAdapter.notifyDataSetChanged();
			mAdapter.loadMoreComplete();
		}else{
			mAdapter.notifyDataSetChanged();
			mAdapter.loadMoreEnd(true);
		}
	}
}
