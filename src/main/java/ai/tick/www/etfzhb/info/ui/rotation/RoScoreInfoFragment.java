/*
 * Shows a fund's rotation score. initData reads the code from the fragment arguments and asks the
 * presenter for the score. loadRoscore then fills in the name, code, tags, update date and score
 * band. The score and band are shown only when VipUtitls.isVip returns zero or more; otherwise a
 * lock view opens the VIP pay route when tapped. The fragment stays registered with EventBus from
 * onCreate to onDestroy and reloads half a second after a PayInfoMessageEvent with status 0.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.PayInfoMessageEvent;
import ai.tick.www.etfzhb.info.bean.RotationScore;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.github.mzule.activityrouter.router.Routers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoScoreInfoFragment extends BaseFragment<RoScoreInfoPresenter> implements RoScoreInfoContract.View {

    /**
     * Argument key shared by newInstance, which writes it, and initData, which reads it.
     */
    private static final String CODE_KEY = "code";
    private boolean needRefresh;
    private String code;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.tag1)
    TextView tag1TV;
    @BindView(R.id.tag2)
    TextView tag2TV;
    @BindView(R.id.tag3)
    TextView tag3TV;
    @BindView(R.id.updatetime_tv)
    TextView updatetimeTv;

    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.low_flag_tv)
    TextView lowflagTv;
    @BindView(R.id.low_desc_tv)
    TextView lowDescTv;

    @BindView(R.id.mid_flag_tv)
    TextView midflagTv;
    @BindView(R.id.mid_desc_tv)
    TextView midDescTv;

    @BindView(R.id.high_flag_tv)
    TextView highflagTv;
    @BindView(R.id.high_desc_tv)
    TextView highDescTv;


    @BindView(R.id.vip_lock_v)
    View vipLockV;
    @BindView(R.id.vip_score_v)
    View vipScoreV;

    @BindColor(R.color.blue_b1)
    int b1;
    @BindColor(R.color.black_a3)
    int a3;

    public static RoScoreInfoFragment newInstance(String code) {
        // The Bundle is handed to the fragment before the code is put in, but both refer to the
        // same Bundle object, so initData still finds the code.
        Bundle args = new Bundle();
        RoScoreInfoFragment fragment = new RoScoreInfoFragment();
        fragment.setArguments(args);
        args.putString(CODE_KEY, code);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

        // Fills mPresenter through the fragment's members injector; initData calls mPresenter, so
        // it relies on this having run first.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_roscore_info;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();

        // Without arguments nothing is requested, and the views keep their layout defaults.
        if (bundle == null) return;

        // The code is kept in a field because loadRoscore formats it later for codeTv.
        code = bundle.getString(CODE_KEY);

        mPresenter.getRoscore(code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void loadRoscore(RotationScore rotationScore) {

        // A null score leaves every view unchanged.
        if (rotationScore == null) return;
        nameTv.setText(rotationScore.getName());
        codeTv.setText(String.format("（%s）", CodeUtitls.getOldCode(code)));
        updatetimeTv.setText(String.format("更新日期：%s", rotationScore.getUpdatetime()));

        String tagstr = rotationScore.getTag();
        if (!StringUtils.isEmpty(tagstr)) {
            // split takes a regex, so the pipe is escaped. For example, "Bank|Dividend" shows Bank
            // in tag2 and Dividend in tag3, and any third part is ignored; tag1 is set only inside
            // this non-empty branch.
            String[] tags = tagstr.split("\\|");

            if (tags.length > 0) {
                tag2TV.setVisibility(View.VISIBLE);
                tag2TV.setText(tags[0]);
            }

            if (tags.length > 1) {
                tag3TV.setVisibility(View.VISIBLE);
                tag3TV.setText(tags[1]);
            }
            // A missing fund type falls back to the label ETF.
            String code_type = rotationScore.getFundtype() == null ? "ETF" : rotationScore.getFundtype();
            tag1TV.setText(code_type);

        }


        // Zero or more counts as VIP here; any negative result hides the score behind the lock
        // view.
        int ret = VipUtitls.isVip();
        if (ret >= 0) {
            scoreTv.setText(rotationScore.getScore() + "");
            int score = rotationScore.getScore();

            // Bands: below 60 marks low, 60 to 79 marks mid, and 80 or more marks high, so a score
            // of 72 checks mid. Each branch sets all three rows, so a reload clears an earlier
            // mark.
            if (score < 60) {
                lowflagTv.setText("√");
                lowflagTv.setTextColor(b1);
                lowDescTv.setTextColor(b1);

                midflagTv.setText("");
                midflagTv.setTextColor(a3);
                midDescTv.setTextColor(a3);

                highflagTv.setText("");
                highflagTv.setTextColor(a3);
                highDescTv.setTextColor(a3);
            } else if (score < 80) {
                lowflagTv.setText("");
                lowflagTv.setTextColor(a3);
                lowDescTv.setTextColor(a3);

                midflagTv.setText("√");
                midflagTv.setTextColor(b1);
                midDescTv.setTextColor(b1);

                highflagTv.setText("");
                highflagTv.setTextColor(a3);
                highDescTv.setTextColor(a3);

            } else {
                lowflagTv.setText("");
                lowflagTv.setTextColor(a3);
                lowDescTv.setTextColor(a3);

                midflagTv.setText("");
                midflagTv.setTextColor(a3);
                midDescTv.setTextColor(a3);

                highflagTv.setText("√");
                highflagTv.setTextColor(b1);
                highDescTv.setTextColor(b1);
            }


            // Setting both visibilities here also undoes the lock left by an earlier non-VIP load.
            vipLockV.setVisibility(View.GONE);
            vipScoreV.setVisibility(View.VISIBLE);
        } else {
            vipLockV.setVisibility(View.VISIBLE);
            vipScoreV.setVisibility(View.GONE);
            // Tapping the lock opens the VIP pay route through Routers using mContext.
            vipLockV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Routers.open(mContext, "myetf://pay/vipinfo?action=16&detail=行业诊断");
                }
            });

        }

    }


    /**
     * POSTING delivers the event on the thread that posted it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayInfoMessageEvent messageEvent) {
        if (messageEvent.status == 0) {

            // The Handler is created on the posting thread and uses that thread's Looper; after
            // 500 ms initData re-requests the score.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    initData();
                }
            }, 500);
        }
    }
}
