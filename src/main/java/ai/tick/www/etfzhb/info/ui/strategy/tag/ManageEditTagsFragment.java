/*
 * Shows the strategies linked to one tag, named by the tag id in the arguments. The user can check
 * rows to remove them from the tag, move them through a bottom sheet of tags, select or clear all,
 * rename or delete the tag, or add strategies. initData asks the presenter for the list and
 * loadStListResult fills the adapter; each change goes through the presenter, and loadOpResult
 * reloads the list and posts a change event. The tag list is shared with the host
 * ManageTagsActivity and is replaced after a new tag is created from the sheet. EventBus
 * registration lasts from onCreate to onDestroy, so batch-add events for this tab's position
 * arrive here.
 */
package ai.tick.www.etfzhb.info.ui.strategy.tag;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.BatchAddStaMessageEvent;
import ai.tick.www.etfzhb.event.TagsChgMessageEvent;
import ai.tick.www.etfzhb.event.TagsUpdateMessageEvent;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StTagStList;
import ai.tick.www.etfzhb.info.bean.TagResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.TagsChooseAdapter;
import ai.tick.www.etfzhb.info.ui.adapter.TagsEditAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaMineTabActivity;
import ai.tick.www.etfzhb.info.widget.DisplayUtil;
import ai.tick.www.etfzhb.info.widget.MaxHeightRecyclerView;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageEditTagsFragment extends BaseFragment<ManageEditTagsPresenter>
        implements ManageEditTagsContract.View {


    /**
     * Argument keys written by newInstance and read back in initData.
     */
    public static final String POS = "pos";
    public static final String NAME = "name";
    public static final String TAGID= "tagid";

    /**
     * Tags offered in the move sheet. bindView takes them from the host activity, and
     * loadTagsListResult replaces them after a tag is created.
     */
    protected List<StTagList.Item> tags;

    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.check_btn) TextView mCheckBtn;
    @BindView(R.id.move_btn) TextView mMoveBtn;
    @BindView(R.id.del_btn) TextView mDelBtn;

    @BindView(R.id.batch_op) View batchOpV;

    /**
     * Host screen; bindView casts the context to it, so this fragment works only inside
     * ManageTagsActivity.
     */
    ManageTagsActivity activity;
    /**
     * Tag whose strategies this page lists; a value of -1 makes rmSt send nothing.
     */
    private int tagid;
    /**
     * Tab position, matched against batch-add events and against the host's current tab before the
     * empty-list prompt is shown.
     */
    private int pos;
    private TagsEditAdapter adapter;

    /**
     * Packs the tag name, id and tab position into the arguments so initData can read them once
     * the fragment is set up.
     */
    public static ManageEditTagsFragment newInstance(String name, int tagid, int pos) {
        Bundle b = new Bundle();
        b.putInt(TAGID, tagid);
        b.putInt(POS, pos);
        b.putString(NAME, name);
        ManageEditTagsFragment instance = new ManageEditTagsFragment();
        instance.setArguments(b);
        return instance;
    }

    private String name;


    /**
     * Adapter of the move sheet; it is rebuilt each time the sheet opens, and submitMove reads the
     * checked tags from it.
     */
    public TagsChooseAdapter chooseAdapter;

    /**
     * Strategy ids that were checked when the sheet opened; submitMove joins them and clears the
     * list after sending.
     */
    public List<String> chooseStids;

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the component and injects this fragment, which sets mPresenter before initData
        // uses it.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_st_tag_edit;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The cast fails unless the host is ManageTagsActivity, and the tag list is read from it
        // only here.
        activity = (ManageTagsActivity) mContext;
        tags = activity.tags;

        // The list adapter starts with no data until loadStListResult supplies it, and it is
        // handed the check, move and delete buttons.
        mRecyclerView.setHasFixedSize(true);
        //显示列表
        adapter = new TagsEditAdapter(getContext(), null, R.layout.layout_tag_edit_item, mCheckBtn, mMoveBtn, mDelBtn);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.VERTICAL,
                R.drawable.divider_start_15dp,
                true, false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Without arguments the list is never requested; otherwise the tag's strategy list is
        // requested and arrives in loadStListResult.
        if (getArguments() == null) return;
        name = getArguments().getString(NAME);
        tagid = getArguments().getInt(TAGID);
        pos = getArguments().getInt(POS);
        mPresenter.getStListData(tagid);
    }

    /**
     * Collects the ids of checked rows. Duplicates collapse in the set, and a missing adapter or
     * an empty list gives an empty set.
     */
    public Set<String> getStid(TagsEditAdapter adapter) {
        Set<String> stids = new HashSet<>();
        if (ObjectUtils.isEmpty(adapter) || ObjectUtils.isEmpty(adapter.getDatas())) {
            return stids;
        }
        List<StTagStList.Item> datas = adapter.getDatas();
        for (StTagStList.Item data : datas) {
            if (data.isChecked())
                stids.add(data.getStid());
        }
        return stids;
    }

    @OnClick(R.id.st_add_tag_btn)
    void onAddClick() {
        // Passes every strategy id already in this tag, checked or not, together with the tab
        // position; an empty list passes an empty set. Additions come back through onMessageEvent
        // when an event carries this pos.
        Set<String> markedStid =
                new HashSet<>();
        if (!ObjectUtils.isEmpty(adapter.getDatas())) {
            markedStid =
                    adapter.getDatas().stream().map(StTagStList.Item::getStid).collect(Collectors.toSet());
        }
        SetStaMineTabActivity.launch(mContext, markedStid, pos);
    }

    @OnClick(R.id.st_edit_tag_btn)
    void onEditClick() {
        // CircleColor.divider is static, so each dialog sets it just before it is built.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("编辑分组")
                .setInputHint(" 请输入分组名（不超过8个字）")
                .setInputText(name)
                .setInputShowKeyboard(true)
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setInputEmoji(false)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configInput((params) -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                    params.strokeColor = mContext.getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (text, v) -> {
                    // Length counts chars, so a 9-character name is rejected and an 8-character
                    // one passes. A blank or whitespace-only name is refused next. Only a valid
                    // name sends the rename as operation 2 on this tag and returns true.
                    if (text.length() > 8) {
                        T("不超过8个字");
                        return false;
                    }
                    if (!StringUtils.isTrimEmpty(text)) {
                        mPresenter.tagOp(text, tagid, 2);
                        return true;
                    }
                    T("请输入分组名");
                    return false;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.text_gray_8F);
                })
                .configPositive((params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                }))
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    @OnClick(R.id.st_del_tag_btn)
    void onDelClick() {
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .setText("是否删除当前分组")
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
                .configPositive((params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                }))
                .setNegative("取消", null)
                .setPositive(
                        "确认删除",
                        v -> {
                            // The host's flag is set before the request goes out; the delete is
                            // sent as operation 0 with no name.
                            activity.createdReload = true;
                            mPresenter.tagOp(null, tagid, 0);
                        })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    @OnClick({R.id.move_btn, R.id.check_btn, R.id.del_btn})
    public void onClick(View view) {
        // Dispatches the three batch buttons by view id.
        switch (view.getId()) {
            case R.id.move_btn:
                showBottomDialog();
                break;
            case R.id.check_btn:
                setCheckStatus();
                break;
            case R.id.del_btn:
                rmSt();
                break;
        }
    }



    public BottomSheetDialog mBottomSheetDialog;

    /**
     * Sends a move only if at least one tag in the sheet is checked; otherwise it shows a prompt.
     * For example, checked strategies s1 and s2 with checked tags 3 and 7 send "s1,s2", this tag
     * id and "3,7". The sheet then closes and the captured ids are cleared.
     */
    private void submitMove() {

        List<StTagList.Item> data = chooseAdapter.getData();
        List<StTagList.Item> markedDatas = new ArrayList<>();
        for (StTagList.Item datum : data) {
            if (datum.isChecked()) {
                markedDatas.add(datum);
            }
        }
        if (CollectionUtils.isNotEmpty(markedDatas)) {

            String stids = String.join(",", chooseStids);
            String srcTagIds = String.join(",",
                    markedDatas.stream()
                            .map(StTagList.Item::getTagid)
                            .map(String::valueOf)
                            .collect(Collectors.toList())
            );
            mPresenter.mvTagStList(stids, String.valueOf(tagid), srcTagIds);
            mBottomSheetDialog.cancel();
            if (!ObjectUtils.isEmpty(chooseStids))
                chooseStids.clear();
        } else {
            T("请选择移至的分组");
        }
    }

    /**
     * Builds the sheet's tag adapter. Tapping a row's child view flips that item's checked flag
     * and redraws only that row.
     */
    private void initGroupData(Dialog mBottomSheetDialog, List<StTagList.Item> tags) {

        chooseAdapter = new TagsChooseAdapter(getContext(), tags);

        chooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StTagList.Item item = (StTagList.Item) adapter.getItem(position);
                item.setChecked(!item.isChecked());
                adapter.notifyItemChanged(position);
            }
        });


        // The list is capped at 450dp, converted to pixels, so a long tag list scrolls inside the
        // sheet.
        MaxHeightRecyclerView mListView = mBottomSheetDialog.findViewById(R.id.list_view);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setMaxHeight(DisplayUtil.dip2px(mContext, 450));
        mListView.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.VERTICAL,
                R.drawable.divider_15dp,
                true, false));
        mListView.setAdapter(chooseAdapter);
    }


    /**
     * Each call makes a new sheet and adapter. The tag list is copied, but the copy holds the same
     * item objects, so checked flags set in the sheet stay on those items.
     */
    private void showBottomDialog() {
        mBottomSheetDialog = new BottomSheetDialog(mContext);

        List<StTagList.Item> tags = new ArrayList<>();

        for (StTagList.Item item : this.tags) {
            tags.add(item);
        }
        mBottomSheetDialog.setContentView(R.layout.dialog_tags_choose_sheet);

        List<StTagStList.Item> datas = adapter.getDatas();
        // Checked strategy ids are captured now, so later changes to the page's checks don't alter
        // what submitMove sends.
        List<String> markedStids = new ArrayList<>();
        for (StTagStList.Item data : datas) {
            if (data.isChecked())
                markedStids.add(data.getStid());
        }
        chooseStids = markedStids;
        initGroupData(mBottomSheetDialog, tags);

        mBottomSheetDialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            // After a tag has been created, closing or submitting the sheet posts an update event.
            // isCreateTag is not reset in this class, so later sheets keep doing this.
            if (isCreateTag) {
                EventBus.getDefault().post(new TagsUpdateMessageEvent("分组更新", 200));
            }
            mBottomSheetDialog.cancel();
        });

        mBottomSheetDialog.findViewById(R.id.submit_btn).setOnClickListener(v -> {
            if (isCreateTag) {
                EventBus.getDefault().post(new TagsUpdateMessageEvent("分组更新", 200));
            }
            submitMove();
        });

        // Creating a tag closes this sheet; loadCreateResult then reloads the tags and the sheet
        // reopens.
        mBottomSheetDialog.findViewById(R.id.add_group_btn).setOnClickListener(
                v -> createTag()
        );

        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.show();

    }

    /**
     * Removes checked strategies from this tag as operation 0; for example, checked rows a and c
     * send "a,c". Nothing is sent when no row is checked or when tagid is -1.
     */
    private void rmSt() {
        List<StTagStList.Item> datas = adapter.getDatas();

        List<String> markedStids = new ArrayList<>();
        for (StTagStList.Item data : datas) {
            if (data.isChecked())
                markedStids.add(data.getStid());
        }
        if (ObjectUtils.isEmpty(markedStids) || tagid == -1)
            return;
        String stids = String.join(",", markedStids);
        mPresenter.opTagStList(stids, String.valueOf(tagid), 0);
    }

    /**
     * Applies the same name checks as renaming. A valid name is sent as operation 1 with no id,
     * and the move sheet closes until loadTagsListResult reopens it once the tags reload.
     */
    @SuppressLint("WrongConstant")
    void createTag() {
        CircleColor.divider = getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("新建分组（仅个人可见）")
                .setInputHint(" 请输入分组名（不超过8个字）")
                .setInputText("")
                .setInputShowKeyboard(true)
                .setTitleColor(getResources().getColor(R.color.black_a1))
                .setInputEmoji(false)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configInput((params) -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.textColor = getResources().getColor(R.color.black_a1);
                    params.strokeColor = getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (text, v) -> {
                    if (text.length() > 8) {
                        T("不超过8个字");
                        return false;
                    }
                    if (!StringUtils.isTrimEmpty(text)) {
                        mPresenter.tagOp(text, null, 1);
                        mBottomSheetDialog.cancel();
                        return true;
                    }
                    T("请输入分组名");
                    return false;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.text_gray_8F);
                })
                .configPositive((params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.org_c1);
                }))
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * The button's current label sets the direction: when it reads 取消全选 every row is unchecked,
     * otherwise every row is checked, and then the whole list is redrawn.
     */
    private void setCheckStatus() {
        List<StTagStList.Item> datas = adapter.getDatas();
        if ("取消全选".equals(mCheckBtn.getText().toString())) {
            for (StTagStList.Item data : datas) {
                data.setChecked(false);
            }
        } else {
            for (StTagStList.Item data : datas) {
                data.setChecked(true);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle bdl) {
        super.onCreate(bdl);
        // The check avoids registering twice, which EventBus rejects with an exception; onDestroy
        // undoes the registration behind the same kind of check.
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


    @Override
    public void onRetry() {

    }

    /**
     * Set when the tags are reloaded after a creation; it makes the sheet's buttons post an update
     * event.
     */
    private boolean isCreateTag;

    /**
     * Replaces the shared tag list with the reloaded one and reopens the move sheet; a null result
     * does nothing.
     */
    @Override
    public void loadTagsListResult(StTagList bean) {

        if (bean != null) {
            tags = bean.getData();
            isCreateTag = true;
            showBottomDialog();
        }
    }


    /**
     * A null result shows the no-data state. An empty list clears the adapter, forces the empty
     * view and may prompt the user to link strategies. Otherwise the rows are shown, and only in
     * this case is the batch bar visible.
     */
    @Override
    public void loadStListResult(StTagStList bean) {
        if (bean == null) {
            showNoData();
            batchOpV.setVisibility(View.GONE);
        } else if (CollectionUtils.isEmpty(bean.getData())) {
            adapter.setDatas(new ArrayList<>());
            adapter.notifyDataSetChanged();
            batchOpV.setVisibility(View.GONE);
            mSimpleMultiStateView.showForceEmptyView();
            showEmptyRelatedDlg();
        } else {
            adapter.setDatas(bean.getData());
            batchOpV.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            showSuccess();
        }
    }

    private void showEmptyRelatedDlg() {
        // Only the fragment on the host's current tab prompts, so pages on other tabs that load an
        // empty list stay silent.
        if(activity.tabindex != pos) return;
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .setText("当前分组还没有关联策略，是否现在关联？")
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
                .configPositive((params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                }))
                .setNegative("取消", null)
                .setPositive(
                        "关联策略",
                        v -> {
                            // Linking from the prompt reuses onAddClick, so the same id set and
                            // position are passed on.
                            onAddClick();
                        })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Every list operation reloads this tag's list and posts a change event, whatever the result
     * bean holds.
     */
    @Override
    public void loadOpResult(ResultBean bean) {
        mPresenter.getStListData(tagid);
        EventBus.getDefault().post(new TagsChgMessageEvent("加入策略", 200));
    }

    /**
     * A rename result only posts an update event; the list is not reloaded here.
     */
    @Override
    public void loadUpdateResult(ResultBean bean) {
        EventBus.getDefault().post(new TagsUpdateMessageEvent("分组更新", 200));
    }

    /**
     * After a tag is created, all tags are reloaded, and loadTagsListResult then reopens the
     * sheet.
     */
    @Override
    public void loadCreateResult(TagResultBean bean) {
        mPresenter.getData();
    }

    @Override
    public void onSupportVisible() {

    }

    @Override
    public void onSupportInvisible() {

    }


    /**
     * Runs on the posting thread, and only the fragment whose pos matches acts on it. The event's
     * strategy ids are joined, so s1 and s2 become "s1,s2", and added to this tag as operation 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BatchAddStaMessageEvent event) {

        if (event.pos == pos) {
            String[] array = new String[event.itemList.size()];
            for (int i = 0; i < event.itemList.size(); i++) {
                array[i] = event.itemList.get(i).getStid();
            }
            String stids = String.join(",", array);
            mPresenter.opTagStList(stids, String.valueOf(tagid), 1);
        }
    }


}
