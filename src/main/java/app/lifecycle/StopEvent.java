/*
 * Carries an activity-stopped callback through LifecycleHub.dispatch to each listener.
 */
package app.lifecycle;

import android.app.Activity;

public class StopEvent implements LifecycleHub.EventAction {
    public final LifecycleHub hub;
    public final Activity activity;

    public StopEvent(LifecycleHub hub, Activity activity) {
        this.hub = hub;
        this.activity = activity;
    }

    /**
     * Calls onActivityStopped with the captured activity.
     */
    @Override
    public void accept(LifecycleHub.LifecycleListener listener) {
        listener.onActivityStopped(this.activity);
    }
}
