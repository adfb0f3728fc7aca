/*
 * Copies an EditText's text into a caller-owned StringBuilder after each change, so the amount
 * dialog in StrategyInfoHoldFragment can read the latest entry when it is confirmed.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
    final StrategyInfoHoldFragment fragment;
    final StringBuilder builder;

    AmountTextWatcher(StrategyInfoHoldFragment fragment, StringBuilder builder) {
        this.fragment = fragment;
        this.builder = builder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The builder is emptied before appending, so it holds only the current text and not every
        // edit made so far.
        if (builder.length() > 0) builder.delete(0, builder.length());
        builder.append(s.toString());
    }
}
