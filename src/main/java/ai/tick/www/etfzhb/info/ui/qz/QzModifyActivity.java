/*
 * Settings screen for one Qz, identified by the id in the launching intent. Loading runs as a
 * chain: initData asks the presenter for the user's strategies, loadStrategyData then asks for
 * portfolios, and loadpfinfoResult asks for the Qz info. loadQzInfo turns the results into a list
 * of style-tagged section models and hands it to the RecyclerView adapter. Each edit dialog or
 * picker sends the presenter a qzModify call with exactly one field set and the rest null.
 * EventBus connects the screen to other code: batch-add events append to the strategy and
 * portfolio sections, and a StrategyUpdateMessageEvent (which loadResult itself posts) reruns the
 * whole load chain.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BatchAddPfMessageEvent;
import ai.tick.www.etfzhb.event.BatchAddStaMessageEvent;
import ai.tick.www.etfzhb.event.StrategyUpdateMessageEvent;
import ai.tick.www.etfzhb.event.UpdateQzMessageEvent;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.NoticeConfigBean;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.QzModifyModelsBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.QzModifyConfigAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ImageUtils;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.SysConfUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.anthonycr.grant.PermissionsManager;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.soundcloud.android.crop.Crop;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QzModifyActivity extends BaseActivity<QzModifyPresenter> implements QzModifyContract.View {
    private static final String mPageName = "圈子设置";
    static public boolean IS_FIRST = true;
    /**
     * Intent extra key under which launch stores the Qz id and initData reads it back.
     */
    static public final String QZ_ID = "qzid";
    /**
     * Colors injected by ButterKnife from resources; text_deep_black, text_gray_w and submit_able
     * style the text and buttons of the dialog built in toQf.
     */
    @BindColor(R.color.black_a3)
    int text_gray_w;

    @BindColor(R.color.black_a2)
    int text_gray_b;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.org_c1)
    int submit_able;

    @BindColor(R.color.org_c2)
    int submit_disable;

    /**
     * Users without auth are sent to registration instead, and this screen is not opened at all.
     */
    static public void launch (Activity activity, String qzid) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(activity);
        } else {
            Intent intent = new Intent(activity, QzModifyActivity.class);
            intent.putExtra(QZ_ID, qzid);
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean isSupportSwipeBack() {return false;}

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    /**
     * order is never assigned, so it stays 0; it and num (100) are passed as the two paging
     * arguments of both list requests.
     */
    private int order;
    private int num = 100;

    /**
     * Section models for the adapter, each tagged with a style: 0 base info, 1 pricing, 6 optional
     * mass-message row, 2 strategies, 3 portfolios, 4 help notices, in that order. Rebuilt from
     * scratch by every loadQzInfo call.
     */
    private List<QzModifyModelsBean> data;

    private List<NoticeConfigBean> pbms;
    private List<MoreConfigBean> adCfg;
    private List<MoreConfigBean> baseCfg;
    private List<MoreConfigBean> priceCfg;
    /**
     * Survive between loads. The load callbacks replace them only on a non-null result, and the
     * batch-add handlers append to them in place.
     */
    private List<StrategyList.Item> stList;
    private List<PortfolioListBean.Info> pfList;

    private String qzid;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below the bar fits system windows so the layout does not slide under the
        // status bar; newer versions also color the navigation bar. In each case dark icons and
        // font are used only when the default night mode is MODE_NIGHT_NO.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar
                        .fitsSystemWindows(true)//解决状态栏和布局重叠问题
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar
                        .fitsSystemWindows(true)//解决状态栏和布局重叠问题
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_qz_modify;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pan rather than resize when the soft keyboard opens, so the input dialogs do not reflow
        // the list behind them.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2, the left-button click per the note below, is handled; every other
                // title bar action is ignored.
                if (action == 2) {
                    //左边图标点击事件：返回
                    QzModifyActivity.this.onBackPressed();
                }
            }
        });
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on top of the application component and injects this
        // activity's dependencies into it.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onRetry() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is accepted for any request. A crop request is also let through with
        // Crop.RESULT_ERROR so handleCrop can report the error. Cancelled picks and crops fall
        // through and do nothing.
        if (resultCode == Activity.RESULT_OK || (requestCode == Crop.REQUEST_CROP && resultCode == Crop.RESULT_ERROR)) {
            switch (requestCode) {
                case Crop.REQUEST_PICK:
                    // The picked image URI becomes the crop source. The crop activity's result
                    // comes back here as REQUEST_CROP.
                    beginCrop(data.getData());
                    break;
                case Crop.REQUEST_CROP:
                    if (data != null) {
                        handleCrop(resultCode, data);
                    }
                    break;
            }
        }
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_10dp, true, true));
        // Starts with no data; loadQzInfo fills it later through setNewData.
        mAdapter = new QzModifyConfigAdapter(this, null, false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        // Removing the item animator means notifyDataSetChanged in the batch handlers redraws the
        // sections without change animations.
        mRecyclerView.setItemAnimator(null);
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
        });
    }

    @Override
    public void initData() {
        // With no intent, qzid stays null and no load request is made, so the list stays empty.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        qzid = intent.getStringExtra(QZ_ID);

        // First step of the load chain; the presenter answers through loadStrategyData.
        mPresenter.getMineWzSt(order, num);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the lifetime of the activity and paired with unregister in onDestroy, so
        // the three subscriber methods below stop receiving events once the screen is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the poster's thread. Relies on loadQzInfo having already built data and stList;
     * mAdapter alone is checked, and it is set in bindView before any data exists.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BatchAddStaMessageEvent event) {
        if (mAdapter != null ) {
            stList.addAll(event.itemList);
            // Only the newly added items are sent for modification, one presenter request each,
            // while the section shows the full appended list.
            toModify(event.itemList);
            QzModifyModelsBean item = new QzModifyModelsBean();
            item.setStList(stList);
            item.setStyle(2);
            // Replaces the strategies section in place. loadQzInfo always adds a style 2 section,
            // so the lookup finds it whenever data exists.
            data.set(indexOfStyle(2), item);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BatchAddPfMessageEvent event) {
        if (mAdapter != null ) {
            pfList.addAll(event.itemList);
            toModifyPf(event.itemList);
            QzModifyModelsBean item = new QzModifyModelsBean();
            item.setPfList(pfList);
            item.setStyle(3);
            data.set(indexOfStyle(3), item);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan returning the first position whose style matches, or -1 when none does. For
     * example, with the mass-message row present the strategies section (style 2) is at position
     * 3; without it, position 2.
     */
    private int indexOfStyle(int style) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).style == style) {
                return i;
            }
        }
        return -1;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StrategyUpdateMessageEvent event) {
        mPresenter.getMineWzSt(order, num);
    }

    @Override
    public void loadResult(ResultBean result) {
        EventBus.getDefault().post(new StrategyUpdateMessageEvent(200));
    }

    @Override
    public void loadQfResult(ResultBean result) {
        // A null result and a non-1 status without forbidden text both give the same generic
        // network error toast. A non-empty forbidden message is shown through showError instead.
        if (result != null) {
            if (result.getStatus() == 1) {
                T("发送成功");
            } else {
                if (!StringUtils.isEmpty(result.getForbidden())) {
                    showError(result.getForbidden());
                } else {
                    T("网络或服务异常");
                }
            }
        } else {
            T("网络或服务异常");
        }
    }

    public void toQf() {
        // CircleColor.divider is set on the class, not the dialog, so each dialog builder here
        // sets its own divider color before building.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .setText("是否给你的所有粉丝发送1条通知，邀请Ta加入你的圈子？")
                .configText(params -> {
                    params.padding = new int[]{10, 20, 10, 15};
                    params.textSize = 16;
                    params.textColor = text_deep_black;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = text_gray_w;
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .setNegative("取消", null)
                .setPositive("立即发送", view -> mPresenter.qf(qzid))
                .show(getSupportFragmentManager());
    }

    @Override
    public void loadQzInfo(QzInfoBean result) {
        // Empty or null info shows the no-data state and leaves data and the adapter untouched.
        if (!ObjectUtils.isEmpty(result)) {
            data = new ArrayList<>();

            baseCfg = new ArrayList<>();
            baseCfg.add(new MoreConfigBean(5, "圈子头像", "avatar", result.getAvatarurl()));
            baseCfg.add(new MoreConfigBean(0, "圈子名字", result.getName(), result.getName()));
            baseCfg.add(new MoreConfigBean(0, "圈子介绍", result.getDesc(), result.getDesc()));
            // The status value is used directly as a list position: 0 gives the closed row and 1
            // the normal row. Any other value is outside the two-entry range.
            baseCfg.add(getStatusByValue(result.getStatus()));
            QzModifyModelsBean baseCfgModel = new QzModifyModelsBean();
            baseCfgModel.style = 0;
            baseCfgModel.setBaseCfg(baseCfg);
            data.add(baseCfgModel);

            priceCfg = new ArrayList<>();
            // pricetype is 1-based while the range list is 0-based. For example, pricetype 3 gives
            // position 2, the month-and-year row. The chain below then adds the monthly row for 1,
            // the yearly row for 2, and both for 3.
            priceCfg.add(getPriceTypeByValue(result.getPricetype()-1));
            if (result.getPricetype() == 1) {
                priceCfg.add(getDefaultMPrcie(result.getMprice(), "月付价格"));
            } else if (result.getPricetype() == 2) {
                priceCfg.add(getDefaultYPrcie(result.getYprice()));
            } else if (result.getPricetype() == 3) {
                priceCfg.add(getDefaultMPrcie(result.getMprice(), "月付价格"));
                priceCfg.add(getDefaultYPrcie(result.getYprice()));
            }
            QzModifyModelsBean priceCfgModel = new QzModifyModelsBean();
            priceCfgModel.style = 1;
            priceCfgModel.setPriceCfg(priceCfg);
            data.add(priceCfgModel);

            // The mass-message row is added only when this system config returns 1, which shifts
            // the positions of every later section by one.
            if (SysConfUitls.qzqf() == 1) {
                QzModifyModelsBean model = new QzModifyModelsBean();
                adCfg = new ArrayList<>();
                adCfg.add(new MoreConfigBean(6, "群发宣传消息", "每个月可以给粉丝发送 1 次宣传消息", "ad", null, 0));
                model.setAdCfg(adCfg);
                model.setStyle(6);
                data.add(model);
            }

            QzModifyModelsBean strategyConfigBean = new QzModifyModelsBean();
            // Reuses the list fetched by loadStrategyData when it has items; otherwise it creates
            // a fresh list so the section and later batch appends always have one to work on.
            if (CollectionUtils.isEmpty(stList)) {
                stList = new ArrayList<>();
            }
            strategyConfigBean.setStList(stList);
            strategyConfigBean.setStyle(2);
            data.add(strategyConfigBean);

            QzModifyModelsBean portConfigBean = new QzModifyModelsBean();
            // Same reuse rule for the portfolio list fetched by loadpfinfoResult.
            if (CollectionUtils.isEmpty(pfList)) {
                pfList = new ArrayList<>();
            }
            portConfigBean.setPfList(pfList);
            portConfigBean.setStyle(3);
            data.add(portConfigBean);

            pbms = new ArrayList<>();
            pbms.add(new NoticeConfigBean(7, "如何打造一个受欢迎的圈子？"));
            pbms.add(new NoticeConfigBean(7, "什么是原创作者分成计划？"));
            QzModifyModelsBean noticeConfigBean = new QzModifyModelsBean();
            noticeConfigBean.style = 4;
            noticeConfigBean.setPbms(pbms);
            data.add(noticeConfigBean);

            mAdapter.setNewData(data);

            showSuccess();

            // Tells other subscribers that the Qz info has been loaded.
            EventBus.getDefault().post(new UpdateQzMessageEvent(1));
        } else {
            showNoData();
        }
    }

    @Override
    public void loadStrategyData(StrategyList result) {
        if (result != null) {
            stList = result.getData();
        }
        mPresenter.getMineWzPf(order, num);
    }

    @Override
    public void loadpfinfoResult(PortfolioListBean result) {
        if (result != null) {
            pfList = result.getData();
        }
        mPresenter.getQzInfo(qzid);
    }

    private static List<MoreConfigBean> getStatusRange() {
        // List positions line up with status values: position 0 is closed and position 1 is
        // normal. getStatusByValue relies on this both for the server status and for the picker
        // position.
        List<MoreConfigBean> range = new ArrayList<>();
        range.add(new MoreConfigBean(0, "圈子状态", null, "关闭", 0, true, 0));
        range.add(new MoreConfigBean(0, "圈子状态", null, "正常", 1, true, 1));
        return range;
    }

    private static MoreConfigBean getStatusByValue(int value) {
        // Builds a new range list on each call and indexes it; the argument must be 0 or 1.
        return getStatusRange().get(value);
    }

    private static List<MoreConfigBean> getPriceTypeRange() {
        // Positions 0 to 2 hold modes whose numbers are 1, 2 and 3, one above the position,
        // matching the server pricetype that loadQzInfo decrements.
        List<MoreConfigBean> range = new ArrayList<>();
        range.add(new MoreConfigBean(1, "定价模式", null, "支持月付", 1,true, 0));
        range.add(new MoreConfigBean(1, "定价模式", null, "支持年付", 2,true, 1));
        range.add(new MoreConfigBean(1, "定价模式", null, "支持月付和年付", 3,true, 2));
        return range;
    }

    private static MoreConfigBean getPriceTypeByValue(int index) {
        return getPriceTypeRange().get(index);
    }

    private static List<MoreConfigBean> getMPriceRange() {
        // Monthly prices step by 5 from 5 up to the limit inclusive, so position i holds 5*(i+1).
        // For a limit of 20 the rows are 5, 10, 15 and 20 at positions 0 to 3. A limit below 5
        // gives an empty list.
        List<MoreConfigBean> range = new ArrayList<>();
        int mPrice = 5;
        int index = 0;
        while (mPrice <= AuthUitls.getMpricelimit()) {
            range.add(new MoreConfigBean(1, "月付价格", MyUtils.formatMPrice(mPrice), "" + mPrice, index));
            mPrice += 5;
            index++;
        }
        return range;
    }

    private static MoreConfigBean getMPriceByValue(int index) {
        // Maps a picker position back to its row by rebuilding the range, so the limit must be
        // unchanged since the picker was opened for the position to match.
        return getMPriceRange().get(index);
    }

    private static List<MoreConfigBean> getYPriceRange() {
        // Yearly prices step by 10 from 10 up to the limit inclusive. For a limit of 35 the rows
        // are 10, 20 and 30.
        List<MoreConfigBean> range = new ArrayList<>();
        int yPrice = 10;
        int index = 0;
        while (yPrice <= AuthUitls.getYpricelimit()) {
            range.add(new MoreConfigBean(1, "年付价格", MyUtils.formatYPrice(yPrice), "" + yPrice, index));
            yPrice += 10;
            index++;
        }
        return range;
    }

    private static MoreConfigBean getYPriceByValue(int index) {
        return getYPriceRange().get(index);
    }
    private MoreConfigBean getDefaultMPrcie(Integer mPrice, String configName) {
        // A null server price falls back to half the limit using integer division: a limit of 25
        // gives 12, labelled "¥ 12/月".
        int m = AuthUitls.getMpricelimit() / 2;
        if (mPrice != null) {
            m = mPrice;
        }
        return new MoreConfigBean(1, configName, String.format("¥ %s/月", m), ""+m);
    }
    private MoreConfigBean getDefaultYPrcie(Integer yPrice) {

        // Same fallback for yearly prices: a limit of 35 gives 17 when no yearly price is set.
        int y = AuthUitls.getYpricelimit() / 2;
        if (yPrice != null) {
            y = yPrice;
        }
        return new MoreConfigBean(1, "年付价格", String.format("¥ %s/年", y), ""+y);
    }

    private static List<MoreConfigBean> getRenewsRange() {
        // Two renewal modes at positions 0 and 1, looked up by position in getRenewByValue.
        List<MoreConfigBean> range = new ArrayList<>();
        range.add(new MoreConfigBean(1, "续费模式", null, "保持原价", 0,true, 0));
        range.add(new MoreConfigBean(1, "续费模式", null, "按最新价",1, true, 1));
        return range;
    }

    private static MoreConfigBean getRenewByValue(int index) {
        return getRenewsRange().get(index);
    }

    /**
     * Opens an input dialog prefilled with the current name. An empty submission sends nothing but
     * still returns true. A name over 18 characters is rejected with a toast and returns false.
     */
    public void onSetNickName(String name) {
        CircleColor.divider = getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("请输入圈子名")
                .setInputHint("支持中英文，数字")
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setInputText(name)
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
                .setNegative("取消", view -> {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                })
                .setPositiveInput("确定", (text, v) -> {
                    if (!TextUtils.isEmpty(text)) {
                        if (text.length() > 18) {
                            T("圈子名超过18字符");
                            return false;
                        }
                        // qzModify takes, in order, uid, qzid, name, desc, status, pricetype,
                        // mprice, yprice, renew mode and avatar file. Every caller here fills
                        // exactly one of the last eight and passes null for the rest.
                        mPresenter.qzModify(UUIDUtils.getLoggedUID(), qzid,
                                text, null, null, null, null, null,
                                null, null);
                        // Hides the keyboard after a submission, as the cancel button does, so it
                        // does not linger over the list.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                    return true;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.black_a2);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.blue_b1);
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Same flow as the name dialog, but for the description (fourth qzModify argument) with a
     * 30-character limit.
     */
    public void onSetDesc(String desc) {
        CircleColor.divider = getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("请输入介紹內容")
                .setInputHint("不超过30个字")
                .setInputText(desc)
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
                .setNegative("取消", view -> {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                })
                .setPositiveInput("确定", (text, v) -> {
                    if (!TextUtils.isEmpty(text)) {
                        if (text.length() > 30) {
                            T("圈子名超过30个字");
                            return false;
                        }
                        mPresenter.qzModify(UUIDUtils.getLoggedUID(), qzid,
                                null, text, null, null, null, null,
                                null, null);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                    return true;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.black_a2);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.blue_b1);
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Opens a one-column picker preselected at the row's index. The chosen position is turned back
     * into its status row, and that row's value is sent as the status argument.
     */
    public void onStatus(MoreConfigBean model) {
        List<MoreConfigBean> range = getStatusRange();
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String setStatus = String.valueOf(getStatusByValue(options1).getValue());
                mPresenter.qzModify(UUIDUtils.getLoggedUID(), qzid,
                        null, null,
                        setStatus, null, null, null,
                        null, null);
            }
        })
                .setTitleText("圈子状态选择")
                .setSelectOptions(model.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();

        pvCustomOptions.setPicker(range);
        pvCustomOptions.show();
    }

    /**
     * The chosen position is mapped to its mode, and the mode's 1 to 3 value, not the position, is
     * sent as pricetype.
     */
    public void onPriceType(MoreConfigBean model) {
        List<MoreConfigBean> range = getPriceTypeRange();
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String setPriceType = String.valueOf(getPriceTypeByValue(options1).getValue());
                mPresenter.qzModify(UUIDUtils.getLoggedUID(), qzid,
                        null, null,
                        null, setPriceType, null, null,
                        null, null);
            }
        })
                .setTitleText("定价模式选择")
                .setSelectOptions(model.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();

        pvCustomOptions.setPicker(range);
        pvCustomOptions.show();
    }

    /**
     * The chosen position is mapped to its monthly price row, and that row's value is sent as
     * mprice.
     */
    public void onMPrice(MoreConfigBean model) {
        List<MoreConfigBean> range = getMPriceRange();
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String setVal = String.valueOf(getMPriceByValue(options1).getValue());
                mPresenter.qzModify(UUIDUtils.getLoggedUID(), qzid,
                        null, null,
                        null, null, setVal, null,
                        null, null);
            }
        })
                .setTitleText("月付价格选择")
                .setSelectOptions(model.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();

        pvCustomOptions.setPicker(range);
        pvCustomOptions.show();
    }

    /**
     * The chosen position is mapped to its yearly price row, and that row's value is sent as
     * yprice.
     */
    public void onYPrice(MoreConfigBean model) {
        List<MoreConfigBean> range = getYPriceRange();
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String setVal = String.valueOf(getYPriceByValue(options1).getValue());
                mPresenter.qzModify(UUIDUtils.getLoggedUID(), qzid,
                        null, null,
                        null, null, null, setVal,
                        null, null);
            }
        })
                .setTitleText("年付价格选择")
                .setSelectOptions(model.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();

        pvCustomOptions.setPicker(range);
        pvCustomOptions.show();
    }

    /**
     * The chosen renewal mode's value goes in the ninth qzModify argument.
     */
    public void onRenew(MoreConfigBean model) {
        List<MoreConfigBean> range = getRenewsRange();
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String setVal = String.valueOf(getRenewByValue(options1).getValue());
                mPresenter.qzModify(UUIDUtils.getLoggedUID(), qzid,
                        null, null,
                        null, null, null, null,
                        setVal, null);
            }
        })
                .setTitleText("续费模式选择")
                .setSelectOptions(model.getIndex(), 1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(getResources().getColor(R.color.org_c1))
                .setCancelColor(getResources().getColor(R.color.black_a2))
                .setTextColorCenter(getResources().getColor(R.color.org_c1))
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setTitleBgColor(getResources().getColor(R.color.black_a10))
                .setTextColorOut(getResources().getColor(R.color.black_a3))
                .setBgColor(getResources().getColor(R.color.black_a9))
                .setDividerColor(getResources().getColor(R.color.black_a7))
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000)
                .build();

        pvCustomOptions.setPicker(range);
        pvCustomOptions.show();
    }

    public void onSetAvatarurl() {
        // Goes straight to the picture dialog; no permission is requested on this path.
        grant();
    }

    public static final int CHOOSE_PICTURE = 0;

    private void grant() {
        showChoosePicDialog();
    }

    public void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] items = {"选择本地照片", "取消"};
        // Item positions match the constants: 0 is CHOOSE_PICTURE, 1 is CANCEL.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE:
                        // Crop launches the image picker, and its result returns to
                        // onActivityResult as REQUEST_PICK.
                        Crop.pickImage(QzModifyActivity.this);
                        break;
                    case CANCEL:
                        dialog.cancel();
                        break;
                }
            }
        });
        builder.create().show();
    }

    private void beginCrop(Uri source) {
        // A fixed file name in the cache directory, so each crop overwrites the previous output.
        // asSquare forces a 1:1 crop.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped.jpeg"));
        Crop.of(source, outputUri).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        // On success the cropped file's URI is uploaded; on Crop.RESULT_ERROR the crop error
        // message is toasted.
        if (resultCode == Activity.RESULT_OK) {
            final Uri resultUri = Crop.getOutput(result);
            uploadPic(resultUri);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void uploadPic (Uri imageUri) {
        // A null URI sends nothing. Otherwise the file is sent as the tenth qzModify argument with
        // every other field null.
        if (imageUri != null) {
            File file = ImageUtils.getFileByUri(imageUri,this);
            mPresenter.qzModify(UUIDUtils.getLoggedUID(), qzid, null, null, null, null, null, null, null, file);
        }
    }

    public final static int CANCEL = 1;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards permission results to PermissionsManager so any requests it tracks get their
        // callbacks.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    //逐个更新新加入的策略
    private void toModify(List<StrategyList.Item> stlist) {
        // Sends one modifyStrategy request per new item. A limitpara of 0 becomes 2, and the price
        // is kept only when limitpara is 3: an item with limitpara 0 is sent as (2, 0), while one
        // with limitpara 3 and price 50 is sent as (3, 50).
        for (StrategyList.Item item : stlist) {
            String modifyStId = item.getStid();
            int limitpara = item.getLimitpara() == 0 ? 2 : item.getLimitpara();
            int price = limitpara == 3 ? item.getPrice() : 0;
            mPresenter.modifyStrategy(modifyStId, 0, 1, limitpara, price);
        }
    }
    //逐个更新新加入的组合
    private void toModifyPf(List<PortfolioListBean.Info> pfList) {
        for (PortfolioListBean.Info item : pfList) {
            // Sends one pfupdate per new portfolio, using its id and title and a fixed 1, with the
            // logged-in uid read again on each pass.
            Integer modifyPfId = item.getPfid();
            String uid = UUIDUtils.getLoggedUID();
            mPresenter.pfupdate(uid, modifyPfId, item.getTitle(), 1);
        }
    }
}
