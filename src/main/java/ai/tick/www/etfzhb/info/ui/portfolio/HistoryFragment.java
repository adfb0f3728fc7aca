/*
 * Shows a portfolio's trade history in a RecyclerView, collapsed to a short list with a footer
 * button that toggles the full list. Arguments packed by newInstance are read back in initData and
 * again in onResume, which asks the PfStatsPresenter for history. loadHistoryResult then fills the
 * adapter, switches between the empty notice and the trade-time label, and shortens that label for
 * viewers excluded by the access rule. The same rule blocks row taps that open the quote screen. A
 * child click on a row asks the presenter to cancel that order, and loadCaccelResult removes the
 * row on success.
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
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.PfHistoryAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.PaserUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

//历史交易
public class HistoryFragment extends BaseFragment<PfStatsPresenter> implements PfStatsContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView                                  mRecyclerView;
    @BindView(R.id.turn_date_tv)
    TextView                                      turnDateTv;
    /**
     * These mirror the arguments. limitfollow, isFollow, isMember and isSelf, together with
     * AuthUitls.isStaff(), form the access test used both for row taps and for the trade-time
     * label.
     */
    private      String                                        uid;
    private      int                                           pfid;
    private      int                                           limitfollow;
    private      boolean                                       isSelf;
    private      int                                           isMember;
    private      int                                           isFollow;
    /**
     * These key strings must match between newInstance, initData and onResume, or the values read
     * back fall to their Bundle defaults.
     */
    private static       String                                UID_KEY      = "uid";
    private static       String                                PFID_KEY     = "pfid";
    private static       String                                LIMITFOLLOW  = "limitfollow";
    private static       String                                ISSELF       = "isSelf";
    private static       String                                ISMEMBER     = "isMember";
    private static       String                                ISFOLLOW     = "isFollow";
    /**
     * Either handed in by newInstance through setAdapter, or created empty in bindView when none
     * was given.
     */
    private              PfHistoryAdapter                      mAdapter;
    /**
     * Full row list from the last history result. The footer toggle switches the adapter between
     * this list and the subset from toData.
     */
    private              List<String[]>                   allData;
    /**
     * Starts true, so the first onResume loads history.
     */
    private              boolean                               isExpand     = true;
    @BindView(R.id.no_history_v)
    TextView noHistory;
    @BindDrawable(R.drawable.more_btn)
    Drawable                                      moreBtn;
    @BindDrawable(R.drawable.less_btn)
    Drawable                                      lessBtn;

    /**
     * Called by newInstance before the fragment is attached. The adapter is not stored in the
     * bundle, so a fragment rebuilt by the framework from its arguments gets a fresh adapter from
     * bindView instead.
     */
    public void setAdapter(PfHistoryAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_pf_history;
    }

    /**
     * uid is stored as a CharSequence and read back with getString, which works because the value
     * put in is a String.
     */
    public static  HistoryFragment newInstance(String uid, int pfid,int limitfollow,boolean isSelf,int isMember,int isFollow,PfHistoryAdapter pfHistoryAdapter) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(UID_KEY, uid);
        bundle.putInt(PFID_KEY, pfid);
        bundle.putInt(LIMITFOLLOW, limitfollow);
        bundle.putInt(ISMEMBER, isMember);
        bundle.putInt(ISFOLLOW, isFollow);
        bundle.putBoolean(ISSELF, isSelf);
        HistoryFragment fragment = new HistoryFragment();
        fragment.setAdapter(pfHistoryAdapter);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent)
            .build().inject(this);
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // Fallback adapter with no rows, used when newInstance was not given one.
        if (mAdapter == null) {
            mAdapter = new PfHistoryAdapter(mContext, null);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_f, true, false));
        mRecyclerView.setAdapter(mAdapter);

        // Paging stays off because each history result replaces the whole list through setNewData.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Blocks the tap when following is limited (limitfollow 1), the viewer is not
            // following or has isMember below 1, is not the owner and is not staff. For example,
            // limitfollow 1, isFollow 1, isMember 0, not self and not staff returns here.
            if (limitfollow==1 && (isFollow==0 || isMember<1) && !isSelf && !AuthUitls.isStaff()) {
                return;
            }
            if(adapter.getData().size()>0)
            {
                // Built from adapter.getData(), so in the collapsed state only the visible rows
                // are passed, and position indexes into that same list.
                ArrayList<RealtimeQuotesBean.Item> list=PaserUtils.arrToQuoteBean((List<String[]>)adapter.getData(),3,4,true);
                QuoteTabActivity.launch(getContext(), list,position);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String[] item=(String[]) adapter.getItem(position);
            // Sends the row's first field together with its position, so loadCaccelResult can
            // remove the same row from the adapter.
            mPresenter.cancel(item[0],position);
        });
    }

    @Override
    public void initData() {
        // Without arguments the fields keep their defaults: uid null, pfid 0 and the flags zero or
        // false. limitfollow 0 makes the access test pass.
        if (getArguments() == null) {
            return;
        }
        uid = getArguments().getString(UID_KEY);
        pfid = getArguments().getInt(PFID_KEY);
        limitfollow = getArguments().getInt(LIMITFOLLOW);
        isSelf = getArguments().getBoolean(ISSELF);
        isMember = getArguments().getInt(ISMEMBER);
        isFollow = getArguments().getInt(ISFOLLOW);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    // Keeps every item of type "0" and other items only within the first count positions
    private List<String[]> toData(List<String[]> dataList, int count) {
        List list = new ArrayList();
        // Example: rows whose third fields are 1,0,1,1,0 with count 2 keep indexes 0, 1 and 4, so
        // three rows are kept.
        for (int i = 0; i < dataList.size(); i++) {
            String [] item = dataList.get(i);
            if ("0".equals(item[2])) {
                list.add(item);
                continue;
            }
            // The check uses the index in the original list, not the number already kept, so "0"
            // rows near the top still take up one of the first count slots.
            if (i < count) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The view contract requires all of these callbacks. Those unrelated to history or
     * cancellation have empty bodies here.
     */
    @Override
    public void loadStatsResult(PortfolioStatsBean statsBean, int position) {

    }

    @Override
    public void loadStatsInfoResult(PfInfoStatsBean statsBean, int position) {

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
        // A null result shows the empty notice and hides the trade-time label, the same as an
        // empty list.
        if (historyBean != null) {
            if(ObjectUtils.isEmpty(historyBean.getData())){
                noHistory.setVisibility(View.VISIBLE);
                turnDateTv.setVisibility(View.GONE);
            }else{
                noHistory.setVisibility(View.GONE);
                turnDateTv.setVisibility(View.VISIBLE);
            }
            allData = historyBean.getData();
            List<String []>dataList=null;
            // With two or fewer rows nothing can be hidden, so the list is shown as is. With more
            // rows, toData keeps the first two plus every "0" row.
            if (allData != null && allData.size() > 2) {
                dataList = toData(allData, 2);
            }else{
                dataList=allData;
            }
            mAdapter.setNewData(dataList);
            // The footer is added only when the collapsed list hides some of the rows.
            // isExpand true means collapsed, so the next tap expands.
            if (allData != null && allData.size() > 2 && dataList.size() < allData.size()) {
                // Example: three rows whose third fields are all "0" keep all three after toData,
                // so no footer is added.
                addFooterView();
                isExpand = true;
            }
            // The access flags are passed to the adapter before the notifyDataSetChanged below, so
            // rows are redrawn with the current values.
            mAdapter.setIsFollow(isFollow);
            mAdapter.setLimitfollow(limitfollow);
            mAdapter.setIsMember(isMember);
            mAdapter.setSelf(isSelf);

            // Same access test as the row tap. Blocked viewers see only the first 8 characters of
            // the trade time followed by "**". If the trade time is null, the label keeps its
            // previous text.
            if (limitfollow == 1 && (isFollow == 0 || isMember < 1) && !isSelf && !AuthUitls.isStaff()) {
                if(historyBean.getTradetime()!=null)
                turnDateTv.setText(historyBean.getTradetime().substring(0,8)+"**");
            } else {
                turnDateTv.setText(historyBean.getTradetime());
            }
            mAdapter.notifyDataSetChanged();
        }else{
            noHistory.setVisibility(View.VISIBLE);
            turnDateTv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tradeinfo_list)
    protected void tradeinfo() {
        // Opens the full trade list with the same identity and access flags this fragment
        // received.
        TradeInfoActivity.launch(getContext(), uid, pfid,limitfollow,isSelf,isMember,isFollow);
    }
    private void addFooterView() {
        // Old footers are cleared first, so repeated history loads do not stack several toggle
        // buttons.
        mAdapter.removeAllFooterView();
        View footView = LayoutInflater.from(mContext).inflate(R.layout.layout_history_more_btn, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView          arrowImage       = footView.findViewById(R.id.more);
        mAdapter.addFooterView(footView);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When collapsed, shows every row of allData and swaps the arrow to lessBtn.
                // Otherwise it rebuilds the two-row subset from allData and restores moreBtn.
                if (isExpand) {
                    mAdapter.setNewData(allData);
                    mAdapter.notifyDataSetChanged();
                    isExpand = false;
                    arrowImage.setImageDrawable(lessBtn);
                } else {
                    List dataList = toData(allData, 2);
                    mAdapter.setNewData(dataList);
                    mAdapter.notifyDataSetChanged();
                    isExpand = true;
                    arrowImage.setImageDrawable(moreBtn);
                }
            }
        });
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
        // Success is signalled by a non-null OrderBean. When both arguments are null, nothing is
        // shown.
        if (bean != null) {
            T("撤销成功");
            // Removes the row at the position passed through from the cancel request. The empty
            // notice and trade-time label are then set from the count of remaining rows.
            mAdapter.remove(position);
            if(mAdapter.getData().size()==0){
                noHistory.setVisibility(View.VISIBLE);
                turnDateTv.setVisibility(View.GONE);
            }else{
                noHistory.setVisibility(View.GONE);
                turnDateTv.setVisibility(View.VISIBLE);
            }
        } else if (betError != null) {
            T("撤销失败");
        }
    }


    @Override
    public void loadRequestResult(String paystae,int tradetype,int position) {

    }

    @Override
    public void loadMoneyLimit(MoneyLimit limit) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // History reloads on each resume only while the list is collapsed. Once the user has
        // expanded it, returning to the screen keeps the expanded list, because no reload replaces
        // it.
        if (isExpand) {
            uid = getArguments().getString(UID_KEY);
            pfid = getArguments().getInt(PFID_KEY);
            mPresenter.history(uid, pfid);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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
