/*
 * Walks a new user through four registration screens, Regis1Activity, RegisActivity,
 * Regis2Activity and Regis3Activity, against the test backend. Each test checks the validation
 * toasts in order, what the screen writes to the per-user preferences file named after the user,
 * and what server.BackendServer.user(name) holds afterwards. setUp only starts the backend and
 * picks an unused name, so the tests of later steps first register the user through TestSupport to
 * give the backend a record to update.
 */
package com.alvefen.system.account;

import static com.alvefen.system.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alvefen.system.MainActivity;
import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.R;
import com.alvefen.system.RegisActivity.Regis1Activity;
import com.alvefen.system.RegisActivity.Regis2Activity;
import com.alvefen.system.RegisActivity.Regis3Activity;
import com.alvefen.system.RegisActivity.RegisActivity;
import com.alvefen.system.TestSupport;

import app.register.InterventionRequestTask;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 2, jobs 5-8: sign-up, body profile, goal and plan, through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * Created per test instance, so started intents from one test do not leak into the next.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * Fresh for each test via TestSupport.newUsername, so a sign-up never collides with an earlier
     * test's user.
     */
    private String name;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        name = TestSupport.newUsername();
    }

    /**
     * For toasts posted after a backend answer: keeps idling the main looper until the latest
     * toast has this text, failing after 10 s.
     */
    private static void waitToast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The per-user file named after the user, the same file TestSupport.logIn fills, read fresh on
     * each call.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void signUpChecksTheFormAndRegistersOnce() {
        Regis1Activity regis = Robolectric.setupActivity(Regis1Activity.class);
        type(regis, R.id.regis_username, name);
        // A '+' would be read as a space in an unencoded query string, so the stored password
        // checked below shows it reached the backend intact.
        type(regis, R.id.regis_password, "pw+1");
        type(regis, R.id.regis_confirm, "pw2");
        regis.findViewById(R.id.regis_button).performClick();
        // Form checks run on the click itself before any request, so the toast can be asserted
        // without waiting.
        assertEquals("两次输入的密码不匹配", ShadowToast.getTextOfLatestToast());
        type(regis, R.id.regis_confirm, "pw+1");
        regis.findViewById(R.id.regis_button).performClick();
        // With matching passwords but no phone number, the form is still incomplete.
        assertEquals("请完善您的基本信息", ShadowToast.getTextOfLatestToast());

        type(regis, R.id.regis_phone, "13800000000");
        regis.findViewById(R.id.regis_button).performClick();
        assertEquals(MainActivity.class.getName(), TestSupport.waitStarted());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("pw+1", server.BackendServer.user(name).get("password"));
        // Sign-up creates the per-user file with weight1 as an empty string; the null default
        // means an absent key would fail this check.
        assertEquals("", prefs().getString("weight1", null));

        // Submitting the same name again is refused by the backend: a toast appears and the
        // username field's hint is replaced with the same message.
        regis.findViewById(R.id.regis_button).performClick();
        waitToast("用户名已注册，请重新输入用户名");
        EditText username = regis.findViewById(R.id.regis_username);
        TestSupport.waitFor(() -> "用户名已注册，请重新输入用户名".equals(String.valueOf(username.getHint())));
    }

    @Test
    public void profileIsCheckedStoredAndSent() {
        // Only the session's username is set, not logIn, so RegisActivity has a user to save for
        // but no stored profile.
        TestSupport.registerUser(name, "pw1");
        TestSupport.session().edit()
                .putString("username", name).commit();
        RegisActivity regis = Robolectric.setupActivity(RegisActivity.class);
        regis.findViewById(R.id.regis_submit).performClick();
        // The checks run weight, then height, then birthday, each click stopping at the first
        // empty field.
        assertEquals("体重不能为空", ShadowToast.getTextOfLatestToast());
        type(regis, R.id.weight_input, "80");
        regis.findViewById(R.id.regis_submit).performClick();
        assertEquals("身高不能为空", ShadowToast.getTextOfLatestToast());
        type(regis, R.id.height_input, "180");
        regis.findViewById(R.id.regis_submit).performClick();
        assertEquals("生日不能为空", ShadowToast.getTextOfLatestToast());

        regis.findViewById(R.id.gender_female).performClick();
        assertEquals("你选择了女", ShadowToast.getTextOfLatestToast());
        regis.findViewById(R.id.birthday_view).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A birthday on January 15th twenty years before the current year, which the screen turns
        // into the age "20".
        int year = Calendar.getInstance().get(Calendar.YEAR) - 20;
        // DatePicker months start at 0, so 0 is January, shown and stored as "/1/15".
        picker.updateDate(year, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你的生日为" + year + "/1/15", ShadowToast.getTextOfLatestToast());

        // With every field set, the submit stores the profile locally, sends it to the backend and
        // opens the goal screen.
        regis.findViewById(R.id.regis_submit).performClick();
        assertEquals(Regis2Activity.class.getName(), TestSupport.waitStarted());
        assertEquals("80", prefs().getString("weight", ""));
        // weight1 receives the same value as weight; the goal step reads weight1 later.
        assertEquals("80", prefs().getString("weight1", ""));
        assertEquals("180", prefs().getString("height", ""));
        assertEquals("female", prefs().getString("sex", ""));
        assertEquals(year + "/1/15", prefs().getString("shengri", ""));
        assertEquals("20", prefs().getString("age", ""));
        Map<String, String> user = server.BackendServer.user(name);
        assertEquals("female", user.get("sex"));
        assertEquals(year + "/1/15", user.get("birthday"));
        assertEquals("80", user.get("weight"));
    }

    @Test
    public void goalIsStoredAndSent() {
        TestSupport.registerUser(name, "pw1");
        TestSupport.logIn(name);
        // Setting weight1 to 72, unlike the 70 logIn stored, shows where the balanced-diet choice
        // takes its target from.
        prefs().edit().putString("weight1", "72").commit();

        Regis2Activity goal = Robolectric.setupActivity(Regis2Activity.class);
        // Choosing increase_muscle stores "zengji" at once and moves on to the plan screen while
        // the backend is updated.
        goal.findViewById(R.id.increase_muscle).performClick();
        assertEquals("zengji", prefs().getString("intervention", ""));
        assertEquals(Regis3Activity.class.getName(), TestSupport.waitStarted());
        assertEquals("zengji", server.BackendServer.user(name).get("intervention"));

        // Back on the same goal screen, balanced_diet skips the plan: it goes home, takes weight1
        // (72) as target weight and current weight, and stores 24 as target_date.
        goal.findViewById(R.id.balanced_diet).performClick();
        assertEquals(Main1Activity.class.getName(), TestSupport.waitStarted());
        waitToast("您选择了平衡膳食");
        assertEquals("pingheng", server.BackendServer.user(name).get("intervention"));
        assertEquals("72", server.BackendServer.user(name).get("target_weight"));
        assertEquals("24", prefs().getString("target_date", ""));
        assertEquals("72", prefs().getString("target_weight", ""));
        assertEquals("72", prefs().getString("weight", ""));
        // Waits until no thread is running InterventionRequestTask, so its pending request cannot
        // reach the backend during a later test.
        TestSupport.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> Arrays.toString(t.getStackTrace()).contains(InterventionRequestTask.class.getName())));
    }

    @Test
    public void planIsCheckedStoredAndSent() {
        TestSupport.registerUser(name, "pw1");
        TestSupport.logIn(name);
        Regis3Activity plan = Robolectric.setupActivity(Regis3Activity.class);
        // The checks run empty target, then a target above the current 70 kg, then a missing time
        // plan.
        plan.findViewById(R.id.plan_submit).performClick();
        assertEquals("请输入您想要达到的目标体重", ShadowToast.getTextOfLatestToast());
        type(plan, R.id.target_weight_input, "75");
        plan.findViewById(R.id.plan_submit).performClick();
        assertEquals("您的目标体重大于现在的体重，建议您选择增肌", ShadowToast.getTextOfLatestToast());
        // A decimal target above the current weight is refused the same way as a whole number.
        type(plan, R.id.target_weight_input, "75.5");
        plan.findViewById(R.id.plan_submit).performClick();
        assertEquals("您的目标体重大于现在的体重，建议您选择增肌", ShadowToast.getTextOfLatestToast());
        type(plan, R.id.target_weight_input, "65");
        plan.findViewById(R.id.plan_submit).performClick();
        assertEquals("请选择您需要达到目标体重的时间规划", ShadowToast.getTextOfLatestToast());

        plan.findViewById(R.id.plan_radio1).performClick();
        // BMR 10*70 + 6.25*175 - 5*30 + 5 = 1648.75 kcal; 5 kg / (1648.75 * 0.3 * 7 / 7777) = 11.2
        assertEquals("11周", ((TextView) plan.findViewById(R.id.plan_result)).getText().toString());
        plan.findViewById(R.id.plan_submit).performClick();
        assertEquals(Main1Activity.class.getName(), TestSupport.waitStarted());
        assertEquals("65", prefs().getString("target_weight", ""));
        // The chosen plan's weeks replace the "10" that logIn stored.
        assertEquals("11", prefs().getString("target_date", ""));
        Map<String, String> user = server.BackendServer.user(name);
        assertNotNull(user);
        assertEquals("65", user.get("target_weight"));
        assertEquals("11", user.get("target_date"));
    }
}
