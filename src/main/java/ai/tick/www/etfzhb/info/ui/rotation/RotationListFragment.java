/*
 * Shows one ranked rotation list in a RecyclerView, with a header and a footer summarising the
 * entries that dropped out and the update time; its type, 1 or 2, comes from the arguments.
 * initData asks the presenter for the user's usage count. loadRonum then uses membership and that
 * count to decide whether to request the list, show a one-time trial notice or open the pay
 * prompt. loadRoList stores the result, broadcasts its follow data on EventBus, sorts the entries
 * by ret according to type and renders them.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.RoFollowMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RotationChartResult;
import ai.tick.www.etfzhb.info.bean.RotationList;
import ai.tick.www.etfzhb.info.bean.RotationNum;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.RoListResultAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.sector.QuotesSectorActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.NumberUtils;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RotationListFragment extends BaseFragment<RotationTabPresenter> implements RotationTabContract.View {

    private BaseQuickAdapter mAdapter;
    /**
     * Read from the arguments in initData. Type 1 sorts by ret from high to low, and any other
     * value sorts from low to high; type 2 is also the list non-members cannot load.
     */
    private int type;
    private static String TABPOS_KEY = "type";
    @BindView(R.id.stockStatsView)
    RecyclerView mRecyclerView;


    /**
     * The last non-empty list received. addFooterView reads it, so it must be set before the
     * footer is built.
     */
    private RotationList rotationList;
    /**
     * Static, so shared by every instance. Once the trial notice has been shown it stays at 1 and
     * the notice is not shown again, since nothing in this class resets it.
     */
    public static int times = 0;



    /**
     * Stores type in the arguments, where initData reads it back. A fragment created without
     * arguments returns early from initData and requests nothing.
     */
    public static RotationListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TABPOS_KEY, type);
        RotationListFragment listFragment = new RotationListFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_rotation_list;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Starts with no data; rows arrive through setNewData in loadRoList.
        mAdapter = new RoListResultAdapter(mContext, null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL,
                R.drawable.divider_15dp, false, true));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is off because the list arrives in one response. Nested scrolling is off, so
        // the list does not take part in a parent's nested scroll.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // stock_v opens the quote screen with the whole converted list plus the tapped
                // position. tag_v opens the sector screen for the tapped entry's tag.
                RotationList.RotationDto rotationDto = (RotationList.RotationDto) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.stock_v:
                        List<RotationList.RotationDto> data = adapter.getData();
                        QuoteTabActivity.launch(getContext(), PaserUtils.roToBean(data), position);
                        break;
                    case R.id.tag_v:
                        QuotesSectorActivity.launch(mContext,rotationDto.getTag());
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Without arguments, type would stay 0 and no request is made.
        if (getArguments() == null){return;}
        type = getArguments().getInt(TABPOS_KEY);

        // Only the usage count is requested here; loadRonum decides whether the list itself is
        // fetched.
        mPresenter.ronum(UUIDUtils.getLoggedUID());


    }


    private void addHeaderView (){
        // Inflating against the RecyclerView's parent gives the header matching layout params
        // without attaching it there.
        View headerView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_rotation_list_header, (ViewGroup) mRecyclerView.getParent(), false);

        mAdapter.addHeaderView(headerView);
    }
    private void addFooterView(){
        View footerView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_rotation_list_footer, (ViewGroup) mRecyclerView.getParent(), false);
        TextView statsTitleTv = footerView.findViewById(R.id.stats_title_tv);
        // Builds an HTML string of the dropped entries, each ending in the separator 、. A null ret
        // shows the tag alone, and zero shows its percentage uncoloured. Negative values get one
        // font colour and positive values another.
        if (!ObjectUtils.isEmpty(rotationList.getOut())) {
            StringBuffer sb = new StringBuffer();
            sb.append("今日落榜：");
            for (RotationList.RotationDto rotationDto : rotationList.getOut()) {
                Float ret = rotationDto.getRet();
                if (ret == null) {
                    sb.append(String.format("%s、", rotationDto.getTag()));
                } else if (NumberUtils.isEq(ret, 0f)) { //0
                    sb.append(String.format("%s（累计涨幅 %s ）、", rotationDto.getTag(), MyUtils.getPercent(ret)));
                } else if (NumberUtils.lt(ret, 0f)) { // < 0
                    sb.append(String.format("%s（累计涨幅 <font color=\"#06AC65\">%s</font> ）、", rotationDto.getTag(), MyUtils.getPercent(ret)));
                } else if (NumberUtils.gt(ret, 0f)) { // > 0
                    sb.append(String.format("%s（累计涨幅 <font color=\"#FF5000\">%s</font> ）、", rotationDto.getTag(), MyUtils.getPercent(ret)));
                } else  {
                    sb.append(String.format("%s、", rotationDto.getTag()));
                }
            }
            // Every entry ends with 、, so dropping the last character removes only the trailing
            // separator. For example, "A、B、" becomes "A、B" before Html.fromHtml renders the
            // colours.
            statsTitleTv.setText(Html.fromHtml(sb.toString().substring(0,sb.length()-1)));
        }else {
            statsTitleTv.setText(String.format("今日落榜： %s", "无"));
        }
        TextView updatetimeTv = footerView.findViewById(R.id.updatetime_tv);
        // A missing or empty update time shows "-" instead.
        if (!StringUtils.isEmpty(rotationList.getUpdatetime())) {
            updatetimeTv.setText(String.format("更新时间：%s", rotationList.getUpdatetime()));
        }else{
            updatetimeTv.setText(String.format("更新时间： %s", "-"));
        }
        mAdapter.addFooterView(footerView);
    }

    @Override
    public void loadRoList(RotationList rotationList) {
        // On an empty response nothing is stored and the no-data view is shown.
        if (!ObjectUtils.isEmpty(rotationList)) {
            this.rotationList = rotationList;
            // Posts the follow state and weixin value on the default bus before the list is
            // rendered.
            EventBus.getDefault().post(new RoFollowMessageEvent(rotationList.getFollow(),rotationList.getWeixin()));

            List<RotationList.RotationDto> datas = rotationList.getData();
            // Sorts the response list in place, so the adapter and the item click handler see the
            // sorted order and positions.
            Collections.sort(datas,getCompByType(type));
            mAdapter.setNewData(datas);

            // Header and footer are added after setNewData; the footer reads the rotationList
            // stored above.
            addHeaderView();
            addFooterView();

            // Tells the adapter that no further pages follow.
            mAdapter.loadMoreEnd();
        }else{
            showNoData();
        }
    }


    @Override
    public void loadRonum(RotationNum rotationNum) {

        // Members, where isVip() is zero or more, skip every quota check and always get the list.
        if (VipUtitls.isVip() >= 0 ) {
            mPresenter.getRoList(UUIDUtils.getLoggedUID(), type);
            return;
        }
        // Non-members get nothing for type 2: no list and no prompt here. RotationListTabFragment
        // shows the pay prompt when that tab is picked.
        if (type == 2) {
            return;
        } else {
            if (rotationNum != null) {
                // Worked case with limit 3: ronum 3 loads the list and, on the first such call in
                // the process, shows the trial notice and returns. ronum 1 only loads the list,
                // and ronum 0 loads nothing and opens the pay prompt.
                if (rotationNum.getRonum() > 0) {
                    mPresenter.getRoList(UUIDUtils.getLoggedUID(), type);
                }
                if (rotationNum.getRonum() == rotationNum.getLimit() && times == 0) {
                    times++;
                    String dlgTitle = String.format("行业轮动为付费会员服务，普通用户可免费试用 %s 次（ 1 天仅算 1 次）", rotationNum.getLimit());
                    // CircleColor.divider is a static field, so this colour applies to every
                    // dialog read after it, not just this one.
                    CircleColor.divider = getResources().getColor(R.color.black_a11);
                    new CircleDialog.Builder()
                            .setCanceledOnTouchOutside(true)
                            .setBodyView(R.layout.view_dlg_start, bodyView -> {
                                TextView dlg_tv = (TextView) bodyView.findViewById(R.id.dlg_tv);
                                dlg_tv.setText(dlgTitle);
                                bodyView.setBackgroundColor(getResources().getColor(R.color.black_a12));
                                dlg_tv.setTextColor(getResources().getColor(R.color.black_a1));
                            })
                            .setCancelable(false)
                            .configDialog((DialogParams params) -> {
                                params.backgroundColor = getResources().getColor(R.color.black_a12);
                                params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                            })
                            .configText((TextParams params) -> {
                                params.textSize = 15;
                                params.textColor = getResources().getColor(R.color.black_a1);
                            })
                            .configPositive((ButtonParams params) -> {
                                params.textSize = 17;
                                params.textColor = getResources().getColor(R.color.blue_b1);
                            })
                            .setPositive("我知道了", v -> {
                            })
                            .show(((BaseActivity) mContext).getSupportFragmentManager());
                    // Returning skips the pay check below; that only matters when ronum equals
                    // limit and both are zero or less.
                    return;
                }
                if (rotationNum.getRonum() <= 0) {
                    ShowPay.toPay(((BaseActivity) mContext), 14, "行业轮动统计", "行业轮动为付费会员服务，已超过免费使用次数，加入会员后即可解除此限制。", false);
                }
            } else {
                // A null count is handled like an empty list.
                showNoData();
            }
        }
    }

    /**
     * Type 1 orders by ret from high to low, and every other type from low to high.
     */
    private Comparator<RotationList.RotationDto> getCompByType(int type){
        if(type==1){
            return (a, b) -> compareRet(a.getRet(), b.getRet(), true);
        }else{
            return (a, b) -> compareRet(a.getRet(), b.getRet(), false);
        }
    }

    /**
     * Null ret values sort last in either direction: x null gives 1, y null gives -1, and both
     * null give 0. Example with desc true: x 0.05 and y -0.02 give (-0.02).compareTo(0.05) = -1,
     * so 0.05 comes first.
     */
    private static int compareRet(Float x, Float y, boolean desc) {
        if (x == null || y == null) {
            return x == y ? 0 : (x == null ? 1 : -1);
        }
        return desc ? y.compareTo(x) : x.compareTo(y);
    }

    /**
     * These contract callbacks have nothing to do in this list.
     */
    @Override
    public void loadFollowResult(ResultBean resultBean, int option) {

    }

    @Override
    public void loadRoChart(RotationChartResult resultBean) {
    }

    @Override
    public void loadActionResult(ResultBean resultBean,int option) {
    }
}
