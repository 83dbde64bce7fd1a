/*
 * Receives the micro-element reply for one protein-list food and adds a MicroElement for each
 * usable JSON entry to the activity's list. It then posts a Message1 carrying the food, its bile
 * ratio and that list on EventBus, and starts FoodsActivity. When the reply is null or not a JSON
 * array, it only restores a row click listener on the list.
 */
package app.food.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message1;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.addpro_activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class ProItemResultHandler extends Handler {
    public final AddProItemClickListener owner;
    public final int position;

    public ProItemResultHandler(AddProItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray array = null;
        // obj is null for the empty messages the fetcher sends on failure.
        String result = (String) msg.obj;
        try {
            array = new JSONArray(result);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            // not a list, or no reply (obj null): give back the row listener that the tap took away
            owner.listView.setOnItemClickListener(new FoodDetailClickListener(owner.activity));
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject item = (JSONObject) array.get(i);
                // Entries named "foodname" are skipped; every other entry needs a numeric keshu
                // string, so "12.5" becomes 12.5.
                if (!item.getString("Name").equals("foodname")) {
                    String Name_single = item.getString("Name");
                    double Kedu_single = Double.parseDouble(item.getString("keshu"));
                    MicroElement elements = new MicroElement(Kedu_single, Name_single);
                    addpro_activity.getMicroElements(owner.activity).add(elements);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        Message1 message = new Message1();
        // position is the row captured at tap time and must still index the activity's food list.
        message.setFoods(addpro_activity.getFoods(owner.activity).get(position));
        message.setBili(addpro_activity.getFoods(owner.activity).get(position).getBile());
        // The list is attached as collected, with no summarizing step.
        message.setMicroElements(addpro_activity.getMicroElements(owner.activity));
        // EventBus post delivers only to subscribers registered at this moment, before
        // FoodsActivity is started.
        EventBus.getDefault().post(message);
        Intent intent = new Intent(owner.activity, FoodsActivity.class);
        // Starts FoodsActivity; this handler does not finish the current screen.
        owner.activity.startActivity(intent);
    }
}
