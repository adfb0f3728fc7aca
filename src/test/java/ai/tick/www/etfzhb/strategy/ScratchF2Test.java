package ai.tick.www.etfzhb.strategy;

import ai.tick.www.etfzhb.AppTest;
import org.junit.Test;

public class ScratchF2Test extends AppTest {
    @Test
    public void parse() throws Exception {
        login("13900999001");
        String r = call("POST", "strategy/backtest/model1", "code=510300.SH&name=x&position=100&rebalancetime=0&timeset=&rebalanceband=0&benchmark=510300.SH&starttime=不限&endtime=不限&period=1m|3m|1y|3y");
        System.out.println("REPLY " + r.substring(0, Math.min(3000, r.length())));
        new com.google.gson.Gson().fromJson(r, ai.tick.www.etfzhb.info.bean.BackTestModelResult.class);
    }
}
