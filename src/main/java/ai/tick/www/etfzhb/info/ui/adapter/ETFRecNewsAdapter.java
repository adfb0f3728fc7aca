/*
 * Feeds a mixed recommendation list in which each PostsBean picks its row layout by item type.
 * News rows with or without a picture show title, author, extra text, date and tag. Channel,
 * course and hot-column rows each build a horizontal nested RecyclerView with its own adapter.
 * Channel rows route item clicks and child clicks back to this class; child clicks toggle a follow
 * through the injected FollowPresenter and then write the changed bean back into the list through
 * setBean. The presenter is injected in the constructor, so it is set before any row is bound.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.news.ChannelActivity;
import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.widget.FixScrollerRecyclerView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mzule.activityrouter.router.Routers;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import javax.inject.Inject;

public class ETFRecNewsAdapter extends BaseMultiItemQuickAdapter<NewsBean.PostsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context mContext;

    @Inject
    FollowPresenter mPresenter;

    /**
     * Holds the nested adapter most recently built for a channel or course row, and is replaced on
     * every such bind, so it only ever refers to the last one bound.
     */
    BaseQuickAdapter nestAdapter;

    public ETFRecNewsAdapter(Context context, List<NewsBean.PostsBean> list) {
        super(list);
        this.mContext = context;

        // Injection runs in the constructor, so mPresenter is set before onItemChildClick can use
        // it to post a follow.
        initInjector(App.getInstance().getApplicationComponent());

        // These ids are item types that the multi-item base class reads from each PostsBean; a
        // type not registered here has no layout, and the switch in convert has no case for it.
        addItemType(1, R.layout.item_etf_picnews); //有图片
        addItemType(0, R.layout.item_etf_no_picnews); // 没有图片
        addItemType(2, R.layout.item_etf_channel); // 关注
        addItemType(9, R.layout.item_etf_course);// 相关课程
        addItemType(7, R.layout.item_rec_follow);//热门专栏
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void initInjector(ApplicationComponent appComponent){
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.PostsBean item) {
        /*绑定UI控件显示的数据*/
        switch(helper.getItemViewType()){
            case 0:
                String title1 = item.getTitle();
                // Titles can carry escaped quotes; a title such as say \"hi\" becomes say "hi"
                // before Html.fromHtml interprets any markup in it.
                if (!StringUtils.isEmpty(title1) && title1.contains("\\\"")) {
                    title1 = title1.replace("\\\"", "\"");
                }
                helper.setText(R.id.tv_title, Html.fromHtml(title1));
                helper.setText(R.id.tv_info, item.getAuthor_name());
                helper.setText(R.id.tv_add, item.getAdd());
                helper.setText(R.id.tv_date, item.getDate());
                helper.setText(R.id.tv_tag, item.getTag());

                // A recycled row may have hidden the avatar, so it is shown again whenever an
                // avatar URL is present and hidden only when it is null.
                if (item.getAuthor_avatar() != null) {
                    ImageLoaderUtil.LoadImage(mContext, item.getAuthor_avatar(), (CircleImageView)helper.getView(R.id.iv_avatar)
                    );
                    helper.getView(R.id.iv_avatar).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_avatar).setVisibility(View.GONE);
                }

                // isTrimEmpty treats whitespace-only text as empty, so a value of "  " hides the
                // view just like null or "".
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
            case 1:
                String title2 = item.getTitle();
                // Same unescaping as the no-picture case, applied before the title is parsed as
                // HTML.
                if (!StringUtils.isEmpty(title2) && title2.contains("\\\"")) {
                    title2 = title2.replace("\\\"", "\"");
                }
                helper.setText(R.id.tv_title, Html.fromHtml(title2));
                helper.setText(R.id.tv_info, item.getAuthor_name());
                helper.setText(R.id.tv_add, item.getAdd());
                helper.setText(R.id.tv_date, item.getDate());
                helper.setText(R.id.tv_tag, item.getTag());

                ImageLoaderUtil.LoadImage(mContext, item.getAuthor_avatar(), (CircleImageView) helper.getView(R.id.iv_avatar));
                // Only this case loads a thumbnail, into the rounded logo view that exists in the
                // picture layout.
                ImageLoaderUtil.LoadRoundImage(mContext, item.getThumbnail(), (ImageView)helper.getView(R.id.iv_logo));

                if (item.getAuthor_avatar() != null) {
                    ImageLoaderUtil.LoadImage(mContext, item.getAuthor_avatar(), (CircleImageView)helper.getView(R.id.iv_avatar)
                    );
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
            case 2:
                // Registers the item_click view with the holder for nested clicks on this row.
                helper.setNestView(R.id.item_click);
                FixScrollerRecyclerView channel_list = helper.getView(R.id.chanael_list);
                // The nested list scrolls sideways, and nested scrolling is turned off so vertical
                // drags stay with the outer list.
                channel_list.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                channel_list.setHasFixedSize(true);
                channel_list.setNestedScrollingEnabled(false);
                // Channel rows carry their entries in getChannels().getData(); clicks on them come
                // back to onItemClick and onItemChildClick of this adapter.
                nestAdapter = new ChannelAdapter(mContext, item.getChannels().getData());
                nestAdapter.setOnItemClickListener(this);
                nestAdapter.setOnItemChildClickListener(this);


                channel_list.setAdapter(nestAdapter);

                break;
            case 9:
                helper.setNestView(R.id.item_click);
                FixScrollerRecyclerView course_list = helper.getView(R.id.course_list);
                course_list.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                course_list.setHasFixedSize(true);
                course_list.setNestedScrollingEnabled(false);
                nestAdapter = new CourseVipAdapter(mContext, item.getCourse().getData());
                // A course tap reads the Course at that position and opens a router URI with its
                // course id as the query parameter.
                nestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CourseBean.Course itemValue = (CourseBean.Course) adapter.getItem(position);
                        // The id is appended without encoding, so the course id is placed in the
                        // URI exactly as the bean holds it.
                        String url = "myetf://course/info?course_id="+itemValue.getCourse_id();
                        Routers.open(mContext,url);
                    }
                });

                course_list.setAdapter(nestAdapter);
                break;
            case 7:
                helper.setNestView(R.id.follow_layout);
                FixScrollerRecyclerView h_follow_list = helper.getView(R.id.follow_list);
                h_follow_list.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                h_follow_list.setHasFixedSize(true);
                h_follow_list.setNestedScrollingEnabled(false);
                // Hot-column rows also take their list from getChannels(), but this adapter is
                // local and a tap opens the channel page directly.
                final TabFollowAdapter follow_adapter = new TabFollowAdapter(mContext, item.getChannels().getData());
                follow_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ChannelBean.ItemBean itemValue = (ChannelBean.ItemBean) adapter.getItem(position);
                        ChannelActivity.launch(mContext, itemValue);
                    }
                });
                h_follow_list.setAdapter(follow_adapter);

                LayoutInflater from = LayoutInflater.from(helper.itemView.getContext());
                // Inflating against the list's parent with attachToRoot false gives the footer
                // proper layout params without adding it twice; the footer is then added through
                // addFooterView.
                View foot = from.inflate(R.layout.view_more_follows, (ViewGroup) h_follow_list.getParent(), false);
                follow_adapter.addFooterView(foot);
                // The footer opens the search screen with the title "热门专栏" and the mode value 4
                // passed through unchanged.
                foot.setOnClickListener(view -> {
                    SearchMainActivity.launch(mContext, "热门专栏", 4);
                });
                break;
        }


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a logged-in uid the user is sent to registration and nothing changes in the
        // button or bean.
        String uid = UUIDUtils.getLoggedUID();
        if (uid == null){
            RegisterActivity.launch(mContext);
            return;
        }
        // The channel is read from the nested adapter that was clicked. position is the index
        // inside that adapter's list.
        ChannelBean.ItemBean teacher = (ChannelBean.ItemBean) adapter.getItem(position);
        // Child clicks are assumed to come from the subscribe button, so the view is cast to a
        // TextView.
        TextView mb = (TextView) view;
        // The button is disabled before the request and passed to postFollow with it; nothing in
        // this method enables it again.
        view.setEnabled(false);
        // A follow value of "1" unsubscribes (sends "0"); any other value, null included, subscribes
        // (sends "1"). The button and bean are updated at once, without waiting for the request.
        if (!"1".equals(teacher.getFollow())){
            mb.setText("已订阅");
            mb.setTextColor(view.getResources().getColor(R.color.black_a3));
            view.setBackground(view.getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
            mPresenter.postFollow(uid,teacher.getColumn_id(),"1",view);
            teacher.setFollow("1");
            // The bean is updated before setBean runs, so the identity match there finds the same
            // object already carrying the new follow value.
            setBean(teacher,position);
        }else {
            mb.setText("+ 订阅");
            mb.setTextColor(view.getResources().getColor(R.color.channel_btn));
            view.setBackground(view.getResources().getDrawable(R.drawable.channel_radius_btn_shape));
            mPresenter.postFollow(uid,teacher.getColumn_id(),"0",view);
            teacher.setFollow("0");
            setBean(teacher,position);
        }
    }

    /**
     * Replaces the channel at position inside the row whose channel list holds that bean. The
     * same objects are set back, so the list keeps the updated bean.
     */
    void setBean(ChannelBean.ItemBean itemBean, int position){
        // Scans the outer rows for the first one whose channel list holds this exact object at
        // position, and stops there.
        List<NewsBean.PostsBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            NewsBean.PostsBean dataBean = data.get(i);
            ChannelBean channels = dataBean.getChannels();
            // A row is skipped when it has no channel list, when position is out of range
            // (position 3 in a list of 2, say), or when the entry there is a different object,
            // even an equal one.
            if (channels == null || channels.getData() == null || position >= channels.getData().size()
                    || channels.getData().get(position) != itemBean) {
                continue;
            }
            channels.getData().set(position,itemBean);
            dataBean.setChannels(channels);
            // Writing the row back into getData() does not notify the adapter, so nothing is
            // redrawn by this step.
            data.set(i,dataBean);
            return;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on a channel in the nested list open that channel's page; position is an index into
        // the nested adapter.
        ChannelBean.ItemBean itemValue = (ChannelBean.ItemBean) adapter.getItem(position);
        ChannelActivity.launch(mContext, itemValue);
    }
}
