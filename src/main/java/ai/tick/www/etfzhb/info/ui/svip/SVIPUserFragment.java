/*
 * Shows the user's SVIP membership status: nickname, avatar, a status line and a pay or renew
 * button, and closes the host activity when a payment event arrives with status 0. initData asks
 * the injected VipZonePresenter for user info. Its loadUserinfo callback ignores its argument and
 * redraws from the "userinfo" entry in Constants.CACHE. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy, so it receives PayInfoMessageEvent for its whole
 * lifetime, not only while it is visible. Most of the other VipZoneContract callbacks are left
 * empty.
 */
package ai.tick.www.etfzhb.info.ui.svip;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.vip.VipZoneContract;
import ai.tick.www.etfzhb.info.ui.vip.VipZonePresenter;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SVIPUserFragment extends BaseFragment<VipZonePresenter> implements VipZoneContract.View {


    @BindView(R.id.pay_desc_tv)
    TextView mPayDescTv;
    @BindView(R.id.vip_info_tv)
    TextView mVipInfoTv;
    @BindView(R.id.vip_nickname_tv)
    TextView mNicknameTv;
    @BindView(R.id.user_avatarurl)
    ImageView mAvatarurlIv;
    @BindView(R.id.svip_flag_tv)
    TextView mSVIPFlagTv;
    private boolean reload;


    public static SVIPUserFragment newInstance() {
        Bundle args = new Bundle();
        SVIPUserFragment fragment = new SVIPUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadCourserInfo(CourseInfoBean courseInfo) {

    }

    @Override
    public void loadFollowResult(ResultBean resultBean) {

    }

    @Override
    public void loadActionResult(ResultBean bean, Object item, BaseQuickAdapter adapter, int position, int tag) {

    }

    @Override
    public void loadStrategyData(StrategyList strategyList) {

    }

    @Override
    public void loadVipCourse(CourseBean courseInfo) {

    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // mPresenter is filled here through Dagger, and initData depends on it being set before it
        // runs.
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    /**
     * POSTING runs this handler on the same thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent event) {
        // Only status 0 closes the screen. The host must be a BaseActivity for this cast to work.
        if (event.status == 0) {
            ((BaseActivity) getContext()).finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard keeps EventBus from throwing when this instance is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard stops unregister from being called for an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }


    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        // The reply comes back through loadUserinfo, which redraws the header.
        mPresenter.userinfo();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_svip_zone_info;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadUserinfo(JSONObject data) {
        // The data argument is not read; the views are filled from the cached userinfo, so that
        // cache entry must be set by the time this runs.
        setData();
    }

    @Override
    public void loadResultBean(OpenVipBean.Item item) {

    }

    private void setData() {
        JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
        // With no cached userinfo nothing is drawn, and the views keep their layout defaults.
        if (userinfo != null) {
            String uid = userinfo.optString("uid");
            String nickname = userinfo.optString("nickname");
            String avatarUrl = userinfo.optString("avatarurl");
            String svipvalidity = userinfo.optString("svipvalidity");
            // Integer.MIN_VALUE acts as a marker: optInt returns it when "svipdays" is missing or
            // cannot be read as a number.
            Integer svipdays =  userinfo.optInt("svipdays", Integer.MIN_VALUE);
            String payName, vipinfo;
            // There are three cases. A missing value shows the open-now text and hides the badge.
            // A value of 0 or more, such as 30, shows renew, the svipvalidity date and the badge.
            // A negative value, such as -3, shows renew and the expired text and hides the badge.
            if(svipdays== Integer.MIN_VALUE){
                payName = "立即开通";
                vipinfo = "您还没有开通SVIP会员";
                mSVIPFlagTv.setVisibility(View.GONE);
            }else if (svipdays>=0){
                payName ="续费";
                vipinfo = String.format("SVIP会员，有效期至：%s", svipvalidity);
                mSVIPFlagTv.setVisibility(View.VISIBLE);
            }else {
                payName="续费";
                vipinfo="SVIP会员已过期";
                mSVIPFlagTv.setVisibility(View.GONE);
            }
            mPayDescTv.setText(payName);
            mVipInfoTv.setText(vipinfo);


            mNicknameTv.setText(nickname);
            ImageLoaderUtil.LoadImage(mContext,avatarUrl,mAvatarurlIv);
        }
    }


    @OnClick(R.id.pay_desc_btn)
    void toPay() {
        // Opens the payment screen through the router URI; its query parameters pass through
        // unchanged.
        Routers.open(getContext(), "myetf://pay/vipinfo?paytype=1&action=17");
    }

}
