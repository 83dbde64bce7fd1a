/*
 * Carries an activity-destroyed callback through LifecycleHub.dispatch to each listener.
 */
package app.lifecycle;

import android.app.Activity;

public class DestroyEvent implements LifecycleHub.EventAction {
    public final LifecycleHub hub;
    public final Activity activity;

    public DestroyEvent(LifecycleHub hub, Activity activity) {
        this.hub = hub;
        this.activity = activity;
    }

    /**
     * Calls onActivityDestroyed with the captured activity.
     */
    @Override
    public void accept(LifecycleHub.LifecycleListener listener) {
        listener.onActivityDestroyed(this.activity);
    }
}
