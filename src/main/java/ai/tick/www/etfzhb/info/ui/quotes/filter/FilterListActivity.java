/*
 * Shows the quote screening settings as six list rows and saves them back as one pipe-separated
 * string. getFilterData reads that string from the "filter" key of the cached "userinfo" JSON
 * object, or falls back to a fixed table, and fills the adapter. update reads the rows back by
 * position and writes the string to the same cache entry. It then posts a FilterMessageEvent, sets
 * Constants.isfilterUpdate and asks the presenter to send the string to the server. The screen
 * closes when the presenter answers through loadUpdateResult.
 */
package ai.tick.www.etfzhb.info.ui.quotes.filter;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.FilterMessageEvent;
import ai.tick.www.etfzhb.info.bean.FilterBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.FilterListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterListActivity extends BaseActivity<FilterListPresenter> implements  FilterListContract.View {

    /**
     * Holds the six FilterBean rows. update reads them by index, so they must stay in the order
     * getFilterData adds them: toggle, fund type, then the four numeric limits.
     */
    private BaseQuickAdapter adapter;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    private View clickView;

    /**
     * Passed to both the start and end statistics calls, so both sides of a visit name the same
     * page.
     */
    private final String mPageName = "筛选设置";

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Only a user with auth reaches this screen; anyone else is sent to the registration screen
     * instead.
     */
    public static void launch(Context context) {
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
            return;
        }
        context.startActivity(new Intent(context, FilterListActivity.class));
    }

    /**
     * Fallback rows, one array per row in FilterBean constructor order: a type code, the label,
     * the value, the fourth argument, the unit or display name, and an open flag where "0" gives
     * false. Every default has an empty value and is closed.
     */
    private static final String[][] filterList=new String[][]{
            {"3", "同指数产品只显示最活跃", "", "0", "", "0"},
            {"2", "场内基金类型", "", "0", "全部类型", "0"},
            {"1", "日均成交不低于", "", "0.000", "万元", "0"},
            {"1", "最新规模不低于", "", "0.000", "万元", "0"},
            {"1", "运作费率不高于", "", "0.000", "%", "0"},
            {"0", "上市天数不小于", "", "0", "天", "0"}
    };

    /**
     * Builds the rows from the saved string and hands them to the adapter. The string has up to
     * six parts: the limits for rows 2 to 5, then the fund type code, then the toggle flag.
     */
    public void getFilterData(){
        List<FilterBean> filterBeans=new ArrayList<>();
        String quotetype = "";
        String quotetypeName = "";
        if (Constants.CACHE.containsKey("userinfo")) {
            JSONObject userInfo = (JSONObject) Constants.CACHE.get("userinfo");
            // A missing key, an empty value or the text "null" all fall through to the fixed
            // table.
            if(userInfo.has("filter")&&!"null".equals(userInfo.optString("filter"))&&!StringUtils.isEmpty(userInfo.optString("filter"))){
                String filter =  userInfo.optString("filter");
                if(!StringUtils.isEmpty(filter)){
                    // Because the limit is positive, empty trailing parts are kept. For example,
                    // "500||0.5|30||" yields six parts, the last two empty.
                    String[] filters=filter.split("\\|",6);
                    // With fewer than four parts the limits cannot all be read, so nothing is
                    // added and the fixed table is used.
                    if(filters.length>3){
                        int filterLength=filters.length;
                        // Codes 1, 2 and 3 get their own display names. Any other code keeps its
                        // value but shows the all-types name, and a missing or empty part becomes
                        // code "0".
                        if (filterLength > 4 && !StringUtils.isEmpty(filters[4])) {
                            quotetype = filters[4];
                            switch (quotetype) {
                                case "1":
                                    quotetypeName="ETF";
                                    break;
                                case "2":
                                    quotetypeName="LOF";
                                    break;
                                case "3":
                                    quotetypeName="指数基金";
                                    break;
                                default:
                                    quotetypeName="全部类型";
                            }
                        }else{
                            quotetype="0";
                            quotetypeName="全部类型";
                        }

                        boolean isFirm = false;
                        String firm = null;
                        // The toggle is on only for exactly "1". When the part is absent, firm
                        // stays null, and update later writes it back as an empty part.
                        if(filterLength > 5&&!StringUtils.isEmpty(filters[5])){
                            firm=filters[5];
                            isFirm=firm.equals("1") ?true:false;
                        }

                        filterBeans.add(new FilterBean(3, "同指数产品只显示最活跃", firm, "", "", isFirm));
                        filterBeans.add(new FilterBean(2, "场内基金类型", quotetype, quotetype, quotetypeName, false));
                        // The last argument of each limit row is true only when its saved value is
                        // non-empty. For example, "500||0.5|30" gives true, false, true, true for
                        // rows 2 to 5.
                        filterBeans.add(new FilterBean(1, "日均成交不低于", filters[0],  "0.000", "万元", !StringUtils.isEmpty(filters[0])));
                        filterBeans.add(new FilterBean(1, "最新规模不低于", filters[1], "0.000", "万元", !StringUtils.isEmpty(filters[1])));
                        filterBeans.add(new FilterBean(1, "运作费率不高于", filters[2], "0.000", "%", !StringUtils.isEmpty(filters[2])));
                        filterBeans.add(new FilterBean(0, "上市天数不小于", filters[3], "0", "天",!StringUtils.isEmpty(filters[3])));
                    }
                }
            }
        }

        if (filterBeans.size() == 0) {
            for (String[] strings : filterList) {
                // Only "0" gives false; the table holds no other flag, and a non-number here would
                // throw.
                boolean isOpen = Integer.parseInt(strings[5]) != 0;
                int type = Integer.parseInt(strings[0]);
                FilterBean filterBean = new FilterBean(type, strings[1], strings[2],  strings[3] ,strings[4], isOpen);
                filterBeans.add(filterBean);
            }
        }

        adapter.setNewData(filterBeans);
        // All rows arrive at once, so the adapter is told there is nothing more to load.
        adapter.loadMoreEnd();
        showSuccess();
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves instead of leaving at once. super is not called, so the default back handling
        // does not run, and the screen finishes later in loadUpdateResult.
        if(keyCode==KeyEvent.KEYCODE_BACK){
           update();
           return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 界面的埋点统计
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    /**
     * Joins the rows in the layout getFilterData parses. Rows 2 to 5 come first, each written as
     * its value only when that value is non-empty and isOff returns true, otherwise as an empty
     * part. Then come row 1's type and row 0's toggle. For example, limits 500, none, 0.5 and 30
     * with type 1 and toggle 1 give "500||0.5|30|1|1".
     */
    private void update(){
        adapter.notifyDataSetChanged();
        List<FilterBean> datas=adapter.getData();
        StringBuffer sb=new StringBuffer();
        // Starts at 2 because rows 0 and 1 are written at the end, not the start.
        for (int i=2;i<datas.size();i++){
            FilterBean filterBean=datas.get(i);
            sb.append(StringUtils.isEmpty(filterBean.getValue())?"":filterBean.isOff()?filterBean.getValue():"").append("|");
        }
        // With five rows the toggle part is left out; with four or fewer rows the type part is
        // left out as well.
        if (datas.size() > 4) {
            sb.append((datas.get(1)).getValue()).append("|");
        }  // 场内基金类型
        if (datas.size() > 5) {
            sb.append(StringUtils.isEmpty((datas.get(0)).getValue())?"":(datas.get(0)).getValue()).append("|");
        }  // 同指数产品只显示最活跃
        // Drops the separator left after the last part; an empty buffer stays an empty string.
        String filter=sb.length()>0?sb.deleteCharAt(sb.length()-1).toString():"";
        JSONObject userInfo = (JSONObject) Constants.CACHE.get("userinfo");
        try {
            // Writing into the cached object means a later getFilterData call, as in loadFilter,
            // sees the new value before the server answers.
            userInfo.put("filter", filter);
            Constants.CACHE.put("userinfo", userInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The change is announced on the default EventBus and through the static flag before the
        // server call starts.
        org.greenrobot.eventbus.EventBus.getDefault().post(new FilterMessageEvent(true));
        ai.tick.www.etfzhb.Constants.isfilterUpdate=true;
        mPresenter.updateFilter(filter);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Up to API 22 only the status bar is coloured and the layout fits system windows; from
        // API 23 the navigation bar is coloured too. Dark icons are used only when the default
        // night mode is MODE_NIGHT_NO, so every other mode gets light icons.
        if (Build.VERSION.SDK_INT <= 22) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.
                        fitsSystemWindows(true).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(true, 0.3F)
                        .init();
            } else {
                mImmersionBar.
                        fitsSystemWindows(true).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(false, 0.3F)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.
                        navigationBarColor(R.color.black_a9).
                        navigationBarDarkIcon(true).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(true, 0.3F)
                        .init();
            } else {
                mImmersionBar.
                        navigationBarColor(R.color.black_a9).
                        navigationBarDarkIcon(false).
                        statusBarColor(R.color.black_a9).
                        statusBarDarkFont(false, 0.3F)
                        .init();
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_filter_list;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // The adapter starts empty; rows are set in getFilterData.
        adapter = new FilterListAdapter(this, null);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });
    }

    @Override
    public void initData() {
        // Without an intent no rows are loaded and the list stays empty.
        if (getIntent() == null) return;
        getFilterData();
    }


    /**
     * Confirmation dialog: the positive button closes the screen without saving, and the negative
     * button only dismisses it.
     */
    private void back() {
        // CircleColor.divider is static, so this colour also applies to dialogs built after this
        // one.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor=getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress=getResources().getColor(R.color.black_a6);
                })
                .setText("确认放弃本次修改操作？")
                .configText(params -> {
                    params.padding=new int[]{10,20,10,15};
                    params.textSize=16;
                    params.textColor=text_deep_black;
                })
                .configNegative(params -> {
                    params.textSize=17;
                    params.textColor=text_gray_w;
                })
                .configPositive(params -> {
                    params.textSize=17;
                    params.textColor=comfirm_able;
                })
                .setNegative("取消", null)
                .setPositive("确认放弃", v -> finish())
                .show(getSupportFragmentManager());
    }

    @BindColor(R.color.gray_submit_disable)
    int gray_submit_disable;

    @BindColor(R.color.black_a3)
    int text_gray_w;

    @BindColor(R.color.black_a2)
    int text_gray_b;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.org_c1)
    int comfirm_able;

    @BindColor(R.color.main_btn)
    int submit_able;

    @Override
    protected void setListener() {
        super.setListener();
        titleBar.setListener((v, action, extra) -> {
            // Title bar action code 2 saves the same way the back key does.
            if (action == 2) {
                update();
            }
        });
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void loadUpdateResult(ResultBean resultBean) {
        finish();
    }

    @Override
    public void loadFilter(List<FilterBean> filterBeans) {
        getFilterData();
    }
}
