/*
 * Renders the screen for creating or editing a user indicator as a list of four section kinds: a
 * title and description block, the variable list, the formula and name settings, and the integer
 * parameters. Only the last three hold a nested RecyclerView. convert picks the section by view
 * type and builds a new nested adapter, with new headers, on every bind, so a notifyDataSetChanged
 * on this adapter refreshes counts and footers. Edits are written back into the RulesBean objects:
 * picker choices into Para.dft, and the formula and name into Settings.value. Renaming an existing
 * indicator is handed to the host UserIndAddActivity only after the user confirms.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RulesBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndEditStep2Activity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep1Activity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserIndAddActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserOptActivity;
import ai.tick.www.etfzhb.utils.CharUtils;
import ai.tick.www.etfzhb.utils.EditTextUtils;
import ai.tick.www.etfzhb.utils.T;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserIndAddAdapter extends BaseMultiItemQuickAdapter<RulesBean.Item, BaseViewHolder> {

    /**
     * 是否为新创建
     */
    private boolean isCreate;

    public boolean isCreate() {
        return isCreate;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }

    private Context context;
    /**
     * Colors read once in the constructor and reused by the dialog text and button configs below.
     */
    int submit_able ;
    int text_gray_b;
    int text_gray_7d;
    int text_deep_black;
    /**
     * Registers one layout for each view type from 0 to 3, and convert switches on the same
     * numbers. Each item's type picks one of these four layouts.
     */
    public UserIndAddAdapter(Context context, List<RulesBean.Item>data) {
        super(data);
        addItemType(0, R.layout.layout_backtest_rule_add_dsc);
        addItemType(1, R.layout.layout_strategy_rule_add_var_item);
        addItemType(2, R.layout.layout_strategy_rule_add_settings_item);
        addItemType(3, R.layout.layout_strategy_ind_para_item);

        submit_able = context.getResources().getColor(R.color.org_c1);
        text_gray_b = context.getResources().getColor(R.color.text_gray_8F);
        text_gray_7d = context.getResources().getColor(R.color.black_a2);
        text_deep_black = context.getResources().getColor(R.color.black_a1);
    }

    @Override
    protected void convert(BaseViewHolder helper, RulesBean.Item item) {
        // A view type outside 0 to 3 falls through the switch and binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                String title = item.getTitle();
                String dsc = item.getDescription();
                helper.setText(R.id.ind_title_tv,title);
                helper.setText(R.id.ind_name_tv,dsc);
                break;
            case 1:
                subVarsItemLayout(helper, item);
                break;
            case 2:
                subSettingsItemLayout(helper, item);
                break;
            case 3:
                subItemLayout(helper, item);
                break;
        }
    }
    /**
     * Builds the parameter section: a new nested adapter over item.getParas() on each bind, a
     * header showing the section title, and a tap handler that opens the integer picker for the
     * tapped parameter.
     */
    private void subItemLayout(BaseViewHolder helper, RulesBean.Item item) {
        RecyclerView para_list = helper.getView(R.id.para_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false);

        para_list.setLayoutManager(linearLayoutManager);

        IndUserSubAdapter subAdapter = new IndUserSubAdapter(mContext, item.getParas());
        para_list.setAdapter(subAdapter);

        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RulesBean.Para item1  = (RulesBean.Para)adapter.getItem(position);
                String type = item1.getType();
                String dft = item1.getDft();
                String dsc = item1.getDsc();
                String name = item1.getName();
                String range = item1.getRange();
                // Only range and dft drive the picker. The picker callback writes the choice into
                // item1 and refreshes the nested adapter.
                UserIndAddAdapter.this.onInt(range,dft, item1,adapter);
            }
        });

        // The header is inflated against the nested list's parent without being attached, then
        // added as the first row of the nested adapter.
        View header = LayoutInflater.from( helper.itemView.getContext()).inflate(R.layout.layout_backtest_ind_list_header, (ViewGroup) para_list.getParent(), false);
        TextView title_tv = header.findViewById(R.id.header_title_tv);
        title_tv.setText(item.getTitle());
        subAdapter.addHeaderView(header);
    }

    /**
     * 获取值范围
     * @param range
     * @return
     */
    private List<String> getRange(String range){
        // Expects "start,end" as two integers, and end is exclusive: "1,5" yields "1","2","3","4"
        // and "5,5" yields an empty list. A part that is not a number throws
        // NumberFormatException.
        String[] spl = range.split(",");
        int start = Integer.parseInt(spl[0]);
        int end = Integer.parseInt(spl[1]);
        List range_res = new ArrayList<>();
        for(int i = start;i < end;i++){
            range_res.add(String.valueOf(i));
        }
        return range_res;
    }

    /**
     * int类型
     */
    private void onInt(String range,String dft,RulesBean.Para para,BaseQuickAdapter baseQuickAdapter) {
        // An empty default counts as 0. A default that is not a number throws
        // NumberFormatException before the range is checked.
        int d;
        if(StringUtils.isEmpty(dft)){
            d = 0;
        }else {
            d = Integer.parseInt(dft);
        }
        int selectd = d;
        // Without a "start,end" range there are no values to offer, so no picker is shown.
        if (StringUtils.isEmpty(range) || range.split(",").length < 2 || StringUtils.isEmpty(range.split(",")[0])) {
            return;
        }
        if(!StringUtils.isEmpty(range)) {
            // Turns the default value into a list index by subtracting the range start. Range
            // "5,20" with default "10" gives index 5, and range_list holds "5" to "19", so that
            // index is "10".
            selectd = d - Integer.parseInt(range.split(",")[0]);
        }
        // Only reached when range has both a start and an end part.
        List range_list = getRange(range);

        // options1 is the index into range_list, so the string chosen there becomes the
        // parameter's new default.
        OptionsPickerView pv = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = (String) range_list.get(options1);
            para.setDft(tx);
            baseQuickAdapter.notifyDataSetChanged();
        })
                .setTitleText(null)
                .setSelectOptions(selectd,1)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1)) //确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))//设置选中项的颜色
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))//标题文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))//标题背景颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView((android.view.ViewGroup)(((BaseActivity) mContext).getWindow().getDecorView()).findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();


        // The option list is set only after build and before show.
        pv.setPicker(range_list);//一级选择器
        pv.show();
    }
    /**
     * 显示添加的变量
     * @param helper
     * @param item
     */
    private void subVarsItemLayout(BaseViewHolder helper, RulesBean.Item item) {

        RecyclerView var_list = helper.getView(R.id.var_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false);

        var_list.setLayoutManager(linearLayoutManager);

        // A new nested adapter over item.getVars() is created on every bind, so the state of the
        // previous nested adapter is dropped.
        RuleeAddVarAdapter nestAdapter = new RuleeAddVarAdapter(mContext, item.getVars());
        var_list.setAdapter(nestAdapter);

        nestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.del_var_item_btn:
                        // Removes the variable from the nested adapter's data and then refreshes
                        // this outer adapter. The variable section is then bound again, so its
                        // headers and add footer follow the new count.
                        adapter.remove(position);
                        notifyDataSetChanged();
                        break;
                }
            }
        });
        View header = LayoutInflater.from( helper.itemView.getContext()).inflate(R.layout.layout_backtest_ind_list_var_header, (ViewGroup) var_list.getParent(), false);
        TextView title_tv = header.findViewById(R.id.header_title_tv);

        TextView userop_btn = header.findViewById(R.id.userop_btn);
        // The header button opens UserOptActivity with the arguments 1 and true.
        userop_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
            //进入公式系数设置
            UserOptActivity.launch(mContext,1,true);

            }
        });

        title_tv.setText(item.getTitle());
        nestAdapter.addHeaderView(header);

        nestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RulesBean.Var var = (RulesBean.Var)adapter.getItem(position);
                String function = var.getFunction();
                String period = "";
                if(!StringUtils.isEmpty(function)) {
                    // A function such as "MA_20" splits into function "MA" and period "20".
                    // Without an underscore the period stays "", and an empty function is passed
                    // on unchanged.
                    String[] fu_period = function.split("_");
                    function = fu_period[0];

                    if (fu_period.length > 1) {
                        period = fu_period[1];
                    }
                }

                String name = var.getCode();
                // Passes the tapped position, the split function, the variable code, 1, the period
                // and true.
                RulesIndEditStep2Activity.launch(mContext,position,function,name, 1,period,true);
            }
        });

        // Runs after the title header is added, so any column header added there appears below the
        // title.
        addHeaderFooter(helper, item, var_list, nestAdapter);
    }


    /**
     * 添加变量的按钮，变量超过26个时不显示
     * @param helper
     * @param item
     * @param var_list
     * @param nestAdapter
     */
    private void addHeaderFooter(BaseViewHolder helper,RulesBean.Item item, RecyclerView var_list, RuleeAddVarAdapter nestAdapter) {
        // With more than 26 variables, no add footer and no title header are added. Exactly 26
        // still shows the title header, but no add footer.
        if(nestAdapter.getData().size() > 26){//超过26个时不能添加
            return;
        }
        View addFooter = null;
        // With no variables yet, the empty-state add button is used and no column title header is
        // added.
        if (ObjectUtils.isEmpty(item.getVars())){
            addFooter = LayoutInflater.from( helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_empty_vars_btn, (ViewGroup) var_list.getParent(), false);
        }else {
            // With at least one variable, a column title header goes above the rows and the
            // regular add button is used.
            View shouldBuy_tv = LayoutInflater.from(mContext).inflate(R.layout.layout_backtest_rule_var_title, (ViewGroup)var_list.getParent(), false);
            nestAdapter.addHeaderView(shouldBuy_tv);
            addFooter = LayoutInflater.from( helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_vars_btn, (ViewGroup) var_list.getParent(), false);
        }

        // The footer is attached only below 26 variables. At exactly 26 it is still inflated and
        // given a listener but never shown.
        if (nestAdapter.getData().size() < 26) nestAdapter.addFooterView(addFooter);

        addFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-checks the limit when tapped and numbers the new variable one past the
                // current count: with 3 variables, step 1 is launched with 4.
                if(nestAdapter.getData().size() < 26) {
                    RulesIndStep1Activity.launch(mContext, nestAdapter.getData().size()+1,null,null);
                }
            }
        });
    }

    /**
     * 显示指标公示参数设置--系统变量和用户变量
     * @param helper
     * @param item
     */
    private void subSettingsItemLayout(BaseViewHolder helper, RulesBean.Item item) {

        RecyclerView settings_list = helper.getView(R.id.settings_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false);

        settings_list.setLayoutManager(linearLayoutManager);

        // As with the other sections, a new nested adapter over item.getSettings() is built on
        // each bind.
        RulesSettingAdapter nestAdapter = new RulesSettingAdapter(mContext, item.getSettings());
        settings_list.setAdapter(nestAdapter);

        nestAdapter.setOnItemClickListener((adapter, view, position) -> {
            RulesBean.Settings item1 = nestAdapter.getItem(position);

            if (item1 != null) {
                String label = item1.getName();
                String value = item1.getValue();

                // Dispatch goes by row position, not by the content of the setting. Row 0 opens
                // the formula editor and row 1 the name input, so the settings list must keep that
                // order. Taps on later rows do nothing.
                switch (position) {
                    case 0:
                        UserIndAddAdapter.this.onExpr(nestAdapter, item1);
                    break;
                    case 1:
                        UserIndAddAdapter.this.onVal(nestAdapter, item1);
                        break;
                    default:
                        break;
                }
            }
        });

        View header = LayoutInflater.from( helper.itemView.getContext()).inflate(R.layout.layout_backtest_ind_list_header, (ViewGroup) settings_list.getParent(), false);
        TextView title_tv = header.findViewById(R.id.header_title_tv);
        title_tv.setText(item.getTitle());
        nestAdapter.addHeaderView(header);
    }

    /**
     * 用户可输入指标参数名称
     * @param nestAdapter
     * @param item
     */
    private void onVal(BaseQuickAdapter nestAdapter, RulesBean.Settings item) {
        // CircleColor.divider is a static field shared by every CircleDialog, so each dialog
        // method sets it just before building.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle(item.getName() == null ? "" : item.getName())
                .setInputHint("请输入指标命名")
                .setInputText(item.getValue() != null ? item.getValue() : "")
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configInput(params -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.textColor = text_deep_black;
                    params.strokeColor = mContext.getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (text, v) -> {
                    // Null or empty text shows a toast and returns false.
                    if(StringUtils.isEmpty(text)){
                        T.showShort(App.getContext(),"指标命名不能为空");
                        return false;
                    }
                    // A new indicator takes the name directly. An existing one changes only
                    // through the confirmation dialog, and item is left unchanged here.
                    if(isCreate) {
                        item.setValue(text);
                        nestAdapter.notifyDataSetChanged();
                    }else {
                        toShowWarn(text);
                    }
                    return true;
                })
                .configNegative(params -> {
                    params.textSize = 17;

                    params.textColor = text_gray_b;

                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .show(((BaseActivity)mContext).getSupportFragmentManager());
    }

    /**
     * 修改指标名称提示
     * @param name
     */
    private void toShowWarn(String name) {
        // Sets the shared divider color again, here to a different shade than the input dialogs
        // use.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);

                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .setText("指标名修改后，当前策略需要重新加载。")
                .configText(params -> {
                    params.padding = new int[]{10, 20, 10, 15};
                    params.textSize = 16;
                    params.textColor = text_deep_black;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = text_gray_7d;
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .setNegative("取消", null)
                .setPositive("确认",new View.OnClickListener(){

                    // On confirm, the host must be a UserIndAddActivity, which receives the new
                    // name through updateIndName. Cancel does nothing.
                    @Override
                    public void onClick(View view) {
                        ((UserIndAddActivity)mContext).updateIndName(name);
                    }
                })
                .show(((BaseActivity)mContext).getSupportFragmentManager());
    }

    /**
     * 弹出公式编辑框
     * @param nestAdapter
     * @param rulesBean
     */
    private void onExpr(BaseQuickAdapter nestAdapter, RulesBean.Settings rulesBean) {
        // builder holds the working text. It starts from the current value (null counts as empty),
        // the TextWatcher keeps it in step with the field, and it is read only when 确定 is pressed,
        // so cancelling leaves rulesBean untouched.
        StringBuilder builder = new StringBuilder(rulesBean.getValue() == null ? "" : rulesBean.getValue());
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle(rulesBean.getName() != null ? rulesBean.getName() : "")
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setBodyView(R.layout.view_dlg_expr, bodyView -> {
                    EditText dlg = bodyView.findViewById(R.id.dlg_tv);
                    dlg.setBackground(mContext.getResources().getDrawable(R.drawable.radius_expr_btn_shape));
                    dlg.setText(builder);
                    // Puts the cursor after the existing text, so typing or shortcut insertion
                    // continues at the end.
                    dlg.setSelection(dlg.getText().length());
                    dlg.setHint("请输入四则运算表达式,例如：(2*A-B)/C");
                    dlg.setHintTextColor(mContext.getResources().getColor(R.color.black_a3));
                    bodyView.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    dlg.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                    dlg.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Replaces the whole content of builder with the field's text on every
                            // edit, rather than applying only the change.
                            if (builder.length() > 0) {
                                builder.delete(0, builder.length());
                            }
                            builder.append(s.toString());
                        }
                    });
                    TextView expr_tip = bodyView.findViewById(R.id.expr_tip);
                    expr_tip.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                    TextView expr_1 = bodyView.findViewById(R.id.expr_1);
                    TextView expr_2 = bodyView.findViewById(R.id.expr_2);
                    TextView expr_3 = bodyView.findViewById(R.id.expr_3);
                    TextView expr_4 = bodyView.findViewById(R.id.expr_4);
                    TextView expr_5 = bodyView.findViewById(R.id.expr_5);
                    TextView expr_6 = bodyView.findViewById(R.id.expr_6);
                    TextView expr_7 = bodyView.findViewById(R.id.expr_7);
                    TextView expr_8 = bodyView.findViewById(R.id.expr_8);
                    TextView expr_9 = bodyView.findViewById(R.id.expr_9);
                    // Each shortcut button inserts its own label text into the field through
                    // EditTextUtils.insertText. The watcher then copies the result into builder.
                    expr_1.setOnClickListener(view -> EditTextUtils.insertText(dlg,expr_1.getText().toString()));
                    expr_2.setOnClickListener(view -> EditTextUtils.insertText(dlg,expr_2.getText().toString()));
                    expr_3.setOnClickListener(view -> EditTextUtils.insertText(dlg,expr_3.getText().toString()));
                    expr_4.setOnClickListener(view -> EditTextUtils.insertText(dlg,expr_4.getText().toString()));
                    expr_5.setOnClickListener(view -> EditTextUtils.insertText(dlg,expr_5.getText().toString()));
                    expr_6.setOnClickListener(view -> EditTextUtils.insertText(dlg,expr_6.getText().toString()));
                    expr_7.setOnClickListener(view -> EditTextUtils.insertText(dlg,expr_7.getText().toString()));
                    expr_8.setOnClickListener(view -> EditTextUtils.insertText(dlg,expr_8.getText().toString()));
                    expr_9.setOnClickListener(view -> EditTextUtils.insertText(dlg,expr_9.getText().toString()));

                })
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    params.textSize = 14;
                    params.textColor =text_deep_black;
                })
                .configPositive(params -> {
                    params.textSize = 17;params.textColor = submit_able;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = text_gray_b;
                })
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        String expr = builder.toString();
                        // Empty or whitespace-only text skips CharUtils.ToDBC. Any non-empty text,
                        // even whitespace, is upper-cased before it is stored, and an empty string
                        // is stored as "".
                        if (!StringUtils.isTrimEmpty(expr)) {
                            expr = CharUtils.ToDBC(expr);
                        }
                        rulesBean.setValue(StringUtils.isEmpty(expr) ? expr : expr.toUpperCase());
                        nestAdapter.notifyDataSetChanged();
                    }})
                .show(((BaseActivity)mContext).getSupportFragmentManager());
    }
    /**
     * 0-9 a-z A-Z + . - / * ^ ( )
     * @param dsc
     * @return
     */
    private boolean check(String dsc) {
        // Anchored at both ends, so find succeeds only when every character is in the allowed set.
        // An empty string fails because of the +, and spaces, commas and underscores are rejected.
        String regEx = "^[a-z0-9A-Z\\+\\.\\-\\/\\*\\^\\(\\)]+$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(dsc);
        return m.find();
    }

}
