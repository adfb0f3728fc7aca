/*
 * Shows and edits the stocks of one watch-list group: the user can reorder the rows, select them,
 * delete them from the group or copy them into other groups. newInstance packs the group id,
 * index, request url and the list of all groups into the arguments, and initData reads them back
 * and asks the presenter for the rows. The rows arrive in loadStockData. The presenter's results
 * come back through loadUpdateResult and opSelectedResult, and events from elsewhere in the app
 * arrive through the two EventBus handlers. The fragment is registered on the bus only while it is
 * visible, and on each return after the first load it fetches the rows again. SELECTED_LIST
 * carries the selected rows from the move sheet over to the next reload.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.GroupUpdateMessageEvent;
import ai.tick.www.etfzhb.event.MoveMessageEvent;
import ai.tick.www.etfzhb.event.MvSelectedMessageEvent;
import ai.tick.www.etfzhb.info.asyncTask.AddGroupTask;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.GroupEditAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.GroupsExtChooseAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.info.widget.MaxHeightRecyclerView;
import ai.tick.www.etfzhb.info.widget.MySimpleItemTouchHelperCallback;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.d.lib.xrv.adapter.CommonAdapter;
import com.d.lib.xrv.itemtouchhelper.OnStartDragListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageEditGroupFragment extends BaseFragment<ManageEditGroupPresenter> implements ManageEditGroupContract.View, OnStartDragListener {

    /**
     * Argument keys shared by newInstance and initData; both sides must use the same constant.
     */
    public static final String EXTID = "extit";
    public static final String GROUPS = "groups";
    public static final String INDEX = "index";

    public static final String URL = "url";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ItemTouchHelper itemTouchHelper;
    private CommonAdapter adapter;
    @BindView(R.id.check_btn)
    TextView mCheckBtn;
    @BindView(R.id.del_btn)
    TextView mDelBtn;
    @BindView(R.id.move_btn)
    TextView mMoveBtn;
    public BottomSheetDialog mBottomSheetDialog;
    public GroupsExtChooseAdapter chooseAdapter;
    /**
     * -1 means no group id was given, so delStocks and the move-event handler send nothing while
     * it stays -1.
     */
    private int extid = -1;
    private List<GroupList.Group> groups;
    private int index;
    private String url;
    /**
     * Set by the first loadStockData call, even one with no data, so onSupportVisible fetches
     * again only once a first response has come back.
     */
    private boolean isloaded;
    /**
     * Held per instance, so each group keeps its own selection. It is filled when the move
     * sheet opens, and loadStockData reads it back to restore row selection.
     */
    private List<RealtimeQuotesBean.Item> SELECTED_LIST;

    /**
     * The groups list is cast to Serializable, so callers must pass a list class that implements
     * it, such as ArrayList, or the cast throws ClassCastException.
     */
    public static ManageEditGroupFragment newInstance(int id, int index, String url,List<GroupList.Group> groups) {
        Bundle args = new Bundle();
        args.putInt(EXTID, id);
        args.putInt(INDEX, index);
        args.putString(URL, url);
        args.putSerializable(GROUPS, (Serializable) groups);
        ManageEditGroupFragment fragment = new ManageEditGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }
    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts with no rows (null data); loadStockData supplies them later. It also
        // gets the three action buttons.
        adapter = new GroupEditAdapter(getContext(),null,R.layout.layout_group_edit_item,mCheckBtn,mMoveBtn,mDelBtn);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_start_15dp, true,false));
        mRecyclerView.setAdapter(adapter);

        // This fragment is the drag listener, so a drag started in a row reaches onStartDrag and
        // then the ItemTouchHelper attached below.
        adapter.setOnStartDragListener(this);
        //创建并设置ItemTouchHelper
        MySimpleItemTouchHelperCallback callback = new MySimpleItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    public void initData() {

        // Without arguments nothing is read or fetched, extid stays -1 and the list stays empty.
        if (getArguments() == null) {
            return;
        }
        extid = getArguments().getInt(EXTID,-1);
        index = getArguments().getInt(INDEX);
        url = getArguments().getString(URL);
        groups = (List<GroupList.Group>) getArguments().getSerializable(GROUPS);
        // The rows arrive later, asynchronously, through loadStockData.
        mPresenter.getData(url);
    }

   @OnClick({R.id.del_btn, R.id.check_btn,R.id.move_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_btn:
               setCheckStatus();
                break;
            case R.id.move_btn:
                    showBottomDialog();
                break;
            case R.id.del_btn:
                delStocks();
                break;
            default:
                break;
        }
    }

    /**
     * Collects the rows whose selected flag is 1 and passes them to opSelectedByCode with a flag
     * of 0 and the group id as text. For example, rows A(1), B(0), C(1) in group 7 send A and C
     * with "7". With no selection, or no group id, nothing is sent; after a reply,
     * opSelectedResult reloads the list.
     */
    private void delStocks() {
        List<RealtimeQuotesBean.Item> datas = adapter.getDatas();
        List<RealtimeQuotesBean.Item> quotes = new ArrayList<>();
        for(RealtimeQuotesBean.Item item : datas){
            if(item.getSelected()==1){
                quotes.add(item);
            }
        }
        if(!ObjectUtils.isEmpty(quotes)&&extid!=-1) {
            mPresenter.opSelectedByCode(quotes,0,""+extid);
        }
    }

    private void setCheckStatus() {
        List<RealtimeQuotesBean.Item> datas = adapter.getDatas();
        // If the check button's text equals this fixed label, every row is set to 0; any other
        // text sets every row to 1. The whole list is then redrawn once.
        if("取消全选".equals(mCheckBtn.getText().toString())){
            for(RealtimeQuotesBean.Item item : datas){
                item.setSelected(0);
            }
        }else{
            for(RealtimeQuotesBean.Item item : datas){
                item.setSelected(1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A count above zero enables the button, sets the darker colour and appends the count, so "X"
     * with 3 becomes "X(3)". Zero or less disables the button and shows the plain text.
     */
    public static void setDelStyle(Context context, int selectS, TextView textView, String sourceText) {
        if (selectS > 0) {
            textView.setTextColor(context.getResources().getColor(R.color.black_a1));
            sourceText = String.format("%s(%s)", sourceText, selectS);
            textView.setEnabled(true);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.black_a4));
            textView.setEnabled(false);
        }
        textView.setText(sourceText);
    }

    /**
     * Same colour and enabled rules as setDelStyle, but the label is left unchanged.
     */
    public static void setMoveStyle(Context context, int selectS, TextView textView) {
        if (selectS > 0) {
            textView.setTextColor(context.getResources().getColor(R.color.black_a1));
            textView.setEnabled(true);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.black_a4));
            textView.setEnabled(false);
        }

    }
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }
    @Override
    public int getContentLayout() {
        return R.layout.fragment_group_ext_edit;
    }

    @Override
    public void onRetry() {

    }

    /**
     * The presenter also calls this with null when the update fails, so the fragment closes and
     * sets the refresh flag in both cases.
     */
    @Override
    public void loadUpdateResult(ResultBean bean) {
        onBackPressedSupport();
        Constants.refreshSelect=true;
    }

    //显示bottom sheet dialog
    private void showBottomDialog() {
        // A new sheet is built on every open. Each group's checked flag is reset on the shared
        // group objects, so ticks from an earlier sheet do not carry over.
        mBottomSheetDialog = new BottomSheetDialog(mContext);
        List<GroupList.Group> data = new ArrayList<>();
        for(GroupList.Group group : groups){
            group.setChecked(false);
            data.add(group);
        }
        mBottomSheetDialog.setContentView(R.layout.dialog_group_choose_sheet);

        List<RealtimeQuotesBean.Item> datas = adapter.getDatas();
        // The rows selected at this moment are saved here, before the sheet opens; submitMove and
        // loadStockData both read this list.
        SELECTED_LIST = new ArrayList<>();
        for(RealtimeQuotesBean.Item item : datas){
            if(item.getSelected()==1){
                SELECTED_LIST.add(item);
            }
        }
        initGroupData(mBottomSheetDialog,data);


        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> mBottomSheetDialog.cancel());
        mBottomSheetDialog.findViewById(R.id.submit_btn).setOnClickListener(v -> submitMove());
        mBottomSheetDialog.findViewById(R.id.add_group_btn).setOnClickListener(v -> addGroup());
        mBottomSheetDialog.show();
    }

    /**
     * 添加分组
     */
    private void addGroup() {
        String uid = UUIDUtils.getLoggedUID();
        // The cast needs mContext to be a BaseActivity.
        new AddGroupTask((BaseActivity) mContext).execute(uid,"4");
    }

    /**
     * Gathers the groups ticked in the sheet and posts them with the saved rows and the source
     * group id as a MvSelectedMessageEvent. It then closes the sheet and empties SELECTED_LIST.
     */
    private void submitMove() {
      //拿到选中的分组
        List<GroupList.Group> data = chooseAdapter.getData();
        List<GroupList.Group> selected_groups = new ArrayList<>();
        for(GroupList.Group group1 : data){
            if(group1.isChecked()){
                selected_groups.add(group1);
            }
        }
       // 发送事件
        EventBus.getDefault().post(new MvSelectedMessageEvent(SELECTED_LIST,""+extid,selected_groups));

        mBottomSheetDialog.cancel();
        if(!ObjectUtils.isEmpty(SELECTED_LIST)) {
            SELECTED_LIST.clear();
        }
    }

    private void initGroupData(Dialog dialog, List<GroupList.Group> data) {
        chooseAdapter = new GroupsExtChooseAdapter(getContext(), data);
        // Tapping a child view of a row flips that group's checked flag and redraws only that row.
        chooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               GroupList.Group group = (GroupList.Group) adapter.getItem(position);
               group.setChecked(!group.isChecked());
                adapter.notifyItemChanged(position);
            }
        });
        MaxHeightRecyclerView recyclerView = dialog.findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The group list grows to at most 300dp and then scrolls.
        recyclerView.setMaxHeight(DisplayUtil.dip2px(mContext, 300));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, 1, R.drawable.divider_15dp, true, false));
        recyclerView.setAdapter(chooseAdapter);
    }

    @Override
    public void loadStockData(RealtimeQuotesBean quotesBean) {
      isloaded =true;
        if(quotesBean!=null) {
            if (quotesBean.getData() != null && quotesBean.getData().size() > 0) {
                int selectedItems=0;
                // Restores the selection saved in SELECTED_LIST by matching stock codes in the new
                // data and copying the saved flag across. Each match is counted: saved A and C
                // against new A, B, C give 2, so the delete label gets "(2)". setCheckStatus runs
                // before setDatas, so it acts on the rows the adapter held before.
                if(!ObjectUtils.isEmpty(SELECTED_LIST)) {
                    for (RealtimeQuotesBean.Item item : SELECTED_LIST) {
                        for (RealtimeQuotesBean.Item item2 : quotesBean.getData()) {
                            if (item.getCode().equals(item2.getCode())) {
                                item2.setSelected(item.getSelected());
                                selectedItems++;
                            }
                        }
                    }
                    setCheckStatus();
                    setMoveStyle(mContext,selectedItems,mMoveBtn);
                    setDelStyle(mContext,selectedItems,mDelBtn,"删除");
                }
                adapter.setDatas(quotesBean.getData());
                adapter.notifyDataSetChanged();
                showSuccess();
            } else {
                // Both a null bean and an empty list show the forced empty view.
                mSimpleMultiStateView.showForceEmptyView();
            }

        }else{
            mSimpleMultiStateView.showForceEmptyView();
        }
    }

    /**
     * Runs after a reply or a failure (null). It re-reads the arguments, fetches the rows again
     * and clears the saved selection, so deleted rows are not selected again in the next load.
     */
    @Override
    public void opSelectedResult(ResultBean bean) {
           initData();
           if(SELECTED_LIST!=null){
               SELECTED_LIST.clear();
           }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MoveMessageEvent event) {
        // Sends the adapter's current row order to the server; the reply goes to loadUpdateResult,
        // which closes the fragment. POSTING runs this on the thread that posted the event.
        if(extid!=-1) {
            mPresenter.updateSelectedStocks(adapter.getDatas(),""+extid);
        }
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(GroupUpdateMessageEvent event) {
        if(event.groups!=null) {
            reloadGroups(event.groups);
        }
    }
    /**
     * The flag is set even for a null or empty list; only a non-empty list replaces the sheet's
     * rows.
     */
    public void reloadGroups(List<GroupList.Group> groups) {
        Constants.GROUP_CHG = true;
        if(!ObjectUtils.isEmpty(groups)) {
            chooseAdapter.setNewData(groups);
            chooseAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Unregistering while hidden means only a visible instance handles the events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //注册事件
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The first load already comes from initData, so a visible fragment fetches again only
        // after that load has returned.
        if(isloaded) {
            initData();
        }
    }
}
