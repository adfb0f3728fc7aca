package ai.tick.www.etfzhb.info.widget;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.asyncTask.PfListTask;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.ui.adapter.PFChooseAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.trade.TradeActivity;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * "Add to portfolio": loads the user's portfolios page by page (PfListTask, 6 per page) and lets
 * the user pick one; the stock (code, name) then opens in that portfolio's trade screen. A user
 * with a single portfolio goes there directly.
 */
public class PfSelectedDialog {

    private final Activity mContext;
    private final String code;
    private final String name;
    private BottomSheetDialog mBottomSheetDialog;
    private PFChooseAdapter adapter;
    private int page = 1;

    public PfSelectedDialog(Activity context, String code, String name) {
        this.mContext = context;
        this.code = code;
        this.name = name;
    }

    /** Loads the first page; the task calls back showBottomDialog / loadSingleData. */
    public void getData() {
        page = 1;
        load();
    }

    private void load() {
        new PfListTask((BaseActivity) mContext).execute(this, UUIDUtils.getLoggedUID(), page);
    }

    public void showBottomDialog(List<PortfolioListBean.Info> datas) {
        mBottomSheetDialog = new BottomSheetDialog(mContext);
        mBottomSheetDialog.setContentView(R.layout.dialog_pf_choose_sheet);
        adapter = new PFChooseAdapter(mContext, datas);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            PortfolioListBean.Info item = adapter.getItem(position);
            if (item != null) {
                mBottomSheetDialog.dismiss();
                openTrade(item.getPfid());
            }
        });
        MaxHeightRecyclerView recyclerView = mBottomSheetDialog.findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setMaxHeight(DisplayUtil.dip2px(mContext, 300));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                R.drawable.divider_15dp, true, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            page++;
            load();
        }, recyclerView);
        View cancelBtn = mBottomSheetDialog.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(view -> mBottomSheetDialog.cancel());
        mBottomSheetDialog.show();
    }

    /** The user has exactly one portfolio. */
    public void loadSingleData(List<PortfolioListBean.Info> datas) {
        if (datas != null && !datas.isEmpty()) {
            openTrade(datas.get(0).getPfid());
        }
    }

    /** Appends the next page (an empty page ends the list). */
    public void loadMoreData(List<PortfolioListBean.Info> datas) {
        if (adapter == null) {
            return;
        }
        if (datas == null || datas.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(datas);
            adapter.loadMoreComplete();
        }
    }

    private void openTrade(int pfid) {
        TradeActivity.launch(mContext, pfid, new String[]{name, code});
    }
}
