/*
 * Listener for the small button inside a ClickableFoodAdapter row. A click is reported to
 * VdsAgent. Then, if the adapter has a ButtonItemClickListener, that callback gets the holder's
 * button view and the position fixed when the row was bound.
 */
package app.adapter;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

//点击列表item中按钮的点击监听器
public class ItemButtonClickListener implements View.OnClickListener {
    public final int position;
    public final ClickableFoodAdapter.ClickableFoodViewHolder holder;
    public final ClickableFoodAdapter adapter;

    public ItemButtonClickListener(ClickableFoodAdapter adapter, ClickableFoodAdapter.ClickableFoodViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (ClickableFoodAdapter.getButtonListener(adapter) != null) {
            ClickableFoodAdapter.getButtonListener(adapter).onItemClick(holder.buttonView, position);
        }
    }
}
