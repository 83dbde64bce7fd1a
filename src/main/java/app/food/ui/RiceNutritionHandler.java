/*
 * Parses a micro-element reply into MicroElement entries on addrice_activity. It then posts a
 * Message1 on the default EventBus with the chosen food, its bile value and the element list, and
 * opens FoodsActivity. The food is chosen by the Message5 position string, the same one
 * RiceNutritionFetchTask used for the request.
 */
package app.food.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message1;
import com.alvefen.system.Dao.Message5;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.addrice_activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主食营养成分Handler（addrice_activity）
 */
public class RiceNutritionHandler extends Handler {

    public final addrice_activity activity;
    public final Message5 message;

    public RiceNutritionHandler(addrice_activity activity, Message5 message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String obj = (String) msg.obj;
        JSONArray jsonArray = null;
        try {
            // If the reply is not a JSON array, or obj is null, the method returns early: no event
            // is posted, no screen is opened, and no row listener is restored.
            jsonArray = new JSONArray(obj);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return;
        }

        // Each entry is independent, so a JSONException or a non-numeric "keshu" skips only that entry.
        for (int j = 0; j < jsonArray.length(); j++) {
            try {
                JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                // Only entries whose Name differs from "foodname" are stored as elements.
                if (!jsonObject.getString("Name").equals("foodname")) {
                    String Name = jsonObject.getString("Name");
                    // keshu is parsed from text, so "0.8" becomes 0.8.
                    double keshu = Double.parseDouble(jsonObject.getString("keshu"));
                    MicroElement microElement = new MicroElement(keshu, Name);
                    addrice_activity.getMicroElements(activity).add(microElement);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }

        }

        Message1 message1 = new Message1();
        // The position text is parsed again, so it must still select the same food that was
        // requested.
        message1.setFoods(addrice_activity.getFoods(activity).get(Integer.parseInt(message.getPosition())));
        message1.setBili(addrice_activity.getFoods(activity).get(Integer.parseInt(message.getPosition())).getBile());
        message1.setMicroElements(addrice_activity.getMicroElements(activity));
        org.greenrobot.eventbus.EventBus.getDefault().post(message1);

        Intent intent1 = new Intent(activity, FoodsActivity.class);
        // FoodsActivity opens even if no entry parsed; the element list then stays as it was
        // before this reply.
        activity.startActivity(intent1);
    }
}
