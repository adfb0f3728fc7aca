package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.LoginMessageEvent;
import ai.tick.www.etfzhb.event.UserDetailMessageEvent;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.ShareBean;
import ai.tick.www.etfzhb.info.bean.ShowMenuBean;
import ai.tick.www.etfzhb.info.bean.UserSectionBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.MenuBottomAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.MySectionAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.chat.DialogsActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.ui.user.UserDetailActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.ContextUtils;
import ai.tick.www.etfzhb.utils.SysConfUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * View half of the my-section contract. mPresenter is injected in initInjector, and its answers
 * arrive through the load* callbacks below, each of which may start the next request.
 */
public class MySectionFragment extends BaseFragment<MySectionPresenter> implements MySectionContract.View {

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Main list adapter. After loadResult, position 0 is the header row: type 1 when logged out,
     * type 2 when logged in. loadVoucherList edits that position.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Adapter and list for the share sheet grid, rebuilt each time the invite sheet opens.
     */
    private BaseQuickAdapter mdlgAdapter;
    private RecyclerView mDlgRecyclerView;
    /**
     * Flag from the show-menu response. When hasNewsPermissions is set it adds the 我的收藏 row; it
     * keeps its previous value when the response is null.
     */
    private boolean isShowFav;

    @BindDrawable(R.drawable.del) Drawable deleteIcon;
    @BindDrawable(R.drawable.unselected_btn) Drawable unselectedIcon;
    @BindDrawable(R.drawable.pbwz) Drawable sectionIconPbwz;
    @BindDrawable(R.drawable.pbzz) Drawable sectionIconPbzz;
    @BindDrawable(R.drawable.qxzd) Drawable sectionIconQxzd;
    @BindDrawable(R.drawable.qxtj) Drawable sectionIconQxtj;
    @BindDrawable(R.drawable.zdtj) Drawable sectionIconZdtj;
    @BindDrawable(R.drawable.dkllq) Drawable dialogIconUnused;

    @BindDrawable(R.drawable.wx) Drawable wechatIcon; // 微信
    @BindDrawable(R.drawable.wxc) Drawable momentsIcon; // 朋友圈
    @BindDrawable(R.drawable.fzlj) Drawable copyLinkIcon; // 复制链接
    /**
     * The open invite sheet. The share grid's click listener reads this field when a choice is
     * tapped and cancels it.
     */
    BottomSheetDialog mBottomSheetDialog;
    /**
     * Flag from the show-menu response. When hasNewsPermissions is set it adds the 订阅专栏 row.
     */
    private boolean isShowColum;

    /**
     * The status bar is always black_a9. Dark status-bar font and navigation icons are used only
     * in MODE_NIGHT_NO. On API 22 and lower the content fits system windows and the navigation bar
     * is left unchanged; on newer releases the navigation bar gets the same colour and icon
     * darkness.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar = ImmersionBar.with(this);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        } else if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true)
                    .statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
        } else {
            mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false)
                    .statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
        }
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static MySectionFragment newInstance() {
        Bundle args = new Bundle();
        MySectionFragment fragment = new MySectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Supplies mPresenter, so it must run before initData or any callback uses the presenter.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_section_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // The left title-bar view opens the dialogs screen. loadResult hides it when logged out
        // and shows it when logged in.
        titleBar.getLeftCustomView().setOnClickListener(v -> DialogsActivity.launch(getActivity()));
        titleBar.getRightCustomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when ClickUtils.isFastClick returns true, which gates repeated
                // taps on a toggle that restarts the main screen.
                if (!ClickUtils.isFastClick()) return;
                SharedPreferences prefs = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
                int currentNightMode = AppCompatDelegate.getDefaultNightMode();
                // Any mode other than MODE_NIGHT_YES, including follow-system, switches to YES,
                // and YES switches to NO.
                int moon = currentNightMode != AppCompatDelegate.MODE_NIGHT_YES ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
                // The new mode is stored under NightMode in the private "user" preferences before
                // it is applied, so it can be read back on a later start.
                SharedPreferences.Editor e = prefs.edit();
                e.putInt("NightMode", moon);
                e.apply();
                AppCompatDelegate.setDefaultNightMode(moon);
                // MainActivity is finished and started again so its screens are rebuilt with the
                // new theme. overridePendingTransition supplies the fade-in for the switch.
                MainActivity.getInstance().finish();
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                MainActivity.getInstance().overridePendingTransition(R.anim.anim_animo_alph_open, 0);
            }
        });

        // Vertical list that starts empty. Load-more is off because loadResult replaces the whole
        // list each time.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MySectionAdapter(getActivity(), null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            UserSectionBean.Item  item = (UserSectionBean.Item)adapter.getItem(position);
            // Separators (type 4) do nothing on tap. The user header (type 2) reacts only through
            // its child views, handled in the child click listener.
            if (item.getItemType() == 4) return;
            if (item.getItemType() == 2) return;
            // Rows built with an auth flag of true need a logged UID. Without one, the register
            // screen opens instead of the row's link.
            if (item.isAuth()) {
                if (TextUtils.isEmpty(UUIDUtils.getLoggedUID())) {
                    RegisterActivity.launch(mContext);
                    return;
                }
            }
            String url = item.getUrl();
            if ("myetf://invite".equals(url)) {
                showBottomDialog();
            } else if ("open_account".equals(url)) {
                openAccount(item.getName());
            } else {
                Routers.open(mContext, url);
            }
        });
        // Only the logged-in header (type 2) has clickable children. The avatar opens user
        // details. Income opens the header's link: the income list when AuthUitls.isQz is true,
        // otherwise the income page. Vouchers require auth. The fans button opens the follow list
        // for the logged UID.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            UserSectionBean.Item  item = (UserSectionBean.Item)adapter.getItem(position);
            if (item.getItemType() != 2) return;
            switch (view1.getId()){
                case R.id.user_avatarurl:
                    startActivity(new Intent(getActivity(), UserDetailActivity.class));
                    break;
                case R.id.income_btn:
                    String url = item.getUrl();
                    Routers.open(mContext, url);
                    break;
                case R.id.voucher_btn:
                    if (!AuthUitls.hasAuth()) {
                        RegisterActivity.launch(mContext);
                        return;
                    }
                    Routers.open(mContext, "myetf://voucher/tab");
                    break;
                case R.id.income2_btn:
                    String uid = UUIDUtils.getLoggedUID();
                    Routers.open(mContext, String.format("myetf://user/user/fans?show=1&uid=%s", uid));
                    break;
            }
        });
    }

    /**
     * Starts the load chain. The results come back in loadShowMenu, then loadResult, then
     * loadVoucherList.
     */
    @Override
    public void initData() {
        mPresenter.getShowMenuData();
    }

    /**
     * Marks the shown data as stale. Login events and onSupportInvisible set it; loadResult and
     * the reload in onSupportVisible clear it.
     */
    boolean hasRefresh = false;
    /**
     * POSTING delivers on the posting thread. Only the flag changes here, so no view work runs on
     * that thread. The subscription is registered in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginMessageEvent event) {
        hasRefresh = true;
    }

    @Override
    public void loadResult(JSONObject jsonObject) {
        // Any pending refresh counts as satisfied by this result.
        hasRefresh = false;
        // A null object means logged out. The page shows an empty title, a hidden left button, a
        // type 1 login header and the guest menu, and posts a 401 UserDetailMessageEvent.
        if (jsonObject == null) {
            titleBar.getLeftCustomView().setVisibility(View.INVISIBLE);
            titleBar.getCenterTextView().setText("");
            List<UserSectionBean.Item> data = new ArrayList<>();
            data.add(new UserSectionBean.Item(1, "myetf://login", false));
            getConfigListData(data, null);
            mAdapter.setNewData(data);
            mAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new UserDetailMessageEvent(jsonObject, 401));
        }else {
            List<UserSectionBean.Item> data = new ArrayList<>();
            String nickname = jsonObject.optString("nickname");
            // Missing balance and fansnum0 default to 0. The header keeps nickname, avatar, both
            // numbers and the income link; the voucher count is added later by loadVoucherList.
            float balance = (float)jsonObject.optDouble("balance", 0.00);
            jsonObject.optDouble("todayreward", 0.00);
            float fansnum = (float)jsonObject.optDouble("fansnum0", 0.00);
            String icon = jsonObject.optString("avatarurl");
            String url = AuthUitls.isQz() ? "myetf://income/list" : "myetf://income";
            data.add(new UserSectionBean.Item(2, nickname, icon, balance, fansnum, url, false));

            getConfigListData(data, jsonObject);
            // The user object is cached under userinfo, where initBottomDialog reads the invite
            // code for share links.
            Constants.CACHE.put("userinfo", jsonObject);
            titleBar.getCenterTextView().setText(nickname);
            titleBar.getLeftCustomView().setVisibility(View.VISIBLE);
            mAdapter.setNewData(data);
            mAdapter.notifyDataSetChanged();
            // A 200 UserDetailMessageEvent carries the same user object to subscribers elsewhere.
            EventBus.getDefault().post(new UserDetailMessageEvent(jsonObject, 200));

            // Vouchers are requested only on the logged-in path. The response goes to
            // loadVoucherList, which edits the header at position 0.
            mPresenter.geVoucher();
        }
    }

    /**
     * Stores the flags before requesting user info, because resetData reads them while building
     * rows. A null bean leaves the previous flags in place, and the chain still continues.
     */
    @Override
    public void loadShowMenu(ShowMenuBean bean) {
        if (bean != null) {
            isShowFav = bean.getFav() == 1;
            isShowColum = bean.getColumn() == 1;
        }

        mPresenter.userInfoData();
    }

    /**
     * Returns early when AuthUitls.hasAuth is false. Otherwise it writes info.getTotal() onto the
     * header item and rebinds position 0; info must be non-null here.
     */
    @Override
    public void loadVoucherList(VoucherList info) {
        if (!AuthUitls.hasAuth()) {
            return;
        }
        UserSectionBean.Item data = (UserSectionBean.Item)mAdapter.getItem(0);
        data.setVoucherNum(info.getTotal());
        mAdapter.setData(0, data);
        mAdapter.notifyDataSetChanged();
        // After 1000 ms the voucher popup is requested. new Handler() needs a looper on the
        // calling thread, so this callback is expected on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getVoucherrPopup();
            }
        }, 1000);
    }

    /**
     * Builds the account-opening page URL with the auth token and the app channel as query values,
     * then opens it in the web view under the given row title.
     */
    private void openAccount(String title) {
        String accoutUrl = String.format("https://www.portfolio-app.example/app/index.html#/subpages/qs/kh?token=%s&channel=%s", AuthUitls.getToken(), ContextUtils.getChannel(getContext()));
        WebViewActivity.launch(getContext(), title, accoutUrl);
    }

    /**
     * Shows the voucher dialog only when status is 1; a null result or any other status is
     * ignored.
     */
    @Override
    public void loadVoucherPopup(ResultBean info) {
        if (info == null) {
            return;
        }
        String desc = info.getDesc();
        int status = info.getStatus();
        if (status == 1) {
            showVoucherDialog(mContext, desc);
        }
    }

    /**
     * Static, so it needs an explicit context. That context must be a BaseActivity, because the
     * dialog is shown through its support fragment manager; any other context makes the cast throw
     * ClassCastException.
     */
    public static void showVoucherDialog(Context context, String content) {
        // CircleColor.divider is a static field, so this divider colour also applies to
        // CircleDialogs built afterwards.
        CircleColor.divider = context.getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = context.getResources().getColor(R.color.black_a12); // 弹窗背景颜色
                    params.backgroundColorPress = context.getResources().getColor(R.color.black_a6); //点击按钮背景颜色
                })
                .setText(content)
                .configText(params -> {
                    params.padding = new int[]{10, 20, 10, 15};
                    params.textSize = 16;
                    params.textColor = context.getResources().getColor(R.color.black_a1);
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = context.getResources().getColor(R.color.black_a4);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = context.getResources().getColor(R.color.org_c1);
                })
                .setNegative("忽略", null)
                .setPositive("立即领取", view -> {
                    if (!AuthUitls.hasAuth()) {
                        RegisterActivity.launch(context);
                        return;
                    }
                    Routers.open(context, "myetf://voucher/tab");
                })
                .show(((BaseActivity) context).getSupportFragmentManager());
    }

    /**
     * Appends one item per resetData row after the header already in data. Each row is title,
     * subtitle, link and auth flag. An empty title becomes a type 4 separator without reading the
     * other fields, so separator rows may have fewer than four entries. Other rows become type 3,
     * and their flag goes through Boolean.parseBoolean, so only "true" in any case requires login.
     */
    private void getConfigListData(List<UserSectionBean.Item> data, JSONObject userInfo) {
        String[][] configDatas = resetData(userInfo);
        for (String[] item : configDatas) {
            if (StringUtils.isEmpty(item[0])) {
                data.add(new UserSectionBean.Item(4, false));
            } else {
                data.add(new UserSectionBean.Item(3, item[0], item[1], item[2], Boolean.parseBoolean(item[3])));
            }
        }
    }

    /**
     * Picks one of four row layouts: logged in or not (userInfo null), combined with
     * hasNewsPermissions. With permissions, the optional subscribed-column and favourites rows may
     * appear. Sections are divided by separator rows, and every layout ends with one.
     */
    private String[][] resetData(JSONObject userInfo) {
        if (userInfo != null) {
            String inviteCode = userInfo.optString("inviter");
            String uid= userInfo.optString("uid");
            JSONArray ja_configs = (JSONArray)Constants.CACHE.get("bonus_desc");
            if (ja_configs != null) {
                for (int i = 0; i < ja_configs.length(); i++) {
                    JSONObject jo_item = ja_configs.optJSONObject(i);
                    int tid = jo_item.optInt("tid", 0);
                    if (tid == 12) {
                        jo_item.optString("abstract");
                    } else if (tid == 31) {
                        if (StringUtils.isTrimEmpty(inviteCode) || "null".equals(inviteCode)) {
                            jo_item.optString("abstract");
                        }
                    }
                }
            }

            String vipvalidity = userInfo.optString("vipvalidity");
            String svipvalidity = userInfo.optString("svipvalidity");
            // A missing day count defaults to Integer.MIN_VALUE, which marks "no record". The
            // round trip through String and parseInt keeps the value. Example: with no vipdays
            // key, vpDays is -2147483648, which the non-SVIP branch reads as never subscribed.
            String svipdays = String.valueOf(userInfo.optInt("svipdays",new Integer(Integer.MIN_VALUE)));
            String vipdays = String.valueOf(userInfo.optInt("vipdays",new Integer(Integer.MIN_VALUE)));
            int vpDays = Integer.parseInt(vipdays);
            int svpDays = Integer.parseInt(svipdays);
            // An empty or blank open-account label drops the account row. Its open_account link is
            // handled by the item click listener, not the router.
            String accout = AuthUitls.getOpenAccountInfo(getContext());
            if (hasNewsPermissions) {
                List<String[]> list = new ArrayList<>();
                // First row, with no SVIP or VIP validity and payType 1: offer membership with
                // paytype=1. With an SVIP validity: svpDays above 7 shows the SVIP expiry date, 0
                // to 7 prompts renewal, and below 0 falls back to the VIP days with the same
                // thresholds. Example: svpDays 3 gives the SVIP renewal row; svpDays -1 with
                // vpDays 10 shows the VIP expiry date.
                if (StringUtils.isEmpty(VipUtitls.getsvipvalidity()) && StringUtils.isEmpty(VipUtitls.getvipvalidity()) && SysConfUitls.payType() == 1) {
                    list.add(new String[] {"开通会员", "功能强大的 ETF 投资利器", "myetf://pay/vipinfo?paytype=1", "true"});
                } else if (!StringUtils.isEmpty(VipUtitls.getsvipvalidity())) {
                    if (svpDays > 7) {
                        list.add(new String[] {"会员专区", String.format("SVIP有效期至%s", svipvalidity), "myetf://svip/zone", "true"});
                    } else if (svpDays >= 0) {
                        list.add(new String[] {"会员专区", "SVIP即将到期，立即续费", "myetf://svip/zone", "true"});
                    } else {
                        if (vpDays > 7) {
                            list.add(new String[] {"会员专区", String.format("VIP有效期至%s", vipvalidity), "myetf://vip/zone", "true"});
                        } else if (vpDays >= 0) {
                            list.add(new String[] {"会员专区", "VIP即将到期，立即续费", "myetf://vip/zone", "true"});
                        } else {
                            list.add(new String[] {"会员专区", "已过期", "myetf://svip/zone", "true"});
                        }
                    }
                } else {
                    // With no SVIP validity, a missing vipdays offers membership without paytype.
                    // Otherwise vpDays above 7 shows the expiry date, 0 to 7 prompts renewal, and
                    // below 0 shows expired. The validity checks use VipUtitls, while the day
                    // counts come from userInfo.
                    if (vpDays == Integer.MIN_VALUE) {
                        list.add(new String[] {"开通会员", "功能强大的 ETF 投资利器", "myetf://pay/vipinfo", "true"});
                    } else {
                        if (vpDays > 7) {
                            list.add(new String[] {"会员专区", String.format("VIP有效期至%s", vipvalidity), "myetf://vip/zone", "true"});
                        } else if (vpDays >= 0) {
                            list.add(new String[] {"会员专区", "VIP即将到期，立即续费", "myetf://vip/zone", "true"});
                        } else {
                            list.add(new String[] {"会员专区", "已过期", "myetf://vip/zone", "true"});
                        }
                    }
                }

                // The task row appears only when AuthUitls.hasTask is true. Like the account row,
                // it does not require login.
                if (AuthUitls.hasTask()) {
                    list.add(new String[] {"任务攻略", "模拟交易也能天天赚现金", "myetf://task/strategy","false"});
                }
                if (!StringUtils.isTrimEmpty(accout)) {
                    list.add(new String[] {accout, "", "open_account","false"});
                }
                // Rows with an empty title become separators in getConfigListData.
                list.add(new String[] {"", "", "", "false"});
                list.add(new String[] {"我的组合", "", "myetf://mypflist","true"});
                list.add(new String[] {"订阅组合", "", String.format("myetf://pfmyfollow?uid=%s", uid), "true"});
                list.add(new String[] {"我的策略", "", String.format("myetf://strategyMine?listType=%s", 2), "true"});
                list.add(new String[] {"订阅策略", "", String.format("myetf://followst?listType=%s", 1), "true"});
                // The subscribed-column and favourites rows follow the flags stored by
                // loadShowMenu.
                if (isShowColum) {
                    list.add(new String[] {"订阅专栏", "", "myetf://myfollow","true"});
                }
                if (isShowFav) {
                    list.add(new String[] {"我的收藏", "", "myetf://myfav", "true"});
                }

                // The circle row appears only when AuthUitls.isQz is true, the same switch that
                // picks the income list link in loadResult.
                if (AuthUitls.isQz()) {
                    list.add(new String[] {"我的圈子", "", "myetf://qz/mine", "true"});
                }
                list.add(new String[] {"关注用户", "", String.format("myetf://user/user/fans?show=1&uid=%s", uid), "true"});
                list.add(new String[] {"", "", "", "false"});
                list.add(new String[] {"设置中心", "", "myetf://settings","false"});
                list.add(new String[] {"客服帮助", "", "myetf://service","false"});
                list.add(new String[] {"", "", "", "false"});
                String[][] arr = new String[list.size()][];
                list.toArray(arr);
                return arr;
            } else {
                // Same logged-in layout as above, but without the subscribed-column and favourites
                // rows.
                List<String[]> list = new ArrayList<>();
                if (StringUtils.isEmpty(VipUtitls.getsvipvalidity()) && StringUtils.isEmpty(VipUtitls.getvipvalidity()) && SysConfUitls.payType() == 1) {
                    list.add(new String[] {"开通会员", "功能强大的 ETF 投资利器", "myetf://pay/vipinfo?paytype=1", "true"});
                } else if (!StringUtils.isEmpty(VipUtitls.getsvipvalidity())) {
                    if (svpDays > 7) {
                        list.add(new String[] {"会员专区", String.format("SVIP有效期至%s", svipvalidity), "myetf://svip/zone", "true"});
                    } else if (svpDays >= 0) {
                        list.add(new String[] {"会员专区", "SVIP即将到期，立即续费", "myetf://svip/zone", "true"});
                    } else {
                        if (vpDays > 7) {
                            list.add(new String[] {"会员专区", String.format("VIP有效期至%s", vipvalidity), "myetf://vip/zone", "true"});
                        } else if (vpDays >= 0) {
                            list.add(new String[] {"会员专区", "VIP即将到期，立即续费", "myetf://vip/zone", "true"});
                        } else {
                            list.add(new String[] {"会员专区", "已过期", "myetf://svip/zone", "true"});
                        }
                    }
                } else {
                    if (vpDays == Integer.MIN_VALUE) {
                        list.add(new String[] {"开通会员", "功能强大的 ETF 投资利器", "myetf://pay/vipinfo", "true"});
                    } else {
                        if (vpDays > 7) {
                            list.add(new String[] {"会员专区", String.format("VIP有效期至%s", vipvalidity), "myetf://vip/zone", "true"});
                        } else if (vpDays >= 0) {
                            list.add(new String[] {"会员专区", "VIP即将到期，立即续费", "myetf://vip/zone", "true"});
                        } else {
                            list.add(new String[] {"会员专区", "已过期", "myetf://vip/zone", "true"});
                        }
                    }
                }

                if (AuthUitls.hasTask()) {
                    list.add(new String[] {"任务攻略", "模拟交易也能天天赚现金", "myetf://task/strategy","false"});
                }
                if (!StringUtils.isTrimEmpty(accout)) {
                    list.add(new String[] {accout, "", "open_account", "false"});
                }
                list.add(new String[] {"", "", "", "false"});

                list.add(new String[] {"我的组合", "", "myetf://mypflist","true"});
                list.add(new String[] {"订阅组合", "", String.format("myetf://pfmyfollow?uid=%s", uid), "true"});
                list.add(new String[] {"我的策略", "", String.format("myetf://strategyMine?listType=%s", 2), "true"});
                list.add(new String[] {"订阅策略", "", String.format("myetf://followst?listType=%s", 1), "true"});
                if (AuthUitls.isQz()) {
                    list.add(new String[] {"我的圈子", "", "myetf://qz/mine", "true"});
                }

                list.add(new String[] {"关注用户", "", String.format("myetf://user/user/fans?show=1&uid=%s", uid), "true"});
                // A three-entry separator is enough, because getConfigListData stops reading at
                // the empty title.
                list.add(new String[] {"", "", ""});
                list.add(new String[] {"设置中心", "", "myetf://settings","false"});
                list.add(new String[] {"客服帮助", "", "myetf://service","false"});
                list.add(new String[] {"", "", "", "false"});

                String[][] arr = new String[list.size()][];
                list.toArray(arr);
                return arr;
            }
        }

        // Logged-out layouts read no VIP state. Links that take a uid get an empty one, and there
        // are no circle or followed-users rows.
        if (hasNewsPermissions) {
            String accout = AuthUitls.getOpenAccountInfo(getContext());
            List<String[]> list = new ArrayList<>();
            // The membership link carries paytype=1 only when SysConfUitls.payType returns 1.
            if (SysConfUitls.payType() == 1) {
                list.add(new String[] {"开通会员", "功能强大的 ETF 投资利器", "myetf://pay/vipinfo?paytype=1", "true"});
            } else {
                list.add(new String[] {"开通会员", "功能强大的 ETF 投资利器", "myetf://pay/vipinfo", "true"});
            }
            if (AuthUitls.hasTask()) {
                list.add(new String[] {"任务攻略", "模拟交易也能天天赚现金", "myetf://task/strategy","false"});
            }
            if (!StringUtils.isTrimEmpty(accout)) {
                list.add(new String[] {accout, "", "open_account","false"});
            }
            list.add(new String[] {"", "", "", "false"});
            list.add(new String[] {"我的组合", "", "myetf://mypflist","true"});
            list.add(new String[] {"订阅组合", "", String.format("myetf://pfmyfollow?uid=%s", ""), "true"});
            list.add(new String[] {"我的策略", "", String.format("myetf://strategyMine?listType=%s", 2), "true"});
            list.add(new String[] {"订阅策略", "", String.format("myetf://followst?listType=%s", 1), "true"});
            if (isShowColum) {
                list.add(new String[] {"订阅专栏", "", "myetf://myfollow","true"});
            }
            if (isShowFav) {
                list.add(new String[] {"我的收藏", "", "myetf://myfav", "true"});
            }
            list.add(new String[] {"", "", "false"});
            list.add(new String[] {"设置中心", "", "myetf://settings","false"});
            list.add(new String[] {"客服帮助", "", "myetf://service","false"});
            list.add(new String[] {"", "", "", "false"});

            String[][] arr = new String[list.size()][];
            list.toArray(arr);
            return arr;
        } else {
            // Smallest layout: a fixed membership link, no account row, and the
            // followed-portfolios row titled 自选组合.
            List<String[]> list = new ArrayList<>();
            list.add(new String[] {"开通会员", "功能强大的 ETF 投资利器", "myetf://pay/vipinfo", "true"});
            if (AuthUitls.hasTask()) {
                list.add(new String[] {"任务攻略", "模拟交易也能天天赚现金", "myetf://task/strategy","false"});
            }
            list.add(new String[] {"", "", "", "false"});

            list.add(new String[] {"我的组合", "", "myetf://mypflist","true"});
            list.add(new String[] {"自选组合", "", String.format("myetf://pfmyfollow?uid=%s", ""), "true"});
            list.add(new String[] {"我的策略", "", String.format("myetf://strategyMine?listType=%s", 2), "true"});
            list.add(new String[] {"订阅策略", "", String.format("myetf://followst?listType=%s", 1), "true"});
            list.add(new String[] {"", "", ""});
            list.add(new String[] {"设置中心", "", "myetf://settings","false"});
            list.add(new String[] {"客服帮助", "", "myetf://service","false"});
            list.add(new String[] {"", "", "", "false"});

            String[][] arr = new String[list.size()][];
            list.toArray(arr);
            return arr;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here so login events can mark the page stale; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private final String mPageName = "我的";
    private boolean hasStarted;
    /**
     * Starts page statistics once per visible period. hasStarted pairs this with endStatistics in
     * onSupportInvisible. If the page is stale, it reruns the whole chain from getShowMenuData.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }

        if (hasRefresh) {
            mPresenter.getShowMenuData();
            hasRefresh = false;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }

        // Every hide marks the page stale, so each return to it reloads the menu flags and user
        // info.
        hasRefresh = true;
    }
    /**
     * Shows a long toast for each share outcome; on error, the throwable's message is appended.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {}
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享成功",Toast.LENGTH_LONG).show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(),"分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(),"取消分享", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Inflates the bottom sheet, fills the share grid, wires the cancel button and shows the
     * sheet. When no userinfo is cached, initBottomDialog opens registration instead of filling
     * the grid.
     */
    private void showBottomDialog() {
        mBottomSheetDialog = new BottomSheetDialog(getContext());
        mBottomSheetDialog.setContentView(R.layout.dialog_bottom_sheet);
        initBottomDialog(mBottomSheetDialog);
        // 取消
        View cancel_btn = mBottomSheetDialog.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(v -> mBottomSheetDialog.cancel());
        mBottomSheetDialog.show();
    }

    /**
     * Builds three share choices from the cached invite code. All three use the same download link
     * with the code appended. Type 0 shares to a WeChat session, type 1 to WeChat moments, and
     * type 2 copies to the clipboard.
     */
    private void initBottomDialog(Dialog bottomSheetDialog) {
        JSONObject userInfo = (JSONObject)Constants.CACHE.get("userinfo");
        if (userInfo != null) {
            String invitecode = userInfo.optString("invitecode");
            String desc = String.format("邀请你一起体验，我的邀请码：%s", invitecode);
            String url = String.format("https://www.portfolio-app.example/etf/dl?invite=%s", invitecode);
            List<ShareBean> list = new ArrayList<>();
            list.add(new ShareBean(0, url, "ETF组合宝 - 指数投资最佳工具", null, desc, wechatIcon, "微信"));
            list.add(new ShareBean(1, url, "ETF组合宝 - 指数投资最佳工具", null, desc, momentsIcon, "朋友圈"));
            list.add(new ShareBean(2, url, "ETF组合宝 - 指数投资最佳工具", null, desc, copyLinkIcon,"复制链接"));

            mdlgAdapter = new MenuBottomAdapter(getContext(), list);
            mDlgRecyclerView = bottomSheetDialog.findViewById(R.id.list_view);
            // Grid of 4 columns, so the three choices fit in one row.
            mDlgRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mDlgRecyclerView.setAdapter(mdlgAdapter);
            //设置子条目点击监听
            mdlgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ShareBean data = (ShareBean)adapter.getItem(position);
                    int type = data.getType();
                    switch (type) {
                        case 0:  // 微信
                            // Both WeChat targets share a web card with the logo as thumbnail and
                            // the ShareBean's title and invite description. Results come back
                            // through shareListener.
                            UMImage image = new UMImage(getContext(), R.drawable.logo);
                            String url = data.getUrl();
                            UMWeb web = new UMWeb(url);
                            web.setTitle(data.getTitle());//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription(data.getDescription());//描述
                            new ShareAction(MySectionFragment.this.getActivity()).withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener)//回调监听器
                                    .share();
                            break;
                        case 1: // 朋友圈
                            UMImage image1 = new UMImage(getContext(), R.drawable.logo);
                            String url1 = data.getUrl();
                            UMWeb web1 = new UMWeb(url1);
                            web1.setTitle(data.getTitle());//标题
                            web1.setThumb(image1);  //缩略图
                            web1.setDescription(data.getDescription());//描述
                            new ShareAction(MySectionFragment.this.getActivity()).withMedia(web1)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(shareListener)//回调监听器
                                    .share();
                            break;
                        case 2: // 复制链接
                            // Puts a plain-text message with the invite code and the link on the
                            // primary clipboard.
                            ClipData clipData = ClipData.newPlainText("text", String.format("ETF组合宝-指数投资最佳工具，我的邀请码：%s，一起来体验吧~%s", invitecode, data.getUrl()));
                            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setPrimaryClip(clipData);
                            Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    // The sheet closes after any tap, including types not listed in the switch.
                    mBottomSheetDialog.cancel();
                }
            });
        }else {
            RegisterActivity.launch(mContext);
        }
    }

    /**
     * Turns on the initImmersionBar setup for this fragment.
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void loadWithdrawResult(ResultBean info) {

    }

}
