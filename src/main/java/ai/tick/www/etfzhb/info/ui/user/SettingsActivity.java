/*
 * A settings screen whose rows open policy pages in a web view, launch the profile, notice,
 * feedback and quote-settings screens, toggle night mode, pick the home style, share an invite
 * link and log out. initData asks the presenter for user info, and the answer comes back through
 * loadResult, which sets the invite-code row and the style label. Logout and style changes go to
 * the server through TickaiClient and report back as EventBus events. The activity registers for
 * events in bindView and unregisters in onDestroy. A network event flag decides whether logout is
 * sent at all.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.event.StyleChgMessageEvent;
import ai.tick.www.etfzhb.event.UserModifyMessageEvent;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.ShareBean;
import ai.tick.www.etfzhb.info.bean.ShowMenuBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MenuBottomAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.ui.user.ProposalActivity;
import ai.tick.www.etfzhb.ui.user.UserDetailActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CheckUpdateUtils;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The generic parameter ties the base activity's injected mPresenter to MySectionPresenter. Of the
 * view contract callbacks, only loadResult has a body here; loadShowMenu, loadWithdrawResult,
 * loadVoucherPopup and loadVoucherList have empty bodies.
 */
public class SettingsActivity extends BaseActivity<MySectionPresenter> implements MySectionContract.View {


    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.app_id_bn_tv)
    View appIdTv;
    @BindView(R.id.logout_btn_layout)
    View btnV;
    /**
     * Its checked state is seeded from the default night mode in initView. Its change listener
     * applies the new mode and restarts this screen.
     */
    @BindView(R.id.night_btn) Switch nightBtn ;

    @BindView(R.id.index_style_tv)
    TextView indexStyleTV;
    @BindView(R.id.index_settings_layout)
    View indexStyleV;
    /**
     * The route that invitecode() opens. loadResult sets it to a fixed route, or empties it when
     * the user already has an inviter, and an empty value makes the row do nothing.
     */
    private String inviteCodeurl;
    @BindView(R.id.invitecode_desc_tv)
    TextView inviteCodeDescTv;
    @BindView(R.id.invite_desc_tv)
    TextView inviteDescTv;
    @BindView(R.id.invite_all_layout)
    View inviteView;
    @BindDrawable(R.drawable.wx)
    Drawable wechatIcon;
    @BindDrawable(R.drawable.wxc)
    Drawable wechatCircleIcon;
    @BindDrawable(R.drawable.fzlj)
    Drawable copyLinkIcon;
    /**
     * showBottomDialog replaces this on every invite tap. The share item listener cancels
     * whichever instance the field holds at click time.
     */
    BottomSheetDialog mBottomSheetDialog;

    /**
     * Written by the NetworkMessageEvent handler on the posting thread and read by submitLogout on
     * the click thread, so it is volatile. It starts false, so logout is allowed until a
     * disconnect event arrives.
     */
    private volatile boolean isNotConnected = false;
    /**
     * The same page name is passed to the statistics start call in onResume and the end call in
     * onPause.
     */
    private final String mPageName= "设置中心";

    @Override
    public void onResume() {
        super.onResume();
        // 友盟
        UmengUtils.startStatistics(this,getClass(),mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟
        UmengUtils.endStatistics(this,getClass(),mPageName);
    }

    /**
     * Runs on whatever thread posted the event. A true status clears the disconnected flag and a
     * false status sets it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event){
        if(event.status){
            isNotConnected = false;
        }else{
            isNotConnected = true;
        }
    }

    /**
     * Handles both the result posted by submitLogout and login events posted elsewhere. Only a 401
     * status clears the saved auth, the Authorization header, the cached userinfo and loginbean
     * entries and any WEIXIN authorization. Every status, including the 500 posted when logout
     * fails, then closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginMessageEvent event){
        if(event.status==HttpStatus.SC_UNAUTHORIZED){
            AuthUitls.removeAuth();
            TickaiClient.removeHeaders("Authorization");
            // Returns 401 as this activity's result code to the screen that started it.
            setResult(HttpStatus.SC_UNAUTHORIZED);
            Constants.CACHE.remove("userinfo");
            Constants.CACHE.remove("loginbean");

            // The WEIXIN authorization is deleted only when one exists. The null listener means
            // nothing is called when the deletion completes.
            if(UMShareAPI.get(SettingsActivity.this).isAuthorize(SettingsActivity.this, SHARE_MEDIA.WEIXIN)){
                UMShareAPI.get(SettingsActivity.this).deleteOauth(SettingsActivity.this, SHARE_MEDIA.WEIXIN, null);
            }

        }
        onBackPressedSupport();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in bindView, so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.update_version_layout)
    void updateVersionClick() {
        CheckUpdateUtils.diyUpdate(this, "已经是最新版本 (版本号：%s)", true);
    }

    @OnClick(R.id.privacy_policy_layout)
    public void onpolicy() {
        // Each of the three policy rows opens a fixed page in WebViewActivity under its own title.
        WebViewActivity.launch(this, "隐私政策", "http://docs.example/privacy.html");
    }
    @OnClick(R.id.sdk_layout)
    public void tosdk() {
        WebViewActivity.launch(this, "第三方信息共享清单", "http://docs.example/sdklist.html");
    }
    @OnClick(R.id.profile_layout)
    public void toprofile() {
        WebViewActivity.launch(this, "个人信息收集清单", "http://docs.example/userlist.html");
    }
    @OnClick(R.id.user_layout)
    public void edituser() {
UserDetailActivity.launch(this);
    }
    @OnClick(R.id.notice_layout)
    public void notice() {
        NoticeManagerActivity.launch(this);
    }



    @OnClick(R.id.logout_btn_layout)
    public void onlogout() {
        // submitLogout itself ignores the click while the last network event reported no
        // connection.
        submitLogout();
    }


    @OnClick(R.id.feedback_layout)
    void feedbackClick() {
        ProposalActivity.launch(this, 1);
    }



    @OnClick(R.id.k_settings_layout)
    void kSettingsClick() {
        QuotesSettingsActivity.launch(this);
    }
    @OnClick(R.id.invite_layout)
    void invite() {
        showBottomDialog();
    }
    @OnClick(R.id.invitecode_layout)
    void invitecode() {
      // The route is empty before loadResult runs and after an inviter is known, so the row routes
      // only while a route is set.
      if(!StringUtils.isEmpty(inviteCodeurl)){
          Routers.open(this, inviteCodeurl);
      }
    }


    /**
     * The back key goes through onBackPressedSupport and returns false without calling
     * super.onKeyDown. Every other key falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack(){
        onBackPressedSupport();
    }

    /**
     * bindView calls this after ButterKnife has bound the fields, so every bound view is non-null
     * here.
     */
    private void initView(){
        // The logout row is visible only while AuthUitls reports stored auth.
        if(AuthUitls.hasAuth()){
            btnV.setVisibility(View.VISIBLE);
        }else {
            btnV.setVisibility(View.GONE);
        }
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if(action == CommonTitleBar.ACTION_LEFT_TEXT || action == CommonTitleBar.ACTION_LEFT_BUTTON){
                    goBack();
                }
            }
        });

        // The switch is seeded before the change listener below is attached. If the order were
        // reversed, setChecked would fire the listener and restart the screen during setup.
        if(AppCompatDelegate.getDefaultNightMode()==AppCompatDelegate.MODE_NIGHT_NO) {
            nightBtn.setChecked(false);
        }else {
            nightBtn.setChecked(true);
        }
        nightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A toggle applies the mode globally and saves it under NightMode in the user preferences.
        // It then starts a new copy of this screen with a fade and finishes the old one. After 50
        // ms it recreates the main activity so that screen picks up the new mode too.
        nightBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Disabled at once so that repeated taps cannot queue further restarts before
                // finish() runs.
                buttonView.setEnabled(false);
                // mode starts as NO and becomes YES only when checked, so the saved value always
                // matches the mode just applied.
                int mode = AppCompatDelegate.MODE_NIGHT_NO;
                if(isChecked) {
                    mode = AppCompatDelegate.MODE_NIGHT_YES;
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }

                // Mode 0 is Context.MODE_PRIVATE. apply() writes to disk asynchronously, but the
                // in-memory preferences hold the new value at once.
                SharedPreferences sharedPreferences = getSharedPreferences("user",0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("NightMode", mode);
                editor.apply();

                SettingsActivity.this.startActivity(new Intent(SettingsActivity.this, SettingsActivity.class));
                SettingsActivity.this.overridePendingTransition(R.anim.anim_animo_alph_open, 0);

                // The Handler binds to the main looper because this listener runs on the main
                // thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        MainActivity.getInstance().recreate();
                    }
                },50);

                SettingsActivity.this.finish();
            }
        });


        // A long press copies a fixed registration text to the clipboard. Returning true consumes
        // the long press.
        appIdTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {


                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData cd =ClipData.newPlainText("label", "粤ICP备17075989号-3A");
                cm.setPrimaryClip(cd);

                Toast.makeText(v.getContext(),"已复制到剪贴板",Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    @OnClick(R.id.app_id_bn_tv)
    void onAppIdBa(){
    }

    /**
     * Appends key to a query that is already URL-encoded, so key is used exactly as given. Returns
     * false when startActivity throws, for example when no installed app handles the scheme.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    //执行注销
    public void submitLogout(){
        // Logout is dropped silently while the last network event reported no connection.
        if(isNotConnected){
            return;
        }
        RequestParams params = new RequestParams();

        try {
            String url_update = "token/destroy/";
            // Any success, whatever its body, posts a 401 LoginMessageEvent, which runs the local
            // sign-out in onMessageEvent. Both failure overloads post 500, which only closes the
            // screen.
            TickaiClient.postWithAuth(url_update, params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    EventBus.getDefault().post(new LoginMessageEvent(null,HttpStatus.SC_UNAUTHORIZED));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    EventBus.getDefault().post(new LoginMessageEvent(null, HttpStatus.SC_INTERNAL_SERVER_ERROR));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    super.onFailure(statusCode, headers, res, t);
                    EventBus.getDefault().post(new LoginMessageEvent(null, HttpStatus.SC_INTERNAL_SERVER_ERROR));
                }


            });
        }catch (Exception e){
            // An exception thrown while building the request is only logged. No event is posted,
            // so the screen stays open.
            e.printStackTrace();
        }

    }
    /**
     * Picks the bar styling from the API level and night mode. At API 22 and below only the status
     * bar is styled, with fitsSystemWindows; above 22 the navigation bar is styled as well. Dark
     * icons and font are used only when night mode is off. For example, API 28 in day mode gets
     * dark navigation icons and a dark status font.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (android.os.Build.VERSION.SDK_INT <= 22) {
            if( AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO){
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }

        }else {
            if( AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }

        }
    }

    /**
     * Builds the HTTP component on top of the application component and injects this activity,
     * which fills mPresenter through SettingsActivity_MembersInjector.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }




    @Override
    public void bindView(View view, Bundle bundle) {
        // Binding comes first because initView and the event handlers both use the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);//注册
        initView();

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initData() {

        // The presenter's answer arrives through loadResult.
        mPresenter.userInfoData();
    }

    @Override
    public void loadResult(JSONObject rows) {
        // The default route is set before the null check, so the invite-code row still routes when
        // rows is null.
        inviteCodeurl = "myetf://invitecode";
        if(rows != null) {
            String invitercode = rows.optString("inviter");
            String uid = rows.optString("uid");

            JSONArray descs =(JSONArray)Constants.CACHE.get("bonus_desc");
            if(descs!=null) {
                for (int a = 0; a < descs.length(); a++) {
                    JSONObject jsonObject = descs.optJSONObject(a);
                    int tid = jsonObject.optInt("tid", 0);
                    if (tid == 12) {
                        String abstr = jsonObject.optString("abstract");
                    } else if (tid == 31 && (StringUtils.isTrimEmpty(invitercode)||"null".equals(invitercode))) {
                        String abstr = jsonObject.optString("abstract");
                    }
                }
            }


            // An inviter counts as set only when it is non-blank and not the literal text null,
            // since optString turns a JSON null into that text. In that case the route is cleared
            // and the row shows it as done.
            if (!StringUtils.isTrimEmpty(invitercode)&&!"null".equals(invitercode)) {
                inviteCodeurl = "";
                inviteCodeDescTv.setText("已完成");

                }

            // A missing index key defaults to true and shows the new style label. The row itself
            // is hidden either way.
            if (rows.optBoolean("index", true)) {
                indexStyleTV.setText("新版");

            } else {
                indexStyleTV.setText("旧版");
            }

            indexStyleV.setVisibility(View.GONE);
        }
    }

    /**
     * The list position is also the value sent to the server: 0 is the old style and 1 is the new
     * one.
     */
    @OnClick(R.id.index_settings_layout)
    void onIndexSetting(){
        final ArrayList<String> styleItems = new ArrayList<String>();
        styleItems.add("旧版");
        styleItems.add("新版");
        // Preselects the wheel from the current label text. Any other label leaves it at 0.
        int defOption= 0;
        if("新版".equals(indexStyleTV.getText().toString())){
            defOption= 1;
        }else if("旧版".equals(indexStyleTV.getText().toString())){
            defOption= 0;
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(SettingsActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String style = styleItems.get(options1);
                indexStyleTV.setText(style);
                // Sends the chosen position as a string. For example, picking the new style
                // PATCHes index=1 and posts StyleChgMessageEvent(1).
                updateForm("index",options1+"" );
                EventBus.getDefault().post(new StyleChgMessageEvent(options1));
            }
        })
                .setTitleText("风格选择")
                .setSelectOptions(defOption,1)
                .isCenterLabel(false)
                .setLabels("","","")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pvOptions.setPicker(styleItems);
        pvOptions.show();
    }

    @Override
    public void loadShowMenu(ShowMenuBean smb) {

    }

    /**
     * Shared by both WEIXIN share actions. Each of its callbacks only shows a toast.
     */
    private UMShareListener shareListener;
    {
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {

                Toast.makeText(SettingsActivity.this,"分享成功",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(SettingsActivity.this,"分享失败"+t.getMessage(),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(SettingsActivity.this,"取消分享",Toast.LENGTH_LONG).show();
            }

        };
    }

    /**
     * A fresh dialog is built on each tap, so its list reflects the userinfo cached at that
     * moment.
     */
    private void showBottomDialog(){
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(R.layout.dialog_bottom_sheet);

        initBottomDialog(mBottomSheetDialog);

        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(v-> mBottomSheetDialog.cancel());
        mBottomSheetDialog.show();
    }
    private void initBottomDialog(Dialog dialog){
        // Userinfo comes from the shared cache, not from loadResult. When it is absent, the
        // register screen opens and showBottomDialog still shows the dialog without a list.
        JSONObject rows = (JSONObject) Constants.CACHE.get("userinfo");
        if (rows != null) {
            // optString yields an empty string when invitecode is missing, so the text and the
            // link then carry no code.
            final String invitecode = rows.optString("invitecode");

            final String shareDesc = String.format("邀请你一起体验，我的邀请码：%s", invitecode);
            final String url =  String.format("https://www.share.example/etf/dl?invite=%s", invitecode);



            // The type numbers 0, 1 and 2 pick the branch in the click listener's switch below.
            List<ShareBean> list = new ArrayList<>();
            list.add(new ShareBean(0,
                    url,
                    "ETF组合宝 - 指数投资最佳工具",
                    null,
                    shareDesc,
                    wechatIcon,
                    "微信"
            ));
            list.add(new ShareBean(1,
                    url,
                    "ETF组合宝 - 指数投资最佳工具",
                    null,
                    shareDesc,
                    wechatCircleIcon,
                    "朋友圈"
            ));
            list.add(new ShareBean(2,
                    url,
                    "ETF组合宝 - 指数投资最佳工具",
                    null,
                    shareDesc,
                    copyLinkIcon,
                    "复制链接"
            ));
            MenuBottomAdapter mMenuBottomAdapter = new MenuBottomAdapter(this, list);
            RecyclerView rv = dialog.findViewById(R.id.list_view);

            // With four columns, the three share items fit in a single row.
            rv.setLayoutManager(new GridLayoutManager(this, 4));
            rv.setAdapter(mMenuBottomAdapter);
            mMenuBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ShareBean item = (ShareBean) adapter.getItem(position);
                    // Cases 0 and 1 differ only in the target platform. Case 2 copies text holding
                    // the code and the link instead of sharing.
                    switch (item.getType()) {
                        case 1: {
                            UMImage thumb = new UMImage(SettingsActivity.this, R.drawable.logo);

                            UMWeb web = new UMWeb(item.getUrl());
                            web.setTitle(item.getTitle());
                            web.setThumb(thumb);
                            web.setDescription(item.getDescription());
                            new ShareAction(SettingsActivity.this).withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(shareListener)
                                    .share();
                        }
                        break;
                        case 0: {
                            UMImage thumb = new UMImage(SettingsActivity.this, R.drawable.logo);
                            UMWeb web = new UMWeb(item.getUrl());
                            web.setTitle(item.getTitle());
                            web.setThumb(thumb);
                            web.setDescription(item.getDescription());
                            new ShareAction(SettingsActivity.this).withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener)
                                    .share();
                        }
                        break;
                        case 2: {
                            //获取剪贴板管理器：
                            ClipData cd = ClipData.newPlainText("text", String.format("ETF组合宝-指数投资最佳工具，我的邀请码：%s，一起来体验吧~%s",invitecode, item.getUrl()));
                            ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(cd);
                            Toast.makeText(SettingsActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    // The dialog is dismissed after every item, including types that match no
                    // case.
                    mBottomSheetDialog.cancel();
                }
            });


        }else {
            RegisterActivity.launch(this);
        }
    }

    @Override
    public void loadWithdrawResult(ResultBean Float) {

    }

    @Override
    public void loadVoucherPopup(ResultBean msg) {

    }

    @Override
    public void loadVoucherList(VoucherList rates) {

    }

    /**
     * PATCHes one field of the logged-in user's record at a path built from getLoggedUID. Success
     * sets result 200 and posts UserModifyMessageEvent with the response. Both failures post it
     * with 500 and the error body or text.
     */
    public void updateForm(String key,final String aValue) {
        RequestParams params = new RequestParams();

        String uuid = UUIDUtils.getLoggedUID();
        String url_update = String.format("users/%s/update/", uuid);

        params.put(key,aValue);

        try {
            TickaiClient.patchWithAuth(url_update, params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse) {
                    setResult(HttpStatus.SC_OK);

                    EventBus.getDefault().post(new UserModifyMessageEvent(errorResponse,HttpStatus.SC_OK));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable,errorResponse);
                    EventBus.getDefault().post(new UserModifyMessageEvent(errorResponse,HttpStatus.SC_INTERNAL_SERVER_ERROR));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                    super.onFailure(statusCode, headers, s,throwable);
                    EventBus.getDefault().post(new UserModifyMessageEvent(s,HttpStatus.SC_INTERNAL_SERVER_ERROR));
                }


            });
        }catch (Exception e){
            // Only logged. No event is posted in this case.
            e.printStackTrace();
        }

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_settings;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


}
