/*
 * Copies the watched field's full text into a caller-owned StringBuilder after each edit, so any
 * code holding that builder can read the current text without touching the view.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the given builder in sync with the latest text of the watched field.
 */
class PfStatsTextWatcher implements TextWatcher {
    final PfStatsFragment fragment;
    final StringBuilder sb;

    PfStatsTextWatcher(PfStatsFragment statsFragment, StringBuilder sb){
        this.fragment = statsFragment;
        this.sb = sb;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clears the builder before appending so it holds only the latest text: "ab" edited to
        // "abc" leaves "abc", not "ababc". An empty field leaves it empty.
        if(sb.length()>0){
            sb.delete(0,sb.length());
        }
        sb.append(s.toString());
    }
}
