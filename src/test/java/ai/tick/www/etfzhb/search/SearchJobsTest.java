package ai.tick.www.etfzhb.search;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.widget.EditText;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search everything from the home search box. */
@Config(qualifiers = "w360dp-h1600dp")
public class SearchJobsTest extends AppTest {

    // Search everything: a keyword typed in the home search box shows the matching instruments; clearing it returns to the hot keywords
    @Test
    public void keywordShowsTheMatchingInstrumentsAndClearingShowsHotKeywords() throws Exception {
        login("13800030001");
        MainActivity main = main();
        tap(((CommonTitleBar) main.findViewById(R.id.toolbar)).getCenterSearchEditText());
        SearchMainActivity s = next(SearchMainActivity.class);
        EditText box = ((CommonTitleBar) s.findViewById(R.id.toolbar)).getCenterSearchEditText();
        box.setText("沪深");
        settle(2500);
        String t = texts(s);
        System.out.println("== results ==\n" + t);
        assertTrue(t.contains("沪深300") && t.contains("000300") && t.contains("3920.00"));
        box.setText("");
        settle(2500);
        t = texts(s);
        System.out.println("== keywords ==\n" + t);
        assertTrue(t.contains("创业板") && t.contains("沪深"));
    }

    // A keyword typed at once, within the search's half-second wait after the search screen opens,
    // shows the matching instruments.
    @Test
    public void keywordTypedAtOnceShowsTheMatchingInstruments() throws Exception {
        login("13800030002");
        MainActivity main = main();
        tap(((CommonTitleBar) main.findViewById(R.id.toolbar)).getCenterSearchEditText());
        SearchMainActivity s = org.robolectric.Robolectric.buildActivity(SearchMainActivity.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((CommonTitleBar) s.findViewById(R.id.toolbar)).getCenterSearchEditText().setText("沪深");
        settle(2500);
        String t = texts(s);
        assertTrue(t.contains("沪深300") && t.contains("000300"));
    }
}
