/*
 * Opens a detail dialog for the tapped sports list item. The dialog is stored on the activity so
 * the dismiss listener can later find and close it.
 */
package app.decoration;

import android.app.Dialog;
import android.view.View;

import app.adapter.SportsAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.SportsActivity.SportsActivity;

public class SportsItemClickListener implements SportsAdapter.OnItemClickListener {


    public final SportsActivity activity;

    public SportsItemClickListener(SportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // A new dialog is built on every tap and replaces the stored reference. The tapped view's
        // context is used to create it.
        SportsActivity.setDetailDialog(activity, new SportsDetailDialog(this, v.getContext(), position));
        Dialog dialog = SportsActivity.getDetailDialog(activity);
        dialog.show();
        VdsAgent.showDialog(dialog);
    }
}
