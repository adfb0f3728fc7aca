package ai.tick.www.etfzhb.quotes;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.alarm.AlarmActivity;
import ai.tick.www.etfzhb.info.ui.news.NewsReadActivity;
import ai.tick.www.etfzhb.info.ui.pay.SVIPPayActivity;
import ai.tick.www.etfzhb.info.ui.quotes.chart.CodeFilterMainActivity;
import ai.tick.www.etfzhb.info.ui.quotes.chart.FundPositionReportSCActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.CorrQuotesTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.FundNoticeReadActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.QuoteTabActivity;
import ai.tick.www.etfzhb.info.ui.quotes.fund.SimilarKActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.PremiumListActivity;
import ai.tick.www.etfzhb.info.ui.quotes.list.UnitDayListActivity;
import ai.tick.www.etfzhb.info.ui.quotes.stock.StockIncludeSCActivity;
import ai.tick.www.etfzhb.info.ui.rotation.RotationScoreActivity;
import ai.tick.www.etfzhb.info.ui.rotation.RotationTabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigActivity;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationDetailActivity;
import ai.tick.www.etfzhb.info.ui.valuation.ValuationMainActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewQuotesActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quote jobs: fund pages, comparisons, alerts, valuation and rotation. */
@Config(qualifiers = "w360dp-h2000dp")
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

    /** The view showing text, scrolling the lists under root (rows are laid out only once in view) until it shows. */
    private static TextView reveal(View root, String text) {
        TextView t = find(root, text);
        List<RecyclerView> lists = new ArrayList<>();
        collectLists(root, lists);
        for (RecyclerView list : lists) {
            for (int p = 0; t == null && list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idle();
                t = find(root, text);
            }
        }
        return t;
    }

    private static void collectLists(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectLists(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps the view showing text, or its nearest clickable parent (a list row). */
    private static void tapText(View root, String text) {
        View v = reveal(root, text);
        assertNotNull("no " + text + " in\n" + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** From the start: the 行情 tab, its 宽基 list, the fund's row; the detail page it opens. */
    private static QuoteTabActivity fundPage(String name) {
        MainActivity main = main();
        tabFromEnd(main, 5);
        tapText(root(main), "宽基");
        tapText(root(main), name);
        return next(QuoteTabActivity.class);
    }

    /** The membership offer (pay/vipinfo link) the app opened last. */
    private static Intent offered() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was opened", i);
        assertEquals(SVIPPayActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The view of the pager's page for the code (the neighbouring list items are pages too). */
    private static View pageOf(QuoteTabActivity tabs, String code) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && code.equals(f.getArguments().getString("code"))) return f.getView();
        throw new AssertionError("no page for " + code);
    }

    // Fund facts (概况): trading rule, asset type, period returns; they lead to the daily share history (基金份额)
    // and the NAV/premium history (基金净值)
    @Test
    public void fundFactsOpenShareAndNavHistory() throws Exception {
        View etf = pageOf(fundPage("沪深300ETF"), "510300.SH");
        tapText(etf, "概况");
        String facts = texts(etf);
        double year1 = new JSONObject(call("GET", "market/chart/today?codes=510300.SH", null)).getJSONObject("510300.SH").getDouble("year1") / 100;
        assertTrue(facts, facts.contains("跟踪指数\n沪深300") && facts.contains("交易方式\nT+1\n") && facts.contains("资产类型\n股票型"));
        assertNotNull(reveal(etf, new java.text.DecimalFormat("#0.00%;-#0.00%").format((float) year1)));
        JSONObject day = new JSONObject(call("GET", "market/etf/unit/day?code=510300.SH&page=1&num=30", null)).getJSONArray("data").getJSONObject(0);
        tapText(etf, "基金份额");
        String shown = texts(next(UnitDayListActivity.class));
        assertTrue(shown, shown.contains(day.getString("date")) && shown.contains(MyUtils.format2Unit(day.getLong("unittotal"))));
        tapText(etf, "基金净值");
        shown = texts(next(PremiumListActivity.class));
        assertTrue(shown, shown.contains(day.getString("date")) && shown.contains(day.getString("navunit")));
    }

    // The fund's holdings, a held stock's page, and the holdings as reported
    @Test
    public void fundHoldingsOpenStockAndReport() throws Exception {
        login("13800004301");
        View etf = pageOf(fundPage("沪深300ETF"), "510300.SH");
        tapText(etf, "持仓");
        tapText(etf, "贵州茅台");
        assertTrue(texts(next(StockIncludeSCActivity.class)).contains("持仓包含“贵州茅台”的场内基金"));
        JSONObject report = new JSONObject(call("GET", "fund/position/report?code=510300.SH", null));
        tapText(etf, "基金公告持仓");
        String shown = texts(next(FundPositionReportSCActivity.class));
        assertTrue(shown, shown.contains("持仓数据公告日期：" + report.getString("time")));
        for (int k = 0; k < report.getJSONArray("data").length(); k++)
            assertTrue(shown, shown.contains(report.getJSONArray("data").getJSONObject(k).getString("name")));
    }

    // A fund announcement is downloaded and opened in the PDF reader
    @Test
    public void fundNoticeOpensInReader() throws Exception {
        View etf = pageOf(fundPage("沪深300ETF"), "510300.SH");
        tapText(etf, "公告");
        tapText(etf, "沪深300ETF第1季度报告");
        FundNoticeReadActivity reader = next(FundNoticeReadActivity.class);
        assertTrue(texts(reader).contains("沪深300ETF第1季度报告"));
        ViewGroup shownPdf = reader.findViewById(R.id.remote_pdf_root);
        assertTrue("the PDF was not shown", waitFor(() -> shownPdf.getChildCount() > 0 && shownPdf.getChildAt(0) instanceof RemotePDFViewPager));
        RemotePDFViewPager pdf = (RemotePDFViewPager) shownPdf.getChildAt(0);
        assertTrue(new String(Files.readAllBytes(Paths.get(pdf.getAdapter().getPdfPath())), "UTF-8").startsWith("%PDF"));
    }

    // Similar funds, and the funds ranked by correlation with this one
    @Test
    public void compareOpensCorrelationLists() throws Exception {
        View etf = pageOf(fundPage("沪深300ETF"), "510300.SH");
        tapText(etf, "对比");
        tapText(etf, "查看相关系数最高的场内基金");
        String shown = texts(next(CorrQuotesTabActivity.class));
        JSONObject top = new JSONObject(call("GET", "market/correlation?code=510300", null)).getJSONArray("data").getJSONObject(0);
        assertTrue(shown, shown.contains("按照与沪深300ETF（510300）的相关系数由大至小排序\n" + top.getString("code").substring(0, 6) + "\n" + top.getString("correlation")));
    }

    // Articles about the fund open in the reader
    @Test
    public void fundArticlesOpenTheArticle() throws Exception {
        View etf = pageOf(fundPage("沪深300ETF"), "510300.SH");
        tapText(etf, "文章");
        JSONObject article = new JSONObject(call("GET", "search.php?keyword=510300.SH&flag=1&type=1&page=1", null)).getJSONArray("data").getJSONObject(0);
        tapText(etf, article.getString("title"));
        assertTrue(texts(next(NewsReadActivity.class)).contains(article.getString("author_name")));
    }

    // Strategies and portfolios holding the fund (决策): members see them all, others are offered membership
    @Test
    public void holdersListIsForMembers() throws Exception {
        String uid = login("13800004701");
        View etf = pageOf(fundPage("沪深300ETF"), "510300.SH");
        tapText(etf, "加入会员查看全部");
        assertEquals("8", offered().getStringExtra("action"));
        StubServer.setVip(uid, 1);
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        etf = pageOf(fundPage("沪深300ETF"), "510300.SH");
        tapText(etf, "查看更多");
        View holders = root(next(CodeFilterMainActivity.class));
        // the first page (5 rows) of the strategies and portfolios holding 510300, as the server ranks them
        org.json.JSONArray first = new JSONObject(call("GET", "master/codefilter?code=510300&type=0&page=1&num=5", null)).getJSONArray("data");
        assertEquals(5, first.length());
        for (int i = 0; i < first.length(); i++) assertNotNull(first.getJSONObject(i).getString("title"), reveal(holders, first.getJSONObject(i).getString("title")));
    }

    // Similar-pattern search (相似走势) is offered to SVIP members only
    @Test
    public void similarPatternIsForSvip() throws Exception {
        String uid = login("13800004801");
        assertNull(find(pageOf(fundPage("沪深300ETF"), "510300.SH"), "相似走势"));
        StubServer.setVip(uid, 2);
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        tapText(pageOf(fundPage("沪深300ETF"), "510300.SH"), "相似走势");
        String shown = texts(next(SimilarKActivity.class));
        JSONObject best = new JSONObject(call("GET", "market/etf/similar?code=510300&compare=0&period=0&tyoe=0", null)).getJSONArray("simdata").getJSONObject(0);
        assertTrue(shown, shown.contains("未来5日") && shown.contains(best.getString("similarity")));
    }

    // The fund's sector-diagnosis score is locked for plain users and shown to members
    @Test
    public void diagnosisScoreIsForMembers() throws Exception {
        String uid = login("13800004901");
        tapText(pageOf(fundPage("沪深300ETF"), "510300.SH"), "行业诊断");
        RotationScoreActivity score = next(RotationScoreActivity.class);
        tapText(root(score), "加入会员查看诊断得分");
        assertEquals("16", offered().getStringExtra("action"));
        StubServer.setVip(uid, 1);
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        tapText(pageOf(fundPage("沪深300ETF"), "510300.SH"), "行业诊断");
        score = next(RotationScoreActivity.class);
        assertNotNull(find(root(score), new JSONObject(call("GET", "rotation/score?code=510300.SH", null)).getString("score")));
        assertNull(find(root(score), "加入会员查看诊断得分"));
    }

    // The third-party quote page of the fund
    @Test
    public void quoteWebPageOpensForTheFund() throws Exception {
        tapText(pageOf(fundPage("沪深300ETF"), "510300.SH"), "查看分时K线");
        WebViewQuotesActivity web = next(WebViewQuotesActivity.class);
        String template = new JSONObject(call("GET", "system", null)).getString("stock");
        assertEquals(String.format(template, "510300"), ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webview_advert)).getUrl());
    }

    // A full-screen video on the quote page, closed; the engine may report the close a second time
    @Test
    public void quoteWebPageClosesAFullScreenVideoTwice() throws Exception {
        tapText(pageOf(fundPage("沪深300ETF"), "510300.SH"), "查看分时K线");
        WebViewQuotesActivity web = next(WebViewQuotesActivity.class);
        com.tencent.smtt.sdk.WebChromeClient chrome = ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webview_advert)).getWebChromeClient();
        chrome.onShowCustomView(new View(web), null);
        chrome.onHideCustomView();
        chrome.onHideCustomView();
        assertNotNull(web.findViewById(R.id.webview_advert));
    }

    // A price alert of a fund (quote page of users without the chart variant) is kept by the server
    @Test
    public void priceAlertIsSaved() throws Exception {
        plainQuotesUser("13800005101");
        tapText(pageOf(fundPage("沪深300ETF"), "510300.SH"), "价格提醒");
        AlarmActivity alarm = next(AlarmActivity.class);
        EditText rise = alertField(alarm, "股价涨到");
        rise.requestFocus();
        rise.setText("4.2");
        tap(((CommonTitleBar) alarm.findViewById(R.id.toolbar)).getRightTextView());
        assertTrue(alarm.isFinishing());
        JSONObject saved = new JSONObject(call("GET", "market/alarm/list?code=510300.SH", null)).getJSONArray("data").getJSONObject(0);
        assertEquals("1", saved.getString("type"));
        assertEquals("4.2", saved.getString("value"));
    }

    // A rise alert below the current price is refused when the field is left, and nothing is saved
    @Test
    public void riseAlertBelowPriceIsRefused() throws Exception {
        plainQuotesUser("13800005102");
        tapText(pageOf(fundPage("沪深300ETF"), "510300.SH"), "价格提醒");
        AlarmActivity alarm = next(AlarmActivity.class);
        EditText rise = alertField(alarm, "股价涨到");
        rise.requestFocus();
        rise.setText("3.5");
        alertField(alarm, "股价跌到").requestFocus();
        tap(((CommonTitleBar) alarm.findViewById(R.id.toolbar)).getRightTextView());
        assertFalse(alarm.isFinishing());
        assertEquals("输入高于现价的价格", String.valueOf(rise.getError()));
        assertEquals(0, new JSONObject(call("GET", "market/alarm/list?code=510300.SH", null)).getJSONArray("data").length());
    }

    // A lone decimal point left in an alert field counts as no value, so the alert is switched off
    @Test
    public void lonePointInAlertFieldSwitchesTheAlertOff() throws Exception {
        plainQuotesUser("13800005103");
        tapText(pageOf(fundPage("沪深300ETF"), "510300.SH"), "价格提醒");
        AlarmActivity alarm = next(AlarmActivity.class);
        EditText rise = alertField(alarm, "股价涨到");
        rise.requestFocus();
        rise.setText(".");
        alertField(alarm, "股价跌到").requestFocus();
        assertFalse(((Switch) ((View) rise.getParent()).findViewById(R.id.off_btn)).isChecked());
    }

    private static EditText alertField(AlarmActivity alarm, String name) {
        return ((View) reveal(root(alarm), name).getParent()).findViewById(R.id.value);
    }

    // The index valuation table, an index's valuation detail, and its PE-percentile backtest
    @Test
    public void valuationDetailOpensPercentileBacktest() throws Exception {
        plainQuotesUser("13800005201");
        tapText(root(main()), "指数估值");
        tapText(root(next(ValuationMainActivity.class)), "沪深300");
        ValuationDetailActivity detail = next(ValuationDetailActivity.class);
        JSONObject info = new JSONObject(call("GET", "market/index/info?code=000300.SH", null)).getJSONObject("data");
        String shown = texts(detail);
        assertTrue(shown, shown.contains(String.format(Locale.ROOT, "市盈率：%.2f", info.getDouble("pettm")))
                && shown.contains(String.format(Locale.ROOT, "百分位：%.2f%%", info.getDouble("pepercent") * 100)));
        // the backtest starts on the first day that has a PE percentile, with the index's first fund
        JSONObject pe = new JSONObject(call("GET", "market/index/valuation?code=000300.SH", null)).getJSONObject("pechart");
        String start = null;
        for (Iterator<String> days = pe.keys(); start == null; ) {
            String day = days.next();
            if (!pe.getJSONArray(day).isNull(1)) start = day;
        }
        tapText(root(detail), "查看PE低估买入高估卖出历史表现");
        Intent backtest = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BackTestM3ConfigActivity.class.getName(), backtest.getComponent().getClassName());
        String para = backtest.getStringExtra("para");
        assertTrue(para, para.contains("code=510300.SH|511880.SH") && para.contains("(PE百分位)小于0.3") && para.endsWith("starttime=" + start));
    }

    // Sector rotation (行业轮动): the board with each fund's days on it and the funds that left it today, the
    // boards' record against 沪深300ETF; plain users get free tries and no WeChat push; members may turn push on
    @Test
    public void rotationTriesAndMemberPush() throws Exception {
        String uid = login("13800005301");
        tapText(root(main()), "行业轮动");
        RotationTabActivity rotation = next(RotationTabActivity.class);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("普通用户可免费试用 3 次"));
        JSONObject list = new JSONObject(call("GET", "rotation/list?type=1", null));
        JSONArray top = list.getJSONArray("data"), out = list.getJSONArray("out");
        String shown = texts(rotation);
        for (int k = 0; k < top.length(); k++) {
            JSONObject row = top.getJSONObject(k);
            assertTrue(shown, shown.contains(row.getString("name") + "\n") && shown.contains(row.getInt("days") > 1 ? "入榜天数：" + row.getDouble("days") : "新入榜"));
        }
        assertTrue(shown, shown.contains(out.length() == 0 ? "今日落榜： 无" : "今日落榜：" + out.getJSONObject(0).getString("name")));
        // the boards' record (最长 first): its span
        JSONArray span = new JSONObject(call("GET", "rotation/chart?show=1m|3m|1y|3y", null)).getJSONArray("stats").getJSONObject(0).getJSONArray("range");
        assertTrue(shown, shown.contains(span.getString(0) + " 至 " + span.getString(1)));
        assertEquals(2, new JSONObject(call("GET", "rotation/ronum", null)).getInt("ronum"));
        tapText(root(rotation), "微信推送");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信推送通知为会员专享功能"));
        assertFalse(((Switch) rotation.findViewById(R.id.check_btn)).isChecked());
        StubServer.setVip(uid, 1);
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        tapText(root(rotation), "微信推送");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还没有关联微信账户"));
    }

    /** Signs in a user whose account has the plain (non-chart) quote pages. */
    private static void plainQuotesUser(String phone) throws Exception {
        String uid = login(phone);
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/" + uid + "/update", "chart=false")));
    }
}
