/*
 * Starts loading micro elements for a tapped row of addpost_activity. It detaches the adapter's
 * row listener, builds a handler for the result, and runs the fetch on a new thread. The handler
 * later reattaches a row listener if the reply cannot be parsed, or leaves the screen on success.
 */
package app.food.ui;

import android.os.Handler;
import android.view.View;

import app.adapter.ClickableFoodAdapter;
import app.state.ClickState;

import com.alvefen.system.FoodsActivity.addpost_activity;

public class AddpostItemClickListener implements ClickableFoodAdapter.ButtonItemClickListener {
    public final addpost_activity activity;
    public final ClickableFoodAdapter adapter;

    public AddpostItemClickListener(addpost_activity activity, ClickableFoodAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // ignore row clicks while the micro elements are loading
        adapter.setOnItemClickListener(null);

        // Built here with no explicit Looper, so its handleMessage runs on the calling thread
        // rather than on the fetch thread.
        Handler handler = new AddpostMicroElementHandler(this, position);

        new Thread(new AddpostMicroElementFetchTask(this, position, handler)).start();
        // Resets the shared ClickState.lastClickTime to 0 once the fetch thread has been started.
        ClickState.lastClickTime = 0L;
    }
}
