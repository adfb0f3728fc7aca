/*
 * Shows a paged list of posts for a code, optionally narrowed to one user through threadUid, and
 * lets the user open, like, edit, delete or report each post. initData reads both values from the
 * arguments, picks empty-state layouts, resets pageNum to 1 and asks the presenter for the first
 * page. The adapter's load-more callback requests the following pages. loadData replaces the list
 * with a first page, and loadMoreData appends later ones; both advance the shared pageNum only
 * when a page has items. The "more" button asks the presenter for the viewer's rights, and
 * loadRightResult turns them into a bottom sheet whose buttons open an edit screen, a delete
 * confirmation or a report dialog.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ReloadMessageEvent;
import ai.tick.www.etfzhb.info.bean.AttachmentsBean;
import ai.tick.www.etfzhb.info.bean.ButtonBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.PostRightBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.Buttondapter;
import ai.tick.www.etfzhb.info.ui.adapter.ThreadListAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.CustomLoadMoreView;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.info.widget.MaxHeightRecyclerView;
import ai.tick.www.etfzhb.utils.ClickUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThreadListFragment extends BaseFragment<ThreadListPresenter> implements ThreadListContract.View {

    public static final String CODE = "code";
    public static final String THREAD_UID = "thread_uid";
    public static final int REQUEST_CODE_CHOOSE = 23;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private String code;
    private boolean isSelf;
    private boolean hasStarted;
    private boolean isOwner;
    /**
     * Next page to request; it starts at 1 and is reset to 1 by initData.
     */
    private int pageNum = 1;
    /**
     * Either supplied through setAdapter or created as a ThreadListAdapter in bindView.
     */
    private BaseQuickAdapter mAdapter;
    private PostListBean.Item chooseItem;
    private final String mPageName = "评论";
    /**
     * Holds the most recent action sheet so that the sheet's buttons and the delete confirmation
     * can cancel it.
     */
    BottomSheetDialog mBottomSheetDialog;
    private String threadUid;

    /**
     * Takes effect only if called before bindView, because bindView creates a default adapter only
     * when this field is null and then attaches whatever it holds.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * The code and threadUid travel in the arguments bundle, so they survive fragment re-creation;
     * initData reads them back.
     */
    public static ThreadListFragment newInstance(String code, String threadUid) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(CODE, code);
        bundle.putCharSequence(THREAD_UID, threadUid);
        ThreadListFragment fragment = new ThreadListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // When the fragment is not attached to an activity, nothing is wired.
        if (getActivity() == null) return;

        if(mAdapter==null) {
            mAdapter = new ThreadListAdapter(getActivity(), null);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Load-more fires one item before the end of the list is reached.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.openLoadAnimation(null);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current pageNum; after the first non-empty page it is 2, so this asks
                // for page 2.
                mPresenter.getData(code,threadUid, pageNum);
            }
        }, mRecyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                final PostListBean.Item item = (PostListBean.Item) adapter.getItem(position);
                String thread_id = item.getThread_id();
                switch (view.getId()) {
                    case R.id.more_btn: {
                        // Continues only when ClickUtils.isFastClick() returns true; otherwise the
                        // tap is dropped.
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        // loadRightResult, which receives the same item and position, builds the
                        // action sheet from the result.
                        mPresenter.opRight(item, position);
                    }
                    break;
                    case R.id.reply_btn:
                        // With no replies, the detail screen gets -1 instead of a count of 0.
                        if (item.getReply_count() == 0) {
                            PostsDetailActivity.launch(mContext, thread_id, -1);
                        } else {
                            PostsDetailActivity.launch(mContext, thread_id, item.getReply_count());
                        }

                        break;
                    case R.id.is_like:
                        // The like state and count are changed locally right after the request is
                        // sent; loadLikeResult leaves the list untouched.
                        if (item.getIs_like() == 1) {
                            mPresenter.postLike(item.getPost_id(), 0, position);
                            item.setIs_like(0);
                            // The count never drops below zero; a count of 0 stays 0.
                            if (item.getLike_count() > 0) {
                                item.setLike_count(item.getLike_count() - 1);
                            }
                            mAdapter.notifyItemChanged(position);
                        } else {
                            mPresenter.postLike(item.getPost_id(), 1, position);
                            item.setIs_like(1);
                            item.setLike_count(item.getLike_count() + 1);
                            // A like is redrawn after 250 ms, while an unlike is redrawn at once.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.notifyItemChanged(position);
                                }
                            }, 250);

                        }
                        break;
                    case R.id.image_list:
                        PostsDetailActivity.launch(mContext, thread_id);
                        break;

                    case R.id.content:
                        PostsDetailActivity.launch(mContext, thread_id);
                        break;
                    case R.id.image1:
                        // A one-element list, so the photo viewer opens at index 0 on the item's
                        // first image.
                        List<String> url_list = new ArrayList<>();
                        url_list.add(item.getImgurl1());
                        PhotoListActivity.launch(mContext,url_list,0);

                        break;

                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostListBean.Item item = (PostListBean.Item) adapter.getItem(position);

                String thread_id = item.getThread_id();
                PostsDetailActivity.launch(mContext, thread_id);

            }
        });
    }

    @Override
    public void initData() {
        if (getArguments() == null) return;
        code = getArguments().getString(CODE);
        threadUid = getArguments().getString(THREAD_UID);
        // The arguments are already read at this point, but no request is made when the
        // multi-state view is absent.
        if(mSimpleMultiStateView == null) return;
        // With a user id, the user-specific empty layouts are used and tapping the empty view does
        // nothing. Without one, tapping the empty view opens PubThreadActivity for this code.
        if (!StringUtils.isEmpty(threadUid)) {
            mSimpleMultiStateView
                    .setEmptyResource(R.layout.view_threads_uid_empty)
                    .setRetryResource(R.layout.view_threads_uid_empty)
                    .setLoadingResource(R.layout.view_loading)
                    .setNoNetResource(R.layout.view_threads_uid_empty)
                    .build()
                    .setonReLoadlistener(() -> ThreadListFragment.this.onRetry());
            mSimpleMultiStateView
                    .setOnEmptylistener((v)->{});
        }else{
            mSimpleMultiStateView
                    .setEmptyResource(R.layout.view_threads_empty)
                    .setRetryResource(R.layout.view_threads_empty)
                    .setLoadingResource(R.layout.view_loading)
                    .setNoNetResource(R.layout.view_threads_empty)
                    .build()
                    .setonReLoadlistener(() -> ThreadListFragment.this.onRetry());
            mSimpleMultiStateView
                    .setOnEmptylistener((v)->{
                        PubThreadActivity.launch(getActivity(),code);
                    });
        }
        // Resetting here means a retry starts again from page 1.
        pageNum=1;
        mPresenter.getData(code,threadUid, pageNum);
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_thread_list;
    }

    @Override
    public void onRetry() {
        initData();
    }

    @Override
    public void loadData(PostListBean model) {
        // Both a null model and an empty first page show the empty state.
        if (model == null) {
            showNoData();
        } else {
            if (model.getData().size() > 0) {
                pageNum++;
                // Replaces any rows already shown; after this first page pageNum is 2.
                mAdapter.setNewData(model.getData());
                mAdapter.loadMoreComplete();
                showSuccess();
            } else {
                showNoData();
            }
        }
    }

    @Override
    public void loadMoreData(PostListBean model) {
        if (model == null) {
            // pageNum is not advanced, so the next load-more asks for the same page again.
            mAdapter.loadMoreFail();
        } else {
            List<PostListBean.Item> list = model.getData();
            // A null or empty list ends loading, so no further pages are requested.
            if (list != null && list.size() > 0) {
                pageNum++;
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(true);
            }
        }
    }
    @Override
    public void loadLikeResult(ResultBean bean, int position) {

    }
    @Override
    public void loadDeleteResult(ResultBean model, int position) {
        // The row was already removed in deleteComment; this only posts ReloadMessageEvent(1) on
        // the default EventBus.
        EventBus.getDefault().post(new ReloadMessageEvent(1));
    }
    @Override
    public void loadRightResult(PostRightBean model, PostListBean.Item item,int position) {
        // Report is always offered. Edit and delete appear only when their rights flags equal 1,
        // so a null model yields a sheet with report alone.
        List<ButtonBean> data = new ArrayList<>();
        if(model!=null) {
            if (model.getModify() == 1) {
                data.add(new ButtonBean(R.drawable.news_btn, "编辑", "edit"));
            }
            if (model.getDelete() == 1) {
                data.add(new ButtonBean(R.drawable.delete_group_btn, "删除", "del"));
            }
        }
        data.add(new ButtonBean(R.drawable.jb, "举报", "report"));
        showBottomDialog(data,item,position);
    }

    @Override
    public void loadResultticky(ResultBean bean) {

    }

    @Override
    public void loadAttachmentsResult(AttachmentsBean bean, ErrorBean errorBean) {

    }

    @Override
    public void loadReportResult(ResultBean bean, int position) {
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
     * A new sheet is built each time and stored in mBottomSheetDialog so that later callbacks
     * cancel this one.
     */
    private void showBottomDialog(List<ButtonBean> data,PostListBean.Item item,int position) {
        mBottomSheetDialog = new BottomSheetDialog(mContext);
        mBottomSheetDialog.setContentView(R.layout.dialog_pf_buttom_sheet);
        initButtomData(mBottomSheetDialog, data,item,position);
        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(view -> mBottomSheetDialog.cancel());
        mBottomSheetDialog.show();
    }

    private void initButtomData(Dialog dialog, List<ButtonBean> data,PostListBean.Item chooseItem,int itemPosition) {
        // This local adapter shadows the mAdapter field, so the post list's adapter is not touched
        // here.
        Buttondapter mAdapter;
        mAdapter = new Buttondapter(mContext, data);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ButtonBean item = (ButtonBean) adapter.getItem(position);
                // These keys match the ones created in loadRightResult.
                switch (item.getKey()) {
                    case "edit":
                        ModifyThreadActivity.launch(getActivity(),chooseItem.getThread_id());
                        mBottomSheetDialog.cancel();
                        break;
                    case "del":
                        // The sheet is cancelled right after the confirmation dialog opens.
                        comfirmDel(chooseItem,itemPosition); mBottomSheetDialog.cancel();
                        break;
                    case "report":
                        onReason(chooseItem,itemPosition); mBottomSheetDialog.cancel();
                        break;
                }
            }
        });
        MaxHeightRecyclerView recyclerView = dialog.findViewById(R.id.list_view);
        // The buttons are laid out three per row, and the list is capped at 300 dp.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setMaxHeight(DisplayUtil.dip2px(mContext, 300));
        recyclerView.setAdapter(mAdapter);
    }

    private void comfirmDel(PostListBean.Item chooseItem,int itemPosition) {

        // CircleColor.divider is a static shared setting, so it is set before each dialog;
        // onReason sets a different colour.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog((DialogParams params) -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .setText("是否删除当前评论")
                .configText((TextParams params) -> {
                    params.padding = new int[]{15, 20, 15, 15};
                    params.textSize = 16;
                    params.gravity = Gravity.CENTER;
                    params.textColor =mContext.getResources().getColor(R.color.black_a1);

                })
                .configNegative((ButtonParams params) -> {
                    params.textSize = 17;
                    params.textColor =mContext.getResources().getColor(R.color.black_a1);
                })
                .configPositive((ButtonParams params) -> {
                    params.textSize = 17;
                    params.textColor =  mContext.getResources().getColor(R.color.org_c1);
                })
                .setNegative("取消", null)
                .setPositive("确认删除", view -> {
                    deleteComment(chooseItem,itemPosition);
                    mBottomSheetDialog.cancel();
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * The row is removed at once instead of waiting for loadDeleteResult.
     */
    private void deleteComment(PostListBean.Item chooseItem,int itemPosition) {
        mPresenter.threadDelete(chooseItem.getThread_id(),itemPosition);
        mAdapter.remove(itemPosition);

    }

    private void onReason(PostListBean.Item chooseItem, final int itemPosition) {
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
                .configDialog((DialogParams params) -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configInput((InputParams params) -> {
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                    params.strokeColor = mContext.getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (String text, View v) -> {
                    // An empty reason shows a short message and returns false without sending a
                    // report.
                    if (StringUtils.isEmpty(text)) {
                        ai.tick.www.etfzhb.utils.T.showShort(App.getContext(),"举报内容不能为空");
                        return false;
                    } else {
                        // The second argument is passed as null; the typed reason goes as the
                        // third.
                        mPresenter.postsReport(chooseItem.getThread_id(), null, text,itemPosition);
                        mAdapter.notifyItemChanged(itemPosition);

                    }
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
}
