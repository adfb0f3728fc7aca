package ai.tick.www.etfzhb.quotes;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ai.tick.www.etfzhb.info.ui.news.NewsReadActivity;
import ai.tick.www.etfzhb.info.ui.quotes.chart.FundPositionReportSCActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.CorrQuotesTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundNoticeReadActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.PremiumListActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.UnitDayListActivity;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeSCActivity;
import ai.tick.www.etfzhb.utils.MyUtils;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Quote jobs 42–53 of jobs.md §3 C: fund pages, comparisons, alerts, valuation and rotation. */
public class QuotesMoreJobsTest extends AppTest {

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The first shown view under root whose text is exactly text. */
    private static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the view showing text, or its nearest clickable parent (a list row). */
    private static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text + " in\n" + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** From the start: the 行情 tab, its 宽基 list, the fund's row; the detail page it opens. */
    private static QuoteTabActivity fundPage(String name) {
        MainActivity main = main();
        tabFromEnd(main, 4);
        tapText(root(main), "宽基");
        tapText(root(main), name);
        return next(QuoteTabActivity.class);
    }

    /** The view of the pager's page for the code (the neighbouring list items are pages too). */
    private static View pageOf(QuoteTabActivity tabs, String code) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && code.equals(f.getArguments().getString("code"))) return f.getView();
        throw new AssertionError("no page for " + code);
    }

    // Job 42: fund facts (概况) lead to the daily share history (基金份额) and the NAV/premium history (基金净值)
    @Test
    public void fundFactsOpenShareAndNavHistory() throws Exception {
        QuoteTabActivity tabs = fundPage("沪深300ETF");
        View etf = pageOf(tabs, "510300.SH");
        tapText(etf, "概况");
        assertTrue(texts(etf).contains("跟踪指数\n沪深300"));
        JSONObject units = new JSONObject(call("GET", "market/etf/unit/day?code=510300.SH&page=1&num=30", null)).getJSONArray("data").getJSONObject(0);
        tapText(etf, "基金份额");
        String shown = texts(next(UnitDayListActivity.class));
        assertTrue(shown, shown.contains(units.getString("date")) && shown.contains(MyUtils.format2Unit(units.getLong("unittotal"))));
        tapText(etf, "基金净值");
        shown = texts(next(PremiumListActivity.class));
        assertTrue(shown, shown.contains(units.getString("date")));
    }

    // Job 43: fund holdings, the holdings as reported, and a held stock's page
    @Test
    public void fundHoldingsOpenReportAndStock() throws Exception {
        QuoteTabActivity tabs = fundPage("沪深300ETF");
        View etf = pageOf(tabs, "510300.SH");
        tapText(etf, "持仓");
        System.out.println("== pos ==\n" + texts(etf));
        tapText(etf, "贵州茅台");
        System.out.println("== stock ==\n" + texts(next(StockIncludeSCActivity.class)));
        tapText(etf, "基金公告持仓");
        FundPositionReportSCActivity report = next(FundPositionReportSCActivity.class);
        System.out.println("== report ==\n" + texts(report));
    }

    // Job 44: a fund announcement opens in the PDF reader
    @Test
    public void fundNoticeOpensInReader() throws Exception {
        QuoteTabActivity tabs = fundPage("沪深300ETF");
        View etf = pageOf(tabs, "510300.SH");
        tapText(etf, "公告");
        tapText(etf, "沪深300ETF第1季度报告");
        FundNoticeReadActivity reader = next(FundNoticeReadActivity.class);
        System.out.println("== notice ==\n" + texts(reader));
    }

    // Job 45: similar funds and the correlation lists
    @Test
    public void compareOpensCorrelationLists() throws Exception {
        QuoteTabActivity tabs = fundPage("沪深300ETF");
        View etf = pageOf(tabs, "510300.SH");
        tapText(etf, "对比");
        System.out.println("== compare ==\n" + texts(etf));
        tapText(etf, "相同跟踪指数");
        CorrQuotesTabActivity corr = next(CorrQuotesTabActivity.class);
        System.out.println("== corr ==\n" + texts(corr));
    }

    // Job 46: articles about the fund
    @Test
    public void fundArticlesOpenTheArticle() throws Exception {
        QuoteTabActivity tabs = fundPage("沪深300ETF");
        View etf = pageOf(tabs, "510300.SH");
        tapText(etf, "文章");
        System.out.println("== news ==\n" + texts(etf));
        tapText(etf, "什么是ETF：一只基金买下一篮子股票");
        System.out.println("== read ==\n" + texts(next(NewsReadActivity.class)));
    }
}
