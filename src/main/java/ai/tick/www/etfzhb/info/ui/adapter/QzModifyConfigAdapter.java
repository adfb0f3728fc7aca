/*
 * Renders an editing screen of sections, where each outer row holds its own vertical nested
 * RecyclerView. The row's view type picks which child adapter fills that list and how its clicks
 * are routed. Clicks in the base, price and ad sections are handed to the host by casting mContext
 * to QzModifyActivity, so this list has to live inside that activity. The strategy and portfolio
 * sections get a header and footer chosen by whether their list is empty. Their footer gathers the
 * IDs shown at click time into a set and passes it to a picker screen.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.bean.QzModifyModelsBean;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.ui.portfolio.UpdatePfActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzModifyActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzSetPFActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzSetStaActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mzule.activityrouter.router.Routers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QzModifyConfigAdapter extends BaseMultiItemQuickAdapter<QzModifyModelsBean, BaseViewHolder> {

    /**
     * Context passed in at construction; the click handlers below use the base class's mContext
     * instead.
     */
    private Context context;
    /**
     * Colours are read once from resources in the constructor, so binding does not look them up
     * again.
     */
    int submit_able, text_gray_b, text_gray_7d, black3Color, text_deep_black;

    /**
     * Types 0 to 4 and 6 each get a layout; type 5 has none registered.
     */
    public QzModifyConfigAdapter(Context context, List<QzModifyModelsBean> datas, boolean readOnly) {
        super(datas);
        addItemType(0, R.layout.layout_qz_base_item);
        addItemType(1, R.layout.layout_qz_price_item);
        addItemType(2, R.layout.layout_qz_stasub_item);
        addItemType(3, R.layout.layout_qz_pf_item);
        addItemType(4, R.layout.layout_qz_pmb_item);
        addItemType(6, R.layout.layout_qz_ad_item);

        this.context = context;
        submit_able = context.getResources().getColor(R.color.org_c1);

        text_gray_b = context.getResources().getColor(R.color.text_gray_8F);
        text_gray_7d = context.getResources().getColor(R.color.black_a2);
        black3Color = context.getResources().getColor(R.color.black_a3);

        text_deep_black = context.getResources().getColor(R.color.black_a1);
    }

    @Override
    protected void convert(BaseViewHolder helper, QzModifyModelsBean item) {
        // Dispatches on the row's view type, which the base adapter takes from each
        // QzModifyModelsBean; a type with no case binds nothing beyond its inflated layout.
        switch (helper.getItemViewType()) {
            case 0:
                subBaseItemLayout(helper, item);
                break;

            case 1:
                subPriceItemLayout(helper, item);
                break;

            case 2:
                subStaListItemLayout(helper, item);
                break;

            case 3:
                subPfListItemLayout(helper, item);
                break;

            case 4:
                pbmitemLayout(helper, item);
                break;

            case 6:
                adtemLayout(helper, item);
                break;

            default:
                break;
        }
    }

    private void subBaseItemLayout(BaseViewHolder helper, QzModifyModelsBean item) {
        final RecyclerView recyclerView = helper.getView(R.id.base_list);
        // A new layout manager and child adapter are built on every bind, so a recycled row shows
        // the current item's data and does not keep listeners set up for an earlier item.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final QzBaseCfgAdapter adapter = new QzBaseCfgAdapter(mContext, item.getBaseCfg());
        recyclerView.setAdapter(adapter);
        int position = helper.getAdapterPosition();
        // Base rows are matched by position. Row 0 opens the picture chooser, rows 1 and 2 pass
        // the row's key to the nickname and description editors, and row 3 passes the whole bean
        // to the status handler. Later positions do nothing.
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            if (position1 == 0) {
                ((QzModifyActivity) (mContext)).showChoosePicDialog();
            } else if (position1 == 1) {
                String nameStr = ((MoreConfigBean) adapter1.getItem(position1)).getKey();
                ((QzModifyActivity) (mContext)).onSetNickName(nameStr);
            } else if (position1 == 2) {
                String nameStr = ((MoreConfigBean) adapter1.getItem(position1)).getKey();
                ((QzModifyActivity) (mContext)).onSetDesc(nameStr);
            } else if (position1 == 3) {
                MoreConfigBean moreConfigBean = (MoreConfigBean) adapter1.getItem(position1);
                ((QzModifyActivity) (mContext)).onStatus(moreConfigBean);
            }
        });
    }

    private void subPriceItemLayout(BaseViewHolder helper, QzModifyModelsBean item) {
        final RecyclerView recyclerView = helper.getView(R.id.base_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final QzPriceCfgAdapter adapter = new QzPriceCfgAdapter(mContext, item.getPriceCfg());
        recyclerView.setAdapter(adapter);
        int position = helper.getAdapterPosition();
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            // Row 0 holds the pricing type as an Integer in its value and is read on every click,
            // because what rows 1 to 3 mean shifts with that type.
            MoreConfigBean moreConfigBean0 = (MoreConfigBean) adapter1.getItem(0);
            Integer type = (Integer) moreConfigBean0.getValue();
            // For example, type 3 maps rows 1, 2 and 3 to onMPrice, onYPrice and onRenew, and type
            // 2 maps rows 1 and 2 to onYPrice and onRenew. Type 1 maps them to onMPrice and
            // onRenew. Type 4 maps only row 1, to onMPrice, since 4 fails the type < 3 test for
            // row 2.
            if (position1 == 0) {
                MoreConfigBean moreConfigBean = (MoreConfigBean) adapter1.getItem(position1);
                ((QzModifyActivity) (mContext)).onPriceType(moreConfigBean);
            } else if (position1 == 1 && (type == 1 || type == 3)) {
                MoreConfigBean moreConfigBean = (MoreConfigBean) adapter1.getItem(position1);
                ((QzModifyActivity) (mContext)).onMPrice(moreConfigBean);
            } else if (position1 == 1 && type == 2) {
                MoreConfigBean moreConfigBean = (MoreConfigBean) adapter1.getItem(position1);
                ((QzModifyActivity) (mContext)).onYPrice(moreConfigBean);
            } else if (position1 == 2 && type == 3) {
                MoreConfigBean moreConfigBean = (MoreConfigBean) adapter1.getItem(position1);
                ((QzModifyActivity) (mContext)).onYPrice(moreConfigBean);
            } else if (position1 == 2 && type < 3) {
                MoreConfigBean moreConfigBean = (MoreConfigBean) adapter1.getItem(position1);
                ((QzModifyActivity) (mContext)).onRenew(moreConfigBean);
            } else if (position1 == 3 && type == 3) {
                MoreConfigBean moreConfigBean = (MoreConfigBean) adapter1.getItem(position1);
                ((QzModifyActivity) (mContext)).onRenew(moreConfigBean);
            } else if (position1 == 1 && type == 4) {
                MoreConfigBean moreConfigBean = (MoreConfigBean) adapter1.getItem(position1);
                ((QzModifyActivity) (mContext)).onMPrice(moreConfigBean);
            }
        });
    }

    private void pbmitemLayout(BaseViewHolder helper, QzModifyModelsBean item) {
        final RecyclerView recyclerView = helper.getView(R.id.base_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final NoticeCfgAdapter adapter = new NoticeCfgAdapter(mContext, item.getPbms());
        recyclerView.setAdapter(adapter);
        int position = helper.getAdapterPosition();
        // Uses a child-click listener rather than an item click, so it fires for child views the
        // child adapter registers for clicks. Positions 0 and 1 open fixed help pages in
        // WebViewActivity, with the UID from UUIDUtils appended to the query.
        adapter.setOnItemChildClickListener((adapter1, view, position1) -> {
            if (position1 == 0) {// 如何打造一个受欢迎的圈子？
                WebViewActivity.launch(mContext, "如何打造一个受欢迎的圈子？", "http://app.example//content.php?id=63217&uid=" + UUIDUtils.getUID());
            } else if (position1 == 1) {// 什么是原创作者分成计划？
                WebViewActivity.launch(mContext, "什么是原创作者分成计划？", "http://app.example//content.php?id=63216&uid=" + UUIDUtils.getUID());
            }
        });
    }

    private void adtemLayout(BaseViewHolder helper, QzModifyModelsBean item) {
        final RecyclerView recyclerView = helper.getView(R.id.base_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final QzAdCfgAdapter adapter = new QzAdCfgAdapter(mContext, item.getAdCfg());
        recyclerView.setAdapter(adapter);
        int position = helper.getAdapterPosition();
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            if (position1 == 0) {
                // Only row 0 reacts, and only when ClickUtils.isFastClick() returns true.
                if (adapter1 != null && ClickUtils.isFastClick()) {
                    ((QzModifyActivity) (mContext)).toQf();
                }
            }
        });
    }


    private void subPfListItemLayout(BaseViewHolder helper, QzModifyModelsBean item) {
        final RecyclerView recyclerView = helper.getView(R.id.pf_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final PfQzAdapter adapter = new PfQzAdapter(mContext, item.getPfList());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {

                // The portfolio fields are read before checking which child was clicked, since
                // both buttons use the owner uid and pfid.
                PortfolioListBean.Info info = (PortfolioListBean.Info) adapter.getItem(pos);
                int pfid = info.getPfid();
                String owerUid = info.getUid();
                String title = info.getTitle();
                String desc = info.getDesc();
                int limitfollow = info.getLimitfollow();

                switch (view.getId()) {
                    case R.id.code_name_btn:
                        // Opens the portfolio stats page through the router, with the owner's uid
                        // and the pfid in the query.
                        Routers.open(mContext, String.format("myetf://pfstats?uid=%s&pfid=%s", owerUid, pfid));
                        break;
                    case R.id.del_stock_item_btn: //组合修改权限
                        // The edit screen opens only when AuthUitls.hasAuth() is true; otherwise
                        // the registration screen opens instead.
                        if (AuthUitls.hasAuth()) {
                            UpdatePfActivity.launch(mContext, owerUid, pfid, title, desc, limitfollow);
                        } else {
                            RegisterActivity.launch(mContext);
                        }
                        break;
                }
            }
        });
        // Headers and footers are added after attaching, on this freshly built adapter, so they do
        // not pile up across rebinds.
        recyclerView.setAdapter(adapter);
        addPfHeaderFooter(helper, item, recyclerView, adapter);
    }

    private void subStaListItemLayout(BaseViewHolder helper, QzModifyModelsBean item) {
        final RecyclerView recyclerView = helper.getView(R.id.alloc_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final StaQzAdapter adapter = new StaQzAdapter(mContext, item.getStList());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                StrategyList.Item info = (StrategyList.Item) adapter.getItem(pos);
                String stid = info.getStid();
                switch (view.getId()) {
                    case R.id.code_name_btn:
                        // The name button opens strategy details, and the other button routes to
                        // the strategy permission update page with the stid in the query.
                        StrategyInfoActivity.launch(mContext, stid);
                        break;
                    case R.id.del_stock_item_btn: // 策略修改
                        Routers.open(mContext, "myetf://strategy/update/perm?stid=" + stid);

                        break;
                }
            }
        });

        recyclerView.setAdapter(adapter);
        addHeaderFooter(helper, item, recyclerView, adapter);
    }

    /**
     * An empty strategy list gets only an empty-state footer, and a non-empty list gets the header
     * row plus the plain add-button footer. Layouts are inflated against the nested list's parent
     * without attaching, so their layout params come from that parent.
     */
    private void addHeaderFooter(BaseViewHolder helper, QzModifyModelsBean item, RecyclerView recyclerView, StaQzAdapter adapter) {
        View footer;
        if (ObjectUtils.isEmpty(item.getStList())) {
            footer = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_sta_empty_btn,
                    (ViewGroup) recyclerView.getParent(), false);
        } else {
            footer = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_sta_btn,
                    (ViewGroup) recyclerView.getParent(), false);
            //header
            View header = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_qz_stalist_header,
                    (ViewGroup) recyclerView.getParent(), false);
            adapter.addHeaderView(header);
        }
        adapter.addFooterView(footer);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ID set is built when the footer is clicked, from the adapter's data at that
                // moment, not when the footer was added.
                Set<String> stid = getStid(adapter);
                QzSetStaActivity.launch(mContext, stid);
            }
        });
    }


    /**
     * Follows the same header and footer rule as addHeaderFooter and reuses the strategy layouts.
     * The footer label is overwritten with the portfolio wording, and its click passes the current
     * pfid set to QzSetPFActivity.
     */
    private void addPfHeaderFooter(BaseViewHolder helper, QzModifyModelsBean item, RecyclerView recyclerView, PfQzAdapter adapter) {
        View footer;
        if (ObjectUtils.isEmpty(item.getPfList())) {
            footer = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_sta_empty_btn,
                    (ViewGroup) recyclerView.getParent(), false);
        } else {
            footer = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_sta_btn,
                    (ViewGroup) recyclerView.getParent(), false);

            //header
            View header = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_qz_stalist_header,
                    (ViewGroup) recyclerView.getParent(), false);
            adapter.addHeaderView(header);
        }

        // Both footer layouts need an add_btn_tv view, since the result of findViewById is used
        // without a null check.
        TextView textView = footer.findViewById(R.id.add_btn_tv);
        textView.setText("添加组合");
        adapter.addFooterView(footer);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Set<Integer> pfid = getPfid(adapter);
                QzSetPFActivity.launch(mContext, pfid);
            }
        });
    }

    /**
     * Returns an empty set when the adapter or its data is null or empty. Each stid goes through
     * CodeUtitls.getOldCode before being added, and IDs that convert to the same value collapse
     * into one entry.
     */
    public Set<String> getStid(StaQzAdapter adapter) {
        Set<String> stid = new HashSet<>();
        if (!ObjectUtils.isEmpty(adapter) && !ObjectUtils.isEmpty(adapter.getData())) {
            List<StrategyList.Item> data = adapter.getData();
            for (StrategyList.Item item : data) {
                String oTicker = CodeUtitls.getOldCode(item.getStid());
                stid.add(oTicker);
            }
        }

        return stid;
    }

    /**
     * Collects each shown portfolio's pfid; duplicates collapse, and a null or empty adapter gives
     * an empty set.
     */
    public Set<Integer> getPfid(PfQzAdapter adapter) {
        Set<Integer> pfid = new HashSet<>();
        if (!ObjectUtils.isEmpty(adapter) && !ObjectUtils.isEmpty(adapter.getData())) {
            List<PortfolioListBean.Info> data = adapter.getData();
            for (PortfolioListBean.Info item : data) {
                pfid.add(item.getPfid());
            }
        }

        return pfid;
    }
}
