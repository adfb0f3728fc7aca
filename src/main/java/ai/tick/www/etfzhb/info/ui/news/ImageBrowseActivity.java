/*
 * Receives image URLs and a start position through the intent built by launch and shows them in a
 * pager with an "n/total" counter. Each page is a plain ImageView that Glide loads. bindView
 * installs the adapter over the still-empty images list. initData then fills that list, notifies
 * the adapter, moves to the start page and sets the counter. initData calls getAdapter() and so
 * depends on the adapter that bindView set.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.HackyViewPager;
import ai.tick.www.etfzhb.info.widget.SwipeBackLayout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the images of an article, with an "n/total" counter; a tap on an image
 * closes it.
 */
public class ImageBrowseActivity extends BaseActivity {

    /**
     * Extra keys shared by launch, which writes them, and initData, which reads them.
     */
    private static final String IMAGES = "images";
    private static final String POSITION = "position";

    @BindView(R.id.view_pager)
    HackyViewPager mViewPager;
    @BindView(R.id.page_text)
    TextView mTvImageSize;
    @BindView(R.id.swipe_layout)
    SwipeBackLayout mSwipeBackLayout;
    @BindView(R.id.rl_imagebrowse)
    RelativeLayout mRlImageBrowse;

    /**
     * The adapter reads this list directly, so any change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<String> images = new ArrayList<>();

    public static void launch(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra(IMAGES, images);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_image_browse;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fullScreen(true).init();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, because instantiateItem returns the
                // view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageBrowseActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any image closes the browser.
                imageView.setOnClickListener(v -> finish());
                Glide.with(ImageBrowseActivity.this).load(images.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager calls this for pages it no longer keeps, and the view is removed from
                // the container here.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the first of five images shows "1/5".
                mTvImageSize.setText((position + 1) + "/" + images.size());
            }
        });
    }

    @Override
    public void initData() {
        List<String> list = getIntent().getStringArrayListExtra(IMAGES);
        // Without the images extra the pager stays empty and the counter is never set.
        if (list == null) return;
        images.addAll(list);
        mViewPager.getAdapter().notifyDataSetChanged();
        int position = getIntent().getIntExtra(POSITION, 0);
        mViewPager.setCurrentItem(position);
        // onPageSelected may not fire for the page shown first (for example when the start
        // position is 0, the current item), so the counter is set directly here; position 2 of 4
        // images shows "3/4".
        mTvImageSize.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void onRetry() {
    }
}
