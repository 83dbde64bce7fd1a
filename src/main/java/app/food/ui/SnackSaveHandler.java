/*
 * Performs the snack save step with its position taken from a Message5 string. The reply becomes
 * MicroElements appended to addsnk_activity's list, the list is replaced by its summarized form,
 * and a Message4 holding a "snack" Message2 is posted before Main1Activity starts and the activity
 * finishes. A null or non-array reply just returns, with no event and no change to any listener.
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
import com.alvefen.system.FoodsActivity.addsnk_activity;
import com.alvefen.system.Main1Activity.Main1Activity;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnackSaveHandler extends Handler {
    public final addsnk_activity activity;
    public final Message5 message;

    public SnackSaveHandler(addsnk_activity activity, Message5 message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        JSONArray jsonArray = null;
        try {
            // A null obj, as sent below SDK 19, reaches here and is caught as
            // NullPointerException.
            jsonArray = new JSONArray(data);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return;
        }
        // Entries are separate; Name "A" with keshu "12.5" adds MicroElement(12.5, "A"), and an
        // entry named "foodname" adds nothing.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                if(!jsonObject.getString("Name").equals("foodname")){
                    String elementName = jsonObject.getString("Name");
                    // A "keshu" that is not a number skips this entry.
                    double ketang = Double.parseDouble(jsonObject.getString("keshu"));
                    final MicroElement microElement = new MicroElement(ketang,elementName);
                    addsnk_activity.getMicroElements(activity).add(microElement);
                }

            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        Message4 message4 = new Message4();
        Message2 message2 = new Message2();
        // getPosition is text, so "3" selects foods.get(3); a non-numeric value throws
        // NumberFormatException after the elements were already added.
        message2.setFoods(addsnk_activity.getFoods(activity).get(Integer.parseInt(message.getPosition())));
        // The summary replaces the stored list before message2 reads it.
        addsnk_activity.setMicroElements(activity, FoodsActivity.summarizeMicroElements(addsnk_activity.getMicroElements(activity)));
        message2.setType("snack");
        message2.setMicroElements(addsnk_activity.getMicroElements(activity));
        message4.setMessage2(message2);
        // post reaches only subscribers registered at this moment.
        EventBus.getDefault().post(message4);
        Intent intent = new Intent(activity,Main1Activity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
