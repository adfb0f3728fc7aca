/*
 * Binds one ranking row per Object[] into the shared rank item layout, reading name at index 7, a
 * highlight string at 8, rank at 2, profit at 4, drawdown at 5, avatar URL at 9 and an optional
 * level at 11. The colors and both level drawables are resolved once in the constructor and reused
 * by every convert call. convert hands font weight to setFakeBold and the five level icons to
 * setLevel. Recycled rows get size, color and weight set on both sides of each branch.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RankListYAdapter extends BaseQuickAdapter<Object[], BaseViewHolder> {

    private Context context;
    int orgColor;
    int blackColor;
    int greenColor;
    Drawable levelDrawable;
    Drawable unlevelDrawable;
    /**
     * Looks up the colors and level drawables once so that convert does not repeat the lookups per
     * row; context must be non-null.
     */
    public RankListYAdapter(Context context, List<Object[]> o) {
        super(R.layout.layout_rank_list_item, o);
        this.context = context;
        orgColor = context.getResources().getColor(R.color.text_org);
        greenColor = context.getResources().getColor(R.color.text_green);
        blackColor = context.getResources().getColor(R.color.black_a3);
        levelDrawable = context.getResources().getDrawable(R.drawable.level);
        unlevelDrawable = context.getResources().getDrawable(R.drawable.unlevel);
    }

    /**
     * Entries are cast without checks: indexes 2, 4 and 5 must be Double objects and 7, 8 and 9
     * Strings or null. An array under 10 entries, a null number or an Integer in place of a Double
     * throws.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object[] item) {

        String name = (String) item[7];
        helper.setText(R.id.rank_name_tv, name);
        // Fixed label text; in convert it is the only part that varies from the other rank
        // adapters here.
        helper.setText(R.id.rank_profit_type, "一年收益");

        String high_color =(String) item[8];
        // The row is highlighted only on an exact, case-sensitive match; null or any other string
        // leaves it plain.
        boolean isHighLight = "1,#bbbbbb".equals(high_color);

        double value = (double) item[4];
        // The double rank is truncated toward zero, so 40.0 becomes 40 and 2.5 would become 2.
        int rankingVal = (int)((double) item[2]);
        String rankingStr = String.format("%s", rankingVal);
        TextView rankTv = helper.getView(R.id.rank_ranking_tv);
        // Ranks of 1000 or more show ">999" at size 13, e.g. 1001 shows ">999". The else branch
        // restores size 14 because a recycled view may still be at 13.
        if(rankingVal >= 1000){
            rankTv.setTextSize(13);
            rankingStr = ">999";
        }else{
            rankTv.setTextSize(14);
        }
        double maxDd = (double) item[5];
        String nicknameAvatarUrl = (String) item[9];

        // Negated before formatting, so a stored drawdown of 0.15 is passed as -0.15.
        String maxDdStr = MyUtils.getFormatPercent(-(float)maxDd);
        // Profit is formatted with 0 as the reference value. Positives get a plus sign and
        // negatives a minus sign, both as percentages with two decimals.
        TextViewsUtils.setColorValueFormat(
                helper.getView(R.id.rank_profit_tv),
                (float) value, 0,
                "+#0.00%;-#0.00%", orgColor, greenColor, blackColor);
        helper.setText(R.id.rank_ranking_tv, rankingStr);

        // Picks bold or normal weight for rank and name from the highlight flag. The rank view's
        // typeface is set again below, so only the name keeps this weight.
        if(isHighLight){
            setFakeBold(helper,
                    new int[]{
                            R.id.rank_ranking_tv,
                            R.id.rank_name_tv
                    },
                    true);
        }else{
            setFakeBold(helper,
                    new int[]{
                            R.id.rank_ranking_tv,
                            R.id.rank_name_tv
                    },
                    false);
        }

        // Rank 3 or below, including 0 and negatives, is orange and bold. Rank 4 and up, including
        // ">999", is grey and normal. This overrides the highlight weight on the rank view.
        if (rankingVal > 3) {
            helper.setTextColor(R.id.rank_ranking_tv, context.getResources().getColor(R.color.black_a3));
            ((TextView)helper.getView(R.id.rank_ranking_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            helper.setTextColor(R.id.rank_ranking_tv, context.getResources().getColor(R.color.text_org));
            ((TextView)helper.getView(R.id.rank_ranking_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        helper.setText(R.id.rank_maxdd_tv, maxDdStr);
        // Loads with the base class's mContext instead of the constructor's context field.
        ImageLoaderUtil.LoadImage(mContext, nicknameAvatarUrl, (ImageView) helper.getView(R.id.ranklist_avatarurl_iv));

        // The level is present only when the array has more than 11 entries. Otherwise setLevel is
        // skipped and the level icons are not set for this row.
        if(item.length > 11){
            // Must be a Double as well; truncation turns 1.0 into 1.
            double strategyLevel = (double)item[11];
            setLevel((int)strategyLevel,helper);
        }
    }

    /**
     * Marks icons 1 to level with levelDrawable. Then i runs from 5 minus level down to 1, with
     * i=1 meaning icon 5 and i=2 icon 4 and so on, marking the rest with unlevelDrawable. Level 1
     * fills icon 1, then c=4 empties icons 5 to 2. Level 0 or less empties all five; 5 or more
     * fills all five and skips the second loop.
     */
    private void setLevel(int stragtegyLevel, BaseViewHolder helper){
        for(int i=1;i<=stragtegyLevel;i++){
            if(i==1){
                helper.setImageDrawable(R.id.level1_iv,levelDrawable);
            }else if(i==2){
                helper.setImageDrawable(R.id.level2_iv,levelDrawable);
            }else if(i==3){
                helper.setImageDrawable(R.id.level3_iv,levelDrawable);
            }else if(i==4){
                helper.setImageDrawable(R.id.level4_iv,levelDrawable);
            }else if(i==5){
                helper.setImageDrawable(R.id.level5_iv,levelDrawable);
            }
        }
        int c = 5-stragtegyLevel;
        // The final pass with i == 0 matches no branch and sets nothing.
        for(int i=c;i>=0;i--){
            if(i==1){
                helper.setImageDrawable(R.id.level5_iv,unlevelDrawable);
            }else if(i==2){
                helper.setImageDrawable(R.id.level4_iv,unlevelDrawable);
            }else if(i==3){
                helper.setImageDrawable(R.id.level3_iv,unlevelDrawable);
            }else if(i==4){
                helper.setImageDrawable(R.id.level2_iv,unlevelDrawable);
            }else if(i==5){
                helper.setImageDrawable(R.id.level1_iv,unlevelDrawable);
            }
        }
    }

    /**
     * Sets bold if b is true and normal otherwise on each id; every id must name a TextView or the
     * cast throws.
     */
    private void setFakeBold(BaseViewHolder helper, int[] ids, boolean b) {
        for (int id : ids) {
            if (b) {
                ((TextView) helper.getView(id)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                ((TextView) helper.getView(id)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
