/*
 * Handles a button tap on a fruit row: it detaches the adapter's row listener, then starts a new
 * thread running a FruitItemMicroFetcher with a FruitItemResultHandler for the tapped position.
 */
package app.food.ui;

import android.view.View;

import app.adapter.ClickableFoodAdapter;
import com.alvefen.system.FoodsActivity.addfruit_activity;

public class FruitItemClickListener implements ClickableFoodAdapter.ButtonItemClickListener {
    public final addfruit_activity activity;
    public final ClickableFoodAdapter listView;

    public FruitItemClickListener(addfruit_activity activity, ClickableFoodAdapter listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The row listener is removed before the thread starts, so it is already gone while the
        // fetch runs.
        listView.setOnItemClickListener(null);
        FruitItemResultHandler handler = new FruitItemResultHandler(this, position);
        new Thread(new FruitItemMicroFetcher(this, position, handler)).start();
    }
}
