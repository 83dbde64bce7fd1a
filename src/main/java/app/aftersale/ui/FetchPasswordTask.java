/*
 * Runs off the main thread to look up a password for the user name typed on the forget-password
 * screen. An empty field only produces a prompt toast. Otherwise the name is URL-encoded and sent
 * as a GET query, and the first response line goes to ShowPasswordTask on the UI thread; an empty
 * body posts a not-found toast instead. Network failures are only printed to the log.
 */
package app.aftersale.ui;

import android.net.Uri;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.MeActivity.ForgetActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import com.alvefen.system.Backend;

public class FetchPasswordTask implements Runnable {

    /**
     * The listener that started this task; its activity supplies the input field and the UI thread
     * for posting results.
     */
    public final FindPasswordClickListener owner;

    public FetchPasswordTask(FindPasswordClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {

        // The exact text is compared with "", so a name made only of spaces is still sent to the
        // server.
        if (owner.activity.phoneEdit.getText().toString().equals("")) {
            // 后台线程的 Toast 交给界面线程显示
            owner.activity.runOnUiThread(() -> {
                Toast toast = Toast.makeText(owner.activity.getBaseContext(), "请输入您的用户名", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            });

        } else {

            try {
                // Uri.encode escapes spaces and non-ASCII characters for the query string, e.g. "a
                // b" becomes "a%20b".
                URL url = new URL(Backend.url("http://203.0.113.10:8080/app/FindServlet?username=") + Uri.encode(owner.activity.phoneEdit.getText().toString()));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setReadTimeout(8000);
                connection.setConnectTimeout(8000);
                // Blocks until the server answers; with both timeouts at 8000 ms, a server that
                // does not respond surfaces as the IOException caught below.
                InputStream inputStream = connection.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                // Only the first line is read; null means the stream ended before any line
                // arrived.
                String respond = in.readLine();
                if (respond != null) {

                    owner.activity.runOnUiThread(new ShowPasswordTask(this, respond));
                } else {
                    owner.activity.runOnUiThread(() -> {
                        Toast toast = Toast.makeText(owner.activity.getBaseContext(), "您输入的用户名有误或者您还未创建账号", Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
