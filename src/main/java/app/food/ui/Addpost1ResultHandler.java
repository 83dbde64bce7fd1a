/*
 * Parses the micro element reply for the food picked in addpost1_activity and adds each usable
 * entry to the activity's list. It replaces that list with the result of
 * FoodsActivity.summarizeMicroElements, then posts the food and list to EventBus as a Message2
 * wrapped in a Message4. Finally it opens Main1Activity and finishes addpost1_activity. The food
 * is located with the same Message5 position string the fetch task used.
 */
package app.food.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message2;
import com.alvefen.system.Dao.Message4;
import com.alvefen.system.Dao.Message5;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.addpost1_activity;
import com.alvefen.system.Main1Activity.Main1Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Addpost1ResultHandler extends Handler {
    public final addpost1_activity activity;
    public final Message5 message;

    public Addpost1ResultHandler(addpost1_activity activity, Message5 message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        String result = (String) msg.obj;

        JSONArray MicroElementarr = null;

        try {
            // A null obj or text that is not a JSON array ends the handler here. The list is left
            // untouched and the screen stays open.
            MicroElementarr = new JSONArray(result);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return;
        }

        for (int i = 0; i < MicroElementarr.length(); i++) {
            try {
                // Example: [{"Name":"foodname"},{"Name":"A","keshu":"2.5"}] adds only
                // MicroElement(2.5, "A"). An entry with keshu "x" throws NumberFormatException,
                // and only that entry is dropped while the loop continues.
                JSONObject res = (JSONObject) MicroElementarr.get(i);

                if (!res.getString("Name").equals("foodname")) {
                    String name = res.getString("Name");
                    double keshu = Double.parseDouble(res.getString("keshu"));
                    MicroElement microElement = new MicroElement(keshu, name);
                    addpost1_activity.getMicroElements(activity).add(microElement);
                }

            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        Message4 message4 = new Message4();
        Message2 message2 = new Message2();
        message2.setFoods((addpost1_activity.getFoods(activity).get(Integer.parseInt(message.getPosition()))));

        // The summarized list is stored on the activity before message2 reads it back, so the
        // posted Message2 carries the summarized form.
        addpost1_activity.setMicroElements(activity, FoodsActivity.summarizeMicroElements(addpost1_activity.getMicroElements(activity)));

        message2.setType("post");
        message2.setMicroElements(addpost1_activity.getMicroElements(activity));
        message4.setMessage2(message2);
        // publish the selected food with its micro elements
        org.greenrobot.eventbus.EventBus.getDefault().post(message4);
        Intent intent = new Intent(activity, Main1Activity.class);
        activity.startActivity(intent);
        // startActivity comes first so Main1Activity is launched before this screen is removed
        // from the back stack.
        activity.finish();
    }
}
