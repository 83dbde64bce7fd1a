/*
 * Replaces the activity thread's Instrumentation so that activity lifecycle calls also reach
 * LifecycleHub listeners on systems without Application lifecycle callbacks. Each overridden hook
 * first lets the previous Instrumentation, held in target, run the activity callback by
 * reflection, or falls back to the base implementation when there is none. It then forwards the
 * same event to the hub, so listeners always see a step after the activity has performed it. Only
 * these seven hooks reach target; every other Instrumentation method runs the base implementation
 * on this proxy.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

/* Wraps the original Instrumentation and reports lifecycle calls to the hub. */
public class InstrumentationProxy extends Instrumentation {
    public final LifecycleHub hub;
    /**
     * The Instrumentation that was installed before this proxy, or null. It is invoked by method
     * name, so any overrides in its own class still run.
     */
    public final Object target;

    public InstrumentationProxy(LifecycleHub hub, Object target) {
        this.hub = hub;
        this.target = target;
    }

    /**
     * Every hook below follows the same order: delegate first, then notify the hub.
     */
    @Override // android.app.Instrumentation
    public void callActivityOnCreate(Activity activity, Bundle bundle) {
        if (this.target != null) {
            try {
                // A failed reflective call is swallowed; the hub is still notified, even though
                // the activity's own callback may not have run.
                Reflect.invoke(this.target, "callActivityOnCreate", activity, bundle);
            } catch (Throwable e) {
            }
        } else {
            // Without a previous Instrumentation, the base class performs the standard activity
            // callback.
            super.callActivityOnCreate(activity, bundle);
        }
        // Runs after delegation, so listeners see the activity already created.
        LifecycleHub.forwardCreated(this.hub, activity, bundle);
    }

    @Override // android.app.Instrumentation
    public void callActivityOnResume(Activity activity) {
        if (this.target != null) {
            try {
                Reflect.invoke(this.target, "callActivityOnResume", activity);
            } catch (Throwable e) {
            }
        } else {
            super.callActivityOnResume(activity);
        }
        LifecycleHub.forwardResumed(this.hub, activity);
    }

    @Override // android.app.Instrumentation
    public void callActivityOnDestroy(Activity activity) {
        if (this.target != null) {
            try {
                Reflect.invoke(this.target, "callActivityOnDestroy", activity);
            } catch (Throwable e) {
            }
        } else {
            super.callActivityOnDestroy(activity);
        }
        LifecycleHub.forwardDestroyed(this.hub, activity);
    }

    @Override // android.app.Instrumentation
    public void callActivityOnSaveInstanceState(Activity activity, Bundle bundle) {
        if (this.target != null) {
            try {
                Reflect.invoke(this.target, "callActivityOnSaveInstanceState", activity, bundle);
            } catch (Throwable e) {
            }
        } else {
            super.callActivityOnSaveInstanceState(activity, bundle);
        }
        LifecycleHub.forwardSaveInstanceState(this.hub, activity, bundle);
    }

    @Override // android.app.Instrumentation
    public void callActivityOnPause(Activity activity) {
        if (this.target != null) {
            try {
                Reflect.invoke(this.target, "callActivityOnPause", activity);
            } catch (Throwable e) {
            }
        } else {
            super.callActivityOnPause(activity);
        }
        LifecycleHub.forwardPaused(this.hub, activity);
    }

    @Override // android.app.Instrumentation
    public void callActivityOnStop(Activity activity) {
        if (this.target != null) {
            try {
                Reflect.invoke(this.target, "callActivityOnStop", activity);
            } catch (Throwable e) {
            }
        } else {
            super.callActivityOnStop(activity);
        }
        LifecycleHub.forwardStopped(this.hub, activity);
    }

    @Override // android.app.Instrumentation
    public void callActivityOnStart(Activity activity) {
        if (this.target != null) {
            try {
                Reflect.invoke(this.target, "callActivityOnStart", activity);
            } catch (Throwable e) {
            }
        } else {
            super.callActivityOnStart(activity);
        }
        LifecycleHub.forwardStarted(this.hub, activity);
    }
}
