/*
 * Full-screen viewer for one image URL, with a button that saves that image as a JPEG. launch
 * sends users without auth to registration instead. Otherwise the URL travels in an intent extra,
 * and initData reads it into the url field and loads it with Fresco. download later reuses the
 * same field to fetch a bitmap and store it in shared pictures storage. Any tap on the photo or on
 * the view around it closes the screen.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.FrescoBitmapCallback;
import ai.tick.www.etfzhb.utils.FrescoLoadUtil;
import ai.tick.www.etfzhb.utils.StorageCompat;
import ai.tick.www.etfzhb.utils.T;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoActivity extends BaseActivity {
    /**
     * Intent extra key written by launch and read by initData.
     */
    private static final String URL = "URL";
    @BindView(R.id.photo_drawee_view)
    PhotoDraweeView mPhotoDraweeView;
    @BindView(R.id.download_btn)
    View             downloadBtn;
    private String   url;

    /**
     * Checks auth first: without it no PhotoActivity starts and the register screen opens instead.
     */
    public static void launch(Context context, String url) {
        if (!AuthUitls.hasAuth()) {
            RegisterActivity.launch(context);
            return;
        }
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Full screen through the immersion bar helper. onCreate also sets the window
        // FLAG_FULLSCREEN flag on top of this.
        mImmersionBar.fullScreen(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_photo;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Taps on the image and taps on the empty area around it both finish the activity, so the
        // viewer closes on any single tap.
        mPhotoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
        mPhotoDraweeView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });

        // Returning true consumes the long press, so no other long-click handling runs on the
        // photo view.
        mPhotoDraweeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @OnClick(R.id.download_btn)
    protected void download() {
        // Fetches a bitmap for url, which initData has set. On success it saves the bitmap and
        // hides the button, so only one save goes through per screen. On failure the button stays
        // visible for another try, and a cancel does nothing.
        FrescoLoadUtil.getInstance()
                .loadImageBitmap(url, new FrescoBitmapCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Uri uri, Bitmap bitmap) {
                        PhotoActivity.saveImageToGallery(PhotoActivity.this, bitmap);
                        downloadBtn.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Uri uri, Throwable throwable) {
                        T("保存失败");
                    }

                    @Override
                    public void onCancel(Uri uri) {
                    }
                });
    }

    /**
     * Writes the bitmap through StorageCompat into Pictures/Screenshots as JPEG at quality 60. The
     * file is named from System.currentTimeMillis() plus ".jpg", so two saves in the same
     * millisecond share a name. It toasts the saved path or a failure message and returns whether
     * the save worked.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        StorageCompat.SaveResult
                result =
                StorageCompat.saveImage(context, bitmap,
                        System.currentTimeMillis() + ".jpg",
                        Environment.DIRECTORY_PICTURES + File.separator + "Screenshots",
                        Bitmap.CompressFormat.JPEG,
                        60);
        if (result.success) {
            T.showShort(context, "保存成功：" + result.path);
            return true;
        } else {
            T.showShort(context, "保存失败");
            return false;
        }
    }

    @Override
    public void initData() {
        // Without an intent nothing is loaded and url stays unset.
        if (getIntent() == null) {
            return;
        }
        url = getIntent().getStringExtra(URL);
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setUri(Uri.parse(url));
        controller.setAutoPlayAnimations(true);
        // Handing over the existing controller lets Fresco reuse it rather than build a new one
        // for the view.
        controller.setOldController(mPhotoDraweeView.getController());
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // Once the final image arrives, its real width and height go to the
                // PhotoDraweeView so its zoom and scale bounds match the image. The check skips a
                // missing image info or a view already cleared by unbind.
                if (imageInfo == null || mPhotoDraweeView == null) {
                    return;
                }
                mPhotoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        mPhotoDraweeView.setController(controller.build());
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }
}
