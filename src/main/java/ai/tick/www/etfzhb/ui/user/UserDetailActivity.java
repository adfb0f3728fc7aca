/*
 * Shows and edits the signed-in user's profile: nickname, intro, sex, birthday, trading style,
 * years of trading, avatar, phone and WEIXIN binding. Data moves in a loop through EventBus.
 * fetchUserInfoData posts the server profile as a UserDetailMessageEvent, and its handler fills
 * the views, including a hidden uid label that later requests read to build their
 * users/<uid>/update/ URL. Each edit dialog or picker writes the new text into its view at once
 * and calls updateForm; the result comes back as a UserModifyMessageEvent, which shows a toast and
 * fetches the profile again. Avatar changes go pick, then crop, then uploadFileForm, and WEIXIN
 * binding runs through the Umeng auth listener into wxBindData. bindView registers the activity on
 * the bus and onDestroy unregisters it.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.NetworkMessageEvent;
import ai.tick.www.etfzhb.event.UserDetailMessageEvent;
import ai.tick.www.etfzhb.event.UserModifyMessageEvent;
import ai.tick.www.etfzhb.event.WxBindMessageEvent;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.WxBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ActivityUtils;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CharUtils;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.ImageUtils;
import ai.tick.www.etfzhb.utils.TickaiClient;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindBitmap;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.soundcloud.android.crop.Crop;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The presenter injected in initInjector is used here only to unbind WEIXIN. Every other request
 * on this screen is made directly through TickaiClient, and its answer is routed back through
 * EventBus to the subscribers below.
 */
public class UserDetailActivity extends BaseActivity<UserDetailPresenter> implements UserDetailContract.View {
    /**
     * Page label passed to UmengUtils in onResume and onPause, so each visible period of this
     * screen is counted under one name.
     */
    private final String mPageName = "用户资料";
    final Context context = this;
    private static final String TAG = UserDetailActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    /**
     * ButterKnife fills these colour fields from resources when the view is bound. Note that
     * text_gray_black and text_gray_w both come from black_a3.
     */
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.confirm_btn)
    int comfrim_able;
    @BindColor(R.color.black_a3)
    int text_gray_black;

    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.black_a9)
    int bg;
    @BindColor(R.color.black_a6)
    int bg_press;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    /**
     * Colour for fields that still show the placeholder. The profile handler applies it, and each
     * picker sets its field back to text_gray_black after a choice.
     */
    @BindColor(R.color.user_detail_be_perfected)
    int tvColor;
    @BindView(R.id.detail_avatarurl_iv)
    CircleImageView avaIv;
    @BindView(R.id.detail_birthday_tv)
    TextView bdTv;
    @BindView(R.id.detail_desc_tv)
    TextView descTv;
    @BindView(R.id.detail_nickname_tv)
    TextView nkTv;
    @BindView(R.id.detail_sex_tv)
    TextView sexTV;
    @BindView(R.id.detail_msisdn_tv)
    TextView msisdnTv;
    @BindView(R.id.detail_wxid__tv)
    TextView wxidTv;
    @BindView(R.id.wxid_layout)
    View wxBtn;

    /**
     * Holds the uid from the last profile response. updateForm and uploadFileForm read it to build
     * the request URL, so edits can only reach the right account after a profile has been loaded
     * into this label.
     */
    @BindView(R.id.hidden_uid_tv)
    TextView uidTv;
    AlertDialog levelDialog;
    /**
     * Written by the network event subscriber, which runs on whatever thread posted the event.
     * That is why it is volatile: other threads see the latest value.
     */
    private volatile boolean isNotConnected = false;

    /**
     * Item indexes of the two-entry list in showChoosePicDialog; the click listener switches on
     * these values.
     */
    public static final int CHOOSE_PICTURE = 0;
    public static final int CANCEL = 1;
    @BindBitmap(R.drawable.user_login)
    Bitmap user_login_bitmap;

    @BindView(R.id.detail_trade_style_tv)
    TextView tradeStyleTv;
    @BindView(R.id.detail_trade_age_tv)
    TextView sharesAgeTv;

    /**
     * A picker is rebuilt on every click and only kept in these fields. Each option list is
     * refilled just before its picker is built, and the select callback reads the list field at
     * the moment of choice.
     */
    private TimePickerView pvTime;
    private OptionsPickerView taOptions;
    private OptionsPickerView sOptions;
    private OptionsPickerView sSexOptions;
    private List<String> ageOptions1Items = new ArrayList<String>();
    private List<String> sexOptions1Items = new ArrayList<String>();
    private List<String> styleOptions1Items = new ArrayList<String>();

    protected static Uri tempUri;

    /**
     * Users without stored auth are sent to registration instead of this screen. Every request
     * here uses the WithAuth calls of TickaiClient.
     */
    public static void launch(Context from) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(from);
            return;
        }
        Intent intent = new Intent(from, UserDetailActivity.class);
        from.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endStatistics in onPause, so the start and end calls always match for one
        // visible period.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the Dagger component on top of the application component and injects this
        // activity's fields, including mPresenter.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Pairs with unregister in onDestroy. The four @Subscribe handlers below receive events
        // only while the activity is registered.
        EventBus.getDefault().register(this);
        ActivityUtils.add(this);
        initToolbars();
    }

    @Override
    public void loadesult(ResultBean resultBean) {
        hideLoadingDialog();
        if (null == resultBean || resultBean.getStatus() == 0) {
            if (null == resultBean || StringUtils.isEmpty(resultBean.getDesc())) {
                T("网络或服务异常");
            } else {
                T(resultBean.getDesc());
            }
        } else if (resultBean.getStatus() == 1) {
            fetchUserInfoData();
            T(resultBean.getDesc());
            wxidTv.setText("未绑定");
        }
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initToolbars() {

        // Both the left action (2) and the right action (1) go back; other actions are ignored.
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) { // 左边
                    onBackPressedSupport();
                } else if (action == 1) {  //右边
                    onBackPressedSupport();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Above API 22, both the status bar and the navigation bar get the page background colour,
        // with dark icons only in day mode. On older versions only the status bar is coloured, and
        // the content is set to fit the system windows.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    /**
     * Nothing is loaded here. The profile is fetched in onStart instead, so it refreshes every
     * time the screen becomes visible, for example after returning from ResetUserNameActivity.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.content_user_detail;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @OnClick(R.id.nickname_layout)
    public void onSetNickName() {

        // CircleColor.divider is a static value shared by every CircleDialog, so each dialog sets
        // it before building. onAuth sets a different colour, which would otherwise stay in place
        // for this dialog.
        CircleColor.divider = getResources().getColor(R.color.black_a7);
        // Prefills the input with the nickname currently shown. It falls back to an empty string
        // only when the label's text is null.
        String currentName = "";
        if (null != nkTv.getText()) {
            currentName = nkTv.getText().toString();
        }
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("请输入用户名")
                .setInputHint("支持中英文，数字")
                .setInputHeight(100)
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setInputText(currentName)
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configInput(params -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.textColor = getResources().getColor(R.color.black_a1);
                    params.strokeColor = getResources().getColor(R.color.black_a5);
                    params.textSize = 13;

                })
                .setNegative("取消", v -> {
                    // Cancel hides the soft keyboard, which setInputShowKeyboard opened, so it
                    // does not stay up after the dialog closes.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                })
                .setPositiveInput("确定", (text, v) -> {
                    // Empty input closes the dialog with no change and no request. Returning false
                    // keeps the dialog open so the user can shorten the name. The length is
                    // measured by CharUtils.calcLength against a limit of 18.
                    if (!TextUtils.isEmpty(text)) {
                        if (CharUtils.calcLength(text) > 18) {
                            T("用户名超过18字符");
                            return false;
                        }
                        // The label changes before the server answers. On success, the
                        // UserModifyMessageEvent handler refetches the profile, which overwrites
                        // the label with the stored value.
                        nkTv.setText(text);
                        updateForm("nickname", text);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                    return true;

                }).configNegative(params -> {
            params.textSize = 17;
            params.textColor = getResources().getColor(R.color.black_a2);

        }).configPositive(params -> {
            params.textSize = 17;
            params.textColor = getResources().getColor(R.color.blue_b1);
        })
                .show(getSupportFragmentManager());

    }

    @OnClick(R.id.trade_age_layout)
    void onTradeAge() {
        // Refills the list just before building, so the callback's index points at the same eleven
        // entries the picker shows. Index 0 is the first year label, and index 10 is the
        // open-ended last entry.
        ageOptions1Items = getAgeItems();
        taOptions = new OptionsPickerBuilder(this, (int options1, int option2, int options3, View v) -> {
            //返回的分别是三个级别的选中位置
            String age = ageOptions1Items.get(options1);
            // Shows the choice in the normal text colour, replacing the placeholder colour, then
            // sends the label text under the sharesage key.
            sharesAgeTv.setText(age);
            sharesAgeTv.setTextColor(text_gray_black);
            updateForm("sharesage", age);
        })
                .setTitleText("股龄选择")
                .setSelectOptions(0, 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))//选项分割线颜色
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))//此空间下创建Dialog
                .setBackgroundId(0x66000000)
                .build();
        // Single-level picker: the callback only uses its first index, and the other two levels
        // are empty.
        taOptions.setPicker(ageOptions1Items);
        taOptions.show();
    }

    /**
     * Fixed option lists. The exact label strings are what gets sent to the server, and they are
     * also what the profile later shows.
     */
    ArrayList<String> getAgeItems() {
        ArrayList<String> lst = new ArrayList<>();
        lst.add("0年");
        lst.add("1年");
        lst.add("2年");
        lst.add("3年");
        lst.add("4年");
        lst.add("5年");
        lst.add("6年");
        lst.add("7年");
        lst.add("8年");
        lst.add("9年");
        lst.add("10年+");
        return lst;
    }

    ArrayList<String> getStyleItems() {
        ArrayList<String> lst = new ArrayList<>();
        lst.add("短线");
        lst.add("中长线");
        return lst;
    }


    /**
     * Order matters: onSetSex compares the shown text with these labels and maps the first entry
     * to index 0 and the second to index 1.
     */
    ArrayList<String> getSex() {
        ArrayList<String> lst = new ArrayList<>();
        lst.add("男");
        lst.add("女");
        return lst;
    }


    @OnClick(R.id.trade_style_layout)
    void onTradeStyle() {
        // Same single-level flow as onTradeAge, with two entries, saved under the tradestyle key.
        styleOptions1Items = getStyleItems();
        sOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = styleOptions1Items.get(options1);
                // Replaces the placeholder colour with normal text before sending the choice.
                tradeStyleTv.setText(tx);
                tradeStyleTv.setTextColor(text_gray_black);
                updateForm("tradestyle", tx);
            }
        })
                .setTitleText("交易风格选择")
                .setSelectOptions(0, 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))//选项分割线颜色
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))//此空间下创建Dialog
                .setBackgroundId(0x66000000)
                .build();
        sOptions.setPicker(styleOptions1Items);
        sOptions.show();
    }

    /**
     * Same dialog setup as onSetNickName, prefilled with the current intro. Any non-empty text is
     * accepted and saved under the desc key.
     */
    @OnClick(R.id.desc_layout)
    public void onSetDesc() {

        String currentName = "";
        if (null != descTv.getText()) {
            currentName = descTv.getText().toString();
        }

        CircleColor.divider = getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("请输入介紹內容")
                .setInputHint("不超过20个字")
                .setInputHeight(100)
                .setInputText(currentName)
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configInput(params -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.textColor = getResources().getColor(R.color.black_a1);
                    params.strokeColor = getResources().getColor(R.color.black_a5);
                    params.textSize = 13;

                })
                .setNegative("取消", v -> {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                })
                .setPositiveInput("确定", (text, v) -> {
                    // Empty input closes the dialog without a request; otherwise the label updates
                    // first and the PATCH follows.
                    if (!TextUtils.isEmpty(text)) {
                        descTv.setText(text);
                        updateForm("desc", text);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                    return true;

                }).configNegative(params -> {
            params.textSize = 17;
            params.textColor = getResources().getColor(R.color.black_a2);

        }).configPositive(params -> {

            params.textSize = 17;
            params.textColor = getResources().getColor(R.color.blue_b1);
        })
                .show(getSupportFragmentManager());

    }


    /**
     * Parses the yyyy-MM-dd text that getTime writes back into a Calendar. Text of the form Y-M-D
     * sets year Y, month M minus one (Calendar months start at zero) and day D, and keeps the
     * current time of day. A null source returns the current date unchanged.
     */
    Calendar str2Date(String source) {
        Calendar calendar = Calendar.getInstance();
        if (source != null) {
            String dates[] = source.split("-");
            calendar.set(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2]));
        }
        return calendar;
    }

    /**
     * Builds a date-only picker. The range ends at today, and the picker preselects the shown
     * birthday when one is set.
     */
    @OnClick(R.id.bd_layout)
    public void onSetBD() {

        //系统初始当前日期
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The end of the range is today's date, so a birthday later than today cannot be picked.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

        Calendar currCalendar = Calendar.getInstance();

        CharSequence bd = bdTv.getText();
        // The placeholder text is skipped because it is not in the Y-M-D form that str2Date splits
        // on dashes; only real dates are parsed.
        if (!TextUtils.isEmpty(bd) && !"待完善".equals(bd)) {
            Calendar tmpCal = str2Date(bd.toString());
            currCalendar = tmpCal;
        }

        //时间选择器
        pvTime = new TimePickerBuilder(this, (Date date, View v) -> {//选中事件回调
            // The same yyyy-MM-dd text is shown and sent as birthday, which keeps the label
            // readable by str2Date the next time the picker opens.
            bdTv.setText(getTime(date));
            updateForm("birthday", getTime(date));
            bdTv.setTextColor(text_gray_black);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(22)
                .setDate(currCalendar)
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))//选项分割线颜色
                .setBackgroundId(0x66000000)
                .setDecorView(null)
                .build();
        // Passing bdTv ties the picker to the tapped label. The builder's setDecorView(null)
        // leaves the picker's host container to the library.
        pvTime.show(bdTv);
    }

    /**
     * Creates a new SimpleDateFormat on each call, because that class is not safe to share between
     * threads. The output is four-digit year, two-digit month and two-digit day, joined by dashes.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @OnClick(R.id.sex_layout)
    public void onSetSex() {
        // Preselects the current value: index 0 for the first entry and 1 for the second. It stays
        // at 0 when the label shows the placeholder or any other text.
        int defaultSex = 0;
        sexOptions1Items = getSex();
        if ("男".equals(sexTV.getText().toString())) {
            defaultSex = 0;
        } else if ("女".equals(sexTV.getText().toString())) {
            defaultSex = 1;
        }
        sSexOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = sexOptions1Items.get(options1);
                sexTV.setText(tx);
                sexTV.setTextColor(text_gray_black);
                updateForm("sex", tx);
            }
        })
                .setTitleText("性别选择")
                .setSelectOptions(defaultSex, 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))//选项分割线颜色
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))//此空间下创建Dialog
                .setBackgroundId(0x66000000)
                .build();
        sSexOptions.setPicker(sexOptions1Items);
        sSexOptions.show();
    }

    /**
     * Opens the picture chooser directly; no permission request is made on this path.
     */
    private void grant() {
        showChoosePicDialog(avaIv);
    }

    @OnClick(R.id.avatarurl_layout)
    public void onSetAvatarurl() {

        grant();
    }

    /**
     * Offers to open this app's system details page, built from a package: Uri, so the user can
     * grant storage access by hand. Choosing cancel just closes the dialog.
     */
    public void getPermission(View view) {
        new AlertDialog.Builder(this)
                .setTitle("权限设置")
                .setMessage("应用缺乏读写媒体和文件的权限，是否前往手动授予该权限？")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    @OnClick(R.id.msisdn_layout)
    public void onResetMsisdn() {

        // The unbound label is passed as null, so ResetUserNameActivity gets no number; otherwise
        // the shown number is passed on as text.
        if(StringUtils.equals("未绑定", msisdnTv.getText())) {
            ResetUserNameActivity.launch(this,null);
        } else {
            ResetUserNameActivity.launch(this,msisdnTv.getText().toString());
        }
    }

    /**
     * Shows a two-item list. Choosing the first item starts Crop's image picker, whose result
     * returns to onActivityResult with Crop.REQUEST_PICK; the second item only cancels the dialog.
     */
    public void showChoosePicDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView tv = new TextView(this);

        builder.setItems(new String[]{"选择本地照片", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        Crop.pickImage(UserDetailActivity.this);
                        break;
                    case CANCEL:
                        dialog.cancel();
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Crops into a fixed file in the cache directory, so each crop overwrites the previous one.
     * asSquare forces equal sides to match the round avatar view.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.jpeg"));
        Crop.of(source, destination).asSquare().start(this);
    }

    /**
     * RESULT_OK uploads the crop output. Crop.RESULT_ERROR shows the crop error's message, and any
     * other code does nothing.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            uploadPic(Crop.getOutput(result));
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image flow: pick returns REQUEST_PICK and starts the crop, crop returns REQUEST_CROP and
        // the output is uploaded. Results other than RESULT_OK, such as a cancelled pick, are
        // ignored, except a crop error, whose message handleCrop shows.
        if (resultCode == RESULT_OK || (requestCode == Crop.REQUEST_CROP && resultCode == Crop.RESULT_ERROR)) {
            switch (requestCode) {
                case Crop.REQUEST_PICK:
                    beginCrop(data.getData());
                    break;
                case Crop.REQUEST_CROP:
                    // A crop result without data is dropped, because handleCrop reads either the
                    // output Uri or the error from that Intent.
                    if (null != data) {
                        handleCrop(resultCode, data);
                    }
                    break;
            }
        }
    }

    /**
     * Turns the cropped Uri into a File through ImageUtils and uploads it as the avatarurl field.
     * A null Uri sends nothing.
     */
    private void uploadPic(Uri outUri) {
        if (outUri != null) {
            File smallFile = ImageUtils.getFileByUri(outUri, this);
            uploadFileForm("avatarurl", smallFile);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the grant results to PermissionsManager, so any request it is tracking can
        // complete.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this finished activity. Result
        // code 200 is also what the request success handlers set.
        EventBus.getDefault().unregister(this);
        setResult(200);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refetches on every start, so changes made in screens launched from here, such as the
        // phone reset, show up on return.
        fetchUserInfoData();
    }

    @Override
    public void onRetry() {

    }

    /**
     * POSTING delivers the event on the thread that posted it. Only the flag is written here; no
     * view is touched.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NetworkMessageEvent event) {
        if (event.status) {
            isNotConnected = false;
        } else {
            isNotConnected = true;
        }
    }

    /**
     * Status 200 comes from updateForm's success path: it shows a toast and reloads the profile so
     * every label matches the server. Any other status is a failure. The body is parsed as an
     * ErrorBean, and its first nickname message is shown; a generic failure toast appears when
     * that list is missing or empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserModifyMessageEvent event) {

        if (event.status == 200) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            fetchUserInfoData();
        } else {
            ErrorBean resultBean = null;
            try {
                if (null != event.data) {
                    // event.data is a JSONObject or a raw response string, depending on which
                    // failure callback posted it. toString feeds either one to Gson, and a parse
                    // error leaves resultBean null, which leads to the generic toast.
                    resultBean = new GsonBuilder().create().fromJson(event.data.toString(), ErrorBean.class);
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            if (null != resultBean && !ObjectUtils.isEmpty(resultBean.getNickname())) {
                ai.tick.www.etfzhb.utils.T.showLong(this, (CharSequence) resultBean.getNickname().get(0));
            } else {
                Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserDetailMessageEvent event) {
        int status = event.status;
        JSONObject message = (JSONObject) event.data;
        // failed profile requests carry no data
        if (message == null) {
            return;
        }

        // optString never returns null, and a missing key gives an empty string. The five fields
        // checked below become the placeholder when the value is null or the literal text null.
        String nick_name = message.optString("nickname");
        String desc = message.optString("desc");
        String msisdn = message.optString("msisdn");
        String sex = message.optString("sex");
        String birthday = message.optString("birthday");
        String wxid = message.optString("wx_name");
        String uid = message.optString("uid");
        String tradestyle = message.optString("tradestyle");
        String sharesage = message.optString("sharesage");

        // The nickname is shown as received, with no placeholder handling.
        nkTv.setText(nick_name);

        if (desc == null || "null".equals(desc)) {
            descTv.setTextColor(tvColor);
            desc = "待完善";
        }
        if (sex == null || "null".equals(sex)) {
            sexTV.setTextColor(tvColor);
            sex = "待完善";
        }
        if (birthday == null || "null".equals(birthday)) {
            bdTv.setTextColor(tvColor);
            birthday = "待完善";
        }

        if (tradestyle == null || "null".equals(tradestyle)) {
            tradeStyleTv.setTextColor(tvColor);
            tradestyle = "待完善";
        }

        if (sharesage == null || "null".equals(sharesage)) {
            sharesAgeTv.setTextColor(tvColor);
            sharesage = "待完善";
        }

        // Phone and WEIXIN use an emptiness check and show the unbound label instead of the
        // placeholder. onResetMsisdn compares the phone label with that exact text.
        if (StringUtils.isEmpty(msisdn)) {
            msisdn = "未绑定";
        }

        if (StringUtils.isEmpty(wxid)) {
            wxid = "未绑定";
        }

        descTv.setText(desc);
        sexTV.setText(sex);
        bdTv.setText(birthday);

        // Stores the uid in the hidden label, so later update URLs target this account.
        uidTv.setText(uid);

        tradeStyleTv.setText(tradestyle);
        sharesAgeTv.setText(sharesage);
        msisdnTv.setText(msisdn);

        wxidTv.setText(wxid);
        String imgUrl = message.optString("avatarurl");
        // The avatar URL is loaded into the round image view. Because uploadFileForm posts its
        // response through this same handler, a new avatar shows up without a separate fetch.
        ImageLoaderUtil.LoadImage(this, imgUrl, avaIv);
    }

    /**
     * Sends one field as a PATCH to users/<uid>/update/, using the uid read from the hidden label.
     * For example, with uid 42, updateForm with key sex goes to users/42/update/ with a single sex
     * parameter. Success and both failure shapes are turned into UserModifyMessageEvents with
     * status 200 or 500, so the main-thread subscriber handles every outcome.
     */
    public void updateForm(String key, String value) {
        RequestParams params = new RequestParams();

        String uid = uidTv.getText().toString();
        String url = String.format("users/%s/update/", uid);

        params.put(key, value);

        try {
            TickaiClient.patchWithAuth(url, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int status, Header[] headers, JSONObject response) {
                    // Marks the activity result as 200 once any field has been saved.
                    setResult(200);
                    EventBus.getDefault().post(new UserModifyMessageEvent(response, 200));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, final Throwable error, JSONObject object) {
                    super.onFailure(statusCode, headers, error, object);
                    // The JSON error body, which may be null, travels as event data so the
                    // subscriber can parse it as an ErrorBean.
                    EventBus.getDefault().post(new UserModifyMessageEvent(object, 500));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, final String responseString, final Throwable error) {
                    super.onFailure(statusCode, headers, responseString, error);
                    // Non-JSON failures pass the raw response text instead, and the subscriber
                    // feeds it to the same parse.
                    EventBus.getDefault().post(new UserModifyMessageEvent(responseString, 500));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same URL as updateForm, but puts the file in as a multipart part. A success is
     * posted as a UserDetailMessageEvent, so the response body refills the profile views directly
     * instead of causing a second fetch. Failures only run the base handlers and post no event.
     */
    public void uploadFileForm(String key, File file) {
        RequestParams params = new RequestParams();

        String uid = uidTv.getText().toString();
        String url = String.format("users/%s/update/", uid);

        try {
            // put with a File throws FileNotFoundException when the file does not exist. The
            // exception is only printed here.
            params.put(key, file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            TickaiClient.patchWithAuth(url, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int status, Header[] headers, JSONObject response) {
                    EventBus.getDefault().post(new UserDetailMessageEvent(response, 200));
                    setResult(200);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, final Throwable error, JSONObject object) {
                    super.onFailure(statusCode, headers, error, object);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, final String responseString, final Throwable error) {
                    super.onFailure(statusCode, headers, responseString, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the profile with an empty form. A JSON object response is cached under the userinfo
     * key in Constants.CACHE and posted as a UserDetailMessageEvent with status 200 for the view
     * handler.
     */
    public void fetchUserInfoData() {
        RequestParams params = new RequestParams();

        try {
            TickaiClient.postWithAuth("users/profile/", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int status, Header[] headers, JSONObject response) {
                    Constants.CACHE.put("userinfo", response);
                    EventBus.getDefault().post(new UserDetailMessageEvent(response, 200));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, final Throwable throwable, JSONObject object) {
                    super.onFailure(statusCode, headers, throwable, object);
                    // Both failure shapes post null data with status 401. The subscriber returns
                    // early on null data, so the views keep their last values.
                    EventBus.getDefault().post(new UserDetailMessageEvent(null, 401));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, final String r, final Throwable throwable) {
                    super.onFailure(statusCode, headers, r, throwable);
                    EventBus.getDefault().post(new UserDetailMessageEvent(null, 401));
                }

                // An array response is ignored: nothing is cached and no event is posted.
                @Override
                public void onSuccess(int status, Header[] headers, JSONArray response) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When WEIXIN is already bound, a confirmation dialog leads to the presenter's unbind, whose
     * answer comes back in loadesult. When it is not bound, Umeng requests the platform info, and
     * authListener continues the binding.
     */
    @OnClick(R.id.wxid_layout)
    void onAuth() {
        if (AuthUitls.isBindWx()) {
            // A different divider colour from the edit dialogs; it stays in the shared static
            // until another dialog sets it.
            CircleColor.divider = getResources().getColor(R.color.black_a11);
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .configDialog(params -> {
                        params.backgroundColor = getResources().getColor(R.color.black_a12);
                        params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                    })
                    .setText("确定要解除绑定的微信账号？")
                    .configText(params -> {
                        params.padding = new int[]{10, 20, 10, 15};
                        params.textSize = 16;
                        params.textColor = text_deep_black;
                    })
                    .configNegative(params -> {
                        params.textSize = 17;
                        params.textColor = text_gray_w;

                    }).configPositive(params -> {
                params.textSize = 17;
                params.textColor = submit_able;
            })
                    .setNegative("取消", null)
                    .setPositive("确定", v -> {
                        // The loading dialog shown here is hidden again in loadesult, whatever
                        // status the unbind returns.
                        showLoadingDialog();
                        mPresenter.unbindWx();
                    })
                    .show(getSupportFragmentManager());
        } else
            UMShareAPI.get(this).getPlatformInfo(UserDetailActivity.this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @OnClick(R.id.close_layout)
    void onClose() {
        CloseAccountActivity.launch(this);
    }

    @OnClick(R.id.home_layout)
    void onHome() {

        // Opens the user's home page through the router. It uses the logged-in uid from UUIDUtils,
        // not the uid in the hidden label.
        Routers.open(this, String.format("myetf://user/home?uid=%s", UUIDUtils.getLoggedUID()));
    }

    /**
     * Only onComplete continues the binding. Errors show the throwable's message, cancellation
     * shows a short notice, and both stop the flow.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            wxBindSubmit(data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ai.tick.www.etfzhb.utils.T.showShort(UserDetailActivity.this, "授权失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ai.tick.www.etfzhb.utils.T.showShort(UserDetailActivity.this, "取消登录");
        }
    };

    /**
     * An empty or null info map from the platform counts as a failed authorisation, and no request
     * is sent.
     */
    void wxBindSubmit(Map<String, String> data) {
        if (!ObjectUtils.isEmpty(data)) {
            wxBindData(data);
        } else {
            ai.tick.www.etfzhb.utils.T.showShort(this, "授权失败：");
        }
    }

    /**
     * Copies every key and value from the platform's info map into the form as received, then
     * posts the form to user/wxbind. A success is parsed into a WxBean and posted with status 200.
     * Either failure shape posts status 401 with null data.
     */
    public void wxBindData(Map<String, String> data) {
        RequestParams params = new RequestParams();
        Set<Map.Entry<String, String>> entries = data.entrySet();
        for (Map.Entry<String, String> entry : entries
                ) {
            params.put(entry.getKey(), entry.getValue());
        }
        TickaiClient.postWithAuth("user/wxbind", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, JSONObject response) {
                WxBean wxBean = new GsonBuilder().create().fromJson(response.toString(), WxBean.class);
                EventBus.getDefault().post(new WxBindMessageEvent(wxBean, 200));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, final Throwable error, JSONObject object) {
                super.onFailure(statusCode, headers, error, object);
                EventBus.getDefault().post(new WxBindMessageEvent(null, 401));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, final String responseString, final Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
                EventBus.getDefault().post(new WxBindMessageEvent(null, 401));
            }

            @Override
            public void onSuccess(int status, Header[] headers, JSONArray response) {

            }
        });
    }

    /**
     * On status 200, the profile is refetched so the WEIXIN label shows the bound name from the
     * server. Any other status shows the same message in both branches. When the platform still
     * reports an authorisation, deleteOauth clears it, so the next tap runs authorisation again
     * from the start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxBindMessageEvent event) {
        if (event.status == 200) {
            WxBean resultBean = event.data;
            Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
            fetchUserInfoData();
        } else {
            UMShareAPI mShareAPI = UMShareAPI.get(this);
            if (mShareAPI.isAuthorize(UserDetailActivity.this, SHARE_MEDIA.WEIXIN)) {
                Toast.makeText(this, "绑定失败，该微信已绑定其他账号", Toast.LENGTH_SHORT).show();
                mShareAPI.deleteOauth(UserDetailActivity.this, SHARE_MEDIA.WEIXIN, null);
            } else {
                Toast.makeText(this, "绑定失败，该微信已绑定其他账号", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
