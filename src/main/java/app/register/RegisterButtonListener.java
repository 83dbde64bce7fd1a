/*
 * Handles the submit button of the first registration screen. It reads the username, password,
 * phone and confirmation from Regis1Activity, then resets that user's SharedPreferences file,
 * named after the username, to blank profile keys. It then validates the input and, if validation
 * passes, starts a RegisterRequestTask on a new thread to create the account.
 */
package app.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.RegisActivity.Regis1Activity;

public class RegisterButtonListener implements View.OnClickListener {
    public final Regis1Activity activity;

    public RegisterButtonListener(Regis1Activity activity) {
        this.activity = activity;
    }

    /**
     * Reassigned on every click to the file for whatever username is typed at that moment.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String userName = Regis1Activity.getUsernameInput(activity).getText().toString();
        String password = Regis1Activity.getPasswordInput(activity).getText().toString();
        String phoneNumber = Regis1Activity.getPhoneInput(activity).getText().toString();
        String confirmPassword = Regis1Activity.getConfirmInput(activity).getText().toString();

        // 保存数据
        preferences = activity.getSharedPreferences(userName, Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // These blank values are written before any validation, so even a click that fails
        // validation overwrites those keys with empty strings in that name's file.
        preferencesEditor.putString("username", userName);
        preferencesEditor.putString("target_date", "");
        preferencesEditor.putString("sex", "");
        preferencesEditor.putString("shengri", "");
        preferencesEditor.putString("target_weight", "");
        preferencesEditor.putString("chushiDate", "");
        preferencesEditor.putString("intervention", "");
        preferencesEditor.putString("weight1", "");
        preferencesEditor.putString("age", "");
        preferencesEditor.putString("height", "");
        preferencesEditor.apply();

        // The mismatch check runs first. Because the confirmation must equal the password, an
        // empty confirmation only passes when the password is also empty, and the next branch then
        // rejects that case.
        if (!password.equals(confirmPassword)) {
            Toast toast = Toast.makeText(activity, "两次输入的密码不匹配", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        } else if (!Regis1Activity.getUsernameInput(activity).getText().toString().equals("")
                && !Regis1Activity.getPasswordInput(activity).getText().toString().equals("")
                && !Regis1Activity.getPhoneInput(activity).getText().toString().equals("")) {
            // 注册
            new Thread(new RegisterRequestTask(this, userName, password, phoneNumber)).start();
        } else {
            Toast toast = Toast.makeText(activity, "请完善您的基本信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }
}
