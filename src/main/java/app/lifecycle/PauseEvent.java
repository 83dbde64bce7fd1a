/*
 * Carries an activity-paused callback through LifecycleHub.dispatch to each listener.
 */
package app.lifecycle;

import android.app.Activity;

public class PauseEvent implements LifecycleHub.EventAction {
    public final LifecycleHub hub;
    public final Activity activity;

    public PauseEvent(LifecycleHub hub, Activity activity) {
        this.hub = hub;
        this.activity = activity;
    }

    /**
     * Calls onActivityPaused with the captured activity.
     */
    @Override
    public void accept(LifecycleHub.LifecycleListener listener) {
        listener.onActivityPaused(this.activity);
    }
}
