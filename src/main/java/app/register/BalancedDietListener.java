/*
 * Handles the balanced-diet choice on the second registration screen. It records the intervention
 * code "pingheng" in the user's preference file, then copies the stored weight1 value into both
 * the target and the current weight keys, with a fixed target_date of "24" and today's date as
 * chushiDate. Finally it hands a TargetWeightRequestTask to a one-thread executor, which sends
 * that target to the server.
 */
package app.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.RegisActivity.Regis2Activity;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BalancedDietListener implements View.OnClickListener {
    public final Regis2Activity activity;
    public final String userName;

    public BalancedDietListener(Regis2Activity activity, String userName) {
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
        preferencesEditor.putString("intervention", "pingheng");
        preferencesEditor.apply();

        Calendar calendar = Calendar.getInstance();
        // A missing weight1 key yields "", and that empty value is then stored and sent unchanged
        // as the target weight.
        String weight = preferences.getString("weight1","");

        Regis2Activity.saveIntervention(activity, userName, "pingheng");
        preferencesEditor.putString("target_weight", weight);
        preferencesEditor.putString("target_date", "24");
        preferencesEditor.putString("chushiDate", Regis2Activity.getDateFormat(activity).format(calendar.getTime()));
        preferencesEditor.putString("weight", weight);
        preferencesEditor.apply();

        // Calling shutdown right after submit lets the queued request finish, and the executor's
        // thread ends once that request is done.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(new TargetWeightRequestTask(this, weight));
        executorService.shutdown();
    }

}
