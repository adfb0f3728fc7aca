/*
 * Lets the user manage tag groups. It asks ManageTagsPresenter for the user's tags and shows one
 * ManageEditTagsFragment page per tag in a ViewPager tied to a sliding tab bar. initData starts
 * the load, loadTagsListResult rebuilds the adapter and picks the tab, and the add dialog sends a
 * create request through the presenter. Result callbacks post a TagsUpdateMessageEvent on
 * EventBus, which this activity also receives, so each result reruns initData and reloads the
 * tabs. createdReload is set before the add dialog opens and cleared after each load, so the next
 * reload jumps to the last tab.
 */
package ai.tick.www.etfzhb.info.ui.strategy.tag;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.TagsUpdateMessageEvent;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理策略分组
 */
public class ManageTagsActivity extends BaseActivity<ManageTagsPresenter> implements ManageTagsContract.View {

    /**
     * Page name passed to Umeng statistics in both onResume and onPause, so the start and end
     * calls carry the same key.
     */
    private final String mPageName = "管理策略分组";
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.ext_group_layout)
    View edxGroupView;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private PagerAdapter mPagerAdapter;

    private boolean needRefresh;

    /**
     * Users without auth are sent to registration instead of this screen. index travels as the
     * INDEX extra and becomes the initial tab in initData.
     */
    public static void launch(Context context , int index) {
        if (!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
        }else {
            Intent intent = new Intent(context, ManageTagsActivity.class);
            intent.putExtra(INDEX,index);
            context.startActivity(intent);
        }

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(),mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,getClass(),mPageName);
    }

    @Override
    protected void initImmersionBar() {
        this.mImmersionBar = ImmersionBar.with(this);
        // On API 22 and below the bar fits system windows and only the status bar is tinted; on
        // newer APIs the navigation bar is tinted too. Dark font and icons are used only when the
        // default night mode is MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if(AppCompatDelegate.getDefaultNightMode()== AppCompatDelegate.MODE_NIGHT_NO) {
                this.mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3F).init();
            }else {
                this.mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3F).init();
            }
        } else {
            if(AppCompatDelegate.getDefaultNightMode()== AppCompatDelegate.MODE_NIGHT_NO) {
                this.mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3F).init();
            }else {
                this.mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3F).init();
            }
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on top of the application component and injects mPresenter,
        // which initData needs for getData().
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View mRootView, Bundle savedInstanceState) {

        // Tapping the empty state opens the create dialog with createdReload set, so the reload
        // after creation selects the last tab.
        mSimpleMultiStateView.setOnEmptylistener(v -> {
            createdReload = true;
            onAddClick();
        });



    }



    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }


    public final static String INDEX = "index";
    public int tabindex;
    protected boolean createdReload;
    @Override
    public void initData() {
        // Either guard ends the load quietly and leaves the current state on screen.
        if (getIntent() ==null) return;
        if (mSimpleMultiStateView == null) return;
        // Empty, retry and no-network states all show view_tags_empty; reload taps go to onRetry.
        mSimpleMultiStateView.setEmptyResource(R.layout.view_tags_empty)
                .setRetryResource(R.layout.view_tags_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_tags_empty).build().setonReLoadlistener(()->onRetry());
        // Defaults to 0 when the extra is absent. initData also runs on every
        // TagsUpdateMessageEvent, so each reload starts again from the launch index unless
        // createdReload moves it to the last tab.
        tabindex = getIntent().getIntExtra(INDEX, 0);
        mPresenter.getData();

    }




    @Override
    public void onRetry() {
      //重试
    }

    /**
     * Prompts for a new group name. The positive callback returns false for rejected input and
     * true once the request is sent. Rejected input is anything longer than 8 characters, such as
     * a 9-character name, or input that is only whitespace, such as three spaces. Each rejection
     * shows a message through T; valid input calls mPresenter.tagOp(input, 1).
     */
    void onAddClick() {
        // CircleColor.divider is set on the class, not on this dialog, so the color persists for
        // later CircleDialogs too.
        CircleColor.divider= this.getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("新建分组（仅个人可见）")
                .setInputHint(" 请输入分组名（不超过8个字）")
                .setInputText("")
                .setInputShowKeyboard(true)
                .setTitleColor(this.getResources().getColor(R.color.black_a1))
                .setInputEmoji(false)
                .configDialog(params -> {
                    params.backgroundColor = this.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress =this.getResources().getColor(R.color.black_a6);
                }).configInput(params -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.textColor= this.getResources().getColor(R.color.black_a1);
                    params.strokeColor= this.getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (input, v) -> {
                    if (input.length() > 8) {
                        T("不超过8个字");
                        return false;
                    } else if (StringUtils.isTrimEmpty(input)) {
                        T("请输入分组名");
                        return false;
                    } else {
                        mPresenter.tagOp(input, 1);
                    }
                    return true;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor= this.getResources().getColor(R.color.text_gray_8F);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor=this.getResources().getColor(R.color.org_c1);
                })
                .show(getSupportFragmentManager());
    }

   /**
    * Tags from the last non-null load; the current pager adapter holds this same list.
    */
   protected List<StTagList.Item> tags;

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // The left button goes back; the right text button opens the create dialog with
                // createdReload set.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                    onBackPressed();
                }else  if (action == CommonTitleBar.ACTION_RIGHT_TEXT){
                    createdReload = true;
                    onAddClick();
                }
            }
        });

    }

    @Override
    public void loadTagsListResult(StTagList bean) {
        // A null bean means the request failed: show no data, hide the add button and clear
        // createdReload. tags keeps its previous value.
        if (bean == null) {
            showNoData();
            titleBar.getRightTextView().setVisibility(View.GONE);
            createdReload = false;
            return;
        }
        tags = bean.getData();
        if (ObjectUtils.isEmpty(tags)){
            showNoData();
            titleBar.getRightTextView().setVisibility(View.GONE);
        }else {
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
            // A new adapter is built on every successful load, replacing whatever pages the pager
            // showed before.
            mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), tags);
            mViewpager.setAdapter(mPagerAdapter);
            mTabLayout.setViewPager(mViewpager);
            // Clamps a stale index: with 3 tags and tabindex 5, the first tab is shown. After a
            // create, createdReload overrides this with the last index, for example 3 for 4 tags.
            if (tabindex > tags.size() - 1) {
                tabindex = 0;
            }
            if (createdReload){
                tabindex = tags.size()-1;
            }
            // Moves both the tab strip and the pager, so the highlighted tab matches the visible
            // page.
            mTabLayout.onPageSelected(tabindex);
            mViewpager.setCurrentItem(tabindex);

            // Keeps tabindex in step with the page the user swipes to, so later reloads can reuse
            // it.
            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int tabindex) {
                    ManageTagsActivity.this.tabindex = tabindex;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            showSuccess();
        }
        // Cleared after every outcome, so only the first load after a create jumps to the last
        // tab.
        createdReload = false;
    }


    /**
     * Both result callbacks post the same event whatever bean arrives; this activity's own
     * subscriber then reloads through initData.
     */
    @Override
    public void opTagsResult(ResultBean bean) {
        EventBus.getDefault().post(new TagsUpdateMessageEvent("分组更新", 200));
    }

    @Override
    public void createTagsResult(ResultBean bean) {
        EventBus.getDefault().post(new TagsUpdateMessageEvent("分组更新", 200));

    }

    /**
     * One ManageEditTagsFragment per tag, built from its name, tagid and position; tab titles are
     * the tag names.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private List<StTagList.Item> data;

        public void setData(List<StTagList.Item> data) {
            this.data = data;
        }

        public PagerAdapter(FragmentManager fm, List<StTagList.Item> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public BaseFragment getItem(int position) {
            StTagList.Item item = data.get(position);
            int tagid = item.getTagid();
            return ManageEditTagsFragment.newInstance(item.getName(),tagid, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position).getName();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * POSITION_NONE tells the ViewPager that no existing page is still valid, so pages are
         * recreated rather than reused after the data changes.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_manage_tags;
    }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       // Registration lasts from onCreate until onDestroy, which bounds when onMessageEvent can
       // fire.
       EventBus.getDefault().register(this);
   }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs initData on whatever thread posts the event, with no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TagsUpdateMessageEvent event) {
        initData();
    }






}
