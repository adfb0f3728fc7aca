/*
 * Drives a refund screen with two view types. Type 0 shows a nested list of payment info rows, and
 * type 1 shows refund and income inputs tied to the item's QzRefundItem. Each input writes its
 * text back as a BigDecimal through a TextWatcher that first trims the text to two decimals.
 * Watchers are kept in the view's tag, so a rebind can detach the previous pair before setting new
 * text. Payment type clicks are forwarded to QzJoinPayActivity through mContext.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.MoreConfigBean;
import ai.tick.www.etfzhb.info.bean.QzRefundBean;
import ai.tick.www.etfzhb.info.bean.QzRefundItem;
import ai.tick.www.etfzhb.info.ui.qz.QzJoinPayActivity;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class QzRefundAdapter extends BaseMultiItemQuickAdapter<QzRefundBean, BaseViewHolder> {

    private Context context;
    int payChannel;
    Drawable ailBtn, wechatButton, alipaySelectedIcon, wechatSelectedIcon,
            alipayUnselectedIcon, wechatUnselectedIcon, disBtn;
    int black2Color;

    public QzRefundAdapter(Context context, List<QzRefundBean> datas) {
        super(datas);
        addItemType(0, R.layout.layout_qz_payinfo_item);
        addItemType(1, R.layout.activity_qz_refund_input);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QzRefundBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                subQzPayINfoItemLayout(helper, item);
                break;

            case 1:

                EditText incomeEt = helper.getView(R.id.income_et);
                EditText refundEt = helper.getView(R.id.refund_et);
                QzRefundItem qzRefundItem = item.getQzRefundItem();
                // Old watchers are removed before setText. Otherwise setting the text would fire a
                // watcher still bound to the previously shown item and write into that item, and
                // each rebind would stack one more watcher.
                if (refundEt.getTag(R.id.refund_et) instanceof TextWatcher) {
                    refundEt.removeTextChangedListener((TextWatcher) refundEt.getTag(R.id.refund_et));
                }
                if (incomeEt.getTag(R.id.income_et) instanceof TextWatcher) {
                    incomeEt.removeTextChangedListener((TextWatcher) incomeEt.getTag(R.id.income_et));
                }
                // Amounts are shown through a float conversion in MyUtils.formatFloat, while edits
                // are parsed back into BigDecimal values.
                refundEt.setText(MyUtils.formatFloat(qzRefundItem.getRefund().floatValue()));
                incomeEt.setText(MyUtils.formatFloat(qzRefundItem.getIncome().floatValue()));

                TextWatcher watcherRefund = new TextWatcher() {
                    private boolean isEditing = false;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Calling replace() on the Editable re-enters afterTextChanged
                        // synchronously; the flag makes that nested call return, so the rewrite
                        // does not loop.
                        if (isEditing) {
                            return;
                        }

                        // Clearing the field stores zero rather than keeping the last value.
                        if (editable.toString().isEmpty()) {
                            qzRefundItem.setRefund(new BigDecimal(0));
                            isEditing = false;
                            return;
                        } else {
                            isEditing = true;
                            // 获取小数点
                            String input = editable.toString();
                            int CURRENCY_DEFAULT_PRECISION = 2;
                            // Keeps two digits after the first dot, e.g. "12.345" becomes "12.34".
                            if (input.contains(".")) {
                                String[] parts = input.split("\\.");
                                if (parts.length > 1 && parts[1].length() > CURRENCY_DEFAULT_PRECISION) {
                                    editable.replace(0, editable.length(), parts[0] + "." + parts[1].substring(0, CURRENCY_DEFAULT_PRECISION));
                                }
                            }

                            // A leading dot becomes "0.", and text with two or more dots is cut at
                            // the last dot, e.g. "1.2.3" becomes "1.2". Both checks use the text
                            // as it was before the trim above.
                            if (input.startsWith(".") || input.equals(".")) {
                                editable.replace(0, editable.length(), "0.");
                            } else if (input.matches(".*\\..*\\..*")) {
                                editable.replace(0, editable.length(), input.substring(0, input.lastIndexOf(".")));
                            }

                            isEditing = false;
                        }
                        // Parses whatever the field holds after the rewrites, so the stored refund
                        // follows the displayed text.
                        BigDecimal bigDecimal = new BigDecimal(editable.toString());
                        qzRefundItem.setRefund(bigDecimal);
                    }
                };


                // Applies the same rules as the refund watcher, but writes to income.
                TextWatcher watcherIncome = new TextWatcher() {
                    private boolean isEditing = false;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (isEditing) {
                            return;
                        }

                        if (editable.toString().isEmpty()) {
                            qzRefundItem.setIncome(new BigDecimal(0));
                            isEditing = false;
                            return;
                        } else {
                            isEditing = true;
                            // 获取小数点
                            String input = editable.toString();
                            int CURRENCY_DEFAULT_PRECISION = 2;
                            if (input.contains(".")) {
                                String[] parts = input.split("\\.");
                                if (parts.length > 1 && parts[1].length() > CURRENCY_DEFAULT_PRECISION) {
                                    editable.replace(0, editable.length(), parts[0] + "." + parts[1].substring(0, CURRENCY_DEFAULT_PRECISION));
                                }
                            }

                            if (input.startsWith(".") || input.equals(".")) {
                                editable.replace(0, editable.length(), "0.");
                            } else if (input.matches(".*\\..*\\..*")) {
                                editable.replace(0, editable.length(), input.substring(0, input.lastIndexOf(".")));
                            }

                            isEditing = false;
                        }
                        BigDecimal bigDecimal = new BigDecimal(editable.toString());
                        qzRefundItem.setIncome(bigDecimal);
                    }
                };

                // Watchers are attached only after setText, so the initial fill does not trigger
                // them. They are then stored in tags keyed by each field's own id for the next
                // rebind.
                refundEt.addTextChangedListener(watcherRefund);
                incomeEt.addTextChangedListener(watcherIncome);
                refundEt.setTag(R.id.refund_et, watcherRefund);
                incomeEt.setTag(R.id.income_et, watcherIncome);

                break;

            default:
                break;
        }
    }

    private void subQzPayINfoItemLayout(BaseViewHolder helper, QzRefundBean item) {
        final RecyclerView recyclerView = helper.getView(R.id.item_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final QzPayCfgAdapter adapter = new QzPayCfgAdapter(mContext, item.getPayinfos());
        recyclerView.setAdapter(adapter);

        // Only row 0, the payment method, reacts; mContext must be a QzJoinPayActivity for the
        // cast to succeed.
        adapter.setOnItemClickListener((adapter1, subitem, pos1) -> {
            if (pos1 == 0) {// 支付方式的更改
                MoreConfigBean m = (MoreConfigBean) adapter1.getItem(pos1);
                ((QzJoinPayActivity) (mContext)).onPayType(m);
            }
        });
    }

    /**
     * Input filter that checks the text as it would read after the edit and rejects the edit if
     * more than decimalDigits characters follow the first dot. With 2 digits, typing "4" into
     * "1.23" gives "1.234" and is refused.
     */
    public class DecimalDigitsInputFilter implements InputFilter {
        private final int decimalDigits;

        public DecimalDigitsInputFilter(int decimalDigits) {
            this.decimalDigits = decimalDigits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 创建一个包含完整文本的临时字符串
            String destString = dest.toString();
            // Splices the incoming source in place of the replaced range of dest, from dstart to
            // dend, to get the prospective text.
            String newText = destString.substring(0, dstart) + source + destString.substring(dend);

            // 检查是否包含小数点并且小数点后的位数是否超过了限制
            if (newText.contains(".")) {
                String[] parts = newText.split("\\.");
                if (parts.length > 1 && parts[1].length() > decimalDigits) {
                    return ""; // 如果超过了小数位限制，则不允许输入新的字符
                }
            }

            // Returning null tells the framework to accept the source unchanged, while the empty
            // string above drops it.
            return null; // 允许输入新的字符
        }
    }
}
