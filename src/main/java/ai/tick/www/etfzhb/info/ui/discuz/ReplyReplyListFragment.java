/*
 * Shows a paged list of replies to one post and drives the actions on each reply. initData reads
 * the post id from the arguments, resets the page counter to 1 and asks the presenter for the
 * first page; the adapter's load-more hook requests the current counter, which grows by one after
 * each non-empty page. Tapping a row asks the presenter what the user may do with it, and the
 * answer becomes a bottom sheet of buttons leading to the host activity's reply box or to delete
 * and report dialogs. The host context must be a ReplyReplyDetailActivity, since several handlers
 * cast mContext to it.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ReloadMessageEvent;
import ai.tick.www.etfzhb.info.bean.ButtonBean;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.PostRightBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.Buttondapter;
import ai.tick.www.etfzhb.info.ui.adapter.ReplyReplyAdapter;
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
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReplyReplyListFragment extends BaseFragment<ReplyReplyListPresenter> implements ReplyReplyListContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Stays null until setAdapter() supplies one or bindView() creates a ReplyReplyAdapter.
     */
    private BaseQuickAdapter mAdapter;
    public static final String POST_ID="postid";
    private String postid;
    /**
     * Read from the THREAD_ID argument in initData; newInstance never stores that key, so it is
     * null unless the arguments are built some other way.
     */
    private String threadId;
     public static final String THREAD_ID="threadId";
     private boolean hasStarted;
     private boolean isSelf;
     private final  String  mPageName="评论";
      /**
       * Next page to request. It starts at 1 and is raised only after a page arrives with at least
       * one item; for example a first page of 10 replies moves it to 2, so the next load-more asks
       * for page 2.
       */
      private int pageNum=1;
      private boolean isOwner;
    /**
     * Has an effect only when called before bindView, which otherwise creates its own adapter.
     */
    public void setAdapter(BaseQuickAdapter mAdapter) {
         this.mAdapter = mAdapter;
     }
    /**
     * Only the post id is stored in the arguments.
     */
    public static ReplyReplyListFragment newInstance(String item) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(POST_ID, item);
        ReplyReplyListFragment fragment = new ReplyReplyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

      @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }
    @Override
    public int getContentLayout() {
        return R.layout.fragment_reply_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // A detached fragment has no activity to build the adapter and layout manager with.
        if(getActivity()==null){return;}
        if(mAdapter==null){
             mAdapter=new ReplyReplyAdapter(getActivity(),null);

        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
         mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // Load-more fires when the list scrolls within one item of the end, showing
        // CustomLoadMoreView while the page is loading.
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.openLoadAnimation(null);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum is advanced only in the load callbacks, so after a failed page the same
                // number is requested again.
                mPresenter.getData(postid,pageNum);

            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                PostListBean.Item item = (PostListBean.Item)adapter.getItem(position);
                switch (view.getId()) {
                     case R.id.image1:
                         // The viewer gets a one-image list opened at index 0.
                         List<String> mWaterfallImages =new ArrayList<>();
                         mWaterfallImages.add(item.getImgurl1());
                          PhotoListActivity.launch(mContext,mWaterfallImages,0);
                        break;
                     case R.id.is_like:
                         // The like state changes on screen before the server answers. Unliking
                         // lowers the count but never below zero: a count of 0 with is_like 1
                         // stays 0. Liking always adds one.
                         if(item.getIs_like()==1){
                          mPresenter.postLike(item.getPost_id(),0,position);
                          item.setIs_like(0);
                          if( item.getLike_count()>0){
                              item.setLike_count(item.getLike_count()-1);

                          }
                          mAdapter.notifyItemChanged(position);
                       }else{
                         mPresenter.postLike(item.getPost_id(),1,position);
                          item.setIs_like(1);
                          item.setLike_count(item.getLike_count()+1);
                             // The liked row is redrawn 250 ms later, while an unliked row is
                             // redrawn at once.
                             new Handler().postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     mAdapter.notifyItemChanged(position);
                                 }
                             }, 250);
                       }
                         break;

                     // Opens the host activity's reply box aimed at this reply; the cast throws
                     // unless mContext is a ReplyReplyDetailActivity.
                     case R.id.reply_btn:

                         ( (ReplyReplyDetailActivity)mContext).showReplyDial(item.getPost_id(),item.getNickname());
                         break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Goes on only when ClickUtils.isFastClick() returns true; otherwise the tap is
                // dropped.
                if(!ClickUtils.isFastClick()){return;}
                PostListBean.Item chooseItem = (PostListBean.Item)adapter.getItem(position);
                // No menu is shown here; it appears once the permission answer reaches
                // loadRightResult.
                mPresenter.opRight(chooseItem,position);
            }
        });
        }

    @Override
    public void initData() {
            // Without arguments there is no post id, so nothing is loaded.
            if(getArguments()==null){return;}
            threadId=getArguments().getString(THREAD_ID);
            postid =getArguments().getString(POST_ID);
        // Without the multi-state view the method returns before the page reset and the first
        // request.
        if(mSimpleMultiStateView ==null){return;}
        // Retry, empty and no-network states all reuse the empty-posts layout; a reload calls
        // onRetry, which runs this method again.
        mSimpleMultiStateView.setEmptyResource(R.layout.view_posts_empty)
                .setRetryResource(R.layout.view_posts_empty)
                .setLoadingResource(R.layout.view_loading)
                .setNoNetResource(R.layout.view_posts_empty)
                .build().setonReLoadlistener(() -> onRetry());
        // Tapping the empty state opens the host activity's reply dialog.
        mSimpleMultiStateView.setOnEmptylistener(v ->( (ReplyReplyDetailActivity)mContext).onReplyDlgBtn());
           // Reset so that every call, including a retry, starts again from the first page.
           pageNum=1;
          mPresenter.getData(postid,pageNum);
    }
    @Override
    public void onRetry() {
        // Rereads the arguments and reloads page 1 from scratch.
        initData();
    }

    @Override
    public void loadData(PostListBean result) {
        // A null result (a failed request) and an empty list both end in the no-data state.
        if(result==null){
            showNoData();
            return;
        }else if(result.getData()!=null && result.getData().size()>0){
            // setNewData replaces every row, so earlier pages are dropped; the counter then points
            // at the next page.
            pageNum++;
            mAdapter.setNewData(result.getData());
            mAdapter.loadMoreComplete();
            showSuccess();
        }else{
            showNoData();
        }
    }
    @Override
    public void loadMoreData(PostListBean result) {
        if(result==null){
            // A failed page leaves pageNum unchanged, so the next load-more asks for it again.
            mAdapter.loadMoreFail();
        }else{
            List<PostListBean.Item> data=result.getData();
            if(data!=null && data.size()>0){
                pageNum++;
                mAdapter.addData((data));
                mAdapter.loadMoreComplete();
            }else{
                // An empty page stops further loading; passing true hides the end footer.
                mAdapter.loadMoreEnd(true);
            }
        }
    }
    @Override
    public void loadDeleteResult(ResultBean result,int pos) {
        // ReloadMessageEvent(2) is posted whether result is null or not; the row was already
        // removed by deleteComment.
        EventBus.getDefault().post(new ReloadMessageEvent(2));
    }

    @Override
    public void loadReportResult(ResultBean result,int pos) {
           // The toast is shown without looking at result, which is null when the request failed.
           T("举报成功");
    }
    /**
     * The like was already applied locally when it was tapped, and nothing is done with the
     * answer.
     */
    @Override
    public void loadLikeResult(ResultBean result,int pos) {

    }
    @Override
    public void loadRightResult(PostRightBean result, PostListBean.Item item,int pos) {
        // Reply and report are always offered; delete only when the answer is non-null and
        // getDelete() is 1, so a failed lookup gives a menu with two buttons.
        List<ButtonBean> list=new ArrayList<>();
            list.add( new ButtonBean(R.drawable.di,"回复","reply"));

            if(result!=null && result.getDelete()==1){
              list.add(new ButtonBean(R.drawable.delete_group_btn,"删除","del"));
            }
            list.add(new ButtonBean(R.drawable.jb,"举报","report"));
        showBottomDialog(list,item,pos);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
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
     * Replaced on each showBottomDialog call; the handlers below always cancel the most recent
     * sheet.
     */
    BottomSheetDialog mBottomSheetDialog;

    private void showBottomDialog(List<ButtonBean> list, PostListBean.Item item,int pos) {
        mBottomSheetDialog=new BottomSheetDialog(mContext);
        mBottomSheetDialog.setContentView(R.layout.dialog_pf_buttom_sheet);
        initButtomData(mBottomSheetDialog,list,item,pos);
        // The cancel button only closes the sheet.
        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(v ->  mBottomSheetDialog.cancel());
        mBottomSheetDialog.show();
    }
    private void initButtomData(Dialog dialog, List<ButtonBean> buttonlist, PostListBean.Item chooseItem,int pos) {

                Buttondapter buttondapter=new Buttondapter(mContext, buttonlist);
                buttondapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                        ButtonBean item= ((ButtonBean)adapter.getItem(position));
                        String key = item.getKey();
                        // Keys match those set in loadRightResult; "edit" does nothing here.
                        switch (key){
                             case "reply":

                                 ( (ReplyReplyDetailActivity)mContext).showReplyDial(chooseItem.getPost_id(),chooseItem.getNickname());
                                 mBottomSheetDialog.cancel();

                            break;
                            case "edit":
                                break;
                            case "del":
                                      comfirmDel(chooseItem,pos);
                                      mBottomSheetDialog.cancel();

                                 break;

                            case "report":
                                onReason(chooseItem,pos);
                                mBottomSheetDialog.cancel();
                                break;
                        }

                    }
                });
                // Buttons sit three to a row, and the list stops growing at 300 dp.
                MaxHeightRecyclerView recyclerView = dialog.findViewById(R.id.list_view);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                recyclerView.setMaxHeight(DisplayUtil.dip2px(mContext,300));
                recyclerView.setAdapter(buttondapter);
    }
    private void comfirmDel(PostListBean.Item chooseItem, int pos) {
          // CircleColor.divider is a shared static, so each dialog sets its own divider color
          // right before it is built.
          CircleColor.divider=getResources().getColor(R.color.black_a11);

        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor =mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress =mContext.getResources().getColor(R.color.black_a6);
                })
                .setText("是否删除当前评论")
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
                .setPositive("确认删除", v -> {
                    // Confirming starts the delete and cancels the sheet once more.
                    deleteComment(chooseItem,pos);
                    mBottomSheetDialog.cancel();



                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Sends the delete and removes row pos at once, without waiting for the server; pos is the
     * position captured when the menu opened, so the list must not have shifted since.
     */
    private void deleteComment(PostListBean.Item chooseItem,int pos) {
        mPresenter.postsDelete(chooseItem.getPost_id(),pos);
        mAdapter.remove(pos);
    }
    private void onReason(PostListBean.Item  chooseItem, int pos) {
        CircleColor.divider=mContext.getResources().getColor(R.color.black_a7);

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
                .configInput(params -> {
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                    params.strokeColor = mContext.getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (text, v) -> {
                    // An empty reason gets a toast and false is returned, so no report is sent.
                    if(StringUtils.isEmpty(text)){
                        ai.tick.www.etfzhb.utils.T.showShort(App.getContext(),"举报内容不能为空");
                        return  false;
                    }
                    mPresenter.postsReport(chooseItem.getThread_id(),chooseItem.getPost_id(),text,pos);
                    // Redraws the reported row right after the report request is sent.
                    mAdapter.notifyItemChanged(pos);
                    return  true;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a4);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }


}
