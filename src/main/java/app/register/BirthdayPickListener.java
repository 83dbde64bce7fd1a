/*
 * Stores the date chosen in the birthday picker on the registration activity and confirms it with
 * a toast.
 */
package app.register;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.RegisActivity.RegisActivity;

public class BirthdayPickListener implements DatePickerDialog.OnDateSetListener {
    public final RegisActivity activity;

    public BirthdayPickListener(RegisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months are zero-based, hence month + 1. For example, picking 5 March 1990
        // passes month 2, stores "1990/3/5" and sets birth month 3.
        RegisActivity.setBirthday(activity, year + "/" + (month + 1) + "/" + day);
        RegisActivity.setBirthYear(activity, year);
        RegisActivity.setBirthMonth(activity, month + 1);

        Toast toast = Toast.makeText(activity, "你的生日为" + RegisActivity.getBirthday(activity), Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }
}
