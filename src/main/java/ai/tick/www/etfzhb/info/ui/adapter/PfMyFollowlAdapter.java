/*
 * Binds each row of a followed-portfolio list from a String array: column 2 is the title, column 3
 * is loaded as the avatar image, column 6 fills the update-time text and column 7 is parsed as an
 * integer star level. The two star drawables are loaded once in the constructor and shared by
 * every row. setLevel repaints all five star icons on each bind, so a recycled row never keeps the
 * previous row's stars.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PfMyFollowlAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {


	private Context context;

	Drawable levelDrawable;
	Drawable unlevelDrawable;

	public PfMyFollowlAdapter(Context context, List<String[]> datas) {
		super(R.layout.layout_pf_myfollow_item, datas);
		this.context = context;
		levelDrawable = context.getResources().getDrawable(R.drawable.level);
		unlevelDrawable = context.getResources().getDrawable(R.drawable.unlevel);

	}

	@Override
	protected void convert(BaseViewHolder portfolioViewHolder, String[] info) {
		portfolioViewHolder.setText(R.id.pf_title_tv, info[2]);

		//头像地址
		ImageLoaderUtil.LoadImage(mContext, info[3], (ImageView) portfolioViewHolder.getView(R.id.pf_avatarurl_iv));
		// info[7] must be plain integer text, because Integer.parseInt throws
		// NumberFormatException otherwise and the bind stops there.
		setLevel(Integer.parseInt(info[7]), portfolioViewHolder);
		portfolioViewHolder.setText(R.id.pf_updatetime_tv, info[6]);

	}

	/**
	 * Lights stars 1 to level, then darkens the remaining 5 - level slots from star 5 downward.
	 * For level 3, stars 1 to 3 light, then unlevel 2 darkens stars 4 and 5. A level of 5 or more
	 * lights all five stars, and a level of 0 or below darkens all five.
	 */
	private void setLevel(int level, BaseViewHolder v) {


		for (int i = 1; i <= level; i++) {
			if (i == 1) {
				v.setImageDrawable(R.id.level1_iv, levelDrawable);

			} else if (i == 2) {
				v.setImageDrawable(R.id.level2_iv, levelDrawable);
			} else if (i == 3) {
				v.setImageDrawable(R.id.level3_iv, levelDrawable);
			} else if (i == 4) {
				v.setImageDrawable(R.id.level4_iv, levelDrawable);
			} else if (i == 5) {
				v.setImageDrawable(R.id.level5_iv, levelDrawable);
			}

		}

		int unlevel = 5 - level;
		for (int i = unlevel; i >= 0; i--) {
			if (i == 1) {
				v.setImageDrawable(R.id.level5_iv, unlevelDrawable);

			} else if (i == 2) {
				v.setImageDrawable(R.id.level4_iv, unlevelDrawable);
			} else if (i == 3) {
				v.setImageDrawable(R.id.level3_iv, unlevelDrawable);
			} else if (i == 4) {
				v.setImageDrawable(R.id.level2_iv, unlevelDrawable);
			} else if (i == 5) {
				v.setImageDrawable(R.id.level1_iv, unlevelDrawable);
			}
		}


	}

	private void setRankTextSize(BaseViewHolder baseViewHolder, int textId, String text) {
		if ("未上榜".equals(text)) {
			((TextView) baseViewHolder.getView(textId)).setTextSize(13);
		} else {
			((TextView) baseViewHolder.getView(textId)).setTextSize(13);
		}
	}
}
