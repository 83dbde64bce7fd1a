/*
 * Sends the basic profile from RegisActivity (username, sex and birthday), together with the given
 * height and weight, to the RegServlet endpoint over HttpURLConnection. It reads the first line of
 * the reply and either opens Regis2Activity or shows a failure toast. It blocks on the network, so
 * it is meant for a worker thread.
 */
package app.register;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.RegisActivity.Regis2Activity;
import com.alvefen.system.RegisActivity.RegisActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import com.alvefen.system.Backend;

public class RegisterInfoRequestTask implements Runnable {
    public final RegisterClickListener holder;
    public final String height;
    public final String weight;

    public RegisterInfoRequestTask(RegisterClickListener holder, String height, String weight) {
        this.holder = holder;
        this.height = height;
        this.weight = weight;
    }

    @Override
    public void run() {
        // Only the username is URL-encoded; sex, birthday, height and weight are appended exactly
        // as supplied.
        String spec = Backend.url("http://203.0.113.10:8080/service/RegServlet?username=") + Uri.encode(RegisActivity.getUsername(holder.activity))
                + "&sex=" + RegisActivity.getSex(holder.activity)
                + "&birthday=" + RegisActivity.getBirthday(holder.activity)
                + "&height=" + height + "&weight=" + weight;
        try {
            URL url = new URL(spec);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            // Both timeouts are 8000 ms, so a stalled server ends in a SocketTimeoutException,
            // which the IOException branch logs.
            con.setReadTimeout(8000);
            con.setConnectTimeout(8000);
            InputStream is = con.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String result = reader.readLine();

            // The reply is matched against two exact strings; any other first line leads to
            // neither navigation nor a message.
            if (result.equals("注册成功")) {
                Intent intent = new Intent(holder.activity, Regis2Activity.class);
                holder.activity.startActivity(intent);
            } else if (result.equals("注册失败")) {
                holder.activity.runOnUiThread(() -> {
                    Toast toast = Toast.makeText(holder.activity, "注册失败", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                });
            }

            is.close();
            reader.close();
        } catch (MalformedURLException e1) {

        } catch (IOException e) {
            // A malformed URL, caught just above, is ignored without any output; other I/O
            // failures only print a stack trace.
            e.printStackTrace();
        }
    }
}
