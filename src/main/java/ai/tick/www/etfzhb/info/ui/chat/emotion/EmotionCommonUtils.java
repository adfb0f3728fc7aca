/*
 * Builds a RecyclerView adapter over the list from Emotions.getEmotions, with one 40 dp tall
 * ImageView per emoticon, and each view reports its click to the given EmoticonClickListener. The
 * list is fetched once when the adapter is made, so item count and positions follow that list.
 */
package ai.tick.www.etfzhb.info.ui.chat.emotion;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;

/** The emoticon grid adapter of the chat keyboard. */
public class EmotionCommonUtils {

    /** Text emoticons (action 1); the listener gets the Emotion clicked. */
    public static RecyclerView.Adapter<RecyclerView.ViewHolder> getCommonAdapter(Context context,
                                                                                  final EmoticonClickListener listener) {
        final List<Emotion> emotions = Emotions.getEmotions();
        // Converts 40 dp to pixels, for example 120 px at density 3. This sets each cell's height,
        // while the width fills the grid column.
        final int size = (int) (context.getResources().getDisplayMetrics().density * 40);
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final Emotion emotion = emotions.get(position);
                ((ImageView) holder.itemView).setImageResource(emotion.drawableRes);
                // Passes the Emotion itself with action 1 and false as the last flag. The listener
                // must not be null, or the click fails.
                holder.itemView.setOnClickListener(v -> listener.onEmoticonClick(emotion, 1, false));
            }

            @Override
            public int getItemCount() {
                return emotions.size();
            }
        };
    }
}
