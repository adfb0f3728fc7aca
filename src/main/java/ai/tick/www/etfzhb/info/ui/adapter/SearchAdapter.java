/*
 * Renders a search results page as one outer list of mixed rows: news items are bound directly,
 * while channel, stock, portfolio, strategy and user groups each get a nested RecyclerView whose
 * adapter is built on every bind. A group's footer switches the hosting SearchMainActivity to a
 * fuller tab. Follow taps on portfolios, strategies and users go to that activity. Channel
 * subscribe taps go to the injected FollowPresenter through onItemChildClick. Presenters are
 * injected in the constructor before any row is bound. A channel subscribe tap restyles the button
 * at once, posts the new state, and setBean writes it back into the outer list's channel row.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.bean.PfSearchBean;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.bean.UserSearchBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.news.ChannelActivity;
import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;
import ai.tick.www.etfzhb.info.ui.news.NewsReadActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchPFPresenter;
import ai.tick.www.etfzhb.info.ui.search.SearchStaPresenter;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.PaserUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mzule.activityrouter.router.Routers;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Both outer news rows and nested channel rows report child clicks to this class's
 * onItemChildClick, which tells them apart by the clicked item's class.
 */
public class SearchAdapter extends BaseMultiItemQuickAdapter<NewsBean.PostsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Must be a SearchMainActivity wherever a footer, portfolio, strategy or user click runs,
     * because those handlers cast it to that class and fail with ClassCastException otherwise.
     */
    private Context mContext;

    @Inject
    FollowPresenter mPresenter;
    @Inject
    SearchPFPresenter searchPFPresenter;
    @Inject
    SearchStaPresenter searchStaPresenter;
    public SearchAdapter(Context context, List<NewsBean.PostsBean> list) {
        super(list);
        this.mContext = context;
        // Injection runs before any layout is registered, so mPresenter is already set by the time
        // a channel subscribe tap can reach onItemChildClick.
        initInjector(App.getInstance().getApplicationComponent());

        // A PostsBean's getItemType() picks both the layout and the convert branch: 0 and 3 share
        // the plain news binding, 1 and 4 the picture binding, and 2, 5, 6, 8 and 10 are grouped
        // rows.
        addItemType(3, R.layout.item_search_no_picnews);
        addItemType(4, R.layout.item_search_picnews);
        addItemType(1, R.layout.item_etf_picnews);
        addItemType(0, R.layout.item_etf_no_picnews);
        addItemType(2, R.layout.item_search_channel);
        addItemType(5, R.layout.item_search_stocks);
        addItemType(6, R.layout.item_search_pf);
        addItemType(8, R.layout.item_search_sta);
        addItemType(10, R.layout.item_search_user);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Each nested adapter field holds what the latest bind of its row type created; binding
     * another row of the same type replaces it.
     */
    MyFollowlAdapter nestAdapter;
    StocksSearchAdapter stockNestAdapter;
    PfFollowlAdapter pfNestAdapter;
    StaFollowlAdapter staNestAdapter;
    UserFollowlAdapter userFollowlAdapter;
    @SuppressLint("CheckResult")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final NewsBean.PostsBean item) {
        // This runs on every bind, including rebinds of recycled holders, so nested adapters,
        // listeners and footers are created fresh each time rather than reused.
        switch (helper.getItemViewType()) {
            case 2:
                helper.setNestView(R.id.chanael_list);
                RecyclerView nestRecyclerView = helper.getView(R.id.chanael_list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
                nestRecyclerView.setLayoutManager(linearLayoutManager);
                nestRecyclerView.setHasFixedSize(true);
                // getChannels() is dereferenced without a check, so a type 2 row must carry
                // channels; the nested list shows their data page and a row click opens that
                // channel.
                nestAdapter = new MyFollowlAdapter(mContext, item.getChannels().getData());
                nestAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ChannelBean.ItemBean data = (ChannelBean.ItemBean)adapter.getItem(position);
                        ChannelActivity.launch(mContext, data);
                    }
                });
                // Child clicks inside channel rows, such as the subscribe button, land in this
                // adapter's onItemChildClick, whose else branch handles ChannelBean.ItemBean
                // items.
                nestAdapter.setOnItemChildClickListener(this);
                nestRecyclerView.setAdapter(nestAdapter);
                // Unlike the other groups, the footer test reads the reported total rather than
                // the list size: a total of 3 or more adds a footer that switches to tab 4, while
                // a total of 2 adds none.
                if (item.getChannels().getTotal() >= 3){
                    // Inflating against the list's parent with attachToRoot false gives the footer
                    // proper layout params while leaving the attaching to addFooterView.
                    View footer_view = LayoutInflater.from(mContext).inflate(R.layout.layout_search_footer,(ViewGroup) nestRecyclerView.getParent(), false);
                    nestAdapter.addFooterView(footer_view);
                    footer_view.setOnClickListener(v -> {
                        // 跳转
                        ((SearchMainActivity) mContext).getmTabLayout().setCurrentTab(4);
                    });
                }
                break;
            case 5:
                helper.setNestView(R.id.stocks_list);
                RecyclerView stockList = helper.getView(R.id.stocks_list);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
                stockList.setLayoutManager(linearLayoutManager2);
                stockList.setHasFixedSize(true);
                stockNestAdapter = new StocksSearchAdapter(mContext, item.getStocks());
                stockList.setAdapter(stockNestAdapter);
                // Stocks get a footer only at 8 or more results, so 7 shows none; it switches to
                // tab 1, and a null list skips the footer.
                if (item.getStocks() != null && item.getStocks().size() >= 8){
                    View  footer_view2 = LayoutInflater.from(mContext).inflate(R.layout.layout_stock_search_footer,(ViewGroup) stockList.getParent(), false);
                    stockNestAdapter.addFooterView(footer_view2);
                    footer_view2.setOnClickListener(v -> {
                        // 跳转
                        ((SearchMainActivity) mContext).getmTabLayout().setCurrentTab(1);
                    });
                }
                stockNestAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The whole nested data list is converted, not just the tapped row, so
                        // QuoteTabActivity receives every listed stock together with the tapped
                        // index.
                        ArrayList<RealtimeQuotesBean.Item> quoteList = PaserUtils.arrToQuoteBean(adapter.getData(), true);
                        QuoteTabActivity.launch(mContext, quoteList, position);
                    }
                });

                break;
            case 6:
                helper.setNestView(R.id.pf_list);
                RecyclerView pfList = helper.getView(R.id.pf_list);
                LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
                pfList.setLayoutManager(linearLayoutManager3);
                pfList.setHasFixedSize(true);
                pfNestAdapter = new PfFollowlAdapter(mContext, item.getPf());
                pfList.setAdapter(pfNestAdapter);
                // Portfolios need 3 or more results for a footer, which switches to tab 2.
                if (item.getPf() != null && item.getPf().size() >= 3){
                    View  footer_view3 = LayoutInflater.from(mContext).inflate(R.layout.layout_pf_search_footer,(ViewGroup) pfList.getParent(), false);
                    pfNestAdapter.addFooterView(footer_view3);
                    footer_view3.setOnClickListener(v -> {
                        // 跳转
                        ((SearchMainActivity) mContext).getmTabLayout().setCurrentTab(2);
                    });
                }
                pfNestAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PfSearchBean pfSearchBean = (PfSearchBean) adapter.getData().get(position);
                        PFStatsMainActivity.launch(mContext, pfSearchBean.getUid(), pfSearchBean.getPfid());
                    }
                });
                pfNestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Without auth the tap only opens registration and nothing is submitted;
                        // with auth SearchMainActivity.submitData gets the click with 1 as its
                        // last argument, where the strategy group passes 2.
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }

                        ((SearchMainActivity) mContext).submitData(adapter, view, position, 1);
                    }
                });
                break;
            case 8:
                helper.setNestView(R.id.sta_list);
                RecyclerView strategyList = helper.getView(R.id.sta_list);
                LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
                strategyList.setLayoutManager(linearLayoutManager5);
                strategyList.setHasFixedSize(true);
                staNestAdapter = new StaFollowlAdapter(mContext, item.getSta());
                strategyList.setAdapter(staNestAdapter);
                // Strategies use the same threshold of 3, with the footer switching to tab 3.
                if (item.getSta() != null && item.getSta().size() >= 3){
                    View  footer_view4 = LayoutInflater.from(mContext).inflate(R.layout.layout_sta_search_footer,(ViewGroup) strategyList.getParent(), false);
                    staNestAdapter.addFooterView(footer_view4);
                    footer_view4.setOnClickListener(v -> {
                        // 跳转
                        ((SearchMainActivity) mContext).getmTabLayout().setCurrentTab(3);
                    });
                }
                staNestAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        StaSearchBean staBean = (StaSearchBean) adapter.getData().get(position);
                        // The strategy id is turned into text with String.valueOf before it is
                        // handed to the launch call.
                        StrategyInfoActivity.launch(mContext, String.valueOf(staBean.getStid()));
                    }
                });
                staNestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }

                        ((SearchMainActivity) mContext).submitData(adapter, view, position, 2);
                    }
                });
                break;
            // Users get no footer, whatever the number of results.
            case 10:
                helper.setNestView(R.id.user_list);
                RecyclerView userList = helper.getView(R.id.user_list);
                LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
                userList.setLayoutManager(linearLayoutManager6);
                userList.setHasFixedSize(true);
                userFollowlAdapter = new UserFollowlAdapter(mContext, item.getUsers());
                userList.setAdapter(userFollowlAdapter);
                userFollowlAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        UserSearchBean userSearchBean = (UserSearchBean) adapter.getItem(position);
                        // The uid fills the %s in a router URL; for uid 42 the query ends in
                        // uid=42, and Routers opens whatever screen is registered for that route.
                        String url = String.format("myetf://user/home?uid=%s", userSearchBean.getUid());
                        Routers.open(mContext, url);
                    }
                });
                userFollowlAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // 用户关注
                        if (!AuthUitls.hasAuth()) {
                            RegisterActivity.launch(mContext);
                            return;
                        }
                        // The user is looked up only after the auth check; the follow request
                        // itself is left to SearchMainActivity.opUserFollow, given the nested
                        // adapter and position.
                        UserSearchBean userSearchBean = (UserSearchBean) adapter.getItem(position);

                        ((SearchMainActivity) mContext).opUserFollow(adapter, userSearchBean, position);
                    }
                });
                break;
            // 无图新闻
            case 3:
            case 0:
                // Titles are parsed as HTML so markup and entities in them are rendered rather
                // than shown as raw tags.
                helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()));
                helper.setText(R.id.tv_info, item.getAuthor_name());
                helper.setText(R.id.tv_add, item.getAdd());
                helper.setText(R.id.tv_date, item.getDate());
                helper.setText(R.id.tv_tag, item.getTag());
                // Each visibility is set in both branches because holders are recycled: a view
                // hidden for one item would otherwise stay hidden for the next.
                if (item.getAuthor_avatar() != null) {
                    ImageLoaderUtil.LoadImage(mContext, item.getAuthor_avatar(), (CircleImageView) helper.getView(R.id.iv_avatar));
                    helper.getView(R.id.iv_avatar).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.iv_avatar).setVisibility(View.GONE);
                }

                // isTrimEmpty treats null, empty and whitespace-only text alike, so an add value
                // of only spaces hides the field.
                if (StringUtils.isTrimEmpty(item.getAdd())){
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.tv_add).setVisibility(View.VISIBLE);
                }

                if (StringUtils.isTrimEmpty(item.getDate())){
                    helper.getView(R.id.tv_date).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                }

                if (StringUtils.isTrimEmpty(item.getTag())){
                    helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                }

                // Registering ll_content as a child click target sends taps on it to
                // onItemChildClick, which opens the article for types 0, 1, 3 and 4; the listener
                // is this adapter itself, set again on each bind.
                helper.addOnClickListener(R.id.ll_content);
                setOnItemChildClickListener(this);
                break;
            //图片新闻
            case 4:
            case 1:
                String title = item.getTitle();
                // A backslash followed by a quote becomes a plain quote before HTML parsing, so a
                // title stored as say \"hi\" shows as say "hi".
                if (!StringUtils.isEmpty(title) && title.contains("\\\"")) {
                    title = title.replace("\\\"", "\"");
                }
                helper.setText(R.id.tv_title, Html.fromHtml(title));
                helper.setText(R.id.tv_info, item.getAuthor_name());
                helper.setText(R.id.tv_add, item.getAdd());
                helper.setText(R.id.tv_date, item.getDate());
                helper.setText(R.id.tv_tag, item.getTag());
                ImageLoaderUtil.LoadImage(mContext, item.getAuthor_avatar(), (CircleImageView) helper.getView(R.id.iv_avatar));
                // The thumbnail goes through the rounded loader into iv_logo, the one view this
                // branch fills beyond the plain news binding.
                ImageLoaderUtil.LoadRoundImage(mContext, item.getThumbnail(), (ImageView) helper.getView(R.id.iv_logo));

                if (item.getAuthor_avatar() != null) {
                    ImageLoaderUtil.LoadImage(mContext, item.getAuthor_avatar(), (CircleImageView) helper.getView(R.id.iv_avatar));
                    helper.getView(R.id.iv_avatar).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.iv_avatar).setVisibility(View.GONE);
                }

                if (StringUtils.isTrimEmpty(item.getAdd())){
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.tv_add).setVisibility(View.VISIBLE);
                }

                if (StringUtils.isTrimEmpty(item.getDate())){
                    helper.getView(R.id.tv_date).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                }

                if (StringUtils.isTrimEmpty(item.getTag())){
                    helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                }

                // 设置item上点击事件
                helper.addOnClickListener(R.id.ll_content);
                setOnItemChildClickListener(this);
                break;

        }

    }

    /**
     * 注入presenter
     */
    public void initInjector(ApplicationComponent appComponent) {
        // Called from the constructor, so all three @Inject fields are filled before the adapter
        // handles any click.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // adapter is the outer adapter for news rows and the nested channel adapter for subscribe
        // buttons, so the item's class, not the adapter, decides the branch.
        Object item = adapter.getItem(position);
        if (item instanceof NewsBean.PostsBean){
            NewsBean.PostsBean postsBean = (NewsBean.PostsBean) item;
            int itemType = postsBean.getItemType();
            // Only news types open the reader; a PostsBean of any other type is ignored here.
            if (itemType == 0 || itemType == 1 || itemType == 3|| itemType == 4){
                NewsReadActivity.launch(mContext, postsBean);
            }
        }else {
            // 频道订阅
            String uid = UUIDUtils.getLoggedUID();
            // Subscribing needs a logged-in uid; a null uid opens registration and changes
            // nothing.
            if (uid == null){
                RegisterActivity.launch(mContext);
                return;
            }

            ChannelBean.ItemBean itemBean = (ChannelBean.ItemBean) adapter.getItem(position);
            // The clicked child is cast to TextView because its label is rewritten; it is disabled
            // before the request and passed to postFollow.
            TextView textView = (TextView) view;
            view.setEnabled(false);
            // "1" means followed: "0" is posted. Any other value, including null, is not followed:
            // the button switches to the followed look at once and "1" is posted. The label changes
            // before the request result is known.
            if (!"1".equals(itemBean.getFollow())) {
                textView.setText("已订阅");
                textView.setTextColor(view.getResources().getColor(R.color.black_a3));
                view.setBackground(view.getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
                mPresenter.postFollow(uid, itemBean.getColumn_id(), "1", view);
                // Flipping the bean's flag after posting makes the next tap on the same row
                // reverse it, and setBean copies the change into the outer list.
                itemBean.setFollow("1");
                setBean(itemBean, position);
            } else {
                textView.setText("+ 订阅");
                textView.setTextColor(view.getResources().getColor(R.color.main_btn));
                view.setBackground(view.getResources().getDrawable(R.drawable.main_channel_radius_btn_shape));
                mPresenter.postFollow(uid, itemBean.getColumn_id(), "0", view);
                itemBean.setFollow("0");
                setBean(itemBean, position);
            }
        }

    }

    /**
     * 重新设置数据源
     */
    void setBean(ChannelBean.ItemBean newItem, int newItemPosition){
        // The channel group is the outer row of type 2 that has channels, wherever it sits in the
        // results. newItemPosition is the index within the nested channel list.
        List<NewsBean.PostsBean> listBean = getData();
        // The loop walks the outer rows from the first, skipping everything but a type 2 row that
        // has channels.
        for (int i = 0; i < listBean.size(); i++) {
            NewsBean.PostsBean newsBean = listBean.get(i);
            if (newsBean.getItemType() != 2 || newsBean.getChannels() == null) {
                continue;
            }
            ChannelBean channels = newsBean.getChannels();
            // newItemPosition must be inside the nested data list; an index past its end throws
            // IndexOutOfBoundsException from set.
            channels.getData().set(newItemPosition, newItem);
            newsBean.setChannels(channels);
            listBean.set(i, newsBean);
            // Only the first matching group is updated before returning, and with no such row the
            // list is left as it was; no notify call follows because the button was already
            // restyled directly in onItemChildClick.
            return;
        }
    }


}
