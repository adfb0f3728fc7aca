/*
 * Lists the funds of a backtest allocation together with their tracked indexes. Each Correlation
 * row shows the fund name and code and the index name and code, and both codes pass through
 * CodeUtitls.getOldCode before display.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.BackTestModelResult;
import ai.tick.www.etfzhb.utils.CodeUtitls;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProdIndexAdapter extends BaseQuickAdapter<BackTestModelResult.Correlation, BaseViewHolder> {

	private Context context;


	public ProdIndexAdapter(Context context, List<BackTestModelResult.Correlation> datas) {
		super(R.layout.layout_backtest_m1_result_alloc_subitem, datas);
		this.context = context;


	}

	@Override
	protected void convert(BaseViewHolder helper, BackTestModelResult.Correlation correlation) {



		helper.setText(R.id.stocks_name_tv, correlation.getName());
		helper.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(correlation.getCode()));


		helper.setText(R.id.index_name_tv, correlation.getIndexname());
		// When the index name is empty, the index code is left blank too, so a fund without an
		// index shows no stray code.
		helper.setText(R.id.index_code_tv, StringUtils.isEmpty(correlation.getIndexname()) ? "" : CodeUtitls.getOldCode(correlation.getIndexcode()));

	}


}
