/*
 * Hosts four compact ranking lists as child fragments, one each for types 1, 2, 3 and 0, with a
 * "more" button per list that opens RankListActivity with the same type. Each child posts its
 * update time over EventBus. This fragment shows that time, but only while it is visible, because
 * it registers on EventBus in onSupportVisible and unregisters in onSupportInvisible. The same two
 * callbacks pair the start and end statistics calls through hasStarted.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.RankUpdateTimeMessageEvent;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingFragment extends BaseFragment {
    private final String mPageName = "组合-排名";

    @BindView(R.id.ranking_update_time_lv)
    TextView timeTv;

    /**
     * True between a start call and its matching end call, so each start is paired with exactly
     * one end.
     */
    private boolean hasStarted;

    public static RankingFragment newInstance() {
        // An empty bundle is still set because initData treats missing arguments as a reason to do
        // nothing.
        Bundle bundle = new Bundle();
        RankingFragment fragment = new RankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // at here no need dagger
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
    }

    /**
     * Each call replaces whatever child is in the four containers, so running it again through
     * onRetry swaps in fresh children rather than adding more.
     */
    private void initFragment() {

        RankingListFragment m1Fragment = RankingListFragment.newInstance(1);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_m1,m1Fragment).commit();

        RankingListFragment m3Fragment = RankingListFragment.newInstance(2);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_m3,m3Fragment).commit();

        RankingListFragment m12Fragment = RankingListFragment.newInstance(3);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_m12,m12Fragment).commit();

        // Type 0 is the overall list; it is the same value that allBtn passes to RankListActivity.
        RankingListFragment m0Fragment = RankingListFragment.newInstance(0);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_all,m0Fragment).commit();
    }

    @Override
    public void initData() {
        if(getArguments() == null){
            return;
        }
        initFragment();
    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_ranking;
    }



    /**
     * POSTING runs this handler on whichever thread posted the event, which is the thread on which
     * a child's loadResult ran. All four children post, so the text shows whichever time arrived
     * last. Events posted while this fragment is unregistered are not delivered.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RankUpdateTimeMessageEvent event) {
        // A null or empty time leaves the previous text in place.
        if(!StringUtils.isEmpty(event.time)){

            String timeStr = String.format("每日盘后更新排名，最近更新 %s",event.time);
            timeTv.setText(timeStr);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(this.getClass(), mPageName);
        }
        // The isRegistered check avoids a second register call when visibility is reported again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @OnClick(R.id.m1_more_btn)
    void m1Btn() {
        // The type here must match the one given to the child in the matching container in
        // initFragment.
        RankListActivity.launch(getContext(),1);
    }

    @OnClick(R.id.m3_more_btn)
    void m3Btn() {
        RankListActivity.launch(getContext(),2);
    }

    @OnClick(R.id.m12_more_btn)
    void m12Btn() {
        RankListActivity.launch(getContext(),3);
    }

    @OnClick(R.id.all_more_btn)
    void allBtn() {
        RankListActivity.launch(getContext(),0);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(this.getClass(), mPageName);
            hasStarted = false;
        }
        // Unregistering when hidden means events posted while this fragment is hidden do not
        // update the text.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
