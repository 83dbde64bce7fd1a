/*
 * Validates the registration form and saves the profile. Weight, height and a chosen birthday are
 * checked in that order, and a toast names the first one missing. The values go to
 * SharedPreferences, an age is derived from the current date, and a RegisterInfoRequestTask is
 * started with height and weight.
 */
package app.register;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.RegisActivity.RegisActivity;

import java.util.Calendar;

public class RegisterClickListener implements View.OnClickListener {
    public final RegisActivity activity;
    public final SharedPreferences preferences;

    public RegisterClickListener(RegisActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The current date is taken on each click, so the age uses today's year and month.
        RegisActivity.setCalendar(activity, Calendar.getInstance());
        String weight = RegisActivity.getWeightInput(activity).getText().toString();
        String height = RegisActivity.getHeightInput(activity).getText().toString();
        // Only exactly empty strings are rejected; whitespace or non-numeric text passes.
        if (weight.equals("")) {
            Toast toast = Toast.makeText(activity, "体重不能为空", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        } else if (height.equals("")) {
            Toast toast = Toast.makeText(activity, "身高不能为空", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        } else if (RegisActivity.getBirthday(activity) != null) {
            // Weight is written under both "weight" and "weight1", and the birthday under
            // "shengri".
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("weight", weight);
            editor.putString("height", height);
            editor.putString("sex", RegisActivity.getSex(activity));
            editor.putString("weight1", weight);
            editor.putString("shengri", RegisActivity.getBirthday(activity));
            editor.apply();
            // Age is the difference in years, less one when the birth month is still ahead; the
            // day is ignored. Example: today is month 6 of 2024. Born 1990 in month 6 gives 34;
            // born in month 7 gives 33.
            if (RegisActivity.getCalendar(activity).get(Calendar.MONTH) + 1 >= RegisActivity.getBirthMonth(activity)) {
                activity.age = String.valueOf(RegisActivity.getCalendar(activity).get(Calendar.YEAR) - RegisActivity.getBirthYear(activity));
                editor.putString("age", activity.age);
                // apply() runs again because the age is added after the first apply() already
                // queued the other values.
                editor.apply();
            } else if (RegisActivity.getCalendar(activity).get(Calendar.MONTH) + 1 < RegisActivity.getBirthMonth(activity)) {
                activity.age = String.valueOf(RegisActivity.getCalendar(activity).get(Calendar.YEAR) - RegisActivity.getBirthYear(activity) - 1);
                editor.putString("age", activity.age);
                editor.apply();
            }
            // Runs on a new thread, not the UI thread, and only once all three fields are present.
            new Thread(new RegisterInfoRequestTask(this, height, weight)).start();
        } else {
            Toast toast = Toast.makeText(activity, "生日不能为空", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }
}
