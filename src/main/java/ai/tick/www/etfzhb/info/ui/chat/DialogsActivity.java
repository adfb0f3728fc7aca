/*
 * Shows the logged-in user's conversation list, paged through DialogsPresenter and rendered by
 * DialogsPageListAdapter. Requests come from initData, pull-to-refresh, load-more, onResume and a
 * scroll listener, and results return through the three DialogsContract.View callbacks, which turn
 * DialogListBean rows into Dialog models. The shared page field holds the next page to ask for:
 * each reload resets it to 1, the replacing callbacks leave it at 2, and an appended page adds
 * one. The isTimer flag tracks interval polling, which runs only while the first row is visible
 * and decides whether interval results are applied.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.DialogListBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.chat.model.Dialog;
import ai.tick.www.etfzhb.info.ui.chat.model.Message;
import ai.tick.www.etfzhb.info.ui.chat.model.User;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.DialogPageList;
import ai.tick.www.etfzhb.info.widget.DialogsPageListAdapter;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.utils.DateFormatter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class DialogsActivity extends BaseActivity<DialogsPresenter> implements DialogsContract.View, DateFormatter.Formatter {
    public static final int PAGE_COUNT = 20;
    private final String mPageName = "消息中心";
    protected ImageLoader imageLoader;
    protected DialogsPageListAdapter<Dialog> dialogsAdapter;
    @BindView(R.id.dialogsList)
    DialogPageList dialogsList;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * Next page number to request. It starts at 1, is advanced by loadDialogsList and
     * loadMoreDialogsList, and is set to 2 by loadIntervalDialogsList.
     */
    int page = 1;
    /**
     * True while interval polling counts as active. loadIntervalDialogsList drops results while it
     * is false, so a reply that arrives after cancelTask does not overwrite the list.
     */
    private boolean isTimer;
    /**
     * Last and first visible adapter positions, updated on every scroll event; onResume reads
     * lastVisibleItem to decide whether to reload.
     */
    private int lastVisibleItem;
    private int firstVisibleItem;

    /**
     * Opens this screen only when AuthUitls reports authentication; otherwise the registration
     * screen is started instead.
     */
    public static void launch(Context context) {
        if (AuthUitls.hasAuth()) {
            context.startActivity(new Intent(context, DialogsActivity.class));
        } else {
            RegisterActivity.launch(context);
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Only title-bar action code 2 is handled: it starts MainActivity and finishes this
        // activity. Other actions are ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                startActivity(new Intent(DialogsActivity.this, MainActivity.class));
                finish();
            }
        });

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below, the content is fitted to system windows and only the status bar is
        // tinted. Newer versions also tint the navigation bar and set its icon darkness.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Dark status-bar icons are used only when the default night mode is exactly
            // MODE_NIGHT_NO. Every other mode takes the light-icon branch.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }

        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(true).statusBarColor(R.color.black_a9).statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9).navigationBarDarkIcon(false).statusBarColor(R.color.black_a9).statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the Dagger HTTP component on top of the application component and injects this
        // activity, which fills mPresenter through DialogsActivity_MembersInjector.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_styled_dialogs;
    }

    @Override
    public void bindView(View view, final Bundle savedInstanceState) {
        // Horizontal drags do not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the dialog list cannot scroll further up, that
                // is, when its top is showing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, dialogsList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1 so the list is rebuilt from the top.
                page = 1;
                String uid = UUIDUtils.getLoggedUID();
                mPresenter.getDialogList(uid, page);
            }
        });
        // Adapts chatkit's ImageLoader interface to ImageLoaderUtil; the payload argument is
        // ignored.
        imageLoader = (imageView, url, payload) -> ImageLoaderUtil.LoadImage(DialogsActivity.this, url, imageView, R.color.black_a12);

        // Starts with null data and the item_custom_dialog row layout. Row dates are formatted
        // through this activity's own format method.
        dialogsAdapter = new DialogsPageListAdapter<>(this, R.layout.item_custom_dialog, null, imageLoader);
        dialogsAdapter.setDatesFormatter(this);
        dialogsList.setAdapter(dialogsAdapter);
        dialogsAdapter.setEnableLoadMore(true);
        // Load-more fires when the list is scrolled to within one row of its end.
        dialogsAdapter.setPreLoadNumber(1);
        dialogsAdapter.setLoadMoreView(new CustomLoadMoreView());
        dialogsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                String uid = UUIDUtils.getLoggedUID();
                // Requests whatever page currently holds, which the previous successful load has
                // already advanced.
                mPresenter.getDialogList(uid, page);
            }
        }, dialogsList);
        dialogsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Dialog dialog = (Dialog) adapter.getItem(position);
                // Clears the unread badge locally before opening the conversation, and
                // notifyItemChanged redraws just this row with the zero count.
                dialog.setUnreadCount(0);
                MsgListActivity.launch(DialogsActivity.this, dialog.getId());
                dialogsAdapter.notifyItemChanged(position);
            }
        });

        dialogsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取第1条 可见条目的position
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // 获取最后一条 可见条目的position
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Polling starts once, when the list is not empty and its first row becomes
                // visible. page is reset to 1 because polling reloads the top of the list, and
                // isTimer stops it from restarting on every further scroll event.
                if (!isTimer && dialogsAdapter.getItemCount() > 0 && firstVisibleItem == 0) {

                    Timber.d("dialogsList onScrolled Task %s %s", firstVisibleItem, lastVisibleItem);
                    String uid = UUIDUtils.getLoggedUID();
                    page = 1;
                    mPresenter.getDialogListInterval(uid, page);
                    isTimer = true;

                }
                // Scrolling the first row out of view stops polling and clears isTimer, so that
                // returning to the top starts it again.
                if (isTimer && firstVisibleItem != 0) {

                    Timber.d("dialogsList onScrolled cancelTask %s %s", firstVisibleItem, lastVisibleItem);
                    mPresenter.cancelTask();
                    isTimer = false;
                }

            }
        });

    }

    @Override
    public void initData() {

        // The initial load always starts from the first page.
        page = 1;
        String uid = UUIDUtils.getLoggedUID();
        mPresenter.getDialogList(uid, page);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(DialogsActivity.this, getClass(), mPageName);

        // Reloads page 1 on return only when the list has data and the last visible position is at
        // most 19, that is, the view is still within the first twenty rows. isTimer is set so that
        // later interval results are accepted.
        if (dialogsAdapter.getItemCount() > 0 && lastVisibleItem <= 19) {
            Timber.d("dialogsList onResume %s %s", firstVisibleItem, lastVisibleItem);
            String uid = UUIDUtils.getLoggedUID();
            page = 1;
            mPresenter.getDialogList(uid, page);
            isTimer = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(DialogsActivity.this, getClass(), mPageName);
    }

    @Override
    public String format(Date date) {
        // Date labels for dialog rows. A message from today shows its time, one from yesterday
        // shows the date_header_yesterday string, one from earlier this year shows day and month,
        // and older ones add the year.
        if (DateFormatter.isToday(date)) {
            return DateFormatter.format(date, DateFormatter.Template.TIME);
        } else if (DateFormatter.isYesterday(date)) {
            return getString(R.string.date_header_yesterday);
        } else if (DateFormatter.isCurrentYear(date)) {
            return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH);
        } else {
            return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR);
        }
    }

    @Override
    public void loadIntervalDialogsList(DialogListBean mIntervalDialogList) {
        // Results from a poll that has been cancelled are dropped, so they cannot replace the list
        // after the user scrolls away.
        if (!isTimer) return;

        // A null bean or an empty data list ends load-more with the footer hidden and closes any
        // running refresh. The current rows stay in place.
        if (ObjectUtils.isEmpty(mIntervalDialogList) || ObjectUtils.isEmpty(mIntervalDialogList.getData())) {
            dialogsAdapter.loadMoreEnd(true);
            mPtrFrameLayout.refreshComplete();
            return;
        }
        ArrayList<Dialog> dialogs = new ArrayList<>();
        List<DialogListBean.DialogBean> data = mIntervalDialogList.getData();
        // One users list collects a User for every row across the whole loop, and that list is
        // passed to each Dialog built here.
        ArrayList<User> users = new ArrayList<>();
        for (DialogListBean.DialogBean dialogBean : data) {
            String uid = dialogBean.getUid();
            String time = dialogBean.getTime();
            String title = dialogBean.getTitle();
            String content = dialogBean.getContent();
            String imgurl = dialogBean.getImgurl();
            String unread = dialogBean.getUnread();
            String nickname = dialogBean.getNickname();
            String avatarurl = dialogBean.getAvatarurl();

            User user = new User(uid, nickname, avatarurl, true);
            users.add(user);
            // A time that does not match yyyy-MM-dd HH:mm:ss is only logged, which leaves dtime
            // null for that message.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dtime = null;
            try {
                dtime = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Message message;
            // Rows with a non-empty imgurl get an image attached to the message; the text content
            // is set in both cases.
            if (StringUtils.isEmpty(imgurl)) {
                message = new Message(uid, user, content, dtime);

            } else {
                Message.Image imageMessage = new Message.Image(imgurl);
                message = new Message(uid, user, content, dtime);
                message.setImage(imageMessage);

            }

            // Unread arrives as a string and is parsed as a float, then truncated, so "3.0" gives
            // 3 and "2.7" gives 2. A null value throws NullPointerException and a non-numeric
            // value throws NumberFormatException.
            dialogs.add(new Dialog(uid, nickname, avatarurl, users, message, (int) Float.parseFloat(unread)));
        }

        // Polling always fetches page 1, so the next load-more must ask for page 2.
        page = 2;
        // setNewData replaces the whole list instead of appending to it.
        dialogsAdapter.setNewData(dialogs);
        dialogsAdapter.loadMoreComplete();
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void loadDialogsList(DialogListBean mDialogList) {
        // Handles an empty response the same way as the interval callback: the rows stay,
        // load-more ends, and the refresh closes.
        if (ObjectUtils.isEmpty(mDialogList) || ObjectUtils.isEmpty(mDialogList.getData())) {
            dialogsAdapter.loadMoreEnd(true);
            mPtrFrameLayout.refreshComplete();
            return;
        }
        ArrayList<Dialog> dialogs = new ArrayList<>();
        List<DialogListBean.DialogBean> data = mDialogList.getData();
        ArrayList<User> users = new ArrayList<>();
        // Builds Dialog models row by row, the same way as loadIntervalDialogsList.
        for (DialogListBean.DialogBean dialogBean : data) {
            String uid = dialogBean.getUid();
            String time = dialogBean.getTime();
            String title = dialogBean.getTitle();
            String content = dialogBean.getContent();
            String imgurl = dialogBean.getImgurl();
            String unread = dialogBean.getUnread();
            String nickname = dialogBean.getNickname();
            String avatarurl = dialogBean.getAvatarurl();

            User user = new User(uid, nickname, avatarurl, true);
            users.add(user);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dtime = null;
            try {
                dtime = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Message message;
            if (StringUtils.isEmpty(imgurl)) {
                message = new Message(uid, user, content, dtime);

            } else {
                Message.Image imageMessage = new Message.Image(imgurl);
                message = new Message(uid, user, content, dtime);
                message.setImage(imageMessage);

            }

            dialogs.add(new Dialog(uid, nickname, avatarurl, users, message, (int) Float.parseFloat(unread)));
        }

        dialogsAdapter.setNewData(dialogs);
        dialogsAdapter.loadMoreComplete();
        mPtrFrameLayout.refreshComplete();
        // After a replacing load, page moves on so the next load-more asks for the following page.
        // For example, a load of page 1 leaves page at 2.
        page++;
    }

    @Override
    public void loadMoreDialogsList(DialogListBean mDialogList) {
        // An empty page means there is no more data, so load-more ends with its footer hidden.
        // There is no refresh to close on this path.
        if (ObjectUtils.isEmpty(mDialogList) || ObjectUtils.isEmpty(mDialogList.getData())) {
            dialogsAdapter.loadMoreEnd(true);
            return;
        }
        ArrayList<Dialog> dialogs = new ArrayList<>();
        List<DialogListBean.DialogBean> data = mDialogList.getData();
        ArrayList<User> users = new ArrayList<>();
        for (DialogListBean.DialogBean dialogBean : data) {
            String uid = dialogBean.getUid();
            String time = dialogBean.getTime();
            String title = dialogBean.getTitle();
            String content = dialogBean.getContent();
            String imgurl = dialogBean.getImgurl();
            String unread = dialogBean.getUnread();
            String nickname = dialogBean.getNickname();
            String avatarurl = dialogBean.getAvatarurl();

            User user = new User(uid, nickname, avatarurl, true);
            users.add(user);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dtime = null;
            try {
                dtime = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Message message;
            if (StringUtils.isEmpty(imgurl)) {
                message = new Message(uid, user, content, dtime);

            } else {
                Message.Image imageMessage = new Message.Image(imgurl);
                message = new Message(uid, user, content, dtime);
                message.setImage(imageMessage);

            }

            dialogs.add(new Dialog(uid, nickname, avatarurl, users, message, (int) Float.parseFloat(unread)));
        }
        // Appends this page below the existing rows, then advances page by one.
        dialogsAdapter.addData(dialogs);
        dialogsAdapter.loadMoreComplete();
        page++;
    }
}
