/*
 * Row click listener that FoodAdapter builds on each bind. On a click it logs to VdsAgent, looks
 * up the adapter's ItemClickListener at that moment and, when present, calls it with the holder's
 * itemView and the bound position.
 */
package app.adapter;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

//点击食物列表item的点击监听器
public class FoodItemClickListener implements View.OnClickListener {
    public final int position;
    public final FoodAdapter.FoodViewHolder holder;
    public final FoodAdapter owner;

    public FoodItemClickListener(FoodAdapter owner, FoodAdapter.FoodViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (FoodAdapter.getListener(owner) != null) {
            FoodAdapter.getListener(owner).onItemClick(holder.itemView, position);
        }
    }
}
