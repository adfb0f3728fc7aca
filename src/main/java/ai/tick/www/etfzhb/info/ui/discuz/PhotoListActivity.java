/*
 * Full-screen image viewer that pages through a list of image URLs passed in the launch intent,
 * starting at a given index. launch sends users without auth to registration instead. initData
 * reads the URLs and the start index and installs a ViewPager adapter that loads each page with
 * Fresco into a zoomable view. It also keeps pos and the "n/total" counter in step with the
 * selected page. The download button fetches the bitmap at the current pos and saves it as a JPEG
 * under the pictures folder, reporting the outcome in a toast. Tapping a photo or the area around
 * it closes the screen.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.FrescoBitmapCallback;
import ai.tick.www.etfzhb.utils.FrescoLoadUtil;
import ai.tick.www.etfzhb.utils.StorageCompat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoListActivity extends BaseActivity {
    /**
     * Intent extra keys shared by launch and initData.
     */
    private static final String URLS = "URL";
    private static final String POS = "pos";

    /**
     * Zero-based index of the page on screen; both download and the counter read it.
     */
    private int pos;
    private List<String> urls;

    @BindView(R.id.iv_photo)
    ViewPager mViewPager;

    @BindView(R.id.count_tv)
    TextView mCountTv;

    @BindView(R.id.download_btn)
    ImageView downloadBtn;

    /**
     * The cast requires urls to really be an ArrayList; any other List type throws a
     * ClassCastException here.
     */
    public static void launch(Context context, List<String> urls, int pos){
        // Without auth the viewer is never opened, and the register screen is started instead.
        if(!AuthUitls.hasAuth()){
            RegisterActivity.launch(context);
            return;
        }

        Intent intent = new Intent(context, PhotoListActivity.class);
        intent.putStringArrayListExtra(URLS, (ArrayList<String>) urls);
        intent.putExtra(POS, pos);
        context.startActivity(intent);
    }

    @Override protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fullScreen(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also sets the window's full-screen flag, on top of the immersion bar's full-screen mode.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBackPressed and then returns false, reporting the key as not
        // handled; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override public boolean isSupportSwipeBack() {
        return false;
    }

    @Override public int getContentLayout() {
        return R.layout.activity_photo_list;
    }

    @Override public void initInjector(ApplicationComponent appComponent) {
    }

    @Override public void bindView(View view, Bundle savedInstanceState) {
    }

    @Override public void initData() {
        if( getIntent() == null){
            return;
        }

        Intent intent = getIntent();
        urls = intent.getStringArrayListExtra(URLS);
        // pos defaults to 0 when the extra is missing.
        pos = intent.getIntExtra(POS, 0);

        // The start page is selected before the listener is added, so onPageSelected does not fire
        // for it; setCountTv is therefore called once by hand at the end.
        mViewPager.setAdapter(new SamplePagerAdapter(PhotoListActivity.this, urls));
        mViewPager.setCurrentItem(pos);
        // Keeps two pages on each side of the current one alive, so nearby images stay loaded
        // while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
                pos = position;
                setCountTv();
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });

        setCountTv();
    }

    private void setCountTv() {
        // Shows the 1-based position over the total; for example, pos 0 with 5 URLs gives "1/5".
        final String countText = String.format("%s/%s", pos + 1, urls.size());
        mCountTv.setText(countText);
    }

    @OnClick(R.id.download_btn)
    protected void download() {
        // Loads the image at the current pos as a bitmap. Only success saves it; failure shows a
        // toast and cancel does nothing.
        FrescoLoadUtil.getInstance().loadImageBitmap(urls.get(pos), new FrescoBitmapCallback<Bitmap>() {
            @Override
            public void onSuccess(Uri uri, Bitmap data) {
                saveImageToGallery(PhotoListActivity.this, data);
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
     * 保存图片到本地
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // The file is named after the current time in milliseconds and stored under
        // Pictures/Screenshots as a JPEG at quality 60. The result's success flag picks the toast
        // and the return value.
        StorageCompat.SaveResult result = StorageCompat.saveImage(context, bmp, System.currentTimeMillis() + ".jpg",
                Environment.DIRECTORY_PICTURES + File.separator + "Screenshots", Bitmap.CompressFormat.JPEG, 60);
        if (result.success) {
            ai.tick.www.etfzhb.utils.T.showShort(context, "保存成功：" + result.path);
            return true;
        } else {
            ai.tick.www.etfzhb.utils.T.showShort(context, "保存失败");
            return false;
        }
    }

    @Override public void onRetry() {

    }

    /**
     * Builds one page per URL from the list it was given; getCount follows that list's size.
     */
    static class SamplePagerAdapter extends PagerAdapter {
        private Context context;
        private List<String> urls;
        private LayoutInflater layoutInflater;

        public SamplePagerAdapter(Context context, List<String> urls) {
            this.urls = urls;
            this.context = context;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // The inflater is looked up again on every page creation.
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View inflate = layoutInflater.inflate(R.layout.activity_photo_item, container, false);
            final PhotoDraweeView photoDraweeView = inflate.findViewById(R.id.photo_drawee_view);

            String url = urls.get(position);
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(Uri.parse(url));
            controller.setAutoPlayAnimations(true);
            // Handing over the view's old controller lets Fresco reuse it instead of starting
            // fresh.
            controller.setOldController(photoDraweeView.getController());
            controller.setControllerListener(
                    new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(
                                String id,
                                ImageInfo imageInfo,
                                Animatable animatable) {
                            super.onFinalImageSet(id, imageInfo, animatable);
                            // imageInfo can be null, and then nothing is changed; otherwise the
                            // view is given the decoded width and height.
                            if (imageInfo == null) {
                                return;
                            }

                            photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    });
            photoDraweeView.setController(controller.build());
            photoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
                // Tapping either the photo or the empty area around it closes the viewer. This
                // relies on the view's context being a BaseActivity, or the cast throws.
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    ((BaseActivity)view.getContext()).finish();
                }
            });
            photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    ((BaseActivity)view.getContext()).finish();
                }
            });
            // Returning true consumes long presses, so they trigger nothing else.
            photoDraweeView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            try {
                // Only the PhotoDraweeView is added to the pager; an exception while adding is
                // logged, and the view is still returned.
                container.addView(photoDraweeView, ViewPager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The returned view is the page key that isViewFromObject compares against and
            // destroyItem removes.
            return photoDraweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
