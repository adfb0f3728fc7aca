/*
 * Screen where a logged-in user writes feedback text, adds picked images and submits them through
 * the injected presenter. The int passed to launch travels as a string extra and is parsed in
 * initData. It sets the title and how a successful result is shown: type 1 gets a confirmation
 * dialog, other types may get a bonus dialog. The static selectIdx counts attached images and is
 * kept in step with the adapter by onActivityResult and the remove-click listener; it limits how
 * many more images the picker may return. A DialCloseMessageEvent opens the message list and
 * leaves the screen.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.DialCloseMessageEvent;
import ai.tick.www.etfzhb.event.FeedbackMessageEvent;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.FeedbackBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.adapter.ImageAdapter;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.chat.MsgListActivity;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;
import ai.tick.www.etfzhb.ui.bonus.BonusProfitDialogFragment;
import ai.tick.www.etfzhb.ui.bonus.ConfirmDialogFragment;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.Glide4Engine;
import ai.tick.www.etfzhb.utils.ImageUtils;
import ai.tick.www.etfzhb.utils.MediaPicker;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ProposalActivity extends BaseActivity<ProposalPresenter> implements ProposalContract.View {
    private static final String TAG = "CreatePfActivity";

    /**
     * Extra key under which launch stores the type as a string; initData reads it back and parses
     * it.
     */
    private static final String DATA = "type";
    /**
     * Matched in onActivityResult so that only results from MediaPicker are handled.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Static, so one count is shared by every instance; launch and bindView reset it, each added
     * Uri increments it and each removal decrements it, which keeps it equal to the adapter size.
     */
    private static int selectIdx = 0;
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    @BindView(R.id.input_proposal_et)
    XMaterialEditText proposalEt;
    @BindView(R.id.input_contact_et)
    XMaterialEditText contactEt;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Tap target that opens the picker; hidden once the adapter holds four or more images and
     * shown again after any removal.
     */
    @BindView(R.id.choose_pic_btn)
    View footerView;
    /**
     * Icon that shows attach while images are present and xiangce when none are.
     */
    @BindView(R.id.choose_pic_iv)
    ImageView stateView;

    /**
     * Text colour of the submit button while it is disabled; able_btn is used once it is enabled.
     */
    @BindColor(R.color.black_a4)
    int disable_btn;

    @BindColor(R.color.channel_btn)
    int able_btn;

    @BindDrawable(R.drawable.attach)
    Drawable attach;
    @BindDrawable(R.drawable.xiangce)
    Drawable xiangce;

    /**
     * Holds the picked Uris; onFeedBack turns its data list into the files that are uploaded.
     */
    private BaseQuickAdapter mAdapter;
    List<Uri> mSelected;
    /**
     * Parsed from the DATA extra in initData; a blank extra gives 1.
     */
    private int type;
    /**
     * Right-hand text of the title bar, captured in bindView and toggled only through
     * setSubmitBtn.
     */
    private TextView commitBtn;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
    private final String mPageName = "建议反馈";
    @Override protected boolean isAutoHideSoftInput() { return true;  }

    /**
     * Without a logged-in UID the user is sent to registration and this screen is not started.
     */
    public static void launch(Context context, int type) {
        if (StringUtils.isEmpty(UUIDUtils.getLoggedUID())) {
            RegisterActivity.launch(context);
        } else {
            Intent intent = new Intent(context, ProposalActivity.class);
            // The int is sent as a string, e.g. 0 becomes "0", which initData parses back.
            intent.putExtra(DATA, "" + type);
            context.startActivity(intent);
            selectIdx = 0;
        }


    }

    private void onChoosePic(View v) {
        showChoosePicDialog(v);
    }

    public void showChoosePicDialog(View v) {
        // With 1 image attached the picker may return 3; with 4 attached max keeps the limit at 1,
        // though the footer is hidden by then.
        int maxSelected = Math.max(1, 4 - selectIdx);
        MediaPicker.pick(this, maxSelected, REQUEST_CODE_CHOOSE);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Keeps at most 4 - selectIdx Uris, e.g. 2 when two images are already attached.
            mSelected = MediaPicker.obtainUris(data, 4 - selectIdx);
            Timber.d("mSelected: %s", mSelected);

            new Glide4Engine();
            // The update is skipped only when both the adapter and the new selection are empty.
            if (ObjectUtils.isEmpty(mAdapter) && ObjectUtils.isEmpty(mSelected)) return;
            // Each Uri is appended and counted separately, so selectIdx grows by the number
            // actually kept.
            for (int i = 0; i < mSelected.size(); i++) {
                mAdapter.addData(mSelected.get(i));
                mAdapter.loadMoreEnd(true);
                selectIdx++;
            }
            if (ObjectUtils.isEmpty(mAdapter.getData())) return;
            // 1–3 images show the attach icon, 0 shows xiangce, and 4 or more hide the footer;
            // e.g. adding 2 to 2 gives 4 and hides it.
            if (mAdapter.getData().size() > 0 && mAdapter.getData().size() < 4) {
                stateView.setImageDrawable(attach);
            } else if (mAdapter.getData().size() == 0) {
                stateView.setImageDrawable(xiangce);
            } else {
                footerView.setVisibility(View.GONE);
            }


        }
    }

    @Override protected void initImmersionBar() {
        super.initImmersionBar();

        // On API 22 and below only the status bar is styled and the layout fits system windows;
        // newer devices also style the navigation bar. Dark icons are used only when night mode is
        // explicitly off.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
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
    public void initInjector(ApplicationComponent mApplicationComponent) {
        // Builds the HTTP component over the application component and injects this activity,
        // which sets mPresenter.
        DaggerHttpComponent.builder().applicationComponent(mApplicationComponent).build().inject(this);
    }

    @Override public int getContentLayout() {
        return R.layout.content_proposal;
    }

    @Override protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Must run before setSubmitBtn, which dereferences commitBtn; the button starts disabled
        // until enough text is typed.
        commitBtn = titleBar.getRightTextView();
        setSubmitBtn(false);
        mAdapter = new ImageAdapter(ProposalActivity.this, null);
        selectIdx = 0;
        // Thumbnails are laid out in one horizontal row with the scroll flag left off.
        CustomLinearLayoutManager mLinearLayoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLinearLayoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);


    }

    /**
     * Enables or disables the submit text, making it clickable only while enabled and colouring it
     * to match.
     */
    private void setSubmitBtn(boolean isCheck) {
        if (isCheck) {
            commitBtn.setEnabled(true);
            commitBtn.setClickable(true);
            commitBtn.setTextColor(able_btn);

        } else {
            commitBtn.setEnabled(false);
            commitBtn.setClickable(false);
            commitBtn.setTextColor(disable_btn);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Removing a thumbnail decrements the count and brings the footer back, because fewer than
        // four images remain.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.remove(position);
                selectIdx--;
                if (selectIdx==0){
                    stateView.setImageDrawable(xiangce);
                }else {
                    stateView.setImageDrawable(attach);
                }
                footerView.setVisibility(View.VISIBLE);

                adapter.notifyDataSetChanged();

            }
        });
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoosePic(v);
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    onBackPressedSupport();
                }

                if (action == CommonTitleBar.ACTION_RIGHT_BUTTON || action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    onFeedBack();
                }
            }
        });


        // textChanges emits the current text on subscribe, so skip(1) ignores that first value.
        // Debounce waits 200 ms of quiet and delivers on a background scheduler, so observeOn
        // returns to the main thread before views are touched.
        RxTextView.textChanges(proposalEt)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence == null ? null : charSequence.toString();
                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

                // Reads the field again rather than using s; submit is enabled only at 10 or more
                // trimmed characters, e.g. "  hello  " counts 5 and stays disabled.
                int cout = StringUtils.length(proposalEt.getTrimmedString());

                if (cout >= 10) {
                    setSubmitBtn(true);
                } else {
                    setSubmitBtn(false);
                }

            }
        });





    }

    /**
     * Shows a loading dialog that loadSubmitResult hides, converts each attached Uri to a File,
     * and sends the trimmed text, the contact and the type as a string.
     */
    private void onFeedBack() {
        showLoadingDialog("请稍候...");
        final List<Uri> uriList = mAdapter.getData();
        List<File> file = new ArrayList<>();
        for (Uri i : uriList) {
            file.add(ImageUtils.getFileByUri(i, this));
        }
        String content = proposalEt.getTrimmedString();
        String contactInfo = contactEt.getTrimmedString();

        mPresenter.feedback(content, contactInfo, String.valueOf(type), file);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the activity no longer receives events after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics start here and end in onPause under the same page name.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void loadSubmitResult(FeedbackBean bean, ErrorBean errorBean) {
        hideLoadingDialog();
        if (errorBean != null && !ObjectUtils.isEmpty(errorBean.getNon_field_errors())) {
            T(errorBean.getNon_field_errors().get(0));
            return;
        }
        if (bean != null) {

            if (type == 1) {
                showDialog("提交成功，感谢您的反馈", 0);
            } else {
                String bonus = bean.getBonus();
                double dBouns = Double.parseDouble(bonus);
                if (dBouns > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("bonus", dBouns);
                    bundle.putString("title", "恭喜获得");
                    bundle.putString("detail", "每个月均可提交一次建议。提交内容如果不符合规范，奖金将被扣除");
                    BonusProfitDialogFragment bonusDialogFragment = BonusProfitDialogFragment.newInstance(bundle);
                    bonusDialogFragment.show(getSupportFragmentManager(), "dialog");
                }
            }

        }


    }
    void submitLogin(View btn) {

    }
    /**
     * 显示提示
     */
    @SuppressWarnings("SameParameterValue")
    public void showDialog(String message, int imgResId) {
        //显示自定义对话框
        Bundle bundle = new Bundle();
        // These keys configure ConfirmDialogFragment; loadSubmitResult passes 0 as the image
        // resource.
        bundle.putInt("layout_id", imgResId);
        bundle.putString("detail", message);
        bundle.putString("btn", "确认");
        bundle.putDouble("size", 0.2f);

        ConfirmDialogFragment mDialog = ConfirmDialogFragment.newInstance(bundle);
        mDialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    @Override
    public void onRetry() {

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DialCloseMessageEvent event) {
        if (type == 0) {
            EventBus.getDefault().post(new FeedbackMessageEvent(200));
        }
        MsgListActivity.launch(this, "1");
        onBackPressedSupport();
    }



    @Override
    public void initData() {
        // Without auth the screen finishes and registration opens; return keeps the title and type
        // from being set.
        if (!AuthUitls.hasAuth()) {
            finish();
            RegisterActivity.launch(this);
            return;
        }
        if (getIntent() == null) return;

        String typeString = getIntent().getStringExtra(DATA);

        // A missing or blank extra falls back to "1", so type 1 is the default.
        type = Integer.parseInt(StringUtils.isTrimEmpty(typeString) ? "1" : typeString);
        if (type == 1) {
            titleBar.getCenterTextView().setText("意见反馈");
        } else {
            titleBar.getCenterTextView().setText("建议反馈");
        }
    }

    /**
     * Layout manager whose scroll flag starts false; while the flag is false, canScrollVertically
     * returns false, and bindView leaves it false.
     */
    private class CustomLinearLayoutManager extends LinearLayoutManager {

        private boolean isScrollEnabled = false;

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollHorizontally();
        }
    }

}
