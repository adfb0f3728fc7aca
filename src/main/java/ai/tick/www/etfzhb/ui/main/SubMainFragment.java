/*
 * Builds a tabbed page from the fixed mPager table. Each row gives a tab label and a child
 * fragment whose arguments carry the row's code and market, and CommonTabLayout swaps these
 * fragments inside fl_change. The chosen tab index is kept in pos. LazyFragment's hooks then
 * either show that tab's fragment together with the quotation child fragment, or hide them all.
 * onCreateView must run before lazyLoad or stopLoad, because those methods use the fragments list
 * and quotationFragment that it fills.
 */
package ai.tick.www.etfzhb.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.utils.LazyFragment;
import ai.tick.www.etfzhb.utils.ViewFindUtils;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SubMainFragment extends LazyFragment {
    private final String mPageName = "首页-行情";
    private View view;
    private CommonTabLayout mTabLayout_3;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment quotationFragment;
    private int pos;
    /**
     * Each row is {tab label, code, market}. A code containing "-" is split as a pair: {"X",
     * "a-b", "1-0"} would give a SampleCompFragment code1=a, code2=b, market1=1, market2=0. No
     * current row has a dash, so each one becomes a SampleMiniFragment.
     */
    private String[][] mPager = new String[][] {
            {"沪深300", "510300", "1"},
            {"中证500", "510500", "1"},
            {"上证50", "510050", "1"},
            {"创业板", "159915", "0"},
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Set only by lazyLoad, so stopLoad does nothing if the page was never shown.
     */
    boolean isShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across calls, but the lists below are cleared and refilled
        // with new fragment instances on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_sub_tab, container, false);
        }

        fragments.clear();
        mTabEntities.clear();
        int i = 0;
        for (String[] pages:mPager) {
            if (pages[1].contains("-")) {
                SampleCompFragment ft = SampleCompFragment.getInstance();
                Bundle data = new Bundle();

                String[] codes = pages[1].split("-");
                data.putString("code1", codes[0]);
                data.putString("code2", codes[1]);

                String[] markets = pages[2].split("-");
                data.putString("market1", markets[0]);
                data.putString("market2", markets[1]);

                ft.setArguments(data);
                fragments.add(ft);
            } else {
                SampleMiniFragment ft = SampleMiniFragment.getInstance();
                Bundle data = new Bundle();

                data.putString("code", pages[1]);
                data.putString("market", pages[2]);

                ft.setArguments(data);
                fragments.add(ft);
            }
            mTabEntities.add(new TabEntity(pages[0], 0, 0));
            i++;
        }

        mTabLayout_3 = (CommonTabLayout) ViewFindUtils.find(view, R.id.tl_3);

        // Looked up in the child fragment manager and passed to show and hide, so the layout must
        // define fragment_quotation.
        quotationFragment = getChildFragmentManager().findFragmentById(R.id.fragment_quotation);

        mTabLayout_3.setTabData(mTabEntities, getActivity(), R.id.fl_change, fragments);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only records the index; lazyLoad reads it to choose which tab fragment to show.
                pos = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public static SubMainFragment getInstance() {
        return new SubMainFragment();
    }

    @Override
    protected void lazyLoad() {
        isShow = true;

        // Each show is its own transaction. pos stays 0 until a tab is chosen, so the first tab is
        // shown by default.
        getChildFragmentManager().beginTransaction().show(fragments.get(pos)).commit();
        getChildFragmentManager().beginTransaction().show(quotationFragment).commit();
    }

    @Override
    protected void stopLoad() {
        if (isShow) {
            // Hides every tab fragment, not only the one at pos, so no tab stays visible.
            for (Fragment f:fragments) {
                getChildFragmentManager().beginTransaction().hide(f).commit();

            }
            getChildFragmentManager().beginTransaction().hide(quotationFragment).commit();
        }

    }
}
