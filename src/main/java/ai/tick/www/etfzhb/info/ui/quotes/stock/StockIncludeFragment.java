/*
 * Shows one stock's detail screen: its price and change rate, two grids of tags, a child list of
 * listed funds that hold the stock, and a toggle that adds the stock to or removes it from the
 * user's selection groups. initData reads the code and name from the arguments, starts the
 * presenter's info and quote requests, and mounts the child list. The View callbacks below receive
 * the results and fill the views. The toggle runs through updateSelected, loadActionResult and
 * opSelected, and for several groups through a dialog. EventBus events reach the fragment only
 * while it is visible, and isSelected and groups hold the state these paths share.
 */
package ai.tick.www.etfzhb.info.ui.quotes.stock;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ExtOpMessageEvent;
import ai.tick.www.etfzhb.event.SelectedOpMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.SelectedOpBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StockInfoBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.StockEmTagAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.StockTagsAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewQuotesActivity;
import ai.tick.www.etfzhb.info.widget.ManageSelectedDialog;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.GroupsUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockIncludeFragment extends BaseFragment<StockIncludePresenter> implements StockIncludeContract.View {

    private String name;
    private String code;
    /**
     * Derived from code by CodeUtitls.getOldCode and shown under the title. The fund list and the
     * web quote page use the same converted form.
     */
    private String shortCode;

    private static final String CODE = "code";
    private static final String NAME = "name";
    private static final String mPageName = "股票详情";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.stocks_prcie_tv)
    TextView priceTv;
    @BindView(R.id.stocks_rate_tv)
    TextView rateTv;
    @BindView(R.id.stock_etf_desc_tv)
    TextView etfDescTv;
    /**
     * Each path below shows one of these two icons and hides the other, with add_seleected shown
     * when the stock counts as selected.
     */
    @BindView(R.id.add_seleected)
    ImageView add_seleected;
    @BindView(R.id.added_selected)
    ImageView added_selected;

    @BindColor(R.color.text_org)
    int orgColor;
    @BindColor(R.color.text_green)
    int greenColor;
    @BindColor(R.color.black_a3)
    int blackColor;
    @BindView(R.id.mCepRecyclerView)
    RecyclerView mCepRecyclerView;
    @BindView(R.id.mEmRecyclerView)
    RecyclerView mEmRecyclerView;
    private BaseQuickAdapter mEmAdapter;
    private BaseQuickAdapter mCepAdapter;
    /**
     * False until stock info arrives. loadStockInfo sets it from the server, and
     * updateSelectedData flips it after each non-null reply.
     */
    private boolean isSelected;

    /**
     * Created only when adding with more than one group, and kept so loadGroupList can push
     * reloaded groups into it.
     */
    private ManageSelectedDialog chooseGroupDialog;
    /**
     * Null until loadGroupList gets a non-null list, so opSelected must allow for a missing list.
     */
    private List<GroupList.Group> groups;

    /**
     * Code and name travel in the arguments bundle, which Android keeps when it recreates the
     * fragment, and initData reads them back from there.
     */
    public static StockIncludeFragment newInstance(String code, String name) {
        Bundle args = new Bundle();
        args.putString(CODE, code);
        args.putString(NAME, name);
        StockIncludeFragment fragment = new StockIncludeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Building the component and injecting sets mPresenter through the members injector, so this
     * must run before any presenter call in initData.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }


    /**
     * Both adapters start with no data and with load-more off. The concept tags use four columns
     * and the other tags use three.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mCepAdapter = new StockTagsAdapter(getActivity(), null);
        mCepRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mCepRecyclerView.setAdapter(mCepAdapter);
        mCepAdapter.setEnableLoadMore(false);

        mEmAdapter = new StockEmTagAdapter(getActivity(), null);
        mEmRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mEmRecyclerView.setAdapter(mEmAdapter);
        mEmAdapter.setEnableLoadMore(false);
    }


    @Override
    protected void setListener() {
        super.setListener();
        // The left button goes back and the right button opens search. Any other action is
        // ignored.
        titleBar.setListener((view, action, extra) -> {

            switch (action) {
                case CommonTitleBar.ACTION_LEFT_BUTTON:
                    getActivity().onBackPressed();
                    break;
                case CommonTitleBar.ACTION_RIGHT_BUTTON:
                    SearchMainActivity.launch(getContext());
                    break;
            }
        });
    }


    @Override
    public void initData() {
        // Without arguments nothing is requested, and name, code and shortCode stay null.
        if (getArguments() == null) return;
        name = getArguments().getString(NAME);
        code = getArguments().getString(CODE);
        shortCode = CodeUtitls.getOldCode(code);

        // initFragment reads code and name, so it must follow the two reads above.
        mPresenter.stockinfo(code);
        initFragment();
        mPresenter.stockQuotes(name, code);

        titleBar.getCenterTextView().setText(name);
        titleBar.getCenterSubTextView().setText(shortCode);

    }

    @Override
    public void loadGroupList(GroupList groupList) {
        // A null list leaves the previous groups and the dialog unchanged.
        if (groupList != null) {
            groups = GroupsUtils.parserData(groupList);

            if (chooseGroupDialog != null) {
                chooseGroupDialog.reloadGroups(groups);
            }
        }
    }

    private void initFragment() {
        String ncode = CodeUtitls.getOldCode(code);
        etfDescTv.setText(String.format("持仓包含“%s”的场内基金", name));
        // replace rather than add, so a second call swaps the child list instead of stacking
        // another one.
        IncludeQuotesFragment stockIncludeFragment = IncludeQuotesFragment.newInstance(0, ncode);

        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_include_etf, stockIncludeFragment)
                .commit();
    }

    @OnClick(R.id.stock_quotes_btn)
    void onStock() {
        String newCode = CodeUtitls.getOldCode(code);
        // The query uses the converted short code, not the full code.
        String url = "https://www.quotes-host.example/etf/ext/quotes?code=" + newCode;
        WebViewQuotesActivity.launch(mContext, name, newCode, url);
    }


    /**
     * A null bean shows "-" for both values, and a null price or rate shows "-" for that value
     * alone. Otherwise the value is formatted against a reference of 0 with the three bound
     * colors. The price gets two decimals, and the rate pattern has separate positive and negative
     * parts, each with its own sign.
     */
    @Override
    public void stockQuotes(StockBean stockBean) {

        if (stockBean == null) {
            priceTv.setText("-");
            rateTv.setText("-");

        } else {
            if (stockBean.getNow() == null) {
                priceTv.setText("-");
            } else {
                TextViewsUtils.setColorValueFormat(priceTv, stockBean.getNow().floatValue(), 0f, "#0.00", orgColor, greenColor, blackColor);

            }
            if (stockBean.getRate() == null) {
                rateTv.setText("-");
            } else {
                TextViewsUtils.setColorValueFormat(rateTv, stockBean.getRate().floatValue(), 0f, "+#0.00%;-#0.00%", orgColor, greenColor, blackColor);
            }

        }

    }

    /**
     * Applies exactly the same rules as stockQuotes to a refreshed quote.
     */
    @Override
    public void timerStockQuotes(StockBean stockBean) {
        if (stockBean == null) {
            priceTv.setText("-");
            rateTv.setText("-");

        } else {
            if (stockBean.getNow() == null) {
                priceTv.setText("-");
            } else {
                TextViewsUtils.setColorValueFormat(priceTv, stockBean.getNow().floatValue(), 0f, "#0.00", orgColor, greenColor, blackColor);

            }
            if (stockBean.getRate() == null) {
                rateTv.setText("-");
            } else {
                TextViewsUtils.setColorValueFormat(rateTv, stockBean.getRate().floatValue(), 0f, "+#0.00%;-#0.00%", orgColor, greenColor, blackColor);
            }

        }

    }

    @Override
    public void loadStockInfo(StockInfoBean stockInfoBean) {

        // Only a selected value of 1 counts as selected. A missing bean, missing data or any other
        // value resets the toggle to not selected.
        if (ObjectUtils.isEmpty(stockInfoBean) || stockInfoBean.getData() == null || stockInfoBean.getData().getSelected() != 1) {
            added_selected.setVisibility(View.VISIBLE);
            add_seleected.setVisibility(View.GONE);
            isSelected = false;
        } else {
            added_selected.setVisibility(View.GONE);
            add_seleected.setVisibility(View.VISIBLE);
            isSelected = true;

        }

        // Without data both grids get the no-data view. The two tag strings below are handled
        // independently, so one grid can show tags while the other is empty.
        if (ObjectUtils.isEmpty(stockInfoBean) || stockInfoBean.getData() == null) {
            mEmAdapter.setEmptyView(R.layout.no_data, mEmRecyclerView);
            mEmAdapter.notifyDataSetChanged();
            mCepAdapter.setEmptyView(R.layout.no_data, mCepRecyclerView);
            mCepAdapter.notifyDataSetChanged();
        } else {
            String cepTags = stockInfoBean.getData().getConcept();

            if (!StringUtils.isTrimEmpty(cepTags)) {
                // The bar is escaped because split takes a regex. Trailing empty parts are
                // dropped, but an empty part between two bars is kept.
                String[] cepStrings = cepTags.split("\\|");
                Set<String> cepStringSet = new HashSet<>();
                List<String> cepArrays = new ArrayList<>();
                for (String cep : cepStrings) {
                    // Parts with an underscore are skipped, and repeats keep their first position.
                    // For example, "A|B_x|A|C" gives [A, C].
                    if (!cep.contains("_") && !cepStringSet.contains(cep)) {
                        cepArrays.add(cep);
                        cepStringSet.add(cep);
                    }
                }

                mCepAdapter.setNewData(cepArrays);
                mCepAdapter.notifyDataSetChanged();
            } else {

                mCepAdapter.setEmptyView(R.layout.no_data, mCepRecyclerView);
                mCepAdapter.notifyDataSetChanged();

            }

            // Uses the same split and filter rules as the concept tags.
            String emTags = stockInfoBean.getData().getEmind();
            if (!StringUtils.isTrimEmpty(emTags)) {
                String[] emStrings = emTags.split("\\|");
                Set<String> emStringSet = new HashSet<>();
                List<String> emArrays = new ArrayList<>();
                for (String emt : emStrings) {
                    if (!emt.contains("_") && !emStringSet.contains(emt)) {
                        emArrays.add(emt);
                        emStringSet.add(emt);
                    }
                }

                mEmAdapter.setNewData(emArrays);
                mEmAdapter.notifyDataSetChanged();
            } else {

                mEmAdapter.setEmptyView(R.layout.no_data, mEmRecyclerView);
                mEmAdapter.notifyDataSetChanged();

            }
        }


    }

    @Override
    public void loadActionResult(ResultBean resultBean) {
        // Status 1 goes on to opSelected, and status 0 opens the pay screen with 3. A null result
        // or any other status does nothing.
        if (resultBean != null && resultBean.getStatus() == 1) {
            opSelected();

        } else if (resultBean != null && resultBean.getStatus() == 0) {
            ShowPay.toPay(mContext, 3);
        }
    }

    @Override
    public void updateSelectedData(ResultBean resultBean) {

        // Only a non-null reply flips the state. A null reply leaves isSelected as it was but
        // still shows the toast and icons for that state, which undoes the early icon swap in
        // opSelected. For example, false plus a reply gives true, so add_seleected is shown.
        if (resultBean != null) {
            Constants.refreshSelect = true;
            isSelected = !isSelected;
        }

        if (isSelected) {
            T("已添加自选");
            add_seleected.setVisibility(View.VISIBLE);
            added_selected.setVisibility(View.GONE);
        } else {
            T("已取消自选");
            add_seleected.setVisibility(View.GONE);
            added_selected.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadUpdateOpResult(ResultBean resultBean) {
        // Reloads the groups whatever the reply holds, even null. loadGroupList then refreshes an
        // open dialog.
        mPresenter.grouplist();
    }


    /**
     * POSTING runs this on the thread that posted the event. The overload is chosen by event type.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        GroupList.Group group = event.group;
        // Sends 1 with a null second argument and the group's name.
        mPresenter.updateExtOp(1, null, group.getName());

    }

    @OnClick(R.id.add_selected_btn)
    void onClick(View view) {
        // Unauthenticated users go to registration and nothing else happens.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }
        updateSelected();
    }

    /**
     * Removing uses every group's ext id with type 0. Adding with more than one group opens the
     * dialog. Otherwise it adds to the single group with type 1; before the groups are loaded, or
     * with none, nothing is added. Icons change before the server replies.
     */
    private void opSelected() {
        if (isSelected) {
            String gids = GroupsUtils.getGroupExtId(groups);
            mPresenter.updateSelectedByCode(code, 0, gids);
            add_seleected.setVisibility(View.GONE);
            added_selected.setVisibility(View.VISIBLE);
        } else {
            if (groups != null && groups.size() > 1) {
                chooseGroupDialog = new ManageSelectedDialog(mContext, code, groups);
                chooseGroupDialog.checkShow();

            } else if (!ObjectUtils.isEmpty(groups)) {
                mPresenter.updateSelectedByCode(code, 1, groups.get(0).getId() + "");
                add_seleected.setVisibility(View.VISIBLE);
                added_selected.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Forwards the code, type and ext ids carried by the event unchanged to updateSelectedByCode.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {
        SelectedOpBean data = event.data;
        String ecode = data.code;
        int type = data.type;
        String gids = data.extids;
        mPresenter.updateSelectedByCode(ecode, type, gids);

    }

    private void updateSelected() {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(getContext());
            return;
        }

        // Removal goes straight to opSelected. Adding first sends userAction with 3, and
        // opSelected runs only when loadActionResult later sees status 1.
        if (isSelected) {
            opSelected();
        } else {
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 3);
        }

        // Set on both paths before any reply arrives.
        Constants.refreshSelect = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The isRegistered check avoids registering twice when the fragment becomes visible again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Unregistering here means events posted while the fragment is hidden are not delivered to
        // it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_stock_include;
    }

}
