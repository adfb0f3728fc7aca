/*
 * Shows the available vouchers in a pull-to-refresh list and acts on each voucher's use button.
 * Data comes through the injected VoucherListPresenter: initData reads the list type from the
 * arguments and calls getData, and the presenter answers through loadVoucherList, loadVoucherUse
 * and loadUserinfo. Tapping use either redeems the voucher with useVoucher (types 0 and 2) or
 * opens the payment screen (types 1 and 3). EventBus links the pages: a reload event sets
 * isRefresh so the list is fetched again when the fragment next becomes visible, and a pay event
 * opens the VIP zone and closes the host screen. The fragment is registered with EventBus from
 * onCreate until onDestroy.
 */
package ai.tick.www.etfzhb.info.ui.voucher;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.VoucherPayMessageEvent;
import ai.tick.www.etfzhb.event.VoucherReloadMessageEvent;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.VoucherList;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.VoucherListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.pay.SVIPPayActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.info.widget.WrapContentLinearLayoutManager;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.mylhyl.circledialog.CircleDialog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 优惠券-可用列表 Fragment
 */

public class VoucherUnusedListFragment extends BaseFragment<VoucherListPresenter> implements VoucherListContract.View {

    /**
     * Argument key under which newInstance stores the type read back in initData.
     */
    public static final String TYPE = "type";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Colours resolved when views are bound; bg, bg_press, text_deep_black and submit_able style
     * the dialog in toUse.
     */
    @BindColor(R.color.gray_submit_disable)
    int gray_submit_disable;
    @BindColor(R.color.black_a3)
    int text_gray_w;
    @BindColor(R.color.black_a2)
    int text_gray_b;
    @BindColor(R.color.black_a1)
    int text_deep_black;
    @BindColor(R.color.org_c1)
    int submit_able;
    @BindColor(R.color.black_a9)
    int bg;
    @BindColor(R.color.black_a6)
    int bg_press;

    /**
     * Null until initData reads it from the arguments; every getData call passes it.
     */
    private String listType;
    private BaseQuickAdapter mAdapter;
    /**
     * Set by reload events and cleared in onSupportVisible, so several events before the page
     * becomes visible lead to one fetch.
     */
    private boolean isRefresh;

    /**
     * The type travels in the fragment arguments, which the framework restores when it recreates
     * the fragment.
     */
    public static VoucherUnusedListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        VoucherUnusedListFragment fragment = new VoucherUnusedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the HTTP component on the application component and injects mPresenter, which
        // every data call below relies on.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isRefresh) {
            mPresenter.getData(listType, null);
            // Cleared after fetching so later visibility changes do not refetch without a new
            // event.
            isRefresh = false;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps the fragment from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * 消息处理 :标记本页面在下次可见时刷新
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VoucherReloadMessageEvent event) {
        // POSTING delivers on the poster's thread. onTap posts this event as well, and this
        // fragment receives it too, so it also refetches the next time it becomes visible.
        isRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VoucherPayMessageEvent event) {
        // Casts mContext to BaseActivity, so the host must be one; the route opens first and the
        // host is then backed out of.
        Routers.open(mContext, "myetf://vip/zone");
        ((BaseActivity) mContext).onBackPressedSupport();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Starts with no data; loadVoucherList fills it.
        mAdapter = new VoucherListAdapter(getActivity(), null);

        // Horizontal drags are not taken as pulls, so swiping between pager pages does not start a
        // refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mAdapter.removeAllFooterView();
                mPresenter.getData(listType, null);
            }
        });

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_0dp_8dp, true, false));

        // The whole list arrives in one request, so load-more paging is off.
        mAdapter.setEnableLoadMore(false);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the use button acts; clicks on other child views are ignored.
                VoucherList.Item item = (VoucherList.Item) adapter.getItem(position);
                if (view.getId() == R.id.voucher_use_btn) {
                    onTap(item);
                }
            }
        });
    }

    /**
     * 对优惠券的使用
     */
    private void onTap(VoucherList.Item item) {
        // Types 0 and 2 are redeemed on the server, type 1 opens payment with "0", type 3 opens
        // payment with "1", and any other type does nothing.
        switch (item.getType()) {
            case 0://VIP兑换
            case 2://SVIP兑换
            {
                mPresenter.useVoucher(item);
                // Posted as soon as the request is issued, not when it succeeds, so the other
                // pages refetch on their next visibility either way.
                EventBus.getDefault().post(new VoucherReloadMessageEvent());
                break;
            }
            //抵扣使用
            case 1: {
                onPay(item);
                break;
            }
            case 3: {
                onSVIPPay(item);
                break;
            }
            default:
                break;
        }
    }

    private void onSVIPPay(VoucherList.Item item) {
        SVIPPayActivity.launch(getContext(), "15", "优惠券抵扣", "1", item);
    }

    private void onPay(VoucherList.Item item) {
        SVIPPayActivity.launch(getContext(), "15", "优惠券抵扣", "0", item);
    }

    private void toUse(VoucherList.Item item) {
        // Shown after a successful redemption; confirming goes to the VIP zone for type 0 and the
        // SVIP zone for type 2, and other types just close the dialog.
        final String title = String.format("恭喜领取%s", item.getTitle());
        // Sets a static divider colour in the dialog library, which also affects dialogs shown
        // after this one.
        com.mylhyl.circledialog.res.values.CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = bg;
                    params.backgroundColorPress = bg_press;
                })
                .setText(title)
                .setWidth(0.85f)
                .configText(params -> {
                    params.textSize = 16;
                    params.textColor = text_deep_black;
                    params.gravity = Gravity.CENTER;
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .setPositive("确定", v -> {
                    if (item.getType() == 0) {
                        Routers.open(mContext, "myetf://vip/zone");
                    } else if (item.getType() == 2) {
                        Routers.open(mContext, "myetf://svip/zone");
                    }

                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry repeats the whole initial load, re-reading the type from the arguments.
        initData();
    }

    @Override
    public void initData() {
        // Without arguments nothing loads and listType stays null.
        if (getArguments() == null) {
            return;
        }
        this.listType = getArguments().getString(TYPE);
        mPresenter.getData(listType, null);
    }

    @Override
    public void loadVoucherList(VoucherList voucherList) {
        // A null list and an empty one both end the refresh indicator and force the empty view.
        if (voucherList == null) {
            mPtrFrameLayout.refreshComplete();
            mSimpleMultiStateView.showForceEmptyView();
        } else {
            if (voucherList.getData().size() == 0) {
                // loadMoreEnd(true) hides the load-more footer entirely.
                mAdapter.loadMoreEnd(true);
                mPtrFrameLayout.refreshComplete();
                mSimpleMultiStateView.showForceEmptyView();
            } else {
                List<VoucherList.Item> dataList = voucherList.getData();
                // setNewData replaces the contents, so refreshes and reloads never duplicate
                // items.
                mAdapter.setNewData(dataList);
                mAdapter.loadMoreEnd(true);

                mPtrFrameLayout.refreshComplete();
                showSuccess();
            }
        }
    }

    @Override
    public void loadVoucherUse(ResultBean resultBean, VoucherList.Item item) {
        // Status 1 shows the dialog, refetches the list and refreshes user info; status 0 shows
        // the server's description; other statuses do nothing.
        if (resultBean == null) {
            T("网络或服务异常");
        } else if (resultBean.getStatus() == 1) {
            //使用成功后弹出提示框
            toUse(item);
            //刷新当前列表
            mPresenter.getData(listType, null);
            //更新个人信息
            mPresenter.userinfo();
        } else if (resultBean.getStatus() == 0) {
            T(resultBean.getDesc());
        }
    }

    @Override
    public void loadUserinfo(JSONObject userinfo) {
        if (userinfo != null) {
            // Cached under "userinfo"; a null result leaves any cached value as it was.
            Constants.CACHE.put("userinfo", userinfo);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置空视图布局
        if (mSimpleMultiStateView == null) return;

        // The empty, retry and no-network states share one layout, and tapping it reloads through
        // onRetry.
        mSimpleMultiStateView.setEmptyResource(R.layout.view_voucher_able_empty)
                .setRetryResource(R.layout.view_voucher_able_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_voucher_able_empty)
                .build()
                //点击时触发的重新加载事件
                .setonReLoadlistener(() -> VoucherUnusedListFragment.this.onRetry());
    }

    @Override
    public int getContentLayout() {
        // The layout must contain mRecyclerView and mPtrFrameLayout for binding to succeed.
        return R.layout.fragment_voucher_list;
    }
}
