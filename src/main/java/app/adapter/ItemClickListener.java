/*
 * Click handler for one row of the sports list. It passes the click to VdsAgent first, then
 * forwards the row's item view and the position captured at bind time to the adapter's item
 * listener, if one has been set.
 */
package app.adapter;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ItemClickListener implements View.OnClickListener {
    public final SportsAdapter adapter;
    public final SportsAdapter.SportsViewHolder holder;
    public final int position;

    public ItemClickListener(SportsAdapter adapter, SportsAdapter.SportsViewHolder holder, int position) {
        this.adapter=adapter;
        this.holder=holder;
        this.position=position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {

        VdsAgent.onClick(this, view);
        if (SportsAdapter.getOnItemClickListener(adapter) != null) {
            SportsAdapter.getOnItemClickListener(adapter).onItemClick(holder.itemView, this.position);
        }
    }
}
