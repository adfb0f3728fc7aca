/*
 * Starts the main screen, checks that it has six tabs and that switching tabs counted from the end
 * puts the expected fragment in the content container, then goes back to the first tab and prints
 * its texts and saves it as a PNG.
 */
package ai.tick.www.etfzhb;

import ai.tick.www.etfzhb.info.ui.mainst.StTabFragment;
import ai.tick.www.etfzhb.info.ui.user.MySectionFragment;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import androidx.fragment.app.Fragment;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The program's start behind the signing check: the main screen with its tabs, filled from the stand-in server. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest extends AppTest {

    /**
     * Returns the first fragment that is added, not hidden and held in fl_content, or null if
     * there is none, so the instanceof checks below then fail.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.fl_content) return f;
        }
        return null;
    }

    @Test
    public void opensWithItsTabsAndSwitchingATabShowsItsFragment() throws Exception {
        MainActivity activity = main();
        assertEquals(6, activity.getCommonTabLayout().getTabCount());

        tabFromEnd(activity, 3);
        assertTrue(shown(activity) instanceof StTabFragment);
        tabFromEnd(activity, 1);
        assertTrue(shown(activity) instanceof MySectionFragment);

        // With six tabs, 6 from the end is index 6 - 6 = 0, the first tab.
        tabFromEnd(activity, 6);
        System.out.println("== main screen ==\n" + texts(activity));
        savePng(activity, new File("target/main-screen.png"));
    }
}
