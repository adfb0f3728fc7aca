package ai.tick.www.etfzhb.home;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.bonus.ProfitStrategyActivity;
import ai.tick.www.etfzhb.info.ui.chat.DialogsActivity;
import ai.tick.www.etfzhb.info.ui.chat.MsgListActivity;
import ai.tick.www.etfzhb.info.ui.news.CourseActivity;
import ai.tick.www.etfzhb.ui.ktrain.KtrainActivity;
import ai.tick.www.etfzhb.ui.ktrain.KtrainMainActivity;
import ai.tick.www.etfzhb.ui.ktrain.KtrainResultActivity;
import ai.tick.www.etfzhb.ui.ktrain.bean.KtrainEntity;
import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.ui.user.GuidesQuickstartActivity;
import ai.tick.www.etfzhb.ui.user.ProposalActivity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tifezh.kchartlib.chart.KChartView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.text.DecimalFormat;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs of the home tab (首页): the dashboard, the AI box, the menu's guide, quick-start and K-line training. */
@Config(qualifiers = "w360dp-h1600dp")
public class HomeJobsTest extends AppTest {

    /** The row (a list item) or the view that shows this text. */
    static View row(View root, String text) {
        View v = find(root, text);
        while (v != null && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v == null || v.getParent() instanceof RecyclerView ? v : find(root, text);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && !(v instanceof android.widget.EditText) && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void show(String name, Activity a) {
        System.out.println("== " + name + " ==\n" + texts(a));
    }

    // Browse the home dashboard: menu, my portfolios, recommended portfolios and strategies, rankings, FAQ
    @Test
    public void dashboardShowsTheStoresPortfoliosStrategiesAndFaq() throws Exception {
        login("13800010001");
        call("POST", "portfolio/create", "title=" + java.net.URLEncoder.encode("我的红利", "UTF-8"));
        call("POST", "portfolio/create", "title=" + java.net.URLEncoder.encode("我的宽基", "UTF-8"));
        MainActivity main = main();
        String t = texts(main);
        show("home", main);
        // 股债金: the description of 全天候, the most subscribed portfolio (人气最旺); the 策略季榜's top and its author
        JSONObject top = new JSONObject(call("GET", "strategy/rank?type=1", null)).getJSONArray("data").getJSONObject(0);
        for (String s : new String[]{"K线训练", "会员专区", "我的红利", "我的宽基", "股债金", "黄金避险", top.getString("title") + "\n", top.getString("nickname"), "如何创建策略？", "回测数据从何而来？"})
            assertTrue(s, t.contains(s));
    }

    // Ask the AI assistant: its input box opens the conversation with the assistant's introduction; a suggested tag
    //     asks that question, which the assistant answers about the strategy it names
    @Test
    public void aiTagOpensTheConversationWithTheQuestion() throws Exception {
        login("13800010002");
        MainActivity main = main();
        tap(main.findViewById(R.id.ll_input_container));
        MsgListActivity intro = next(MsgListActivity.class);
        later(300);
        assertTrue(texts(intro), waitFor(() -> texts(intro).contains("我是AI投资助手")));
        assertEquals("AI投资助手", ((CommonTitleBar) intro.findViewById(R.id.toolbar)).getCenterTextView().getText().toString());
        tap(find(main.getWindow().getDecorView(), "推荐一个经典全天候策略"));
        MsgListActivity chat = next(MsgListActivity.class);
        later(300);
        assertTrue(texts(chat).contains("推荐一个经典全天候策略"));
        // the answer shows when the conversation opens again (message centre → AI投资助手)
        tap(((CommonTitleBar) main.findViewById(R.id.toolbar)).getRightCustomView());
        tap(row(next(DialogsActivity.class).getWindow().getDecorView(), "AI投资助手"));
        MsgListActivity again = next(MsgListActivity.class);
        assertTrue(texts(again), texts(again).contains("策略「全天候精选」（定投再平衡，稳健配置）：股债金三分，会员精选"));
        show("ai", again);
        String kept = call("GET", "im/msg/list?other_uid=1000", null);
        assertTrue(kept.contains("推荐一个经典全天候策略") && !kept.contains("--!功能介绍!--"));
    }

    // Beginner's guide: menu 新手指南 opens course 3 with its lessons
    @Test
    public void beginnerGuideShowsTheCourseLessons() {
        MainActivity main = main();
        tap(row(main.getWindow().getDecorView(), "新手指南"));
        CourseActivity course = next(CourseActivity.class);
        show("course", course);

        assertTrue(texts(course).contains("第一步：建一个自己的组合"));
    }

    // Quick-start guides: the task guide's title-bar link opens the guides on the bonus tab
    @Test
    public void quickStartGuideOpensFromTheTaskGuide() throws Exception {
        login("13800010003");
        MainActivity main = main();
        tabFromEnd(main, 1);
        tap(row(main.getWindow().getDecorView(), "任务攻略"));
        ProfitStrategyActivity task = next(ProfitStrategyActivity.class);
        tap(((CommonTitleBar) task.findViewById(R.id.toolbar)).getRightTextView());
        GuidesQuickstartActivity guide = next(GuidesQuickstartActivity.class);
        show("guide", guide);
        assertTrue(texts(guide).contains("每个交易日收益第一的组合分得奖金"));
    }

    // Task guide: the invite and feedback tasks are offered; the feedback task is done once feedback is sent (去完成)
    @Test
    public void feedbackTaskIsDoneOnceFeedbackIsSent() throws Exception {
        login("13800010007");
        MainActivity main = main();
        tabFromEnd(main, 1);
        tap(row(main.getWindow().getDecorView(), "任务攻略"));
        ProfitStrategyActivity task = next(ProfitStrategyActivity.class);
        String t = texts(task);
        assertTrue(t, t.contains("分享邀请码给好友\n去邀请\n邀请好友") && t.contains("提交产品建议或问题\n去反馈\n意见反馈") && !t.contains("已完成"));
        tap(row(task.getWindow().getDecorView(), "意见反馈"));
        tap(find(dialogWith("去完成"), "去完成"));
        ProposalActivity proposal = next(ProposalActivity.class);
        ((TextView) proposal.findViewById(R.id.input_proposal_et)).setText("希望增加更多行业ETF的数据");
        tap(((CommonTitleBar) proposal.findViewById(R.id.toolbar)).getRightTextView());
        ProfitStrategyActivity again = Robolectric.buildActivity(ProfitStrategyActivity.class, task.getIntent()).setup().get();
        assertTrue(waitFor(() -> texts(again).contains("提交产品建议或问题\n已完成\n意见反馈")));
    }

    // K-line training: 开始训练 loads a hidden chart from the server; 买入, 卖出, 结算 as a person taps; the result shows
    //     the profit (bought at the 40th close, sold at the next less 0.1%) and the server's rank among two earlier rounds
    @Test
    public void klineTrainingRoundIsPlayedAndRanked() throws Exception {
        for (String[] other : new String[][]{{"13800010005", "-0.5"}, {"13800010006", "0.5"}}) {
            login(other[0]);
            int id = new JSONObject(call("GET", "ktrain/data", null)).getInt("trainid");
            call("POST", "ktrain/record", "trainid=" + id + "&profit=" + other[1] + "&position=1|0&finish=1");
        }
        login("13800010004");
        MainActivity main = main();
        tap(row(main.getWindow().getDecorView(), "K线训练"));
        tap(find(next(KtrainMainActivity.class).getWindow().getDecorView(), "开始训练"));
        KtrainActivity k = next(KtrainActivity.class);
        KChartView chart = k.findViewById(R.id.kchart_view);
        assertTrue(waitFor(() -> chart.getAdapter().getCount() == 40));
        View screen = k.getWindow().getDecorView();
        tap(find(screen, "买入"));
        tap(find(screen, "卖出"));
        assertEquals(42, chart.getAdapter().getCount());
        tap(find(screen, "结算\n2/60"));
        later(1500);
        assertTrue(waitFor(k::isFinishing));
        KtrainResultActivity result = next(KtrainResultActivity.class);
        KtrainEntity round = (KtrainEntity) Constants.CACHE.get("k_train");
        float bought = Float.parseFloat(round.getKldata().get(39).get(4)), sold = Float.parseFloat(round.getKldata().get(40).get(4)) * 0.999f;
        String shown = texts(result);
        assertTrue(shown, shown.contains(new DecimalFormat("#0.00%").format((sold - bought) / bought)));
        assertTrue(shown, shown.contains("您击败了 50 % 的股民，被评为：") && shown.contains("稳健投资者"));
        assertTrue(shown, shown.contains(round.getName() + "（" + round.getCode() + "）"));
    }

    // Star-bonus banner on home: tapping it shows the server's rule of the 今日股神 bonus (task 22 of bonus/taskinfo).
    @Test
    public void starBonusBannerShowsItsRule() throws Exception {
        MainActivity main = main();
        tap(row(main.getWindow().getDecorView(), "今日股神奖金"));
        String rule = new org.json.JSONArray(call("GET", "bonus/taskinfo", null)).getJSONObject(4).getString("detail"); // tids 11, 12, 13, 21, 22
        assertTrue(texts(dialogWith(rule)).contains("我知道了"));
    }
}
