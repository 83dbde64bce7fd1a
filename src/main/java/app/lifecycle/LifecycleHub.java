/*
 * Collects activity lifecycle events from the whole app and dispatches each one to registered
 * LifecycleListener objects. The first getInstance call builds the single hub and hooks it in,
 * either through Application callbacks on API 14 and up, or by swapping in an
 * InstrumentationProxy. Both sources call the static forward helpers, which wrap the event in an
 * EventAction and pass it to dispatch. Dispatch copies the listener set under its lock and then
 * calls each listener outside the lock.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;

import app.ErrorReporter;

public class LifecycleHub {
    /**
     * Process-wide hub, created lazily by getInstance.
     */
    public static LifecycleHub instance;
    /**
     * A HashSet, so adding the same listener twice keeps one entry; guarded by synchronizing on
     * the set itself.
     */
    public HashSet<LifecycleListener> listeners = new HashSet<>();

    public interface LifecycleListener {
        void onActivityCreated(Activity activity, Bundle bundle);

        void onActivityDestroyed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivitySaveInstanceState(Activity activity, Bundle bundle);

        void onActivityStarted(Activity activity);

        void onActivityStopped(Activity activity);
    }

    /**
     * The hook is chosen by API level because registerActivityLifecycleCallbacks exists only from
     * API 14.
     */
    public LifecycleHub(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerLifecycleCallbacks(context);
        } else {
            installInstrumentation(context);
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one hub; the context matters only on
     * the first call.
     */
    public static synchronized LifecycleHub getInstance(Context context) {
        if (instance == null) {
            instance = new LifecycleHub(context);
        }
        return instance;
    }

    public void addListener(LifecycleListener listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    /**
     * Any failure, such as an application context that is not an Application, is reported, and the
     * hub then receives no events.
     */
    public final void registerLifecycleCallbacks(Context ctx) {
        try {
            Application app = (Application) ctx.getApplicationContext();
            app.registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder(this));
        } catch (Throwable e) {
            ErrorReporter.get().report(e);
        }
    }

    /* Swaps the activity thread's Instrumentation for a forwarding proxy. */
    public final void installInstrumentation(Context ctx) {
        try {
            ActivityThreadAccess.init(ctx);
            Object activityThread = ActivityThreadAccess.getActivityThread();
            Object oldInstrumentation = Reflect.getField(activityThread, "mInstrumentation");
            Reflect.setField(activityThread, "mInstrumentation", new InstrumentationProxy(this, oldInstrumentation));
        } catch (Throwable e) {
            ErrorReporter.get().report(e);
        }
    }

    /**
     * Iterates over a snapshot, so listeners added during dispatch take effect from the next
     * event. The order of calls follows the HashSet and is unspecified. An exception from one
     * listener is reported and skips the listeners after it for that event.
     */
    public final void dispatch(EventAction action) {
        try {
            LifecycleListener[] arr;
            synchronized (this.listeners) {
                arr = this.listeners.toArray(new LifecycleListener[this.listeners.size()]);
            }
            for (LifecycleListener listener : arr) {
                if (listener != null) {
                    action.accept(listener);
                }
            }
        } catch (Throwable e) {
            ErrorReporter.get().report(e);
        }
    }

    public final void dispatchCreated(Activity activity, Bundle bundle) {
        dispatch(new CreateEvent(this, activity, bundle));
    }

    public final void dispatchStarted(Activity activity) {
        dispatch(new StartEvent(this, activity));
    }

    public final void dispatchResumed(Activity activity) {
        dispatch(new ResumeEvent(this, activity));
    }

    public final void dispatchPaused(Activity activity) {
        dispatch(new PauseEvent(this, activity));
    }

    public final void dispatchStopped(Activity activity) {
        dispatch(new StopEvent(this, activity));
    }

    public final void dispatchDestroyed(Activity activity) {
        dispatch(new DestroyEvent(this, activity));
    }

    public final void dispatchSaveInstanceState(Activity activity, Bundle bundle) {
        dispatch(new SaveStateEvent(this, activity, bundle));
    }

    /**
     * The static helpers below let the forwarder and the instrumentation proxy reach the dispatch
     * methods with the same arguments.
     */
    public static void forwardCreated(LifecycleHub hub, Activity a, Bundle b) {
        hub.dispatchCreated(a, b);
    }

    public static void forwardStarted(LifecycleHub hub, Activity a) {
        hub.dispatchStarted(a);
    }

    public static void forwardResumed(LifecycleHub hub, Activity a) {
        hub.dispatchResumed(a);
    }

    public static void forwardPaused(LifecycleHub hub, Activity a) {
        hub.dispatchPaused(a);
    }

    public static void forwardStopped(LifecycleHub hub, Activity a) {
        hub.dispatchStopped(a);
    }

    public static void forwardDestroyed(LifecycleHub hub, Activity a) {
        hub.dispatchDestroyed(a);
    }

    public static void forwardSaveInstanceState(LifecycleHub hub, Activity a, Bundle b) {
        hub.dispatchSaveInstanceState(a, b);
    }

    /**
     * Applies one specific lifecycle callback to a listener; each event class captures that
     * callback's arguments.
     */
    interface EventAction {
        void accept(LifecycleListener lifecycleListener);
    }
}
