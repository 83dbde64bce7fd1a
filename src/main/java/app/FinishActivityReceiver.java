/*
 * Broadcast receiver tied to a single BaseActivity; every broadcast it gets, whatever the intent
 * holds, is passed to VdsAgent and then ends that activity with finish().
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;

//收到广播时结束所属Activity的广播接收器
public class FinishActivityReceiver extends BroadcastReceiver {
    public final BaseActivity activity;

    public FinishActivityReceiver(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        activity.finish();
    }
}
