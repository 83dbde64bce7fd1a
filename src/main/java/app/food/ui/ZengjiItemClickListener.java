/*
 * Handles a tap on an addzengji1_activity row's button by fetching that food's micro-elements in
 * the background. The handler is created here on the tapping thread, so its handleMessage runs on
 * that thread. ZengjiMicroFetchTask runs the blocking network call on a new Thread.
 */
package app.food.ui;

import android.os.Handler;
import android.view.View;

import app.adapter.ClickableFoodAdapter;
import app.state.ClickState;

import com.alvefen.system.FoodsActivity.addzengji1_activity;

public class ZengjiItemClickListener implements ClickableFoodAdapter.ButtonItemClickListener {
    public final addzengji1_activity activity;
    public final ClickableFoodAdapter adapter;

    public ZengjiItemClickListener(addzengji1_activity activity, ClickableFoodAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View itemView, final int i) {
        // Removing the row listener keeps the description screen from opening during the fetch.
        this.adapter.setOnItemClickListener(null);

        final Handler handler = new ZengjiMicroHandler(this, i);

        new Thread(new ZengjiMicroFetchTask(this, i, handler)).start();
        ClickState.lastClickTime = 0;
    }
}
