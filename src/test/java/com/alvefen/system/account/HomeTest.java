/*
 * Drives the home activity and the login screen for a user registered on the test backend and
 * stored as logged in, except that setUp removes the session's Tag. One test shows that opening
 * Main1Activity writes the user name back as Tag, after which MainActivity finishes at creation
 * and forwards to Main1Activity. The other checks that a tab click shows its own fragment and
 * hides the rest.
 */
package com.alvefen.system.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.alvefen.system.MainActivity;
import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.R;
import com.alvefen.system.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 2, job 9: the home screen after login, and MainActivity skipping login once it was reached. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The same "username" preferences file that TestSupport.logIn writes, so the test sees what
     * the activities store.
     */
    private final SharedPreferences session =
            TestSupport.session();
    private String name;

    @Before
    public void setUp() {
        name = TestSupport.newRegisteredUser();
        TestSupport.logIn(name);
        // With Tag gone, the user name and profile stay but the session is not marked as logged
        // in, so the first test shows that reaching home is what sets Tag.
        session.edit().remove("Tag").commit();
    }

    @Test
    public void reachingHomeLoggedInSkipsLoginNextTime() {
        Robolectric.setupActivity(Main1Activity.class);
        assertEquals(name, session.getString("Tag", ""));

        // Launched after the home screen stored Tag, MainActivity must not wait for input: it
        // finishes during setup and its only started intent is Main1Activity.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(Main1Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabShowsItsFragmentAndHidesTheOthers() {
        Main1Activity home = Robolectric.setupActivity(Main1Activity.class);
        home.findViewById(R.id.tab_progress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // fragments[2] is the one behind tab_progress and fragments[0] is the diary, shown by
        // default, so both must change for the click to have worked.
        assertFalse(home.fragments[2].isHidden());
        assertTrue(home.fragments[0].isHidden());
        assertTrue(home.findViewById(R.id.tab_progress).isSelected());
        assertFalse(home.findViewById(R.id.tab_myfood).isSelected());
    }
}
