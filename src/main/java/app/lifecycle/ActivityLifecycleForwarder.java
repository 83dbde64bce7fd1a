/*
 * Relays every Application activity lifecycle callback to a LifecycleHub, which fans each one out
 * to its registered listeners. LifecycleHub registers one instance with the Application on API 14
 * and later. Each method passes its arguments unchanged to the matching static forward helper,
 * which builds an event object and dispatches it.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    /**
     * Hub that receives every forwarded callback; set once in the constructor.
     */
    public final LifecycleHub hub;

    public ActivityLifecycleForwarder(LifecycleHub hub) {
        this.hub = hub;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        LifecycleHub.forwardCreated(this.hub, activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LifecycleHub.forwardDestroyed(this.hub, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LifecycleHub.forwardPaused(this.hub, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LifecycleHub.forwardResumed(this.hub, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        LifecycleHub.forwardSaveInstanceState(this.hub, activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LifecycleHub.forwardStarted(this.hub, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LifecycleHub.forwardStopped(this.hub, activity);
    }
}
