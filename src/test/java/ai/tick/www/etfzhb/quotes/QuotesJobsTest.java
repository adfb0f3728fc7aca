package ai.tick.www.etfzhb.quotes;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.QuotesFragment;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h3000dp")
public class QuotesJobsTest extends AppTest {

    /** The 行情 tab, switched to the page of the named group; returns that page's fragment. */
    private static Fragment page(MainActivity main, String group) {
        tabFromEnd(main, 4);
        QuotesFragment q = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof QuotesFragment) q = (QuotesFragment) f;
        ViewPager vp = q.getmViewpager();
        for (int i = 0; i < vp.getAdapter().getCount(); i++) if (group.equals(vp.getAdapter().getPageTitle(i))) vp.setCurrentItem(i);
        settle(1500);
        return (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
    }

    /** Taps the n-th row of the page's quote list. */
    private static void tapRow(Fragment page, int n) {
        settle(1000);
        tap(((ViewGroup) page.getView().findViewById(R.id.mRecyclerView)).getChildAt(n));
    }

    @Test
    public void explore() throws Exception {
        login("13800100001");
        call("POST", "selected/op", "code=510300.SH&extid=0&type=1");
        MainActivity main = main();
        Fragment p = page(main, "宽基");
        System.out.println("== kuanji ==\n" + p + texts(p.getView()));
        for (int id : new int[]{R.id.mRecyclerView, R.id.columnTitleRecyclerView, R.id.mPtrFrameLayout}) { View v = p.getView().findViewById(id); System.out.println(v + " " + ((ViewGroup) v).getChildCount() + " " + v.getParent()); }
        tapRow(p, 0);
        QuoteTabActivity a = next(QuoteTabActivity.class);
        settle(2000);
        System.out.println("== quote tab ==\n" + texts(a));
    }
}
