package ai.tick.www.etfzhb;

import ai.tick.www.etfzhb.info.ui.mainst.StTabFragment;
import ai.tick.www.etfzhb.info.ui.user.MySectionFragment;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The program's start behind the signing check: the main screen, filled from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.fl_content) return f;
        }
        return null;
    }

    @Test
    public void opensWithItsTabsAndSwitchingATabShowsItsFragment() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle(1500);
        CommonTabLayout tabs = activity.getCommonTabLayout();
        assertEquals(5, tabs.getTabCount());

        tabs.setCurrentTab(tabs.getTabCount() - 3);
        Screens.settle(500);
        assertTrue(shown(activity) instanceof StTabFragment);
        tabs.setCurrentTab(tabs.getTabCount() - 1);
        Screens.settle(500);
        assertTrue(shown(activity) instanceof MySectionFragment);

        tabs.setCurrentTab(0);
        Screens.settle(1000);
        System.out.println("== main screen ==\n" + Screens.texts(activity.getWindow().getDecorView()));
        Screens.savePng(activity, new File("target/main-screen.png"));
    }
}
