/*
 * Shows one stock's price, change rate, concept and industry tags, and a fragment listing funds
 * whose holdings include it, and lets the user add it to or remove it from their selection groups.
 * initData converts the intent code to the system form, stores it in code, and asks the presenter
 * for stock info and quotes; the answers come back through the View callbacks, which fill the
 * views. isSelected and groups are shared state: loadStockInfo and updateSelectedData set
 * isSelected, loadGroupList sets groups, and opSelected reads both. EventBus handlers, registered
 * in onCreate, forward selection and group events to the presenter.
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
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewQuotesActivity;
import ai.tick.www.etfzhb.info.widget.ManageSelectedDialog;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.GroupsUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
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

public class StockIncludeActivity extends BaseActivity<StockIncludePresenter>
        implements StockIncludeContract.View {
    /**
     * Intent extra keys shared by launch and initData; changing one side without the other leaves
     * code and name null.
     */
    private static final String CODE = "code";
    private static final String NAME = "name";
    /**
     * Page label passed to the statistics start and end calls in onResume and onPause.
     */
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
     * Shown while the stock is selected, as set by loadStockInfo and updateSelectedData;
     * added_selected is its counterpart, shown while it is not.
     */
    @BindView(R.id.add_seleected)
    ImageView add_seleected;
    @BindView(R.id.added_selected)
    ImageView added_selected;
    @BindView(R.id.mCepRecyclerView)
    RecyclerView mCepRecyclerView;
    @BindView(R.id.mEmRecyclerView)
    RecyclerView mEmRecyclerView;


    /**
     * Colors passed to TextViewsUtils for the price and rate text.
     */
    @BindColor(R.color.text_org)
    int orgColor;
    @BindColor(R.color.text_green)
    int greenColor;
    @BindColor(R.color.black_a3)
    int blackColor;

    /**
     * After initData, code holds the system form from CodeUtitls.stock2SysCode; getOldCode turns
     * it back for the subtitle, the fragment and the quotes page.
     */
    private String code;
    private String name;

    private BaseQuickAdapter mCepAdapter;//概念标签
    private BaseQuickAdapter mEmAdapter;//行业标签

    /**
     * Starts false until loadStockInfo sees selected == 1; it decides whether a click removes the
     * stock at once or first goes through userAction.
     */
    private boolean isSelected;//是否自选

    /**
     * Null until loadGroupList receives data; opSelected reads its size to choose between the
     * group dialog and a direct add.
     */
    private List<GroupList.Group> groups;

    private Context mContext;

    /**
     * Created only when there are two or more groups; loadGroupList pushes fresh groups into it
     * once it exists.
     */
    private ManageSelectedDialog chooseGroupDialog;


    /**
     * Without authorisation the register screen opens instead and this activity is not started.
     */
    public static void launch(Context context, String code, String name) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, StockIncludeActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Up to API 22 the layout fits system windows and only the status bar is styled; later
        // versions also color the navigation bar. In day mode (MODE_NIGHT_NO) the status font and
        // navigation icons are dark, otherwise light.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_stock_include;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pans the window instead of resizing it when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //左右按钮监听
        titleBar.setListener((view, action, extra) -> {
            // Left button goes back; right button opens search.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                SearchMainActivity.launch(StockIncludeActivity.this);
            }
        });

    }

    private void initFragment() {
        // Reads code and name, so initData must assign both first. The fragment gets the old-form
        // code and replaces whatever is in the fragment_include_etf container.
        String ncode = CodeUtitls.getOldCode(code);
        etfDescTv.setText(String.format("持仓包含“%s”的场内基金", name));
        IncludeQuotesFragment etfFragment = IncludeQuotesFragment.newInstance(0, ncode);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_include_etf, etfFragment).commit();
    }

    /**
     * Runs on the posting thread and passes the event's code, type and ext ids to the presenter
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SelectedOpMessageEvent event) {
        final SelectedOpBean data = event.data;
        String code = data.code;
        int type = data.type;
        String extids = data.extids;
        mPresenter.updateSelectedByCode(code, type, extids);
    }


    @OnClick(R.id.stock_quotes_btn)
    void onStock() {
        // Opens the quotes web page for the old-form code, with the stock name as its title.
        String ncode = CodeUtitls.getOldCode(code);
        String url = "https://www.etf-portal.example/etf/ext/quotes?code=" + ncode;
        WebViewQuotesActivity.launch(this, name, ncode, url);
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
    public void bindView(View view, Bundle savedInstanceState) {
        mContext = this;
        // Both adapters start with null data; loadStockInfo later fills them or sets an empty
        // view. Concept tags use a four-column grid, industry tags three.
        mCepAdapter = new StockTagsAdapter(mContext, null);
        mCepRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mCepRecyclerView.setAdapter(mCepAdapter);
        mCepAdapter.setEnableLoadMore(false);

        mEmAdapter = new StockEmTagAdapter(mContext, null);
        mEmRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mEmRecyclerView.setAdapter(mEmAdapter);
        mEmAdapter.setEnableLoadMore(false);

    }

    @Override
    public void initData() {
        // With no intent nothing loads and code stays null.
        if (getIntent() == null) return;
        code = getIntent().getStringExtra(CODE);
        name = getIntent().getStringExtra(NAME);
        // The system form is stored in code before initFragment runs, because initFragment reads
        // code and converts it back with getOldCode.
        String ncode = CodeUtitls.stock2SysCode(code);
        code = ncode;
        initFragment();
        mPresenter.stockinfo(ncode);
        mPresenter.stockQuotes(name, ncode);
        // The subtitle shows the old form; the title shows the intent name until loadStockInfo
        // replaces it.
        ncode = CodeUtitls.getOldCode(code);
        titleBar.getCenterTextView().setText(name);
        titleBar.getCenterSubTextView().setText(ncode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each start here is matched by an end in onPause.
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void stockQuotes(final StockBean bean) {
        // A null bean, or a null price or rate, shows "-" in that field. Each value goes to
        // TextViewsUtils with 0 as the reference and the three bound colors; the rate pattern has
        // a "+" half for positive and a "-" half for negative values.
        if (bean == null) {
            priceTv.setText("-");
            rateTv.setText("-");
            return;
        }
        if (bean.getNow() == null) {
            priceTv.setText("-");
        } else {
            TextViewsUtils.setColorValueFormat(priceTv, bean.getNow().floatValue(),
                    0, "#0.00",
                    orgColor, greenColor, blackColor);
        }

        if (bean.getRate() == null) {
            rateTv.setText("-");
        } else {
            TextViewsUtils.setColorValueFormat(rateTv, bean.getRate().floatValue(),
                    0, "+#0.00%;-#0.00%",
                    orgColor, greenColor, blackColor);
        }

    }

    @Override
    public void timerStockQuotes(StockBean bean) {
        if (bean == null) {
            priceTv.setText("-");
            rateTv.setText("-");
            return;
        }
        if (bean.getNow() == null) {
            priceTv.setText("-");
        } else {
            TextViewsUtils.setColorValueFormat(priceTv, bean.getNow().floatValue(),
                    0, "#0.00",
                    orgColor, greenColor, blackColor);
        }

        if (bean.getRate() == null) {
            rateTv.setText("-");
        } else {
            TextViewsUtils.setColorValueFormat(rateTv, bean.getRate().floatValue(),
                    0, "+#0.00%;-#0.00%",
                    orgColor, greenColor, blackColor);
        }
    }

    @Override
    public void loadStockInfo(StockInfoBean bean) {
        // Anything but selected == 1, including a missing bean or data, counts as not selected and
        // shows added_selected.
        if (ObjectUtils.isEmpty(bean) || bean.getData() == null
                || bean.getData().getSelected() != 1) {
            added_selected.setVisibility(View.VISIBLE);
            add_seleected.setVisibility(View.GONE);
            isSelected = false;
        } else {
            added_selected.setVisibility(View.GONE);
            add_seleected.setVisibility(View.VISIBLE);
            isSelected = true;
        }

        // Without data both tag lists show the no_data view, and the return keeps the intent name
        // in the title.
        if (ObjectUtils.isEmpty(bean) || bean.getData() == null) {
            mEmAdapter.setEmptyView(R.layout.no_data, mEmRecyclerView);
            mEmAdapter.notifyDataSetChanged();

            mCepAdapter.setEmptyView(R.layout.no_data, mCepRecyclerView);
            mCepAdapter.notifyDataSetChanged();

            return;
        }

        // The server's name replaces the intent name in the title.
        this.name = bean.getData().getName();

        titleBar.getCenterTextView().setText(name);

        String conp = bean.getData().getConcept();
        //滤除含“_”的标签并去重
        if (!StringUtils.isTrimEmpty(conp)) {
            // The "|" is escaped because split takes a regex. The set answers membership and the
            // list keeps first occurrences in order, so "A|B_1|A|C" gives [A, C].
            String[] conps = conp.split("\\|");
            Set<String> cep = new HashSet<>();
            List<String> cepData = new ArrayList<>();
            for (String item : conps) {
                if (item.contains("_")) continue;
                if (!cep.contains(item)) {
                    cepData.add(item);
                    cep.add(item);
                }
            }
            mCepAdapter.setNewData(cepData);

            mCepAdapter.notifyDataSetChanged();
        } else {
            mCepAdapter.setEmptyView(R.layout.no_data, mCepRecyclerView);
            mCepAdapter.notifyDataSetChanged();
        }

        String empty = bean.getData().getEmind();//行业标签

        //滤除含“_”的标签并去重
        if (!StringUtils.isTrimEmpty(empty)) {
            // Same split and filtering as the concept tags, applied to the industry field.
            String[] emps = empty.split("\\|");
            Set<String> emd = new HashSet<>();
            List<String> emdData = new ArrayList<>();
            for (String item : emps) {
                if (item.contains("_")) continue;
                if (!emd.contains(item)) {
                    emdData.add(item);
                    emd.add(item);
                }
            }
            mEmAdapter.setNewData(emdData);

            mEmAdapter.notifyDataSetChanged();
        } else {
            mEmAdapter.setEmptyView(R.layout.no_data, mEmRecyclerView);
            mEmAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void loadActionResult(ResultBean bean) {
        // Status 1 continues to opSelected; status 0 opens the payment prompt through ShowPay; a
        // null bean or any other status does nothing.
        if (bean != null && bean.getStatus() == 1) {
            opSelected();
        } else if (bean != null && bean.getStatus() == 0) {
            ShowPay.toPay(mContext, 3);
        }
    }

    @Override
    public void loadGroupList(GroupList data) {
        // Null data keeps the previous groups.
        if (data != null) {
            groups = GroupsUtils.parserData(data);
            if (chooseGroupDialog != null) {
                chooseGroupDialog.reloadGroups(groups);
            }
        }
    }

    @Override
    public void updateSelectedData(ResultBean bean) {
        // A non-null result flips isSelected and sets the refresh flag. With null the state stays,
        // and the toast and icons only repeat it. The icons follow the resulting state, resetting
        // what opSelected already switched.
        if (bean != null) {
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
    public void loadUpdateOpResult(ResultBean data) {
        // Any result, even null, reloads the group list so that loadGroupList can refresh an open
        // dialog.
        mPresenter.grouplist();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExtOpMessageEvent event) {
        // Adds through the extended operation with type 1, no ids and the event group's name.
        final GroupList.Group group = event.group;
        mPresenter.updateExtOp(1, null, group.getName());
    }

    /**
     * Icons switch at once, before the server answers. Removal uses type 0 with the ext ids of all
     * groups. Adding needs groups to hold at least one entry; with a null or empty list nothing is
     * added. groups is only assigned in loadGroupList.
     */
    private void opSelected() {
        // isSelected itself is not flipped here; that happens in updateSelectedData when the
        // result arrives.
        if (isSelected) {
            String ids = GroupsUtils.getGroupExtId(groups);
            mPresenter.updateSelectedByCode(code, 0, ids);
            add_seleected.setVisibility(View.GONE);
            added_selected.setVisibility(View.VISIBLE);
        } else {
            // With two or more groups the user picks one in a dialog. With exactly one, its id is
            // sent directly, so a group with id 7 sends "7".
            if (groups != null && groups.size() > 1) {
                chooseGroupDialog = new ManageSelectedDialog(mContext, code, groups);
                chooseGroupDialog.checkShow();
            } else if (!ObjectUtils.isEmpty(groups)) {
                mPresenter.updateSelectedByCode(code, 1, "" + groups.get(0).getId());
                add_seleected.setVisibility(View.VISIBLE);
                added_selected.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A selected stock goes straight to opSelected for removal. An unselected one first goes
     * through userAction, whose result reaches loadActionResult and then opSelected.
     * Constants.refreshSelect is set before any answer arrives.
     */
    private void updateSelected() {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(mContext);
            return;
        }
        if (isSelected) {
            opSelected();
        } else
            mPresenter.userAction(UUIDUtils.getLoggedUID(), 3);

        Constants.refreshSelect = true;
    }

    @OnClick(R.id.add_selected_btn)
    void onClick(View view) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(this);
            return;
        }
        updateSelected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate enables both onMessageEvent handlers; the unregister in
        // onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
