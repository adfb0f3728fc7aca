package ai.tick.www.etfzhb.member;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.bonus.IncomeDetailsActivity;
import ai.tick.www.etfzhb.info.ui.bonus.MyIncomeActivity;
import ai.tick.www.etfzhb.info.ui.bonus.ProfitStrategyActivity;
import ai.tick.www.etfzhb.info.ui.bonus.WithdrawRequestActivity;
import ai.tick.www.etfzhb.info.ui.pay.SVIPPayActivity;
import ai.tick.www.etfzhb.info.ui.pay.VIPPayFragment;
import ai.tick.www.etfzhb.info.ui.svip.SVIPZoneActivity;
import ai.tick.www.etfzhb.info.ui.vip.VipZoneActivity;
import ai.tick.www.etfzhb.info.ui.voucher.VoucherTabActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs of membership, payment and vouchers, and of bonus, income and withdrawal, reached from 我的 and the home menu. */
@Config(qualifiers = "w360dp-h1600dp")
public class MemberJobsTest extends AppTest {

    static View row(View root, String text) {
        View v = find(root, text);
        while (v != null && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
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

    static String show(String name, Activity a) {
        System.out.println("== " + name + " ==\n" + texts(a));
        return texts(a);
    }

    private static MainActivity mine() {
        MainActivity main = main();
        tabFromEnd(main, 1);
        return main;
    }

    // Buy membership: the pay screen offers the durations and prices (a new user starts on SVIP); a payment attempt ends unpaid
    @Test
    public void payScreenOffersMembershipAndPaymentEndsUnpaid() throws Exception {
        login("13800020001");
        MainActivity main = mine();
        tap(row(main.getWindow().getDecorView(), "开通会员"));
        SVIPPayActivity pay = next(SVIPPayActivity.class);
        String t = show("pay", pay);
        assertTrue(t.contains("12个月") && t.contains("298"));
        tap(find(pay.getWindow().getDecorView(), "立即开通"));
        View sheet = dialogWith("确认支付");
        assertTrue(texts(sheet).contains("¥ 98.00"));
        tap(row(sheet, "支付宝支付")); // the second channel, beside 微信支付
        View confirm = find(sheet, "确认支付");
        tap(confirm);
        // the payment service makes an Alipay order, which no Alipay app here can pay: 确认支付 is offered again
        assertTrue(waitFor(confirm::isEnabled));
        assertFalse(pay.isFinishing());
        assertEquals("支付宝不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(call("POST", "users/profile/", "").contains("\"vip\":0"));
    }

    // Member zones: a plain user's SVIP zone offers to join; after the test's own setVip the 我的 row opens the VIP zone with its VIP course
    @Test
    public void memberZonesOfferToJoinAndOpenForAMember() throws Exception {
        String uid = login("13800020002");
        MainActivity main = main();
        tap(row(main.getWindow().getDecorView(), "会员专区"));
        assertTrue(show("svip zone", next(SVIPZoneActivity.class)).contains("您还没有开通SVIP会员"));

        StubServer.setVip(uid, 1);
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        main = mine();
        tap(row(main.getWindow().getDecorView(), "会员专区"));
        String t = show("vip zone", next(VipZoneActivity.class));
        assertTrue(t.contains("VIP会员，有效期至") && t.contains("会员课程"));
    }

    // 我的 offers the welcome voucher in a popup; claimed, it is in my vouchers; using it opens the pay sheet
    // with the voucher taken off the price
    @Test
    public void welcomeVoucherIsListedAndTakenOffThePrice() throws Exception {
        signIn("13800020003");
        mine();
        later(1000); // the popup's delay
        tap(find(dialogWith("立即领取"), "立即领取"));
        VoucherTabActivity v = next(VoucherTabActivity.class);
        String t = show("voucher", v);
        assertTrue(t.contains("10元新人券") && t.contains("开通VIP满30元可用"));
        tap(v.findViewById(R.id.voucher_use_btn));
        SVIPPayActivity pay = next(SVIPPayActivity.class);
        tap(find(pay.getWindow().getDecorView(), "立即开通"));
        String sheet = texts(dialogWith("确认支付"));
        assertTrue(sheet.contains("10元新人券") && sheet.contains("¥ 20.00"));
    }

    // The VIP page reminds of the yearly plan; its pay sheet offers my voucher (the app checks its threshold)
    @Test
    public void paySheetOffersMyVoucher() throws Exception {
        login("13800020006");
        MainActivity main = mine();
        tap(row(main.getWindow().getDecorView(), "开通会员"));
        SVIPPayActivity pay = next(SVIPPayActivity.class);
        View tab = find(pay.getWindow().getDecorView(), "VIP会员");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tap(tab);
        later(2000); // the reminder's delay
        assertTrue(texts(dialogWith("我知道了")).contains("开通VIP会员12个月仅需298元，比按月开通省62元"));
        View page = null;
        for (androidx.fragment.app.Fragment f : pay.getSupportFragmentManager().getFragments()) if (f instanceof VIPPayFragment) page = f.getView();
        tap(find(page, "立即开通"));
        String sheet = texts(dialogWith("确认支付"));
        assertTrue(sheet, sheet.contains("优惠券\n使用\n1张可用") && sheet.contains("¥ 30.00"));
    }

    // Task guide: checking in pays 0.1 into the balance, shown in the income details
    @Test
    public void taskGuideCheckInAddsTheBonusToTheIncomeDetails() throws Exception {
        login("13800020004");
        MainActivity main = mine();
        tap(row(main.getWindow().getDecorView(), "任务攻略"));
        ProfitStrategyActivity p = next(ProfitStrategyActivity.class);
        show("task", p);
        tap(row(p.getWindow().getDecorView(), "每日签到"));
        show("task2", p);
        assertTrue(call("POST", "users/profile/", "").contains("\"balance\":0.1"));
        tap(find(p.getWindow().getDecorView(), "收支明细"));
        IncomeDetailsActivity d = next(IncomeDetailsActivity.class);
        String t = show("details", d);
        assertTrue(t.contains("每日签到"));
    }

    // My income shows the balance; a withdrawal below the server's minimum is refused with its reason
    @Test
    public void incomeShowsTheBalanceAndASmallWithdrawalIsRefused() throws Exception {
        login("13800020005");
        call("POST", "bonus/checkin", "");
        MainActivity main = mine();
        tap(main.findViewById(R.id.income_btn));
        MyIncomeActivity inc = next(MyIncomeActivity.class);
        assertTrue(show("income", inc).contains("0.1"));
        tap(inc.findViewById(R.id.detail_btn));
        WithdrawRequestActivity w = next(WithdrawRequestActivity.class);
        assertTrue(show("withdraw", w).contains("满10元可提现"));
        ((EditText) w.findViewById(R.id.alipay_id_ev)).setText("a@b.example");
        ((EditText) w.findViewById(R.id.alipay_name_ev)).setText("张三");
        ((EditText) w.findViewById(R.id.alipay_amount_ev)).setText("0.1");
        tap(w.findViewById(R.id.alipay_submit_btn));
        String t = texts(dialogWith("提现失败"));
        assertTrue(t.contains("提现失败！原因：满10元可提现"));
        assertTrue(call("POST", "users/profile/", "").contains("\"balance\":0.1"));
    }

    // A lone decimal point typed as the amount leaves the withdrawal screen standing, and its submit is refused
    @Test
    public void aLoneDecimalPointAsTheWithdrawalAmountIsRefused() throws Exception {
        login("13800020006");
        call("POST", "bonus/checkin", "");
        MainActivity main = mine();
        tap(main.findViewById(R.id.income_btn));
        tap(next(MyIncomeActivity.class).findViewById(R.id.detail_btn));
        WithdrawRequestActivity w = next(WithdrawRequestActivity.class);
        withoutRxErrors(() -> {
            ((EditText) w.findViewById(R.id.alipay_id_ev)).setText("a@b.example");
            ((EditText) w.findViewById(R.id.alipay_name_ev)).setText("张三");
            ((EditText) w.findViewById(R.id.alipay_amount_ev)).setText(".");
            settle(1500);
        });
        tap(w.findViewById(R.id.alipay_submit_btn));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertTrue(call("POST", "users/profile/", "").contains("\"balance\":0.1"));
    }

    // An amount typed with its unit, "10元", is refused as not a number instead of ending the app
    @Test
    public void anAmountTypedWithItsUnitIsRefused() throws Exception {
        login("13800020007");
        call("POST", "bonus/checkin", "");
        MainActivity main = mine();
        tap(main.findViewById(R.id.income_btn));
        tap(next(MyIncomeActivity.class).findViewById(R.id.detail_btn));
        WithdrawRequestActivity w = next(WithdrawRequestActivity.class);
        ((EditText) w.findViewById(R.id.alipay_id_ev)).setText("a@b.example");
        ((EditText) w.findViewById(R.id.alipay_name_ev)).setText("张三");
        ((EditText) w.findViewById(R.id.alipay_amount_ev)).setText("10元");
        settle(1500);
        tap(w.findViewById(R.id.alipay_submit_btn));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertTrue(call("POST", "users/profile/", "").contains("\"balance\":0.1"));
    }
}
