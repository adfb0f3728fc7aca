/*
 * Lists channels, each with a subscribe button, and toggles a channel's follow state when that
 * button is tapped. The constructor injects a FollowPresenter through a Dagger component built on
 * the application component, so followPresenter is set before any row is bound. Binding paints the
 * button from the item's follow flag, where "1" means followed. A tap updates the button and the
 * item immediately and sends the new flag to the presenter. Users without a logged-in ID are sent
 * to registration instead.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.news.FollowPresenter;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import javax.inject.Inject;

public class MyFollowlAdapter extends BaseQuickAdapter<ChannelBean.ItemBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {


    @Inject
    FollowPresenter followPresenter;

    private Context context;

    public MyFollowlAdapter(Context context, List<ChannelBean.ItemBean> mData) {
        super(R.layout.layout_h_channel_item, mData);
        // Injection runs before any click can reach onItemChildClick, which needs followPresenter.
        initInjector(App.getInstance().getApplicationComponent());
        this.context = context;

    }


    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override
    protected void convert(BaseViewHolder helper, ChannelBean.ItemBean item) {
        // Registering btn_channel for child clicks is what routes taps on that button to
        // onItemChildClick below.
        helper.addOnClickListener(R.id.btn_channel);

        String coverImg = item.getColumn_avatar();
        // An empty or null avatar URL skips image loading for the row.
        if (!TextUtils.isEmpty(coverImg)) {
            ImageLoaderUtil.LoadImage(context, coverImg, (CircleImageView) helper.getView(R.id.img));

        }


        helper.setText(R.id.channel_name_tv, item.getColumn_name());

        if ("1".equals(item.getFollow())) {
            TextView button = helper.getView(R.id.btn_channel);
            button.setText("已订阅");
            button.setTextColor(button.getResources().getColor(R.color.black_a3));
            button.setBackground(button.getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
        } else {
            TextView button = helper.getView(R.id.btn_channel);
            button.setText("+ 订阅");
            button.setTextColor(button.getResources().getColor(R.color.main_blue));
            button.setBackground(button.getResources().getDrawable(R.drawable.main_channel_radius_btn_shape));
        }


        // The adapter registers itself on every bind, and the same instance is set each time.
        setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // A null UID means no logged-in user, so no request is sent and the registration screen
        // opens.
        String uuid = UUIDUtils.getLoggedUID();
        if (uuid == null) {
            //go to signin
            RegisterActivity.launch(mContext);
        } else {
            ChannelBean.ItemBean itemBean = getData().get(position);
            // The cast holds because btn_channel is the only view registered for child clicks, and
            // convert reads it as a TextView.
            TextView button = (TextView) view;
            // The button is disabled before the request, and the view itself is passed to
            // postFollow along with the new flag.
            view.setEnabled(false);
            // Only "1" takes the unfollow branch. Any other value, including null, takes the
            // follow branch.
            if (!"1".equals(itemBean.getFollow())) {

                button.setText("已订阅");
                button.setTextColor(view.getResources().getColor(R.color.black_a3));
                view.setBackground(view.getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
                //follow
                followPresenter.postFollow(uuid, itemBean.getColumn_id(), "1", view);
                itemBean.setFollow("1");
                // The item is already changed in place; setBean writes it back to the same index
                // without notifying the adapter, so the button's look comes from the lines above.
                setBean(itemBean, position);

            } else {

                button.setText("+ 订阅");
                button.setTextColor(view.getResources().getColor(R.color.main_btn));

                view.setBackground(view.getResources().getDrawable(R.drawable.main_channel_radius_btn_shape));
                //unfollow
                followPresenter.postFollow(uuid, itemBean.getColumn_id(), "0", view);
                itemBean.setFollow("0");
                setBean(itemBean, position);
            }
        }
    }

    void setBean(ChannelBean.ItemBean itemBean, int position) {

        getData().set(position, itemBean);

    }
}
