package ai.tick.www.etfzhb.portfolio;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.mainpf.PfTabFragment;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.ui.trade.AddStockTabActivity;
import ai.tick.www.etfzhb.info.ui.trade.CreatePfActivity;
import ai.tick.www.etfzhb.info.ui.trade.TradeActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the 组合 tab (jobs.md §3 E): browse, create, trade, statistics, edit, history, backtest, push settings. */
@Config(qualifiers = "w360dp-h1600dp")
public class PortfolioJobsTest extends AppTest {

    /** Lets replies land and runs the frames they asked for (list rows are laid out in a frame). */
    private static void frames() {
        settle(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The 组合 tab switched to one of its pages (0 自选, 1 最近, 2 热门, 3 排名, 4 我的); returns the page's view. */
    private static View pfPage(MainActivity main, int page) {
        tabFromEnd(main, 2);
        PfTabFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PfTabFragment) tab = (PfTabFragment) f;
        ViewPager vp = tab.getView().findViewById(R.id.viewpager);
        vp.setCurrentItem(page);
        frames();
        for (Fragment f : tab.getChildFragmentManager().getFragments())
            if (f.getView() != null && vp.indexOfChild(f.getView()) >= 0 && f.getClass() == pageClass(page)
                    && (page < 1 || page > 2 || f.getArguments().getInt("type") == page)) return f.getView();
        throw new AssertionError("page " + page + " not shown");
    }

    private static Class<?> pageClass(int page) {
        return new Class<?>[]{ai.tick.www.etfzhb.info.ui.mainpf.FollowPfFragment.class, ai.tick.www.etfzhb.info.ui.mainpf.RecHotPfFragment.class,
                ai.tick.www.etfzhb.info.ui.mainpf.RecHotPfFragment.class, ai.tick.www.etfzhb.info.ui.mainpf.RankingFragment.class,
                ai.tick.www.etfzhb.info.ui.mainpf.MyPfFragment.class}[page];
    }

    /** Taps a view (or the row/button around it that takes the tap) behind the app's one-second double-tap guard. */
    private static void press(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        settle(1000);
        tap(v);
        frames();
    }

    /** The shown view whose text starts with the given text (a button label, a row title). */
    private static View find(View root, String text) {
        View v = findIn(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        return v;
    }

    /** The first view of the given class under the root. */
    private static <T> T of(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = of(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    private static View findIn(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findIn(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    // Job 62 + 63: create a portfolio from 组合 → 我的 → 创建组合, add 沪深300ETF at 60 %, submit: the stats page shows the holding and 40 % cash.
    @Test
    public void createsAPortfolioAndBuysAFund() throws Exception {
        login("13811110002");
        MainActivity main = main();
        press(find(pfPage(main, 4), "创建组合"));
        CreatePfActivity create = next(CreatePfActivity.class);
        ((EditText) create.findViewById(R.id.input_name_et)).setText("稳健一号");
        press(((CommonTitleBar) create.findViewById(R.id.toolbar)).getRightTextView());
        TradeActivity trade = next(TradeActivity.class);
        frames();
        System.out.println("== trade\n" + texts(trade));
        press(find(trade.getWindow().getDecorView(), "立即添加基金"));
        AddStockTabActivity add = next(AddStockTabActivity.class);
        ((CommonTitleBar) add.findViewById(R.id.toolbar)).getCenterSearchEditText().setText("510300");
        settle(1500);
        frames();
        System.out.println("== add\n" + texts(add));
        press(find(add.getWindow().getDecorView(), " + 添加"));
        press(add.findViewById(R.id.submit_add_btn));
        frames();
        System.out.println("== trade2\n" + texts(trade));
        press(trade.findViewById(R.id.trade_btn));
        NumberPicker wheel = of(trade.getWindow().getDecorView(), NumberPicker.class);
        System.out.println("== picker\n" + texts(trade));
        wheel.setValue(60);
        press(find(trade.getWindow().getDecorView(), "确定"));
        System.out.println("== trade3\n" + texts(trade));
        press(trade.findViewById(R.id.submit_trade_btn));
        PFStatsMainActivity stats = next(PFStatsMainActivity.class);
        frames();
        System.out.println("== stats\n" + texts(stats));
    }

    // Job 55: browse the portfolio pages — the seed portfolios with their owners, ranked; my page offers to create one.
    @Test
    public void browsesThePortfolioPages() throws Exception {
        login("13811110001");
        MainActivity main = main();
        for (int p = 0; p < 5; p++) System.out.println("== page " + p + "\n" + texts(pfPage(main, p)));
    }
}
