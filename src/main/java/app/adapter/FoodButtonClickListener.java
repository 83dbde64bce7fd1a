/*
 * Delete-button listener that DeletableFoodAdapter creates for one bound row. On click it reports
 * to VdsAgent and fetches the adapter's current DeleteItemClickListener. If one is set, it passes
 * it the delete button and the position captured at bind time.
 */
package app.adapter;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

//点击删除button的点击监听器
public class FoodButtonClickListener implements View.OnClickListener {
    public final int position;
    public final DeletableFoodAdapter.DeletableFoodViewHolder holder;
    public final DeletableFoodAdapter adapter;

    public FoodButtonClickListener(DeletableFoodAdapter adapter, DeletableFoodAdapter.DeletableFoodViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (DeletableFoodAdapter.getListener(adapter) != null) {
            DeletableFoodAdapter.getListener(adapter).onItemClick(holder.deleteButton, position);
        }
    }
}
