/*
 * Handles a tap on a row of the swipe list in Add_AddressActivity by picking that receiver. The
 * receiver is flagged as default, given the activity's type and posted on EventBus as a single
 * Receiver, then the screen closes.
 */
package app.aftersale.ui;

import android.view.View;

import com.alvefen.system.MeActivity.Add_AddressActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

public class ReceiverSwipeClickListener implements SwipeItemClickListener {
    public final Add_AddressActivity activity;

    public ReceiverSwipeClickListener(Add_AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View swipeMenuView, int position) {
        // position must index activity.receivers. The list's own element is modified, so the
        // change also shows in that list.
        activity.receivers.get(position).setMorendizhi(true);
        activity.receivers.get(position).setType(activity.type);
        org.greenrobot.eventbus.EventBus.getDefault().post(activity.receivers.get(position));
        activity.finish();
    }
}
