/*
 * Shows the user's VIP header: nickname, avatar, a status line and the pay button text. initData
 * asks the presenter for user info, and loadUserinfo ignores its argument and calls setData, which
 * reads the "userinfo" JSONObject from Constants.CACHE, so that entry has to be in place before
 * loadUserinfo arrives. The fragment is registered with EventBus from onCreate to onDestroy, and a
 * PayInfoMessageEvent with status 0 closes the hosting activity. Most of the other View callbacks
 * are empty here.
 */
package ai.tick.www.etfzhb.info.ui.vip;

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

public class VipUserFragment extends BaseFragment<VipZonePresenter> implements VipZoneContract.View {

    @BindView(R.id.user_avatarurl)
    ImageView mAvatarurlIv;

    @BindView(R.id.vip_nickname_tv)
    TextView mNicknameTv;

    @BindView(R.id.vip_info_tv)
    TextView mVipInfoTv;

    @BindView(R.id.pay_desc_tv)
    TextView mPayDescTv;


    @BindView(R.id.vip_flag_tv)
    TextView mSVIPFlagTv;

    private boolean reload;


    public static VipUserFragment newInstance() {
        Bundle universityDetailArgs = new Bundle();
        VipUserFragment fragment = new VipUserFragment();
        fragment.setArguments(universityDetailArgs);

        return fragment;
    }



    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * POSTING runs the handler on the thread that posted the event. The context is cast to
     * BaseActivity, so the host has to be one, as VipZoneActivity is.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent event) {
        if ( event.status == 0) {
            ((BaseActivity)getContext()).finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only when registered keeps onDestroy from failing if registration never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }




    @Override
    public void loadCourserInfo(CourseInfoBean result) {

    }


    @Override
    public void initData() {
        // The arguments come from newInstance; without them, no user info is requested.
        if (getArguments() == null) {
            return;
        }


        /*获取用户中心信息*/
        mPresenter.userinfo();
    }

    /**
     * 设置界面数据
     */
    private void setData() {

        // If the cache holds no "userinfo" entry, setData leaves every view unchanged.
        JSONObject userinfo = (JSONObject) Constants.CACHE.get("userinfo");
        if ( userinfo != null) {
            String uid = userinfo.optString("uid");
            String nickname = userinfo.optString("nickname");
            String avatarurl = userinfo.optString("avatarurl");
            String vipvalidity = userinfo.optString("vipvalidity");
            // Integer.MIN_VALUE is the fallback that optInt returns when "vipdays" is absent or
            // not a number. For example: absent gives the never-opened branch; 0 or 30 gives the
            // active branch with the validity date; -5 gives the expired branch.
            Integer vipDays = userinfo.optInt("vipdays", Integer.MIN_VALUE);

            String info = null;
            // 从来未开通VIP
            if ( vipDays.intValue() == Integer.MIN_VALUE) {
                mPayDescTv.setText("立即开通");
                mSVIPFlagTv.setVisibility(View.GONE);
                info = "您还没有开通VIP会员";
            } else if (vipDays>=0) {
                info = String.format("VIP会员，有效期至：%s",vipvalidity);
                // Only an active membership shows the VIP flag; both other branches hide it.
                mSVIPFlagTv.setVisibility(View.VISIBLE);
                mPayDescTv.setText("续费");
            } else {
                mPayDescTv.setText("续费");
                mSVIPFlagTv.setVisibility(View.GONE);
                info = "VIP会员已过期";
            }

            mVipInfoTv.setText(info);
            mNicknameTv.setText(nickname);

            // The avatar URL goes to ImageLoaderUtil as read from the cache, with no check of its
            // own.
            ImageLoaderUtil.LoadImage(mContext,avatarurl, mAvatarurlIv);
        }

    }

    @OnClick(R.id.pay_desc_btn)
    void toPay() {
        // This route carries no action parameter, unlike the one that the strategy list's VIP flag
        // opens.
        Routers.open(getContext(),"myetf://pay/vipinfo");
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_vip_zone_info;
    }

    @Override
    public void loadVipCourse(CourseBean result) {

    }

    @Override
    public void loadUserinfo(JSONObject jsonResult) {
        // The JSON argument is not read; setData takes everything it needs from the cache.
        setData();
    }

    @Override
    public void loadStrategyData(StrategyList sl) {

    }

    @Override
    public void loadFollowResult(ResultBean rspBean) {

    }

    @Override
    public void loadActionResult(ResultBean result, Object extra, BaseQuickAdapter adapter, int type, int position) {

    }


    @Override
    public void loadResultBean(OpenVipBean.Item rspBean) {

    }


}
