/*
 * Handles a tap on a row button in the pre-meal food list. It detaches the list's row click
 * listener, then starts a background thread that fetches the tapped food's micro-element data and
 * replies to a PreMicroHandler built for the same row.
 */
package app.food.ui;

import android.os.Handler;
import android.view.View;

import app.adapter.ClickableFoodAdapter;
import app.state.ClickState;
import com.alvefen.system.FoodsActivity.addpre_activity;

public class AddPreItemClickListener implements ClickableFoodAdapter.ButtonItemClickListener {
    public final addpre_activity activity;
    public final ClickableFoodAdapter listView;

    public AddPreItemClickListener(addpre_activity activity, ClickableFoodAdapter listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Detaching first means further row taps do nothing while this request is in flight.
        listView.setOnItemClickListener(null);
        // The handler is created before the thread starts so the fetcher has somewhere to post its
        // reply.
        final Handler serverHandler = new PreMicroHandler(this, position);
        new Thread(new MicroElementFetcher(this, position, serverHandler)).start();
        // Clears the last-click time shared through ClickState.
        ClickState.lastClickTime = 0L;
    }
}
