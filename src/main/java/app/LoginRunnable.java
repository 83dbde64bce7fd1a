/*
 * Runs the login request on a background thread started by LoginClickListener. It sends the
 * username and password as URL-encoded query parameters in an HTTP GET, reads the first response
 * line and compares it with the success text. On success it stores the username in the shared
 * "username" preferences, shows a toast on the UI thread, and picks the next screen by checking
 * which profile fields are empty in the user's own preferences. Any other reply shows a failure
 * toast, and I/O errors are only printed.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.RegisActivity.Regis2Activity;
import com.alvefen.system.RegisActivity.Regis3Activity;
import com.alvefen.system.RegisActivity.RegisActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import com.alvefen.system.Backend;

public class LoginRunnable implements Runnable {
    public final String username;
    public final String password;
    public final SharedPreferences userPrefs;
    public final LoginClickListener owner;

    public LoginRunnable(LoginClickListener owner, String username, String password, SharedPreferences userPrefs) {
        this.owner = owner;
        this.username = username;
        this.password = password;
        this.userPrefs = userPrefs;
    }

    @Override
    public void run() {
        URL url = null;
        try {
            // Both values are URL-encoded as UTF-8, so characters such as '&' or spaces in the
            // password cannot split the query string into extra parameters.
            String path = Backend.url("http://203.0.113.10:8080/dietservice/LogServlet?username=") + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
            url = new URL(path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Connect and read each time out after 8000 ms, so a silent server ends this thread
            // with an IOException instead of blocking it indefinitely.
            connection.setReadTimeout(8000);
            connection.setConnectTimeout(8000);
            InputStream inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            // Only the first line of the body is read; it must equal the success text exactly for
            // the login to count, and any other text takes the failure branch.
            String answer = reader.readLine();
            Log.d("MainActivity", "run: " + answer);
            if (answer.equals("登录成功")) {
                // The last logged-in username is saved in a separate preferences file named
                // "username", which is not the per-user file held in userPrefs.
                SharedPreferences.Editor editor1 = owner.activity.getSharedPreferences("username", Context.MODE_PRIVATE).edit();
                editor1.putString("username", username);
                editor1.apply();
                // This runs on a worker thread, so the toast is posted to the main thread through
                // runOnUiThread.
                owner.activity.runOnUiThread(() -> {
                    Toast toast = Toast.makeText(owner.activity, "登录成功", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                });
                // The fields are checked in the order weight, intervention, target_weight, and the
                // first one that is empty or missing (the default is "") picks its registration
                // step. For example, weight set but intervention empty leads to Regis2Activity.
                String weight = userPrefs.getString("weight", "");
                if (weight.equals("")) {
                    Intent intent = new Intent(owner.activity, RegisActivity.class);
                    owner.activity.startActivity(intent);
                } else {
                    String intervention = userPrefs.getString("intervention", "");
                    if (intervention.equals("")) {
                        Intent intent = new Intent(owner.activity, Regis2Activity.class);
                        owner.activity.startActivity(intent);
                    } else {
                        String target_weight = userPrefs.getString("target_weight", "");
                        if (target_weight.equals("")) {
                            Intent intent = new Intent(owner.activity, Regis3Activity.class);
                            owner.activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(owner.activity, Main1Activity.class);
                            owner.activity.startActivity(intent);
                            // Only the fully registered path finishes the login screen; the three
                            // registration branches leave it on the back stack.
                            owner.activity.finish();
                        }
                    }

                }
            } else {
                owner.activity.runOnUiThread(() -> {
                    Toast toast = Toast.makeText(owner.activity, "登录失败，请检测是否输入正确或未创建账号", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                });
            }
            inputStream.close();
            reader.close();
        } catch (MalformedURLException e) {

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
