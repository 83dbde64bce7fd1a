/*
 * Carries an activity-started callback through LifecycleHub.dispatch to each listener.
 */
package app.lifecycle;

import android.app.Activity;

public class StartEvent implements LifecycleHub.EventAction {
    public final LifecycleHub hub;
    public final Activity activity;

    public StartEvent(LifecycleHub hub, Activity activity) {
        this.hub = hub;
        this.activity = activity;
    }

    /**
     * Calls onActivityStarted with the captured activity.
     */
    @Override
    public void accept(LifecycleHub.LifecycleListener listener) {
        listener.onActivityStarted(this.activity);
    }
}
