/*
 * Hosts several ranking lists as child fragments. Once arguments are present, initData places
 * MainRankStyFragment instances for TYPE_M, TYPE_Q and TYPE_Y, plus an StHotRankFragment, into
 * fixed containers. Only when AuthUitls.isQz() is true does it also add a TYPE_R list and show the
 * payment view. Visibility callbacks pair start and end analytics calls.
 */
package ai.tick.www.etfzhb.info.ui.mainst;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.main.MainRankStyFragment;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

/**
 * 排名
 */
public class StRankingFragment extends BaseFragment {

    /**
     * Type codes passed to MainRankStyFragment.newInstance to choose which ranking each child
     * shows.
     */
    public static final int TYPE_A = 0;
    public static final int TYPE_M = 1;
    public static final int TYPE_Q = 2;
    public static final int TYPE_Y = 3;
    public static final int TYPE_R = 4;
    private final String mPageName = "策略-排名";
    /**
     * Set by the first visible callback and cleared by the matching invisible one, so each
     * analytics start has exactly one end.
     */
    private boolean hasStarted;

    @BindView(R.id.is_pay_v)
    View payVieww;

    public StRankingFragment() {

    }

    /**
     * The Bundle is set so that initData goes on to build the child fragments.
     */
    public static StRankingFragment newInstance() {
        Bundle args = new Bundle();
        StRankingFragment fragment = new StRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    private void initFragment() {

        MainRankStyFragment m1Fragment = MainRankStyFragment.newInstance(TYPE_M);
        // Uses replace rather than add, so a rerun through onRetry swaps each container's child
        // instead of stacking a second one.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_m1, m1Fragment).commit();
        MainRankStyFragment m3Fragment = MainRankStyFragment.newInstance(TYPE_Q);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_m3, m3Fragment).commit();
        MainRankStyFragment m12Fragment = MainRankStyFragment.newInstance(TYPE_Y);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_m12, m12Fragment).commit();

        StHotRankFragment allFragment = StHotRankFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_all, allFragment).commit();

        // When this is false, fragment_rw_y1 gets no child and the pay view is hidden.
        if (AuthUitls.isQz()) {
            payVieww.setVisibility(View.VISIBLE);

            MainRankStyFragment rwFragment = MainRankStyFragment.newInstance(TYPE_R);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_rw_y1, rwFragment).commit();

        } else {
            payVieww.setVisibility(View.GONE);

        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_ranking_st;
    }

    @Override
    public void initData() {
        if (getArguments() == null) return;
        initFragment();
    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!hasStarted) {
            hasStarted = true;
            UmengUtils.startStatistics(getClass(), mPageName);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (hasStarted) {
            UmengUtils.endStatistics(getClass(), mPageName);
            hasStarted = false;
        }
    }

}
