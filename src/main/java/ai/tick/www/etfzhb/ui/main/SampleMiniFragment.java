/*
 * Shows one TextView built in code, and its text is the "code" argument.
 */
package ai.tick.www.etfzhb.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** Page of the old home pager for one code (arguments: code, market). */
public class SampleMiniFragment extends Fragment {

    public static SampleMiniFragment getInstance() {
        return new SampleMiniFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        Bundle args = getArguments();
        // With no arguments the text is empty; a bundle without "code" passes null, which TextView
        // shows as empty text.
        view.setText(args == null ? "" : args.getString("code"));
        return view;
    }
}
