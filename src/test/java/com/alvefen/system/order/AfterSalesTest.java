/*
 * Seeds paid orders for a new user into per-day preferences, then opens ShouhouActivity. It checks
 * the day-by-day rows, the refund screen each row opens, and the refund requests that reach
 * BackendServer. Each day's file is named by the date, the username and "order"; each key holds a
 * JSON list with one Shouhuo whose foods share tradeNo and differ by position. A refund is
 * expected to fail until pay has the backend record the order and mark it paid. Tests that add
 * entries after setUp rebuild the activity or move between days so the list is read again.
 */
package com.alvefen.system.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Dao.Refund;
import com.alvefen.system.Dao.Shouhuo;
import com.alvefen.system.MeActivity.AdviceActivity;
import com.alvefen.system.MeActivity.ShouhouActivity;
import com.alvefen.system.MeActivity.TuiqianActivity;
import com.alvefen.system.R;
import com.alvefen.system.TestSupport;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 12: paid orders by day (ShouhouActivity) and refund requests (TuiqianActivity). */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {
    /**
     * Application context whose preferences hold the orders the activity reads.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private String name;
    private String today;
    private String yesterday;
    /**
     * Shared by every seeded food, today's and yesterday's alike.
     */
    private String tradeNo;
    /**
     * Today's order file, kept so order12 and order4 can be read back after a refund.
     */
    private SharedPreferences todayOrders;
    private ActivityController<ShouhouActivity> controller;
    private ShouhouActivity shouhou;

    @Before
    public void setUp() {
        name = TestSupport.newUsername();
        TestSupport.logIn(name);
        Calendar calendar = Calendar.getInstance();
        today = format.format(calendar.getTime());
        calendar.add(Calendar.DATE, -1);
        yesterday = format.format(calendar.getTime());
        // Dashes are removed from today's date, then 100, the username's hashCode (with a minus
        // sign when negative) and 12 are appended.
        tradeNo = today.replace("-", "") + "100" + name.hashCode() + "12";
        // today's paid order (breakfast and lunch) and yesterday's, as the order tab stores them
        todayOrders = app.getSharedPreferences(today + name + "order", Context.MODE_PRIVATE);
        // Prices 3.00 + 3.00 + 1.50 add up to the order's 7.50; positions 120 to 122 are how a
        // refund event names a food.
        todayOrders.edit().putString("order12", order("AliPay", "7.50", paid("西兰花", "3.00", "120"),
                paid("鸡蛋", "3.00", "121"), paid("米饭", "1.50", "122"))).commit();
        app.getSharedPreferences(yesterday + name + "order", Context.MODE_PRIVATE).edit()
                .putString("order3", order("WXpay", "2.00", paid("苹果", "2.00", "30"))).commit();
        // Built only after both days are written, so its first load finds them.
        controller = Robolectric.buildActivity(ShouhouActivity.class).setup();
        shouhou = controller.get();
    }

    @After
    public void tearDown() {
        // Tests that rebuild the activity reassign controller, so this destroys the one in use.
        controller.destroy();
    }

    private Foods paid(String foodname, String price, String position) {
        // The food's third argument carries the row price; tradeNo and position tie the food to
        // the seeded order.
        Foods food = TestSupport.food("veg", foodname, price, 0);
        food.setTradeNo(tradeNo);
        food.setPosition(position);
        return food;
    }

    private static String order(String payWay, String price, Foods... foods) {
        // delivery times and addresses one meal a line, as FoodFragment.handlePayment writes them
        Shouhuo shouhuo = new Shouhuo("早餐配送时间:明天  8:30\n午餐配送时间:明天  12:00", "早餐配送地址:北京  1号楼\n午餐配送地址:北京  2号楼", Arrays.asList(foods));
        shouhuo.setPrice(price);
        shouhuo.setUsername("13800000000");
        shouhuo.setPhoneNumber("张三");
        shouhuo.setPayWay(payWay);
        // One Shouhuo in a list, the shape each order key holds; its price is the order total a
        // refund sends as TotalFee.
        return new Gson().toJson(Arrays.asList(shouhuo));
    }

    private String row(int i, int id) {
        // Reads a text view of the i-th row currently laid out in the recycler view.
        return ((TextView) shouhou.recyclerView.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** Taps the button of a row and opens the refund screen it starts. */
    private TuiqianActivity refund(int i) {
        shouhou.recyclerView.getChildAt(i).findViewById(R.id.button_item).performClick();
        // TestSupport.started returns the TuiqianActivity that the button click started from
        // shouhou.
        return TestSupport.started(shouhou, TuiqianActivity.class);
    }

    @Test
    public void showsTheDaysPaidFoodsAndMovesBetweenDays() {
        assertEquals(today, ((TextView) shouhou.findViewById(R.id.shouhou_status)).getText().toString());
        // Today's three foods each get a row, in order, with the price shown as ￥3.00.
        assertEquals(3, shouhou.recyclerView.getChildCount());
        assertEquals("￥3.00", row(0, R.id.delete_price_item));
        assertEquals("西兰花", row(0, R.id.delete_foodname_item));

        shouhou.findViewById(R.id.left_arrow).performClick();
        assertEquals(yesterday, ((TextView) shouhou.findViewById(R.id.shouhou_status)).getText().toString());
        assertEquals(1, shouhou.recyclerView.getChildCount());
        assertEquals("苹果", row(0, R.id.delete_foodname_item));
        shouhou.findViewById(R.id.right_arrow).performClick();
        // Two steps right from yesterday reach tomorrow, which has no file, so the list is empty.
        shouhou.findViewById(R.id.right_arrow).performClick();
        assertEquals(0, shouhou.recyclerView.getChildCount());

        // contact_way starts AdviceActivity and address_fanhui finishes the screen.
        shouhou.findViewById(R.id.contact_way).performClick();
        assertEquals(AdviceActivity.class.getName(), shadowOf(shouhou).getNextStartedActivity().getComponent().getClassName());
        shouhou.findViewById(R.id.address_fanhui).performClick();
        assertTrue(shouhou.isFinishing());
    }

    @Test
    public void aRowOpensItsRefundAndAnEmptyReasonIsRefused() {
        TuiqianActivity refund = refund(1);
        assertEquals("鸡蛋", ((TextView) refund.findViewById(R.id.food_name)).getText().toString());
        assertEquals("￥3.00", ((TextView) refund.findViewById(R.id.food_price)).getText().toString());
        // Row 1 is 鸡蛋; the refund screen shows its name, price and 10克 in danbaizhi_info.
        assertEquals("10克", ((TextView) refund.findViewById(R.id.danbaizhi_info)).getText().toString());
        // With no reason given, the request is refused with a toast and the screen stays open.
        refund.findViewById(R.id.refund_submit).performClick();
        assertEquals("请告知您退货的原因，我们会从中采取您的建议并改进", ShadowToast.getTextOfLatestToast());
        assertFalse(refund.isFinishing());
    }

    @Test
    public void eachRowsRefundCarriesItsOwnOrder() {
        // Each day now holds an AliPay and a WeChat order, so a row given another entry's pay
        // method or total fails the check.
        todayOrders.edit().putString("order4", order("WXpay", "2.00", paid("苹果", "2.00", "40"))).commit();
        app.getSharedPreferences(yesterday + name + "order", Context.MODE_PRIVATE).edit()
                .putString("order12", order("AliPay", "7.50", paid("西兰花", "3.00", "120"))).commit();
        // setUp's activity loaded before these writes; moving to yesterday and back makes it
        // reload both days.
        shouhou.findViewById(R.id.left_arrow).performClick();
        assertRowsCarryTheirOrder();
        shouhou.findViewById(R.id.right_arrow).performClick();
        assertRowsCarryTheirOrder();
    }

    /** Records the order on the stand-in through that payment request, then marks it paid (the test-only call). */
    private void pay(String request) throws Exception {
        // Reading the whole response makes the request complete before markPaid is asked; the base
        // URL comes from TestSupport.startBackend.
        try (InputStream in = new URL(TestSupport.startBackend() + request).openStream()) {
            in.readAllBytes();
        }
        // markPaid must report that it found the order under tradeNo.
        assertTrue(server.BackendServer.markPaid(tradeNo));
    }

    /** Each row's refund has the pay method and total of its own order: 苹果 the WeChat one of 2.00, the others AliPay 7.50. */
    private void assertRowsCarryTheirOrder() {
        for (int i = 0; i < shouhou.recyclerView.getChildCount(); i++) {
            shouhou.recyclerView.getChildAt(i).findViewById(R.id.button_item).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees its own
            // row's intent.
            Intent intent = shadowOf(shouhou).getNextStartedActivity();
            boolean apple = "苹果".equals(intent.getStringExtra("foodname"));
            assertEquals(apple ? "WXpay" : "AliPay", intent.getStringExtra("Payway"));
            assertEquals(apple ? "2.00" : "7.50", intent.getStringExtra("TotalFee"));
        }
    }

    @Test
    public void aRefundFailsUntilTheOrderIsPaidThenLeavesTheList() throws Exception {
        TuiqianActivity refund = refund(1);
        ((EditText) refund.findViewById(R.id.refund_prefix)).setText("不想要了");
        refund.findViewById(R.id.refund_submit).performClick();
        // Before payment the refund fails asynchronously and all three rows stay.
        TestSupport.waitFor(() -> ShadowToast.showedToast("退款失败,请重新申请"));
        assertEquals(3, shouhou.recyclerView.getChildCount());

        // the payment provider has the order paid (what the order tab asked for, then a test-only call)
        pay("/dietapp/OrderServlet?Body=x&TradeNo=" + tradeNo + "&TotalAmount=7.50");
        // Row 1 is still 鸡蛋, since the failed refund removed nothing.
        TuiqianActivity again = refund(1);
        ((EditText) again.findViewById(R.id.refund_order_info)).setText("坏了&凉了");
        // The reason contains &, so the RefundInfoServlet check below shows it arrives whole
        // rather than split as a query separator.
        again.findViewById(R.id.refund_submit).performClick();
        // Success closes the refund screen and drops the list from three rows to two.
        TestSupport.waitFor(() -> again.isFinishing() && shouhou.recyclerView.getChildCount() == 2);
        TestSupport.waitFor(() -> ShadowToast.showedToast("申请退款成功,通过后款项会尽快打到您支付途径的账上"));
        assertFalse(todayOrders.getString("order12", "").contains("鸡蛋"));
        // The refund amount is the food's 3.00, not the order's 7.50.
        assertTrue(server.BackendServer.records("RefundServlet").stream()
                .anyMatch(r -> tradeNo.equals(r.get("outTradeNo")) && "3.00".equals(r.get("amount"))));
        assertTrue(server.BackendServer.records("RefundInfoServlet").stream()
                .anyMatch(r -> "坏了&凉了".equals(r.get("reason")) && "鸡蛋".equals(r.get("orderinfo"))));
        // A TuisongServlet record with trpe tuihuo is also expected, found by polling.
        TestSupport.waitFor(() -> server.BackendServer.records("TuisongServlet").stream().anyMatch(r -> "tuihuo".equals(r.get("trpe"))));
    }

    @Test
    public void aRefundThatCannotReachTheServerSaysSoAndCanBeSentAgain() {
        TuiqianActivity refund = refund(1);
        ((EditText) refund.findViewById(R.id.refund_prefix)).setText("不想要了");
        // Saves the backend address so that finally restores it for later tests, even when the
        // wait fails.
        String backend = System.getProperty("alvefen.backend");
        // Points the backend property at a local port the refund request cannot reach; the test
        // relies on the property being read when the request is sent.
        System.setProperty("alvefen.backend", "http://127.0.0.1:1");
        try {
            refund.findViewById(R.id.refund_submit).performClick();
            TestSupport.waitFor(() -> ShadowToast.showedToast("退款失败,请重新申请"));
        } finally {
            System.setProperty("alvefen.backend", backend);
        }
        // After the failure the confirm card accepts clicks again, so the request can be resent.
        assertTrue(refund.confirmCard.isClickable());
    }

    @Test
    public void aWeChatRefundSendsTheFoodAndTheOrderInFen() throws Exception {
        // order12 becomes a WeChat order of 2.30 + 2.30 = 4.60, and the activity is rebuilt to
        // load it.
        todayOrders.edit().putString("order12", order("WXpay", "4.60", paid("西兰花", "2.30", "120"), paid("鸡蛋", "2.30", "121"))).commit();
        controller.destroy();
        controller = Robolectric.buildActivity(ShouhouActivity.class).setup();
        shouhou = controller.get();
        // Prices go to WXPayServlet in fen: 4.60 is sent as 460.
        pay("/service/WXPayServlet?Body=x&OrderNumber=" + tradeNo + "&Price=460");
        TuiqianActivity refund = refund(0);
        ((EditText) refund.findViewById(R.id.refund_prefix)).setText("不想要了");
        refund.findViewById(R.id.refund_submit).performClick();
        TestSupport.waitFor(refund::isFinishing);
        // Row 0 is 西兰花, so the refund sends 2.30 as 230 together with the order total 460.
        assertTrue(server.BackendServer.records("WXRefundServlet").stream()
                .anyMatch(r -> tradeNo.equals(r.get("outTradeNo")) && "230".equals(r.get("amount")) && "460".equals(r.get("TotalFee"))));
    }

    @Test
    public void aRefundRewritesOnlyTheEntryHoldingThatFood() {
        // A second entry today, order4, holds the apple at position 40; rebuilding gives four
        // rows.
        todayOrders.edit().putString("order4", order("WXpay", "2.00", paid("苹果", "2.00", "40"))).commit();
        controller.destroy();
        controller = Robolectric.buildActivity(ShouhouActivity.class).setup();
        shouhou = controller.get();
        // The event carries the food's index in foodsList alongside its position 121.
        int index = shouhou.foodsList.indexOf(shouhou.foodsList.stream().filter(f -> "121".equals(f.getPosition())).findFirst().get());

        EventBus.getDefault().post(new Refund("121", String.valueOf(index)));
        // Idling delivers the posted event on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Four rows minus the refunded 鸡蛋 leaves three.
        assertEquals(3, shouhou.recyclerView.getChildCount());
        String order12 = todayOrders.getString("order12", "");
        // Only 鸡蛋 leaves order12; the stored JSON doubles as the failure message.
        assertTrue(order12, order12.contains("西兰花") && order12.contains("米饭") && !order12.contains("鸡蛋"));
        assertTrue(todayOrders.getString("order4", "").contains("苹果"));
    }

    @Test
    public void aRefundPassesOverAnEntryWithoutAnOrder() {
        // order4 now holds an empty list; the refund of position 121 at index 1 must pass over it
        // and still remove 鸡蛋 from order12.
        todayOrders.edit().putString("order4", "[]").commit();
        EventBus.getDefault().post(new Refund("121", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(todayOrders.getString("order12", "").contains("鸡蛋"));
    }
}
