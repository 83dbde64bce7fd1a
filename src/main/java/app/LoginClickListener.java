/*
 * Login button handler: on click it reads the trimmed username and password from the two fields
 * and opens the preferences file named after the username. It then hands all three to a
 * LoginRunnable on a new thread, so the network request stays off the UI thread.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MainActivity;

//登录button的点击监听器
public class LoginClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText usernameEdittext;
    public final EditText passwordEdittext;

    public LoginClickListener(MainActivity mainActivity, EditText usernameEdittext, EditText passwordEdittext) {
        this.activity = mainActivity;
        this.usernameEdittext = usernameEdittext;
        this.passwordEdittext = passwordEdittext;
    }

    @Override
    // 重写onClick方法编写点击事件
    public @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        final String username = usernameEdittext.getText().toString().trim();
        final String password = passwordEdittext.getText().toString().trim();
        // The preferences file name is the username itself, so each account gets its own store;
        // LoginRunnable later reads profile fields from it to choose the next screen.
        final SharedPreferences userPrefs = activity.getSharedPreferences(username, Context.MODE_PRIVATE);
        new Thread(new LoginRunnable(this, username, password, userPrefs)).start();
    }
}
