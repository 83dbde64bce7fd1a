/*
 * Keeps one shared wrapper around an application context and answers system-service and permission
 * queries through it. getActivityThread reaches the process's ActivityThread by calling its static
 * currentActivityThread through Reflect.
 */
package app.lifecycle;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/* The application context's system services and permissions, and the process's ActivityThread. */
public class ActivityThreadAccess {
    private static ActivityThreadAccess instance;
    public final Context context;

    public ActivityThreadAccess(Context context) {
        this.context = context;
    }

    public static synchronized ActivityThreadAccess getInstance(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // The cached wrapper is replaced whenever the resolved context is a different object,
        // compared by identity, so the most recent context wins.
        if (instance == null || instance.context != app) {
            instance = new ActivityThreadAccess(app);
        }
        return instance;
    }

    public static void init(Context ctx) {
        getInstance(ctx);
    }

    public static Object getActivityThread() throws Exception {
        return Reflect.invoke(Reflect.findClass("android.app.ActivityThread"), "currentActivityThread");
    }

    public Object getSystemService(String name) {
        return this.context.getSystemService(name);
    }

    public boolean checkPermission(String permission) {
        // The check is made for this process's own pid and uid.
        return this.context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
