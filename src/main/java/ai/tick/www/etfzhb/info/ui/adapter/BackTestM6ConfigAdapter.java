/*
 * Binds a multi-type list of backtest configuration sections: type 7 rows hold a nested list of
 * rebalancing settings, type 2 rows hold benchmark and date-range settings, and type 8 rows hold
 * the chosen sub-strategies with add and delete controls. A click on a nested row opens an options
 * or time picker. The picker's choices come from lists held statically on BackTestM6ConfigActivity
 * or built here. The chosen MoreConfigBean either replaces the entry in the nested adapter's data
 * or is changed in place. Most edits first check SVIP status and otherwise open a payment prompt,
 * while stock and strategy selection hand off to other activities with the outer and nested
 * positions.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.BackTestConfigBean;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.StaInfoBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model5.SetStaTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model6.BackTestM6ConfigActivity;
import ai.tick.www.etfzhb.info.ui.trade.SetStockActivity;
import ai.tick.www.etfzhb.info.widget.RecycleViewDivider;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.T;
import ai.tick.www.etfzhb.utils.TimeUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackTestM6ConfigAdapter extends BaseMultiItemQuickAdapter<BackTestConfigBean, BaseViewHolder>  {

	/**
	 * When true, any click on a row of the rebalancing section shows a notice and changes nothing.
	 */
	private boolean isView;
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * Set to true whenever a sub-strategy is deleted or the allocation type changes; the public
	 * setter lets outside code change it.
	 */
	private boolean isloaded;
	public void setIsloaded(boolean isloaded) {
		this.isloaded = isloaded;
	}

	/**
	 * The view type of each bean selects one of three layouts: 8 for the sub-strategy list, 7 for
	 * rebalancing settings and 2 for other settings.
	 */
	public BackTestM6ConfigAdapter( Context context, List<BackTestConfigBean> data) {
		super(data);
		//特殊的 界面文件
		addItemType(8, R.layout.layout_backtest_m6_stasub_item);
		addItemType(7, R.layout.layout_backtest_m6_ro_item);
		addItemType(2, R.layout.layout_backtest_other_item);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, BackTestConfigBean item) {
		// Dispatches on the holder's view type; a type with no case here binds nothing.
		int type = helper.getItemViewType();
		switch (type) {
			case 2:
				subOtherItemLayout(helper,item);
				break;
			case 7:
				subRoItemLayout(helper, item);
				// Registering the help view as a child-click target lets the outer adapter's
				// child-click listener receive taps on it.
				helper.addOnClickListener(R.id.help);
				break;
			case 8:
				// The container is marked as a nested view before the inner list is bound, as is
				// also done for the other two sections.
				helper.setNestView(R.id.alloc_layout);
				subStaListItemLayout(helper, item);
				break;
		}
	}

	/**
	 * Builds the nested settings list for a type 7 row. The nested position chooses the setting: 0
	 * rebalancing period, 1 rebalancing day, 2 a count from 1 to 20, 3 buy position limit, 4
	 * sub-strategy priority, 5 stock selection, 6 trade time.
	 */
	private void subRoItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
		helper.setNestView(R.id.ro_layout);
		RecyclerView otherList = helper.getView(R.id.other_list);
		otherList.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));

		otherList.setHasFixedSize(true);
		// A new nested adapter is made on every bind over the bean's own config list.
		// BaseQuickAdapter keeps the list it is given, so setData calls from the pickers write
		// straight into item.getConfig().
		M6MoreCfgAdapter adapter1 = new M6MoreCfgAdapter(mContext, item.getConfig());
		otherList.setAdapter(adapter1);
		// The outer position is read once, at bind time. Later handlers use it to read this row's
		// config and to tell SetStockActivity which outer row the result belongs to.
		int parentPos = helper.getAdapterPosition();
		adapter1.setOnItemClickListener((adapter, view, position) -> {
			if (isView){
				T.showShort(mContext, "非作者本人不能修改策略参数");
				return;
			}

			// A negative result from isSVip stops the edit and opens the SVIP payment prompt
			// instead.
			if (VipUtitls.isSVip()<0){
				ShowPay.toSvipPay(mContext,18, "动态多策略","当前功能为SVIP会员专享功能，加入SVIP会员后即可解除此限制。", true);
				return;
			}

			switch (position){
				case 0:
					onRebalTime(adapter, view.findViewById(R.id.key), (MoreConfigBean) adapter.getItem(position),position,parentPos);
					break;
				case 1:
					TextView viewById = view.findViewById(R.id.key);
					// The day row depends on the period stored in row 0. An index above 3 opens
					// the month-day picker and an index of exactly 3 opens the week-day picker.
					// Below 3 nothing opens, matching the empty placeholder that onRebalTime puts
					// in this row.
					MoreConfigBean moreConfigBean1 = getItem(parentPos).getConfig().get(0);
					if (moreConfigBean1.getIndex()>3){
						onRebalMonthdays(adapter,viewById,(MoreConfigBean) adapter.getItem(position),position,parentPos);
					}else if (moreConfigBean1.getIndex()==3){
						onRebalWeekdays(adapter,viewById,(MoreConfigBean) adapter.getItem(position),position,parentPos);
					}
					break;
				case 2:
					onCount(view.findViewById(R.id.key),(MoreConfigBean) adapter.getItem(position));
					break;
				case 3:
					onPosLimit(adapter,view.findViewById(R.id.key), (MoreConfigBean) adapter.getItem(position), position);
					break;
				case 4:
					onOpt(adapter,view.findViewById(R.id.key), (MoreConfigBean) adapter.getItem(position), position,parentPos);
					break;
				case 5:
					// Passes the current code and key of row 5 as a one-entry map, along with the
					// filter string "1,2", to the stock selection screen.
					Map<String, String> map5 = getPfCodes(adapter, position);
					SetStockActivity.launch(mContext,parentPos,position,"1,2",map5,null);
					break;
				case 6:
					if (VipUtitls.isSVip()>=0) {
						onTradetime(adapter, view.findViewById(R.id.key), (MoreConfigBean) adapter.getItem(position), position);
					}
					break;
			}
		});
		// Only the help icon is handled, and of its cases only row 4 does anything: it opens the
		// priority explanation. Rows 0 and 2 have empty cases.
		adapter1.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				if (view.getId() == R.id.item_help){
					switch (position){
						case 0:
							break;
						case 2:
							break;
						case 4:
							showOptHelpDialog();
							break;
						default:
							break;
					}
				}
			}
		});
	}

	/**
	 * Shows a single-level picker over the trade-time list, preselecting the bean's current index.
	 * On confirm, the chosen list element itself replaces the entry at position, and the label is
	 * updated directly.
	 */
	private void onTradetime(BaseQuickAdapter adapter, TextView key, MoreConfigBean item, int position) {
		List<MoreConfigBean> tradetimeRange = BackTestM6ConfigActivity.getTradetimeRange();
		OptionsPickerView pvCustomOptions = new OptionsPickerBuilder( mContext,  new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {

				//返回的分别是三个级别的选中位置
				String tx = tradetimeRange.get(options1).getPickerViewText();
				MoreConfigBean moreConfigBean = tradetimeRange.get(options1);
				key.setText(moreConfigBean.getPickerViewText());
				adapter.setData(position,moreConfigBean);
			}
		})
				.setTitleText(null).setSelectOptions(item.getIndex(),1)
				.isCenterLabel(false)
				.setLabels("", "", "")
				.setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
				.setCancelColor(mContext.getResources().getColor(R.color.black_a2))
				.setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
				.setTitleColor(mContext.getResources().getColor(R.color.black_a1))
				.setTextColorOut(mContext.getResources().getColor(R.color.black_a4))
				.setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
				.setBgColor(mContext.getResources().getColor(R.color.black_a9))
				.setDividerColor(mContext.getResources().getColor(R.color.black_a7))
				.setDecorView(((BaseActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content))
				.setBackgroundId(0x66000000) //设置外部遮罩颜色
				.build();

		// Data is supplied after build; with a single list only the first index of
		// setSelectOptions applies.
		pvCustomOptions.setPicker(tradetimeRange);
		pvCustomOptions.show();
	}

	/**
	 * Opens a one-button dialog explaining how sub-strategy priority picks holdings once the
	 * maximum holding count is exceeded.
	 */
	private void showOptHelpDialog() {
		// CircleColor.divider is a static field, so this assignment changes the divider colour for
		// every CircleDialog shown afterwards, not just this one.
		CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
		new CircleDialog.Builder()
				.setCanceledOnTouchOutside(true)
				.setBodyView(R.layout.view_dlg_start, view -> {
					TextView textView = view.findViewById(R.id.dlg_tv);
					textView.setText("        当所有子策略的持仓超过最大持仓数量，会根据设置的子策略优先顺序，优先选择排序在前的子策略持仓。\n" +
							"        默认按照添加子策略的顺序，优先选择靠前的子策略，也可以设置成按照近n个月的收益进行排名，优先选择最近收益较高的子策略（注意近n个月的收益值不是固定的而是根据回测时间点动态变化的）。\n" +
							"        如选择近1年收益+6*近1月收益，表示根据子策略的长期和短期收益结合来计算子策略的优先级排序。");

					view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));

					textView.setTextColor(mContext.getResources().getColor(R.color.black_a1));
				})
				.setCancelable(true)
				.configDialog((DialogParams dialogParams) -> {
					dialogParams.backgroundColor= mContext.getResources().getColor(R.color.black_a12);
					dialogParams.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
				})
				.configText((TextParams params) -> {
					params.textSize = 14;
					params.textColor = mContext.getResources().getColor(R.color.black_a1);
				})

				.configPositive((ButtonParams button) -> {
					button.textSize = 17;
					button.textColor = mContext.getResources().getColor(R.color.blue_b1);
				})
				.setPositive("我知道了", new View.OnClickListener() {
					// The positive button's listener does no work of its own.
					@Override
					public void onClick(View v) {
					}
				})
				.show(((BaseActivity) mContext).getSupportFragmentManager());
	}

	/**
	 * Returns without showing anything when the static week-day list is null. On confirm, the
	 * label gets the picked text, and the entry at position is replaced with the bean that
	 * getRebelWeekdays returns for that index.
	 */
	private void onRebalWeekdays(BaseQuickAdapter adapter,TextView key, MoreConfigBean item, int position, int parentPos) {
		List<MoreConfigBean> ageOptions1Items = BackTestM6ConfigActivity.moreWeekDaysConfigBeans;
		if (ageOptions1Items == null) return;

		OptionsPickerView pvCustomOptions = new OptionsPickerBuilder( mContext,  new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {

				//返回的分别是三个级别的选中位置
				String tx = ageOptions1Items.get(options1).getPickerViewText();
				key.setText(tx);
				MoreConfigBean rebelWeekdays = BackTestM6ConfigActivity.getRebelWeekdays(options1);
				adapter.setData(position,rebelWeekdays);
			}
		})
				.setTitleText("调仓日期").setSelectOptions(item.getIndex(),1)
				.isCenterLabel(false)
				.setLabels("", "", "")
				.setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
				.setCancelColor(mContext.getResources().getColor(R.color.black_a2))
				.setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
				.setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
				.setTitleColor(mContext.getResources().getColor(R.color.black_a1))
				.setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
				.setBgColor(mContext.getResources().getColor(R.color.black_a9))
				.setDecorView(((BaseActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content))
				.setBackgroundId(0x66000000) //设置外部遮罩颜色
				.build();

		pvCustomOptions.setPicker(ageOptions1Items);
		pvCustomOptions.show();
	}
	/**
	 * Month-day counterpart of onRebalWeekdays: it returns silently when the static list is null
	 * and stores the bean from getRebelMonthdays(options1).
	 */
	private void onRebalMonthdays(BaseQuickAdapter adapter, TextView key, MoreConfigBean item, int position, int parentPos) {
		List<MoreConfigBean> ageOptions1Items = BackTestM6ConfigActivity.moreMonthDaysConfigBeans;
		if (ageOptions1Items == null) return;

		OptionsPickerView pvCustomOptions = new OptionsPickerBuilder( mContext,  new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {

				//返回的分别是三个级别的选中位置
				String tx = ageOptions1Items.get(options1).getPickerViewText();
				key.setText(tx);
				MoreConfigBean rebelMonthdays = BackTestM6ConfigActivity.getRebelMonthdays(options1);
				adapter.setData(position,rebelMonthdays);
			}
		})
				.setTitleText("调仓日期").setSelectOptions(item.getIndex(),1)
				.isCenterLabel(false)
				.setLabels("", "", "")
				.setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
				.setCancelColor(mContext.getResources().getColor(R.color.black_a2))
				.setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
				.setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
				.setTitleColor(mContext.getResources().getColor(R.color.black_a1))
				.setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
				.setBgColor(mContext.getResources().getColor(R.color.black_a9))
				.setDecorView(((BaseActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content))
				.setBackgroundId(0x66000000) //设置外部遮罩颜色
				.build();

		pvCustomOptions.setPicker(ageOptions1Items);
		pvCustomOptions.show();
	}


	/**
	 * 获取买入仓位上限
	 * @param key
	 * @param item
	 */
	private void onPosLimit(BaseQuickAdapter adapter1,TextView key, MoreConfigBean item, int position) {
		// A fresh list is built on every call. Each bean's index equals its list position, so
		// item.getIndex() preselects the current limit, and the picked element is stored as is.
		List<MoreConfigBean> posLimitRange = getPosLimitRange();
		OptionsPickerView pvCustomOptions = new OptionsPickerBuilder( mContext,  new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {

				//返回的分别是三个级别的选中位置
				String tx = posLimitRange.get(options1).getPickerViewText();
				
				MoreConfigBean moreConfigBean = posLimitRange.get(options1);
				key.setText(moreConfigBean.getPickerViewText());
				adapter1.setData(position,moreConfigBean);
			}
		})
				.setTitleText(null).setSelectOptions(item.getIndex(),1)
				.isCenterLabel(false)
				.setLabels("", "", "")
				.setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
				.setCancelColor(mContext.getResources().getColor(R.color.black_a2))
				.setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
				.setTitleColor(mContext.getResources().getColor(R.color.black_a1))
				.setTextColorOut(mContext.getResources().getColor(R.color.black_a4))
				.setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
				.setBgColor(mContext.getResources().getColor(R.color.black_a9))
				.setDividerColor(mContext.getResources().getColor(R.color.black_a7))
				.setDecorView(((BaseActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content))
				.setBackgroundId(0x66000000) //设置外部遮罩颜色
				.build();
		pvCustomOptions.setPicker(posLimitRange);
		pvCustomOptions.show();
	}

	/**
	 * Unlike the other pickers, this one changes the bean in place with setKey and setIndex
	 * instead of calling setData, so the nested adapter is not notified and only the label
	 * TextView is refreshed.
	 */
	private void onCount(TextView key, MoreConfigBean moreConfigBean1) {
		// The list holds the strings "1" to "20", so the stored index is always one less than the
		// value: picking "5" stores index 4.
		List<String> range = getRange(1, 20);
		OptionsPickerView pvCustomOptions = new OptionsPickerBuilder( mContext,  new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {

				//返回的分别是三个级别的选中位置
				String tx = range.get(options1);
				key.setText(tx);
				moreConfigBean1.setKey(tx);
				// Storing the picker index here is what lets the next call preselect the same
				// entry through getIndex().
				moreConfigBean1.setIndex(options1);
			}
		})
				.setTitleText(null).setSelectOptions(moreConfigBean1.getIndex(),1)
				.isCenterLabel(false)
				.setLabels("", "", "")
				.setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
				.setCancelColor(mContext.getResources().getColor(R.color.black_a2))
				.setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
				.setTitleColor(mContext.getResources().getColor(R.color.black_a1))
				.setTextColorOut(mContext.getResources().getColor(R.color.black_a4))
				.setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
				.setBgColor(mContext.getResources().getColor(R.color.black_a9))
				.setDividerColor(mContext.getResources().getColor(R.color.black_a7))
				.setDecorView(((BaseActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content))
				.setBackgroundId(0x66000000) //设置外部遮罩颜色
				.build();

		pvCustomOptions.setPicker(range);
		pvCustomOptions.show();
	}

	/**
	 * Builds 20 position-limit beans of type 7, falling in steps of 5 percent. For example, i=0
	 * gives value 100 and label "100%", and i=19 gives 100-95=5 and "5%". The bean's index is i,
	 * so an index maps back to its percentage.
	 */
	private static List<MoreConfigBean> getPosLimitRange() {
		List<MoreConfigBean> list = new ArrayList<>();
		for (int i = 0;i<20;i++){
			int value = 100-i*5;
			list.add(new MoreConfigBean(7,"买入仓位上限","允许单只产品买入时的最大仓位",value+"%",String.valueOf(value),true,i));
		}
		return list;
	}


	/**
	 * Both ends are inclusive, so (1, 20) yields 20 strings; a start greater than end yields an
	 * empty list.
	 */
	private List<String> getRange(int start, int end) {
		List<String> list = new ArrayList<>();

		for (int i =start;i<=end;i++){
			list.add(String.valueOf(i));
		}
		return list;
	}

	/**
	 * 获取调仓周期
	 * @param key
	 * @param item
	 */
	private void onRebalTime(BaseQuickAdapter adapter, TextView key, MoreConfigBean item, int position, int parentPos) {
		// Returns without a picker when the static period list is null.
		List<MoreConfigBean> ageOptions1Items = BackTestM6ConfigActivity.moreTimeConfigBeans;
		if (ageOptions1Items == null) return;

		OptionsPickerView pvCustomOptions = new OptionsPickerBuilder( mContext,  new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {

				//返回的分别是三个级别的选中位置
				String tx = ageOptions1Items.get(options1).getPickerViewText();
				
				key.setText(tx);

				// The bean for the picked period replaces row 0's entry. Its index then decides
				// what the dependent day row at position+1 becomes.
				MoreConfigBean rebelTime = BackTestM6ConfigActivity.getRebelTime(options1);
				adapter.setData(position,rebelTime);

				// Index 3 resets the day row to a weekly default (label "星期一", value "1"). Any
				// index below 3 puts in a type -1 placeholder with empty strings. Any index above
				// 3 resets it to a monthly default (label "1号", value "1"). The config list must
				// have an entry at position+1, or set throws.
				if (rebelTime.getIndex()==3){
					//每周调仓
					getItem(parentPos).getConfig()
							.set(position+1, new MoreConfigBean(7,"调仓日期","调仓时间点，非交易日顺延","星期一",String.valueOf("1"),true,0));
				}else if(rebelTime.getIndex()<3){
					getItem(parentPos).getConfig()
					.set(position+1, new MoreConfigBean(-1,"","","","",0));
				}else {
					getItem(parentPos).getConfig()
							.set(position+1, new MoreConfigBean(7,"调仓日期","调仓时间点，非交易日顺延","1号",String.valueOf("1"),true,0));

				}
				// The nested row is refreshed first, and then the whole outer list. The outer
				// refresh rebinds every section, so each nested adapter is rebuilt from the
				// updated config lists.
				adapter.notifyItemChanged(position+1);

				notifyDataSetChanged();

			}
		})
				.setTitleText("调仓周期").setSelectOptions(item.getIndex(),0)
				.isCenterLabel(false)
				.setLabels("", "", "")
				.setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
				.setCancelColor(mContext.getResources().getColor(R.color.black_a2))
				.setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
				.setTitleColor(mContext.getResources().getColor(R.color.black_a1))
				.setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
				.setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
				.setBgColor(mContext.getResources().getColor(R.color.black_a9))
				.setDividerColor(mContext.getResources().getColor(R.color.black_a7))
				.setDecorView(((BaseActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content))
				.setBackgroundId(0x66000000) //设置外部遮罩颜色
				.build();

		pvCustomOptions.setPicker(ageOptions1Items);
		pvCustomOptions.show();

	}

	/**
	 * 获取子策略调仓优先级配置
	 * @param key
	 * @param item
	 */
	private void onOpt(BaseQuickAdapter adapter,TextView key, MoreConfigBean item, int position, int parentPos) {
		// Returns without a picker when the static priority list is null. On confirm, the entry at
		// position is replaced with the bean that getOpt returns for the picked index.
		List<MoreConfigBean> ageOptions1Items = BackTestM6ConfigActivity.optConfigBeans;
		if (ageOptions1Items == null) return;

		OptionsPickerView pvCustomOptions = new OptionsPickerBuilder( mContext,  new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {

				//返回的分别是三个级别的选中位置
				String tx = ageOptions1Items.get(options1).getPickerViewText();
				key.setText(tx);
				MoreConfigBean opt = BackTestM6ConfigActivity.getOpt(options1);
				adapter.setData(position,opt);
			}
		})
				.setTitleText("子策略优先级").setSelectOptions(item.getIndex(),0)
				.isCenterLabel(false)
				.setLabels("", "", "")

				.setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
				.setCancelColor(mContext.getResources().getColor(R.color.black_a2))
				.setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
				.setTitleColor(mContext.getResources().getColor(R.color.black_a1))
				.setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
				.setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
				.setBgColor(mContext.getResources().getColor(R.color.black_a9))
				.setDividerColor(mContext.getResources().getColor(R.color.black_a7))
				.setDecorView(((BaseActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content))
				.setBackgroundId(0x66000000) //设置外部遮罩颜色
				.build();

		pvCustomOptions.setPicker(ageOptions1Items);
		pvCustomOptions.show();
	}


	/**
	 * Builds the nested list for a type 2 row: row 0 picks the benchmark, row 1 the start date and
	 * row 2 the end date. This section checks SVIP status but not isView.
	 */
	private void subOtherItemLayout(BaseViewHolder helper,BackTestConfigBean item) {
		helper.setNestView(R.id.other_layout);
		RecyclerView otherList = helper.getView(R.id.other_list);
		otherList.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
		// The RecyclerView can be rebound many times, and adding the divider on each bind would
		// stack several dividers. The count check keeps it to one.
		if (otherList.getItemDecorationCount() == 0) {
			otherList.addItemDecoration(new RecycleViewDivider(
					mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_15dp,true,false));
		}

		// A new M1OtherCfgAdapter over the bean's config list is built on every bind, as in the
		// rebalancing section.
		otherList.setHasFixedSize(true);
		M1OtherCfgAdapter adapter1 = new M1OtherCfgAdapter(mContext, item.getConfig());
		otherList.setAdapter(adapter1);
		adapter1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				if (VipUtitls.isSVip()<0){
					ShowPay.toSvipPay(mContext,18, "动态多策略","当前功能为SVIP会员专享功能，加入SVIP会员后即可解除此限制。", true);
					return;
				}
				switch (position){
					case 0:
						TextView viewById = view.findViewById(R.id.key);
						int parentPos = helper.getAdapterPosition();
						onBm(adapter,parentPos, position);
						break;
					case 1:
						// The start picker gets the end row's value as its upper bound, and the
						// end picker gets the start row's value as its lower bound, so the two
						// dates cannot cross. Both values are cast to String, and a non-String
						// value throws a ClassCastException.
						onDate(view.findViewById(R.id.key),(MoreConfigBean) adapter.getItem(position),true,null,(String)((MoreConfigBean)adapter.getItem(position+1)).getValue());
						break;
					case 2:
						onDate(view.findViewById(R.id.key),(MoreConfigBean) adapter.getItem(position),false,(String)((MoreConfigBean)adapter.getItem(position-1)).getValue(),null);
						break;
				}
			}
		});
	}

	/**
	 * Sends the current benchmark as a one-entry map, together with a fixed StockBean built here,
	 * to SetStockActivity. The filter argument is null and the positions say which row receives
	 * the result.
	 */
	private void onBm(BaseQuickAdapter adapter,int parentPos, int position) {
		Map<String, String> map = getPfCodes(adapter, position);
		StockBean bean = new StockBean();
		bean.setName("沪深300ETF");
		bean.setCode("510300.SH");
		SetStockActivity.launch(mContext,parentPos,position,null,map,bean);
	}

	/**
	 * Returns an insertion-ordered map with at most one entry: the row's value, converted with
	 * CodeUtitls.getOldCode, mapped to its key. The map is empty when the adapter or its data is
	 * empty, and a non-String value throws on the cast.
	 */
	public Map<String, String> getPfCodes(BaseQuickAdapter adapter,int position) {
		Map<String, String> map = new LinkedHashMap<>();
		if (!ObjectUtils.isEmpty(adapter)
				&&!ObjectUtils.isEmpty(adapter.getData())){
			MoreConfigBean item = (MoreConfigBean)adapter.getItem(position);
			map.put(CodeUtitls.getOldCode((String) item.getValue()),item.getKey());
		}
		return map;
	}

	/**
	 * text2 is the lower bound and text1 the upper bound, and either may be null. The initial date
	 * is today, moved back one year for the start picker, or parsed from the bean's value when
	 * that is non-empty. It is then clamped into the bounds.
	 */
	private void onDate(TextView key, MoreConfigBean item, boolean isStart, String text2, String text1) {
		String title;
		//时间选择器
		Calendar minCalendar2;
		Calendar currentCalendar2 = Calendar.getInstance();
		if (isStart){
			currentCalendar2.add(Calendar.YEAR,-1);
			title = "开始时间";
		}else {
			title = "结束时间";
		}
		String value = (String) item.getValue();
		if (!StringUtils.isEmpty(value)){
			currentCalendar2 = TimeUtils.toTime(value);
		}

		// 控制时间范围
		//注意：这是两个新的Calendar对象(用于设置时间范围)，
		minCalendar2 = Calendar.getInstance();
		// Calendar months start at 0, so this is January 1 of that year. It is the lower bound
		// whenever no start date is given.
		minCalendar2.set(1990,0,1);
		if (!StringUtils.isEmpty(text2)){
			minCalendar2 = TimeUtils.toTime(text2);
			if (!StringUtils.isEmpty(value)){
				currentCalendar2 = TimeUtils.toTime(value);
			}
			// Clamps up to the lower bound. For example, if the stored end date is earlier than
			// the given start date, the picker opens at the start date.
			if (currentCalendar2.before(minCalendar2)){
				currentCalendar2 = minCalendar2;
			}
		}
		// The upper bound defaults to today. It is replaced by the end row's value when one is
		// given, and the initial date is clamped down to it.
		Calendar maxCalendar2 = Calendar.getInstance();
		if (!StringUtils.isEmpty(text1)){
			maxCalendar2 = TimeUtils.toTime(text1);
			if (!StringUtils.isEmpty(value)){
				currentCalendar2 = TimeUtils.toTime(value);
			}
			if (currentCalendar2.after(maxCalendar2)){
				currentCalendar2 = maxCalendar2;
			}

		}
		//选择框
		new TimePickerBuilder(mContext, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// The picked date is formatted once with TimeUtils.getTime and written to both the
				// label and the bean. Nothing notifies the adapter.
				key.setText(TimeUtils.getTime(date));
				item.setValue(TimeUtils.getTime(date));
			}
		})
				//年月日时分秒 的显示与否，不设置则默认全部显示
				.setType(new boolean[]{true, true, true, false, false, false})
				.setLabel("", "", "", "", "", "")
				.isCenterLabel(false)
				.setTitleText(title)
				.setContentTextSize(21)
				.setDate(currentCalendar2)
				.setRangDate(minCalendar2, maxCalendar2)
				.setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
				.setCancelColor(mContext.getResources().getColor(R.color.black_a2))
				.setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
				.setTitleColor(mContext.getResources().getColor(R.color.black_a1))
				.setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
				.setBgColor(mContext.getResources().getColor(R.color.black_a9))
				.setDividerColor(mContext.getResources().getColor(R.color.black_a7))
				.setBackgroundId(0x66000000)
				.setDecorView(null)
				.build()
				.show();
	}


	/**
	 * Builds the sub-strategy list for a type 8 row with a new StaSub6Adapter on every bind. The
	 * name button opens that strategy's info screen. The delete button removes the entry, sets
	 * isloaded and rebinds this outer row, so the header and footer are rebuilt for the new count.
	 */
	private void subStaListItemLayout(BaseViewHolder helper, BackTestConfigBean item) {
		RecyclerView allocList = helper.getView(R.id.alloc_list);
		allocList.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL,
				false));
		StaSub6Adapter nestAdapter = new StaSub6Adapter(mContext,item.getStaList());
		nestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
				int id = view.getId();
				if (id == R.id.code_name_btn) {
					String stid = ((StaInfoBean) adapter1.getItem(position)).getStid();
					StrategyInfoActivity.launch(mContext, stid);
				} else if (id == R.id.del_stock_item_btn) {
					adapter1.remove(position);
					isloaded = true;
					// The outer row is rebound through its current adapter position. Rebinding
					// creates a fresh nested adapter, so any header or footer from the earlier
					// bind is not kept.
					notifyItemChanged(helper.getAdapterPosition());
				}
			}
		});
		allocList.setAdapter(nestAdapter);

		addHeaderFooter(helper, item, allocList, nestAdapter);
	}

	/**
	 * Sets the listener for the whole outer adapter, replacing any earlier one. The cum button
	 * sets allocation type 1 and the eq button sets type 0. Any other child id keeps the type but
	 * still sets isloaded, copies the type to every sub-strategy and rebinds the row.
	 */
	private void clickTopHeader(BaseViewHolder helper,BackTestConfigBean item) {
		setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				int id = view.getId();
				if (id == R.id.cum_check_btn) {
					item.setAllocType(1);
				} else if (id == R.id.eq_check_btn) {
					item.setAllocType(0);
				}
				isloaded = true;
				setStaSub(item.getStaList(),item.getAllocType());
				notifyItemChanged(helper.getAdapterPosition());
			}
		});
	}

	/**
	 * Copies one allocation type onto every sub-strategy in the list; a null list throws.
	 */
	private void setStaSub(List<StaInfoBean> staList, int allocType) {
		for (StaInfoBean item: staList) {
			item.setType(allocType);
		}
	}

	/**
	 * An empty or null sub-strategy list gets only the empty-state add button as a footer. A
	 * non-empty list gets the column header plus the normal add button. Because the nested adapter
	 * is new on each bind, these views are added only once per adapter.
	 */
	private void addHeaderFooter(BaseViewHolder helper, BackTestConfigBean item, RecyclerView allocList, StaSub6Adapter nestAdapter) {
		View footer;
		if (ObjectUtils.isEmpty(item.getStaList())) {
			footer = LayoutInflater.from(helper.itemView.getContext())
					.inflate(R.layout.layout_backtest_add_sta_empty_btn, (ViewGroup) allocList.getParent(),
							false);
		} else {
			footer = LayoutInflater.from(helper.itemView.getContext())
					.inflate(R.layout.layout_backtest_add_sta_btn, (ViewGroup) allocList.getParent(),
							false);
			nestAdapter.addHeaderView(LayoutInflater.from(helper.itemView.getContext())
					.inflate(R.layout.layout_backtest_m6_stalist_header, (ViewGroup) allocList.getParent(),
							false));
		}
		nestAdapter.addFooterView(footer);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adding a sub-strategy is SVIP-only, like the other edits.
				if (VipUtitls.isSVip()<0){
					ShowPay.toSvipPay(mContext,18, "动态多策略","当前功能为SVIP会员专享功能，加入SVIP会员后即可解除此限制。", true);
					return;
				}
				// The ids already in the list are passed to the selection screen.
				Set<String> stid = getStid(nestAdapter);
				SetStaTabActivity.launch(mContext,stid);
			}
		});
	}

	/**
	 * Collects the sub-strategy ids, each converted with CodeUtitls.getOldCode, into a set, so
	 * duplicates collapse to one entry. The set is empty when the adapter or its data is empty.
	 */
	public Set<String> getStid(StaSub6Adapter adapter) {
		HashSet<String> set = new HashSet<>();
		if (!ObjectUtils.isEmpty(adapter)
				&&!ObjectUtils.isEmpty(adapter.getData())){
			List<StaInfoBean> data = adapter.getData();
			for (StaInfoBean bean:data){
				set.add(CodeUtitls.getOldCode(bean.getStid()));
			}
		}
		return set;
	}
}
