/*
 * Carries an activity-resumed callback through LifecycleHub.dispatch to each listener.
 */
package app.lifecycle;

import android.app.Activity;

public class ResumeEvent implements LifecycleHub.EventAction {
    public final LifecycleHub hub;
    public final Activity activity;

    public ResumeEvent(LifecycleHub hub, Activity activity) {
        this.hub = hub;
        this.activity = activity;
    }

    /**
     * Calls onActivityResumed with the captured activity.
     */
    @Override
    public void accept(LifecycleHub.LifecycleListener listener) {
        listener.onActivityResumed(this.activity);
    }
}
