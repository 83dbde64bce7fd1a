/*
 * Exercises the lunch planner FoodsActivity, reached from the diary's lunch add button. It covers
 * the four food-group cards that each open a picker activity, the food detail screen, the
 * chosen-food list with its per-row delete button, the exit dialog and computeRatios. A picker
 * adds a food directly through a row's tag_click button; tapping the row itself opens
 * description_foodActivity, whose tag button makes the choice. Choices arrive asynchronously, so
 * the tests wait until FoodsActivity's foods list grows or a card hides, then close the picker
 * through Screens. One test redirects the backend through system properties and restores them in a
 * finally block.
 */
package com.alvefen.system.planner;

import static com.alvefen.system.TestSupport.text;
import static com.alvefen.system.planner.Screens.list;
import static com.alvefen.system.planner.Screens.rowName;
import static com.alvefen.system.planner.Screens.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickableFoodAdapter;
import app.food.ElementParseHandler;
import app.state.ClickState;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Dao.L_MicroElement;
import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.addfruit_activity;
import com.alvefen.system.FoodsActivity.addpro_activity;
import com.alvefen.system.FoodsActivity.addrice_activity;
import com.alvefen.system.FoodsActivity.addveg_activity;
import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.R;
import com.alvefen.system.TestSupport;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 7: the meal planner (FoodsActivity), its four food-group pickers and the food detail screen. */
@RunWith(RobolectricTestRunner.class)
public class MealPlannerTest {
    private final Screens screens = new Screens();
    private String name;

    @Before
    public void setUp() {
        name = TestSupport.newRegisteredUser();
        TestSupport.logIn(name);
        // Zeroes the shared static click timestamp so a value left by an earlier test does not
        // carry into this one.
        ClickState.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    @Test
    public void leavingWithCardsOpenAsksFirst() {
        FoodsActivity meal = openLunch(screens.home());
        assertEquals("午餐", meal.mealTitle.getText().toString());
        for (int card : new int[] {R.id.veg_card, R.id.main_card, R.id.protein_card, R.id.fruit_card}) {
            // With nothing chosen, all four group cards are showing.
            assertEquals(View.VISIBLE, meal.findViewById(card).getVisibility());
        }
        meal.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的膳食配比未选完整将无法为您进行运算，您确定要退出吗？", text(dialog.getWindow().getDecorView(), R.id.message_tv));
        // Cancelling dismisses the dialog and keeps the planner open; the second back press
        // confirms and finishes it.
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(meal.isFinishing());

        meal.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn).performClick();
        assertTrue(meal.isFinishing());
    }

    @Test
    public void eachCardListsItsGroupAndTheDetailScreenChoosesTheFood() {
        FoodsActivity meal = openLunch(screens.home());
        // Each row gives the card, the picker it should start, and the names expected in rows 0
        // and 1 of that picker.
        Object[][] groups = {
                {R.id.main_card, addrice_activity.class, "米饭", "全麦面包"},
                {R.id.protein_card, addpro_activity.class, "鸡胸肉", "鸡蛋"},
                {R.id.fruit_card, addfruit_activity.class, "苹果", "香蕉"},
                {R.id.veg_card, addveg_activity.class, "西兰花", "菠菜"}};
        ViewGroup list = null;
        for (Object[] g : groups) {
            // The previous picker is closed before the next card is tapped; the first pass has
            // none to close.
            if (list != null) {
                screens.closeLast();
            }
            ClickState.lastClickTime = 0;
            meal.findViewById((Integer) g[0]).performClick();
            Class<? extends Activity> picker = (Class<? extends Activity>) g[1];
            Intent intent = started(picker);
            // Lunch pickers always get meal code "2".
            assertEquals("2", intent.getStringExtra("Meal"));
            list = list(screens.open(picker, intent));
            assertEquals(2, list.getChildCount());
            assertEquals(g[2], rowName(list, 0));
            assertEquals(g[3], rowName(list, 1));
        }

        // After the loop the vegetable picker is open; tapping its row 1 itself opens the detail
        // screen for the second vegetable.
        list.getChildAt(1).performClick();
        description_foodActivity detail = screens.follow(description_foodActivity.class);
        assertEquals("菠菜", text(detail.getWindow().getDecorView(), R.id.name));
        assertEquals("蒜蓉菠菜，每份100克", text(detail.getWindow().getDecorView(), R.id.description));
        ViewGroup nutrients = detail.findViewById(R.id.recyclerView);
        // Nutrients come from a backend reply, so the test waits until the list has rows.
        TestSupport.waitFor(() -> nutrients.getChildCount() > 0);
        assertEquals("蛋白质", text(nutrients.getChildAt(0), R.id.nutrients_Name));
        assertEquals("2.90克", text(nutrients.getChildAt(0), R.id.nutrients_Value));
        // 2.9 g of the 56 g a 30-year-old man of 70 kg needs (0.8 g per kg).
        assertEquals("5.18%", text(nutrients.getChildAt(0), R.id.nutrients_Percent));

        detail.findViewById(R.id.tag).performClick();
        assertTrue(detail.isFinishing());
        // Choosing on the detail screen finishes it, hides the vegetable card and adds the food to
        // the meal.
        TestSupport.waitFor(() -> meal.vegCard.getVisibility() == View.INVISIBLE);
        assertEquals("菠菜", meal.foods.get(0).getFoodname());
        started(FoodsActivity.class);
    }

    @Test
    public void nutrientRepliesThatFailLeaveThePickerAndTheDetailScreenUsable() throws Exception {
        FoodsActivity meal = openLunch(screens.home());
        meal.findViewById(R.id.veg_card).performClick();
        ViewGroup list = list(screens.follow(addveg_activity.class));
        ClickableFoodAdapter adapter = (ClickableFoodAdapter) ((RecyclerView) list).getAdapter();
        // The current backend address is kept so it can be put back both in the try block and in
        // finally.
        String backend = System.getProperty("alvefen.backend");
        Path data = Files.createTempDirectory("data");
        try {
            // Without its data file the stand-in answers "FAIL"; then no server answers at all.
            System.setProperty("alvefen.backend.data", data.toString());
            list.getChildAt(0).findViewById(R.id.tag_click).performClick();
            // The adapter holding a listener again shows that the picker still takes taps after
            // the failed reply.
            TestSupport.waitFor(() -> ClickableFoodAdapter.getListener(adapter) != null);
            // Port 9 on the local host is an address this test expects to give no reply at all.
            System.setProperty("alvefen.backend", "http://127.0.0.1:9");
            list.getChildAt(0).findViewById(R.id.tag_click).performClick();
            TestSupport.waitFor(() -> ClickableFoodAdapter.getListener(adapter) != null);
            System.setProperty("alvefen.backend", backend);

            // Spinach's protein amount is not a number: only that nutrient is left out.
            Files.writeString(data.resolve("data.json"), Files.readString(Path.of("stubs/server/data.json"))
                    .replace("\"nutrients\": [2.9,", "\"nutrients\": [\"n/a\","));
            list.getChildAt(1).performClick();
            description_foodActivity detail = screens.follow(description_foodActivity.class);
            ViewGroup nutrients = detail.findViewById(R.id.recyclerView);
            TestSupport.waitFor(() -> nutrients.getChildCount() > 0);
            // With protein dropped, the first row is now the next nutrient.
            assertEquals("脂肪", text(nutrients.getChildAt(0), R.id.nutrients_Name));
            Message notAList = new Message();
            notAList.obj = "FAIL";
            // Handing the parse handler a plain string instead of a list must not break the detail
            // screen, as the choice below shows.
            new ElementParseHandler(detail).handleMessage(notAList);
            detail.findViewById(R.id.tag).performClick();
            TestSupport.waitFor(() -> meal.vegCard.getVisibility() == View.INVISIBLE);
            assertEquals("菠菜", meal.foods.get(0).getFoodname());
        } finally {
            // Runs even when an assertion fails, so later tests see the normal backend.
            System.setProperty("alvefen.backend", backend);
            System.clearProperty("alvefen.backend.data");
        }
    }

    @Test
    public void aFruitWithoutItsEnergyLeavesThePickerOpen() {
        addfruit_activity picker = screens.open(addfruit_activity.class,
                new Intent(RuntimeEnvironment.getApplication(), addfruit_activity.class).putExtra("Meal", "2"));
        // Building the list first gives the parse something to leave unchanged.
        list(picker);
        addfruit_activity.parseFoodsOf(picker, "[{\"Meal\":\"2\",\"Type\":\"fruit\",\"Name\":\"梨\","
                + "\"Description\":\"梨，每份100克\",\"Price\":\"3.00\",\"Kal\":\"\"}]");
        // The pear with an empty energy value is not applied, so row 1 still shows the existing
        // fruit.
        assertEquals("香蕉", rowName(list(picker), 1));
    }

    @Test
    public void aChosenFoodIsListedAndSwipingItBringsTheCardBack() {
        FoodsActivity meal = openLunch(screens.home());
        choose(meal, R.id.veg_card, addveg_activity.class, 1);
        // Choosing hides the card, lists the food and adds one entry to bilis.
        assertEquals(View.INVISIBLE, meal.vegCard.getVisibility());
        assertEquals("菠菜", rowName(meal.foodList, 0));
        assertEquals(1, meal.bilis.size());
        // Tapping the background opens a dialog while the meal is incomplete; the test cancels it.
        meal.findViewById(R.id.root_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();

        // button1 in a row removes that food, which brings its card back and empties bilis and
        // microElements.
        meal.foodList.getChildAt(0).findViewById(android.R.id.button1).performClick();
        assertEquals(View.VISIBLE, meal.vegCard.getVisibility());
        assertEquals(0, meal.foodList.getChildCount());
        assertTrue(meal.bilis.isEmpty());
        assertTrue(meal.microElements.isEmpty());
    }

    @Test
    public void swipingAFoodDropsEveryEntryOfItsGroup() {
        String[] types = {"veg", "pro", "main", "fruit"};
        List<Foods> foods = new ArrayList<>();
        List<L_MicroElement> micro = new ArrayList<>();
        for (String type : types) {
            // Saved in group order (veg0, veg1, pro0 and so on), so each group's two foods sit in
            // adjacent rows.
            for (int n = 0; n < 2; n++) { // a saved lunch with two foods of each group, side by side
                foods.add(TestSupport.food(type, type + n, "10", 100));
                micro.add(new L_MicroElement(type, new ArrayList<>()));
            }
        }
        TestSupport.day(name, 0).edit().putString("午餐", new Gson().toJson(foods)).putString("午餐micro", new Gson().toJson(micro)).commit();
        FoodsActivity meal = openLunch(screens.home());
        for (String type : types) {
            // One delete must drop the entries of the whole group from bilis and microElements,
            // not just those of the tapped food.
            meal.foodList.getChildAt(0).findViewById(android.R.id.button1).performClick();
            assertFalse(type, meal.bilis.stream().anyMatch(b -> b.getType().equals(type)));
            assertFalse(type, meal.microElements.stream().anyMatch(m -> m.getType().equals(type)));
            // Removes the group's other food, now at row 0, so that the next pass starts at the
            // next group.
            meal.foodList.getChildAt(0).findViewById(android.R.id.button1).performClick();
        }
    }

    @Test
    public void aFullMealIsComputedAndLandsInTheDiary() {
        Main1Activity home = screens.home();
        FoodsActivity meal = openLunch(home);
        choose(meal, R.id.veg_card, addveg_activity.class, 0);
        choose(meal, R.id.main_card, addrice_activity.class, 0);
        choose(meal, R.id.protein_card, addpro_activity.class, 0);
        choose(meal, R.id.fruit_card, addfruit_activity.class, 0);
        // The summary card appears only once all four groups are chosen.
        assertEquals(View.VISIBLE, meal.summaryCard.getVisibility());

        // Tapping it saves the lunch to today's diary and finishes the planner; the home lunch
        // list then shows four rows.
        meal.summaryCard.performClick();
        assertTrue(meal.isFinishing());
        started(Main1Activity.class);
        SharedPreferences day = TestSupport.day(name, 0);
        assertTrue(day.getString("午餐", "").contains("西兰花"));
        assertTrue(day.getString("午餐", "").contains("米饭"));
        assertEquals(4, ((ViewGroup) home.findViewById(R.id.myfood_lunch_list)).getChildCount());
    }

    @Test
    public void ratiosAreTheCandidateOfLeastVarianceSolvedAgainstTheFoods() {
        FoodsActivity meal = openLunch(screens.home());
        // With the identity matrix as the foods, the solved ratios are the winning candidate
        // itself.
        double[][] identity = {{1, 0, 0, 0}, {0, 1, 0, 0}, {0, 0, 1, 0}, {0, 0, 0, 1}};
        // 30-year-old man: baseline 3, 6, 5, 8 (sum 22); the evenest candidate moves the first share up by 0.05
        // (3 + 1.1) and splits the other 17.9 as 6:5:8.
        assertArrayEquals(new double[] {4.1, 5.652632, 4.710526, 7.536842}, meal.computeRatios(identity), 1e-6);
    }

    @Test
    public void eachCandidateMovesOneBaselineShareAndSplitsTheRestInProportion() {
        FoodsActivity meal = openLunch(screens.home());
        // One portion of each food fits exactly the candidate whose first share is up by 0.025: 3 + 0.55 and
        // the other 18.45 as 6:5:8, so that candidate (variance 0) is the answer.
        double[][] fit = {{3.55, 0, 0, 0}, {0, 18.45 * 6 / 19, 0, 0}, {0, 0, 18.45 * 5 / 19, 0}, {0, 0, 0, 18.45 * 8 / 19}};
        assertArrayEquals(new double[] {1, 1, 1, 1}, meal.computeRatios(fit), 1e-9);
    }

    private FoodsActivity openLunch(Main1Activity home) {
        home.findViewById(R.id.myfood_lunch_add).performClick();
        return screens.follow(FoodsActivity.class);
    }

    /** Opens the card's picker and taps the add button of the given row; waits until the meal lists it. */
    private void choose(FoodsActivity meal, int card, Class<? extends Activity> picker, int row) {
        // The size is taken before the click so the wait below detects the new food, which arrives
        // asynchronously.
        int before = meal.foods.size();
        ClickState.lastClickTime = 0;
        meal.findViewById(card).performClick();
        list(screens.follow(picker)).getChildAt(row).findViewById(R.id.tag_click).performClick();
        TestSupport.waitFor(() -> meal.foods.size() > before);
        started(FoodsActivity.class);
        // Closes the picker so the next choice starts from the planner.
        screens.closeLast();
    }
}
