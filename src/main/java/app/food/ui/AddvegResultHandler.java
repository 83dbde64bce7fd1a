/*
 * Parses the micro element reply for the addveg_activity food picked by a Message5 position string
 * and adds each usable entry to the activity's list. It posts a Message1 with the food, its bile
 * value and the list to EventBus, then opens FoodsActivity without finishing addveg_activity. The
 * list is posted without a summarize step.
 */
package app.food.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message1;
import com.alvefen.system.Dao.Message5;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.addveg_activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddvegResultHandler extends Handler {
    public final addveg_activity activity;
    public final Message5 message;

    public AddvegResultHandler(addveg_activity activity, Message5 message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        String result = (String) msg.obj;

        JSONArray MicroElementarr = null;

        try {
            // A null obj or text that is not a JSON array ends the handler here. Nothing is posted
            // and no screen opens.
            MicroElementarr = new JSONArray(result);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return;
        }

        for (int i = 0; i < MicroElementarr.length(); i++) {
            try {
                // Example: [{"Name":"foodname"},{"Name":"A","keshu":"3"}] adds only
                // MicroElement(3.0, "A"). A missing key or an unparsable keshu skips just that
                // entry.
                JSONObject res = (JSONObject) MicroElementarr.get(i);

                if (!res.getString("Name").equals("foodname")) {
                    String name = res.getString("Name");
                    double keshu = Double.parseDouble(res.getString("keshu"));
                    MicroElement microElement = new MicroElement(keshu, name);
                    addveg_activity.getMicroElements(activity).add(microElement);
                }

            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        Message1 message1 = new Message1();
        // The position string is parsed again for each lookup. It must match the index the fetch
        // task used so the posted food matches the data.
        message1.setFoods(addveg_activity.getFoods(activity).get(Integer.parseInt(message.getPosition())));
        message1.setBili(addveg_activity.getFoods(activity).get(Integer.parseInt(message.getPosition())).getBile());
        message1.setMicroElements(addveg_activity.getMicroElements(activity));
        // publish the selected food with its micro elements
        org.greenrobot.eventbus.EventBus.getDefault().post(message1);
        Intent intent = new Intent(activity, FoodsActivity.class);
        activity.startActivity(intent);
    }
}
