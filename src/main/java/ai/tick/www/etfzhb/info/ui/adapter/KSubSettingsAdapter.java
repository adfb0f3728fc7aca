/*
 * Binds one editable row per indicator parameter: a title, an EditText holding the value and, when
 * the item has a show state, a switch. A TextWatcher copies edits into the ParaItem and is
 * attached only while the field has focus. Losing focus runs validData, which sets the shared
 * KLineSubConfActivity.hasError flag and shows a toast on bad input. Switch changes post a
 * KLineUpdateMessageEvent on the default EventBus.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.KLineUpdateMessageEvent;
import ai.tick.www.etfzhb.info.bean.KLineConf;
import ai.tick.www.etfzhb.info.ui.quotes.fund.KLineSubConfActivity;
import ai.tick.www.etfzhb.utils.KeyboardUtils;
import ai.tick.www.etfzhb.utils.T;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import anet.channel.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KSubSettingsAdapter extends BaseQuickAdapter<KLineConf.ParaItem, BaseViewHolder> {

    private Context context;


    public KSubSettingsAdapter(Context context, List<KLineConf.ParaItem> data) {
        super(R.layout.layout_k_settings_subitem, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, KLineConf.ParaItem item) {
        helper.setText(R.id.name_tv, item.getTitle());
        EditText boundV = helper.getView(R.id.value_tv);
        // A recycled EditText may still carry the watcher of the item it showed before, kept under
        // the R.id.value_tv tag. Removing it first stops the setText below from writing this
        // item's value into that other item.
        if (boundV.getTag(R.id.value_tv) instanceof TextWatcher) {
            boundV.removeTextChangedListener((TextWatcher) boundV.getTag(R.id.value_tv));
        }
        helper.setText(R.id.value_tv, item.getValue());
        // This is the same view as boundV.
        EditText valueV = helper.getView(R.id.value_tv);

        // Writes each edit straight back into the bound item, so the item holds the value as typed
        // even before validation.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setValue(valueV.getText().toString());
            }
        };

        // A null show state means the parameter has no switch, so the switch is removed and focus
        // handling skips the switch and keyboard steps.
        if (item.getShow() != null) {
            Switch sw = helper.getView(R.id.off_btn);
            helper.setVisible(R.id.off_btn, true);
            // The old listener is cleared before setChecked, so restoring this item's state cannot
            // trigger the listener of the item bound previously.
            sw.setOnCheckedChangeListener(null);
            if (item.getShow()) {
                sw.setChecked(true);
            } else {
                sw.setChecked(false);
            }
            sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // An event is posted only when the checked state differs from the stored one.
                    // It carries the item's value as it stands at that moment, with params left
                    // null.
                    if (item.getShow() != null) {
                        if (isChecked != item.getShow()) {
                            EventBus.getDefault().post(new KLineUpdateMessageEvent(200, item.getName(), item.getValue(), null, isChecked));
                        }
                    }
                    item.setShow(isChecked);
                }
            });

            valueV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        EditText view = (EditText) v;
                        view.addTextChangedListener(textWatcher);
                        view.setTag(R.id.value_tv, textWatcher);
                        // Gaining focus turns the switch on. If the switch was off, this runs the
                        // listener above and posts an event carrying the value from before any
                        // editing.
                        sw.setChecked(true);
                    } else {
                        // On focus loss the text is checked, the keyboard closed and the watcher
                        // detached, so later text changes no longer reach the item.
                        validData(valueV.getText().toString(), item.getTitle());
                        KeyboardUtils.hideKeyboard(valueV, mContext);
                        valueV.removeTextChangedListener(textWatcher);
                    }
                }
            });
        } else {
            helper.setGone(R.id.off_btn, false);

            valueV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        EditText view = (EditText) v;
                        view.addTextChangedListener(textWatcher);
                        view.setTag(R.id.value_tv, textWatcher);
                    } else {
                        validData(valueV.getText().toString(), item.getTitle());
                        EditText editText = (EditText) v;
                        editText.removeTextChangedListener(textWatcher);
                    }
                }
            });
        }


    }

    /**
     * Checks the text of one field and records the result in the static
     * KLineSubConfActivity.hasError, so the flag reflects only the field checked last. t is the
     * parameter title used in the toast.
     */
    public void validData(String v, String t){
        // Blank input is rejected before parsing. Other non-numeric text is rejected when parsing
        // fails.
        if (StringUtils.isBlank(v)) {
            KLineSubConfActivity.hasError = true;
            T.showShort(mContext, String.format("%s的取值范围[1~500]", t));
            return;
        }
        float i;
        try {
            i = Float.parseFloat(v);
        } catch (NumberFormatException e) {
            KLineSubConfActivity.hasError = true;
            T.showShort(mContext, String.format("%s的取值范围[1~500]", t));
            return;
        }
        // Passing needs a value strictly between 0 and 500: "20" and "0.5" pass and clear the
        // flag, while "0", "500" and "-3" set it and show the toast.
        if (!(v.length() > 0 && i < 500 && i > 0)) {
            KLineSubConfActivity.hasError = true;
            T.showShort(mContext, String.format("%s的取值范围[1~500]", t));
        } else {
            KLineSubConfActivity.hasError = false;
        }
    }
}
