/*
 * Drives the Me tab of Main1Activity under Robolectric. It checks what the tab shows and what each
 * of its entries starts, and it also checks the static MeFragment.solveBili solver. setUp logs in
 * a new user, starts the home activity, clicks the tab and idles the main looper. Only then does
 * it take fragments[3] as the MeFragment, so every test begins with the tab's rootView in place.
 * The open helper clicks an entry in that rootView or in another screen's window and returns the
 * activity the click started; tests chain it, for example opening the address form from the
 * address list.
 */
package com.alvefen.system.me;

import static com.alvefen.system.TestSupport.text;
import static com.alvefen.system.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.alvefen.system.MainActivity;
import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.Main1Activity.MeFragment;
import com.alvefen.system.MeActivity.Add_AddressActivity;
import com.alvefen.system.MeActivity.AddressActivity;
import com.alvefen.system.MeActivity.AdviceActivity;
import com.alvefen.system.MeActivity.EditNameActivity;
import com.alvefen.system.MeActivity.InviteActivity;
import com.alvefen.system.MeActivity.ShouhouActivity;
import com.alvefen.system.MeActivity.ShouhuoActivity;
import com.alvefen.system.R;
import com.alvefen.system.RegisActivity.Regis2Activity;
import com.alvefen.system.TestSupport;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the Me tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * Username from TestSupport.newUsername; the feedback test finds its backend record by
     * matching it.
     */
    private String name;
    /**
     * Preferences returned by the login; tests change the weight in them and read the saved
     * address back from them.
     */
    private SharedPreferences profile;
    private Main1Activity home;
    /**
     * Cast from slot 3 of home.fragments, which setUp reads only after the tab click has been
     * processed.
     */
    private MeFragment me;

    @Before
    public void setUp() {
        name = TestSupport.newUsername();
        profile = TestSupport.logIn(name);
        home = Robolectric.setupActivity(Main1Activity.class);
        home.findViewById(R.id.tab_me).performClick();
        // Idling runs the work the tab click posted to the main looper before fragments[3] and its
        // rootView are used.
        shadowOf(Looper.getMainLooper()).idle();
        me = (MeFragment) home.fragments[3];
    }

    /** Clicks an entry of the tab (or of a screen) and opens the screen it started. */
    private <T extends Activity> T open(Activity from, int id, Class<T> type) {
        (from == home ? me.rootView : from.getWindow().getDecorView()).findViewById(id).performClick();
        // For the home activity the id is searched in the fragment's rootView, and for any other
        // screen in its decor view. TestSupport.started then returns the activity of the requested
        // type that the click started from that screen.
        return TestSupport.started(from, type);
    }

    @Test
    public void showsTheUserRefreshesAndTakesANewNickname() {
        // The tab first shows the login name and a weight containing 70, as the login left it.
        assertEquals(name, text(me.rootView, R.id.me_name));
        assertTrue(text(me.rootView, R.id.me_weight).contains("70"));
        // commit writes synchronously, so the new weight of 68 is already stored when the refresh
        // click rereads it.
        profile.edit().putString("weight", "68").commit();
        me.rootView.findViewById(R.id.me_refresh).performClick();
        assertTrue(text(me.rootView, R.id.me_weight).contains("68"));

        EditNameActivity edit = open(home, R.id.me_edit_name, EditNameActivity.class);
        // Submitting with both fields empty shows the prompt toast, and the test expects the
        // screen to close anyway.
        edit.findViewById(R.id.address_detail_card).performClick();
        assertEquals("请输入您想要修改的昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        edit = open(home, R.id.me_edit_name, EditNameActivity.class);
        // name_edit takes the nickname and new_name takes the age. After submitting, idling lets
        // the tab pick up both, and me_age then contains 31.
        type(edit, R.id.name_edit, "小明");
        type(edit, R.id.new_name, "31");
        edit.findViewById(R.id.address_detail_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小明", text(me.rootView, R.id.me_name));
        assertTrue(text(me.rootView, R.id.me_age).contains("31"));
    }

    @Test
    public void savesAnAddressAndPicksIt() {
        Add_AddressActivity list = open(home, R.id.me_address, Add_AddressActivity.class);
        AddressActivity add = open(list, R.id.add_address, AddressActivity.class);
        // An empty form is refused with a toast, and the same form is then filled in by the next
        // steps.
        add.findViewById(R.id.address_detail_card).performClick();
        assertEquals("请输入完整您的基本信息", ShadowToast.getTextOfLatestToast());

        type(add, R.id.address_phone, "张三");
        type(add, R.id.address_name, "13800000000");
        type(add, R.id.address_address, "北京");
        type(add, R.id.address_detail, "1号楼");
        // Besides the four text fields, the company tag and the default switch are set, so the
        // saved entry carries the tag text 公司 and the default flag.
        add.findViewById(R.id.address_tag_company).performClick();
        add.findViewById(R.id.default_switch).performClick();
        add.findViewById(R.id.address_detail_card).performClick();
        assertTrue(add.isFinishing());
        // Idling lets the address list react to the form closing before its rows are counted.
        shadowOf(Looper.getMainLooper()).idle();

        String stored = profile.getString("address", "");
        // The stored text must hold the tag and the address and detail joined by two spaces; the
        // stored string doubles as the failure message.
        assertTrue(stored, stored.contains("公司") && stored.contains("北京  1号楼"));
        assertEquals(1, list.addressList.getChildCount());
        // Clicking the only row leaves getMorendizhi true on receivers[0] and closes the list.
        list.addressList.getChildAt(0).performClick();
        assertTrue(list.receivers.get(0).getMorendizhi());
        assertTrue(list.isFinishing());
    }

    @Test
    public void sendsFeedbackToTheBackend() {
        AdviceActivity advice = open(home, R.id.me_advice, AdviceActivity.class);
        advice.findViewById(R.id.submit_advice).performClick();
        // Unlike the nickname screen, the feedback screen refuses empty input and stays open.
        assertEquals("您还未输入您的建议或者题目呦", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());

        type(advice, R.id.feedback_advice, "多一些素菜");
        advice.findViewById(R.id.submit_advice).performClick();
        assertTrue(advice.isFinishing());
        // The thanks toast appears only after the request, so waitFor polls for it instead of
        // asserting at once.
        TestSupport.waitFor(() -> "感谢您提供的宝贵建议，我们会及时的根据您的建议做出改进！".equals(ShadowToast.getTextOfLatestToast()));
        // The AdviceServlet record is picked by username; startsWith lets the stored Advice text
        // carry more after the typed words.
        Map<String, String> record = server.BackendServer.records("AdviceServlet").stream()
                .filter(r -> name.equals(r.get("username"))).findFirst().get();
        assertTrue(record.get("Advice").startsWith("多一些素菜"));
    }

    @Test
    public void showsTheInvitationCode() {
        InviteActivity invite = open(home, R.id.me_invite, InviteActivity.class);
        // The view with id cookbook_detail_back holds the invitation code; waitFor polls until its
        // drawable is a bitmap.
        ImageView qr = invite.findViewById(R.id.cookbook_detail_back);
        TestSupport.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void changingThePlanOpensItsStepAndClosesHome() {
        me.rootView.findViewById(R.id.me_plan).performClick();
        assertEquals(Regis2Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void opensTheReceiptAndAfterSalesScreens() {
        me.rootView.findViewById(R.id.me_shouhuo).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent of the second click.
        assertEquals(ShouhuoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        me.rootView.findViewById(R.id.me_shouhou).performClick();
        assertEquals(ShouhouActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each call clicks the logout entry again and returns the newest dialog, asserted to be
     * showing.
     */
    private AlertDialog logoutDialog() {
        me.rootView.findViewById(R.id.me_logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void logoutAsksAndNextStartAsksToLogIn() {
        AlertDialog dialog = logoutDialog();
        // logout_cancel and logout_close each dismiss the dialog without finishing home.
        dialog.findViewById(R.id.logout_cancel).performClick();
        assertFalse(dialog.isShowing());
        dialog = logoutDialog();
        dialog.findViewById(R.id.logout_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        dialog = logoutDialog();
        // Confirming closes both the dialog and home, and starts MainActivity.
        dialog.findViewById(R.id.logout_submit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the session Tag is stored as an empty string; the default x makes a
        // missing key fail this check.
        assertEquals("", TestSupport.session()
                .getString("Tag", "x"));
        // A fresh MainActivity no longer finishes at start, which the test takes as the prompt to
        // log in.
        assertFalse(Robolectric.setupActivity(MainActivity.class).isFinishing());
    }

    @Test
    public void solveBiliSolvesAKnown4x4System() {
        // rows: the group contents of the chosen fruit, veg, pro and main food (first pivot 0); amounts 1, 2, 3, 4
        double[][] d = {{0, 1, 0, 1}, {3, 3, 1, 0}, {1, 0, 4, 2}, {0, 2, 1, 5}};
        // Each row of d is weighted by its amount: target[j] is the sum over k of x[k]·d[k][j].
        // For example, target[0] = 0·1 + 3·2 + 1·3 + 0·4 = 9 and target[3] = 1·1 + 0·2 + 2·3 + 5·4
        // = 27.
        double[] x = {1, 2, 3, 4};
        double[] target = {9, 15, 18, 27};
        // The second argument is the size 4; each solved amount must come back within 1e-9.
        double[] solved = MeFragment.solveBili(target, 4, d);
        for (int k = 0; k < 4; k++) {
            assertEquals(x[k], solved[k], 1e-9);
        }
    }
}
