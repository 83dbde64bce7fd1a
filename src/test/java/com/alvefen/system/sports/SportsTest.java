/*
 * Checks the exercise feature end to end under Robolectric. Each setUp logs in under a new
 * username from TestSupport, opens the home activity and takes its first fragment as the diary.
 * The helpers drive the real path: the diary's add button starts the exercise screen for a result,
 * a row click opens a sheet dialog whose scale listener sets the minutes, and saving finishes that
 * screen. Its result is handed back to home by the test, since the two activities are built
 * separately. Assertions then read the user's stored day and the diary's views.
 */
package com.alvefen.system.sports;

import static com.alvefen.system.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.Main1Activity.MyfoodFragment;
import com.alvefen.system.R;
import com.alvefen.system.SportsActivity.SportsActivity;
import com.alvefen.system.TestSupport;
import com.alvefen.system.View.HorizontalScaleScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Issue 9: logging and removing an exercise, and the progress tab; one test per job and the burn arithmetic. */
@RunWith(RobolectricTestRunner.class)
public class SportsTest {
    /**
     * Kept so TestSupport.day(name, 0) reads this user's stored day.
     */
    private String name;
    /**
     * Kept so tearDown can destroy the home activity built here.
     */
    private ActivityController<Main1Activity> controller;
    private Main1Activity home;
    private MyfoodFragment diary;
    /**
     * Set by openSports and reused in receiveResult as the request intent, so home sees the
     * matching request code.
     */
    private Intent sportsIntent;

    @Before
    public void setUp() {
        name = TestSupport.newUsername();
        TestSupport.logIn(name);
        controller = Robolectric.buildActivity(Main1Activity.class).setup();
        home = controller.get();
        // Runs the work posted during setup so the fragments exist before fragments[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        diary = (MyfoodFragment) home.fragments[0];
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** The add-exercise button of the diary, and the exercise screen it opens once the list has arrived. */
    private SportsActivity openSports() {
        diary.getView().findViewById(R.id.myfood_sports_add).performClick();
        // Pops the intent home started for a result; the exercise screen is then built from that
        // same intent.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SportsActivity.class.getName(), started.intent.getComponent().getClassName());
        sportsIntent = started.intent;
        SportsActivity sports = Robolectric.buildActivity(SportsActivity.class, sportsIntent).setup().get();
        ViewGroup list = sports.findViewById(R.id.sports_list);
        // The activity list arrives from the backend in the background; the tests index rows 0 to
        // 5, so all six must be present.
        TestSupport.waitFor(() -> list.getChildCount() == 6);
        return sports;
    }

    /** Picks the row, sets the minutes on the sheet's scale and saves; hands the result to the diary. */
    private void logExercise(int row, int minutes) {
        SportsActivity sports = openSports();
        ((ViewGroup) sports.findViewById(R.id.sports_list)).getChildAt(row).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        HorizontalScaleScrollView scale = sheet.findViewById(R.id.sports_time_selector);
        // Calls the scale's listener directly, so the minutes are set exactly and no scrolling is
        // simulated.
        scale.scrollListener.onScroll(minutes);
        sheet.findViewById(R.id.finish_sports).performClick();
        assertTrue(sports.isFinishing());
        // Passes the saved result to home's onActivityResult as Android would on return.
        shadowOf(home).receiveResult(sportsIntent, shadowOf(sports).getResultCode(), shadowOf(sports).getResultIntent());
    }

    @Test
    public void job1_addExerciseListsTheServersActivitiesWithTheirFigures() {
        SportsActivity sports = openSports();
        View walk = ((ViewGroup) sports.findViewById(R.id.sports_list)).getChildAt(0);
        assertEquals("散步", text(walk, R.id.exercise_tag));
        assertEquals("30分钟", text(walk, R.id.exercise_runtime));
        // 0.0175 * 3.5 METs * 70 kg * 30 min = 128; light: (220 - 30) * 0.161575 + 37.782 = 68; 128 * 0.8 / 9 = 11
        assertEquals("128卡路里", text(walk, R.id.caroly_expend));
        assertEquals("68次/分钟", text(walk, R.id.heart_rate));
        assertEquals("11克", text(walk, R.id.cho_intake));
        // The running row burns 360 but gets the same 11 g as walking, because its share drops
        // from 0.8 to 0.28: 128 * 0.8 / 9 = 11.4 and 360 * 0.28 / 9 = 11.2, both cut to 11.
        View run = ((ViewGroup) sports.findViewById(R.id.sports_list)).getChildAt(4);
        // Vigorous: (220 - 30) * 0.549355 + 37.782 = 142; 360 * 0.28 / 9 = 11
        assertEquals("360卡路里", text(run, R.id.caroly_expend));
        assertEquals("142次/分钟", text(run, R.id.heart_rate));
        assertEquals("11克", text(run, R.id.cho_intake));
    }

    @Test
    public void job2_theSheetSavesTheExerciseIntoTheDiaryAndItsControlsReturnNothing() {
        SportsActivity sports = openSports();
        ((ViewGroup) sports.findViewById(R.id.sports_list)).getChildAt(3).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Row 3 is swimming (游泳); the sheet's title shows the chosen activity.
        assertEquals("游泳", text(sheet.getWindow().getDecorView(), R.id.sports_title));
        ((HorizontalScaleScrollView) sheet.findViewById(R.id.sports_time_selector)).scrollListener.onScroll(40);
        assertEquals("40分钟", text(sheet.getWindow().getDecorView(), R.id.sports_duration));
        // 0.0175 * 6 * 70 * 40 = 294
        assertEquals("294卡路里", text(sheet.getWindow().getDecorView(), R.id.sports_calorie));
        // The dismiss control closes the sheet without saving anything.
        sheet.findViewById(R.id.dis).performClick();
        assertFalse(sheet.isShowing());
        // Leaving by the back button must finish with RESULT_CANCELED and a result intent without
        // extras, so home adds no entry.
        sports.findViewById(R.id.sports_back).performClick();
        assertTrue(sports.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sports).getResultCode());
        assertNull(shadowOf(sports).getResultIntent().getExtras());

        // Now the swim is saved for real with 40 minutes.
        logExercise(3, 40);
        SharedPreferences day = TestSupport.day(name, 0);
        // "sports" holds the day's entries as JSON text, so the name and the minutes are checked
        // by substring.
        assertTrue(day.getString("sports", "").contains("\"Sports_Activity\":\"游泳\""));
        assertTrue(day.getString("sports", "").contains("\"time\":\"40\""));
        // zongxiaohao is the day's total burn, stored as text.
        assertEquals("294", day.getString("zongxiaohao", ""));
        assertEquals("能量消耗：294卡", text(diary.getView(), R.id.myfood_energy));
        assertEquals(1, ((ViewGroup) diary.getView().findViewById(R.id.myfood_sports_list)).getChildCount());

        // a diary opened again lists the stored exercise with its minutes
        Main1Activity again = Robolectric.buildActivity(Main1Activity.class).setup().get();
        // Lets the new diary read the stored day before its list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((ViewGroup) again.fragments[0].getView().findViewById(R.id.myfood_sports_list)).getChildAt(0);
        assertEquals("40分钟", text(row, R.id.exercise_runtime));
        assertEquals("294卡路里", text(row, R.id.caroly_expend));
    }

    @Test
    public void job3_theSwipeMenuDeleteRemovesTheExercise() {
        // Row 4 at 30 minutes, which job1 shows as 360 calories.
        logExercise(4, 30);
        ViewGroup list = diary.getView().findViewById(R.id.myfood_sports_list);
        assertEquals(1, list.getChildCount());
        // The swipe menu's delete button is android.R.id.button1 inside the row; clicking it
        // removes the row and the stored entry.
        list.getChildAt(0).findViewById(android.R.id.button1).performClick();
        assertEquals(0, list.getChildCount());
        // With no entries left the store holds an empty JSON array.
        assertEquals("[]", TestSupport.day(name, 0).getString("sports", ""));
        assertEquals("能量消耗：0卡", text(diary.getView(), R.id.myfood_energy));
    }

    @Test
    public void job4_theProgressTabShowsTheRecordAndReadsItAgainWhenShownAgain() {
        home.findViewById(R.id.tab_progress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View progress = home.fragments[2].getView();
        // With no exercise stored yet, the tab shows its empty message.
        assertEquals("还没有运动记录", text(progress, R.id.progress_total));

        home.findViewById(R.id.tab_myfood).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        logExercise(0, 20);
        // Showing the tab again makes the same progress view reread the store, so the text checked
        // below has changed in place.
        home.findViewById(R.id.tab_progress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 0.0175 * 3.5 * 70 * 20 = 85
        assertEquals("运动1天，共消耗85卡", text(progress, R.id.progress_total));
        ListView rows = progress.findViewById(R.id.progress_list);
        String row = (String) rows.getAdapter().getItem(0);
        // Each row is today's date, then name and minutes, then the burn, joined by newlines.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "\n散步 20分钟\n能量消耗：85卡", row);
    }

    @Test
    public void burnIsAddedAndTakenBackOffBothDayTotals() {
        SharedPreferences day = TestSupport.day(name, 0);
        // The intake total is read before logging, because each burn is added to it as well as to
        // zongxiaohao.
        int intake = Integer.parseInt(day.getString("zongsheru", ""));
        // Row 5 (jump rope, 跳绳) for 15 minutes, then row 1 (yoga, 瑜伽) for 60 minutes.
        logExercise(5, 15);
        logExercise(1, 60);
        // 0.0175 * 11 * 70 * 15 = 202 and 0.0175 * 2.5 * 70 * 60 = 183, each cut to an int
        assertEquals("385", day.getString("zongxiaohao", ""));
        assertEquals(String.valueOf(intake + 385), day.getString("zongsheru", ""));

        ViewGroup list = diary.getView().findViewById(R.id.myfood_sports_list);
        // each row shows its own minutes and burn
        assertEquals("15分钟", text(list.getChildAt(0), R.id.exercise_runtime));
        assertEquals("202卡路里", text(list.getChildAt(0), R.id.caroly_expend));
        // Deleting it takes 202 off both totals: 385 - 202 = 183, and intake + 385 becomes intake
        // + 183.
        list.getChildAt(0).findViewById(android.R.id.button1).performClick();
        assertEquals("183", day.getString("zongxiaohao", ""));
        assertEquals(String.valueOf(intake + 183), day.getString("zongsheru", ""));
        assertTrue(day.getString("sports", "").contains("瑜伽"));
        assertFalse(day.getString("sports", "").contains("跳绳"));
    }
}
