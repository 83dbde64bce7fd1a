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
        Add_AddressActivity.getReceivers(activity).get(position).setMorendizhi(true);
        Add_AddressActivity.getReceivers(activity).get(position).setType(Add_AddressActivity.getType(activity));
        org.greenrobot.eventbus.EventBus.getDefault().post(Add_AddressActivity.getReceivers(activity).get(position));
        activity.finish();
    }
}
