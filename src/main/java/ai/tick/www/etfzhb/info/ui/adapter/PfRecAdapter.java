/*
 * Binds recommended-portfolio rows from loosely typed Object arrays, so every column is cast where
 * it is used. Each row shows a tag label coloured by a colour string, the title, description and
 * detail texts, and a return figure. The colours for positive, negative and neutral returns are
 * read once in the constructor and reused for every row.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.owater.library.CircleTextView;

import java.util.List;

public class PfRecAdapter extends BaseQuickAdapter<Object[], BaseViewHolder> {

	int orgColor;
	int greenColor;
	int blackColor;

	private Context context;


	public PfRecAdapter(Context context, List<Object[]> datas) {
		super(R.layout.layout_pf_rec_item, datas);
		this.context = context;
		orgColor = context.getResources().getColor(R.color.text_org);
		greenColor = context.getResources().getColor(R.color.text_green);
		blackColor = context.getResources().getColor(R.color.black_a3);

	}

	@Override
	protected void convert(BaseViewHolder portfolioViewHolder, Object[] info) {
		//0标签名称 1颜色值 2组合名称 5组合简介 6组合收益率 7详情
		CircleTextView rec_type_name_tv = portfolioViewHolder.getView(R.id.rec_type_name_tv);
		rec_type_name_tv.setText((String) info[0]);
		// info[1] must be a colour string that Color.parseColor accepts, such as "#FF8800";
		// otherwise it throws IllegalArgumentException. The same colour drives the border and the
		// text.
		int color = Color.parseColor((String) info[1]);
		rec_type_name_tv.setBorderColor(color);
		rec_type_name_tv.setBorderAlpha(1.0f);
		rec_type_name_tv.setTextColor(color);

		String title = (String) info[2];

		String desc = (String) info[5];

		String detail = (String) info[7];

		portfolioViewHolder.setText(R.id.rec_name_tv, title);
		portfolioViewHolder.setText(R.id.rec_title_tv, desc);

		portfolioViewHolder.setText(R.id.rec_desc_tv, detail);


		TextView profit_tv = portfolioViewHolder.getView(R.id.rec_profit_tv);
		TextView profit_pre_tv = portfolioViewHolder.getView(R.id.rec_profit_pre_tv);
		// A null return counts as empty and shows "--" in neutral black. Otherwise the fraction is
		// scaled by 100, so 0.0523 becomes 5.23 before it is formatted with an explicit sign.
		if (!ObjectUtils.isEmpty((Double) info[6])) {
			float todayProfit = ((Double) info[6]).floatValue() * 100;
			TextViewsUtils.setColorValueFormat(profit_tv, todayProfit, 0, "+#0.00;-#0.00", orgColor, greenColor, blackColor);
			TextViewsUtils.setColor(profit_pre_tv, todayProfit, 0, orgColor, greenColor, blackColor);
		} else {
			profit_tv.setText("--");
			profit_tv.setTextColor(blackColor);
			profit_pre_tv.setTextColor(blackColor);
		}


	}


}
