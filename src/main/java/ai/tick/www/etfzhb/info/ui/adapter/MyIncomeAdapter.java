/*
 * Builds an income page from typed rows: a self-purchase summary, plus several sections that each
 * hold a vertical nested list rendered by NoticeCfgAdapter. A row's view type picks both its
 * layout and its bind method, so the type numbers registered in the constructor must match the
 * cases in convert. Two sections carry a settings button that opens an in-app route, and the
 * payment-info section opens help pages when its child items are clicked. qzInfoBean is supplied
 * from outside and is read only when the type 1 row's button is clicked.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MyIncomeBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mzule.activityrouter.router.Routers;

import java.util.List;

public class MyIncomeAdapter extends BaseMultiItemQuickAdapter<MyIncomeBean, BaseViewHolder> {

    /**
     * Must be set before the user taps the type 1 settings button, because the click handler reads
     * its qzid at tap time, not at bind time.
     */
    private QzInfoBean qzInfoBean;

    public QzInfoBean getQzInfoBean() {
        return qzInfoBean;
    }

    public void setQzInfoBean(QzInfoBean qzInfoBean) {
        this.qzInfoBean = qzInfoBean;
    }

    public MyIncomeAdapter(List<MyIncomeBean> data) {
        super(data);

        // Type numbers map to layouts as follows: 0 is the summary, 1 the qz list, 2 the reward
        // list, 3 the other list and 4 the payment info.
        addItemType(0, R.layout.layout_income_smy_item);//自买收益
        addItemType(2, R.layout.layout_income_rw_item);
        addItemType(1, R.layout.layout_income_qz_item);
        addItemType(3, R.layout.layout_income_other_item);
        addItemType(4, R.layout.layout_qz_payinfo_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIncomeBean item) {

        // A view type with no case binds nothing, leaving the inflated layout as it is.
        switch (helper.getItemViewType()) {
            case 0:
                subSmyItemLayout(helper, item);
                break;
            case 3:
                subOtherItemLayout(helper, item);
                break;
            case 1:
                subQzItemLayout(helper, item);
                break;
            case 2:
                subRwItemLayout(helper, item);

                break;
            case 4:
                subPmbItemLayout(helper, item);
                break;
        }
    }

    private void subSmyItemLayout(BaseViewHolder helper, MyIncomeBean item) {
        // Each amount passes through MyUtils.formatFloat, and getIncomesmy must be non-null for a
        // type 0 row.
        helper.setText(R.id.todaybonus_tv, MyUtils.formatFloat(item.getIncomesmy().getTodaybonus()));
        helper.setText(R.id.total_tv, MyUtils.formatFloat(item.getIncomesmy().getTotalbonus()));
        helper.setText(R.id.balance_tv, MyUtils.formatFloat(item.getIncomesmy().getBalance()));
    }

    private void subOtherItemLayout(BaseViewHolder helper, MyIncomeBean item) {
        RecyclerView recyclerView = helper.getView(R.id.item_list);
        // A new layout manager and a new NoticeCfgAdapter are created on every bind, so the nested
        // list shows the list of the item currently bound.
        LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        NoticeCfgAdapter adapter = new NoticeCfgAdapter(mContext, item.getOtherList());
        recyclerView.setAdapter(adapter);
    }

    private void subQzItemLayout(BaseViewHolder helper, MyIncomeBean item) {
        RecyclerView recyclerView = helper.getView(R.id.item_list);
        View btn = helper.getView(R.id.qz_conf_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.format fills the route's qzid query parameter with qzInfoBean's qzid.
                Routers.open(mContext, String.format("myetf://qz/modify?qzid=%s", qzInfoBean.getQzid()));
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        NoticeCfgAdapter adapter = new NoticeCfgAdapter(mContext, item.getQzList());
        recyclerView.setAdapter(adapter);
    }

    private void subRwItemLayout(BaseViewHolder helper, MyIncomeBean item) {
        RecyclerView recyclerView = helper.getView(R.id.item_list);
        View btn = helper.getView(R.id.rw_conf_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the reward route without passing any item data.
                Routers.open(mContext, "myetf://reward/mine");
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        NoticeCfgAdapter adapter = new NoticeCfgAdapter(mContext, item.getRewardList());
        recyclerView.setAdapter(adapter);
    }


    private void subPmbItemLayout(BaseViewHolder helper, MyIncomeBean item) {

        RecyclerView recyclerView = helper.getView(R.id.item_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        NoticeCfgAdapter adapter = new NoticeCfgAdapter(mContext, item.getPmbList());
        recyclerView.setAdapter(adapter);
        // Child click positions are positions in the payment-info list. Position 0 opens the
        // income help page. Any other position opens an explanation page whose content id depends
        // on AuthUitls.isQz(). Each page address ends with the current UID.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    //how to get income
                    WebViewActivity.launch(mContext, "如何获得收入？", "http://info.example//content.php?id=63218&uid=" + UUIDUtils.getUID());
                } else {
                    //how it work
                    if (AuthUitls.isQz()) {
                        WebViewActivity.launch(mContext, "什么是原创作者分成计划？", "http://info.example//content.php?id=63216&uid=" + UUIDUtils.getUID());
                    } else {
                        WebViewActivity.launch(mContext, "什么是原创作者分成计划？", "http://info.example//content.php?id=63208&uid=" + UUIDUtils.getUID());
                    }
                }

            }
        });

    }


}
