/*
 * Turns the micro-element reply for one addpost_activity food into MicroElement entries and moves
 * on to FoodsExtraActivity. The reply must be a JSON array of objects with "Name" and "keshu".
 * Each parsed entry is appended to the activity's micro-element list, which is then replaced by
 * the result of FoodsActivity.summarizeMicroElements. A Message2 of type "post" with the chosen
 * food and that list is posted on the default EventBus. Then the new screen starts and this one
 * finishes.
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
import com.alvefen.system.FoodsActivity.addpost_activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostMicroHandler extends Handler {

    public final addpost_activity activity;
    public final Message5 message;

    public PostMicroHandler(addpost_activity activity, Message5 message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray jsonArray = null;
        String json = (String) msg.obj;
        try {
            // A reply that is not an array, or a null obj, ends here without navigating, so the
            // activity stays open.
            jsonArray = new JSONArray(json);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                // The entry named "foodname" is skipped, so
                // [{"Name":"foodname"},{"Name":"A","keshu":"2.5"}] adds only MicroElement(2.5,
                // "A").
                if (jsonObj.getString("Name").equals("foodname")) {
                    continue;
                } else {
                    String name_ = jsonObj.getString("Name");
                    // A "keshu" that is not a number skips this entry.
                    double kehsu_ = Double.parseDouble(jsonObj.getString("keshu"));
                    MicroElement microElement = new MicroElement(kehsu_, name_);
                    addpost_activity.getMicroElements(activity).add(microElement);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        Message2 message2 = new Message2();

        message2.setFoods(addpost_activity.getFoods(this.activity).get(Integer.parseInt(message.getPosition())));

        addpost_activity.setMicroElements(activity, FoodsActivity.summarizeMicroElements(
                addpost_activity.getMicroElements(activity)));
        // This is read after the summarize step, so the event carries the replaced list.
        message2.setMicroElements(addpost_activity.getMicroElements(activity));

        message2.setType("post");

        org.greenrobot.eventbus.EventBus.getDefault().post(message2);

        Intent intent = new Intent(this.activity, FoodsExtraActivity.class);

        this.activity.startActivity(intent);

        this.activity.finish();
    }
}
