/*
 * Edits an existing circle thread post. initData asks the presenter for the post, and loadData
 * fills the rich editor with its text and up to six images, putting each image's attachment id in
 * fileIdList. Images the user adds are compressed, uploaded with OkHttp, and their ids are written
 * into the matching editor slot. Removing an image drops its slot and deletes its server
 * attachment. fileIdList, selectIdx, pendingUploads and isUploading together decide whether the
 * submit button is enabled. onFeedBack sends the text and the non-null ids to the presenter, and
 * it reads the thread and post ids from item, so loadData must run first.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ReloadMessageEvent;
import ai.tick.www.etfzhb.info.bean.AttachmentsBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.ImageUpload;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.chat.emotion.ClickableSpanBuilder;
import ai.tick.www.etfzhb.info.ui.discuz.editor.QzModifyEditorFragment;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ImageUtils;
import ai.tick.www.etfzhb.utils.JavaCompressor;
import ai.tick.www.etfzhb.utils.MediaPicker;
import ai.tick.www.etfzhb.utils.ProgressHelper;
import ai.tick.www.etfzhb.utils.UIProgressRequestListener;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.UmengUtils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.DragEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import id.zelory.compressor.constraint.DestinationConstraint;
import id.zelory.compressor.constraint.QualityConstraint;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.ImageSettingsDialogFragment;
import org.wordpress.android.util.helpers.MediaFile;

import timber.log.Timber;

/**
 * 修改圈子主题评论
 */

public class QzModifyThreadActivity extends BaseActivity<ModifyThreadPresenter> implements
        EditorFragmentAbstract.EditorFragmentListener, EditorFragmentAbstract.EditorDragAndDropListener
        , ModifyThreadContract.View {
    /**
     * Editor choice passed as an extra. launch always puts USE_NEW_EDITOR under EDITOR_PARAM.
     */
    public static final int USE_NEW_EDITOR = 1;
    public static final int USE_LEGACY_EDITOR = 2;
    /**
     * Intent extra keys. onEditorFragmentInitialized reads them back to set up the editor's title,
     * content, placeholders and draft flag.
     */
    public static final String EDITOR_PARAM = "EDITOR_PARAM";
    public static final String TITLE_PARAM = "TITLE_PARAM";
    public static final String CONTENT_PARAM = "CONTENT_PARAM";
    public static final String DRAFT_PARAM = "DRAFT_PARAM";
    public static final String TITLE_PLACEHOLDER_PARAM = "TITLE_PLACEHOLDER_PARAM";
    public static final String CONTENT_PLACEHOLDER_PARAM = "CONTENT_PLACEHOLDER_PARAM";
    public static final String MEDIA_REMOTE_ID_SAMPLE = "123";

    /**
     * Request codes for the chooser intents started from the context menu. onActivityResult only
     * acts on the picker code 188.
     */
    public static final int ADD_MEDIA_ACTIVITY_REQUEST_CODE = 1111;
    public static final int ADD_MEDIA_FAIL_ACTIVITY_REQUEST_CODE = 1112;
    public static final int ADD_MEDIA_SLOW_NETWORK_REQUEST_CODE = 1113;
    /**
     * Extra key for the thread id that launch stores and initData passes to the presenter.
     */
    private static final String THREAD_ID = "thread_id";
    /**
     * Assigned in onAttachFragment. Every editor call in this class depends on the fragment being
     * attached before it runs.
     */
    private QzModifyEditorFragment mEditorFragment;
    /**
     * Menu item ids. onContextItemSelected switches on these same values, so the two methods must
     * stay in step.
     */
    private static final int SELECT_IMAGE_MENU_POSITION = 0;
    private static final int SELECT_IMAGE_FAIL_MENU_POSITION = 1;
    private static final int SELECT_VIDEO_MENU_POSITION = 2;
    private static final int SELECT_VIDEO_FAIL_MENU_POSITION = 3;
    private static final int SELECT_IMAGE_SLOW_MENU_POSITION = 4;
    /**
     * Created in onCreate, so it is non-null once the activity exists.
     */
    private Map<String, String> mFailedUploads;

    /**
     * 记录所有文件id
     */

    private List<String> fileIdList = new ArrayList<>();
    private List<String> deleteFileIdList = new ArrayList<>();
    private Map<Integer, String> fileIdMap = new TreeMap();

    public QzModifyThreadActivity() {
    }

    @BindColor(R.color.org_c1)
    int submit_able;

    /**
     * able_btn and disable_btn are the text colours setSubmitBtn uses for the enabled and disabled
     * submit button.
     */
    @BindColor(R.color.channel_btn)
    int able_btn;

    @BindColor(R.color.black_a4)
    int disable_btn;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindColor(R.color.black_a3)
    int text_gray_w;

    /**
     * The post being edited. It stays null until loadData receives a non-null post.
     */
    private PostListBean.Item item;

    /**
     * Starts the editor for result with request code 11 and an empty title and content. After a
     * successful save, loadSubmitResult returns RESULT_OK to the caller.
     */
    public static void launch(Activity context, String id) {
        Intent intent = new Intent(context, QzModifyThreadActivity.class);
        Bundle extras = new Bundle();
        extras.putString(TITLE_PARAM, "");
        extras.putString(CONTENT_PARAM, "");
        extras.putString(CONTENT_PLACEHOLDER_PARAM, "说说你的看法");
        extras.putInt(EDITOR_PARAM, USE_NEW_EDITOR);
        intent.putExtras(extras);
        intent.putExtra(THREAD_ID, id);
        context.startActivityForResult(intent, 11);
    }

    /**
     * Runs after the base class setup, so mFailedUploads exists before any editor callback can
     * reach it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFailedUploads = new HashMap<>();
    }

    /**
     * Captures the editor fragment whenever the framework attaches it, including when the activity
     * is recreated.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof QzModifyEditorFragment) {
            mEditorFragment = (QzModifyEditorFragment) fragment;
        }
    }

    /**
     * An open image settings dialog is dismissed first. Back only leaves the screen when no such
     * dialog is visible.
     */
    @Override
    public void onBackPressedSupport() {
        android.app.Fragment fragment = getFragmentManager().findFragmentByTag("image-settings");
        if (fragment != null && fragment.isVisible()) {
            ImageSettingsDialogFragment imageSettings = (ImageSettingsDialogFragment) fragment;
            imageSettings.dismissFragment();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * All five entries share group 0 and order 0, so they are listed in the order they are added.
     * Their ids are the *_MENU_POSITION constants.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // 调用系统相册
        menu.add(0, SELECT_IMAGE_MENU_POSITION, 0, getString(R.string.select_image));
        menu.add(0, SELECT_IMAGE_FAIL_MENU_POSITION, 0, getString(R.string.select_image_fail));
        menu.add(0, SELECT_VIDEO_MENU_POSITION, 0, getString(R.string.select_video));
        menu.add(0, SELECT_VIDEO_FAIL_MENU_POSITION, 0, getString(R.string.select_video_fail));
        menu.add(0, SELECT_IMAGE_SLOW_MENU_POSITION, 0, getString(R.string.select_image_slow_network));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Each branch below replaces ACTION_PICK with ACTION_GET_CONTENT. Only the MIME type, the
        // chooser title and the request code differ.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        switch (item.getItemId()) {
            // Plain image and plain video requests share ADD_MEDIA_ACTIVITY_REQUEST_CODE. The
            // "fail" variants share ADD_MEDIA_FAIL_ACTIVITY_REQUEST_CODE.
            case SELECT_IMAGE_MENU_POSITION:
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_image)),
                        ADD_MEDIA_ACTIVITY_REQUEST_CODE);
                return true;
            case SELECT_IMAGE_FAIL_MENU_POSITION:
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_image_fail)),
                        ADD_MEDIA_FAIL_ACTIVITY_REQUEST_CODE);
                return true;
            case SELECT_VIDEO_MENU_POSITION:
                photoPickerIntent.setType("video/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_video)),
                        ADD_MEDIA_ACTIVITY_REQUEST_CODE);
                return true;
            case SELECT_VIDEO_FAIL_MENU_POSITION:
                photoPickerIntent.setType("video/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_video_fail)),
                        ADD_MEDIA_FAIL_ACTIVITY_REQUEST_CODE);
                return true;
            case SELECT_IMAGE_SLOW_MENU_POSITION:
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_image_slow_network)),
                        ADD_MEDIA_SLOW_NETWORK_REQUEST_CODE);
                return true;
        }
        // Any other item id is left for other handlers by returning false.
        return false;
    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

    }

    private static final int REQUEST_CODE_CHOOSE = 23;
    private TextView commitBtn;

    /**
     * Request code 188 matches the call to MediaPicker.pick in showChoosePicDialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: 图片选择器的请求码
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            Timber.d("mSelected: %s", mSelected);
            // The same cap as the picker is applied here. Example: with selectIdx 4, at most 2
            // URIs are taken. An empty result returns before any state changes.
            mSelected = MediaPicker.obtainUris(data, Math.max(1, 6 - selectIdx));
            if (ObjectUtils.isEmpty(mSelected)) return;
            // Submit is disabled before the uploads start. onUploadFinished turns it back on
            // through checkSubmit once the last upload ends.
            setSubmitBtn(false);
            onResult(mSelected);
        }
    }


    /**
     * The URIs from the latest picker result.
     */
    List<Uri> mSelected;

    /**
     * The left title bar controls act as back. The right ones submit through onFeedBack.
     */
    @Override
    protected void setListener() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON
                        || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    onBackPressedSupport();
                }
                if (action == CommonTitleBar.ACTION_RIGHT_TEXT
                        || action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    onFeedBack();
                }
            }
        });
    }

    /**
     * 最多选择6张图片
     */
    @Override
    public void onAddMediaClicked() {
        showChoosePicDialog();
    }

    /**
     * Handles each picked URI in order. Example: picking two images adds two null slots, raises
     * pendingUploads by 2 and selectIdx by 2, and sets isUploading. Each image later calls
     * onUploadFinished exactly once.
     */
    protected void onResult(List<Uri> uriList) {
        for (int i = 0; i < uriList.size(); i++) {
            Uri uri = uriList.get(i);
            // The ImageUpload object is the key upload uses to find the image's slot again, so the
            // same instance must reach both the editor and the callback.
            final ImageUpload image = new ImageUpload(uri);
            mEditorFragment.addImage(image);
            // The image's id slot is kept in editor order from now on and stays null until its
            // upload fills it.
            fileIdList.add(null);
            isUploading = true;
            pendingUploads++;
            // The image takes its slot in selectIdx when it enters the editor, whether or not its
            // compression succeeds.
            selectIdx++;
            File file = ImageUtils.getFileByUri(uri, this);
            // Compresses at quality 30 into the cache directory under the original file name. The
            // callback then either uploads the result or ends that image's pending count.
            JavaCompressor.compress(this, file, new
                    ai.tick.www.etfzhb.utils.Callback() {
                        @Override
                        public void onComplete(boolean success, File compressFile) {
                            if (success) {
                                Log.i("BaseQuickAdapter", "压缩后文件大小::" + compressFile.length() / 1024 + "k");
                                // Each upload finds its image's current editor slot by the image
                                // itself, as earlier images may be removed meanwhile.
                                upload(compressFile, image);
                            } else {
                                // When compression fails, nothing is uploaded.
                                T("读取文件失败" + file.getName());
                                onUploadFinished();
                            }
                        }
                    }, new QualityConstraint(30), new DestinationConstraint(new File(getCacheDir(), file.getName())));

        }
    }

    /**
     * Posts the compressed file as a multipart form to the attachments endpoint. The Authorization
     * header is "Token " plus the stored token. Every outcome ends in one onUploadFinished call on
     * the UI thread.
     */
    private void upload(File file, ImageUpload image) {
        String token = "Token " + AuthUitls.getToken();
        String upload_url = "https://app.example/etf/sns/tool/attachments";
        //1初始化OkHttpClient
        OkHttpClient okHttpClient = new OkHttpClient();
        //2设置超时时间
        okHttpClient = okHttpClient.newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        UIProgressRequestListener progressListener = new UIProgressRequestListener() {
            @Override
            public void onUIRequestProgress(long bytesWrite, long contentLength, boolean done) {
                long progress = (bytesWrite * 100) / contentLength;
            }
        };
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The form carries type=1, the file under the part name "file", and the same file again as
        // a separately headed part.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", "1")
                .addFormDataPart("file", file.getName(), RequestBody.create(null, file))
                .addPart(Headers.of("Content-Disposition",
                        "form-data; name=\"another\";filename=\"another.dex\""),
                        fileBody)
                .build();

        //4创建Request
        Request request = new Request.Builder()
                .url(upload_url)
                .addHeader("Authorization", token)
                .post(ProgressHelper.addProgressRequestListener(multipartBody, progressListener))
                .build();
        //5 创建Call
        Call call = okHttpClient.newCall(request);
        //6 执行Call
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                QzModifyThreadActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T("网络或服务器异常");
                        onUploadFinished();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // The body is read once here, off the UI thread. Only the parsed bean crosses to
                // the UI runnable.
                String result = response.body().string();
                // An empty body or an error status records no id, and the upload still counts as
                // finished.
                final AttachmentsBean data = response.isSuccessful() && !StringUtils.isEmpty(result)
                        ? gson.fromJson(result, AttachmentsBean.class) : null;
                QzModifyThreadActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response with no data object is reported as a failure, but the image's
                        // slot stays in fileIdList as null.
                        if (data != null && data.getData() != null) {
                            // The id fills the image's slot at its current position, whatever order
                            // the responses arrive in. An image removed meanwhile has no slot left.
                            int index = mEditorFragment.indexOf(image);
                            if (index >= 0) fileIdList.set(index, data.getData().getId());
                            commentType = 3;
                            // Marks the image's upload as complete in the editor.
                            mEditorFragment.updateImageProgress(index, 100);
                        } else {
                            T("网络或服务器异常");
                        }
                        //全部图片上传成功后才可以提交
                        onUploadFinished();
                    }
                });
            }
        });
    }

    /**
     * 移除当前删除的图片所在的索引
     *
     * @param idx
     */
    public void remveImage(int idx) {
        // The image's slot is dropped, and the server attachment is deleted only when the slot
        // holds an id. selectIdx is decremented in every case so the picker limit frees a slot.
        if (this.fileIdList.size() > idx) {
            // The id is read before remove shifts the later slots down one place, so the
            // attachment deleted is the one that belonged to the removed image.
            if (fileIdList.get(idx) != null) mPresenter.deleteAttachments(fileIdList.get(idx));
            this.fileIdList.remove(idx);
        }
        selectIdx--;
        // Recomputes the submit state, because removing the last id can leave nothing to submit.
        checkSubmit();
    }

    /**
     * Submit is disabled while uploads are pending, or when the text fields are empty and every
     * slot is null. An empty list also counts as all null. Example: [null, "a"] has size 2 and one
     * null, so submit is enabled even with empty text.
     */
    public void checkSubmit() {
        if (isUploading || (mEditorFragment.hasEmptyContentFields() && fileIdList.size() <= Collections.frequency(fileIdList, null))) {
            setSubmitBtn(false);
        } else {
            setSubmitBtn(true);
        }
    }

    /**
     * Before bindView runs, commitBtn is null and this method does nothing.
     */
    public void setSubmitBtn(boolean isSelect) {
        if (commitBtn != null) {
            if (isSelect) {
                commitBtn.setEnabled(true);
                commitBtn.setClickable(true);
                commitBtn.setTextColor(able_btn);
            } else {
                commitBtn.setEnabled(false);
                commitBtn.setClickable(false);
                commitBtn.setTextColor(disable_btn);
            }
        }
    }

    /**
     * Counts the images in the editor: those loaded from the post plus those picked.
     * showChoosePicDialog stops at 6, and the picker is asked for 6 - selectIdx more.
     */
    public volatile int selectIdx;

    /**
     * Disables submit and shows a loading dialog, which loadSubmitResult hides when the presenter
     * answers.
     */
    private void onFeedBack() {
        this.setSubmitBtn(false);
        showLoadingDialog("请稍候...");
        String content = mEditorFragment.getContent().toString();
        // The members-only marker is put in front of the text. loadData looks for this same marker
        // to restore the checkbox.
        if (mEditorFragment.isCheckQz()) {
            content = String.format("%s%s", "[本圈成员可见]", content);
        }
        String userId = UUIDUtils.getLoggedUID();
        String fileid1 = null;
        String fileid2 = null;
        String fileid3 = null;
        String fileid4 = null;
        String fileid5 = null;
        String fileid6 = null;
        // Ids fill the slots in image order, skipping images whose upload failed, and missing
        // slots stay null. Example: with 3 ids, fileid4 to fileid6 are sent as null.
        List<String> fileIds = new ArrayList<>(fileIdList);
        fileIds.removeAll(Collections.singleton(null));
        if (!ObjectUtils.isEmpty(fileIds)) {
            fileid1 = fileIds.size() >= 1 ? fileIds.get(0) : null;
            fileid2 = fileIds.size() >= 2 ? fileIds.get(1) : null;
            fileid3 = fileIds.size() >= 3 ? fileIds.get(2) : null;
            fileid4 = fileIds.size() >= 4 ? fileIds.get(3) : null;
            fileid5 = fileIds.size() >= 5 ? fileIds.get(4) : null;
            fileid6 = fileIds.size() >= 6 ? fileIds.get(5) : null;
        }
        // Sends exactly six id arguments, in image order, with unused ones as null.
        mPresenter.modify(userId, item.getThread_id(), item.getPost_id(), content, fileid1, fileid2, fileid3, fileid4, fileid5, fileid6);
    }

    @Override
    public void onMediaDropped(ArrayList<Uri> arrayList) {

    }

    @Override
    public void onMediaRetryClicked(String s) {
        mFailedUploads.containsKey(s);
    }

    @Override
    public void onMediaUploadCancelClicked(String s, boolean b) {
    }

    @Override
    public String onAuthHeaderRequested(String s) {
        return "";
    }

    @Override
    public void onRetry() {

    }

    /**
     * Called once the editor is ready. It applies the extras from launch. DRAFT_PARAM is never put
     * by launch, so isNewPost defaults to true.
     */
    @Override
    public void onEditorFragmentInitialized() {
        mEditorFragment.setFeaturedImageSupported(true);
        // Set max width for uploaded images
        mEditorFragment.setBlogSettingMaxImageWidth("600");
        mEditorFragment.setDebugModeEnabled(true);

        String title = getIntent().getStringExtra(TITLE_PARAM);
        String content = getIntent().getStringExtra(CONTENT_PARAM);
        boolean isNewPost = getIntent().getBooleanExtra(DRAFT_PARAM, true);
        mEditorFragment.setTitle(title);
        // launch passes an empty string here. loadData replaces it with the fetched post text.
        mEditorFragment.setContent(content);
        mEditorFragment.setTitlePlaceholder(getIntent().getStringExtra(TITLE_PLACEHOLDER_PARAM));
        mEditorFragment.setContentPlaceholder(getIntent().getStringExtra(CONTENT_PLACEHOLDER_PARAM));
        mEditorFragment.setLocalDraft(isNewPost);
    }

    @Override
    public void saveMediaFile(MediaFile mediaFile) {

    }

    private void onChoosePic() {
        showChoosePicDialog();
    }

    /**
     * At the cap of six, only a toast is shown. Otherwise the picker opens with at most 6 -
     * selectIdx selections and its result comes back with code 188.
     */
    public void showChoosePicDialog() {
        if (selectIdx == 6) {
            T("最多添加" + selectIdx + "张图片");
            return;
        }
        PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
        PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        // Math.max keeps the requested count at least 1.
        MediaPicker.pick(this, Math.max(1, 6 - selectIdx), 188);
    }


    private int commentType;
    /**
     * True from the first picked image until pendingUploads drops back to zero. While it is true,
     * checkSubmit keeps submit disabled.
     */
    private boolean isUploading;
    /**
     * The number of compressions or uploads that have not yet called onUploadFinished.
     */
    private int pendingUploads;

    /**
     * Called once per image: on failed compression, failed network call or any response. The count
     * is clamped at zero. checkSubmit only runs when the last one finishes.
     */
    private void onUploadFinished() {
        pendingUploads--;
        if (pendingUploads <= 0) {
            pendingUploads = 0;
            isUploading = false;
            checkSubmit();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * On API 22 and below, only the status bar is coloured and the layout fits system windows. On
     * newer versions, the navigation bar colour and icon shade are set too. In both cases, the day
     * theme uses dark status bar text and the night theme uses light text.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)       //使用该属性,必须指定状态栏颜色
                        .keyboardEnable(true)
                        .statusBarColor(R.color.black_a9) //状态栏颜色，不写默认透明色
                        .statusBarDarkFont(true, 0.3f) //状态栏字体是深色，不写默认为亮色
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)       //使用该属性,必须指定状态栏颜色
                        .keyboardEnable(true)
                        .statusBarColor(R.color.black_a9) //状态栏颜色，不写默认透明色
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .keyboardEnable(true)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f) //状态栏字体是深色，不写默认为亮色
                        .init();
            } else {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .keyboardEnable(true)
                        .navigationBarDarkIcon(false)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }
    }

    /**
     * Builds the HTTP Dagger component on top of the application component and injects this
     * activity's members.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * The submit button is the title bar's right text view. setSubmitBtn and checkSubmit have no
     * effect until this assignment.
     */
    @Override
    public void bindView(final View V, final Bundle savedInstanceState) {
        commitBtn = titleBar.getRightTextView();
    }

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    private String threadId;

    /**
     * Without auth, the activity closes and opens registration instead. Otherwise it asks the
     * presenter for the post, and the answer arrives in loadData.
     */
    @Override
    public void initData() {
        if (!AuthUitls.hasAuth()) {
            finish();
            RegisterActivity.launch(this);
            return;
        }
        if (getIntent() == null) return;
        threadId = getIntent().getStringExtra(THREAD_ID);
        mPresenter.getData(threadId);
    }

    /**
     * Page name for the usage statistics that onResume starts and onPause ends.
     */
    private final String mPageName = "修改主题评论";


    /**
     * The first non-field error is shown if there is one. Otherwise a non-null result shows the
     * success dialog, posts ReloadMessageEvent(1) on EventBus and sets RESULT_OK for the caller of
     * launch.
     */
    @Override
    public void loadSubmitResult(ResultBean result, ErrorBean errData) {
        hideLoadingDialog();
        if (errData != null && !ObjectUtils.isEmpty(errData.getNon_field_errors())) {
            T(errData.getNon_field_errors().get(0));
        } else if (result != null) {
            showDlg("保存成功，感谢您的评论");
            EventBus.getDefault().post(new ReloadMessageEvent(1));
            setResult(RESULT_OK, new Intent());
        }

    }

    @Override
    public void loadDeleteResult(ResultBean data) {

    }

    @Override
    public void loadAttachmentsResult(AttachmentsBean data, ErrorBean errData) {

    }

    /**
     * Starts the page statistics. The matching end call is in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this, getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this, getClass(), mPageName);
    }

    /**
     * Fills the editor from the fetched post. Each non-empty image URL, in order 1 to 6, adds an
     * image marked as uploaded, appends its file id to fileIdList and counts toward selectIdx. A
     * null post leaves item unset.
     */
    @Override
    public void loadData(PostListBean.Item data) {
        showSuccess();
        if (data != null) {
            item = data;
            // The members-only marker is checked on the raw post content, not on this filtered
            // text.
            String content = ClickableSpanBuilder.filterMemberContent(data.getContent().trim(), 1);
            mEditorFragment.setContent(content);
            if(!StringUtils.isEmpty(item.getContent())&&this.item.getContent().contains("[本圈成员可见]")){
                mEditorFragment.setCheckQz(true);
            }
            // For a post with three images, this adds three slots, so selectIdx becomes 3 and the
            // picker later allows at most three more.
            if (!StringUtils.isEmpty(data.getImgurl1())) {
                mEditorFragment.addImage(new ImageUpload(Uri.parse(data.getImgurl1())));
                mEditorFragment.updateImageProgress(0, 100);
                fileIdList.add(data.getFileid1());//初始化FileId
                selectIdx++;
            }
            if (!StringUtils.isEmpty(data.getImgurl2())) {
                mEditorFragment.addImage(new ImageUpload(Uri.parse(data.getImgurl2())));
                mEditorFragment.updateImageProgress(1, 100);
                fileIdList.add(data.getFileid2());//初始化FileId
                selectIdx++;
            }
            if (!StringUtils.isEmpty(data.getImgurl3())) {
                mEditorFragment.addImage(new ImageUpload(Uri.parse(data.getImgurl3())));
                mEditorFragment.updateImageProgress(2, 100);
                fileIdList.add(data.getFileid3());//初始化FileId
                selectIdx++;
            }
            if (!StringUtils.isEmpty(data.getImgurl4())) {
                mEditorFragment.addImage(new ImageUpload(Uri.parse(data.getImgurl4())));
                mEditorFragment.updateImageProgress(3, 100);
                fileIdList.add(data.getFileid4());//初始化FileId
                selectIdx++;
            }
            if (!StringUtils.isEmpty(data.getImgurl5())) {
                mEditorFragment.addImage(new ImageUpload(Uri.parse(data.getImgurl5())));
                mEditorFragment.updateImageProgress(4, 100);
                fileIdList.add(data.getFileid5());//初始化FileId
                selectIdx++;
            }
            if (!StringUtils.isEmpty(data.getImgurl6())) {
                mEditorFragment.addImage(new ImageUpload(Uri.parse(data.getImgurl6())));
                mEditorFragment.updateImageProgress(5, 100);
                fileIdList.add(data.getFileid6());//初始化FileId
                selectIdx++;
            }
        }

    }

    @Override
    public int getContentLayout() {
        // The layout must contain the title bar with id toolbar and the editor fragment.
        return R.layout.activity_modfiy_qz_thread_richeditor;
    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {
    }

    @Override
    public void onSettingsClicked() {
    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {
    }

    @Override
    public void onVideoPressInfoRequested(String videoId) {
    }
}
