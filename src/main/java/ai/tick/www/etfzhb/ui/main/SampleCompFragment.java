/*
 * Shows one TextView built in code, with the two codes from the arguments joined as "code1 -
 * code2"; no layout is inflated.
 */
package ai.tick.www.etfzhb.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** Page of the old home pager comparing two codes (arguments: code1, code2). */
public class SampleCompFragment extends Fragment {

    public static SampleCompFragment getInstance() {
        return new SampleCompFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        Bundle args = getArguments();
        // Without arguments the text is empty. If the bundle lacks a key, the concatenation prints
        // "null" in its place, e.g. "A - null".
        view.setText(args == null ? "" : args.getString("code1") + " - " + args.getString("code2"));
        return view;
    }
}
