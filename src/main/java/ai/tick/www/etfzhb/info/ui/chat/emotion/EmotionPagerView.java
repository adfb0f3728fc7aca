/*
 * A ViewPager that buildEmotionViews fills with pages of 7×3 GridLayouts of emoticon images and
 * links to a PageIndicatorView. Tapping an image inserts that emoticon's code at the EditText's
 * cursor, already turned into an image span by EmojiSpanBuilder. Each page is built up front and
 * kept in a list, so the adapter only adds and removes views that already exist.
 */
package ai.tick.www.etfzhb.info.ui.chat.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/** Pages of emoticon grids (7 columns, 3 rows); a tap inserts the emoticon into the EditText. */
public class EmotionPagerView extends ViewPager {

    private static final int COLUMNS = 7;
    private static final int ROWS = 3;

    public EmotionPagerView(Context context) {
        super(context);
    }

    public EmotionPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void buildEmotionViews(final PageIndicatorView indicator, final EditText editText,
                                  List<Emotion> emotions, int width, int height) {
        final List<View> pages = new ArrayList<>();
        // Each page holds 21 emoticons; 45 emoticons, for example, give pages starting at 0, 21
        // and 42, and the last page holds 3.
        int perPage = COLUMNS * ROWS;
        for (int start = 0; start < emotions.size(); start += perPage) {
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(COLUMNS);
            // Math.min cuts the last page short, and an empty list makes no pages at all.
            for (final Emotion emotion : emotions.subList(start, Math.min(start + perPage, emotions.size()))) {
                ImageView item = new ImageView(getContext());
                item.setImageResource(emotion.drawableRes);
                item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                // Each cell gets an equal share of the given size in pixels, and integer division
                // drops the remainder, so a width of 1000 gives cells of 142.
                lp.width = width / COLUMNS;
                lp.height = height / ROWS;
                lp.setGravity(Gravity.CENTER);
                item.setLayoutParams(lp);
                // Math.max turns a selection start of -1 (no cursor) into 0, so the emoticon goes
                // in at the start.
                item.setOnClickListener(v -> editText.getText().insert(Math.max(editText.getSelectionStart(), 0),
                        EmojiSpanBuilder.buildEmotionSpannable(getContext(), emotion.text)));
                grid.addView(item);
            }
            pages.add(grid);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.setCount(pages.size());
        indicator.setSelection(0);
        // Drops the listeners from earlier calls, so after a rebuild only one listener keeps the
        // indicator in step.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setSelection(position);
            }
        });
    }
}
