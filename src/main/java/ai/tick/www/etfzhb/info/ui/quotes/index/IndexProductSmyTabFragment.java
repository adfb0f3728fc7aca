/*
 * Shows one summary row for an index's related ETF: name, fund count, price and rate, plus a
 * button. newInstance stores the index code in the arguments and keeps the parent IndexMKFragment
 * in a field. initData asks the presenter for the product list, loadProductData fills name and
 * count and asks for a quote, and loadData repaints price and rate on each poll. Polling restarts
 * in onSupportVisible and is cancelled in onSupportInvisible. The button moves the parent to its
 * third tab and scrolls it down by the chart's height.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ETFProductMessageEvent;
import ai.tick.www.etfzhb.info.bean.ETFProductSmyBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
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

public class IndexProductSmyTabFragment extends BaseFragment<IndexProductSmyPresenter> implements IndexProductSmyContract.View {

    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.rate_tv)
    TextView mRateTv;
    @BindView(R.id.etf_count_tv)
    TextView mCountTv;

    private static final String CODE = "CODE";

    /**
     * Index code read from the arguments in initData and used only for the product request.
     */
    private String code;

    /**
     * Set only through newInstance or setParentFragment and not kept in the arguments, so
     * onEtfIndex checks it for null.
     */
    private IndexMKFragment parentFragment;
    /**
     * Latest product summary from loadProductData; it is null until then, which keeps
     * onSupportVisible from starting polling.
     */
    private ETFProductSmyBean bean;

    @BindView(R.id.etf_smy_btn)
    View etfSmybtn;

    public void setParentFragment(IndexMKFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @BindColor(R.color.k_d1)
    int increasingColor;
    @BindColor(R.color.k_d2)
    int decreasingColor;
    @BindColor(R.color.black_a1)
    int eqColor;

    public static IndexProductSmyTabFragment newInstance(String code, IndexMKFragment fragment) {
        Bundle args = new Bundle();
        IndexProductSmyTabFragment fragment1 = new IndexProductSmyTabFragment();
        args.putString(CODE, code);
        fragment1.setArguments(args);
        fragment1.setParentFragment(fragment);
        return fragment1;
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_etf_smy;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        // Without arguments no request is sent and the row stays unfilled.
        if (getArguments() == null) {
            return;
        }
        final Bundle bundle = getArguments();
        code = bundle.getString(CODE);
        // Requests page 1 with num 4 and sort field "ETF,LOF"; only the first returned fund is
        // shown, and the count is the size of the returned list.
        mPresenter.getProduct(null, null, null, code, "3", 4, 1, "1", "ETF,LOF");
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void loadData(ETFProductSmyBean tab) {
        // Null comes from a failed quote and leaves the previous values on screen.
        if (tab != null) {
            // A zero price counts as no quote: the rate text is cleared, the price text is left
            // unchanged and the name view's maximum width is set to 140 dp.
            if (tab.getPrice() == 0) {
                mRateTv.setText("");
                mRateTv.setText("");
                mNameTv.setMaxWidth(DisplayUtil.dip2px(mContext, 140));
            } else {
                // Rate and price are coloured by comparing the rate with 0, using the three bound
                // colours. The rate pattern has a signed positive and a signed negative part, each
                // with two decimals and a percent sign.
                TextViewsUtils.setColorValueFormat(mRateTv, tab.getRate(), 0, "+#0.00%;-#0.00%", increasingColor, decreasingColor, eqColor);
                TextViewsUtils.setColor(mPriceTv, tab.getRate(), 0, increasingColor, decreasingColor, eqColor);
                mPriceTv.setText(MyUtils.getFormat2Price(tab.getPrice()));
            }
        }
    }

    @Override
    public void loadProductData(ETFProductSmyBean bean) {
        // Null means the list request failed; the texts and the button's visibility are left
        // untouched.
        if (bean != null) {

            mNameTv.setText(bean.getName());
            String count = String.format("%s", bean.getCount());
            mNameTv.setText(bean.getName());
            mCountTv.setText(count);

            // Kept so onSupportVisible can restart polling when the fragment comes back.
            this.bean = bean;
            // getEtfData fetches one quote and then restarts polling for this bean.
            mPresenter.getEtfData(bean);
            // The button is made visible only once a product has been found.
            etfSmybtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.etf_smy_btn)
    void onEtfIndex() {
        // Without a parent there is nothing to switch or scroll.
        if (this.parentFragment == null)
            return;

        // The tab layout and the pager both move to index 2 so they stay in step.
        if (this.parentFragment.mInfoTabLayout != null) {
            parentFragment.mInfoTabLayout.setCurrentTab(2);
            parentFragment.infoViewPager.setCurrentItem(2);
        }

        // For example, a measured chart height of 600 px and a dip2px result of 6 px give a scroll
        // target of y = 594.
        int timeH = parentFragment.chartV.getMeasuredHeight();
        int offset = timeH - DisplayUtil.dip2px(mContext, 2);

        parentFragment.stickyScrollView.scrollTo(0, offset);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The guard matters because onSupportVisible can run repeatedly, and EventBus throws when
        // a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Resumes polling only when a product is already loaded; before that, getProduct starts
        // it.
        if (bean != null)
            mPresenter.getEtfIntervalData(bean);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops polling while hidden; the one-shot requests are left to the lifecycle binding.
        mPresenter.cancelTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETFProductMessageEvent event) {
    }
}
