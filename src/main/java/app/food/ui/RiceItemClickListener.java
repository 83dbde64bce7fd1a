/*
 * Handles a button tap on a rice row. It starts a worker thread that fetches that food's micro
 * elements, and RiceMicroElementHandler handles the reply.
 */
package app.food.ui;

import android.os.Handler;
import android.view.View;

import app.adapter.ClickableFoodAdapter;

import com.alvefen.system.FoodsActivity.addrice_activity;

/**
 * 主食条目点击监听（addrice_activity）
 */
public class RiceItemClickListener implements ClickableFoodAdapter.ButtonItemClickListener {

    public final addrice_activity activity;
    public final ClickableFoodAdapter adapter;

    public RiceItemClickListener(addrice_activity activity, ClickableFoodAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, final int position) {
        // The row listener is cleared first, so later row taps do nothing until the handler sets a
        // RiceItemDetailClickListener again after a failed reply.
        adapter.setOnItemClickListener(null);

        // The handler is created on the calling thread and handles its messages there, so that
        // thread needs a Looper, as the main thread has.
        Handler handler = new RiceMicroElementHandler(this, position);
        new Thread(new RiceMicroElementFetchTask(this, position, handler)).start();
    }
}
