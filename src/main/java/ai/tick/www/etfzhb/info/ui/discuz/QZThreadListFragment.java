/*
 * Shows a paged list of posts for one circle inside a QzInfoActivity host, loads the pages through
 * the presenter, blocks likes, replies and detail views for non-members, and offers a bottom sheet
 * of moderation actions. initData reads the code and thread uid arguments, sets up the multi-state
 * view and asks for page 1. The presenter calls back loadData for the first page and loadMoreData
 * for later pages, and both advance pageNum. EventBus events reset pageNum to 1 and reload. The
 * more button goes to the presenter's opRight, whose answer in loadRightResult builds the bottom
 * sheet; its buttons lead to confirmation or input dialogs and then to presenter calls. bindView
 * needs the host's info bean, because it supplies the membership flag and circle id that every
 * permission check reads.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.PayJoinedMessageEvent;
import ai.tick.www.etfzhb.event.QzStickyMessageEvent;
import ai.tick.www.etfzhb.event.ReloadMessageEvent;
import ai.tick.www.etfzhb.event.UpdateQzMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.AttachmentsBean;
import ai.tick.www.etfzhb.info.bean.ButtonBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.PostRightBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.Buttondapter;
import ai.tick.www.etfzhb.info.ui.adapter.ThreadListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.qz.QzInfoActivity;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.info.widget.MaxHeightRecyclerView;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ClickUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The View callbacks below (loadData, loadMoreData, loadRightResult, the result handlers) are what
 * the presenter calls when each request finishes.
 */
public class QZThreadListFragment extends BaseFragment<ThreadListPresenter> implements ThreadListContract.View {

    /**
     * ButterKnife binds this from the layout named in getContentLayout, so it can only be used
     * once the view is bound.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * These argument keys are shared by newInstance, which writes them, and initData, which reads
     * them.
     */
    public static final String CODE = "code";
    public static final String THREAD_UID = "thread_uid";
    /**
     * Next page to request. It starts at 1, goes up by one on each non-empty response and goes
     * back to 1 on every reload. For example, once page 1 has loaded it is 2, so the next
     * load-more asks for page 2.
     */
    private int pageNum = 1;

    private final String mPageName = "评论";
    /**
     * Kept as a field so the button handlers and the delete confirmation can cancel the sheet that
     * is currently open.
     */
    BottomSheetDialog mBottomSheetDialog;
    private PostListBean.Item chooseItem;
    private String code;
    /**
     * When non-empty, initData uses the per-user empty layouts and disables the empty-view click.
     */
    private String threadUid;
    /**
     * Copied from the host's info bean. checkPerms treats only 1 as a member, and loadMoreData
     * treats any value below 1 as a non-member.
     */
    private int isMember;
    /**
     * Rewritten by every checkPerms call: true when the clicked item's uid equals the logged-in
     * uid. loadMoreData reads whatever the last check left here.
     */
    private boolean isOwner;
    private boolean hasStarted;
    private int qzid;
    /**
     * May be supplied through setAdapter; otherwise bindView creates it.
     */
    private ThreadListAdapter mAdapter;

    /**
     * Only an adapter set before bindView is attached, because bindView wires up whatever the
     * field holds at that moment and creates one only if it is null.
     */
    public void setAdapter(ThreadListAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Both values go into the fragment arguments, so they are still there when the fragment is
     * recreated; initData reads them back.
     */
    public static QZThreadListFragment newInstance(String code, String threadUid) {
        Bundle args = new Bundle();
        args.putCharSequence(CODE, code);
        args.putCharSequence(THREAD_UID, threadUid);
        QZThreadListFragment fragment = new QZThreadListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injects this fragment's fields through the Dagger HTTP component built on the given
     * application component.
     */
    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Without a host, or with a host whose info bean is null, the method returns before any
        // adapter or listener is attached.
        if (getActivity() == null) {
            return;
        }
        // The cast assumes the host is QzInfoActivity. The bean's member flag and circle id are
        // copied to fields here and passed to the adapter.
        QzInfoBean qzInfoBean = ((QzInfoActivity) getActivity()).getInfoBean();
        if(qzInfoBean==null){
            return;
        }
        this.isMember = qzInfoBean.getIs_member();
        this.qzid = qzInfoBean.getQzid();

        if (mAdapter == null) {
            mAdapter = new ThreadListAdapter(getActivity(), null);
        }
        mAdapter.setIsMember(this.isMember);
        mAdapter.setQzid(this.qzid);

        // With a preload number of 1, the adapter asks for more when the list is scrolled to
        // within one item of its end.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.openLoadAnimation(null);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page that pageNum currently names; loadMoreData advances it only
                // when that page brings items.
                mPresenter.getData(code, threadUid, pageNum);

            }
        }, mRecyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item and its thread and user ids are read once and used by every branch
                // below.
                PostListBean.Item item = (PostListBean.Item) adapter.getItem(position);
                String thread_id = item.getThread_id();
                String uid = item.getUid();
                switch (view.getId()) {
                    // A like is applied to the item at once, before the server answers, and is
                    // skipped when the host is locked or the user fails checkPerms.
                    case R.id.is_like:
                        if (((QzInfoActivity) mContext).isLock()) {
                            return;
                        }
                        if (checkPerms(uid)) {
                            return;
                        }
                        // Unlike path: sends 0, lowers the count but never below zero (3 becomes
                        // 2, 0 stays 0), and redraws the row at once.
                        if (item.getIs_like() == 1) {
                            mPresenter.postLike(item.getPost_id(), 0, position);
                            item.setIs_like(0);
                            if (item.getLike_count() > 0) {
                                item.setLike_count(item.getLike_count() - 1);
                            }
                            mAdapter.notifyItemChanged(position);
                        } else {
                            mPresenter.postLike(item.getPost_id(), 1, position);
                            item.setIs_like(1);
                            item.setLike_count(item.getLike_count() + 1);
                            // Like path: sends 1, raises the count, and redraws the row 250 ms
                            // later using the position captured at click time.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.notifyItemChanged(position);
                                }
                            }, 250);
                        }
                        break;
                    case R.id.reply_btn: {
                        Timber.i("isMember %s", isMember);
                        if (((QzInfoActivity) mContext).isLock()) {
                            return;
                        }
                        if (checkPerms(uid)) {
                            return;
                        }
                        // A post with no replies passes -1 to the detail screen instead of 0;
                        // otherwise the reply count is passed.
                        if (item.getReply_count() == 0) {
                            QzPostsDetailActivity.launch(mContext, thread_id, -1);
                        } else {
                            QzPostsDetailActivity.launch(mContext, thread_id, item.getReply_count());
                        }
                        break;
                    }
                    case R.id.more_btn: {
                        // The menu opens only when ClickUtils.isFastClick() returns true;
                        // otherwise the tap is ignored.
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        if (((QzInfoActivity) mContext).isLock()) {
                            return;
                        }
                        // The presenter's answer comes back in loadRightResult with this same item
                        // and position.
                        mPresenter.opRight(item, position);
                        break;
                    }
                    case R.id.image_list: {
                        boolean isOwer = false;
                        // The owner flag defaults to false unless the host is a QzInfoActivity.
                        if (getActivity() instanceof QzInfoActivity) {
                            isOwer = ((QzInfoActivity) mContext).isOwner();
                        }
                        QzPostsDetailActivity.launch(mContext, thread_id, isOwer);
                        break;
                    }
                    // Opens the photo viewer on a one-element list holding the item's first image,
                    // at index 0.
                    case R.id.image1: {
                        List<String> imgurl1 = new ArrayList<>();
                        imgurl1.add(item.getImgurl1());
                        PhotoListActivity.launch(mContext, imgurl1, 0);
                        break;
                    }
                }

            }
        });


        // A row tap goes through the same lock and permission checks as the buttons, then opens
        // the post detail.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Timber.i("onItemClick isMember %s", isMember);
                if (((QzInfoActivity) mContext).isLock()) {
                    return;
                }
                PostListBean.Item item = (PostListBean.Item) adapter.getItem(position);
                //隐藏内容的直接进入购买页面
                boolean useDialog = true;
                // Content that starts with the members-only marker skips the pay dialog, so a
                // blocked user is sent straight to the join-payment route.
                if (item.getContent().startsWith("[本圈成员可见]")) {
                    useDialog = false;
                }

                String uid = item.getUid();
                if (checkPerms(uid, useDialog)) {
                    return;
                }

                String thread_id = item.getThread_id();
                boolean isOwer = false;
                if (getActivity() instanceof QzInfoActivity) {
                    isOwer = ((QzInfoActivity) mContext).isOwner();
                }
                QzPostsDetailActivity.launch(mContext, thread_id, isOwer);
            }
        });
    }

    /**
     * Same check, using the pay dialog rather than the direct route.
     */
    private boolean checkPerms(String uid) {
        return this.checkPerms(uid, true);

    }

    /**
     * Returns true when the action must be blocked. A user is let through if they wrote the item,
     * are staff, or have isMember equal to 1. For example, isMember 0 on someone else's post, for
     * a non-staff user, shows the dialog or opens the route and returns true. The method also
     * stores the ownership result in isOwner.
     */
    private boolean checkPerms(String uid, boolean useDialog) {
        isOwner = uid.equals(UUIDUtils.getLoggedUID());
        if (!isOwner && !AuthUitls.isStaff() && isMember != 1) {
            if (useDialog) {
                ShowPay.toQzPay(mContext, qzid, "加入圈子才能发表评论", true);
            } else {
                // The circle id is appended to the join-payment deep link; for qzid 42 the link
                // ends in "?qzid=42".
                String deepLink = "myetf://qz/join/pay?qzid=" + qzid;
                Routers.open(mContext, deepLink);
            }
            return true;
        }
        return false;
    }

    /**
     * Registration lasts from onCreate to onDestroy. The isRegistered guard matters because
     * EventBus throws if the same subscriber is registered twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * POSTING runs the handler on the poster's thread. Status 0 reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateQzMessageEvent message) {
        if (message.status == 0) {
            pageNum = 1;
            mPresenter.getData(code, threadUid, pageNum);
        }
    }

    /**
     * Same reload from page 1 after a join/pay event with status 0.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PayJoinedMessageEvent message) {
        if (message.status == 0) {
            pageNum = 1;
            mPresenter.getData(code, threadUid, pageNum);
        }
    }

    /**
     * The sticky event signals success with status 200, not 0, before the list reloads from page
     * 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QzStickyMessageEvent message) {
        if (message.status == 200) {
            pageNum = 1;
            mPresenter.getData(code, threadUid, pageNum);
        }
    }

    /**
     * With no arguments nothing is loaded. If the state view is missing, the method returns after
     * reading the arguments but before the first request.
     */
    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        code = getArguments().getString(CODE);
        threadUid = getArguments().getString(THREAD_UID);

        if (mSimpleMultiStateView == null) {
            return;
        }
        // A non-empty thread uid picks the per-user empty layouts. Retry in either branch calls
        // onRetry, which runs this method again.
        if (!StringUtils.isEmpty(threadUid)) {
            mSimpleMultiStateView.setEmptyResource(R.layout.view_qz_threads_uid_empty)
                    .setRetryResource(R.layout.view_qz_threads_uid_empty)
                    .setLoadingResource(R.layout.view_loading)
                    .setNoNetResource(R.layout.view_qz_threads_uid_empty).build()
                    .setonReLoadlistener(() -> {
                        onRetry();
                    });
            // In per-user mode a tap on the empty view does nothing. In the other branch it opens
            // the host's comment composer.
            mSimpleMultiStateView.setOnEmptylistener(v -> {
            });
        } else {
            mSimpleMultiStateView.setEmptyResource(R.layout.view_threads_empty)
                    .setRetryResource(R.layout.view_threads_empty)
                    .setLoadingResource(R.layout.view_loading)
                    .setNoNetResource(R.layout.view_threads_empty).build()
                    .setonReLoadlistener(() -> {
                        onRetry();
                    });
            mSimpleMultiStateView.setOnEmptylistener(v -> {
                if (getActivity() instanceof QzInfoActivity) {
                    ((QzInfoActivity) mContext).onPubCmt();
                }

            });
        }
        // Always starts from page 1, so a retry or sticky refresh replaces the list instead of
        // adding to it.
        pageNum = 1;
        mPresenter.getData(code, threadUid, pageNum);
    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void loadData(PostListBean bean) {
        if (bean == null) {
            showNoData();
            return;
        }
        if (bean.getData().size() > 0) {
            pageNum++;
            mAdapter.setNewData(bean.getData());
            mAdapter.loadMoreComplete();

            showSuccess();
        } else {
            showNoData();
        }

    }

    @Override
    public void loadMoreData(PostListBean bean) {
        if (bean == null) {
            mAdapter.loadMoreFail();
            return;
        }
        List<PostListBean.Item> data = bean.getData();
        // Visitor limit: once 10 or more rows are shown, a non-member who is neither staff nor the
        // last-checked owner gets the join footer and paging ends, even if this page brought data.
        // For example, after a first page of 10 rows with isMember 0, the next load-more ends the
        // list.
        if (mAdapter.getData().size() >= 10 && this.isMember < 1 && !isOwner && !AuthUitls.isStaff()) {
            //非成员，提示加入圈子看更多
            addFooterView();
            mAdapter.loadMoreEnd();
        } else {
            // A non-empty page is added and advances pageNum.
            if (data != null && data.size() > 0) {
                pageNum++;

                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            } else {

                // An empty page ends paging; passing true hides the end-of-list view.
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * Existing footers are removed first, so repeated calls leave a single footer.
     */
    private void addFooterView() {
        mAdapter.removeAllFooterView();
        View headerNotice = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_qz_list_footer, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tv = headerNotice.findViewById(R.id.footer_tv);
        tv.setText("现在是访客模式，只能浏览最近10条记录，立即加入圈子>>");
        // A tap sends users without auth to registration and everyone else to the join-payment
        // route for this circle.
        headerNotice.setOnClickListener(view -> {
            if (!AuthUitls.hasAuth()) {
                RegisterActivity.launch(mContext);
                return;
            }
            String deepLink = "myetf://qz/join/pay?qzid=" + qzid;
            Routers.open(mContext, deepLink);
        });
        mAdapter.addFooterView(headerNotice);

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ReloadMessageEvent message) {
        // Only reload types 1 and 2 trigger a refresh from page 1; other types are ignored.
        if (message.reloadType == 1 || message.reloadType == 2) {
            pageNum = 1;
            mPresenter.getData(code, threadUid, pageNum);
        }
    }

    @Override
    public void loadRightResult(PostRightBean bean, PostListBean.Item item, int pos) {
        List<ButtonBean> buttonList = new ArrayList<>();

        boolean isOwer = false;
        if (getActivity() instanceof QzInfoActivity) {
            isOwer = ((QzInfoActivity) mContext).isOwner();
        }
        if (bean != null) {
            if (isOwer || AuthUitls.isStaff()) {
                if (item.getIs_sticky() == 1) {
                    buttonList.add(new ButtonBean(R.drawable.unsticky, "取消置顶", "sticky"));
                } else {
                    buttonList.add(new ButtonBean(R.drawable.sticky, "置顶", "sticky"));
                }
            }
            if (bean.getModify() == 1 || AuthUitls.isStaff()) {
                // Posts whose content contains the app's deep-link scheme never get the edit
                // button.
                if(!item.getContent().contains("myetf://")){
                    buttonList.add(new ButtonBean(R.drawable.news_btn, "编辑", "edit"));
                }
            }
            if (bean.getDelete() == 1 || isOwer || AuthUitls.isStaff()) {
                buttonList.add(new ButtonBean(R.drawable.delete_group_btn, "删除", "del"));
            }
        }
        buttonList.add(new ButtonBean(R.drawable.jb, "举报", "report"));
        showBottomDialog(buttonList, item, pos);
    }

    @Override
    public void loadResultticky(ResultBean bean) {
        initData();
        hideLoadingDialog();
    }

    @Override
    public void loadDeleteResult(ResultBean bean, int pos) {
        EventBus.getDefault().post(new ReloadMessageEvent(1));

    }

    @Override
    public void loadAttachmentsResult(AttachmentsBean bean, ErrorBean errorBean) {

    }

    @Override
    public void loadLikeResult(ResultBean bean, int position) {
    }

    @Override
    public void loadReportResult(ResultBean bean, int pos) {
        T("举报成功");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * A new sheet is created each time and replaces the field, so later cancel calls act on the
     * newest sheet.
     */
    private void showBottomDialog(List<ButtonBean> buttonList, PostListBean.Item item, int pos) {
        mBottomSheetDialog = new BottomSheetDialog(mContext);
        mBottomSheetDialog.setContentView(R.layout.dialog_pf_buttom_sheet);
        initButtomData(mBottomSheetDialog, buttonList, item, pos);
        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(view -> mBottomSheetDialog.cancel());
        mBottomSheetDialog.show();

    }

    /**
     * Button taps are dispatched on the key strings set in loadRightResult. Each branch starts its
     * follow-up action and then cancels the sheet.
     */
    private void initButtomData(Dialog dialog, List<ButtonBean> buttonList, PostListBean.Item item, int pos) {
        Buttondapter mButtondapter = new Buttondapter(mContext, buttonList);
        mButtondapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String key = ((ButtonBean) adapter.getItem(position)).getKey();
                switch (key) {
                    case "edit":
                        QzModifyThreadActivity.launch(getActivity(), item.getThread_id());
                        mBottomSheetDialog.cancel();
                        break;
                    case "sticky":
                        comfirmSticky(item);
                        mBottomSheetDialog.cancel();
                        break;
                    case "del":
                        comfirmDel(item, pos);
                        mBottomSheetDialog.cancel();
                        break;
                    case "report":
                        onReason(item, pos);
                        mBottomSheetDialog.cancel();
                        break;
                }
            }
        });

        MaxHeightRecyclerView rv = dialog.findViewById(R.id.list_view);
        // More than three buttons use a four-column grid, otherwise three columns. For example,
        // edit and report give 2 buttons in 3 columns. The list is capped at 300 dp tall.
        if (buttonList.size() > 3) {
            rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        } else {
            rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        }
        rv.setMaxHeight(DisplayUtil.dip2px(mContext, 300f));
        rv.setAdapter(mButtondapter);
    }

    private void comfirmSticky(PostListBean.Item item) {
        // i is the requested state: an item that is already sticky asks for 0 (unsticky), any
        // other asks for 1. finalI exists because the lambda can only capture an effectively final
        // variable.
        int i = 0;
        String title = "";
        if (item.getIs_sticky() == 1) {
            title = "是否取消置顶当前评论";
            i = 0;
        } else {
            title = "是否置顶当前评论";
            i = 1;
        }
        int finalI = i;
        // CircleColor.divider is a static field, so this colour stays in effect for every
        // CircleDialog built after it, not just this one.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .setText(title)
                .configText(params -> {
                    params.padding = new int[]{15, 20, 15, 15};
                    params.textSize = 16;
                    params.gravity = Gravity.CENTER;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                })
                .setNegative("取消", null)
                .setPositive("确认置顶", view -> {
                    // Sends the request only after the user confirms; cancelling does nothing.
                    stickyComment(item, finalI);
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Shows the loading dialog before the request; loadResultticky hides it once the result
     * arrives.
     */
    private void stickyComment(PostListBean.Item item, int status) {
        showLoadingDialog();
        mPresenter.threadSticky(item.getThread_id(), status);
    }

    /**
     * Confirm dialog for deletion; only the positive button deletes.
     */
    private void comfirmDel(PostListBean.Item item, int pos) {
        String title = "是否删除当前评论";
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .setText(title)
                .configText(params -> {
                    params.padding = new int[]{15, 20, 15, 15};
                    params.textSize = 16;
                    params.gravity = Gravity.CENTER;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                })
                .setNegative("取消", null)
                .setPositive("确认删除", view -> {
                    deleteComment(item, pos);
                    mBottomSheetDialog.cancel();
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * The row is removed locally at once while the request runs. The server result then triggers
     * the full reload through loadDeleteResult.
     */
    private void deleteComment(PostListBean.Item item, int pos) {
        mPresenter.threadDelete(item.getThread_id(), pos);
        mAdapter.remove(pos);
    }

    /**
     * Report dialog with a text input. Returning false from the positive handler keeps the dialog
     * open; returning true closes it.
     */
    private void onReason(PostListBean.Item item, int pos) {
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("举报当前评论")
                .setInputHint("请输入举报理由")
                .setInputText("")
                .setInputHeight(90)
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configInput((InputParams params) -> {
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                    params.strokeColor = mContext.getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (text, v) -> {
                    // Empty text shows a toast and keeps the dialog open, so no report is sent
                    // without a reason.
                    if (StringUtils.isEmpty(text)) {
                        ai.tick.www.etfzhb.utils.T.showShort(App.getContext(), "举报内容不能为空");
                        return false;
                    }
                    // The report is sent with the thread id and the typed reason; the second
                    // argument is passed as null.
                    mPresenter.postsReport(item.getThread_id(), null, text, pos);
                    mAdapter.notifyItemChanged(pos);

                    return true;
                })
                .configNegative((ButtonParams params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a4);
                })
                .configPositive((ButtonParams params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);

                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_thread_list;
    }


}
