/*
 * Downloads the sports list on a worker thread. It GETs the sports servlet address and stores the
 * first line of the response on the activity. Parsing is then handed to the UI thread through
 * SportsFetchResultTask.
 */
package app.decoration;

import com.alvefen.system.SportsActivity.SportsActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import com.alvefen.system.Backend;

public class SportsFetchTask implements Runnable {
    public final SportsActivity activity;

    public SportsFetchTask(SportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(
                    Backend.url("http://203.0.113.10:8080/fitapp/SportsServlet?Sports"));
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();

            connection.setRequestMethod("GET");


            // Both timeouts are 8 seconds. A slow server ends in a SocketTimeoutException, which
            // the IOException handler below catches.
            connection.setReadTimeout(8000);
            connection.setConnectTimeout(8000);


            InputStream in = connection.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            // Only the first line is read, so the whole JSON must arrive on one line. readLine
            // returns null for an empty body.
            SportsActivity.setSportsJson(activity, reader.readLine());


            // The JSON is stored before this task is posted, so the UI-thread task reads the fresh
            // value.
            activity.runOnUiThread(new SportsFetchResultTask(this));


            in.close();
            reader.close();


        } catch (MalformedURLException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
