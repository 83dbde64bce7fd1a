/*
 * Whole-row listener for ClickableFoodAdapter. After reporting the click to VdsAgent, it reads the
 * adapter's ItemClickListener through the static getter. Only if one is set does it hand that
 * callback the row's itemView and the position captured at bind time.
 */
package app.adapter;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

//点击列表item的点击监听器
public class ItemClickAdapterListener implements View.OnClickListener {
    public final int position;
    public final ClickableFoodAdapter.ClickableFoodViewHolder holder;
    public final ClickableFoodAdapter adapter;

    public ItemClickAdapterListener(ClickableFoodAdapter adapter, ClickableFoodAdapter.ClickableFoodViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (ClickableFoodAdapter.getListener(adapter) != null) {
            ClickableFoodAdapter.getListener(adapter).onItemClick(holder.itemView, position);
        }
    }
}
