/*
 * Receives the micro-element reply for one pre-meal food and turns each JSON entry into a
 * MicroElement added to the activity's list. The list is then merged with
 * FoodsActivity.summarizeMicroElements, and a Message2 of type "pre" carrying the food and the
 * merged list is posted on EventBus. Finally FoodsExtraActivity is opened and the current screen
 * is finished. A reply that is null or not a JSON array stops everything at the parse step.
 */
package app.food.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message2;
import com.alvefen.system.Dao.Message5;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;
import com.alvefen.system.FoodsActivity.addpre_activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class PreMealResultHandler extends Handler {
    public final addpre_activity activity;
    public final Message5 message;

    public PreMealResultHandler(addpre_activity activity, Message5 message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray array = null;
        String result = (String) msg.obj;
        try {
            // A null obj or text that is not a JSON array ends the call here, so no event is
            // posted and no screen changes.
            array = new JSONArray(result);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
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
                    addpre_activity.getMicroElements(activity).add(elements);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        Message2 message2 = new Message2();
        // The food is chosen by the position string in Message5, which must still index the food
        // list.
        message2.setFoods(addpre_activity.getFoods(activity).get(Integer.parseInt(this.message.getPosition())));
        // The merged list replaces the activity's list before it is attached, so the event carries
        // the summarized values.
        addpre_activity.setMicroElements(activity, FoodsActivity.summarizeMicroElements(addpre_activity.getMicroElements(activity)));
        message2.setMicroElements(addpre_activity.getMicroElements(activity));
        message2.setType("pre");
        // EventBus post delivers only to subscribers registered at this moment, before
        // FoodsExtraActivity is started.
        EventBus.getDefault().post(message2);
        Intent intent = new Intent(activity, FoodsExtraActivity.class);
        activity.startActivity(intent);
        // Finishing removes the pre-meal screen from the back stack.
        activity.finish();
    }
}
