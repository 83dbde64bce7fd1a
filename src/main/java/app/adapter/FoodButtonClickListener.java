package app.adapter;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

//点击删除button的点击监听器
public class FoodButtonClickListener implements View.OnClickListener {
    public final int position;
    public final DeletableFoodAdapter.DeletableFoodViewHolder holder;
    public final DeletableFoodAdapter listener;

    public FoodButtonClickListener(DeletableFoodAdapter listener, DeletableFoodAdapter.DeletableFoodViewHolder holder, int position) {
        this.listener = listener;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (DeletableFoodAdapter.getListener(listener) != null) {
            DeletableFoodAdapter.getListener(listener).onItemClick(holder.deleteButton, position);
        }
    }
}
