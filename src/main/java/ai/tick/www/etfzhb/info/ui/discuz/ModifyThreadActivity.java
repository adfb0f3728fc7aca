/*
 * Loads an existing post into a rich-text editor, lets the user attach up to six images, and saves
 * the edit through the presenter. initData asks the presenter for the thread, and loadData stores
 * the post item and prefills the text, the images and their attachment ids. Each picked image is
 * placed in the editor, compressed, then posted to the attachments endpoint, and the returned id
 * is written into fileIdList at the image's current editor position. pendingUploads and
 * isUploading track uploads in flight, and checkSubmit weighs them with the editor content to
 * enable the title bar's submit text. onFeedBack needs the stored item and sends the text with up
 * to six ids.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.AttachmentsBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.ImageUpload;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.chat.emotion.EmojiSpanBuilder;
import ai.tick.www.etfzhb.info.ui.discuz.editor.ModifyEditorFragment;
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
import android.view.Menu;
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

import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.ImageSettingsDialogFragment;
import org.wordpress.android.util.helpers.MediaFile;

import timber.log.Timber;

/**
 * Acts as the listener for the editor fragment and as the contract view that the injected
 * presenter reports into; several editor callbacks are left empty.
 */
public class ModifyThreadActivity extends BaseActivity<ModifyThreadPresenter>
        implements EditorFragmentAbstract.EditorFragmentListener, EditorFragmentAbstract.EditorDragAndDropListener,
        ModifyThreadContract.View {
    /**
     * Values for EDITOR_PARAM; launch passes USE_NEW_EDITOR unconditionally.
     */
    public static final int USE_NEW_EDITOR = 1;
    public static final int USE_LEGACY_EDITOR = 2;
    /**
     * Intent extra keys read in onEditorFragmentInitialized; launch sets the title and content to
     * empty strings and sets only a content placeholder.
     */
    public static final String TITLE_PARAM = "TITLE_PARAM";
    public static final String CONTENT_PARAM = "CONTENT_PARAM";
    public static final String DRAFT_PARAM = "DRAFT_PARAM";
    public static final String EDITOR_PARAM = "EDITOR_PARAM";
    public static final String CONTENT_PLACEHOLDER_PARAM = "CONTENT_PLACEHOLDER_PARAM";
    public static final String TITLE_PLACEHOLDER_PARAM = "TITLE_PLACEHOLDER_PARAM";

    public static final String MEDIA_REMOTE_ID_SAMPLE = "123";
    /**
     * Extra key for the id of the thread whose post is edited; initData reads it.
     */
    private static final String THREAD_ID = "thread_id";
    /**
     * Request codes for the context-menu pickers; the editor's own image picker uses 188, which is
     * the only code onActivityResult acts on.
     */
    public static final int ADD_MEDIA_ACTIVITY_REQUEST_CODE = 1111;
    public static final int ADD_MEDIA_FAIL_ACTIVITY_REQUEST_CODE = 1112;
    public static final int ADD_MEDIA_SLOW_NETWORK_REQUEST_CODE = 1113;
    /**
     * Menu item ids added in onCreateContextMenu and switched on in onContextItemSelected.
     */
    private static final int SELECT_IMAGE_MENU_POSITION = 0;
    private static final int SELECT_IMAGE_FAIL_MENU_POSITION = 1;
    private static final int SELECT_VIDEO_MENU_POSITION = 2;
    private static final int SELECT_VIDEO_FAIL_MENU_POSITION = 3;
    private static final int SELECT_IMAGE_SLOW_MENU_POSITION = 4;
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Custom WordPress Editor instance
     */
    private ModifyEditorFragment mEditorFragment;
    /**
     * Page name passed to the analytics start and end calls in onResume and onPause.
     */
    private final String mPageName = "修改主题评论";
    private Map<String, String> mFailedUploads;
    /**
     * Server attachment ids for the images in the editor, one slot per image in editor order. A
     * picked image's slot stays null until its upload stores the id there; at most six ids are
     * sent on submit.
     */
    private List<String> fileIdList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Uris from the latest pick, replaced on each result.
     */
    List<Uri> mSelected;
    /**
     * Count of images placed or being uploaded, capped at six.
     */
    public volatile int selectIdx;
    private List<String> deleteFileIdList = new ArrayList<>();
    private Map<Integer, String> fileIdMap = new TreeMap<>();
    private boolean isUploading;
    /**
     * Uploads started but not yet ended by success or failure; onUploadFinished clamps it at zero
     * and clears isUploading when it gets there.
     */
    private int pendingUploads;
    /**
     * Thread id from the intent; it is only passed to the presenter's load call.
     */
    private String threadId;
    /**
     * Post being edited, set by loadData; onFeedBack does nothing while it is null.
     */
    private PostListBean.Item item;
    /**
     * Right-hand text of the title bar, used as the submit button and bound in bindView;
     * setSubmitBtn ignores calls while it is null.
     */
    private TextView commitBtn;
    private int commentType;

    @Override
    public int getContentLayout() {

        return R.layout.activity_modfiy_thread_richeditor;
    }

    /**
     * Text colours for the submit button: able_btn when it is enabled, disable_btn when it is
     * disabled.
     */
    @BindColor(R.color.channel_btn)
    int able_btn;

    @BindColor(R.color.org_c1)
    int submit_able;

    @BindColor(R.color.black_a4)
    int disable_btn;

    @BindColor(R.color.black_a3)
    int text_gray_w;

    @BindColor(R.color.black_a1)
    int text_deep_black;

    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;
    /**
     * @param activity
     * @see Activity#startActivityForResult(Intent, int)
     */
    public static void launch(Activity activity, String threadId) {
        Intent intent = new Intent(activity, ModifyThreadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_PARAM, "");
        bundle.putString(CONTENT_PARAM, "");
        bundle.putString(CONTENT_PLACEHOLDER_PARAM, "说说你的看法");
        bundle.putInt(EDITOR_PARAM, USE_NEW_EDITOR); // use the new editor
        intent.putExtras(bundle);
        intent.putExtra(THREAD_ID,threadId);
        activity.startActivityForResult(intent, 11);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFailedUploads = new HashMap<>();
    }

    @Override
    public void onAttachFragment(android.app.Fragment fragment) {
        super.onAttachFragment(fragment);
        // Captures the editor when the framework attaches it; mEditorFragment stays null until
        // then, and the upload, submit and load paths all dereference it.
        if (fragment instanceof ModifyEditorFragment) {
            mEditorFragment = (ModifyEditorFragment) fragment;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // ask the image settings fragment to be dismissed if it's visible to preserve its state
        android.app.Fragment fragment = getFragmentManager().findFragmentByTag("image-settings");
        // A visible image-settings dialog consumes the back press, so a second press is needed to
        // leave the screen.
        if (fragment != null && fragment.isVisible()) {
            ((ImageSettingsDialogFragment) fragment).dismissFragment();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(Menu.NONE, SELECT_IMAGE_MENU_POSITION, Menu.NONE, getString(R.string.select_image));
        menu.add(Menu.NONE, SELECT_IMAGE_FAIL_MENU_POSITION, Menu.NONE, getString(R.string.select_image_fail));
        menu.add(Menu.NONE, SELECT_VIDEO_MENU_POSITION, Menu.NONE, getString(R.string.select_video));
        menu.add(Menu.NONE, SELECT_VIDEO_FAIL_MENU_POSITION, Menu.NONE, getString(R.string.select_video_fail));
        menu.add(Menu.NONE, SELECT_IMAGE_SLOW_MENU_POSITION, Menu.NONE, getString(R.string.select_image_slow_network));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);

        // Every handled item opens a GET_CONTENT chooser, with the image or video type and the
        // request code set by the item; an unknown id returns false so the event passes on.
        switch (item.getItemId()) {
            case SELECT_IMAGE_SLOW_MENU_POSITION:
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_image_slow_network)), ADD_MEDIA_SLOW_NETWORK_REQUEST_CODE);
                break;
            case SELECT_VIDEO_FAIL_MENU_POSITION:
                photoPickerIntent.setType("video/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_video_fail)), ADD_MEDIA_FAIL_ACTIVITY_REQUEST_CODE);
                break;
            case SELECT_VIDEO_MENU_POSITION:
                photoPickerIntent.setType("video/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_video)), ADD_MEDIA_ACTIVITY_REQUEST_CODE);
                break;
            case SELECT_IMAGE_FAIL_MENU_POSITION:
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_image_fail)), ADD_MEDIA_FAIL_ACTIVITY_REQUEST_CODE);
                break;
            case SELECT_IMAGE_MENU_POSITION:
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_image)), ADD_MEDIA_ACTIVITY_REQUEST_CODE);
                break;
            default:
                return false;
        }

        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code that showChoosePicDialog passes to MediaPicker.pick. The limit
        // keeps the total at six: with four images placed, at most 6 - 4 = 2 uris are taken, and
        // Math.max keeps the limit at least 1.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            Timber.d("mSelected: %s",mSelected);
            mSelected = MediaPicker.obtainUris(data,Math.max(1, 6-selectIdx));

            // A cancelled or empty pick returns here and leaves the button state untouched.
            if(ObjectUtils.isEmpty(mSelected))return;
            // Submit stays disabled until every pending upload has finished.
            setSubmitBtn(false);
            onResult(mSelected);

            return;
        }
    }


    @Override
    protected void setListener() {
        // The right-hand actions submit through onFeedBack; the left ones go back through
        // onBackPressedSupport, so an open image-settings dialog is dismissed first.
        titleBar.setListener((v, action, extra) -> {
            // 1-left_icon, 2-left-text, 4-right_icon, 3-right_text
            if(action == 2 || action == 1){
                onBackPressedSupport();//返回
            }
            if(action == 4 || action == 3){
                onFeedBack();
            }
        });
    }

    @Override
    public void onAddMediaClicked() {
        // The editor's add-media button opens the same picker, limited by selectIdx.
        showChoosePicDialog();
    }

    @Override
    public void onMediaDropped(ArrayList<Uri> mediaUris) {
    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {
    }

    protected void onResult(List<Uri> uris){
        // Each uri is handled on its own: editor image, id slot, counters, then asynchronous
        // compression whose callback either uploads or ends the upload as failed. Example: picking
        // three images raises pendingUploads and selectIdx by 3 each before any compression
        // completes.
        for (int i = 0; i < uris.size(); i++) {

            Uri uri = uris.get(i);

            final ImageUpload image = new ImageUpload(uri);
            mEditorFragment.addImage(image);
            // The image's id slot is kept in editor order from now on and stays null until its
            // upload fills it.
            fileIdList.add(null);

            isUploading = true;
            pendingUploads++;
            // The image is counted when it is placed, so the picker limit does not depend on when
            // its compression completes.
            selectIdx++;

            // Resolves the picked uri to a file; the compressed copy is written into the cache
            // directory under the same name at quality 30.
            File file = ImageUtils.getFileByUri(uri, this);

            JavaCompressor.compress(this, file, new ai.tick.www.etfzhb.utils.Callback() {
                @Override
                public void onComplete(boolean faile, File compressedFile) {
                    // A true flag leads to the upload; a false flag reports the file as unreadable
                    // and still calls onUploadFinished, so pendingUploads drops and submit can be
                    // re-enabled.
                    if (faile) {
                        Log.i("BaseQuickAdapter", "压缩后文件大小::" + compressedFile.length() / 1024 + "k");
                        // upload finds the image's current slot by the image itself, as earlier
                        // images may be removed meanwhile.
                        upload(compressedFile,image);
                    }else{
                        T("读取文件失败" + file.getName());
                        onUploadFinished();
                    }
                }
            },new QualityConstraint(30),new DestinationConstraint(new File(getCacheDir(),file.getName())));
        }
    }


    /**
     * Posts one compressed image to the attachments endpoint with the stored auth token. Each call
     * builds its own client with 120-second connect, read and write timeouts, and the response
     * callbacks run on a background thread, so every UI and list change is posted with
     * runOnUiThread.
     */
    private void upload(File file, ImageUpload image) {
        String token = "Token " + AuthUitls.getToken();
        final OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        UIProgressRequestListener uiProgressRequestListener = new UIProgressRequestListener() {
            @Override
            public void onUIRequestProgress(long bytesWrite, long contentLength, boolean done) {
                // Percentage of the request body written so far, e.g. 512 of 2048 bytes gives 25.
                long progress = bytesWrite * 100 / contentLength;
            }
        };


        // Multipart form with a type field of 1 and the image under the file field, plus a second
        // part carrying the same file.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", 1 + "")
                .addFormDataPart("file", file.getName(), RequestBody.create(null, file))//添加图片信息的参数
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"another\";filename=\"another.dex\""),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();


        final Request request = new Request.Builder()
                .url("https://www.app.example/etf/sns/tool/attachments")//地址
                .addHeader("Authorization", token)
                .post(ProgressHelper.addProgressRequestListener(requestBody, uiProgressRequestListener))
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread( () -> {
                    T("网络或服务器异常");
                    onUploadFinished();
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                String data = response.body().string();

                // Any non-2xx status or empty body goes through onFailure, so it ends the upload
                // the same way a network error does.
                if (!response.isSuccessful() || StringUtils.isEmpty(data)) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (!StringUtils.isEmpty(data)) {
                    AttachmentsBean attachmentsBean = gson.fromJson(data, AttachmentsBean.class);
                    // A body that does not parse to a bean with data also counts as a failure,
                    // with the raw body as the message.
                    if (attachmentsBean == null || attachmentsBean.getData() == null) {
                        onFailure(call, new IOException(data));
                        return;
                    }
                    commentType = 3;
                    // Uploading ends when no upload is pending, whether the others succeeded or
                    // failed.
                    runOnUiThread( () -> {
                        // The id fills the image's slot at its current position, whatever order the
                        // responses arrive in. An image removed meanwhile has no slot left.
                        int index = mEditorFragment.indexOf(image);
                        if (index >= 0) fileIdList.set(index, attachmentsBean.getData().getId());
                        mEditorFragment.updateImageProgress(index,100);
                        onUploadFinished();
                    });

                }
            }
        });
    }



    /**
     * The parameter is the image index. Its slot is dropped, and if the slot holds an id, the
     * attachment is deleted on the server. selectIdx is decremented in either case, which frees a
     * slot.
     */
    public void remveImage(int view) {
        // The size check means an index past the end of the list only decrements the counter.
        if (fileIdList.size() > view) {
            if (fileIdList.get(view) != null) mPresenter.deleteAttachments(fileIdList.get(view));
            fileIdList.remove(view);
        }
        selectIdx--;
        checkSubmit();
    }

    /**
     * Called once per upload outcome, from the compression failure, upload failure and upload
     * success paths. Example: with two uploads pending, the first call leaves one and keeps submit
     * disabled; the second reaches zero, clears isUploading and re-runs checkSubmit.
     */
    private void onUploadFinished() {
        pendingUploads--;
        if (pendingUploads <= 0) {
            pendingUploads = 0;
            isUploading = false;
            checkSubmit();
        }
    }

    public void checkSubmit() {
        // Enabled only when nothing is uploading and either the editor reports non-empty content
        // fields or at least one id is stored. Example: fileIdList [null, a] has size 2 and one
        // null, and 2 > 1 counts as having an attachment even with no text.
        if (!isUploading && (!mEditorFragment.hasEmptyContentFields()|| fileIdList.size() > Collections.frequency(fileIdList, null))) {
            setSubmitBtn(true);
        } else {
            setSubmitBtn(false);

        }
    }

    /**
     * Both enabled and clickable are switched, and the text colour follows the state.
     */
    public void setSubmitBtn(boolean able) {
        if (commitBtn != null) {
            if (able) {
                commitBtn.setEnabled(true);
                commitBtn.setClickable(true);
                commitBtn.setTextColor(able_btn);
            }else
            {
                commitBtn.setEnabled(false);
                commitBtn.setClickable(false);
                commitBtn.setTextColor(disable_btn);
            }
        }
    }
    /**
     * Disables submit and shows a loading dialog before calling the presenter; loadSubmitResult
     * hides the dialog again.
     */
    private void onFeedBack(){
        if(item == null)return;
        setSubmitBtn(false);
        showLoadingDialog("请稍候...");

        // The editor content is sent as plain text via toString.
        String text = mEditorFragment.getContent().toString();


        // The logged-in user id is what goes in as the first modify argument.
        String token = UUIDUtils.getLoggedUID();


        // The server takes exactly six attachment slots. The ids go in image order, images whose
        // upload failed are skipped, missing slots are sent as null, and ids after the sixth are
        // not sent.
        List<String> fileIds = new ArrayList<>(fileIdList);
        fileIds.removeAll(Collections.singleton(null));
        String fileId1 =null;
        String fileId2 =null;
        String fileId3 =null;
        String fileId4 =null;
        String fileId5 =null;
        String fileId6 =null;

        // Example: fileIdList [a, null, b] becomes [a, b], giving fileId1 = a, fileId2 = b and
        // null for the other four.
        if(!ObjectUtils.isEmpty(fileIds)) {
            fileId1 = fileIds.size()>=1 ? fileIds.get(0) : null;
            fileId2 = fileIds.size()>=2 ? fileIds.get(1) : null;
            fileId3 = fileIds.size()>=3 ? fileIds.get(2) : null;
            fileId4 = fileIds.size()>=4 ? fileIds.get(3) : null;
            fileId5 = fileIds.size()>=5 ? fileIds.get(4) : null;
            fileId6 = fileIds.size()>=6 ? fileIds.get(5) : null;

        }


        // Thread and post ids come from the item stored by loadData, not from threadId.
        mPresenter.modify(token,item.getThread_id(),item.getPost_id(),text, fileId1, fileId2, fileId3, fileId4, fileId5,fileId6);

    }

    @Override
    public void onMediaRetryClicked(String mediaId) {
        mFailedUploads.containsKey(mediaId);
    }

    @Override
    public void onMediaUploadCancelClicked(String mediaId, boolean deleteMedia) {
    }

    @Override
    public String onAuthHeaderRequested(String url) {
        return "";
    }

    @Override
    public void saveMediaFile(MediaFile mediaFile) {

    }

    @Override
    public void onVideoPressInfoRequested(String videoId) {

    }

    @Override
    public void onSettingsClicked() {

    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onEditorFragmentInitialized() {
        // Runs once the editor is ready and applies the extras that launch put in the intent.
        mEditorFragment.setFeaturedImageSupported(true);

        mEditorFragment.setBlogSettingMaxImageWidth("600");

        mEditorFragment.setDebugModeEnabled(true);

        Intent i = getIntent();
        String title = i.getStringExtra(TITLE_PARAM);
        String content = i.getStringExtra(CONTENT_PARAM);
        // launch does not set DRAFT_PARAM, so this falls back to true.
        boolean isLocalDraft = i.getBooleanExtra(DRAFT_PARAM, true);

        mEditorFragment.setTitle(title);

        mEditorFragment.setContent(content);

        mEditorFragment.setTitlePlaceholder(i.getStringExtra(TITLE_PLACEHOLDER_PARAM));
        mEditorFragment.setContentPlaceholder(i.getStringExtra(CONTENT_PLACEHOLDER_PARAM));

        mEditorFragment.setLocalDraft(isLocalDraft);

    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {
    }

    private void onChoosePic(){
        showChoosePicDialog();
    }
    public void showChoosePicDialog() {
        // selectIdx counts prefilled and picked images alike, so six blocks any further picking.
        if(selectIdx == 6){
            T("最多添加"+selectIdx+"张图片");
            return;
        }

        PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
        PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

        // Request code 188 is what onActivityResult handles, and the limit keeps the total at six.
        MediaPicker.pick(this, Math.max(1,6-selectIdx),188);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Up to API 22 the bar fits system windows; later versions colour the navigation bar
        // instead. In both branches, dark icons and font are used only when the default night mode
        // is off.
        if (Build.VERSION.SDK_INT<= Build.VERSION_CODES.LOLLIPOP_MR1) {

            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.fitsSystemWindows(true)
                        .keyboardEnable(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true)
                        .keyboardEnable(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)
                        .init();
            }
        }else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                mImmersionBar.navigationBarColor(R.color.black_a9)
                        .keyboardEnable(true)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)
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

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initInjector(ApplicationComponent applicationComponent) {
        // Builds the HTTP component and injects this activity, which sets mPresenter through the
        // generated members injector.
        DaggerHttpComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // commitBtn stays null until here, so setSubmitBtn calls made before binding do nothing.
        commitBtn =   titleBar.getRightTextView();

    }

    @Override
    public void initData() {

        // Without auth the screen closes and the registration screen opens, before the presenter
        // is ever asked for data.
        if(!AuthUitls.hasAuth()){
            finish();
            RegisterActivity.launch(this);
            return;
        }

        if (getIntent() == null) {
            return;
        }
        threadId = getIntent().getStringExtra(THREAD_ID);


        // The id comes from the intent and is null if the extra is absent.
        mPresenter.getData(threadId);
    }

    @Override
    public void loadAttachmentsResult(AttachmentsBean result, ErrorBean error) {

    }

    @Override
    public void loadDeleteResult(ResultBean result) {

    }

    @Override
    public void loadSubmitResult(ResultBean result, ErrorBean error) {
        hideLoadingDialog();

        // A non-empty list of non-field errors wins, and only its first message is shown;
        // otherwise any non-null result counts as a success.
        if (error != null && !ObjectUtils.isEmpty(error.getNon_field_errors())) {
            T(error.getNon_field_errors().get(0) );

        }else  if(result != null){

            showDlg("保存成功，感谢您的评论");
            //回传通知给帖子详情
            setResult(RESULT_OK,new Intent());

        }
    }

    @Override
    public void loadData(PostListBean.Item item) {
        showSuccess();

        //填充主贴
        if(item != null){
            // Each non-empty image url becomes an editor image marked fully uploaded, with its
            // file id appended in the same order and counted in selectIdx, so remveImage and the
            // six-image limit treat it like a picked image. Example: a post with urls 1 and 2
            // leaves fileIdList [fileid1, fileid2] and selectIdx 2.
            this.item = item;
            // The content is turned into an emoji spannable before it goes into the editor.
            mEditorFragment.setContent(EmojiSpanBuilder.buildEmotionSpannable(this,item.getContent()));
            if(!StringUtils.isEmpty(item.getImgurl1())){
                mEditorFragment.addImage(new ImageUpload(Uri.parse(item.getImgurl1())));
                mEditorFragment.updateImageProgress(0,100);
                fileIdList.add(item.getFileid1());
                selectIdx++;
            }
            if(!StringUtils.isEmpty(item.getImgurl2())){
                mEditorFragment.addImage(new ImageUpload(Uri.parse(item.getImgurl2())));
                mEditorFragment.updateImageProgress(1,100);
                fileIdList.add(item.getFileid2());
                selectIdx++;
            }
            if(!StringUtils.isEmpty(item.getImgurl3())){
                mEditorFragment.addImage(new ImageUpload(Uri.parse(item.getImgurl3())));
                mEditorFragment.updateImageProgress(2,100);
                fileIdList.add(item.getFileid3());
                selectIdx++;
            }
            if(!StringUtils.isEmpty(item.getImgurl4())){
                mEditorFragment.addImage(new ImageUpload(Uri.parse(item.getImgurl4())));
                mEditorFragment.updateImageProgress(3,100);
                fileIdList.add(item.getFileid4());
                selectIdx++;
            }
            if(!StringUtils.isEmpty(item.getImgurl5())){
                mEditorFragment.addImage(new ImageUpload(Uri.parse(item.getImgurl5())));
                mEditorFragment.updateImageProgress(4,100);
                fileIdList.add(item.getFileid5());
                selectIdx++;
            }
            if(!StringUtils.isEmpty(item.getImgurl6())){
                mEditorFragment.addImage(new ImageUpload(Uri.parse(item.getImgurl6())));
                mEditorFragment.updateImageProgress(5,100);
                fileIdList.add(item.getFileid6());
                selectIdx++;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics start and end calls are paired across onResume and onPause under the same
        // page name.
        UmengUtils.startStatistics(this,getClass(),mPageName);

    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this,getClass(),mPageName);
    }
}
