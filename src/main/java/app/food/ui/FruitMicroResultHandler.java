/*
 * Turns a micro-element JSON reply into a Message1 for the food at the position carried by a
 * Message5, on the Looper of the thread that built the handler. Each array entry whose Name is not
 * "foodname" becomes a MicroElement appended to addfruit_activity's list. The food, its getBile
 * value and that list are posted on the default EventBus, and then FoodsActivity is started. A
 * reply that is null or not a JSON array stops here with no event.
 */
package app.food.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message1;
import com.alvefen.system.Dao.Message5;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.addfruit_activity;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FruitMicroResultHandler extends Handler {
    public final addfruit_activity activity;
    public final Message5 request;

    public FruitMicroResultHandler(addfruit_activity activity, Message5 request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        JSONArray jsonArray = null;
        try {
            // A null obj makes the JSONArray constructor throw NullPointerException, which is
            // caught together with JSONException.
            jsonArray = new JSONArray(data);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return;
        }
        // A bad entry is logged and skipped while the rest still go through; e.g. entries Name
        // "foodname", Name "A" with keshu "12.5", and Name "B" with keshu "n/a" add only
        // MicroElement(12.5, "A").
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                if(!jsonObject.getString("Name").equals("foodname")){
                    String elementName = jsonObject.getString("Name");
                    double ketang = Double.parseDouble(jsonObject.getString("keshu"));
                    final MicroElement microElement = new MicroElement(ketang,elementName);
                    // Elements are appended, so anything already in the list stays and is sent
                    // along.
                    addfruit_activity.getMicroElements(activity).add(microElement);
                }

            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        Message1 message1 = new Message1();
        // getPosition is a String; "3" selects foods.get(3). A non-numeric value throws
        // NumberFormatException, which nothing here catches.
        message1.setFoods(addfruit_activity.getFoods(activity).get(Integer.parseInt(request.getPosition())));
        message1.setBili(addfruit_activity.getFoods(activity).get(Integer.parseInt(request.getPosition())).getBile());
        message1.setMicroElements(addfruit_activity.getMicroElements(activity));
        EventBus.getDefault().post(message1);
        Intent intent = new Intent(activity, FoodsActivity.class);
        activity.startActivity(intent);
    }
}
