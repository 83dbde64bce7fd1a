/*
 * Checks where the diary's add-extra button leads for three goals stored under intervention, and
 * that a chosen food reaches the day's extra key and the home screen's extra list. For the
 * balanced and fat-loss goals the button opens a single food picker. For the muscle-gain goal it
 * opens FoodsExtraActivity, whose three slots each launch their own picker and which writes the
 * meal only when refreshText is tapped. Screens opens and tracks the activities, and closeAll in
 * tearDown closes them; started yields the intent of the activity expected to launch. The last
 * three tests open FoodsExtraActivity directly, and one of them posts foods over EventBus to check
 * portion sizes.
 */
package com.alvefen.system.planner;

import static com.alvefen.system.TestSupport.text;
import static com.alvefen.system.planner.Screens.list;
import static com.alvefen.system.planner.Screens.rowName;
import static com.alvefen.system.planner.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.state.ClickState;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Dao.Message2;
import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;
import com.alvefen.system.FoodsActivity.addpost1_activity;
import com.alvefen.system.FoodsActivity.addpost_activity;
import com.alvefen.system.FoodsActivity.addpre_activity;
import com.alvefen.system.FoodsActivity.addsnk_activity;
import com.alvefen.system.FoodsActivity.addzengji1_activity;
import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.R;
import com.alvefen.system.TestSupport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 8: the extra meals from the diary's add-extra button, by the goal chosen at registration. */
@RunWith(RobolectricTestRunner.class)
public class ExtraMealsTest {
    /**
     * One Screens per test instance, so closeAll only closes what this test opened.
     */
    private final Screens screens = new Screens();
    private String name;

    @Before
    public void setUp() {
        name = TestSupport.newRegisteredUser();
        // Zeroes the shared static click timestamp so a value left by an earlier test does not
        // carry into this one.
        ClickState.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    @Test
    public void balancedGoalChoosesASnack() {
        Main1Activity home = homeWithGoal("pingheng");
        home.findViewById(R.id.myfood_extra_add).performClick();
        Intent intent = started(addsnk_activity.class);
        // The snack picker is opened with meal code "4".
        assertEquals("4", intent.getStringExtra("Meal"));
        addsnk_activity snacks = screens.open(addsnk_activity.class, intent);
        ViewGroup list = list(snacks);
        assertEquals(3, list.getChildCount());
        assertEquals("酸奶", rowName(list, 0));
        assertEquals("坚果", rowName(list, 1));
        assertEquals("牛肉", rowName(list, 2));

        // The row's tag_click button picks the food without a detail screen; the picker finishes
        // asynchronously and then restarts the home screen.
        list.getChildAt(1).findViewById(R.id.tag_click).performClick();
        TestSupport.waitFor(snacks::isFinishing);
        started(Main1Activity.class);
        assertTrue(TestSupport.day(name, 0).getString("extra", "").contains("坚果"));
        // One row, because one food was chosen.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.myfood_extra_list)).getChildCount());
    }

    @Test
    public void fatLossGoalChoosesAPostWorkoutMealOnItsDetailScreen() {
        Main1Activity home = homeWithGoal("jianfei");
        home.findViewById(R.id.myfood_extra_add).performClick();
        Intent intent = started(addpost1_activity.class);
        // Code "6" is the same one the muscle-gain post-workout slot sends.
        assertEquals("6", intent.getStringExtra("Meal"));
        addpost1_activity posts = screens.open(addpost1_activity.class, intent);
        ViewGroup list = list(posts);
        assertEquals("牛奶", rowName(list, 2));

        // Tapping the row itself, rather than its tag_click, opens the detail screen, and the
        // detail screen's tag button makes the choice and closes the picker.
        list.getChildAt(2).performClick();
        description_foodActivity detail = screens.follow(description_foodActivity.class);
        detail.findViewById(R.id.tag).performClick();
        TestSupport.waitFor(posts::isFinishing);
        started(Main1Activity.class);
        assertTrue(TestSupport.day(name, 0).getString("extra", "").contains("牛奶"));
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.myfood_extra_list)).getChildCount());
    }

    @Test
    public void muscleGainGoalFillsThreeSlotsAndPostsTheExtraMeal() {
        Main1Activity home = homeWithGoal("zengji");
        home.findViewById(R.id.myfood_extra_add).performClick();
        FoodsExtraActivity extra = screens.follow(FoodsExtraActivity.class);

        extra.findViewById(R.id.finishLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Leaving before all three slots are filled asks first, and cancelling keeps the screen
        // open.
        assertEquals("您的健身餐食未选完整将无法为您进行运算，您确定要退出吗？", text(dialog.getWindow().getDecorView(), R.id.title));
        dialog.findViewById(R.id.cancelBtn).performClick();
        assertFalse(extra.isFinishing());

        // Each row gives the slot's layout, the picker it should start, the meal code that picker
        // gets, and the check view that hides once the slot is filled.
        Object[][] slots = {
                {R.id.preLayout, addpre_activity.class, "5", extra.preCheck},
                {R.id.postLayout, addpost_activity.class, "6", extra.postCheck},
                {R.id.zengji1Layout, addzengji1_activity.class, "7", extra.zengji1Check}};
        for (Object[] slot : slots) {
            // Zeroed on every pass because the slot clicks follow one another immediately.
            ClickState.lastClickTime = 0;
            extra.findViewById((Integer) slot[0]).performClick();
            Class<? extends Activity> picker = (Class<? extends Activity>) slot[1];
            Intent intent = started(picker);
            assertEquals(slot[2], intent.getStringExtra("Meal"));
            list(screens.open(picker, intent)).getChildAt(0).findViewById(R.id.tag_click).performClick();
            // The check view turning invisible shows that the slot received the food.
            TestSupport.waitFor(() -> ((View) slot[3]).getVisibility() == View.INVISIBLE);
            started(FoodsExtraActivity.class);
            // Closes the picker before the next slot opens another.
            screens.closeLast();
        }
        assertEquals(3, extra.foodsList.size());
        // Foods are kept in slot order, so the muscle-gain food comes last.
        assertEquals("zengji1", extra.foodsList.get(2).getType());

        // refreshText writes the three foods to today's extra key and finishes the screen, and the
        // home list then shows all three.
        extra.refreshText.performClick();
        assertTrue(extra.isFinishing());
        assertTrue(TestSupport.day(name, 0).getString("extra", "").contains(extra.foodsList.get(2).getFoodname()));
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.myfood_extra_list)).getChildCount());
    }

    @Test
    public void confirmingTheIncompleteDialogLeaves() {
        // No intervention is set here, so the goal stays as registration left it.
        TestSupport.logIn(name);
        FoodsExtraActivity extra = openExtra();
        extra.findViewById(R.id.finishLayout).performClick();
        // Confirming the dialog leaves the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.commitBtn).performClick();
        assertTrue(extra.isFinishing());
    }

    @Test
    public void fatLossHidesTheMuscleGainSlotAndWomenSeeTheirPictures() {
        // The goal is the registered one, which the test name calls fat loss; the female profile
        // switches the pre-workout picture.
        TestSupport.logIn(name).edit().putString("sex", "female").commit();
        FoodsExtraActivity extra = openExtra();
        assertEquals(View.INVISIBLE, extra.zengji1Check.getVisibility());
        assertEquals(View.INVISIBLE, extra.cardView.getVisibility());
        assertEquals(R.drawable.icon_gril2, shadowOf(extra.preImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void portionIsTheShareOfTheDaysIntakeOverTheFoodsEnergy() {
        TestSupport.logIn(name).edit().putString("intervention", "zengji").commit();
        // Today's intake of 2000 is the figure each portion is derived from.
        TestSupport.day(name, 0).edit().putString("zongsheru", "2000").commit();
        FoodsExtraActivity extra = openExtra();
        // Muscle gain: a pre-workout food gets 0.25 x 0.2 of the day's intake, a post-workout one 0.25 x 0.4.
        Foods pre = choose("pre");
        // 2000 × 0.25 × 0.2 = 100 kcal; at 50 kcal per unit that is 2 units, and at 2.00 each it
        // costs 4.00.
        assertEquals("2", pre.getZongkeshu());
        assertEquals("4.00", pre.getPrice());
        Foods post = choose("post");
        // 2000 × 0.25 × 0.4 = 200 kcal, or 4 units of 50 kcal, costing 4 × 2.00 = 8.00.
        assertEquals("4", post.getZongkeshu());
        assertEquals("8.00", post.getPrice());
        assertEquals(2, extra.foodsList.size());
    }

    private Main1Activity homeWithGoal(String goal) {
        // The goal is saved before the home screen opens so that the add-extra button acts on it.
        TestSupport.logIn(name).edit().putString("intervention", goal).commit();
        return screens.home();
    }

    private FoodsExtraActivity openExtra() {
        // The time extra is today's date in the same yyyy-MM-dd form the diary uses.
        return screens.open(FoodsExtraActivity.class, new Intent(RuntimeEnvironment.getApplication(), FoodsExtraActivity.class)
                .putExtra("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    /** A food of 50 kcal at 2.00 per unit, chosen for the slot of that type. */
    private static Foods choose(String type) {
        Foods food = TestSupport.food(type, "燕麦", "2.00", 50);
        Message2 message = new Message2(food, new ArrayList<>());
        message.setType(type);
        // The caller asserts on this same object, so the slot's receiver writes the portion and
        // price into the posted food itself.
        EventBus.getDefault().post(message);
        return food;
    }
}
