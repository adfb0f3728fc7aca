package ai.tick.www.etfzhb.ui.quote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** K-line page of the old stock chart screen (the old screen is not reachable from the app; the page stays empty). */
public class KLFragment extends Fragment {

    public static KLFragment getInstance(int category, String code) {
        return new KLFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getContext());
    }
}
