/*
 * Carries an activity-created callback and its saved-state bundle through LifecycleHub.dispatch,
 * which applies it to each listener.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public class CreateEvent implements LifecycleHub.EventAction {
    public final LifecycleHub hub;
    public final Activity activity;
    public final Bundle bundle;

    public CreateEvent(LifecycleHub hub, Activity activity, Bundle bundle) {
        this.hub = hub;
        this.activity = activity;
        this.bundle = bundle;
    }

    /**
     * Calls onActivityCreated on one listener with the captured activity and bundle.
     */
    @Override
    public void accept(LifecycleHub.LifecycleListener listener) {
        listener.onActivityCreated(this.activity, this.bundle);
    }
}
