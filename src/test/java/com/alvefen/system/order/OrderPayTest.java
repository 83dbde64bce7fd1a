/*
 * Drives the order tab of the home screen under Robolectric against tomorrow's diary page, which
 * setUp seeds with an unpaid breakfast of two foods and an unpaid lunch of one. Each test first
 * calls openTomorrow, because the seeded meals exist only on the next day. The helpers
 * chooseAddresses and chooseTimes then fill all four delivery slots, and pay checks a payment
 * radio and taps the pay button. Payment outcomes are steered through static fields on the Alipay
 * PayTask and WeChat WXAPIFactory classes, which tearDown resets. Results are read back from the
 * day's SharedPreferences, from toasts and from the requests the backend server recorded.
 */
package com.alvefen.system.order;

import static com.alvefen.system.TestSupport.food;
import static com.alvefen.system.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Dao.Receiver;
import com.alvefen.system.Main1Activity.FoodFragment;
import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.MeActivity.Add_AddressActivity;
import com.alvefen.system.MeActivity.ShouhuoActivity;
import com.alvefen.system.R;
import com.alvefen.system.TestSupport;
import com.alvefen.system.View.HorizontalScaleScrollView;
import com.alvefen.system.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: the order tab (FoodFragment), delivery addresses and times, payment and the receipt. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    /**
     * Parallel arrays: index i of TAGS, MEALS and TIMES is the same meal slot, and the address
     * test relies on this when it expects TAGS[i] to send MEALS[i] as the Type extra.
     */
    private static final int[] TAGS = {R.id.breakfast_tag, R.id.lunch_tag, R.id.dinner_tag, R.id.other_tag};
    private static final String[] MEALS = {"早餐", "午餐", "晚餐", "其他"};
    private static final int[] TIMES = {R.id.breakfast_time_text, R.id.lunch_time_text, R.id.dinner_time_text, R.id.other_time_text};

    private final Context app = RuntimeEnvironment.getApplication();
    private String name;
    private String tomorrow;
    private SharedPreferences profile;
    /**
     * Tomorrow's diary preferences, where the tests read each meal's payment status.
     */
    private SharedPreferences day;
    private ActivityController<Main1Activity> controller;
    private Main1Activity home;
    private FoodFragment food;

    @Before
    public void setUp() {
        name = TestSupport.newRegisteredUser();
        profile = TestSupport.logIn(name);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        // Formatted as yyyy-MM-dd because the assertions compare it with the fragment's dateKey
        // and with the delivery time labels.
        tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        // tomorrow's meals as the diary stores them: breakfast and lunch planned, unpaid
        day = TestSupport.day(name, 1);
        // The meals are Gson lists of Foods, and each has its own payment-status key set to
        // unpaid; the paid-order tests expect both keys to flip.
        day.edit().putString("zongsheru", "2000")
                .putString("早餐", meal(food("veg", "西兰花", "3.00", 0), food("pro", "鸡蛋", "3.00", 0)))
                .putString("早餐支付状态", "未支付")
                .putString("午餐", meal(food("main", "米饭", "1.50", 0))).putString("午餐支付状态", "未支付")
                .commit();
        controller = Robolectric.buildActivity(Main1Activity.class).setup();
        home = controller.get();
        // Drains the main looper so the fragments attached during setup have finished their posted
        // work before any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        food = (FoodFragment) home.fragments[1];
    }

    @After
    public void tearDown() {
        // These statics outlive the test instance, so they are reset here to keep one test's
        // payment outcome out of the next; -2 is the WeChat code the failing tests rely on, and 0
        // reports success.
        com.alipay.sdk.app.PayTask.testResultStatus = null;
        com.tencent.mm.opensdk.openapi.WXAPIFactory.testErrCode = -2;
        controller.destroy();
    }

    /**
     * Produces the JSON list form the diary's meal keys hold.
     */
    private static String meal(Foods... foods) {
        return new Gson().toJson(Arrays.asList(foods));
    }

    /** Moves the diary to tomorrow (its arrow posts the day) and opens the order tab. */
    private void openTomorrow() {
        // In this code the arrow with the backward id is the one that reaches tomorrow; the
        // listing test later uses the forward arrow to return to today.
        home.fragments[0].getView().findViewById(R.id.myfood_day_backward).performClick();
        home.findViewById(R.id.tab_food).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the tab had not followed the diary, every count and price below would be read for the
        // wrong day.
        assertEquals(tomorrow, food.dateKey);
    }

    /** The four delivery addresses, as Add_AddressActivity posts the tapped one. */
    private void chooseAddresses() {
        for (String meal : MEALS) {
            // The address line ends in the meal and the user name, so each slot's address is
            // distinct and the sent order can later be matched by it.
            Receiver receiver = new Receiver("13800000000", "张三", "北京", "北京  " + meal + name, "公司");
            receiver.setMorendizhi(true);
            // The type routes the posted Receiver to that meal's slot, which skips the address
            // book screen covered by its own test.
            receiver.setType(meal);
            EventBus.getDefault().post(receiver);
        }
    }

    /** Opens each time picker, moves its scale to step 17 and confirms. */
    private void chooseTimes() {
        for (int id : TIMES) {
            food.rootView.findViewById(id).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Breakfast and lunch share one picker layout, while dinner and other use another with
            // different scale and confirm ids.
            HorizontalScaleScrollView scale = dialog.findViewById(id == R.id.breakfast_time_text || id == R.id.lunch_time_text ? R.id.hsv : R.id.horithhh2);
            // Calls the scale's listener with step 17 directly instead of scrolling; the time test
            // reads this back as 8:30.
            scale.scrollListener.onScroll(17);
            dialog.findViewById(id == R.id.breakfast_time_text || id == R.id.lunch_time_text ? R.id.confirm_btn : R.id.tv_true).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    private void pay(int radio) {
        ((RadioButton) food.rootView.findViewById(radio)).setChecked(true);
        food.rootView.findViewById(R.id.pay_button).performClick();
    }

    @Test
    public void listsTheDaysUnpaidMealsAndFollowsTheDiary() {
        openTomorrow();
        // Three rows: two breakfast foods and one lunch food, priced 3.00 + 3.00 + 1.50 = 7.50.
        assertEquals(3, food.recyclerView.getChildCount());
        assertEquals("￥7.50", text(food.rootView, R.id.price_text));
        // 1100 equals 2000 × (0.25 + 0.30), the stored intake times the breakfast and lunch shares
        // used in the weight comment below.
        assertEquals("总热量:1100卡", text(food.rootView, R.id.calorie_text));
        // 5 kg in 10 weeks: 71 g a day, breakfast 25% (17) + lunch 30% (21)
        assertEquals("减重:38克", text(food.rootView, R.id.weight_change_text));
        assertTrue(food.payButton.isClickable());
        // After the goal changes, posting the date string makes the tab recompute; the amount
        // stays 38 g and only the label changes.
        profile.edit().putString("intervention", "zengji").commit();
        EventBus.getDefault().post(tomorrow);
        assertEquals("增重:38克", text(food.rootView, R.id.weight_change_text));

        // Today has no stored meals, so the list empties, the price falls to zero and pay stops
        // taking clicks.
        home.fragments[0].getView().findViewById(R.id.myfood_day_forward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, food.recyclerView.getChildCount());
        assertEquals("￥0.00", text(food.rootView, R.id.price_text));
        assertFalse(food.payButton.isClickable());
    }

    @Test
    public void eachAddressTagOpensTheAddressBookAndTakesTheTappedAddress() {
        Receiver saved = new Receiver("13800000000", "张三", "北京", "北京  1号楼", "学校");
        // A single saved address, so row 0 of the address book is always this one.
        profile.edit().putString("address", new Gson().toJson(Arrays.asList(saved))).commit();
        openTomorrow();
        for (int i = 0; i < TAGS.length; i++) {
            food.rootView.findViewById(TAGS[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(MEALS[i], intent.getStringExtra("Type"));
            // The address book is built from the intent the tag started, so it carries the Type of
            // the slot being filled.
            ActivityController<Add_AddressActivity> book = Robolectric.buildActivity(Add_AddressActivity.class, intent).setup();
            book.get().addressList.getChildAt(0).performClick();
            // Tapping the row sends the address back; idling lets the fragment relabel the tag
            // with the address's label.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("学校", text(food.rootView, TAGS[i]));
            book.destroy();
        }
        // The choice for the last slot, the fourth meal, is persisted under its own profile key.
        assertTrue(profile.getString("当前其他address", "").contains("北京  1号楼"));
    }

    @Test
    public void eachTimeOpensItsPickerAndConfirmingSetsTomorrowAndTheTime() {
        openTomorrow();
        chooseTimes();
        for (int id : TIMES) {
            assertEquals(tomorrow + "  8:30", text(food.rootView, id));
        }
    }

    @Test
    public void payChecksAddressTimeAndMethodAndStaysUnpaid() {
        openTomorrow();
        // The pay checks run in a fixed order (address, then time, then payment method), and each
        // later message appears only once the earlier gap is filled.
        food.rootView.findViewById(R.id.pay_button).performClick();
        assertEquals("亲，您还未选择地址", ShadowToast.getTextOfLatestToast());
        chooseAddresses();
        food.rootView.findViewById(R.id.pay_button).performClick();
        assertEquals("亲，您还未选择配送时间", ShadowToast.getTextOfLatestToast());
        chooseTimes();
        food.rootView.findViewById(R.id.pay_button).performClick();
        assertEquals("亲，请选择支付方式", ShadowToast.getTextOfLatestToast());

        pay(R.id.alipay_radio);
        // With no result status set, Alipay reports failure; the toast comes asynchronously, so
        // the test polls for it.
        TestSupport.waitFor(() -> ShadowToast.showedToast("支付失败"));
        String tradeNo = food.tradeNo;
        // The order is registered with the backend under this trade number even though the payment
        // fails.
        assertTrue(server.BackendServer.records("OrderServlet").stream().anyMatch(r -> tradeNo.equals(r.get("TradeNo"))));

        // Clears the Alipay failure toast so that the WeChat assertion can only pass on WeChat's
        // own toast.
        ShadowToast.reset();
        pay(R.id.wechat_radio);
        WXPayEntryActivity callback = TestSupport.started(home, WXPayEntryActivity.class);
        // The callback screen finishes itself after handling the default -2 code as a failure.
        assertTrue(callback.isFinishing());
        assertTrue(ShadowToast.showedToast("支付失败"));
        shadowOf(Looper.getMainLooper()).idle();
        // Neither failed payment changes the meals' status, and all three rows stay listed.
        assertEquals("未支付", day.getString("早餐支付状态", ""));
        assertEquals("未支付", day.getString("午餐支付状态", ""));
        assertEquals(3, food.recyclerView.getChildCount());
    }

    @Test
    public void weChatIsAskedForTheTotalRoundedToTheFen() {
        // Lunch becomes 2.20, so the total is 3.00 + 3.00 + 2.20 = 8.20.
        day.edit().putString("午餐", meal(food("main", "米饭", "2.20", 0))).commit();
        openTomorrow();
        chooseAddresses();
        chooseTimes();
        pay(R.id.wechat_radio);
        TestSupport.started(home, WXPayEntryActivity.class);
        // 8.20 is sent as 820 fen; a value like 2.20 has no exact binary double, so the amount has
        // to be rounded to reach exactly 820.
        assertTrue(server.BackendServer.records("WXPayServlet").stream()
                .anyMatch(r -> food.tradeNo.equals(r.get("OrderNumber")) && "820".equals(r.get("Price"))));
    }

    @Test
    public void aPaidOrderIsStoredSentAndShownOnTheReceipt() {
        openTomorrow();
        chooseAddresses();
        chooseTimes();
        // "9000" is the Alipay status this code treats as success, which leads to the receipt
        // screen.
        com.alipay.sdk.app.PayTask.testResultStatus = "9000";
        pay(R.id.alipay_radio);
        ShouhuoActivity receipt = TestSupport.started(home, ShouhuoActivity.class);
        assertEquals("已支付", day.getString("早餐支付状态", ""));
        assertEquals("已支付", day.getString("午餐支付状态", ""));
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertFalse(food.payButton.isClickable());
        // The paid order is stored in a per-day, per-user "order" preference file; it names the
        // foods and the payment method, and an identical copy goes to the profile.
        String stored = app.getSharedPreferences(tomorrow + name + "order", Context.MODE_PRIVATE).getString("order12", "");
        assertTrue(stored, stored.contains("西兰花") && stored.contains("AliPay"));
        assertEquals(profile.getString("收货", ""), stored);
        // This confirmation follows the backend's reply to the sent order, so the test polls for
        // it.
        TestSupport.waitFor(() -> ShadowToast.showedToast("我们会及时处理您的订单并于配送时间给您送过来"));
        List<Map<String, String>> sent = server.BackendServer.records("OrderInfoServlet");
        // The sent record is matched by the breakfast address set in chooseAddresses and by the
        // 7.50 total.
        assertTrue(sent.stream().anyMatch(r -> r.get("address").contains("早餐" + name) && r.get("price").equals("￥7.50")));

        // The status text begins with the breakfast delivery time and ends with the delivered
        // wording.
        assertEquals("早餐配送时间:" + tomorrow + "  8:30", ((TextView) receipt.findViewById(R.id.shouhou_status)).getText().toString().split("\n")[0]);
        assertTrue(((TextView) receipt.findViewById(R.id.shouhou_status)).getText().toString().endsWith("送达"));
        assertTrue(((TextView) receipt.findViewById(R.id.address_address)).getText().toString().startsWith("您的地址为：早餐配送地址:北京"));
        assertEquals(3, receipt.foodsRecycler.getChildCount());
        // The receipt's back button finishes the screen.
        receipt.findViewById(R.id.address_fanhui).performClick();
        assertTrue(receipt.isFinishing());
    }

    @Test
    public void weChatReportingSuccessPaysThroughTheCallbackScreen() {
        openTomorrow();
        chooseAddresses();
        chooseTimes();
        // Error code 0 makes the WeChat callback report success, and the callback screen then
        // completes the payment.
        com.tencent.mm.opensdk.openapi.WXAPIFactory.testErrCode = 0;
        pay(R.id.wechat_radio);
        TestSupport.started(home, WXPayEntryActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertEquals("已支付", day.getString("早餐支付状态", ""));
        // The stored order names WeChat as its payment method.
        assertTrue(profile.getString("收货", "").contains("WXpay"));
    }
}
