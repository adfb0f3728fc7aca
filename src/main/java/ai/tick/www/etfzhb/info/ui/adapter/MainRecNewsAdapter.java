/*
 * Binds a news feed with three row types: posts with a picture, posts without one, and a
 * horizontal row of channels. The constructor injects a FollowPresenter. The channel row makes its
 * own ChannelAdapter on each bind and sets this adapter as that adapter's click listener. A
 * channel tap opens the channel. A child click toggles the follow state: after a login check, it
 * updates the button and the data, then sends the change through the presenter.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.news.ChannelActivity;
import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import javax.inject.Inject;

/**
 * 一条新闻项目
 */
public class MainRecNewsAdapter extends BaseMultiItemQuickAdapter<NewsBean.PostsBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener{
    private Context mContext;

    /**
     * This field is filled by the Dagger injector and not by the constructor. It is
     * package-private so the injector can set it directly.
     */
    @Inject
    FollowPresenter mPresenter;
    public MainRecNewsAdapter(Context context, List<NewsBean.PostsBean> data) {
        super(data);
        this.mContext = context;
        // Injection runs before any row is bound, so mPresenter is already set by the time a
        // follow button can be clicked.
        initInjector(App.getInstance().getApplicationComponent());
        addItemType(1, R.layout.item_etf_picnews);
        addItemType(0, R.layout.item_etf_no_picnews);
        addItemType(2, R.layout.item_main_news_channel);
    }

    /**
     * This holds the adapter of whichever channel row was bound last. setBean writes into it.
     */
    ChannelAdapter nestAdapter;
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }
    @Override
    protected void convert(BaseViewHolder helper, NewsBean.PostsBean item) {
        switch (helper.getItemViewType()) {
            case 2:

                helper.setNestView(R.id.item_click);

                RecyclerView mRecyclerView = helper.getView(R.id.chanael_list);
                // A new horizontal layout manager and a new ChannelAdapter are attached on every
                // bind, so a recycled channel row always shows the current item's channels.
                LinearLayoutManager linearLayoutManage = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
                mRecyclerView.setLayoutManager(linearLayoutManage);
                mRecyclerView.setHasFixedSize(true);

                // getChannels() must not be null for a type 2 item. This adapter listens to both
                // item and child clicks, and each new adapter replaces the one held in
                // nestAdapter.
                nestAdapter = new ChannelAdapter(mContext, item.getChannels().getData());
                nestAdapter.setOnItemClickListener(this);
                nestAdapter.setOnItemChildClickListener(this);
                mRecyclerView.setAdapter(nestAdapter);
                break;
            case 1: //有图片的
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_info, item.getAuthor_name());
                helper.setText(R.id.tv_add, item.getAdd());
                helper.setText(R.id.tv_date, item.getDate());
                helper.setText(R.id.tv_tag, item.getTag());
                ImageLoaderUtil.LoadImage(mContext, item.getAuthor_avatar(), ((CircleImageView) helper.getView(R.id.iv_avatar)));
                ImageLoaderUtil.LoadRoundImage(mContext, item.getThumbnail(), ((ImageView) helper.getView(R.id.iv_logo)));
                // The avatar is shown only when its URL is not null. Otherwise it is set to GONE,
                // so the row closes up around the missing image.
                if (item.getAuthor_avatar() != null) {
                    ImageLoaderUtil.LoadImage(mContext, item.getAuthor_avatar(), ((CircleImageView) helper.getView(R.id.iv_avatar)));
                    helper.getView(R.id.iv_avatar).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_avatar).setVisibility(View.GONE);
                }
                // isTrimEmpty also treats whitespace-only text as empty, so a blank address, date
                // or tag is hidden and not shown as an empty gap.
                if (StringUtils.isTrimEmpty(item.getAdd())) {
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_add).setVisibility(View.VISIBLE);
                }
                if (StringUtils.isTrimEmpty(item.getDate())) {
                    helper.getView(R.id.tv_date).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                }

                if (StringUtils.isTrimEmpty(item.getTag())) {
                    helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                }
                break;
            case 0:    //没有图片的
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_info, item.getAuthor_name());
                helper.setText(R.id.tv_add, item.getAdd());
                helper.setText(R.id.tv_date, item.getDate());
                helper.setText(R.id.tv_tag, item.getTag());

                // Posts without a picture repeat the picture layout's visibility rules but load no
                // thumbnail.
                if (item.getAuthor_avatar() != null) {
                    ImageLoaderUtil.LoadImage(mContext, item.getAuthor_avatar(), ((ImageView) helper.getView(R.id.iv_avatar)));
                    helper.getView(R.id.iv_avatar).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_avatar).setVisibility(View.GONE);
                }
                if (StringUtils.isTrimEmpty(item.getAdd())) {
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_add).setVisibility(View.VISIBLE);
                }
                if (StringUtils.isTrimEmpty(item.getDate())) {
                    helper.getView(R.id.tv_date).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                }
                if (StringUtils.isTrimEmpty(item.getTag())) {
                    helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        commentFollow(adapter, view, position);
    }

    /**
     * The channel is read from the nested channel adapter that was clicked.
     */
    private void commentFollow(BaseQuickAdapter adapter, View view, int position) {
        // The uid is read before the auth check. If the user is not logged in, the register screen
        // opens and nothing else changes.
        String uid = UUIDUtils.getLoggedUID();
        if (!AuthUitls.hasAuth()) {  //未登录，先登录
            RegisterActivity.launch(mContext);
            return;
        }
        // The item comes from the channel adapter that sent the click. The clicked view is assumed
        // to be a TextView.
        ChannelBean.ItemBean item = (ChannelBean.ItemBean) adapter.getItem(position);

        TextView btn = (TextView) view;
        // The button is disabled before the request and handed to postFollow.
        view.setEnabled(false);  //提交请求之前不能够点击
        //发起我的订阅
        if (!"1".equals(item.getFollow())) { //未订阅

            btn.setText("已订阅");
            btn.setTextColor(view.getResources().getColor(R.color.black_a3));
            view.setBackground(view.getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
            mPresenter.postFollow(uid, item.getColumn_id(), "1", view);
            item.setFollow("1");
            setBean(item, position);
        } else {    //已订阅
            btn.setText("+ 订阅");
            btn.setTextColor(view.getResources().getColor(R.color.channel_btn));
            view.setBackground(view.getResources().getDrawable(R.drawable.channel_radius_btn_shape));
            mPresenter.postFollow(uid, item.getColumn_id(), "0", view);
            item.setFollow("0");
            setBean(item, position);
        }
    }

    /**
     * Writes the toggled channel back into the channel row's list, so later binds show the new
     * follow state.
     */
    void setBean(ChannelBean.ItemBean item, int position) {
        // This replaces the entry at position in the last-bound channel adapter's list. The caller
        // has already changed the same object, so the set only repeats that change.
        nestAdapter.getData().set(position, item);
    }

    /**
     * 点击 推荐频道列表里的小条目，进入频道文章列表
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the nested channel list that was clicked.
        ChannelBean.ItemBean item = (ChannelBean.ItemBean) adapter.getItem(position);
        // The position indexes the nested channel list, not this feed.
        ChannelActivity.launch(mContext, item);
    }
}
