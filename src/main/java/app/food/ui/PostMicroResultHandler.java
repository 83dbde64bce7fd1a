/*
 * Receives the micro-element reply for a tapped post row and finishes the add flow. Entries other
 * than a "foodname" one become MicroElements appended to addpost1_activity's list, and that list
 * is replaced by FoodsActivity.summarizeMicroElements of itself. The food, type "post" and the
 * list go in a Message2 inside a Message4 on the default EventBus. Main1Activity is then started
 * and addpost1_activity finished. A missing or non-array reply restores the row listener and posts
 * nothing.
 */
package app.food.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message2;
import com.alvefen.system.Dao.Message4;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.addpost1_activity;
import com.alvefen.system.Main1Activity.Main1Activity;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostMicroResultHandler extends Handler {
    public final PostItemClickListener outer;
    public final int position;

    public PostMicroResultHandler(PostItemClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(data);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            // not a list, or no reply (obj null): give back the row listener that the tap took away
            outer.listView.setOnItemClickListener(new Addpost1FoodClickListener(outer.activity));
            return;
        }
        // Each entry is handled on its own; e.g. Name "A" with keshu "12.5" adds
        // MicroElement(12.5, "A"), while an entry with no keshu key is logged and skipped.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                if(!jsonObject.getString("Name").equals("foodname")){
                    String elementName = jsonObject.getString("Name");
                    // "keshu" is parsed as a double. A value that is not a number skips this row.
                    double ketang = Double.parseDouble(jsonObject.getString("keshu"));
                    final MicroElement microElement = new MicroElement(ketang,elementName);
                    // Appended to the activity's list, so earlier elements stay and are summarized
                    // with the new ones.
                    addpost1_activity.getMicroElements(outer.activity).add(microElement);
                }

            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        Message4 message4 = new Message4();
        Message2 message2 = new Message2();
        message2.setFoods(addpost1_activity.getFoods(outer.activity).get(position));
        // The summarized list replaces the stored one before message2 reads it, so the event
        // carries the summarized form.
        addpost1_activity.setMicroElements(outer.activity, FoodsActivity.summarizeMicroElements(addpost1_activity.getMicroElements(outer.activity)));
        message2.setType("post");
        message2.setMicroElements(addpost1_activity.getMicroElements(outer.activity));
        message4.setMessage2(message2);
        // post, not postSticky, reaches only subscribers registered at this moment, before
        // Main1Activity is started.
        EventBus.getDefault().post(message4);
        Intent intent = new Intent(outer.activity,Main1Activity.class);
        outer.activity.startActivity(intent);
        // finish after startActivity takes this screen off the back stack.
        outer.activity.finish();
    }
}
