/*
 * Runs on the UI thread after SportsFetchTask has stored the response, and parses the stored
 * sports JSON through parseSports.
 */
package app.decoration;

import com.alvefen.system.SportsActivity.SportsActivity;

public class SportsFetchResultTask implements Runnable {
    public final SportsFetchTask fetcher;

    public SportsFetchResultTask(SportsFetchTask fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        SportsActivity.parseSports(fetcher.activity, SportsActivity.getSportsJson(fetcher.activity));
    }
}
