package com.alvefen.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvefen.system.Dao.Foods;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared test setup: the backend stand-in, a registered user on it, and a logged-in user in the app's preferences. */
public final class TestSupport {
    private static final AtomicInteger COUNT = new AtomicInteger();

    private TestSupport() {
    }

    /** Starts the backend stand-in (once per JVM) and points the app at it; returns its base URL. */
    public static String startBackend() {
        return server.BackendServer.ensureStarted();
    }

    /** A user name no other test has used in this JVM. */
    public static String newUsername() {
        return "user" + System.nanoTime() % 1_000_000 + "_" + COUNT.incrementAndGet();
    }

    /** Registers the user on the stand-in with the profile of {@link #logIn} (sign-up, profile, goal, plan). */
    public static void registerUser(String username, String password) {
        String u = "?username=" + username;
        get("/service/Reg1Servlet" + u + "&password=" + password + "&phonenumber=13800000000");
        get("/service/RegServlet" + u + "&sex=male&birthday=1994/5/1&height=175&weight=70");
        get("/service/Reg2Servlet" + u + "&intervention=jianfei");
        get("/service/Reg3Servlet" + u + "&target_weight=65&target_date=10");
    }

    /** Registers a new user on the stand-in (password "pw1"); returns the user name. */
    public static String newRegisteredUser() {
        String name = newUsername();
        registerUser(name, "pw1");
        return name;
    }

    /**
     * Stores the user as logged in ("username" file: username and a non-empty Tag) with a complete profile in
     * the per-user file (a 30-year-old man, 175 cm, 70 kg, losing weight to 65 kg in 10 weeks from today), the
     * backend stand-in started for the app. Returns the per-user preferences.
     */
    public static SharedPreferences logIn(String username) {
        startBackend();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("username", Context.MODE_PRIVATE).edit()
                .putString("username", username).putString("Tag", username).commit();
        SharedPreferences user = app.getSharedPreferences(username, Context.MODE_PRIVATE);
        user.edit().putString("username", username).putString("sex", "male").putString("age", "30")
                .putString("shengri", "1994/5/1").putString("height", "175").putString("weight", "70")
                .putString("weight1", "70").putString("intervention", "jianfei").putString("target_weight", "65")
                .putString("target_date", "10")
                .putString("chushiDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).commit();
        return user;
    }

    /** A food as the diary stores it: one unit (10 g protein, 20 g carbohydrate, 5 g fat) at its price, portioned at 1. */
    public static Foods food(String type, String name, String price, double kal) {
        Foods food = new Foods(type, name, name + "的介绍", price);
        food.setKal(kal);
        food.setChushiPrice(price);
        food.setChushidanbaizhi("10");
        food.setChushitanshui("20");
        food.setChushizhifang("5");
        food.setDanbaizhi("10");
        food.setTanshui("20");
        food.setZhifang("5");
        food.setZongkeshu("1");
        return food;
    }

    /** The app's session preferences ("username": the user name, Tag when logged in, PriTag once consent was given). */
    public static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("username", Context.MODE_PRIVATE);
    }

    /** The diary's preferences for the user of the day offset days from today. */
    public static SharedPreferences day(String username, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + username, Context.MODE_PRIVATE);
    }

    /** The class name of the next activity the app starts, once it has started one. */
    public static String waitStarted() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits for the next activity that from starts, checks its class and opens it with its intent. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the view with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types the text into the activity's field with that id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds (the app's threads post back to it), for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void get(String path) {
        try (InputStream in = new URL(startBackend() + path).openStream()) {
            in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
