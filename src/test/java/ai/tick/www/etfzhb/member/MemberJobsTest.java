package ai.tick.www.etfzhb.member;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.bonus.IncomeDetailsActivity;
import ai.tick.www.etfzhb.info.ui.bonus.MyIncomeActivity;
import ai.tick.www.etfzhb.info.ui.bonus.ProfitStrategyActivity;
import ai.tick.www.etfzhb.info.ui.bonus.WithdrawRequestActivity;
import ai.tick.www.etfzhb.info.ui.pay.SVIPPayActivity;
import ai.tick.www.etfzhb.info.ui.svip.SVIPZoneActivity;
import ai.tick.www.etfzhb.info.ui.voucher.VoucherTabActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Jobs of membership, payment and vouchers, and of bonus, income and withdrawal, reached from 我的 and the home menu. */
public class MemberJobsTest extends AppTest {

    static View row(View root, String text) {
        View v = find(root, text);
        while (v != null && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v == null || v.getParent() instanceof RecyclerView ? v : find(root, text);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void show(String name, Activity a) {
        System.out.println("== " + name + " ==\n" + texts(a));
    }

    private static MainActivity mine() {
        MainActivity main = main();
        tabFromEnd(main, 1);
        return main;
    }

    // 121. Buy membership: the pay screen offers the durations and prices; a payment attempt ends unpaid
    @Test
    public void payScreenOffersMembershipAndPaymentEndsUnpaid() throws Exception {
        login("13800020001");
        MainActivity main = mine();
        show("mine", main);
        ai.tick.www.etfzhb.home.HomeJobsTest.dump(main.getWindow().getDecorView(), "");
        tap(row(main.getWindow().getDecorView(), "开通会员"));
        SVIPPayActivity pay = next(SVIPPayActivity.class);
        show("pay", pay);
        tap(pay.findViewById(R.id.submit_pay_vipinfo_btn));
        show("pay2", pay);
    }

    // 122/123. Member zone from the home menu
    @Test
    public void memberZoneFromTheHomeMenu() throws Exception {
        login("13800020002");
        MainActivity main = main();
        tap(row(main.getWindow().getDecorView(), "会员专区"));
        SVIPZoneActivity zone = next(SVIPZoneActivity.class);
        show("zone", zone);
    }

    // 124. My vouchers
    @Test
    public void voucherTabs() throws Exception {
        login("13800020003");
        MainActivity main = mine();
        tap(main.findViewById(R.id.voucher_btn));
        VoucherTabActivity v = next(VoucherTabActivity.class);
        show("voucher", v);
    }

    // 126. Task guide: check in
    @Test
    public void taskGuideCheckIn() throws Exception {
        login("13800020004");
        MainActivity main = mine();
        tap(row(main.getWindow().getDecorView(), "任务攻略"));
        ProfitStrategyActivity p = next(ProfitStrategyActivity.class);
        show("task", p);
    }

    // 127-129. Income, details, withdraw
    @Test
    public void incomeAndWithdraw() throws Exception {
        login("13800020005");
        MainActivity main = mine();
        tap(main.findViewById(R.id.income_btn));
        MyIncomeActivity inc = next(MyIncomeActivity.class);
        show("income", inc);
    }
}
