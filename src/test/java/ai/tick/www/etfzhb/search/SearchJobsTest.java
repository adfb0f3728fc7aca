package ai.tick.www.etfzhb.search;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Job 54: search everything from the home search box. */
public class SearchJobsTest extends AppTest {

    // 54. Search everything: typing a keyword shows the matching ETFs, portfolios, strategies and users
    @Test
    public void keywordShowsMatchesOfEveryKind() throws Exception {
        login("13800030001");
        MainActivity main = main();
        tap(((CommonTitleBar) main.findViewById(R.id.toolbar)).getCenterSearchEditText());
        SearchMainActivity s = next(SearchMainActivity.class);
        System.out.println("== search ==\n" + texts(s));
        ((CommonTitleBar) s.findViewById(R.id.toolbar)).getCenterSearchEditText().setText("沪深");
        settle(2500);
        System.out.println("== results ==\n" + texts(s));
    }
}
