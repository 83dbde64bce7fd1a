/*
 * Builds one diary day for a new user and opens the nutrition analysis screen from the diary's
 * nutrition card. It then checks the started extras, the figures, pies, nutrient list, slice
 * verdict card and the curves screen a row opens. open writes the lunch foods and their nutrient
 * lists as JSON before Main1Activity is built, clicks the card, keeps the intent and builds
 * MyfoodFragment_Activity from it. Repeated clicks on one pie step through its slices, which the
 * last test uses to check values near the limits. tearDown drops sticky EventBus events, since
 * opening leaves the nutrient lists as a sticky event.
 */
package com.alvefen.system.nutrition;

import static com.alvefen.system.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Dao.L_MicroElement;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodFragmentActivity.MyfoodFragment_Activity;
import com.alvefen.system.FoodFragmentActivity.descriptionActivity;
import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.R;
import com.alvefen.system.TestSupport;
import com.alvefen.system.View.LineView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Issue 10: the nutrition analysis screen; one test per job and the verdict thresholds of the pie slices. */
@RunWith(RobolectricTestRunner.class)
public class NutritionTest {
    /**
     * Today's date in the yyyy-MM-dd form that the time extra and the date label are expected to
     * carry.
     */
    private final String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private ActivityController<Main1Activity> home;
    private ActivityController<MyfoodFragment_Activity> analysis;
    /**
     * The intent the nutrition card started, kept so job1 can check its extras after open returns.
     */
    private Intent started;

    @After
    public void tearDown() {
        analysis.destroy();
        home.destroy();
        // Clears the sticky nutrient list the diary posted, so the next test's screen sees only
        // its own day.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A diary day whose lunch has these foods with these nutrients (one unit each); its nutrition card opens the analysis. */
    private MyfoodFragment_Activity open(List<Foods> foods, L_MicroElement... lunch) {
        String name = TestSupport.newUsername();
        TestSupport.logIn(name);
        // Offset 0 is today's diary. The foods go under 午餐 and the per-food nutrient lists under
        // 午餐micro, both as Gson JSON, committed before Main1Activity reads them.
        TestSupport.day(name, 0).edit()
                .putString("午餐", new Gson().toJson(foods))
                .putString("午餐micro", new Gson().toJson(Arrays.asList(lunch))).commit();
        home = Robolectric.buildActivity(Main1Activity.class).setup();
        // Idling lets fragments[0] finish building its view before the nutrition card is looked up
        // in it.
        shadowOf(Looper.getMainLooper()).idle();
        home.get().fragments[0].getView().findViewById(R.id.myfood_nutrition).performClick();
        started = shadowOf(home.get()).getNextStartedActivity();
        // Building from the captured intent hands the analysis screen the same extras the card
        // sent.
        analysis = Robolectric.buildActivity(MyfoodFragment_Activity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return analysis.get();
    }

    /** The protein food's row is two units: its nutrients count twice. */
    private MyfoodFragment_Activity openDay() {
        Foods chicken = TestSupport.food("pro", "鸡胸", "10", 150);
        chicken.setDanbaizhi("20");
        chicken.setTanshui("40");
        chicken.setZhifang("10");
        chicken.setZongkeshu("2");
        // Only the chicken has zongkeshu 2, so the pro list counts twice. That gives vitamin A 300
        // + 2×300 = 900, saturated fat 3 + 2×2.5 = 8, cholesterol 2×125 = 250 and the 蛋白质 entry
        // 2×10 = 20. The veg list counts once, leaving Omega-3 at 0.5 and Omega-6 at 4.
        return open(Arrays.asList(TestSupport.food("veg", "青菜", "10", 20), chicken),
                new L_MicroElement("veg", Arrays.asList(new MicroElement(300, "维他命A"), new MicroElement(0.5, "Omega-3"),
                        new MicroElement(4, "Omega-6"), new MicroElement(4.5, "不饱和脂肪酸"), new MicroElement(3, "饱和脂肪酸"))),
                new L_MicroElement("pro", Arrays.asList(new MicroElement(300, "维他命A"), new MicroElement(10, "蛋白质"),
                        new MicroElement(125, "胆固醇"), new MicroElement(2.5, "饱和脂肪酸"))));
    }

    private static String verdict(MyfoodFragment_Activity a) {
        // Joins the slice card's name, amount and verdict with single spaces, e.g. 饱和脂肪酸 8.00克
        // 健康摄入.
        return text(a.getWindow().getDecorView(), R.id.nutrient_name) + " " + text(a.getWindow().getDecorView(), R.id.nutrient_amount) + " " + text(a.getWindow().getDecorView(), R.id.nutrient_verdict);
    }

    @Test
    public void job1_theNutritionCardOpensTheScreenWithTheDaysFiguresAndNutrients() {
        openDay();
        assertEquals(MyfoodFragment_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(date, started.getStringExtra("time"));
        assertEquals("1593", started.getStringExtra("zongsheru"));
        assertEquals("能量消耗：0卡", started.getStringExtra("zongxiaohao"));
        assertEquals("5000克", started.getStringExtra("zongzhongliang"));
        // keshu 3 matches the vegetable's one unit plus the chicken's two.
        assertEquals("3", started.getStringExtra("keshu"));
        List<?> posted = EventBus.getDefault().getStickyEvent(java.util.ArrayList.class);
        // The sticky list has one entry per lunch nutrient list, two here.
        assertEquals(2, posted.size());
    }

    @Test
    public void job2_showsTheFiguresThePiesAndTheNutrientsAgainstTheNeed() {
        MyfoodFragment_Activity a = openDay();
        assertEquals(date, text(a.getWindow().getDecorView(), R.id.analysis_date));
        assertEquals("每日摄入：1593卡", text(a.getWindow().getDecorView(), R.id.analysis_intake));
        assertEquals("能量消耗：0卡", text(a.getWindow().getDecorView(), R.id.analysis_burn));
        assertEquals("蛋白质：30.00克", text(a.getWindow().getDecorView(), R.id.analysis_protein));
        PieChart omega = a.findViewById(R.id.analysis_omega_chart);
        // Entry 0 of the omega pie is Omega-3 and entry 1 is Omega-6, both taken from the veg list
        // alone.
        assertEquals(0.5f, omega.getData().getDataSet().getEntryForIndex(0).getValue(), 0);
        assertEquals(4f, omega.getData().getDataSet().getEntryForIndex(1).getValue(), 0);
        PieChart fats = a.findViewById(R.id.analysis_fat_chart);
        // saturated 3 + 5, unsaturated 4.5, cholesterol 250
        assertEquals(8f, fats.getData().getDataSet().getEntryForIndex(0).getValue(), 0);
        assertEquals(250f, fats.getData().getDataSet().getEntryForIndex(2).getValue(), 0);

        // the nutrients that have a reference value: vitamin A 900 of EAR 630 / RDA 900 (band 2, all of the RDA),
        // protein 20 of RDA 0.8 g per kg (56 g)
        ListView list = a.findViewById(R.id.analysis_nutrient_list);
        // Only nutrients with a reference value get a row: vitamin A first, then protein.
        assertEquals(2, list.getAdapter().getCount());
        LineView vitaminA = list.getAdapter().getView(0, null, list).findViewById(R.id.lineview);
        assertEquals("2", vitaminA.getQuyu());
        // 900 against an RDA of 900 gives the ratio 1.0.
        assertEquals("1.0", vitaminA.getBizhi());
        assertEquals("900微克", vitaminA.getHanliang() + vitaminA.getDanwei());
        LineView protein = list.getAdapter().getView(1, null, list).findViewById(R.id.lineview);
        assertEquals("2", protein.getQuyu());
        // 56 g is 0.8 g/kg at 70 kg, so the ratio is 20/56 ≈ 0.357, compared as the full
        // String.valueOf text of the double.
        assertEquals(String.valueOf(20 / 56.0), protein.getBizhi());
    }

    @Test
    public void job3_aPieSliceShowsItsNutrientOnTheCard() {
        MyfoodFragment_Activity a = openDay();
        a.findViewById(R.id.analysis_fat_chart).performClick();
        ViewGroup card = a.findViewById(R.id.analysis_chart_card);
        // The click puts exactly one child into the chart card, and that child holds the
        // nutrient_name view, so verdict reads the card.
        assertEquals(1, card.getChildCount());
        assertSame(a.findViewById(R.id.nutrient_name), card.getChildAt(0).findViewById(R.id.nutrient_name));
        // 8 g of saturated fat against 6% of 1593 kcal at 9 kcal/g (10.62 g)
        assertEquals("饱和脂肪酸 8.00克 健康摄入", verdict(a));
        assertTrue(text(a.getWindow().getDecorView(), R.id.nutrient_description).startsWith("主要存在于动物脂肪内"));
        // For this healthy verdict the summary card's background is the colour colorgongshuimi0.
        assertEquals(a.getResources().getColor(R.color.colorgongshuimi0),
                ((ColorDrawable) a.findViewById(R.id.analysis_summary_card).getBackground()).getColor());
        // The first click on the omega pie shows Omega-3; 0.5 is printed as .50, without a leading
        // zero.
        a.findViewById(R.id.analysis_omega_chart).performClick();
        assertEquals("Omega-3 .50克 健康摄入", verdict(a));
    }

    @Test
    public void job4_aNutrientRowOpensItsCurvesAndBothBackControlsClose() {
        MyfoodFragment_Activity a = openDay();
        ListView list = a.findViewById(R.id.analysis_nutrient_list);
        // Clicking the first row passes the nutrient's EAR, RDA, UL and intake as String.valueOf
        // of doubles, hence 630.0 rather than 630.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(descriptionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("维他命A", intent.getStringExtra("name"));
        assertEquals("630.0", intent.getStringExtra("EAR"));
        assertEquals("900.0", intent.getStringExtra("RDA"));
        assertEquals("2800.0", intent.getStringExtra("UL"));
        assertEquals("900.0", intent.getStringExtra("sheru"));

        // Building descriptionActivity from that intent lets the test check the curves drawn from
        // its extras.
        descriptionActivity curves = Robolectric.buildActivity(descriptionActivity.class, intent).setup().get();
        assertEquals("维他命A", ((TextView) curves.findViewById(R.id.nameText)).getText().toString());
        // the EAR and RDA curves and the EAR, RDA, UL and intake markers
        assertEquals(6, ((LineChart) curves.findViewById(R.id.lineChart)).getData().getDataSetCount());
        // finishLayout closes the curves screen and analysis_back closes the analysis screen.
        curves.findViewById(R.id.finishLayout).performClick();
        assertTrue(curves.isFinishing());
        a.findViewById(R.id.analysis_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void verdictsAtTheLimitsOfEachSlice() {
        // The single nutrient list counts once, so each value appears unscaled on the card.
        MyfoodFragment_Activity a = open(Arrays.asList(TestSupport.food("pro", "鱼", "10", 100)), new L_MicroElement("fish", Arrays.asList(new MicroElement(1.6, "Omega-3"),
                new MicroElement(17.01, "Omega-6"), new MicroElement(10.7, "饱和脂肪酸"), new MicroElement(16.6, "不饱和脂肪酸"),
                new MicroElement(200, "胆固醇"))));
        a.findViewById(R.id.analysis_omega_chart).performClick();
        assertEquals("Omega-3 1.60克 健康摄入", verdict(a));
        // A second click on the same pie moves to its next slice: Omega-6 at 17.01 is judged too
        // much, while Omega-3 at 1.60 is not.
        a.findViewById(R.id.analysis_omega_chart).performClick();
        assertEquals("Omega-6 17.01克 摄入过多", verdict(a));
        a.findViewById(R.id.analysis_fat_chart).performClick();
        // the limit is 6% of the day's 1593 kcal at 9 kcal/g: 10.62 g
        assertEquals("饱和脂肪酸 10.70克 摄入过多", verdict(a));
        // 10.70 is just over 10.62, so the verdict flips to 摄入过多, while the 8 of openDay stays
        // healthy.
        a.findViewById(R.id.analysis_fat_chart).performClick();
        assertEquals("不饱和脂肪酸 16.60克 健康摄入", verdict(a));
        // The second and third fat clicks step to unsaturated fat and then cholesterol, the only
        // slice shown in 毫克.
        a.findViewById(R.id.analysis_fat_chart).performClick();
        assertEquals("胆固醇 200.00毫克 健康摄入", verdict(a));
    }
}
