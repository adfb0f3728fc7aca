/*
 * Displays and edits one trading rule as a multi-type list with three row types: a title and
 * description row, a row with a nested list of vars, and a row with a nested list of settings.
 * Each bind builds a fresh nested adapter, adds its headers and footer, and attaches click
 * handlers. Tapping a var opens a screen to edit that var; the footer opens a screen to add one.
 * Settings rows open a picker or a dialog, write the result straight into the RulesBean.Settings
 * object, and then refresh the nested list. Four colours are resolved once in the constructor and
 * reused by every dialog.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RulesBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndEditStep2Activity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep1TabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserIndAddActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.UserOptActivity;
import ai.tick.www.etfzhb.utils.CharUtils;
import ai.tick.www.etfzhb.utils.EditTextUtils;
import ai.tick.www.etfzhb.utils.T;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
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
import java.util.regex.Pattern;

/**
 * Binds each RulesBean.Item by its item type. mContext is the library's context field; the dialogs
 * and pickers cast it to BaseActivity to reach the window and fragment manager, so the adapter
 * must be attached inside such an activity.
 */
public class RulesAddAdapter extends BaseMultiItemQuickAdapter<RulesBean.Item, BaseViewHolder> {

    private Context context;

    /**
     * Item types 0, 1 and 2 map to the description, var list and settings layouts; the
     * constructor's context is used only to resolve the colour fields declared at the bottom of
     * the class.
     */
    public RulesAddAdapter(Context context, List<RulesBean.Item> data) {
        super(data);
        addItemType(0, R.layout.layout_backtest_rule_add_dsc);
        addItemType(1, R.layout.layout_strategy_rule_add_var_item);
        addItemType(2, R.layout.layout_strategy_rule_add_settings_item);

        submit_able = context.getResources().getColor(R.color.org_c1);
        text_gray_b = context.getResources().getColor(R.color.text_gray_8F);
        text_gray_7d = context.getResources().getColor(R.color.black_a2);
        text_deep_black = context.getResources().getColor(R.color.black_a1);
    }

    @Override
    protected void convert(BaseViewHolder helper, RulesBean.Item item) {
        // Any view type other than 0, 1 or 2 falls through the switch and the row is left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                final String title = item.getTitle();
                final String description = item.getDescription();
                helper.setText(R.id.ind_title_tv, title);
                helper.setText(R.id.ind_name_tv, description);
                break;
            case 1:
                subVarsItemLayout(helper, item);
                break;
            case 2:
                subSettingsItemLayout(helper, item);
                break;
        }
    }


    /**
     * Builds the var section: a new RuleeAddVarAdapter on the item's vars, a section header with
     * the item title and a user-options button, delete and edit handlers, and finally the extra
     * header and footer from addHeaderFooter.
     */
    private void subVarsItemLayout(BaseViewHolder helper, RulesBean.Item item) {

        final RecyclerView subRecyclerView = helper.getView(R.id.var_list);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);
        subRecyclerView.setLayoutManager(layoutManager);

        final List<RulesBean.Var> data = item.getVars();
        // A new nested adapter is made on every bind, so headers and footers added below do not
        // pile up when the row is rebound.
        final RuleeAddVarAdapter nestAdapter = new RuleeAddVarAdapter(mContext, data);
        subRecyclerView.setAdapter(nestAdapter);

        // After a delete the outer adapter is refreshed, so this row is rebound and the footer is
        // checked again against the new var count.
        nestAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.del_var_item_btn) {
                adapter.remove(position);
                RulesAddAdapter.this.notifyDataSetChanged();
            }

        });

        final View headView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_ind_list_var_header, (ViewGroup) subRecyclerView.getParent(), false);

        final TextView tvSectionHeadTitle = headView.findViewById(R.id.header_title_tv);

        final TextView mBtnUserOpt = headView.findViewById(R.id.userop_btn);

        mBtnUserOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the user-options screen with mode 1, the same mode value that the var edit
                // screens below receive.
                UserOptActivity.launch(mContext, 1);
            }
        });

        tvSectionHeadTitle.setText(item.getTitle());

        // This header is added before addHeaderFooter runs, so it stays above the var title header
        // that is added for a non-empty list.
        nestAdapter.addHeaderView(headView);

        // Splits the var's function on "_" into an indicator type and a period. For example,
        // "ma_5" gives type "ma" and period "5", and "ma" alone gives period "". An empty function
        // leaves the type empty and goes to the else branch.
        nestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final RulesBean.Var mVar = (RulesBean.Var) adapter.getItem(position);
                String mVarIndType = mVar.getFunction();
                String mVarIndPeriod = "";
                if (!StringUtils.isEmpty(mVarIndType)) {
                    final String[] mSplit = mVarIndType.split("_");
                    mVarIndType = mSplit[0];
                    if (mSplit.length > 1) mVarIndPeriod = mSplit[1];
                }

                // For a user indicator the period part is split on commas and its second piece is
                // parsed as the id. For example, function "induser_x,42" gives period "x,42" and
                // id 42, which is passed with the clicked position.
                if (mVarIndType.contains("induser")) {
                    final String[] inds = mVarIndPeriod.split(",");
                    String uid = inds[1];
                    UserIndAddActivity.launch(mContext, position, 1, Integer.parseInt(uid));
                } else {
                    final String varName = mVar.getCode();
                    // Other indicators open the step-2 edit screen with the position, type, var
                    // code and period, so that screen can update the var at that position.
                    RulesIndEditStep2Activity.launch(mContext, position, mVarIndType, varName, 1, mVarIndPeriod);
                }
            }
        });

        addHeaderFooter(helper, item, subRecyclerView, nestAdapter);
    }

    /**
     * No footer is added once there are 26 or more vars. An empty list gets only the empty-state
     * add button. A non-empty list also gets the var title header and the regular add button.
     */
    private void addHeaderFooter(BaseViewHolder helper, final RulesBean.Item item, RecyclerView subRecyclerView, RuleeAddVarAdapter nestAdapter) {
        // With exactly 26 vars the method goes on: the var title header is still added, and only
        // the footer is skipped by the check below.
        if (nestAdapter.getData().size() > 26) return;
        View footView = null;
        // ObjectUtils.isEmpty treats both a null list and an empty list as empty, so both get the
        // empty-state button.
        if (ObjectUtils.isEmpty(item.getVars())) {
            footView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_empty_vars_btn, (ViewGroup) subRecyclerView.getParent(), false);
        } else {
            View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_backtest_rule_var_title, (ViewGroup) subRecyclerView.getParent(), false);
            nestAdapter.addHeaderView(headView);
            footView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_add_vars_btn, (ViewGroup) subRecyclerView.getParent(), false);
        }

        // The click listener below is set even when the footer is not attached. The size is
        // checked again at click time.
        if (nestAdapter.getData().size() < 26) nestAdapter.addFooterView(footView);

        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加指标
                if (nestAdapter.getData().size() < 26) {
                    // The add screen receives the next index, which is the current count plus one.
                    // For example, with 3 vars it gets 4.
                    RulesIndStep1TabActivity.launch(mContext, nestAdapter.getData().size() + 1, null, null);
                }
            }
        });
    }


    /**
     * Builds the settings section. Each click is routed by row position to one editor, and a
     * header with the item title is added.
     */
    private void subSettingsItemLayout(BaseViewHolder helper, RulesBean.Item item) {

        final RecyclerView subRecyclerView = helper.getView(R.id.settings_list);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);

        subRecyclerView.setLayoutManager(layoutManager);

        final List<RulesBean.Settings> data = item.getSettings();
        final RulesSettingAdapter nestAdapter = new RulesSettingAdapter(mContext, data);
        subRecyclerView.setAdapter(nestAdapter);

        // Routing uses the row position alone. Settings at index 0, 1 and 2 must be the
        // expression, the comparison and the compare value, in that order, and any further rows
        // ignore clicks.
        nestAdapter.setOnItemClickListener((adapter, view, position) -> {
            final RulesBean.Settings mSettings = nestAdapter.getItem(position);
            if (null != mSettings) {
                final String name = mSettings.getName();
                final String value = mSettings.getValue();
                switch (position) {
                    case 0://expr
                        onExpr(nestAdapter, mSettings);
                        break;
                    case 1://comp
                        onComp(nestAdapter, mSettings);
                        break;
                    case 2://val
                        onVal(nestAdapter, mSettings);
                        break;
                    default:
                        break;
                }
            }
        });

        final View headView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_backtest_ind_list_header, (ViewGroup) subRecyclerView.getParent(), false);

        final TextView tvSectionHeadTitle = headView.findViewById(R.id.header_title_tv);
        tvSectionHeadTitle.setText(item.getTitle());

        nestAdapter.addHeaderView(headView);
    }


    /**
     * Shows a one-column picker of the five comparison operators. The chosen text is stored as the
     * setting's value and its index as its options, and that index preselects the picker the next
     * time it opens.
     */
    private void onComp(final BaseQuickAdapter adapter, RulesBean.Settings mSettings) {
        final List<RulesBean.Settings> optionsItems = createItemOpt();

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes optionsItems directly. That works because createItemOpt builds
                // the same five entries in the same order every time.
                final String mValue = optionsItems.get(options1).getValue();
                mSettings.setValue(mValue);
                mSettings.setOptions(options1);
                adapter.notifyDataSetChanged();
            }
        })
                .setTitleText(null)
                .setSelectOptions(mSettings.getOptions(), 1)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setSubmitColor(mContext.getResources().getColor(R.color.org_c1))
                .setCancelColor(mContext.getResources().getColor(R.color.black_a2))
                .setTextColorCenter(mContext.getResources().getColor(R.color.org_c1))
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black_a3))
                .setTitleBgColor(mContext.getResources().getColor(R.color.black_a10))
                .setBgColor(mContext.getResources().getColor(R.color.black_a9))
                .setDividerColor(mContext.getResources().getColor(R.color.black_a7))
                .setDecorView((ViewGroup) ((BaseActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pvOptions.setPicker(optionsItems);
        pvOptions.show();
    }

    /**
     * Each entry's last argument equals its own list position (0 to 4), so a stored options index
     * and a picker position always mean the same operator.
     */
    private List<RulesBean.Settings> createItemOpt() {
        final List<RulesBean.Settings> items = new ArrayList<>();
        items.add(new RulesBean.Settings("比较值", "expr", "大于", 0));
        items.add(new RulesBean.Settings("比较值", "expr", "大于等于", 1));
        items.add(new RulesBean.Settings("比较值", "expr", "小于", 2));
        items.add(new RulesBean.Settings("比较值", "expr", "小于等于", 3));
        items.add(new RulesBean.Settings("比较值", "expr", "等于", 4));
        return items;
    }

    /**
     * Opens an input dialog for the compare value, prefilled with the current value, or with ""
     * when there is none.
     */
    private void onVal(final BaseQuickAdapter adapter, RulesBean.Settings mSettings) {
        // CircleColor.divider is a static, so setting it here also changes the divider colour of
        // later CircleDialogs.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle(mSettings.getName() == null ? "" : mSettings.getName())
                .setInputHint("请输入比较值")
                .setInputText(mSettings.getValue() != null ? mSettings.getValue() : "")
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configInput(params -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    // The keyboard is numeric but allows a decimal point and a minus sign, so
                    // values such as -1.5 can be typed.
                    params.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
                    params.textColor = text_deep_black;
                    params.strokeColor = mContext.getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (text, v) -> {
                    // Empty input shows a toast, returns false and leaves the setting unchanged.
                    // Any other text is stored as typed and the settings list is refreshed.
                    if (StringUtils.isEmpty(text)) {
                        T.showShort(App.getContext(), "比较值不能为空");
                        return false;
                    } else {
                        mSettings.setValue(text);
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = text_gray_b;
                }).
                configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());

    }


    /**
     * Opens an expression editor: an EditText and nine key buttons that insert their own labels at
     * the cursor. On confirm the text is normalised and stored as the setting's value.
     */
    private void onExpr(final BaseQuickAdapter adapter, final RulesBean.Settings mSettings) {

        // A one-element holder captured by the dialog lambdas. It starts from the current value
        // and always mirrors the EditText's text, so the positive button can read the final
        // expression.
        final StringBuilder[] sb_expr = {new StringBuilder(mSettings.getValue() == null ? "" : mSettings.getValue())};

        CircleColor.divider = mContext.getResources().getColor(R.color.black_a7);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle(mSettings.getName() != null ? mSettings.getName() : "")
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .setBodyView(R.layout.view_dlg_expr, view -> {
                    final EditText tvDlg = view.findViewById(R.id.dlg_tv);
                    tvDlg.setBackground(mContext.getResources().getDrawable(R.drawable.radius_expr_btn_shape));
                    tvDlg.setText(sb_expr[0]);
                    // Puts the cursor at the end of the prefilled expression, so typing and key
                    // buttons append after it.
                    tvDlg.setSelection(tvDlg.getText().length());
                    tvDlg.setHint("请输入四则运算表达式,例如：(2*A-B)/C");
                    tvDlg.setHintTextColor(mContext.getResources().getColor(R.color.black_a3));
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    tvDlg.setTextColor(mContext.getResources().getColor(R.color.black_a1));

                    tvDlg.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The builder's contents are replaced with the whole current text
                            // after every edit, not appended, so it never holds stale characters.
                            if (sb_expr[0].length() > 0) {
                                sb_expr[0].delete(0, sb_expr[0].length());
                            }
                            sb_expr[0].append(s.toString());
                        }
                    });

                    final TextView exprTip = view.findViewById(R.id.expr_tip);
                    exprTip.setTextColor(mContext.getResources().getColor(R.color.black_a1));

                    final TextView expr_1 = view.findViewById(R.id.expr_1);
                    final TextView expr_2 = view.findViewById(R.id.expr_2);
                    final TextView expr_3 = view.findViewById(R.id.expr_3);
                    final TextView expr_4 = view.findViewById(R.id.expr_4);
                    final TextView expr_5 = view.findViewById(R.id.expr_5);
                    final TextView expr_6 = view.findViewById(R.id.expr_6);
                    final TextView expr_7 = view.findViewById(R.id.expr_7);
                    final TextView expr_8 = view.findViewById(R.id.expr_8);
                    final TextView expr_9 = view.findViewById(R.id.expr_9);
                    // Each key inserts exactly the text shown on that button, so changing a label
                    // in view_dlg_expr changes what gets inserted.
                    expr_1.setOnClickListener(v -> {
                        EditTextUtils.insertText(tvDlg, expr_1.getText().toString());
                    });

                    expr_2.setOnClickListener(v -> {
                        EditTextUtils.insertText(tvDlg, expr_2.getText().toString());
                    });

                    expr_3.setOnClickListener(v -> {
                        EditTextUtils.insertText(tvDlg, expr_3.getText().toString());
                    });
                    expr_4.setOnClickListener(v -> {
                        EditTextUtils.insertText(tvDlg, expr_4.getText().toString());
                    });
                    expr_5.setOnClickListener(v -> {
                        EditTextUtils.insertText(tvDlg, expr_5.getText().toString());
                    });
                    expr_6.setOnClickListener(v -> {
                        EditTextUtils.insertText(tvDlg, expr_6.getText().toString());
                    });
                    expr_7.setOnClickListener(v -> {
                        EditTextUtils.insertText(tvDlg, expr_7.getText().toString());
                    });
                    expr_8.setOnClickListener(v -> {
                        EditTextUtils.insertText(tvDlg, expr_8.getText().toString());
                    });
                    expr_9.setOnClickListener(v -> {
                        EditTextUtils.insertText(tvDlg, expr_9.getText().toString());
                    });
                })
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    params.textSize = 14;
                    params.textColor = text_deep_black;
                })
                .configPositive(params -> {
                    params.textSize = 17;
                    params.textColor = submit_able;
                })
                .configNegative(params -> {
                    params.textSize = 17;
                    params.textColor = text_gray_b;
                })
                .setNegative("取消", null)
                .setPositive("确定", v -> {
                    // Non-blank text first goes through CharUtils.ToDBC and is then upper-cased.
                    // For example, "(2*a-b)/c" is stored as "(2*A-B)/C". An empty string is stored
                    // as "", and whitespace-only text skips ToDBC.
                    String text = sb_expr[0].toString();
                    if (!StringUtils.isTrimEmpty(text)) {
                        text = CharUtils.ToDBC(text);
                    }
                    text = StringUtils.isEmpty(text) ? text : text.toUpperCase();
                    mSettings.setValue(text);
                    // Confirming always overwrites the setting, even with an empty expression;
                    // only cancelling keeps the old value.
                    adapter.notifyDataSetChanged();
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * 表达式过滤
     */
    private boolean check(String value) {
        // The anchors plus find require the whole string to use only letters, digits and + . - / *
        // ^ ( ). For example, "(2*A-B)/C" matches, "A B" fails on the space, and "" fails because
        // at least one character is required.
        final String exp = "^[a-z0-9A-Z\\+\\.\\-\\/\\*\\^\\(\\)]+$";
        return Pattern.compile(exp).matcher(value).find();
    }

    /**
     * Colour of the confirm buttons in the value and expression dialogs.
     */
    int submit_able;
    /**
     * Colour of the cancel buttons in those dialogs.
     */
    int text_gray_b;
    int text_gray_7d;
    /**
     * Text colour of the compare-value input and of the expression dialog's text.
     */
    int text_deep_black;
}
