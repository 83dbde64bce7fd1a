/*
 * Broadcast receiver bound to one MainActivity instance; whenever it receives any broadcast,
 * whatever the intent carries, it reports the event to VdsAgent and then finishes that activity.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.MainActivity;

//收到广播时结束MainActivity的广播接收器
public class CloseActivityReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public CloseActivityReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        activity.finish();
    }
}
