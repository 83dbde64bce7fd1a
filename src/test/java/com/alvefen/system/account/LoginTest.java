/*
 * Exercises the privacy consent screen, the login screen's links, login against the test backend,
 * and password recovery. Started activities are read from the application's shadow, so each step
 * takes its intent with getNextStartedActivity, leaving none for the next check. Login and
 * recovery answer from other threads, so those checks use TestSupport.waitFor, which idles the
 * main looper until the expected toast or text appears.
 */
package com.alvefen.system.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alvefen.system.MainActivity;
import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.MeActivity.ForgetActivity;
import com.alvefen.system.PriviteActivity;
import com.alvefen.system.R;
import com.alvefen.system.RegisActivity.Regis1Activity;
import com.alvefen.system.RegisActivity.RegisActivity;
import com.alvefen.system.TestSupport;
import com.alvefen.system.WebView_Privite;

import app.LoginRunnable;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** Issue 2, jobs 1-4: privacy consent, policy pages, login and password recovery. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Created per test instance from the current Robolectric application, so started intents from
     * one test are not seen by the next.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Class name of the activity an intent targets, compared against the expected activity's
     * getName().
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void consentOpensLoginAndIsRemembered() {
        PriviteActivity first = Robolectric.setupActivity(PriviteActivity.class);
        // The policy text is filled in at creation, and nothing has been started yet because no
        // choice has been made.
        assertTrue(((TextView) first.findViewById(R.id.policy_text)).getText().length() > 0);
        assertNull(app.peekNextStartedActivity());
        // Clicking read_no forwards to MainActivity, finishes the consent screen and stores PriTag
        // as "1" in the session file.
        first.findViewById(R.id.read_no).performClick();
        assertEquals(MainActivity.class.getName(), started(app.getNextStartedActivity()));
        assertTrue(first.isFinishing());
        assertEquals("1", TestSupport.session()
                .getString("PriTag", ""));

        // A second launch finds PriTag already set, so it forwards to MainActivity and finishes
        // during setup without any click.
        PriviteActivity next = Robolectric.setupActivity(PriviteActivity.class);
        assertEquals(MainActivity.class.getName(), started(app.getNextStartedActivity()));
        assertTrue(next.isFinishing());
    }

    @Test
    public void refusingClosesWithoutConsent() {
        PriviteActivity activity = Robolectric.setupActivity(PriviteActivity.class);
        // Clicking read_over closes the screen and starts nothing.
        activity.findViewById(R.id.read_over).performClick();
        assertTrue(activity.isFinishing());
        assertNull(app.peekNextStartedActivity());
    }

    @Test
    public void loginLinksOpenPolicyPagesRecoveryAndSignUp() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Each pair is the Tag extra a link must send and the file the page then loads from the
        // backend's /image/ path: regis_view gives "0", forget_view gives "1".
        String[][] pages = {{"0", "yonghuxiexi.txt"}, {"1", "隐私政策声明.txt"}};
        int[] links = {R.id.regis_view, R.id.forget_view};
        for (int i = 0; i < 2; i++) {
            String[] page = pages[i];
            main.findViewById(links[i]).performClick();
            Intent intent = app.getNextStartedActivity();
            assertEquals(page[0], intent.getStringExtra("Tag"));
            WebView_Privite web = Robolectric.buildActivity(WebView_Privite.class, intent).setup().get();
            String url = shadowOf((WebView) web.findViewById(R.id.PriView)).getLastLoadedUrl();
            // The page URL is built on the backend base URL that startBackend publishes in the
            // alvefen.backend system property.
            assertEquals(System.getProperty("alvefen.backend") + "/image/" + page[1], url);
            // toASCIIString percent-encodes the Chinese file name so URL can open it; a 200
            // response shows the backend really serves the page the WebView was pointed at.
            assertEquals(200, ((HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection()).getResponseCode());
        }
        main.findViewById(R.id.forget_password_link).performClick();
        assertEquals(ForgetActivity.class.getName(), started(app.getNextStartedActivity()));
        main.findViewById(R.id.register_link).performClick();
        assertEquals(Regis1Activity.class.getName(), started(app.getNextStartedActivity()));
    }

    /**
     * Builds a fresh MainActivity, fills both fields and clicks login; the answer comes later, so
     * callers wait on a toast or a started activity.
     */
    private MainActivity typeLogin(String username, String password) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((EditText) main.findViewById(R.id.username_editview)).setText(username);
        ((EditText) main.findViewById(R.id.password_editview)).setText(password);
        main.findViewById(R.id.login_button).performClick();
        return main;
    }

    @Test
    public void loginChecksThePasswordAndOpensHome() {
        String name = TestSupport.newUsername();
        TestSupport.registerUser(name, "pw1");

        // A wrong password only toasts a failure and starts nothing.
        typeLogin(name, "wrong");
        TestSupport.waitFor(() -> "登录失败，请检测是否输入正确或未创建账号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(app.peekNextStartedActivity());

        // logIn stores a complete local profile so a successful login goes straight to home;
        // clearing the session afterwards removes username and Tag, so the username checked below
        // must come from the login itself.
        TestSupport.logIn(name);
        TestSupport.session().edit().clear().commit();
        Activity main = typeLogin(name, "pw1");
        assertEquals(Main1Activity.class.getName(), TestSupport.waitStarted());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // After a successful login the login screen is finished, so Back does not return to it.
        assertTrue(main.isFinishing());
        assertEquals(name, TestSupport.session()
                .getString("username", ""));
        // each login's thread ends once it has answered
        TestSupport.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> Arrays.toString(t.getStackTrace()).contains(LoginRunnable.class.getName())));
    }

    @Test
    public void loginWithoutLocalProfileResumesAtTheProfileStep() {
        String name = TestSupport.newUsername();
        TestSupport.registerUser(name, "pw1");
        // Without logIn there is no local per-user profile, so the login resumes at RegisActivity
        // and the login screen stays open.
        Activity main = typeLogin(name, "pw1");
        assertEquals(RegisActivity.class.getName(), TestSupport.waitStarted());
        assertFalse(main.isFinishing());
    }

    @Test
    public void forgottenPasswordIsShownForKnownUsersOnly() {
        String name = TestSupport.newUsername();
        TestSupport.registerUser(name, "secret7");
        ForgetActivity forget = Robolectric.setupActivity(ForgetActivity.class);
        EditText nameEdit = forget.findViewById(R.id.name_edit);

        // Clicking next with an empty name only asks for the user name.
        forget.findViewById(R.id.nextButton).performClick();
        TestSupport.waitFor(() -> "请输入您的用户名".equals(ShadowToast.getTextOfLatestToast()));

        // Prefixing "nobody" to a fresh name gives one the backend has never registered, which
        // draws the unknown-user toast.
        nameEdit.setText("nobody" + name);
        forget.findViewById(R.id.nextButton).performClick();
        TestSupport.waitFor(() -> "您输入的用户名有误或者您还未创建账号".equals(ShadowToast.getTextOfLatestToast()));

        nameEdit.setText(name);
        forget.findViewById(R.id.nextButton).performClick();
        TextView code = forget.findViewById(R.id.get_verification_code);
        // For a known user the backend's stored password, here "secret7", is written into the
        // get_verification_code view.
        TestSupport.waitFor(() -> code.getText().toString().equals("您的密码为:secret7"));
    }
}
