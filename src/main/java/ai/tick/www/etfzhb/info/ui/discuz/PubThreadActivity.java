/*
 * Lets a user write a post for the thread given by `code`, in a rich editor, attach up to six
 * images and submit it through the presenter. Each picked image is copied into a private "draft"
 * folder, shown in the editor, compressed and uploaded. Its returned attachment id then fills a
 * slot kept at the same index in `Constants.draftFuri`, `Constants.draftFileids` and `fileIdList`.
 * `pendingUploads` and `isUploading` keep the submit button disabled while uploads run, and
 * `checkSubmit` turns it back on once text or an id exists. The image lists are static, so an
 * unsent draft survives this screen: `initData` restores it and a successful submit clears it.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.UpdateQzMessageEvent;
import ai.tick.www.etfzhb.info.bean.AttachmentsBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.ImageUpload;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.discuz.editor.PubEditorFragment;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ImageUtils;
import ai.tick.www.etfzhb.utils.JavaCompressor;
import ai.tick.www.etfzhb.utils.MediaPicker;
import ai.tick.www.etfzhb.utils.ProgressHelper;
import ai.tick.www.etfzhb.utils.StorageCompat;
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
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import id.zelory.compressor.constraint.QualityConstraint;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

/**
 * Acts as the editor fragment's listener and as the View half of the thread contract, so results
 * of `mPresenter.thread` come back through `loadSubmitResult`.
 */
public class PubThreadActivity extends BaseActivity<PubThreadPresenter> implements EditorFragmentAbstract.EditorFragmentListener,
        EditorFragmentAbstract.EditorDragAndDropListener, PubThreadContract.View {
    /**
     * Extra keys read in `onEditorFragmentInitialized`; `TITLE_PARAM` fills the editor's title
     * field, unlike `TITLE`, which sets the title bar text.
     */
    public static final String TITLE_PARAM = "TITLE_PARAM";
    public static final String CONTENT_PARAM = "CONTENT_PARAM";
    public static final String DRAFT_PARAM = "DRAFT_PARAM";
    public static final String EDITOR_PARAM = "EDITOR_PARAM";
    public static final String TITLE_PLACEHOLDER_PARAM = "TITLE_PLACEHOLDER_PARAM";
    public static final String CONTENT_PLACEHOLDER_PARAM = "CONTENT_PLACEHOLDER_PARAM";

    public static final int USE_NEW_EDITOR = 1;
    public static final int USE_LEGACY_EDITOR = 2;

    public static final String MEDIA_REMOTE_ID_SAMPLE = "123";

    /**
     * Request codes used by the context-menu pickers; the add-media button instead picks through
     * `MediaPicker` with request code 188, and only 188 is handled in `onActivityResult`.
     */
    public static final int ADD_MEDIA_ACTIVITY_REQUEST_CODE = 1111;
    public static final int ADD_MEDIA_FAIL_ACTIVITY_REQUEST_CODE = 1112;
    public static final int ADD_MEDIA_SLOW_NETWORK_REQUEST_CODE = 1113;
    /**
     * These are item ids, not real positions: `onContextItemSelected` matches on them, and their
     * values need only be distinct.
     */
    private static final int SELECT_IMAGE_MENU_POSITION = 0;
    private static final int SELECT_IMAGE_FAIL_MENU_POSITION = 1;
    private static final int SELECT_IMAGE_SLOW_MENU_POSITION = 4;
    private static final int SELECT_VIDEO_MENU_POSITION = 2;

    private static final int SELECT_VIDEO_FAIL_MENU_POSITION = 3;

    /**
     * Set when the fragment attaches in `onAttachFragment` and used without null checks by the
     * upload, restore and submit paths.
     */
    private PubEditorFragment mEditorFragment;
    private Map<String, String> mFailedUploads;
    /**
     * Page name passed to both the start and end statistics calls, so the two must use the same
     * value.
     */
    private final String mPageName = "发表主题评论";
    /**
     * Thread code read from the `CODE` extra in `initData` and sent as the first argument of the
     * submit call.
     */
    private String code;
    private final static String TITLE = "title";
    private static final String CODE = "code";

    /**
     * Opens the editor with an empty title and body, a placeholder prompt and editor value 1, for
     * result with request code 11; the caller only gets `RESULT_OK` after the success dialog's
     * button is pressed.
     */
    public static void launch(Activity activity, String code) {
        Intent intent = new Intent(activity, PubThreadActivity.class);
        Bundle b = new Bundle();
        b.putString(TITLE_PARAM, "");
        b.putString(CONTENT_PARAM, "");
        b.putString(CONTENT_PLACEHOLDER_PARAM, "说说你的看法");
        b.putInt(EDITOR_PARAM, 1);
        intent.putExtras(b);
        intent.putExtra(CODE, code);
        activity.startActivityForResult(intent, 11);
    }

    /**
     * Same as the other `launch`, plus a title that `initData` shows in the title bar when it is
     * non-empty.
     */
    public static void launch(Activity activity, String code, String title) {
        Intent intent = new Intent(activity, PubThreadActivity.class);
        Bundle b = new Bundle();
        b.putString(TITLE_PARAM, "");
        b.putString(CONTENT_PARAM, "");
        b.putString(CONTENT_PLACEHOLDER_PARAM, "说说你的看法");
        b.putInt(EDITOR_PARAM, 1);
        intent.putExtras(b);
        intent.putExtra(CODE, code);
        intent.putExtra(TITLE, title);
        activity.startActivityForResult(intent, 11);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Created here before any editor callback can look up a media id in it.
        mFailedUploads = new HashMap<>();

    }

    /**
     * Captures the editor fragment as it attaches; every later use of `mEditorFragment` depends on
     * this having run.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof PubEditorFragment) {
            mEditorFragment = (PubEditorFragment) fragment;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // A visible image-settings dialog is closed first, so Back does not leave the screen while
        // that dialog is open.
        Fragment fragment = getFragmentManager().findFragmentByTag("image-settings");
        if (null != fragment && fragment.isVisible()) {
            ((ImageSettingsDialogFragment) fragment).dismissFragment();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // All five items share group 0 and order 0, so they appear in the order they are added.
        menu.add(0, SELECT_IMAGE_MENU_POSITION, 0, getString(R.string.select_image));
        menu.add(0, SELECT_IMAGE_FAIL_MENU_POSITION, 0, getString(R.string.select_image_fail));
        menu.add(0, SELECT_VIDEO_MENU_POSITION, 0, getString(R.string.select_video));
        menu.add(0, SELECT_VIDEO_FAIL_MENU_POSITION, 0, getString(R.string.select_video_fail));
        menu.add(0, SELECT_IMAGE_SLOW_MENU_POSITION, 0, getString(R.string.select_image_slow_network));
    }

    /**
     * Each item opens a system chooser for images or videos under its own request code, returns
     * true when it handled the item, and returns false for ids it does not know so other handlers
     * can take them.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        int itemId = item.getItemId();
        if (itemId == SELECT_IMAGE_MENU_POSITION) {
            photoPickerIntent.setType("image/*");
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_image)), ADD_MEDIA_ACTIVITY_REQUEST_CODE);
        } else if (itemId == SELECT_IMAGE_FAIL_MENU_POSITION) {
            photoPickerIntent.setType("image/*");
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_image_fail)), ADD_MEDIA_FAIL_ACTIVITY_REQUEST_CODE);
        } else if (itemId == SELECT_IMAGE_SLOW_MENU_POSITION) {
            photoPickerIntent.setType("image/*");
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_image_slow_network)), ADD_MEDIA_SLOW_NETWORK_REQUEST_CODE);
        } else if (itemId == SELECT_VIDEO_MENU_POSITION) {
            photoPickerIntent.setType("video/*");
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_video)), ADD_MEDIA_ACTIVITY_REQUEST_CODE);
        } else if (itemId == SELECT_VIDEO_FAIL_MENU_POSITION) {
            photoPickerIntent.setType("video/*");
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_video_fail)), ADD_MEDIA_FAIL_ACTIVITY_REQUEST_CODE);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 上传队列集合
     */
    List<Uri> mSelected;
    /**
     * 选择参数
     */
    public int selectIdx;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 matches the one passed to `MediaPicker.pick`; the pick limit is
        // recomputed as `max(1, 6 - selectIdx)`, so with 4 images already present at most 2 more
        // are taken.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            mSelected = MediaPicker.obtainUris(data, Math.max(1, 6 - selectIdx));
            // An empty or cancelled selection returns before the button is disabled, so the submit
            // state stays as it was.
            if (ObjectUtils.isEmpty(mSelected)) return;
            Log.i("BaseQuickAdapter", mSelected.get(0).toString());
            // Submit is disabled before compression starts, so a post cannot go out while uploads
            // run. upload turns it back on once every pending upload has finished.
            setSubmitBtn(false);
            // `onResult` loops over the `mSelected` field rather than its parameter; the two are
            // the same list here.
            onResult(mSelected);
        }
    }

    private int uploadSuccess;

    /**
     * 回调图片集合
     *
     * @param list
     */
    protected void onResult(List<Uri> list) {
        // 然后对图片进行压缩
        for (int i = 0; i < mSelected.size(); i++) {
            Uri uri = mSelected.get(i);
            // The picked content is copied into the private "draft" folder, the place `remveImage`
            // deletes from and a successful submit clears.
            File tempFile = StorageCompat.persistToPrivateDir(this, uri, "draft", "draft");
            // If the copy or its uri is not available, the picker's own uri is stored and shown
            // instead.
            Uri tempUri = tempFile == null ? null : StorageCompat.getUriForFile(this, tempFile);
            if (tempUri == null) {
                tempUri = uri;
            }
            // The image appears in the editor at once, before compression and upload, with its
            // progress driven later by `upload`.
            mEditorFragment.addImage(new ImageUpload(tempUri));
            // Constants.draftFuri grows in pick order, and the image's id slot is added at the same
            // index in Constants.draftFileids and fileIdList, empty until its upload fills it. So
            // the three line up with the editor whatever order the uploads finish in, and
            // remveImage and initData rely on that.
            Constants.draftFuri.add(tempUri);
            Constants.draftFileids.add(null);
            fileIdList.add(null);
            isUploading = true;
            // The image is counted when it is picked, so the picker limit does not depend on when
            // its compression completes.
            final Uri imageUri = tempUri;
            selectIdx++;
            // When neither the copy nor a file from the uri exists, no compression or upload
            // starts, and the image keeps a null id slot.
            File oldFile = tempFile != null ? tempFile : ImageUtils.getFileByUri(uri, this);
            if (null != oldFile) {
                // The count is changed under the activity's lock because `onUploadFinished`
                // decrements it from OkHttp's callback threads.
                synchronized (this) {
                    pendingUploads++;
                }
                // Compression runs asynchronously at quality 30. upload is given the image's uri,
                // by which it finds the image's current index.
                JavaCompressor.compress(PubThreadActivity.this, oldFile, new ai.tick.www.etfzhb.utils.Callback() {
                    @Override
                    public void onComplete(boolean success, File file) {
                        if (success) {
                            Log.i("BaseQuickAdapter", "压缩后文件大小::" + file.length() / 1024 + "k");
                            // `imageUri` is passed rather than an index, so the upload can find
                            // the image's current slot even after earlier images were removed.
                            upload(file, imageUri);
                        } else {
                            // A failed compression skips the upload and ends its pending count.
                            T("读取文件失败" + oldFile.getName());
                            onUploadFinished();
                        }
                    }
                }, new QualityConstraint(30));
            }
        }
    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

    }

    @Override
    protected void setListener() {
        // Action codes 1 and 2 are the title bar's left side and go back; 3 and 4 are its right
        // side, whose text view is the submit button.
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 1、2：左侧文字/按钮
                if (action == 2 || action == 1) {
                    onBackPressedSupport();
                }
                // 3、4：右侧文字/按钮
                if (action == 4 || action == 3) {
                    // The right-side action submits the post; it runs only while the button is
                    // enabled and clickable.
                    onFeedBack();
                }
            }
        });
    }

    @Override
    public void onAddMediaClicked() {
        // The editor's add-media button goes to the image picker dialog, which enforces the
        // six-image limit.
        onChoosePic();
    }

    @Override
    public void onMediaUploadCancelClicked(String localMediaId, boolean retry) {

    }

    @Override
    public void onMediaRetryClicked(String mediaId) {
        // Only ids present in `mFailedUploads` get past this check.
        if (!mFailedUploads.containsKey(mediaId)) {
            return;
        }
    }

    @Override
    public void onMediaDropped(ArrayList<Uri> mediaUris) {

    }

    /**
     * Sends one compressed image as a multipart POST on a new client with 60-second connect, read
     * and write timeouts. Progress is reported to the editor by uri, and `onUploadFinished` is
     * reached on both success and failure so the pending count always drops.
     */
    private void upload(File file, Uri uri) {
        // 上传逻辑
        final String authorization = "Token " + AuthUitls.getToken();
        OkHttpClient client1 = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        UIProgressRequestListener uiProgressRequestListener = new UIProgressRequestListener() {
            @Override
            public void onUIRequestProgress(long bytesWrite, long contentLength, boolean done) {
                //ui层回调
                final int progress = (int) ((bytesWrite * 100) / contentLength);  //计算当前上传百分比
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //these are ui thread
                        if (progress < 95) {
                            mEditorFragment.updateImageProgress(Constants.draftFuri.indexOf(uri), progress);
                        }
                    }
                });
            }
        };
        // The form carries `type` "1" and the file under `file` with its own name and no declared
        // media type.
        RequestBody fileBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", "1")
                .addFormDataPart("file", file.getName(), RequestBody.create(null, file))
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"another\";filename=\"another.dex\""),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // The body is wrapped so written bytes are reported to the progress listener; `enqueue`
        // runs the call asynchronously and calls back off the UI thread.
        Request.Builder requestBuilder = new Request.Builder().url("https://api.example/etf/sns/tool/attachments").addHeader("Authorization", authorization).post(ProgressHelper.addProgressRequestListener(fileBody, uiProgressRequestListener));
        Request request = requestBuilder.build();
        client1.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows a message. No id is added, and the upload ends its
                // pending count.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //ui层展示网络异常，与后台无交互，直接本地提示即可
                        T("网络或服务器异常");
                    }
                });
                // Called from OkHttp's thread; `onUploadFinished` itself posts `checkSubmit` to
                // the UI thread.
                onUploadFinished();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A new Gson instance is created per reply; the whole body is read into a string
                // before parsing.
                Gson gson = new Gson();
                // The body is read once. An empty body or a reply without data adds no id.
                String string = response.body().string();
                if (!StringUtils.isEmpty(string)) {
                    // The reply is parsed as an `AttachmentsBean` whose `data` carries the new
                    // attachment id.
                    AttachmentsBean attachmentsBean = gson.fromJson(string, AttachmentsBean.class);
                    if (attachmentsBean != null && attachmentsBean.getData() != null) {
                        // Any successful upload switches the type sent with the post from its
                        // default 0 to 3.
                        synchronized (PubThreadActivity.this) {
                            // Written here on OkHttp's thread and read on the UI thread in
                            // `onFeedBack`, so the write is taken under the activity's lock.
                            commentType = 3;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //these are ui thread
                                // The id fills the image's slot at its current index, found by its
                                // uri, as an image picked before it may have been removed meanwhile.
                                // A removed image has no slot left, and its id is dropped.
                                int k = Constants.draftFuri.indexOf(uri);
                                if (k >= 0) {
                                    fileIdList.set(k, attachmentsBean.getData().getId());
                                    Constants.draftFileids.set(k, attachmentsBean.getData().getId());
                                }
                                // Marks the image as complete once its id has been handled.
                                mEditorFragment.updateImageProgress(k, 100);
                            }
                        });
                    }
                }
                // The button comes back once no upload is pending.
                onUploadFinished();
            }
        });

    }

    /**
     * Removes the image at `position` from all three aligned lists and deletes its private copy,
     * then lowers `selectIdx` so the picker allows one more. For example, with images A, B, C and
     * ids [x, null, z], removing 1 leaves [x, z] and uris [A, C]; a later reply for B finds no uri
     * and drops its id. Each size check guards one list separately, so a position past the end of
     * one list still removes from the others.
     */
    public synchronized void remveImage(int position) {
        if (fileIdList.size() > position) {
            fileIdList.remove(position);
        }
        if (Constants.draftFuri.size() > position) {
            Uri remove = Constants.draftFuri.remove(position);
            StorageCompat.deletePrivateFile(this, remove);
        }
        if (Constants.draftFileids.size() > position) {
            Constants.draftFileids.remove(position);
        }
        selectIdx--;
        uploadSuccess--;
        // Rechecks the button, as removing the last uploaded id can leave nothing to send.
        checkSubmit();
    }

    /**
     * Submit is allowed when no upload is pending and there is either editor text or at least one
     * uploaded id (a slot left empty by a failed upload does not count).
     */
    public void checkSubmit() {
        // Counting nulls separates filled slots from empty ones: [null, "7"] has size 2 and one
        // null, so 2 > 1 and there is an id to send.
        boolean b = !isUploading && (
                !mEditorFragment.hasEmptyContentFields() || fileIdList.size() > Collections.frequency(fileIdList, null)
        );
        if (b) {
            setSubmitBtn(true);
        } else {
            setSubmitBtn(false);
        }
    }

    /**
     * Set to true when an image is picked and recomputed from `pendingUploads` as each upload
     * ends; `checkSubmit` keeps the button off while it is true.
     */
    private boolean isUploading;

    /**
     * Uploads started and not yet finished, either way.
     */
    private int pendingUploads;

    /**
     * May run on the compressor's callback thread or OkHttp's, so the counter is updated under the
     * lock and only the button check is moved to the UI thread.
     */
    private void onUploadFinished() {
        synchronized (this) {
            pendingUploads--;
            // With three uploads pending, two finishing leaves 1 and `isUploading` true; the third
            // brings it to 0 and false.
            isUploading = pendingUploads > 0;
        }
        runOnUiThread(this::checkSubmit);
    }

    /**
     * 已上传附件的id列表, one slot per image in the editor's order (null until its upload succeeds)
     */
    private List<String> fileIdList = new ArrayList<>();
    /**
     * Taken from the title bar's right text view in `bindView`; `setSubmitBtn` does nothing while
     * it is still null.
     */
    private TextView commitBtn;
    /**
     * Text colors for the enabled and disabled submit button, bound from color resources.
     */
    @BindColor(R.color.channel_btn)
    int able_btn;
    @BindColor(R.color.black_a4)
    int disable_btn;

    /**
     * Enabled, clickable and color are set together, so a disabled button also looks disabled.
     */
    public void setSubmitBtn(boolean flag) {
        if (commitBtn != null) {
            if (flag) {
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
     * Disables the button and shows a loading dialog before sending, so a second tap cannot submit
     * twice; the dialog is hidden in `loadSubmitResult`.
     */
    private void onFeedBack() {
        setSubmitBtn(false);
        showLoadingDialog("请稍候...");
        List<ImageUpload> images = new ArrayList<>();
        // The editor's content is sent as text, together with the logged-in user id.
        String content = mEditorFragment.getContent().toString();
        String uid = UUIDUtils.getLoggedUID();
        String fid1 = null;
        String fid2 = null;
        String fid3 = null;
        String fid4 = null;
        String fid5 = null;
        String fid6 = null;
        // At most six ids are sent as fid1 to fid6 in the images' order, skipping images without an
        // id. Unused slots stay null, so two ids fill fid1 and fid2 only.
        List<String> ids = new ArrayList<>(fileIdList);
        ids.removeAll(Collections.singleton(null));
        if (!ObjectUtils.isEmpty(ids)) {
            if (ids.size() >= 1) {
                fid1 = ids.get(0);
            }
            if (ids.size() >= 2) {
                fid2 = ids.get(1);
            }
            if (ids.size() >= 3) {
                fid3 = ids.get(2);
            }
            if (ids.size() >= 4) {
                fid4 = ids.get(3);
            }
            if (ids.size() >= 5) {
                fid5 = ids.get(4);
            }
            if (ids.size() >= 6) {
                fid6 = ids.get(5);
            }
        }
        // `commentType` goes as a string: "0" when no upload has succeeded in this screen, "3"
        // after one has.
        mPresenter.thread(code, uid, content, String.valueOf(commentType),
                fid1, fid2, fid3, fid4, fid5, fid6);
    }

    /**
     * Java's default 0 is the type sent with a text-only post; only a successful upload reply
     * changes it.
     */
    private int commentType;

    @Override
    public void onVideoPressInfoRequested(String s) {

    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent trackableEvent) {

    }

    @Override
    public void saveMediaFile(MediaFile mediaFile) {

    }

    @Override
    public String onAuthHeaderRequested(String s) {
        // The editor gets an empty auth header for its own media requests.
        return "";
    }

    @Override
    public void onFeaturedImageChanged(long l) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onSettingsClicked() {

    }

    /**
     * 编辑器初始化结束，这里可以对外层UI进行相对应更改
     */
    @Override
    public void onEditorFragmentInitialized() {
        mEditorFragment.setFeaturedImageSupported(true);
        // The editor's max image width setting is given as the string "600".
        mEditorFragment.setBlogSettingMaxImageWidth("600");
        // Enable debug logging
        mEditorFragment.setDebugModeEnabled(true);
        String title = getIntent().getStringExtra(TITLE_PARAM);
        String content = getIntent().getStringExtra(CONTENT_PARAM);
        boolean isLocalDraft = getIntent().getBooleanExtra(DRAFT_PARAM, true);
        mEditorFragment.setTitle(title);
        // Saved draft text replaces the launch content only when non-empty; a successful submit
        // sets it back to null.
        if (!StringUtils.isEmpty(Constants.commentDraft)) {
            mEditorFragment.setContent(Constants.commentDraft);
        }
        mEditorFragment.setTitlePlaceholder(getIntent().getStringExtra(TITLE_PLACEHOLDER_PARAM));
        mEditorFragment.setContentPlaceholder(getIntent().getStringExtra(CONTENT_PLACEHOLDER_PARAM));
        mEditorFragment.setLocalDraft(isLocalDraft);
    }

    @Override
    public int getContentLayout() {
        // Layout containing the title bar and the editor fragment.
        return R.layout.activity_create_thread_richeditor;
    }

    /**
     * Title bar bound by ButterKnife; its left side goes back, its right text view is the submit
     * button.
     */
    @BindView(R.id.toolbar)
    CommonTitleBar titleBar;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Styles the system bars: up to API 22 the window fits the system windows, and above that the
     * navigation bar color and icon shade are set too.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT <= 22) {
            // Dark status-bar text is used only when night mode is explicitly off; follow-system
            // and other modes take the light-text branch.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                mImmersionBar
                        .fitsSystemWindows(true)
                        .keyboardEnable(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加深色
                        .init();
            else
                mImmersionBar
                        .fitsSystemWindows(true)
                        .keyboardEnable(true)
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加深色
                        .init();
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .keyboardEnable(true)
                        .navigationBarDarkIcon(true)//底部导航栏白色字体，true为dark
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(true, 0.3f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加深色
                        .init();
            else
                mImmersionBar
                        .navigationBarColor(R.color.black_a9)
                        .keyboardEnable(true)
                        .navigationBarDarkIcon(false)//底部导航栏白色字体，true为dark
                        .statusBarColor(R.color.black_a9)
                        .statusBarDarkFont(false, 0.3f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加深色
                        .init();
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Dagger injection supplies `mPresenter`, which `onFeedBack` uses to submit.
        DaggerHttpComponent
                .builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The submit button is the title bar's right text view; until this runs, `setSubmitBtn`
        // calls have no effect.
        commitBtn = titleBar.getRightTextView();

    }

    @Override
    public void initData() {
        // A user without auth is sent to registration and this screen closes before reading any
        // extras.
        if (!AuthUitls.hasAuth()) {
            finish();
            RegisterActivity.launch(this);
            return;
        }
        // Without an intent, `code` stays unset and no draft images are restored.
        if (getIntent() == null) {
            return;
        }
        // `code` must be set here before `onFeedBack` can submit to the right thread.
        code = getIntent().getStringExtra(CODE);
        String title = getIntent().getStringExtra(TITLE);
        if (!StringUtils.isEmpty(title)) {
            titleBar.getCenterTextView().setText(title);
        }
        // Restores up to six images left from an unsent draft. An image is shown and its id slot
        // reused only when both a uri and a slot exist at that index (the slot is null when the
        // image's upload had not succeeded). selectIdx counts every stored uri either way, so the
        // picker limit includes them.
        if (!ObjectUtils.isEmpty(Constants.draftFuri)){
            // With three stored uris and three slots [a, null, c], three images are shown at 100,
            // `fileIdList` becomes [a, null, c] and `selectIdx` becomes 3.
            if (Constants.draftFuri.size()>= 1) {
                if (Constants.draftFileids.size() >= 1) {
                    mEditorFragment.addImage(new ImageUpload(Constants.draftFuri.get(0)));
                    // Restored images are shown as complete. One whose upload did not succeed
                    // has a null slot and is not sent.
                    mEditorFragment.updateImageProgress(0, 100);
                    fileIdList.add(Constants.draftFileids.get(0));
                }
                selectIdx++;
            }
            if (Constants.draftFuri.size() >= 2) {
                if (Constants.draftFileids.size() >= 2) {
                    mEditorFragment.addImage(new ImageUpload(Constants.draftFuri.get(1)));
                    mEditorFragment.updateImageProgress(1, 100);
                    fileIdList.add(Constants.draftFileids.get(1));
                }
                selectIdx++;
            }
            if (Constants.draftFuri.size() >= 3) {
                if (Constants.draftFileids.size() >= 3) {
                    mEditorFragment.addImage(new ImageUpload(Constants.draftFuri.get(2)));
                    mEditorFragment.updateImageProgress(2, 100);
                    fileIdList.add(Constants.draftFileids.get(2));
                }
                selectIdx++;
            }
            if (Constants.draftFuri.size() >= 4) {
                if (Constants.draftFileids.size() >= 4) {
                    mEditorFragment.addImage(new ImageUpload(Constants.draftFuri.get(3)));
                    mEditorFragment.updateImageProgress(3, 100);
                    fileIdList.add(Constants.draftFileids.get(3));
                }
                selectIdx++;
            }
            if (Constants.draftFuri.size() >= 5) {
                if (Constants.draftFileids.size() >= 5) {
                    mEditorFragment.addImage(new ImageUpload(Constants.draftFuri.get(4)));
                    mEditorFragment.updateImageProgress(4, 100);
                    fileIdList.add(Constants.draftFileids.get(4));
                }
                selectIdx++;
            }
            if (Constants.draftFuri.size() >= 6) {
                if (Constants.draftFileids.size() >= 6) {
                    mEditorFragment.addImage(new ImageUpload(Constants.draftFuri.get(5)));
                    mEditorFragment.updateImageProgress(5, 100);
                    fileIdList.add(Constants.draftFileids.get(5));
                }
                selectIdx++;
            }
        }
        // Unlike `checkSubmit`, this tests the saved draft text rather than the editor's fields,
        // and it only ever enables the button.
        if (!StringUtils.isEmpty(Constants.commentDraft) || fileIdList.size() > Collections.frequency(fileIdList, null)) {
            setSubmitBtn(true);
        }

    }

    private static final int REQUEST_CODE_CHOOSE = 23;


    /**
     * Single entry point from the editor's add-media button to the picker dialog.
     */
    private void onChoosePic() {
        showChoosePicDialog();
    }


    /**
     * 显示选择照片对话框
     */
    public void showChoosePicDialog() {
        // Only a count of exactly 6 blocks picking, and the message then reads "最多添加6张图片".
        if (selectIdx == 6) {
            T("最多添加" + selectIdx + "张图片");
            return;
        }
        PictureWindowAnimationStyle mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
        mWindowAnimationStyle =
                PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(
                        R.anim.picture_anim_up_in,
                        R.anim.picture_anim_down_out);
        // The picker returns through `onActivityResult` with request code 188, allowed `max(1, 6 -
        // selectIdx)` items: 1 selected image allows 5 more.
        MediaPicker.pick(this, Math.max(1, 6 - selectIdx), 188);
    }


    @Override
    public void loadSubmitResult(ResultBean resultBean, ErrorBean errorBean) {
        hideLoadingDialog();
        if (errorBean != null && !ObjectUtils.isEmpty(errorBean.getNon_field_errors())) {
            T(errorBean.getNon_field_errors().get(0));
        } else if (resultBean != null) {
            showCommentDlg("提交成功，感谢您的评论");
            // Posts an `UpdateQzMessageEvent` carrying 200 to EventBus subscribers after a
            // successful submit.
            EventBus.getDefault().post(new UpdateQzMessageEvent(200));
            Constants.commentDraft = null;
            Constants.draftFileids.clear();
            Constants.draftFuri.clear();
            StorageCompat.clearPrivateDir(this, "draft");
            fileIdList.clear();
        }
    }

    @Override
    public void loadAttachmentsResult(AttachmentsBean attachmentsBean, ErrorBean errorBean) {
    }

    /**
     * The dialog cannot be dismissed by touch or Back, so the screen only closes through its
     * button, which returns `RESULT_OK` to the caller of `launch`.
     */
    public void showCommentDlg(String msg) {
        // The divider color is assigned before the builder runs so this dialog picks it up.
        CircleColor.divider = getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setText(msg)
                .setCancelable(false)
                .configDialog(params -> {
                    params.backgroundColor = getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    // Text padding is given as four values, 10, 20, 10 and 15, with 16-sized text.
                    params.padding = new int[]{10, 20, 10, 15};
                    params.textSize = 16;
                    params.textColor = getResources().getColor(R.color.black_a1);
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = getResources().getColor(R.color.org_c1);
                })
                .setPositive("我知道了", v -> {
                    // An empty result intent is enough; the caller only checks the result code.
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started on every resume and ended in `onPause`, so each visible stretch of the screen is
        // counted once.
        UmengUtils.startStatistics(this, this.getClass(), mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the span opened in `onResume`, using the same class and page name.
        UmengUtils.endStatistics(this, this.getClass(), mPageName);
    }
}
