package com.alvefen.system.planner;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.R;
import com.alvefen.system.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The planner tests' way through the screens: opens the activities the app starts and closes them after the test. */
final class Screens {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    Main1Activity home() {
        return open(Main1Activity.class, new Intent(RuntimeEnvironment.getApplication(), Main1Activity.class));
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the activity of that class that the app started last. */
    <T extends Activity> T follow(Class<T> cls) {
        return open(cls, started(cls));
    }

    /** Closes the screen opened last (as leaving it does). */
    void closeLast() {
        opened.remove(opened.size() - 1).pause().stop().destroy();
    }

    void closeAll() {
        while (!opened.isEmpty()) {
            closeLast();
        }
    }

    /** The last activity of that class started since the previous call (the queue is emptied). */
    static Intent started(Class<?> cls) {
        Intent i;
        Intent found = null;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent().getClassName().equals(cls.getName())) {
                found = i;
            }
        }
        assertNotNull(cls.getSimpleName() + " started", found);
        return found;
    }

    /** A picker's food list, once the stand-in's foods are in it. */
    static ViewGroup list(Activity picker) {
        View view = picker.findViewById(R.id.RW_foods);
        ViewGroup list = (ViewGroup) (view != null ? view : picker.findViewById(R.id.recycler_list));
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    static String rowName(ViewGroup list, int row) {
        return TestSupport.text(list.getChildAt(row), R.id.delete_foodname_item);
    }
}
