package ai.tick.www.etfzhb.strategy;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.strategy.model3.BackTestM3ConfigActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesAddActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep1TabActivity;
import ai.tick.www.etfzhb.info.ui.strategy.plugins.RulesIndStep2Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.net.URLEncoder;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ai.tick.www.etfzhb.strategy.StrategyMoreJobsTest.find;
import static ai.tick.www.etfzhb.strategy.StrategyMoreJobsTest.lay;
import static ai.tick.www.etfzhb.strategy.StrategyMoreJobsTest.pickModel;
import static ai.tick.www.etfzhb.strategy.StrategyMoreJobsTest.row;
import static ai.tick.www.etfzhb.strategy.StrategyMoreJobsTest.tapText;

/** Write rules from indicators, run from the app's start. */
public class StrategyRulesJobsTest extends AppTest {
    private BackTestM3ConfigActivity cfg;
    private RulesAddActivity add;

    /** 策略 → 我的 → 创建策略 → 择时 (model 3) → the buy rules' 添加规则 → 添加指标: the indicator picker. */
    private RulesIndStep1TabActivity indicatorPicker() {
        pickModel(3);
        cfg = next(BackTestM3ConfigActivity.class);
        tapText(row(cfg.getWindow().getDecorView(), R.id.mRecyclerView, 1), "添加规则");
        add = next(RulesAddActivity.class);
        tapText(add.getWindow().getDecorView(), "添加指标");
        return next(RulesIndStep1TabActivity.class);
    }

    // Write a buy rule from indicators: pick 相对强弱, set its period to 10, use it in the expression; the rule is on the config screen
    @Test
    public void buyRuleFromIndicator() throws Exception {
        login("13900900001");
        RulesIndStep1TabActivity pick = indicatorPicker();
        tapText(pick.getWindow().getDecorView(), "相对强弱");
        RulesIndStep2Activity step2 = next(RulesIndStep2Activity.class);
        tapText(step2.getWindow().getDecorView(), "周期");
        NumberPicker wheel = find(step2.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf("10"));
        tapText(step2.getWindow().getDecorView(), "确定");
        tap(((CommonTitleBar) step2.findViewById(R.id.toolbar)).getRightTextView());
        assertTrue(step2.isFinishing() && pick.isFinishing());
        tapText(add.getWindow().getDecorView(), "A-B"); // the expression of the first rule's example
        View d = dialogWith("表达式");
        find(d, EditText.class).setText("a-c");
        tapText(d, "确定");
        tap(((CommonTitleBar) add.findViewById(R.id.toolbar)).getRightTextView());
        lay(cfg.getWindow().getDecorView());
        assertTrue(texts(cfg), texts(cfg).contains("(收盘价-相对强弱(10))大于0"));
        assertTrue(call("GET", "userop/list?type=2", null).contains("(收盘价-相对强弱(10))大于0")); // kept in my history
    }

    // An indicator's period wheel offers the top of its range (1~250)
    @Test
    public void indicatorPeriodOffersItsMaximum() throws Exception {
        login("13900900003");
        tapText(indicatorPicker().getWindow().getDecorView(), "相对强弱");
        RulesIndStep2Activity step2 = next(RulesIndStep2Activity.class);
        tapText(step2.getWindow().getDecorView(), "周期");
        NumberPicker wheel = find(step2.getWindow().getDecorView(), NumberPicker.class);
        assertTrue(Arrays.asList(wheel.getDisplayedValues()).contains("250"));
    }

    /** A model-3 backtest of 沪深300ETF whose buy rules match as match (or match_expr) says; it never sells. */
    private static double timed(String match) throws Exception {
        String never = "{\"expr\":\"A-B\",\"comp\":\"大于\",\"value\":\"1000000\",\"var\":[{\"name\":\"A\",\"function\":\"indclose_0\"},{\"name\":\"B\",\"function\":\"indma_0,120\"}]}";
        String always = "{\"expr\":\"A\",\"comp\":\"大于\",\"value\":\"0\",\"var\":[{\"name\":\"A\",\"function\":\"indclose_0\"}]}";
        String rules = "{" + match + ",\"rules\":[" + never + "," + always + "]}", sell = "{\"match\":1,\"rules\":[" + never + "]}";
        return new JSONObject(call("POST", "strategy/backtest/model3", "code=510300.SH&buyrules=" + URLEncoder.encode(rules, "UTF-8")
                + "&sellrules=" + URLEncoder.encode(sell, "UTF-8"))).getDouble("totalreturn");
    }

    // Buy rules: with all of them to match, one that never fires keeps the curve flat; "1or2" buys as the other fires, and then holds like a fixed allocation
    @Test
    public void buyRulesMatchAsTheirMatchSays() throws Exception {
        assertEquals(0.0, timed("\"match\":2"), 0);
        double held = new JSONObject(call("POST", "strategy/backtest/model1", "code=510300.SH&position=100")).getDouble("totalreturn");
        assertEquals(held, timed("\"match\":2,\"match_expr\":\"1or2\""), 1e-9);
        assertTrue(held != 0);
    }

    // A member indicator (action 10): a plain user is turned back from its parameters; a member sets them
    @Test
    public void memberIndicatorIsGated() throws Exception {
        String uid = login("13900900002");
        RulesIndStep1TabActivity pick = indicatorPicker();
        tapText(pick.getWindow().getDecorView(), "乖离率");
        RulesIndStep2Activity step2 = next(RulesIndStep2Activity.class);
        tapText(dialogWith("会员可见"), "取消");
        assertTrue(step2.isFinishing());
        StubServer.setVip(uid, 1);
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        tapText(pick.getWindow().getDecorView(), "乖离率");
        step2 = next(RulesIndStep2Activity.class);
        lay(step2.getWindow().getDecorView());
        assertTrue(texts(step2), texts(step2).contains("乖离率") && texts(step2).contains("周期"));
        assertFalse(step2.isFinishing());
        for (android.app.Dialog x : ShadowDialog.getShownDialogs()) assertFalse(x.isShowing() && texts(x.getWindow().getDecorView()).contains("会员可见"));
    }
}
