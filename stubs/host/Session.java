// Host part (stands in for a phone): one Robolectric session that launches the manifest's launcher
// activity and runs the typed commands read by host.Launcher: show, type ID TEXT, click ID [N], tap ID X Y,
// drag ID DX [DY], back, restart, shot FILE.png, quit. Like a user who allows, it grants the permissions the
// app asks for; it runs the services the app starts until they stop themselves, and shows the notifications
// they post.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Session {

    /** One activity of the back stack. */
    static class Entry {
        ActivityController<? extends Activity> ctl;
        Activity act;
        Intent intent;
        int requestCode;
        Activity caller;
        boolean stopped;
    }

    final List<Entry> stack = new ArrayList<>();
    final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    int startId;
    Set<Thread> known = new HashSet<>();
    int toastsBefore, toastsAtStart;
    Intent launcher;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        known = threads();
        launcher = main;
        open(main, -1, null);
        settle();
        System.out.println("started: " + name(top().act));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            if (line.equals("quit")) break;
            toastsBefore = toastsAtStart;
            toastsAtStart = toasts().size();
            known = threads();
            Activity was = top().act;
            try {
                String said = command(line.split(" ", 3));
                settle();
                System.out.println(said != null ? said : screen());
            } catch (Throwable t) {
                StringWriter w = new StringWriter();
                t.printStackTrace(new PrintWriter(w));
                System.out.println("crash: " + w);
            }
            if (stack.isEmpty()) {
                System.out.println("app closed");
                break;
            }
            if (top().act != was) System.out.println("now: " + name(top().act));
        }
    }

    /** Runs one command; returns what to print, or null to print the screen. */
    String command(String[] p) throws Exception {
        if (p.length < 2 && !p[0].equals("show") && !p[0].equals("back") && !p[0].equals("restart")) p = new String[] {"help"};
        switch (p[0]) {
            case "show":
                return null;
            case "type": {
                View v = find(p[1], 1);
                if (!(v instanceof TextView)) return "no text field " + p[1];
                ((TextView) v).setText(p.length > 2 ? p[2] : "");
                return "typed into " + p[1];
            }
            case "click": {
                View v = find(p[1], p.length > 2 ? Integer.parseInt(p[2]) : 1);
                if (v == null) return "no visible view " + p[1] + (p.length > 2 ? " " + p[2] : "");
                tap(v);
                return "clicked " + p[1] + " (" + cls(v) + ")";
            }
            case "tap":
            case "drag": {
                View v = find(p[1], 1);
                String[] xy = p.length > 2 ? p[2].split(" ") : new String[0];
                if (v == null || xy.length < (p[0].equals("tap") ? 2 : 1)) return "no visible view " + p[1] + " (tap ID X Y, drag ID DX [DY])";
                float a = Float.parseFloat(xy[0]), b = xy.length > 1 ? Float.parseFloat(xy[1]) : 0;
                if (p[0].equals("tap")) touch(v, a, b, 0, 0);
                else touch(v, v.getWidth() / 2f, v.getHeight() / 2f, a, b);
                return p[0] + " " + p[1] + " " + a + " " + b + " (" + cls(v) + ", " + v.getWidth() + "x" + v.getHeight() + " px)";
            }
            case "restart": {
                // like closing the app and opening it again: every screen closes, the stored data stays
                for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
                closeAbove(-1);
                open(launcher, -1, null);
                return null;
            }
            case "back": {
                List<Dialog> ds = dialogs();
                if (!ds.isEmpty()) ds.get(ds.size() - 1).onBackPressed();
                else top().act.onBackPressed();
                return "back";
            }
            case "shot":
                return shot(p[1]);
            default:
                return "commands: show | type ID TEXT | click ID [N] | tap ID X Y | drag ID DX [DY] | back | restart | shot FILE.png | quit";
        }
    }

    /** Taps a view like a finger: the first clickable view from it upwards, or the list row it is in. */
    static void tap(View v) {
        for (View c = v; c != null; ) {
            if (c.isClickable()) {
                if (c.isEnabled()) c.performClick(); // like a finger: a disabled view takes the touch and does nothing
                return;
            }
            ViewParent p = c.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
            c = p instanceof View ? (View) p : null;
        }
    }

    /**
     * A finger on the view's window: down at (x, y) in the view, moved by (dx, dy) in ten steps, up. The window
     * is drawn before and after each event, as a phone draws its frames.
     */
    static void touch(View v, float x, float y, float dx, float dy) {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        root.draw(frame);
        long down = SystemClock.uptimeMillis();
        int steps = dx == 0 && dy == 0 ? 0 : 10;
        send(root, frame, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y);
        for (int i = 1; i <= steps; i++) {
            send(root, frame, down, MotionEvent.ACTION_MOVE, at[0] + x + dx * i / steps, at[1] + y + dy * i / steps);
        }
        send(root, frame, down, MotionEvent.ACTION_UP, at[0] + x + dx, at[1] + y + dy);
    }

    static void send(View root, Canvas frame, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        root.draw(frame);
    }

    // ---- the back stack ----

    Entry top() {
        return stack.get(stack.size() - 1);
    }

    void open(Intent intent, int requestCode, Activity caller) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && caller != null) {
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            shadowOf(app).grantPermissions(names);
            shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
            System.out.println("(permission granted: " + String.join(", ", names) + ")");
            return;
        }
        ComponentName c = intent.getComponent();
        if (c == null) {
            ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
            if (r != null) c = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
        }
        // An intent aimed at another package is only printed and nothing opens, whereas a phone
        // would start that app's activity.
        if (c == null || !c.getPackageName().equals(app.getPackageName())) {
            System.out.println("(opens outside the app: " + intent + ")");
            return;
        }
        Class<? extends Activity> cls = Class.forName(c.getClassName(), true, getClass().getClassLoader())
                .asSubclass(Activity.class);
        if (app.getPackageManager().getActivityInfo(c, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // singleTask: the one already on the stack comes back with the new intent, those above it close
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).act.getClass() != cls) continue;
                Entry t = stack.get(i);
                closeAbove(i);
                t.ctl.newIntent(intent);
                if (t.stopped) {
                    t.ctl.restart().resume();
                    t.stopped = false;
                }
                return;
            }
        }
        Entry below = stack.isEmpty() ? null : top();
        if (below != null && !below.stopped) below.ctl.pause();
        Entry e = new Entry();
        e.ctl = Robolectric.buildActivity(cls, intent);
        e.act = e.ctl.get();
        e.intent = intent;
        e.requestCode = requestCode;
        e.caller = caller;
        stack.add(e);
        e.ctl.setup();
        if (below != null && !below.stopped) {
            below.ctl.stop();
            below.stopped = true;
        }
    }

    /** Closes the activities above index i of the back stack, the top first. */
    void closeAbove(int i) {
        while (stack.size() - 1 > i) {
            Entry e = stack.remove(stack.size() - 1);
            if (!e.stopped) e.ctl.pause().stop();
            e.ctl.destroy();
        }
    }

    /** Opens the activities the app started and closes the finished ones; true if anything changed. */
    boolean follow() throws Exception {
        boolean changed = false;
        ShadowActivity.IntentForResult s;
        while (!stack.isEmpty() && (s = shadowOf(top().act).getNextStartedActivityForResult()) != null) {
            open(s.intent, s.requestCode, top().act);
            changed = true;
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent si;
        while ((si = shadowOf(app).getNextStartedService()) != null) {
            String cn = si.getComponent() != null ? si.getComponent().getClassName() : null;
            // Services of other packages, or without a component, are printed and never started,
            // unlike a phone, which would start them.
            if (cn == null || !si.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("(service outside the app: " + si + ")");
                continue;
            }
            ServiceController<? extends Service> sc = services.get(cn);
            if (sc == null) {
                sc = Robolectric.buildService(Class.forName(cn, true, getClass().getClassLoader())
                        .asSubclass(Service.class), si).create();
                services.put(cn, sc);
                System.out.println("(service started: " + cn + ")");
            }
            // Each start runs onStartCommand at once on this thread with a rising start id; a
            // phone would deliver it later on the service's main thread.
            sc.withIntent(si).startCommand(0, ++startId);
            changed = true;
        }
        for (ServiceController<? extends Service> sc : new ArrayList<>(services.values())) {
            if (!shadowOf(sc.get()).isStoppedBySelf()) continue;
            services.remove(sc.get().getClass().getName());
            sc.destroy();
            System.out.println("(service stopped: " + name(sc.get()) + ")");
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.act.isFinishing() && !e.act.isDestroyed()) continue;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (!e.stopped) e.ctl.pause().stop();
            if (!e.act.isDestroyed()) e.ctl.destroy();
            changed = true;
            if (wasTop && !stack.isEmpty() && !top().act.isFinishing()) {
                Entry t = top();
                t.ctl.restart();
                if (e.requestCode >= 0 && e.caller == t.act) {
                    ShadowActivity r = shadowOf(e.act);
                    shadowOf(t.act).receiveResult(e.intent, r.getResultCode(), r.getResultIntent());
                }
                t.ctl.resume();
                t.stopped = false;
            }
        }
        return changed;
    }

    /** Runs the main looper until the app's background work is done (at most ~10 s). */
    void settle() throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        boolean wasBusy = true;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = follow();
            boolean busy = busy();
            // Waiting ends after about 10 seconds even if background work is still running, so a
            // slow response can show up only on a later command.
            if (!changed && !busy && !wasBusy || System.currentTimeMillis() > end) return;
            wasBusy = busy;
            if (busy) Thread.sleep(20);
        }
    }

    static Set<Thread> threads() {
        return new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    /** An OkHttp call is running, or a thread started since the command began is still working. */
    boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            Thread th = t.getKey();
            if (th.getName().startsWith("OkHttp http")) return true;
            if (known.contains(th) || th.getName().startsWith("OkHttp") || !th.isAlive()) continue;
            if (!parked(t.getValue())) return true;
        }
        return false;
    }

    /** A pool or looper thread waiting for work. */
    static boolean parked(StackTraceElement[] st) {
        for (StackTraceElement f : st) {
            if (f.getMethodName().equals("getTask") || f.getClassName().equals("android.os.Looper")) return true;
        }
        return false;
    }

    // ---- what the screen shows ----

    List<Dialog> dialogs() {
        List<Dialog> ds = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Activity owner = d.getOwnerActivity();
            if (d.isShowing() && (owner == null || owner == top().act)) ds.add(d);
        }
        return ds;
    }

    List<Toast> toasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
    }

    String screen() {
        StringBuilder sb = new StringBuilder("activity: ").append(name(top().act)).append('\n');
        dump(top().act.getWindow().getDecorView(), "  ", sb);
        for (Dialog d : dialogs()) {
            sb.append("dialog: ").append(name(d)).append('\n');
            dump(d.getWindow().getDecorView(), "  ", sb);
        }
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
            sb.append("notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" | ")
                    .append(text != null ? text : n.tickerText).append(" | progress ")
                    .append(n.extras.getInt(Notification.EXTRA_PROGRESS)).append('/')
                    .append(n.extras.getInt(Notification.EXTRA_PROGRESS_MAX)).append('\n');
        }
        List<Toast> ts = toasts();
        for (int i = toastsBefore; i < ts.size(); i++) {
            String text = ReflectionHelpers.getField(Shadow.extract(ts.get(i)), "text");
            sb.append("toast: ").append(text != null ? quote(text) : "").append('\n');
            if (text == null && ts.get(i).getView() != null) dump(ts.get(i).getView(), "  ", sb);
        }
        return sb.toString().stripTrailing();
    }

    static void dump(View v, String indent, StringBuilder sb) {
        if (!v.isShown()) return;
        String id = idName(v);
        String text = null;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (tv.getText().length() > 0) text = quote(tv.getText());
            else if (tv.getHint() != null && tv.getHint().length() > 0) text = "hint " + quote(tv.getHint());
        }
        if (v instanceof android.webkit.WebView && ((android.webkit.WebView) v).getUrl() != null) {
            text = "page " + ((android.webkit.WebView) v).getUrl(); // the host renders no page: it names what was loaded
        }
        if (text != null || id != null && !id.startsWith("android:")) {
            sb.append(indent).append(id == null ? "-" : id.replace("android:", "")).append(' ').append(cls(v));
            if (v instanceof CompoundButton) sb.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
            if (text != null) sb.append(' ').append(text);
            sb.append('\n');
        }
        if (!(v instanceof ViewGroup)) return;
        ViewGroup g = (ViewGroup) v;
        boolean list = isList(v);
        for (int i = 0; i < g.getChildCount(); i++) {
            if (list) sb.append(indent).append("  row ").append(i + 1).append(":\n");
            dump(g.getChildAt(i), list ? indent + "    " : indent, sb);
        }
    }

    static boolean isList(View v) {
        if (v instanceof AdapterView) return true;
        for (Class<?> c = v.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getSimpleName().equals("RecyclerView")) return true;
        }
        return false;
    }

    /** The id's entry name ("android:" in front for framework ids), or null. */
    static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            String pkg = v.getResources().getResourcePackageName(v.getId());
            String entry = v.getResources().getResourceEntryName(v.getId());
            return pkg.equals("android") ? "android:" + entry : entry;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The N-th visible view with that id name: in the open dialogs first, then in the activity. */
    View find(String id, int n) {
        List<View> hits = new ArrayList<>();
        List<Dialog> ds = dialogs();
        for (int i = ds.size() - 1; i >= 0; i--) collect(ds.get(i).getWindow().getDecorView(), id, hits);
        collect(top().act.getWindow().getDecorView(), id, hits);
        return n >= 1 && n <= hits.size() ? hits.get(n - 1) : null;
    }

    static void collect(View v, String id, List<View> hits) {
        if (!v.isShown()) return;
        String name = idName(v);
        if (name != null && name.replace("android:", "").equals(id)) hits.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, hits);
        }
    }

    String shot(String file) throws Exception {
        View decor = top().act.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        decor.draw(c);
        for (Dialog d : dialogs()) {
            View dv = d.getWindow().getDecorView();
            // Each dialog is drawn centred over a dimmed screen whatever its window's gravity or
            // position, whereas Android places a dialog window by its layout attributes.
            c.drawColor(0x99000000);
            c.save();
            c.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
            dv.draw(c);
            c.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "saved " + file + " (" + b.getWidth() + "x" + b.getHeight() + ")";
    }

    static String name(Object o) {
        return o.getClass().getName();
    }

    static String cls(View v) {
        String n = v.getClass().getName();
        return n.substring(n.lastIndexOf('.') + 1);
    }

    static String quote(CharSequence s) {
        String t = s.toString().replace("\n", "\\n");
        return "\"" + (t.length() > 200 ? t.substring(0, 200) + "...(" + t.length() + " chars)" : t) + "\"";
    }
}
