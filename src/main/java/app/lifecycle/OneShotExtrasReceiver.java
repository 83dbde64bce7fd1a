/*
 * Collects all extras from the first broadcast it receives into a map, hands them to a callback,
 * and then unregisters itself from the receiving context.
 */
package app.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/* Passes the first received broadcast's extras to the callback, then unregisters itself. */
public class OneShotExtrasReceiver extends BroadcastReceiver {
    public final ActivityThreadAccess manager;
    public final Reflect.ResultCallback callback;

    public OneShotExtrasReceiver(ActivityThreadAccess manager, Reflect.ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context ctx, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, ctx, intent);
        // The callback gets a fresh HashMap that holds only copied entries, so the callback may
        // keep or change it.
        Map<String, Object> retmap = new HashMap<>();
        Set<String> keys = intent.getExtras().keySet();
        for (String key : keys) {
            retmap.put(key, intent.getExtras().get(key));
        }
        if (this.callback != null) {
            this.callback.call(retmap);
        }
        // Unregistering after the callback makes the receiver handle a single broadcast; a failure
        // to unregister is ignored.
        try {
            ctx.unregisterReceiver(this);
        } catch (Throwable th) {
        }
    }
}
