/*
 * Runs a one-to-one chat screen between the logged-in user and the user whose id arrives in the
 * launch intent, drawing messages with ChatKit's MessagesList. initData asks the presenter for the
 * first page, and the presenter answers through loadMsgList, loadMoreMsgList or
 * loadMsgListInterval. Each of these turns server beans into Message objects whose title, url and
 * imgurl fields pick a notice, link-notice, image or text layout, matched later by hasContentFor.
 * Shared state (pageNum, lastMsg/lastMsgId, isTimer, self/other) ties pull-to-refresh paging to
 * interval polling, which runs only while the last item is visible. Outgoing text from the
 * emoticon bar and images from the picker are shown locally first and then handed to the
 * presenter; two hard-coded user ids also get an admin bottom sheet.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ButtonBean;
import ai.tick.www.etfzhb.info.bean.MessageListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.Buttondapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.chat.emotion.EmojiSpanBuilder;
import ai.tick.www.etfzhb.info.ui.chat.emotion.Emotion;
import ai.tick.www.etfzhb.info.ui.chat.emotion.EmotionCommonUtils;
import ai.tick.www.etfzhb.info.ui.chat.model.Message;
import ai.tick.www.etfzhb.info.ui.chat.model.User;
import ai.tick.www.etfzhb.info.ui.chat.utils.SimpleCommonUtils;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.info.widget.MaxHeightRecyclerView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ImageCompressor;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.MediaPicker;
import ai.tick.www.etfzhb.utils.StorageCompat;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

import timber.log.Timber;

/**
 * The activity is its own date-header formatter, long-click and load-more listener, keyboard-panel
 * listener and ChatKit content checker, so all these callbacks share the fields below.
 */
public class MsgListActivity extends
        BaseActivity<MsgListPresenter> implements MsgListContract.View,
        DateFormatter.Formatter,
        MessagesListAdapter.OnMessageLongClickListener<Message>,
        MessagesListAdapter.OnLoadMoreListener,
        FuncLayout.OnFuncKeyBoardListener,
        MessageHolders.ContentChecker<Message> {
    /**
     * Intent extra keys: UID_OTHER is the chat partner's id and UID_NAME an optional title;
     * initData reads MSG and INPUT.
     */
    private final static String UID_OTHER = "uid_other";
    private final static String UID_NAME = "uid_name";
    private final static String MSG = "msg";
    private final static String INPUT = "input";
    /**
     * Custom ChatKit content types registered in initAdapter; hasContentFor decides which one a
     * message belongs to.
     */
    private final static byte CONTENT_TYPE_NOTICE = 1;
    private final static byte CONTENT_TYPE_NOTICE_URL = 2;
    /**
     * Page name reported to the statistics calls in onResume and onPause.
     */
    private final String mPageName = "对话列表";
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.messagesList)
    MessagesList messagesList;
    @BindView(R.id.ek_bar)
    ChatEmoticonsKeyBoard ekBar;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * Taken once when the activity is constructed and given to the adapter as the sender id, so
     * messages whose user id equals it use the outgoing layouts.
     */
    protected final String senderId = UUIDUtils.getLoggedUID();
    /**
     * Rebuilt from each full or polled response; before any page arrives, initSelf fills self from
     * the cache so a local echo has an author.
     */
    User self = null;
    User other = null;
    private MessagesListAdapter<Message> messagesAdapter;
    private ImageLoader imageLoader;
    private String uid_self;
    private String uid_other;
    private String uid_name;
    private String sendMsg;
    /**
     * Next page to request; a successful first load moves it from 1 to 2, so a pull-to-refresh
     * then asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Content and id of the last item in the most recent full or polled batch; loadMsgListInterval
     * compares them with the next poll to decide whether to rebuild the list.
     */
    private String lastMsg = "";
    /**
     * Written by the scroll listener; onResume reads lastVisibleItem to decide whether to restart
     * polling.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    private int lastMsgId;//最后一条消息ID
    /**
     * Set once the pending MSG text or the INPUT intro text has been sent, so a later empty or
     * full load does not send it again.
     */
    private boolean isSend;
    /**
     * True when the INPUT extra is "1"; makes a load open the soft keyboard, and an empty history
     * also sends the fixed intro text.
     */
    private boolean isInput;
    /**
     * Cleared each time showAdminDlg opens and set by the first option tapped in that sheet.
     */
    private boolean isAdded;//防止管理操作重复提交
    /**
     * True while polled results should be applied; the scroll listener sets and clears it as the
     * list reaches or leaves its last item.
     */
    private boolean isTimer;

    /**
     * Sends users without auth to registration instead of opening the chat; only the partner id is
     * passed.
     */
    public static void launch(Context context, String uid_other) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, MsgListActivity.class);
        intent.putExtra(UID_OTHER, uid_other);
        context.startActivity(intent);
    }

    /**
     * Same auth check as the other launch, but also passes a name that bindView shows in the title
     * before data arrives.
     */
    public static void launch(Context context, String uid_other, String uid_name) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, MsgListActivity.class);
        intent.putExtra(UID_OTHER, uid_other);
        intent.putExtra(UID_NAME, uid_name);
        context.startActivity(intent);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Read before initAdapter runs, because initAdapter compares uid_other when building its
        // holder config.
        uid_other = getIntent().getStringExtra(UID_OTHER);
        uid_name = getIntent().getStringExtra(UID_NAME);
        if ("1".equals(uid_self) || "131".equals(uid_self)) {
            titleBar.getRightImageButton().setVisibility(View.VISIBLE);
        }
        titleBar.getRightImageButton().setVisibility(View.GONE);
        if (!StringUtils.isEmpty(uid_name)) {
            titleBar.getCenterTextView().setText(uid_name);
        }
        // Also read again in initData and before each request, so every call uses the currently
        // logged-in id.
        uid_self = UUIDUtils.getLoggedUID();
        // Must be assigned before initAdapter, since the adapter is built with this.imageLoader;
        // each image loads with black_a12 as its placeholder colour.
        imageLoader = (imageView, url, payload) -> {
            ImageLoaderUtil.LoadImage(MsgListActivity.this, url, imageView, R.color.black_a12);
        };
        initAdapter();
        initEmoticonsKeyBoardBar();
        // Lets horizontal drags pass through to the list instead of starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the message list itself can no longer scroll up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, messagesList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                uid_other = getIntent().getStringExtra(UID_OTHER);
                uid_self = UUIDUtils.getLoggedUID();
                // Pulling down asks for the page after those already shown, because pageNum was
                // advanced by the previous load.
                mPresenter.getMsgList(uid_self, uid_other, pageNum);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On API 22 and below the bar fits system windows and the navigation bar is left alone; on
        // newer versions the navigation bar is tinted too. In both branches the status-bar icons
        // are dark only when night mode is off.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {//5.1及以下版本
            if (AppCompatDelegate.getDefaultNightMode()
                    == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode()
                    == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f).init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f).init();
            }
        }
    }

    @Override
    public void initData() {
        // Without an intent there is no partner id to load, so nothing is requested.
        if (getIntent() == null) {
            return;
        }
        // Auth is checked again here because the activity can be started by other paths than
        // launch.
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(this);
            finish();
            return;
        }
        uid_other = getIntent().getStringExtra(UID_OTHER);
        sendMsg = getIntent().getStringExtra(MSG);
        String inputM = getIntent().getStringExtra(INPUT);
        // Only the exact value "1" enables isInput; any other value leaves it false.
        if (!StringUtils.isEmpty(inputM)) {
            if ("1".equals(inputM)) {
                isInput = true;
            }
        }
        uid_self = UUIDUtils.getLoggedUID();
        // The first page always uses pageNum 1 here, and isTimer is set, so onScrolled does not
        // start polling until a scroll away from the bottom has first cleared the flag.
        mPresenter.getMsgList(uid_self, uid_other, pageNum);
        isTimer = true;
    }

    @Override
    public String format(Date date) {
        // Example: a date in the current year gets the month-day-time template, while a date from
        // an earlier year also shows the year.
        if (DateFormatter.isCurrentYear(date)) {
            return DateFormatter.format(date, DateFormatter.Template.STRING_MONTH_DAY_TIME_YEAR);
        } else {
            return DateFormatter.format(date, DateFormatter.Template.STRING_YEAR_MONTH_DAY_TIME_YEAR);
        }
    }

    @Override
    public void loadMsgList(MessageListBean data) {
        // Delay for the first scroll pass: 100 ms, raised to 150 ms when any message in the batch
        // has an image.
        int responsTime = 100;
        // An empty history still finishes any pending auto-send or intro flow before closing the
        // refresh header.
        if (ObjectUtils.isEmpty(data) || ObjectUtils.isEmpty(data.getData())) {
            // The pending MSG text is sent 250 ms later through the normal send path, so it
            // appears as a local echo too.
            if (!isSend && !StringUtils.isEmpty(sendMsg)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OnSendBtnClick(sendMsg);
                        isSend = true;
                    }
                }, 250);
            } else if (isInput) {
                // With INPUT set and no history, the fixed intro text is sent, then page 1 is
                // fetched again 250 ms later so the reply can appear.
                mPresenter.send(uid_self, uid_other, "--!功能介绍!--", null);
                isSend = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getMsgList(uid_self, uid_other, 1);
                    }
                }, 250);
                // The keyboard opens after 150 ms so the edit text is attached and laid out first.
                ekBar.getEtChat().postDelayed(() -> EmoticonsKeyboardUtils.openSoftKeyboard(ekBar.getEtChat()), 150);
            }
            // Called on every exit path so the pull-to-refresh header never stays open.
            mPtrFrameLayout.refreshComplete();
            return;
        }
        ArrayList<Message> messages = new ArrayList<>();
        // Both users are taken from the response header fields, so names and avatars follow the
        // server on each load.
        self = new User(data.getUid_self(), data.getName_self(), data.getAvatar_self(), true);
        other = new User(data.getUid_other(), data.getName_other(), data.getAvatar_other(), true);
        if (other.getName() != null) {
            titleBar.getCenterTextView().setText(other.getName());
        } else {
            titleBar.getCenterTextView().setText("聊天内容");
        }
        // The admin button shows only when the logged-in id is "1" or "131"; setListener checks
        // the same two ids again before opening the sheet.
        if ("1".equals(uid_self) || "131".equals(uid_self)) {
            titleBar.getRightImageButton().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightImageButton().setVisibility(View.GONE);
        }
        boolean hasImages = false;
        // After the loop, lastMsg and lastMsgId hold the content and id of the batch's last item,
        // which the polling callback compares later.
        for (MessageListBean.MessageBean msg : data.getData()) {
            int id = msg.getId();
            String desc = msg.getContent();
            lastMsg = desc;
            lastMsgId = id;
            Message msgInfo;
            String date = msg.getTime();
            String title = msg.getTitle();
            String content = msg.getContent();
            String imgurl = msg.getImgurl();
            // One image anywhere in the batch is enough to lengthen both scroll delays.
            if (!StringUtils.isEmpty(imgurl)) {
                responsTime = 150;
                hasImages = true;
            }
            String url = msg.getUrl();
            int isSelf = msg.getIs_self();
            // A time that fails to parse leaves time null and only prints the stack trace; the
            // message is still added.
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date time = null;
            try {
                time = newFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Type selection: a title with no url gives a notice, any url gives a link notice,
            // otherwise an imgurl gives an image message with null text, else plain text. Example:
            // title "A", url "" gives a notice; title "A", url "x" gives a link notice.
            if (isSelf == 1) {
                if (!StringUtils.isEmpty(title) && StringUtils.isEmpty(url)) {
                    msgInfo = new Message(String.valueOf(id), self, content, time, title);
                } else if (!StringUtils.isEmpty(url)) {
                    msgInfo = new Message(String.valueOf(id), self, content, time, title, url);
                } else {
                    if (StringUtils.isEmpty(imgurl)) {
                        msgInfo = new Message(String.valueOf(id), self, content, time);
                    } else {
                        // Image messages carry null text, which is why a long press on them shows
                        // the cannot-copy toast.
                        msgInfo = new Message(String.valueOf(id), self, null, time);
                        msgInfo.setImage(new Message.Image(imgurl));
                    }
                }
                messages.add(msgInfo);
            } else {
                if (!StringUtils.isEmpty(title) && StringUtils.isEmpty(url)) {
                    msgInfo = new Message(String.valueOf(id), other, content, time, title);
                } else if (!StringUtils.isEmpty(url)) {
                    msgInfo = new Message(String.valueOf(id), other, content, time, title, url);
                } else {
                    if (StringUtils.isEmpty(imgurl)) {
                        msgInfo = new Message(String.valueOf(id), other, content, time);
                    } else {
                        msgInfo = new Message(String.valueOf(id), other, null, time);
                        msgInfo.setImage(new Message.Image(imgurl));
                    }
                }
                messages.add(msgInfo);
            }
        }
        // A pending MSG text is also sent when history exists, once, guarded by isSend.
        if (!isSend && !StringUtils.isEmpty(sendMsg)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OnSendBtnClick(sendMsg);
                    isSend = true;
                }
            }, 250);
        } else if (isInput) {
            ekBar.getEtChat().postDelayed(() -> EmoticonsKeyboardUtils.openSoftKeyboard(ekBar.getEtChat()), 150);
        }
        // The batch is appended after any items already held; the false argument keeps ChatKit
        // from reversing it.
        messagesAdapter.addToEnd(messages, false);
        // Scrolls only after adding, so the last position already exists.
        scrollToBottom(responsTime, hasImages);
        // Advanced only on a non-empty load, so an empty page is requested again on the next pull.
        pageNum++;
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void loadMoreMsgList(MessageListBean data) {
        // An empty older page just closes the refresh header; pageNum is not advanced.
        if (ObjectUtils.isEmpty(data) || ObjectUtils.isEmpty(data.getData())) {
            mPtrFrameLayout.refreshComplete();
            return;
        }
        ArrayList<Message> messages = new ArrayList<>();
        // Same type mapping as loadMsgList, but lastMsg/lastMsgId are left untouched and
        // self/other are reused from the last full load, so polling compares only with the newest
        // batch.
        for (MessageListBean.MessageBean msg : data.getData()) {
            int id = msg.getId();
            String date = msg.getTime();
            String title = msg.getTitle();
            String content = msg.getContent();
            String imgurl = msg.getImgurl();
            String url = msg.getUrl();
            int isSelf = msg.getIs_self();
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date time = null;
            try {
                time = newFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (isSelf == 1) {
                if (!StringUtils.isEmpty(title) && StringUtils.isEmpty(url)) {
                    messages.add(
                            new Message(String.valueOf(id), self, content, time, title)
                    );
                } else if (!StringUtils.isEmpty(url)) {
                    messages.add(
                            new Message(String.valueOf(id), self, content, time, title, url)
                    );
                } else {
                    if (StringUtils.isEmpty(imgurl)) {
                        messages.add(
                                new Message(String.valueOf(id), self, content, time)
                        );
                    } else {
                        Message msgInfo = new Message(String.valueOf(id), self, null, time);
                        msgInfo.setImage(new Message.Image(imgurl));
                        messages.add(msgInfo);
                    }
                }
            } else {
                if (!StringUtils.isEmpty(title) && StringUtils.isEmpty(url)) {
                    messages.add(
                            new Message(String.valueOf(id), other, content, time, title)
                    );
                } else if (!StringUtils.isEmpty(url)) {
                    messages.add(
                            new Message(String.valueOf(id), other, content, time, title, url)
                    );
                } else {
                    if (StringUtils.isEmpty(imgurl)) {
                        messages.add(
                                new Message(String.valueOf(id), other, content, time)
                        );
                    } else {
                        Message msgInfo = new Message(String.valueOf(id), other, null, time);
                        msgInfo.setImage(new Message.Image(imgurl));
                        messages.add(msgInfo);
                    }
                }
            }
        }
        // The older batch goes to the adapter and pageNum moves on so the next pull asks for the
        // following page.
        messagesAdapter.add(messages);
        pageNum++;
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void loadMsg(MessageListBean.MessageBean msg) {

    }

    @Override
    public void loadMsgListInterval(MessageListBean data) {
        // Results that arrive after scrolling away from the bottom cleared isTimer are dropped.
        if (!isTimer) return;
        int responsTime = 100;
        // An empty poll leaves the current list and lastMsg/lastMsgId as they are.
        if (ObjectUtils.isEmpty(data) || ObjectUtils.isEmpty(data.getData())) {
            return;
        }
        ArrayList<Message> messages = new ArrayList<>();
        self = new User(data.getUid_self(), data.getName_self(), data.getAvatar_self(), true);
        other = new User(data.getUid_other(), data.getName_other(), data.getAvatar_other(), true);
        if (other.getName() != null) {
            titleBar.getCenterTextView().setText(other.getName());
        } else {
            titleBar.getCenterTextView().setText("聊天内容");
        }
        // Snapshot the previous last message's content and id before the loop below overwrites
        // lastMsg and lastMsgId.
        String previousLastMsg = lastMsg;
        // Snapshot of the previous last id, paired with previousLastMsg above, for the two change
        // checks after the loop.
        int lastId = lastMsgId;
        boolean hasImages = false;
        // Rebuilds the whole polled page with the same type mapping; lastMsg and lastMsgId end as
        // the batch's last item.
        for (MessageListBean.MessageBean msg : data.getData()) {
            int id = msg.getId();
            String desc = msg.getContent();
            Message msgInfo;
            lastMsg = desc;
            lastMsgId = id;
            String date = msg.getTime();
            String title = msg.getTitle();
            String content = msg.getContent();
            String imgurl = msg.getImgurl();
            if (!StringUtils.isEmpty(imgurl)) {
                responsTime = 150;
                hasImages = true;
            }
            String url = msg.getUrl();
            int isSelf = msg.getIs_self();
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date time = null;
            try {
                time = newFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (isSelf == 1) {
                if (!StringUtils.isEmpty(title) && StringUtils.isEmpty(url)) {
                    msgInfo = new Message(String.valueOf(id), self, content, time, title);
                } else if (!StringUtils.isEmpty(url)) {
                    msgInfo = new Message(String.valueOf(id), self, content, time, title, url);
                } else {
                    if (StringUtils.isEmpty(imgurl)) {
                        msgInfo = new Message(String.valueOf(id), self, content, time);
                    } else {
                        msgInfo = new Message(String.valueOf(id), self, null, time);
                        msgInfo.setImage(new Message.Image(imgurl));
                    }
                }
                messages.add(msgInfo);
            } else {
                if (!StringUtils.isEmpty(title) && StringUtils.isEmpty(url)) {
                    msgInfo = new Message(String.valueOf(id), other, content, time, title);
                } else if (!StringUtils.isEmpty(url)) {
                    msgInfo = new Message(String.valueOf(id), other, content, time, title, url);
                } else {
                    if (StringUtils.isEmpty(imgurl)) {
                        msgInfo = new Message(String.valueOf(id), other, content, time);
                    } else {
                        msgInfo = new Message(String.valueOf(id), other, null, time);
                        msgInfo.setImage(new Message.Image(imgurl));
                    }
                }
                messages.add(msgInfo);
            }
        }
        // Content rule: rebuild when the new last content is non-null, non-empty and differs.
        // Example: previous "hi", new "ok" rebuilds; a new last content of "" never triggers this
        // branch.
        if (lastMsg != null && previousLastMsg != null && !lastMsg.equals("") && !lastMsg.equals(previousLastMsg)) {
            messagesAdapter.clear();
            messagesAdapter.addToEnd(messages, false);
            scrollToBottom(responsTime, hasImages);
            // The list now holds only page 1, so the next pull-to-refresh must ask for page 2.
            pageNum = 2;
            return;
        }
        // Id rule, used when content did not change: previous id 57, new id 58 rebuilds; an id of
        // 0 never does.
        if (lastMsgId != 0 && lastId != lastMsgId) {
            messagesAdapter.clear();
            messagesAdapter.addToEnd(messages, false);
            scrollToBottom(responsTime, hasImages);
            pageNum = 2;
        }
    }

    @Override
    public void loadUserAdmin(ResultBean result) {
        // Status 1 shows the server's description; a null result or any other status shows a
        // generic network-error toast.
        if (result != null && result.getStatus() == 1) {
            ai.tick.www.etfzhb.utils.T.showLong(App.getContext(), result.getDesc());
        } else {
            T("网络或服务异常");
        }
    }


    /**
     * Each opening of the sheet allows exactly one admin request, because isAdded is cleared here.
     */
    private void showAdminDlg() {
        isAdded = false;
        List<ButtonBean> btnList = new ArrayList<>();
        // Each button carries a key that initButtomData maps to request codes 1, 2 and 3.
        btnList.add(new ButtonBean(R.drawable.news_btn, "延长一周", "add_1w"));
        btnList.add(new ButtonBean(R.drawable.push_cfg, "延长一月", "add_1m"));
        btnList.add(new ButtonBean(R.drawable.clone_st, "延长一年", "add_1y"));
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dialog_pf_buttom_sheet);
        initButtomData(bottomSheetDialog, btnList);
        View negativeBt =
                bottomSheetDialog.findViewById(R.id.cancel_btn);

        // The cancel button only closes the sheet; no request is sent.
        negativeBt.setOnClickListener(v -> {
            bottomSheetDialog.cancel();
        });
        bottomSheetDialog.show();
    }

    /**
     * The sheet closes on any tap, but only the first tap after showAdminDlg sends a request; a
     * key outside the three cases still sets isAdded and sends nothing.
     */
    private void initButtomData(final Dialog dialog, List<ButtonBean> buttonList) {
        Buttondapter myAdapter = new Buttondapter(this, buttonList);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ButtonBean bean = (ButtonBean) adapter.getItem(position);
                String tag = bean.getKey();
                dialog.cancel();
                if (!isAdded) {
                    isAdded = true;
                    switch (tag) {
                        case "add_1w":
                            mPresenter.userAdmin(uid_other, 1);
                            break;
                        case "add_1m":
                            mPresenter.userAdmin(uid_other, 2);
                            break;
                        case "add_1y":
                            mPresenter.userAdmin(uid_other, 3);
                            break;
                    }
                }
            }
        });

        MaxHeightRecyclerView recycleView =
                (MaxHeightRecyclerView) dialog.findViewById(R.id.list_view);
        // Four buttons per row; the list height is capped at 300 dp converted to pixels for this
        // screen.
        recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        recycleView.setMaxHeight(DisplayUtil.dip2px(this, 300));
        recycleView.setAdapter(myAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Action 2 is the left button and 4 the right one, as the existing labels say.
        titleBar.setListener((view, action, extra) -> {
            switch (action) {
                case 2: // 左侧按钮
                    onBackPressedSupport();
                    break;
                case 4: // 右侧按钮
                    // The admin check is repeated here, so a visible button alone is not enough to
                    // open the sheet.
                    if ("1".equals(uid_self) || "131".equals(uid_self)) {
                        showAdminDlg();
                    }
                    break;
            }
        });
        titleBar.getCenterTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title opens the partner's profile route, but only when uid_other is
                // a number above 10.
                if (!StringUtils.isEmpty(uid_other)) {
                    int user_id = Integer.parseInt(uid_other);
                    if (user_id > 10) {
                        String uri = String.format("myetf://user/home?uid=%s", uid_other);
                        Routers.open(MsgListActivity.this, uri);
                    }
                }
            }
        });
        // 列表高度变小（键盘或面板弹出）时滚动到底部
        messagesList.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Example: when the keyboard opens, bottom drops from, say, 1800 to 1100 px; a growing
            // list does not scroll.
            if (bottom < oldBottom) {
                scrollToBottom(150);
            }
        });
    }

    /**
     * Scrolls in two passes: one to the last position after backTime ms, then a second pass 50 ms
     * later that runs only if that item's view is already laid out.
     */
    private void scrollToBottom(int backTime) {
        // Callbacks can arrive before initAdapter or while the view is gone, so the method does
        // nothing without both.
        if (messagesList == null || messagesAdapter == null) return;

        // Asks for a fresh layout first so the delayed passes use the updated item count and
        // heights.
        messagesList.requestLayout();
        // The first pass re-checks both fields because it runs later on the main thread.
        messagesList.postDelayed(() -> {
            if (messagesList != null && messagesAdapter != null)
                messagesList.scrollToPosition(messagesAdapter.getItemCount() - 1);
        }, backTime);
        // Uses scrollToPositionWithOffset on the last position only when findViewByPosition
        // returns its view.
        messagesList.postDelayed(() -> {
            LinearLayoutManager layoutManager = (LinearLayoutManager) messagesList.getLayoutManager();
            View lastVisibleItem = layoutManager.findViewByPosition(messagesAdapter.getItemCount() - 1);
            if (lastVisibleItem != null)
                layoutManager.scrollToPositionWithOffset(messagesAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        }, backTime + 50);
    }

    /**
     * Same two passes, with the second delayed by 300 ms when images are present instead of 100
     * ms. Example: backTime 150 with images gives passes at 150 and 450 ms, without images at 150
     * and 250 ms.
     */
    private void scrollToBottom(int backTime, boolean hasImages) {
        if (messagesList == null || messagesAdapter == null)
            return;

        messagesList.requestLayout();
        messagesList.postDelayed(() -> {
            if (messagesList != null && messagesAdapter != null)
                messagesList.scrollToPosition(messagesAdapter.getItemCount() - 1);
        }, backTime);
        messagesList.postDelayed(() -> {
            // Both fields are checked again inside the delayed pass since they may have changed
            // during the wait.
            if (messagesList == null)
                return;
            LinearLayoutManager layoutManager = (LinearLayoutManager) messagesList.getLayoutManager();
            if (messagesAdapter == null)
                return;
            View lastVisibleItem = layoutManager.findViewByPosition(messagesAdapter.getItemCount() - 1);
            if (lastVisibleItem != null)
                layoutManager.scrollToPositionWithOffset(messagesAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        }, hasImages ? backTime + 300 : backTime + 100);
    }

    /**
     * Wires the emoticon grid, keyboard-panel callbacks, input resizing and the send button of the
     * emoticon bar.
     */
    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(EmotionCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        // Multi-line input grows the edit box and shrinks the list, so the list is scrolled back
        // to the bottom.
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                scrollToBottom(150);
            }
        });
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ekBar.getEtChat().setText("");
            }
        });
        // This is the click listener the send button ends up with: it sends the current text, then
        // clears the input.
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnSendBtnClick(ekBar.getEtChat().getText().toString());
                ekBar.getEtChat().setText("");
            }
        });
    }

    /**
     * Turns a tapped emoticon into text at the cursor, or deletes on the delete key.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDel) {
            // Delete is handled before the null check, so it works even when no emoticon object is
            // passed.
            if (isDel) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
                return;
            }

            if (o == null) {
                return;
            }
            // Big-image emoticons are ignored here, so nothing is inserted for them.
            if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                // 大图表情不做处理
            } else {
                String content = null;
                // Two emoticon sources are supported: Emotion text and EmoticonEntity content; any
                // other type or empty content inserts nothing.
                if (o instanceof Emotion) {
                    content = ((Emotion) o).text;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Inserts at the selection start and converts the code to an emoji span so it
                // shows as an image in the edit text.
                int index = ekBar.getEtChat().getSelectionStart();
                ekBar.getEtChat().getText().insert(index, EmojiSpanBuilder.buildEmotionSpannable(ekBar.getContext(), content));
            }
        }
    };

    /**
     * When no page has been loaded yet, self is built from the cached user info. The "userinfo"
     * entry must exist in the cache.
     */
    private void initSelf() {
        // optString returns "" for a missing key, so self can end up with empty fields without
        // throwing.
        if (self == null) {
            JSONObject my = (JSONObject) Constants.CACHE.get("userinfo");
            // 初始化当前用户
            self = new User(
                    my.optString("uid"),
                    my.optString("nickname"),
                    my.optString("avatarurl"),
                    true);
        }
    }

    /**
     * Empty text sends nothing; otherwise the message is echoed in the list before the presenter
     * sends it.
     */
    private void OnSendBtnClick(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (StringUtils.isEmpty(msg)) return;
        initSelf();
        // The local echo has id "0" and no time argument; it stays in the list until a rebuild
        // from polling or a reload replaces it.
        Message message = new Message("0", self, msg);

        // The true flag makes the adapter scroll to the new message.
        messagesAdapter.addToStart(message, true);
        mPresenter.send(uid_self, uid_other, msg, null);
    }

    private void initAdapter() {
        IncomingNoticeUrlMessageViewHolder.Payload urlPayload = new IncomingNoticeUrlMessageViewHolder.Payload();
        urlPayload.urlClickListener = url -> {
            if (url.startsWith("myetf://")) {
                Routers.open(MsgListActivity.this, url);
            } else {
                ReadDetailActivity.launch(MsgListActivity.this, url);
            }
        };
        // Every avatar tap on text and image messages, incoming or outgoing, opens that user's
        // profile route.
        IncomingEmojiMessageViewHolder.Payload incommingAvatar = new IncomingEmojiMessageViewHolder.Payload();
        incommingAvatar.avatarClickListener = uid -> {
            String uri = String.format("myetf://user/home?uid=%s", uid);
            Routers.open(MsgListActivity.this, uri);
        };
        OutComingEmojiMessageViewHolder.Payload outcommingAvatar = new OutComingEmojiMessageViewHolder.Payload();
        outcommingAvatar.avatarClickListener = uid -> {
            String uri = String.format("myetf://user/home?uid=%s", uid);
            Routers.open(MsgListActivity.this, uri);
        };
        IncomingImageMessageViewHolder.Payload incommingImage = new IncomingImageMessageViewHolder.Payload();
        incommingImage.avatarClickListener = uid -> {
            String uri = String.format("myetf://user/home?uid=%s", uid);
            Routers.open(MsgListActivity.this, uri);
        };
        OutComingImageMessageViewHolder.Payload outcommingImage = new OutComingImageMessageViewHolder.Payload();
        outcommingImage.avatarClickListener = uid -> {
            String uri = String.format("myetf://user/home?uid=%s", uid);
            Routers.open(MsgListActivity.this, uri);
        };
        // The link-notice type uses the same holder and incoming layout for both directions, while
        // the plain notice type has separate incoming and outgoing layouts.
        MessageHolders holdersConfig = new MessageHolders()
                .registerContentType(
                        CONTENT_TYPE_NOTICE,
                        IncomingNoticeMessageViewHolder.class,
                        R.layout.item_custom_incoming_notice_message,
                        R.layout.item_custom_outcoming_notice_message,
                        this)
                .registerContentType(
                        CONTENT_TYPE_NOTICE_URL,
                        IncomingNoticeUrlMessageViewHolder.class,
                        urlPayload,
                        R.layout.item_custom_incoming_notice_url_message,
                        IncomingNoticeUrlMessageViewHolder.class,
                        urlPayload,
                        R.layout.item_custom_incoming_notice_url_message,
                        this)
                .setIncomingTextConfig(
                        IncomingEmojiMessageViewHolder.class,
                        R.layout.item_custom_incoming_text_message,
                        incommingAvatar)
                .setOutcomingTextConfig(
                        OutComingEmojiMessageViewHolder.class,
                        R.layout.item_custom_outcoming_text_message,
                        outcommingAvatar)
                .setIncomingImageConfig(
                        IncomingImageMessageViewHolder.class,
                        R.layout.item_custom_incoming_image_message,
                        incommingImage)
                .setOutcomingImageConfig(
                        OutComingImageMessageViewHolder.class,
                        R.layout.item_custom_outcoming_image_message,
                        outcommingImage);
        // For the partner id "8" the config is rebuilt with the same holders and layouts.
        if ("8".equals(uid_other)) {
            holdersConfig = new MessageHolders()
                    .registerContentType(
                            CONTENT_TYPE_NOTICE,
                            IncomingNoticeMessageViewHolder.class,
                            R.layout.item_custom_incoming_notice_message,
                            R.layout.item_custom_outcoming_notice_message,
                            this)
                    .registerContentType(
                            CONTENT_TYPE_NOTICE_URL,
                            IncomingNoticeUrlMessageViewHolder.class,
                            urlPayload,
                            R.layout.item_custom_incoming_notice_url_message,
                            IncomingNoticeUrlMessageViewHolder.class,
                            urlPayload,
                            R.layout.item_custom_incoming_notice_url_message,
                            this)
                    .setIncomingTextConfig(
                            IncomingEmojiMessageViewHolder.class,
                            R.layout.item_custom_incoming_text_message,
                            incommingAvatar)
                    .setOutcomingTextConfig(
                            OutComingEmojiMessageViewHolder.class,
                            R.layout.item_custom_outcoming_text_message,
                            outcommingAvatar)
                    .setIncomingImageConfig(
                            IncomingImageMessageViewHolder.class,
                            R.layout.item_custom_incoming_image_message,
                            incommingImage)
                    .setOutcomingImageConfig(
                            OutComingImageMessageViewHolder.class,
                            R.layout.item_custom_outcoming_image_message,
                            outcommingImage);
        }
        // Constructed after the holder config and imageLoader exist, with senderId deciding
        // outgoing versus incoming.
        messagesAdapter = new MessagesListAdapter<Message>(this.senderId, holdersConfig, this.imageLoader);
        messagesAdapter.setOnMessageLongClickListener(this);
        messagesAdapter.setLoadMoreListener(this);
        messagesAdapter.setDateHeadersFormatter(this);
        messagesAdapter.setOnMessageClickListener(new MessagesListAdapter.OnMessageClickListener<Message>() {
            @Override
            public void onMessageClick(Message message) {
                // 点击图片消息进入图片阅览
                String imgUrl = message.getImage() == null ? null : message.getImage().getUrl();
                if (imgUrl != null) {
                    PhotoActivity.launch(MsgListActivity.this, imgUrl);
                }
            }
        });
        // The false argument turns off reversed layout, so the last adapter position is the one
        // the scroll helpers target.
        messagesList.setAdapter(messagesAdapter, false);
        messagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any change in scroll state collapses the emoticon panel and keyboard.
                super.onScrollStateChanged(recyclerView, newState);
                if (ekBar != null)
                    ekBar.reset();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                // 最后一个可见项等于最后一个position时即滑动到底部
                // 如果在底部则开始定时器去定时请求，离开底部则取消
                Timber.d("messagesList onScrolled  %s %s %s", firstVisibleItem, lastVisibleItem, messagesAdapter.getItemCount());

                // Polling starts only when it is not already on and the last item is visible; it
                // always requests page 1.
                if (!isTimer && messagesAdapter.getItemCount() > 0)
                    if (lastVisibleItem == messagesAdapter.getItemCount() - 1) {
                        Timber.d("messagesList onScrolled Task %s %s %s", firstVisibleItem, lastVisibleItem, messagesAdapter.getItemCount());
                        uid_other = getIntent().getStringExtra(UID_OTHER);
                        uid_self = UUIDUtils.getLoggedUID();
                        mPresenter.getMsgListInterval(uid_self, uid_other, 1);
                        isTimer = true;
                    }
                // Scrolling the last item out of view stops the presenter's task and makes
                // loadMsgListInterval ignore late results.
                if (isTimer && lastVisibleItem < messagesAdapter.getItemCount() - 1) {
                    mPresenter.cancelTask();
                    isTimer = false;
                }

            }
        });
    }

    @Override
    public boolean hasContentFor(Message message, byte type) {
        boolean value = false;
        switch (type) {
            case CONTENT_TYPE_NOTICE:
                value = !StringUtils.isEmpty(message.getTitle())
                        && StringUtils.isEmpty(message.getUrl());
                break;
            case CONTENT_TYPE_NOTICE_URL:
                value = !StringUtils.isEmpty(message.getUrl());

                break;
        }
        return value;
    }

    /**
     * Older pages come from the pull-to-refresh handler in bindView instead of this callback.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发送选中的图片
        if (requestCode == 23
                && resultCode == RESULT_OK) {
            List<Uri> selectResult = MediaPicker.obtainUris(data);

            if (ObjectUtils.isEmpty(selectResult)) return;
            // Only the first selected item is used; an empty result returns without any message.
            Uri selectedUri = selectResult.get(0);

            // The picked image is copied into app cache under "chat"; a failed copy shows a toast
            // and adds no echo.
            File file = StorageCompat.copyUriToCache(this, selectedUri, "chat");
            if (file == null) {

                T("读取图片失败");
                return;
            }
            initSelf();
            // The echo shows the original local uri, while the presenter receives the compressed
            // file.
            Message message = new Message("0", self, null);
            message.setImage(new Message.Image(selectedUri.toString()));
            messagesAdapter.addToStart(message, true);
            scrollToBottom(150);
            try {
                // If compression fails the echo stays in the list, nothing is sent and a toast is
                // shown.
                File compressed = ImageCompressor.compressImage(this, file.getAbsolutePath());
                mPresenter.send(uid_self, uid_other, null, compressed);
            } catch (IOException e) {

                e.printStackTrace();
                T("图片处理失败");
            }
        }
    }

    /**
     * 面板弹出时滚动到底部
     */
    @Override
    public void OnFuncPop(int height) {
        scrollToBottom(150);
    }

    @Override
    public void OnFuncClose() {

    }

    @Override
    public int getContentLayout() {
        // Layout inflated by BaseActivity, which holds the views bound above.
        return R.layout.activity_styled_messages;
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected boolean isAutoHideSoftInput() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onMessageLongClick(Message message) {
        // Image messages have null text, so only text-bearing messages can be copied.
        if (message.getText() != null) {
            //将聊天的内容复制到剪切板
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The text is used both as the clip label and as its content.
            ClipData clip = ClipData.newPlainText(message.getText(), message.getText());
            clipboard.setPrimaryClip(clip);
            T("复制成功");
        } else {
            T("无法复制");
        }
    }

    @Override
    public void onResume() {
        // Returning while the last item was the last one visible restarts polling with page 1;
        // otherwise polling stays off until the user scrolls to the bottom.
        super.onResume();
        UmengUtils.startStatistics(MsgListActivity.this,
                getClass(),
                mPageName);
        if (messagesAdapter.getItemCount() > 0)
            if (lastVisibleItem == messagesAdapter.getItemCount() - 1) {
                Timber.d("messagesList onScrolled Task %s %s %s", firstVisibleItem, lastVisibleItem, messagesAdapter.getItemCount());
                uid_other = getIntent().getStringExtra(UID_OTHER);
                uid_self = UUIDUtils.getLoggedUID();
                mPresenter.getMsgListInterval(uid_self, uid_other, 1);
                isTimer = true;
            }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(MsgListActivity.this,
                getClass(),
                mPageName);
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }
}
