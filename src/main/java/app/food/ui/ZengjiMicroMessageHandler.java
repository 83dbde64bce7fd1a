/*
 * Parses a micro-element reply for one addzengji1_activity food, chosen by the string index in a
 * Message5, and moves on to FoodsExtraActivity. Parsed entries become MicroElement objects added
 * to the activity's list, and the list is then replaced by FoodsActivity.summarizeMicroElements of
 * it. A Message2 of type "zengji1" with the food and that list is posted on the default EventBus.
 * Then the new screen starts and this one finishes.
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
import com.alvefen.system.FoodsActivity.addzengji1_activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZengjiMicroMessageHandler extends Handler {
    public final addzengji1_activity activity;
    public final Message5 message;

    public ZengjiMicroMessageHandler(addzengji1_activity activity, Message5 message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray jsonArray = null;
        String json = (String) msg.obj;
        try {
            // On an unreadable or null reply it returns at once, and the activity stays open.
            jsonArray = new JSONArray(json);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                // "foodname" entries are skipped, while {"Name":"A","keshu":"3"} becomes
                // MicroElement(3.0, "A").
                if (jsonObj.getString("Name").equals("foodname")) {
                    continue;
                } else {
                    String name_ = jsonObj.getString("Name");
                    // A non-numeric "keshu" skips this entry.
                    double kehsu_ = Double.parseDouble(jsonObj.getString("keshu"));
                    MicroElement microElement = new MicroElement(kehsu_, name_);
                    addzengji1_activity.getMicroElements(this.activity).add(microElement);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        Message2 message2 = new Message2();

        // A position of "4" selects the fifth food. A non-numeric position throws
        // NumberFormatException here, after the entries were already added.
        message2.setFoods(addzengji1_activity.getFoods(activity).get(Integer.parseInt(message.getPosition())));

        addzengji1_activity.setMicroElements(this.activity, FoodsActivity.summarizeMicroElements(
                addzengji1_activity.getMicroElements(this.activity)));
        // This is read after summarizing, so the event carries the replaced list.
        message2.setMicroElements(addzengji1_activity.getMicroElements(this.activity));

        message2.setType("zengji1");

        org.greenrobot.eventbus.EventBus.getDefault().post(message2);

        Intent intent = new Intent(this.activity, FoodsExtraActivity.class);

        this.activity.startActivity(intent);

        this.activity.finish();
    }
}
