/*
 * Starts the micro-element lookup when a snack row's button is tapped: it clears the adapter's row
 * listener, makes a SnackMicroResultHandler for the position, and runs a SnackFoodMicroFetcher on
 * a new thread.
 */
package app.food.ui;

import android.view.View;

import app.adapter.ClickableFoodAdapter;
import com.alvefen.system.FoodsActivity.addsnk_activity;

public class SnackItemClickListener implements ClickableFoodAdapter.ButtonItemClickListener {
    public final addsnk_activity activity;
    public final ClickableFoodAdapter listView;

    public SnackItemClickListener(addsnk_activity activity, ClickableFoodAdapter listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The listener stays cleared until SnackMicroResultHandler puts a SnackItemOpener back
        // after a failed reply; on success the activity finishes instead.
        listView.setOnItemClickListener(null);
        // Built on the calling thread, so its handleMessage runs on that thread's Looper rather
        // than on the worker's.
        SnackMicroResultHandler handler = new SnackMicroResultHandler(this, position);
        new Thread(new SnackFoodMicroFetcher(this, position, handler)).start();
    }
}
