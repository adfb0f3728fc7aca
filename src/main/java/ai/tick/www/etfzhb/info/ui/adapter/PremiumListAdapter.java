/*
 * Fills a premium history list. Each row shows a trimmed date, a unit net value in four-decimal
 * format, a closing price and a coloured premium rate. A missing close or premium shows "-". A
 * missing premium also resets the text to the neutral colour, so a recycled row does not keep an
 * old colour.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PremiumListResult;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PremiumListAdapter extends BaseQuickAdapter<PremiumListResult.Item, BaseViewHolder> {

	private Context context;

	public PremiumListAdapter(Context context, List<PremiumListResult.Item> datas) {
		super(R.layout.layout_premium_list_item, datas);
	}

	@Override
	protected void convert(BaseViewHolder portfolioViewHolder, PremiumListResult.Item info) {

		String premium = info.getPremium() == null ? "-" : MyUtils.getFormatPercent(info.getPremium());


		// getDate() and getNavunit() are used without a null check, so each item needs a date and
		// a net value.
		portfolioViewHolder.setText(R.id.date_tv, info.getDate().trim());
		portfolioViewHolder.setText(R.id.navunit_tv, MyUtils.format4(info.getNavunit()));
		portfolioViewHolder.setText(R.id.close_tv, info.getClose() != null ? MyUtils.getFormatPrice(info.getClose()) : "-");

		TextView premium_tv = portfolioViewHolder.getView(R.id.premium_tv);

		if (info.getPremium() == null) {
			portfolioViewHolder.setText(R.id.premium_tv, premium);
			portfolioViewHolder.setTextColor(R.id.premium_tv, mContext.getResources().getColor(R.color.black_a1));

		} else {
			TextViewsUtils.setColorValueFormat(premium_tv, info.getPremium(), 0, "#0.00%;-#0.00%", mContext.getResources().getColor(R.color.k_d1), mContext.getResources().getColor(R.color.k_d2), mContext.getResources().getColor(R.color.black_a1));
		}


	}
}
