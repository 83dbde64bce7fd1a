/*
 * Runs the account-creation request started by RegisterButtonListener. It builds a GET to
 * Reg1Servlet with the URL-encoded username, password and phone number, then reads the first line
 * of the server's reply. "注册成功" shows a toast and opens MainActivity, and "用户名已注册" sets a hint on
 * the username field and shows a toast. Any other reply changes nothing on screen.
 */
package app.register;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import com.alvefen.system.Backend;

public class RegisterRequestTask implements Runnable {
    public final RegisterButtonListener owner;
    public final String userName;
    public final String password;
    public final String phoneNumber;

    public RegisterRequestTask(RegisterButtonListener owner, String userName, String password, String phoneNumber) {
        this.owner = owner;
        this.userName = userName;
        this.password = password;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        // All three values pass through Uri.encode, so characters such as & or spaces cannot split
        // the query string.
        String spec = Backend.url("http://203.0.113.10:8080/service/Reg1Servlet?username=") + Uri.encode(userName) + "&password="
                + Uri.encode(password) + "&phonenumber=" + Uri.encode(phoneNumber);
        try {
            URL url = new URL(spec);

            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setReadTimeout(8000);
            con.setConnectTimeout(8000);
            InputStream is = con.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String result = reader.readLine();

            if (result.equals("注册成功")) {
                // The toast is posted to the UI thread, while startActivity below is called
                // directly from this worker thread.
                owner.activity.runOnUiThread(() -> {
                    Toast toast = Toast.makeText(owner.activity, "注册成功", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                });
                Intent intent = new Intent(owner.activity, MainActivity.class);
                owner.activity.startActivity(intent);
            } else if (result.equals("用户名已注册")) {
                // Two separate UI posts run in order: UsernameTakenHintTask updates the input's
                // hint first, and then the toast appears.
                owner.activity.runOnUiThread(new UsernameTakenHintTask(this));

                owner.activity.runOnUiThread(() -> {
                    Toast toast = Toast.makeText(owner.activity, "用户名已注册，请重新输入用户名", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                });
            }

            // 关闭流
            is.close();
            reader.close();
        } catch (MalformedURLException e) {

        } catch (IOException e) {
            // A malformed URL is ignored silently; other I/O failures, including the 8000 ms
            // timeouts, only print a stack trace.
            e.printStackTrace();
        }
    }
}
