/*
 * Records the "jianfei" intervention for the named user by writing it to that user's
 * SharedPreferences file and then passing it to Regis2Activity.saveIntervention.
 */
package app.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.RegisActivity.Regis2Activity;

public class ReduceFatListener implements View.OnClickListener {
    public final Regis2Activity activity;
    public final String userName;

    public ReduceFatListener(Regis2Activity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // 保存数据
        SharedPreferences preferences = activity.getSharedPreferences(userName, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        // Only the intervention key is written here; target weight and dates are left to later
        // steps.
        preferencesEditor.putString("intervention", "jianfei");
        // apply makes the value visible in memory immediately, before saveIntervention is called,
        // and persists it asynchronously.
        preferencesEditor.apply();

        Regis2Activity.saveIntervention(activity, userName, "jianfei");
    }
}
