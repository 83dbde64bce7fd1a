/*
 * Starts loading micro elements for a tapped row of addveg_activity. It detaches the adapter's row
 * listener, builds a handler for the result, and runs the fetch on a new thread. The handler
 * reattaches a row listener if the reply cannot be parsed, or opens FoodsActivity on success.
 */
package app.food.ui;

import android.os.Handler;
import android.view.View;

import app.adapter.ClickableFoodAdapter;
import app.state.ClickState;

import com.alvefen.system.FoodsActivity.addveg_activity;

public class AddvegItemClickListener implements ClickableFoodAdapter.ButtonItemClickListener {
    public final addveg_activity activity;
    public final ClickableFoodAdapter adapter;

    public AddvegItemClickListener(addveg_activity activity, ClickableFoodAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // ignore row clicks while the micro elements are loading
        adapter.setOnItemClickListener(null);

        // Built here with no explicit Looper, so its handleMessage runs on the calling thread
        // instead of the fetch thread.
        Handler handler = new AddvegMicroElementHandler(this, position);

        new Thread(new AddvegFoodMicroElementFetchTask(this, position, handler)).start();
        // Resets the shared ClickState.lastClickTime to 0 once the fetch thread has started.
        ClickState.lastClickTime = 0L;
    }
}
