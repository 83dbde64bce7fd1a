/*
 * Completes a rice-row tap by parsing the micro-element reply into MicroElement entries on
 * addrice_activity. It then posts a Message1 on the default EventBus with the tapped food, its
 * bile value and the element list, and starts FoodsActivity. If the reply is not a JSON array, it
 * only puts a RiceItemDetailClickListener back on the adapter. The activity and adapter are
 * reached through the RiceItemClickListener that created this handler, and the row index is fixed
 * at construction.
 */
package app.food.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message1;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.addrice_activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主食微量元素响应Handler（addrice_activity）
 */
public class RiceMicroElementHandler extends Handler {

    public final RiceItemClickListener listener;
    public final int position;

    public RiceMicroElementHandler(RiceItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // An empty message from sendEmptyMessage(0) leaves obj null. The cast then yields null
        // without failing, and the parse below throws instead.
        String obj = (String) msg.obj;
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(obj);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            // not a list, or no reply (obj null): give back the row listener that the tap took away
            listener.adapter.setOnItemClickListener(new RiceItemDetailClickListener(listener.activity));
            return;
        }

        // A JSONException or a non-numeric "keshu" skips only the current entry.
        for (int j = 0; j < jsonArray.length(); j++) {
            try {
                JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                // Entries whose Name is "foodname" are left out; only entries with other names
                // become elements.
                if (!jsonObject.getString("Name").equals("foodname")) {
                    String Name = jsonObject.getString("Name");
                    // keshu is stored as text, so "1.2" gives 1.2, while a value like "n/a" throws
                    // NumberFormatException and that entry is skipped.
                    double keshu = Double.parseDouble(jsonObject.getString("keshu"));
                    MicroElement microElement = new MicroElement(keshu, Name);
                    addrice_activity.getMicroElements(listener.activity).add(microElement);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }

        }

        Message1 message1 = new Message1();
        // This is the same int index that the fetch task used, so the posted food is the one that
        // was requested.
        message1.setFoods(addrice_activity.getFoods(listener.activity).get(position));
        message1.setBili(addrice_activity.getFoods(listener.activity).get(position).getBile());
        message1.setMicroElements(addrice_activity.getMicroElements(listener.activity));
        org.greenrobot.eventbus.EventBus.getDefault().post(message1);

        // Only the early-return path sets a row listener; this success path goes on to
        // FoodsActivity without setting one.
        Intent intent1 = new Intent(listener.activity, FoodsActivity.class);
        listener.activity.startActivity(intent1);
    }
}
