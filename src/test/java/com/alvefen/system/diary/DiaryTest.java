/*
 * Tests the diary fragment, fragments[0] of Main1Activity, for a freshly logged-in user whose
 * profile gives a daily intake of 1593 kcal. Tests seed the per-day preferences, named by date
 * plus user name, with Gson-serialised foods and cup counts before opening the activity. Meal
 * entry is simulated by posting on the default EventBus the Message and Message4 objects the food
 * screens post, then reading back what the fragment stored and drew. One test also registers the
 * test itself to receive the date strings the fragment posts.
 */
package com.alvefen.system.diary;

import static com.alvefen.system.TestSupport.food;
import static com.alvefen.system.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Dao.L_MicroElement;
import com.alvefen.system.Dao.Message;
import com.alvefen.system.Dao.Message2;
import com.alvefen.system.Dao.Message4;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodFragmentActivity.MyfoodFragment_Activity;
import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.addpost1_activity;
import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.Main1Activity.MyfoodFragment;
import com.alvefen.system.R;
import com.alvefen.system.TestSupport;
import com.alvefen.system.View.MyScrollView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Issue 5: the diary tab (MyfoodFragment), one test per job. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    /**
     * Same pattern as TestSupport.day and the diary's date view, so formatted dates compare equal
     * as strings.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private String name;
    /**
     * Kept so tearDown can destroy the activity, which ends the fragment's part in later tests'
     * EventBus posts.
     */
    private ActivityController<Main1Activity> controller;
    private Main1Activity home;
    private MyfoodFragment diary;
    /**
     * Last date string received by onDate; stays null unless the test registered itself.
     */
    private String postedDate;

    @Before
    public void setUp() {
        name = TestSupport.newUsername();
        // Only logIn, not registration: the diary reads the local profile, and the 1593 kcal
        // target follows from it.
        TestSupport.logIn(name);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds and sets up Main1Activity, then idles the main looper so the diary fragment has
     * created its views before the test reads them.
     */
    private void open() {
        controller = Robolectric.buildActivity(Main1Activity.class).setup();
        home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        diary = (MyfoodFragment) home.fragments[0];
    }

    private ViewGroup list(int id) {
        return diary.getView().findViewById(id);
    }

    /**
     * Receives every String posted on the default EventBus while this test is registered; only
     * job2 registers.
     */
    @Subscribe
    public void onDate(String date) {
        postedDate = date;
    }

    @Test
    public void job1_showsTheDayWorkedOutFromTheProfile() {
        Foods egg = food("pro", "鸡蛋", "10", 100);
        egg.setDanbaizhi("12.5");
        egg.setTanshui("1");
        egg.setZhifang("10");
        egg.setZongkeshu("2");
        // One egg at two portions plus two cups already drunk today, stored before the activity
        // opens so the diary draws them.
        TestSupport.day(name, 0).edit().putString("早餐", new Gson().toJson(Arrays.asList(egg))).putString("cup", "2").commit();
        open();

        assertEquals(format.format(Calendar.getInstance().getTime()), text(diary.getView(), R.id.myfood_date));
        // 70 kg, 175 cm, 30, male: (10*70 + 6.25*175 - 5*30 + 5) * 1.3 = 2143, less 5 kg in 70 days at 7.7 kcal/g
        assertEquals("1593", TestSupport.day(name, 0).getString("zongsheru", ""));
        // The profile's 70 kg shown to two decimals.
        assertEquals("70.00", diary.getCurrentWeight());
        assertEquals("65", diary.getTargetWeight());
        assertEquals("1593", diary.getDayIntake(text(diary.getView(), R.id.myfood_date)));
        assertEquals("能量消耗：0卡", text(diary.getView(), R.id.myfood_energy));
        // The day's totals show the egg's stored nutrients as they are, 12.5 g protein, not
        // doubled for its two portions.
        assertEquals("12.50克", text(diary.getView(), R.id.myfood_protein));
        assertEquals("1.00克", text(diary.getView(), R.id.myfood_carbs));
        assertEquals("10.00克", text(diary.getView(), R.id.myfood_fat));
        // 12.5*4 + 1*4 + 10*9 = 144 kcal
        assertEquals("摄入：144/1593卡", text(diary.getView(), R.id.myfood_intake));
        assertEquals(1, list(R.id.myfood_breakfast_list).getChildCount());
        View row = list(R.id.myfood_breakfast_list).getChildAt(0);
        assertEquals("12.5克", text(row, R.id.protein_view));
        assertEquals("1克", text(row, R.id.carb_view));
        assertEquals("10克", text(row, R.id.fat_view));
        assertEquals(0, list(R.id.myfood_lunch_list).getChildCount());
        // One cup view per stored cup.
        assertEquals(2, list(R.id.myfood_cup_layout).getChildCount());
    }

    @Test
    public void job2_arrowsMoveBetweenDaysAndPostTheDate() {
        // Tomorrow gets three cups so the move to it shows up in the cup row.
        TestSupport.day(name, 1).edit().putString("cup", "3").commit();
        open();
        // Registering only after open means postedDate can come only from the arrow clicks.
        EventBus.getDefault().register(this);

        // Clicking myfood_day_backward shows the next day and posts its date.
        diary.getView().findViewById(R.id.myfood_day_backward).performClick();
        String tomorrow = format.format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        assertEquals(tomorrow, text(diary.getView(), R.id.myfood_date));
        assertEquals(tomorrow, postedDate);
        assertEquals(3, list(R.id.myfood_cup_layout).getChildCount());
        // 5 kg over 10 weeks is 5/70 ≈ 0.0714 kg a day, so one day on the planned weight is 70 -
        // 0.07 = 69.93.
        assertEquals("69.93", diary.getCurrentWeight());
        // Showing a day writes that day's zongsheru into its preferences.
        assertTrue(TestSupport.day(name, 1).contains("zongsheru"));

        // Two clicks on myfood_day_forward go from tomorrow to today and then to yesterday, which
        // has no cups stored.
        diary.getView().findViewById(R.id.myfood_day_forward).performClick();
        diary.getView().findViewById(R.id.myfood_day_forward).performClick();
        String yesterday = format.format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        assertEquals(yesterday, text(diary.getView(), R.id.myfood_date));
        assertEquals(yesterday, postedDate);
        assertEquals(0, list(R.id.myfood_cup_layout).getChildCount());
    }

    @Test
    public void job3_mainMealEntryOpensThePlannerAndItsMessageIsStored() {
        open();
        // The lunch add button opens FoodsActivity with the meal name as option, the shown date
        // and meal number "2".
        diary.getView().findViewById(R.id.myfood_lunch_add).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FoodsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("午餐", intent.getStringExtra("option"));
        assertEquals(text(diary.getView(), R.id.myfood_date), intent.getStringExtra("Date"));
        assertEquals("2", intent.getStringExtra("Meal"));

        // what FoodsActivity posts: the foods, the meal, the ratio (fruit, veg, protein, staple), the nutrients
        Message message = new Message(new ArrayList<>(Arrays.asList(food("fruit", "苹果", "10", 50),
                food("veg", "青菜", "10", 20), food("pro", "鸡胸", "10", 150), food("main", "米饭", "10", 200))), "午餐");
        // Ratio order is fruit, vegetable, protein, staple, so the vegetable counts twice in the
        // portion sum.
        message.setBili(new double[] {1, 2, 1, 1});
        message.setL_microElements(Arrays.asList(new L_MicroElement("veg", Arrays.asList(new MicroElement(3, "钙")))));
        // The checks follow the post without idling the looper, so the fragment stores the meal
        // while the post is delivered.
        EventBus.getDefault().post(message);

        SharedPreferences prefs = TestSupport.day(name, 0);
        // A newly stored meal is marked with the unpaid state.
        assertEquals("未支付", prefs.getString("午餐支付状态", ""));
        assertTrue(prefs.getString("午餐micro", "").contains("钙"));
        List<Foods> stored = Arrays.asList(new Gson().fromJson(prefs.getString("午餐", ""), Foods[].class));
        // 30% of 1593 kcal over 1*50 + 2*20 + 1*150 + 1*200 kcal: portion 1.09 (x2 for the vegetable)
        assertEquals("10.86", stored.get(0).getPrice());
        // The vegetable's ratio of 2 doubles its price to 21.72.
        assertEquals("21.72", stored.get(1).getPrice());
        assertEquals(4, list(R.id.myfood_lunch_list).getChildCount());
    }

    @Test
    public void job4_extraEntryFollowsTheGoalAndItsMessage4IsStored() {
        open();
        // For the "jianfei" goal logIn stores, the extra add button opens addpost1_activity with
        // meal "6".
        diary.getView().findViewById(R.id.myfood_extra_add).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(addpost1_activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("Meal"));

        // what addpost1_activity posts for the chosen food
        Message2 message2 = new Message2(food("post", "酸奶", "10", 100), Arrays.asList(new MicroElement(1, "钙")));
        message2.setType("post");
        // The fragment takes the food as Message2 wrapped in Message4.
        Message4 message4 = new Message4();
        message4.setMessage2(message2);
        EventBus.getDefault().post(message4);

        SharedPreferences prefs = TestSupport.day(name, 0);
        assertEquals("未支付", prefs.getString("extra支付状态", ""));
        // The stored micro-nutrient record carries the food type "post".
        assertTrue(prefs.getString("extramicro", "").contains("post"));
        Foods stored = new Gson().fromJson(prefs.getString("extra", ""), Foods[].class)[0];
        // 10% of 1593 kcal over 100 kcal: 1.59 portions
        assertEquals("15.93", stored.getPrice());
        // 10 × 159.3/100 = 15.93 for the price, while the stored portion count stays "1".
        assertEquals("1", stored.getZongkeshu());
        assertEquals(1, list(R.id.myfood_extra_list).getChildCount());
    }

    @Test
    public void job5_cupsAreStoredAndTheButtonHidesAtTheDaysTotal() {
        open();
        View cup = diary.getView().findViewById(R.id.myfood_cup_button);
        // Eight clicks, each adding one cup to today's preferences and one view to the cup row.
        for (int i = 0; i < 8; i++) {
            cup.performClick();
        }
        assertEquals("8", TestSupport.day(name, 0).getString("cup", ""));
        assertEquals(8, list(R.id.myfood_cup_layout).getChildCount());
        // INVISIBLE keeps the button's space in the layout while stopping further clicks.
        assertEquals(View.INVISIBLE, cup.getVisibility());
    }

    @Test
    public void job6_aMealRowOpensTheFoodDetail() {
        Foods rice = food("main", "米饭", "10", 200);
        rice.setDanbaizhi("1");
        rice.setTanshui("1");
        rice.setZhifang("1");
        rice.setZongkeshu("1");
        // A single stored dinner food gives one row to click.
        TestSupport.day(name, 0).edit().putString("晚餐", new Gson().toJson(Arrays.asList(rice))).commit();
        open();

        list(R.id.myfood_dinner_list).getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(description_foodActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the shown date as "time", plus the food's name and the
        // description food() builds from it.
        assertEquals(text(diary.getView(), R.id.myfood_date), intent.getStringExtra("time"));
        assertEquals("米饭", intent.getStringExtra("Name"));
        assertEquals("米饭的介绍", intent.getStringExtra("description"));
    }

    @Test
    public void job6_theFoodDetailKeepsAChildsSeleniumLimitBelowTheAdults() {
        // logIn returns the per-user preferences, so only the age is changed afterwards, to 10.
        TestSupport.logIn(name).edit().putString("age", "10").commit();
        TestSupport.day(name, 0).edit().putString("晚餐", new Gson().toJson(Arrays.asList(food("pro", "鸡蛋", "10", 150)))).commit();
        open();
        list(R.id.myfood_dinner_list).getChildAt(0).performClick();
        description_foodActivity detail = Robolectric.buildActivity(description_foodActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The detail loads its element list after setup, so the test waits until it is filled.
        TestSupport.waitFor(() -> !detail.getElements().isEmpty());
        // 9 to 13 years: at most 280 micrograms a day (adults 400)
        assertEquals(280, detail.getElements().stream().filter(e -> e.getName().equals("硒")).findFirst().get().getUL(), 0);
    }

    @Test
    public void job7_scrollingPastTheFiguresOpensTheAnalysisOnce() {
        open();
        MyScrollView scroll = diary.getView().findViewById(R.id.myfood_scroll);
        // Two scroll positions, both past the figures, must start the analysis screen once, not
        // once per event.
        scroll.onScrollListener.onScrolled(600);
        scroll.onScrollListener.onScrolled(700);
        assertEquals(MyfoodFragment_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Sticky events stay in the default EventBus beyond this test, so they are cleared here
        // before they can reach later subscribers.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
