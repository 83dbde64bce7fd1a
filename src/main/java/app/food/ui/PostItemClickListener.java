/*
 * Starts the micro-element lookup when a post row's button is tapped. It clears the adapter's row
 * listener, builds a PostMicroResultHandler for the position, and runs a PostFoodMicroFetcher on a
 * new thread; on a failed reply that handler puts an Addpost1FoodClickListener back.
 */
package app.food.ui;

import android.view.View;

import app.adapter.ClickableFoodAdapter;
import com.alvefen.system.FoodsActivity.addpost1_activity;

public class PostItemClickListener implements ClickableFoodAdapter.ButtonItemClickListener {
    public final addpost1_activity activity;
    public final ClickableFoodAdapter listView;

    public PostItemClickListener(addpost1_activity activity, ClickableFoodAdapter listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onItemClick(View v, int position) {
        listView.setOnItemClickListener(null);
        // Built on the thread that calls onItemClick, so its handleMessage runs on that thread's
        // Looper rather than on the worker's.
        PostMicroResultHandler handler = new PostMicroResultHandler(this, position);
        new Thread(new PostFoodMicroFetcher(this, position, handler)).start();
    }
}
