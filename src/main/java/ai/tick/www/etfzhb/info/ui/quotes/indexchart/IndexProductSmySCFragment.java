/*
 * Shows a summary header for one index (name, ETF count, price and rate) and lets the user jump
 * from it to the parent screen's info tab. newInstance puts the code into the arguments and links
 * the parent IndexSCFragment. initData reads that code back and asks the presenter for the
 * product. loadProductData fills the name and count, requests ETF figures, keeps the bean and
 * passes its code to the parent, and loadData paints price and rate. The kept bean drives a
 * refresh each time the fragment becomes visible, and EventBus registration and presenter tasks
 * are tied to visibility.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ETFProductMessageEvent;
import ai.tick.www.etfzhb.info.bean.ETFProductSmyBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexProductSmyContract;
import ai.tick.www.etfzhb.info.ui.quotes.index.IndexProductSmyPresenter;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品概要 滚动
 * sticky scroll view  fragment
 */
public class IndexProductSmySCFragment extends BaseFragment<IndexProductSmyPresenter> implements IndexProductSmyContract.View {

    /**
     * Bundle key under which newInstance stores the code that initData reads back.
     */
    private final static String CODE = "CODE";

    private String code;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.rate_tv)
    TextView mRateTv;
    @BindView(R.id.etf_count_tv)
    TextView mCountTv;
    @BindView(R.id.etf_smy_btn)
    View etfSmybtn;
    @BindColor(R.color.k_d1)
    int increasingColor;
    @BindColor(R.color.k_d2)
    int decreasingColor;
    @BindColor(R.color.black_a1)
    int eqColor;
    private ETFProductSmyBean bean;
    /**
     * Set only through newInstance or setParentFragment and never kept in the arguments, so it is
     * null after the system recreates the fragment; each use checks it for null first.
     */
    private IndexSCFragment parentFragment;


    public void setParentFragment(IndexSCFragment f) {
        parentFragment = f;
    }



    /**
     * 创建 fragment
     */
    public static IndexProductSmySCFragment newInstance(String fType, IndexSCFragment parentFragment) {
        Bundle args = new Bundle();
        IndexProductSmySCFragment fragment = new IndexProductSmySCFragment();
        args.putString(CODE, fType);
        fragment.setArguments(args);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
            .builder()
            .applicationComponent(appComponent)
            .build()
            .inject(this);
    }

    @Override
    public void initData() {
        // Without arguments there is no code, so no request is sent and the views keep their
        // layout defaults.
        if(getArguments() == null){
            return;
        }
        code = getArguments().getString(CODE);
        // Only the code varies per fragment; the other arguments are fixed values passed to the
        // presenter as they stand.
        mPresenter.getProduct(null,null,null, code, "3", 4, 1, "1",
            "ETF,LOF");
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_etf_smy_sc;
    }

    @Override
    public void loadData(ETFProductSmyBean bean) {
        if (bean != null) {
            // A price of exactly 0.0 counts as no quote: the rate text is cleared, the price view
            // is left untouched and the name is capped at 140dp wide.
            if(bean.getPrice()==0.0f){
                mRateTv.setText("");
                mRateTv.setText("");
                mNameTv.setMaxWidth(DisplayUtil.dip2px(mContext,140));
            }else{
                // The pattern gives a signed percent, e.g. a rate of 0.0123 shows as +1.23% and
                // -0.005 as -0.50%; the price view below takes its color from the rate, not from
                // the price.
                TextViewsUtils.setColorValueFormat(mRateTv, bean.getRate(), 0.0f, "+#0.00%;-#0.00%",
                    increasingColor, decreasingColor, eqColor);
                TextViewsUtils.setColor(mPriceTv,bean.getRate(),0.0f,
                    increasingColor, decreasingColor, eqColor);
                mPriceTv.setText(MyUtils.getFormat2Price(bean.getPrice()));
            }

        }
    }

    @Override
    public void loadProductData(ETFProductSmyBean bean) {
        // A null bean is ignored, so the previous name, count and button state remain.
        if (bean != null) {
            mNameTv.setText(bean.getName());
            String str = String.format("%s", bean.getCount());
            mNameTv.setText(bean.getName());
            mCountTv.setText(str);
            // The bean is kept so that onSupportVisible can later request interval data for it;
            // the summary button is only ever made visible here, once a product has arrived.
            mPresenter.getEtfData(bean);
            this.bean = bean;
            this.etfSmybtn.setVisibility(View.VISIBLE);
            // Hands the product code to the parent only when a parent is linked.
            if (parentFragment != null) {
                parentFragment.setProdCode(bean.getCode());
            }
        }
    }

    //索引
    @OnClick(R.id.etf_smy_btn)
    void onEtfIndex() {
        // Without a parent there is no tab layout, pager or scroll view to drive, so the click
        // does nothing.
        if(parentFragment==null){
            return;
        }
        if (parentFragment.mInfoTabLayout != null) {
            // Tab and pager are both set to index 3 so the tab indicator and the page shown agree.
            parentFragment.mInfoTabLayout.setCurrentTab(3);
            parentFragment.infoViewPager.setCurrentItem(3);
        }
        // The scroll target is chart height - 2dp, both in px. For example, h = 600 and a
        // 4px offset at density 2.0 give 600 - 4 = 596.
        int h = parentFragment.chartV.getMeasuredHeight();
        final float scale = getResources().getDisplayMetrics().density;
        parentFragment.stickyScrollView.scrollTo(0, h - DisplayUtil.dip2px(mContext, 2));
    }


    /**
     * Each time the fragment becomes visible it registers for events and, once a product is known,
     * requests fresh interval data for it.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The isRegistered check matters because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(bean!=null){
            mPresenter.getEtfIntervalData(bean);
        }

    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Any presenter task still running is cancelled whenever the fragment is hidden.
        mPresenter.cancelTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETFProductMessageEvent event) {
    }

}
