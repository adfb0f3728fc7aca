/*
 * Hosts two RotationListFragment pages, one per row of mPager, behind a CommonTabLayout, and opens
 * the page chosen by the type argument. bindView builds the pages and tab entries in matching
 * order and installs them into the container f2_change. It also gates the second page: a
 * non-member who picks it is put back on the first page and shown the pay prompt. The requested
 * page is selected 500 ms later.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.bean.TabEntity;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class RotationListTabFragment extends BaseFragment {

    private static final String TYPE_KEY = "type";

    /**
     * Each row holds a tab title and the type passed to RotationListFragment. Row order fixes the
     * tab position, so type 1 is position 0 and type 2 is position 1.
     */
    private String[][] mPager = {
            {"十大关注行业", "1"},
            {"十大回避行业", "2"},
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static RotationListTabFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        RotationListTabFragment listFragment = new RotationListTabFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }


    @BindView(R.id.qc_4)
    CommonTabLayout mTabLayout_3;

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_rotation_list_tab;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        for (String[] strings : mPager) {
            RotationListFragment rotationListFragment = RotationListFragment.newInstance(Integer.parseInt(strings[1]));
            fragments.add(rotationListFragment);
            mTabEntities.add(new TabEntity(strings[0], 0, 0));
        }

        int type = getArguments().getInt(TYPE_KEY);

        mTabLayout_3.setTabData(mTabEntities, getActivity(), R.id.f2_change, 0, fragments);
        mTabLayout_3.setCurrentTab(0);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 1 is the type 2 row; when isVip() is below zero, the switch is undone
                // before the pay prompt opens.
                if (position ==1) {
                    if (VipUtitls.isVip() < 0) {
                        mTabLayout_3.setCurrentTab(0);
                        ShowPay.toPay(((BaseActivity) mContext), 14, "行业轮动统计", "此功能为付费会员，加入会员后即可解除此限制。", true);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Handler() posts to the current thread's looper, so the tab change runs on that thread
        // after 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Maps type to a tab index: type 1 gives 0, type 2 gives 1, and 0 or less falls
                // back to 0.
                int tab = type - 1;
                if (tab < 0) tab = 0;
                mTabLayout_3.setCurrentTab(tab);
            }
        }, 500);


    }


    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
