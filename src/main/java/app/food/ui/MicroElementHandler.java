/*
 * Turns a micro-element reply into MicroElement entries on addpro_activity. It then posts a
 * Message1 on the default EventBus, carrying the chosen food, its bile value and the element list,
 * and opens FoodsActivity. The food is picked by the same Message5 position string that was used
 * for the request. Entries are appended to the list from getMicroElements, and nothing here clears
 * that list first.
 */
package app.food.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message1;
import com.alvefen.system.Dao.Message5;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.addpro_activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微量元素响应Handler（addpro_activity）
 */
public class MicroElementHandler extends Handler {

    public final addpro_activity activity;
    public final Message5 message;

    public MicroElementHandler(addpro_activity activity, Message5 message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String obj = (String) msg.obj;
        JSONArray jsonArray = null;
        try {
            // If the reply is not a JSON array, or obj is null, the method returns here. In that
            // case no event is posted and FoodsActivity is not opened.
            jsonArray = new JSONArray(obj);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return;
        }

        // Each entry is handled on its own, so a JSONException or a non-numeric "keshu" skips only
        // that entry and the others still load.
        for (int j = 0; j < jsonArray.length(); j++) {
            try {
                JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                // An entry whose Name is exactly "foodname" is skipped rather than stored as an
                // element.
                if (!jsonObject.getString("Name").equals("foodname")) {
                    String Name = jsonObject.getString("Name");
                    // keshu arrives as a string and is parsed into a double, so "0.35" becomes
                    // 0.35.
                    double keshu = Double.parseDouble(jsonObject.getString("keshu"));
                    MicroElement microElement = new MicroElement(keshu, Name);
                    addpro_activity.getMicroElements(activity).add(microElement);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        Message1 message1 = new Message1();
        // getPosition() is parsed again here, so it must still point to the same food that the
        // request was made for.
        message1.setFoods(addpro_activity.getFoods(activity).get(Integer.parseInt(message.getPosition())));
        message1.setBili(addpro_activity.getFoods(activity).get(Integer.parseInt(message.getPosition())).getBile());
        message1.setMicroElements(addpro_activity.getMicroElements(activity));
        org.greenrobot.eventbus.EventBus.getDefault().post(message1);

        // FoodsActivity is started even if every entry was skipped; the element list is then left
        // as it was before.
        Intent intent1 = new Intent(activity, FoodsActivity.class);
        activity.startActivity(intent1);
    }
}
