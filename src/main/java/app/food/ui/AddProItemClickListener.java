/*
 * Handles a tap on a row button in the protein list. It detaches the row click listener and
 * fetches the tapped food's micro-elements on a worker thread; ProItemResultHandler handles the
 * reply and puts a row listener back when the reply is unusable.
 */
package app.food.ui;

import android.os.Handler;
import android.view.View;

import app.adapter.ClickableFoodAdapter;
import com.alvefen.system.FoodsActivity.addpro_activity;

public class AddProItemClickListener implements ClickableFoodAdapter.ButtonItemClickListener {
    public final addpro_activity activity;
    public final ClickableFoodAdapter listView;

    public AddProItemClickListener(addpro_activity activity, ClickableFoodAdapter listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Removing the listener keeps repeat taps from starting more requests until the handler
        // restores it.
        listView.setOnItemClickListener(null);
        final Handler serverHandler = new ProItemResultHandler(this, position);
        new Thread(new ProItemMicroFetcher(this, position, serverHandler)).start();
    }
}
