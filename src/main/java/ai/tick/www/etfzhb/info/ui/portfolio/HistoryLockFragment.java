/*
 * Shows a fixed locked-history layout in place of the trade list. Every PfStatsContract.View
 * callback here has an empty body, and bindView and initData do nothing, so presenter results
 * change nothing on screen. newInstance stores uid and pfid as fragment arguments, using the same
 * key strings as HistoryFragment.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.CountBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.MoneyLimit;
import ai.tick.www.etfzhb.info.bean.OrderBean;
import ai.tick.www.etfzhb.info.bean.PfInfoStatsBean;
import ai.tick.www.etfzhb.info.bean.PortfolioHistoryBean;
import ai.tick.www.etfzhb.info.bean.PortfolioStatsBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.View;

import java.util.List;

public class HistoryLockFragment extends BaseFragment<PfStatsPresenter> implements PfStatsContract.View {
    private              String  uid;
    private              int     pfid;
    private static       String  UID_KEY  = "uid";
    private static       String  PFID_KEY = "pfid";


    @Override
    public int getContentLayout() {
        return R.layout.layout_history_lock;
    }

    /**
     * uid goes in as a CharSequence and pfid as an int. The fragment is returned with this bundle
     * as its arguments.
     */
    public static  HistoryLockFragment newInstance(String uid, int pfid) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(UID_KEY, uid);
        bundle.putInt(PFID_KEY, pfid);
        HistoryLockFragment fragment = new HistoryLockFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Still builds an HttpComponent and injects this fragment, so it receives a PfStatsPresenter
     * like HistoryFragment does.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent)
            .build().inject(this);
    }

    /**
     * The layout is used as inflated, with no views looked up or listeners set.
     */
    @Override
    public void bindView(View v, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
    }



    /**
     * This and every callback below have empty bodies, so any result delivered to this view is
     * ignored.
     */
    @Override
    public void loadStatsResult(PortfolioStatsBean statsBean, int detailtype) {

    }

    @Override
    public void loadStatsInfoResult(PfInfoStatsBean statsBean, int detailtype) {

    }

    @Override
    public void loadFollowResult(ResultBean resultBean) {

    }

    @Override
    public void loadInfoDetailResult(PortfolioStatsBean bean, int detailtype) {

    }

    @Override
    public void loadPostNums(List<CountBean> bean) {

    }

    @Override
    public void loadHistoryResult(PortfolioHistoryBean historyBean) {

    }

    @Override
    public void loadQzResult(QzInfoBean qzin) {

    }

    @Override
    public void loadDeleteResult(ResultBean resultBean) {

    }

    @Override
    public void loadActionResult(ResultBean resultBean) {

    }

    @Override
    public void loadCaccelResult(OrderBean bean,ErrorBean betError,int position) {

    }


    @Override
    public void loadRequestResult(String paystae,int tradetype,int position) {

    }

    @Override
    public void loadMoneyLimit(MoneyLimit limit) {

    }

    @Override
    public void loadAdminResult(ResultBean resultBean) {

    }

    @Override
    public void loadImPermResult(ResultBean resultBean) {

    }

    @Override
    public void loadFollowResult(ResultBean resultBean, int followtype) {

    }
}
