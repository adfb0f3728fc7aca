package ai.tick.www.etfzhb.info.ui.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Routes the back key through onBackPressedSupport, which subclasses override; the default pops
 * the fragment back stack or finishes. A call to onBackPressed made while onBackPressedSupport
 * runs takes the default path, so an override may call both without looping.
 */
public class SupportActivity extends AppCompatActivity {

    private boolean mInBackPressedSupport;

    @Override
    public void onBackPressed() {
        if (mInBackPressedSupport) {
            super.onBackPressed();
            return;
        }
        mInBackPressedSupport = true;
        try {
            onBackPressedSupport();
        } finally {
            mInBackPressedSupport = false;
        }
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
